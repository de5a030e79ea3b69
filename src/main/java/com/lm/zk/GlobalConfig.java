/*
 * Holds app-wide directory paths and broadcast action names that init derives from a Context.
 * Every field is null until init runs, so init has to come before any reader;
 * AppApplication.onCreate calls it first. Action names are the package name plus a fixed suffix,
 * and init also creates the download directory.
 */
package com.lm.zk;

import android.content.Context;
import android.os.Environment;

import com.lm.zk.utils.FileUtils;

import java.io.File;

public class GlobalConfig {

    /** 下载路径 */
    public static String DOWNLOAD_PATH;

    private static final String DOWNLOAD_FLODER_NAME = "download";
    private static final String OPERATOR = "/";

    /** 安装APP */
    public static String BC_INSTASLL_APK;
    /** 取消提示 */
    public static String BC_CANCEL_UPDATE;
    /** 打开自己 */
    public static String BC_OPEN_SELF;
    /** 取消通知广播 */
    public static String BC_CANCEL_NOTIFICATION;
    /** 取消通知打开自己广播 */
    public static String BC_CANCEL_NOTIFICATION_AND_OPEN;
    /** 取消通知和任务 */
    public static String BC_CANCEL_NOTIFICATION_AND_OPEN_TASK;

    /** 根目录 */
    public static String ROOT_PATH;

    /**
     * 根据应用程序编号生成相应的广播
     */
    public static void init(Context context){
        String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Uses the external cache directory when one exists and the internal one otherwise. The
        // File is turned into text by concatenation, so DOWNLOAD_PATH becomes that cache path
        // followed by "/download/".
        String cachePath = (context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir()) + OPERATOR;
        ROOT_PATH = sdCardPath + OPERATOR + context.getPackageName() + OPERATOR;
        DOWNLOAD_PATH = cachePath + DOWNLOAD_FLODER_NAME + OPERATOR;
        // For example, a package named "com.lm.wkjz" gets the action "com.lm.wkjz.install_apk".
        BC_INSTASLL_APK = context.getPackageName() + ".install_apk";
        BC_CANCEL_UPDATE = context.getPackageName() + ".cancel_update";
        BC_OPEN_SELF = context.getPackageName() + ".open_self";
        BC_CANCEL_NOTIFICATION = context.getPackageName() + ".cancel_notifi";
        BC_CANCEL_NOTIFICATION_AND_OPEN = context.getPackageName() + ".cancel_notifi_and_open";
        BC_CANCEL_NOTIFICATION_AND_OPEN_TASK = context.getPackageName() + ".cancel_notifi_and_open_task";

        //验证下载目录
        FileUtils.mkdirs(new File(DOWNLOAD_PATH));

    }

}
