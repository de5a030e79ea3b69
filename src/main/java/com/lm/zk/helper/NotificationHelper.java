/*
 * Posts and cancels status-bar notifications through one shared instance built on the application
 * context. Every show variant builds a NotificationCompat notification with the app logo and
 * auto-cancel, and either takes the next id from a static counter or reuses an id the caller
 * supplies. The variants that take an Intent attach it as a broadcast PendingIntent carrying the
 * notification's id. The constructor registers a receiver for the two cancel actions, which reads
 * that id back and cancels the notification. remove cancels by the id the show methods returned.
 */
package com.lm.zk.helper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.lm.zk.AppApplication;
import com.lm.zk.GlobalConfig;
import com.lm.zk.R;

/**
 * 消息通知栏
 */
public class NotificationHelper {

    private static NotificationHelper mInstance = new NotificationHelper();

    private Context mContext;
    private NotificationManagerCompat mNotificationManager;
    /**
     * Pre-incremented before each auto-assigned notify, so the first auto id is 2561; intent
     * variants predict the same id as NOTIFICAION_ID + 1 before incrementing.
     */
    private static int NOTIFICAION_ID = 2560; // 通知栏id, 每次自动分配时递增

    private NotificationHelper() {
        mContext = AppApplication.get();
        mNotificationManager = NotificationManagerCompat.from(mContext);

        final IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalConfig.BC_CANCEL_NOTIFICATION_AND_OPEN);
        filter.addAction(GlobalConfig.BC_CANCEL_NOTIFICATION);
        // A broadcast with either action and a notification_id extra cancels that notification; a
        // missing extra gives 0.
        BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int id = intent.getIntExtra("notification_id", 0);
                remove(id);
            }
        };
        mContext.registerReceiver(mBroadcastReceiver, filter);
    }

    public static NotificationHelper get() {
        return mInstance;
    }

    public void show(String msg) {
        // 通知栏 - 新消息
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setSmallIcon(R.mipmap.logo)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(msg)
                .setOngoing(false)
                .setTicker("")
                .setVibrate(new long[]{0, 1000, 1000, 1000});
        // Takes a fresh id but does not return it, so callers cannot later remove this
        // notification.
        mNotificationManager.notify(++NOTIFICAION_ID, mBuilder.build());
    }

    public int show(String msg, Intent intent) {
        return this.show(msg, intent, true);
    }

    public int show(String msg, Intent intent, boolean shock) {
        // The extra names the id the notify below will assign. The intent must not be null and
        // must carry one of the receiver's actions for the tap to cancel the notification.
        intent.putExtra("notification_id", NOTIFICAION_ID + 1); // 新加ID, 回调结束后取消通知栏
        // requestCode取通知栏id, 每个通知栏的PendingIntent各自保留extra
        PendingIntent pIntent = PendingIntent.getBroadcast(mContext, NOTIFICAION_ID + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 通知栏 - 新消息
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setSmallIcon(R.mipmap.logo)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(msg)
                .setOngoing(false)
                .setTicker("")
                .setContentIntent(pIntent);
        if(shock) {
            // Vibration pattern: no delay, 1000 ms on, 1000 ms off, 1000 ms on.
            mBuilder.setVibrate(new long[]{0, 1000, 1000, 1000});
        }
        mNotificationManager.notify(++NOTIFICAION_ID, mBuilder.build());
        return NOTIFICAION_ID;
    }

    /**
     * 显示系统通知
     * @param title
     * @param msg
     */
    public int show(String title, String msg) {
        return this.show(title, msg, true);
    }

    /**
     * No content intent, so tapping only dismisses it through auto-cancel.
     */
    public int show(String title, String msg, boolean shock) {
        // 通知栏 - 新消息
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setSmallIcon(R.mipmap.logo)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(msg)
                .setOngoing(false)
                .setTicker("");
        if(shock) {
            mBuilder.setVibrate(new long[]{0, 1000, 1000, 1000});
        }
        mNotificationManager.notify(++NOTIFICAION_ID, mBuilder.build());
        return NOTIFICAION_ID;
    }

    /**
     * 创建一个通知栏, 自动分配ID
     * @param title
     * @param msg
     * @param intent
     */
    public int show(String title, String msg, Intent intent) {
        return this.show(title, msg, intent, -1);
    }


    /**
     * 创建一个通知栏
     * @param title
     * @param msg
     * @param intent
     * @param notificationId -1 自动分配ID, 否则使用设置的ID
     */
    public int show(String title, String msg, Intent intent, int notificationId) {
        // No defaults are set here, so these notifications play no sound. With an explicit id the
        // notification replaces the one already under that id, which is how DownloadHelper
        // rewrites its progress text.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setSmallIcon(R.mipmap.logo)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(msg)
                .setOngoing(false);
        if(intent != null) {
            // Example: with the counter at 2561 and id -1, the extra and request code are 2562 and
            // the notify below also uses 2562, which is returned. With an explicit 3000 the
            // counter stays at 2561.
            int id = notificationId == -1 ? NOTIFICAION_ID + 1 : notificationId;
            intent.putExtra("notification_id", id); // 新加ID, 回调结束后取消通知栏
            PendingIntent pIntent = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pIntent);
        }

        mNotificationManager.notify(notificationId == -1 ? ++NOTIFICAION_ID : notificationId, mBuilder.build());
        return notificationId == -1 ? NOTIFICAION_ID : notificationId;
    }

    public void remove(int id) {
        mNotificationManager.cancel(id);
    }

}
