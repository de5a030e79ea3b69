/*
 * Manages background file downloads, mainly APKs, behind a single shared instance whose static
 * methods are the public entry points. Each request is either started at once, tracked in downMap
 * by url with its subscription, notification id and listener, or parked in waitQueue when the map
 * is already full. Progress from RxHttp is throttled and forwarded both to the caller's listener
 * and to a progress notification shown through NotificationHelper. A finished download is
 * installed; finishing, failing or cancelling frees its map slot and pulls the next waiting
 * request. The listener receives onDownloadStart before anything else and then progress and either
 * finish or error.
 */
package com.lm.zk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.lm.zk.AppApplication;
import com.lm.zk.GlobalConfig;
import com.lm.zk.rx.RxHttp;
import com.lm.zk.rx.RxUtils;
import com.lm.zk.utils.AppUtils;
import com.lm.zk.utils.FileUtils;
import com.lm.zk.utils.L;
import com.lm.zk.utils.StringUtils;
import com.lm.zk.widget.toast.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import rx.Subscription;

/**
 * 文件下载
 */
public class DownloadHelper {

	private static final String TAG = DownloadHelper.class.getSimpleName();

	/**
	 * Created eagerly when the class loads; the constructor takes the application context, so the
	 * helper does not hold an activity.
	 */
	private static DownloadHelper mInstance = new DownloadHelper();

	private Context mContext;
	/**
	 * Active downloads keyed by url; an entry lives from the start of a network download until it
	 * finishes, fails or is cancelled, and its size decides whether new requests must wait.
	 */
	private HashMap<String, Download> downMap = new HashMap<>();
	/**
	 * Requests that arrived while the map was full, served first in, first out by cheackWaitQueue.
	 */
	private Queue<Download> waitQueue = new LinkedList<>();

	/**
	 * Record for one request; queued records carry a null subscription and notificationId -1
	 * because no download or notification exists for them yet.
	 */
	public class Download {
		public String url;
		public String name;
		public String filename;
		public String path;
		public Subscription subscription;
		public int notificationId;
		public OnDownloadProgressListener lisener;

		public Download(String url, String name, String filename, String path, Subscription subscription, int notificationId, OnDownloadProgressListener lisener) {
			this.url = url;
			this.name = name;
			this.filename = filename;
			this.path = path;
			this.subscription = subscription;
			this.notificationId = notificationId;
			this.lisener = lisener;
		}
	}

	/**
	 * 单例
	 */
	private DownloadHelper() {
		mContext = AppApplication.get();
	}

	public static DownloadHelper get() {
		return mInstance;
	}

	public interface OnDownloadProgressListener {

		void onDownloadStart();

		void onDownloadError(Throwable throwable);

		void onDownloadFinish(File file);

		void onDownloadProgress(int progress);
	}

	/**
	 * A url already in downMap is rejected. Because the test is size > 3, up to four downloads run
	 * at once: with 0 to 3 active the request starts, with 4 it is queued. An empty name is
	 * replaced by the url-derived name only on the direct start path; a queued record keeps it and
	 * gets it when dequeued.
	 */
	private DownloadHelper download_(String name, String filename, String path, String url, OnDownloadProgressListener lisener) {
		if (!downMap.containsKey(url)) {
			if (downMap.size() > 3) {
				if (waitQueue.offer(new Download(url, name, filename, path, null, -1, lisener))) {
					Toast.makeText(mContext, "已加载下载队列", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "下载任务已满， 请稍后再试!", Toast.LENGTH_SHORT).show();
				}
			}else {
				doDownload(url, TextUtils.isEmpty(name) ? StringUtils.getApkNameByUrl(url) : name, filename, path, lisener);
			}
		}else {
			Toast.makeText(mContext, "该任务已存在下载队列中", Toast.LENGTH_SHORT).show();
		}
		return mInstance;
	}

	/**
	 * 开始下载
	 */
	private void doDownload(final String url, String name, String filename, final String path, final OnDownloadProgressListener listener) {

		System.out.println(url + " ---------");

		if (TextUtils.isEmpty(url)) {
			sendError(listener, new NullPointerException("download url is null"));
			return;
		}

		// Start is reported before the cached-file check, so a listener gets onDownloadStart even
		// when finish follows immediately.
		sendStart(listener);

		// 判断是否已经下载过
		if (FileUtils.isExists(GlobalConfig.DOWNLOAD_PATH + StringUtils.getApkNameByUrl(url))) {
			// A file already in the default download folder under the url-derived name is
			// installed and reported finished directly; no map entry or notification is made, so
			// the wait queue is not advanced here.
			File file = new File(GlobalConfig.DOWNLOAD_PATH + StringUtils.getApkNameByUrl(url));
			AppUtils.installApk(mContext, file);
			sendFinish(listener, file);
		} else {
			// Java evaluates the constructor arguments left to right, so the download is
			// subscribed before createNotification allocates the id and before the entry is put;
			// updateNotification ignores urls not yet in downMap. An empty path or filename falls
			// back to the default folder and the url-derived name.
			downMap.put(url, new Download(url, name, filename, path, RxHttp.get()
					.download(url,
							TextUtils.isEmpty(path) ? GlobalConfig.DOWNLOAD_PATH : path,
							TextUtils.isEmpty(filename) ? StringUtils.getApkNameByUrl(url) : filename,
							TAG, new RxHttp.ProgressCallback() {

								// Last progress value passed on; -1 means nothing has been sent
								// yet.
								private int curProgress = -1;

								@Override
								public void onProgress(int progress) {
									// Passes 0 once, always 100, and otherwise only steps of at
									// least 4 from the last sent value. Example: 0 sent, 2
									// skipped, 4 sent, 7 skipped, 8 sent, 100 sent.
									if ((progress == 0 && progress != curProgress) || (progress == 100) || (progress - curProgress >= 4)) {
										curProgress = progress;
										sendProgress(listener, curProgress);
										updateNotification(url, progress);
									}
								}

								@Override
								public void onFileSize(long size) {
								}
							}
					).subscribe(file -> {
						// 判断，如果APK安装文件小于80K， 则直接删除, 小于80K一定是错误文件
						if (FileUtils.getFileSize(file) < 80*1024) {
							// Anything under 80*1024 = 81920 bytes is deleted and an exception is
							// thrown instead of installing it.
							file.delete();
							throw new NullPointerException("apk file smaller");
						} else {
							AppUtils.installApk(mContext, file);
							sendFinish(listener, file);
							// The slot is freed before cheackWaitQueue, so the dequeued request
							// passes the size check in download_.
							downMap.remove(url);
							cheackWaitQueue();
						}
					}, throwable -> {
						L.d(StringUtils.getExceptionMsg(throwable));
						sendError(listener, throwable);
						// With -1, updateNotification shows the failure text, unsubscribes and
						// already removes the entry; the remove below then finds nothing.
						updateNotification(url, -1);
						downMap.remove(url);
						cheackWaitQueue();
					}), createNotification(name), listener));
		}

	}

	/**
	 * Exceptions from removing the notification are swallowed so the unsubscribe still runs;
	 * afterwards the freed slot goes to the next waiting request.
	 */
	private DownloadHelper cancel_(String url) {
		if (!TextUtils.isEmpty(url) && downMap.containsKey(url)) {
			try {
				NotificationHelper.get().remove(downMap.get(url).notificationId);
			}catch (Exception e) {}
			RxUtils.unsubscribeIfNotNull(downMap.get(url).subscription);
			downMap.remove(url);
			cheackWaitQueue();
		}
		return mInstance;
	}

	/**
	 * Unlike cancel_, this starts no queued request; the map is cleared only after the loop, so
	 * the key iterator is never invalidated.
	 */
	private DownloadHelper cancelAll_() {
		Iterator<String> it = downMap.keySet().iterator();
		while(it.hasNext()) {
			String url = it.next();
			try {
				NotificationHelper.get().remove(downMap.get(url).notificationId);
			}catch (Exception e) {}
			RxUtils.unsubscribeIfNotNull(downMap.get(url).subscription);
		}
		downMap.clear();
		// 等待中的任务一并取消
		waitQueue.clear();
		return mInstance;
	}

	// 创建一个下载任务的通知栏
	private int createNotification(String name) {
		// Auto-assigned id without vibration; the returned id is stored in the Download so later
		// updates replace this same notification.
		return NotificationHelper.get().show(name, "下载进度:  0%", false);
	}

	// 更新通知栏进度
	private void updateNotification(String url, int progress) {
		// Progress 100 removes the notification, -1 turns it into a failure message and drops the
		// entry, and any other value rewrites the text under the same id.
		if (downMap.containsKey(url)) {
			Download download = downMap.get(url);
			if (progress == 100) {
				NotificationHelper.get().remove(download.notificationId);
			}else if (progress == -1) {
				NotificationHelper.get().show(download.name, "文件下载失败!", null ,download.notificationId);
				RxUtils.unsubscribeIfNotNull(download.subscription);
				downMap.remove(url);
			}else {
				NotificationHelper.get().show(download.name, "下载进度: " + progress + "%", null ,download.notificationId);
			}
		}
	}

	// 下载完成后，检查等待队列， 并开始下一条
	private void cheackWaitQueue() {
		// poll gives null on an empty queue, so nothing happens then; a dequeued request goes back
		// through download(), so it is checked against downMap again and can be queued once more.
		Download download = waitQueue.poll();
		if (download != null && !TextUtils.isEmpty(download.url)) {
			download(download.name, download.filename, download.path, download.url, download.lisener);
		}
	}

	/**
	 * The listener is optional; each send helper does nothing when it is null.
	 */
	private void sendError(OnDownloadProgressListener listener,Throwable throwable) {
		if(listener!=null) {
			listener.onDownloadError(throwable);
		}
	}

	private void sendFinish(OnDownloadProgressListener listener,File file) {
		if(listener!=null) {
			listener.onDownloadFinish(file);
		}
	}

	private void sendStart(OnDownloadProgressListener listener) {
		if (listener!=null) {
			listener.onDownloadStart();
		}
	}

	private void sendProgress(OnDownloadProgressListener listener,int progress) {
		if (listener!=null) {
			listener.onDownloadProgress(progress);
		}
	}

	/**
	 * 下载文件
	 * @param url
	 */
	public static DownloadHelper download(String name, final String url) {
		// Null filename and path make doDownload use the url-derived name and the default download
		// folder.
		return download(name, null, null, url, null);
	}

	public static DownloadHelper download(String name, final String url, OnDownloadProgressListener lisener) {
		return download(name, null, null, url, lisener);
	}

	public static DownloadHelper download(String name, String filename, String path, final String url, OnDownloadProgressListener lisener) {
		return mInstance.download_(name, filename, path, url, lisener);
	}

	/**
	 * 取消下载
	 * @param url
	 */
	public static DownloadHelper cancel(String url) {
		return mInstance.cancel_(url);
	}

	/**
	 * 取消所有下载
	 */
	public static DownloadHelper cancelAll() {
		return mInstance.cancelAll_();
	}

}
