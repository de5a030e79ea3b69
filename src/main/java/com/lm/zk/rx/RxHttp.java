package com.lm.zk.rx;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * File downloads over okhttp3 as Observables.
 */
public class RxHttp {

    private static RxHttp mInstance = new RxHttp();

    private OkHttpClient mClient = new OkHttpClient();
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface ProgressCallback {

        void onProgress(int progress);

        void onFileSize(long size);
    }

    private RxHttp() {
    }

    public static RxHttp get() {
        return mInstance;
    }

    /**
     * Downloads url into dir/fileName on an io thread. The size and the progress (0 to 100) reach
     * the callback on the main thread, and so does the finished file, after them. The file is
     * written under a ".tmp" name and renamed when complete, so a broken download leaves no file
     * behind. An HTTP error status comes as onError; unsubscribing cancels the request, which
     * carries tag.
     */
    public Observable<File> download(String url, String dir, String fileName, String tag, ProgressCallback callback) {
        return Observable.create((Observable.OnSubscribe<File>) subscriber -> {
            Call call = mClient.newCall(new Request.Builder().url(url).tag(tag).build());
            subscriber.add(Subscriptions.create(call::cancel));
            File file = new File(dir, fileName);
            File temp = new File(dir, fileName + ".tmp");
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                post(subscriber, () -> callback.onFileSize(total));
                post(subscriber, () -> callback.onProgress(0));
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // 长度未知时只报告开始和结束
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress > last && progress < 100) {
                            last = progress;
                            post(subscriber, () -> callback.onProgress(progress));
                        }
                    }
                }
                if (!temp.renameTo(file)) {
                    throw new IOException("cannot rename " + temp);
                }
                post(subscriber, () -> callback.onProgress(100));
                // 经主线程队列发出，进度先于文件到达
                post(subscriber, () -> {
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                });
            } catch (Exception e) {
                temp.delete();
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs r on the main thread unless the download was unsubscribed by then.
     */
    private void post(Subscriber<?> subscriber, Runnable r) {
        mMainHandler.post(() -> {
            if (!subscriber.isUnsubscribed()) {
                r.run();
            }
        });
    }
}
