/*
 * Robolectric tests of the app's update download: the UpdateDialog task button in
 * HandleMainActivity, and DownloadHelper's queue of downloads. Files come from MockWebServer or
 * from a loopback socket that holds back half the body. Results are read from the text the button
 * draws, the shown notifications, the latest toast, the download folder and the next started
 * activity. DownloadHelper is driven through static calls, so tearDown cancels everything and
 * stops the server before the next test. Several checks poll with Ui.waitFor because downloads run
 * off the test thread and their effects appear only after the main looper runs.
 */
package com.lm.zk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lm.zk.GlobalConfig;
import com.lm.zk.R;
import com.lm.zk.Ui;
import com.lm.zk.ui.activity.HandleMainActivity;
import com.lm.zk.ui.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    /**
     * The MIME type the install intent must carry.
     */
    private static final String APK = "application/vnd.android.package-archive";

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        // Cancelling first leaves no queued or running download, and no notification of one, to
        // reach the next test.
        DownloadHelper.cancelAll();
        server.shutdown();
    }

    /** The text the task button draws. */
    private static String drawn(View button) {
        // The button draws onto a Canvas that keeps each drawText string and does nothing for
        // rounded rectangles.
        StringBuilder text = new StringBuilder();
        button.draw(new Canvas() {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text.append(s);
            }

            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            }
        });
        return text.toString();
    }

    private static String toast() {
        // Returns null until a toast is shown after the last ShadowToast.reset.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** The texts of the notifications shown, joined by "|". */
    private static String notifications() {
        StringBuilder texts = new StringBuilder();
        for (Notification n : shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            texts.append(shadowOf(n).getContentText()).append('|');
        }
        return texts.toString();
    }

    private static View updateButton(HandleMainActivity main, String url) {
        UpdateDialog dialog = UpdateDialog.show(url, main.getSupportFragmentManager());
        // Idling lets the dialog fragment create its view before the button is looked up.
        ShadowLooper.idleMainLooper();
        return dialog.getView().findViewById(R.id.update_taskcontrolbutton);
    }

    /** Serves one 200 KB download on loopback: half at once, the rest when rest counts down. */
    private static String halfServer(CountDownLatch rest) throws IOException {
        // Port 0 lets the system pick a free port; the backlog of one and the single accept mean
        // only one request is ever answered.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
        new Thread(() -> {
            try (ServerSocket s = socket; Socket client = s.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                // Reads request lines up to the blank line that ends the headers before answering.
                while (!in.readLine().isEmpty()) {
                }
                OutputStream out = client.getOutputStream();
                // Content-Length announces 204800 bytes, so the client holds only half the
                // announced length until the latch opens.
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 204800\r\n\r\n".getBytes());
                out.write(new byte[102400]);
                out.flush();
                // Waits up to 10 s for the latch and then writes the second half; closing the
                // sockets ends the response.
                rest.await(10, TimeUnit.SECONDS);
                out.write(new byte[102400]);
            } catch (Exception e) {
                // the test sees the download fail
            }
        }).start();
        return "http://localhost:" + socket.getLocalPort() + "/half.apk";
    }

    @Test
    public void updateDialogDownloadShowsProgressThenSendsInstallIntent() throws Exception {
        CountDownLatch rest = new CountDownLatch(1);
        String url = halfServer(rest);
        // The update info names another package and points its url at the half server; it is the
        // only response the mock server holds.
        server.enqueue(new MockResponse().setBody("{\"packname\":\"com.other\",\"state\":1,\"url\":\"" + url + "\"}"));
        // Set before the activity is built, so the update check started on launch goes to the mock
        // server.
        System.setProperty("update.url", server.url("/api_name.php").toString());
        HandleMainActivity main = Robolectric.buildActivity(HandleMainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        // The update dialog appears as the second fragment once the check has answered.
        Ui.waitFor(() -> fm.getFragments().size() == 2);
        View button = fm.getFragments().get(1).getView().findViewById(R.id.update_taskcontrolbutton);
        assertEquals("立即升级", drawn(button));

        button.performClick();
        // The pattern matches 10% to 99%, which is reached once the first half has arrived while
        // the rest is held back.
        Ui.waitFor(() -> drawn(button).matches("下载进度: [1-9]\\d%"));
        // The progress notification carries the same text as the button.
        assertTrue(notifications().contains(drawn(button)));
        rest.countDown();
        Ui.waitFor(() -> drawn(button).equals("下载完成"));
        File apk = new File(GlobalConfig.DOWNLOAD_PATH, "half.apk");
        // 204800 bytes is the full announced length.
        assertEquals(204800, apk.length());
        // The progress notification is removed once the download ends.
        assertFalse(notifications().contains("下载进度"));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals(APK, install.getType());

        // Downloaded before: done at once, without asking the server (it took its one request).
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View again = updateButton(main, url);
        again.performClick();
        // No looper idle or wait is needed: the button reads done right after the click.
        assertEquals("下载完成", drawn(again));
        assertEquals(APK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
    }

    @Test
    public void fileUnder80KbOrHttpErrorShowsFailureAndResetsButton() throws Exception {
        // Nothing is expected to answer on port 1, so the launch update check fails and both
        // queued responses are left for the two downloads.
        System.setProperty("update.url", "http://127.0.0.1:1/api_name.php");
        // 80 * 1024 - 1 = 81919 bytes, one under the 81920 that q5 in the queue test completes
        // with; the second round gets a 404.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[80 * 1024 - 1])));
        server.enqueue(new MockResponse().setResponseCode(404));
        HandleMainActivity main = Robolectric.buildActivity(HandleMainActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            // Reset so that toast() stays null until this round fails.
            ShadowToast.reset();
            View button = updateButton(main, server.url("/up.apk").toString());
            button.performClick();
            // The button shows 0% at once, before any byte arrives.
            assertEquals("下载进度: 0%", drawn(button));
            Ui.waitFor(() -> toast() != null);
            assertEquals("升级文件下载失败，请点击重试!", toast());
            assertEquals("立即升级", drawn(button));
            // A failed download leaves no file in the download folder.
            assertEquals(0, new File(GlobalConfig.DOWNLOAD_PATH).list().length);
        }
    }

    /**
     * Progress is not recorded, so events holds only start, error and finish, in the order they
     * happen.
     */
    private static DownloadHelper.OnDownloadProgressListener listener(String name, StringBuilder events) {
        return new DownloadHelper.OnDownloadProgressListener() {
            @Override
            public void onDownloadStart() {
                events.append(name).append(" start|");
            }

            @Override
            public void onDownloadError(Throwable throwable) {
                events.append(name).append(" error|");
            }

            @Override
            public void onDownloadFinish(File file) {
                events.append(name).append(" finish|");
            }

            @Override
            public void onDownloadProgress(int progress) {
            }
        };
    }

    private String download(String name, StringBuilder events) {
        // The returned url is what DownloadHelper.cancel takes.
        String url = server.url("/" + name + ".apk").toString();
        DownloadHelper.download(name, url, listener(name, events));
        return url;
    }

    @Test
    public void downloadWrittenBeforeMainLooperRunsLeavesNoProgressNotification() throws Exception {
        // 200 KB, above the size a download needs to pass.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[200 * 1024])));
        StringBuilder events = new StringBuilder();
        download("fast", events);
        // The 0% notification is shown during the download call itself; its text has two spaces
        // before the 0.
        assertTrue(notifications().contains("下载进度:  0%"));
        File apk = new File(GlobalConfig.DOWNLOAD_PATH, "fast.apk");
        // Waits up to about 5 s for the file, then 300 ms more for the rest to be written, and
        // only then idles the looper.
        for (int i = 0; i < 250 && !apk.exists(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        // Progress updates and the finish queued while the looper was still now run together, and
        // none of them may leave a notification behind.
        ShadowLooper.idleMainLooper();
        assertEquals("fast start|fast finish|", events.toString());
        assertEquals("", notifications());
    }

    @Test
    public void fifthDownloadWaitsUntilOneEndsOrIsCancelledAndCancelStopsThem() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        // q5 gets exactly 81920 bytes and completes, and q6 never gets an answer and stays
        // running; every other path blocks on hold and then gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().equals("/q5.apk")) {
                    return new MockResponse().setBody(new Buffer().write(new byte[80 * 1024]));
                } else if (request.getPath().equals("/q6.apk")) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
                }
                hold.await(10, TimeUnit.SECONDS);
                return new MockResponse().setResponseCode(404);
            }
        });
        StringBuilder events = new StringBuilder();
        String first = download("q1", events);
        for (int i = 2; i <= 6; i++) {
            download("q" + i, events);
        }
        // Four downloads run at once; q5 and q6 wait and do not start yet.
        assertEquals("q1 start|q2 start|q3 start|q4 start|", events.toString());
        // Queuing a download beyond the four running ones shows this toast.
        assertEquals("已加载下载队列", toast());
        // Counts occurrences of "下载进度:  0%": one for each running download and none for the
        // waiting ones.
        assertEquals(4, notifications().split("下载进度:  0%").length - 1);

        // A cancel frees a place for q5, and q5's end one for q6.
        DownloadHelper.cancel(first);
        assertEquals("q1 start|q2 start|q3 start|q4 start|q5 start|", events.toString());
        Ui.waitFor(() -> events.toString().contains("q6 start"));
        // q6 starts only after q5 has finished and freed its place.
        assertTrue(events.indexOf("q6 start") > events.indexOf("q5 finish"));
        assertTrue(new File(GlobalConfig.DOWNLOAD_PATH, "q5.apk").exists());
        // Releases q2 to q4, which then get a 404 and report errors.
        hold.countDown();
        Ui.waitFor(() -> Stream.of("q2 error", "q3 error", "q4 error").allMatch(events.toString()::contains));
        // A cancelled download reports no error.
        assertFalse(events.toString().contains("q1 error"));

        // q6 is still running, so its 0% notification stays until cancelAll removes it.
        assertTrue(notifications().contains("下载进度:  0%"));
        DownloadHelper.cancelAll();
        assertFalse(notifications().contains("下载进度:  0%"));
    }
}
