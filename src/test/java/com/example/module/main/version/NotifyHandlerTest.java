/*
 * Drives a NotifyHandler through its messages on the main looper and checks what each one does.
 * Progress messages update the custom notification posted under id 100 with its percent and size
 * text. Completion removes that notification and starts an install intent, and failure shows a
 * failure text. The button handed to the handler is enabled again at the end of both the
 * completion and the failure paths. Each message is run by idling the looper, so every assertion
 * sees the handler's work already done.
 */
package com.example.module.main.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.module.main.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Idling runs the queued message at once; without it the notification would still show its
     * previous state.
     */
    private void send(NotifyHandler handler, int what) {
        handler.sendEmptyMessage(what);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The progress and app-name texts of the posted notification. */
    private String shown() {
        // The notification's RemoteViews are applied into a throwaway parent so their TextViews
        // can be read; this fails if nothing is posted under id 100.
        View view = shadowOf(manager).getNotification(100).contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(R.id.progresscounttv)).getText() + " "
                + ((TextView) view.findViewById(R.id.appname)).getText();
    }

    @Test
    public void downloadProgressThenInstall() {
        NotifyHandler handler = new NotifyHandler(app);
        View button = new View(app);
        button.setEnabled(false);
        handler.setView(button);
        handler.setFilelength(30000000);
        handler.setDownloadFileLength(15000000);
        File apk = new File(app.getCacheDir(), "update.apk");
        handler.setLocalFilePath(apk.getPath());

        // Worked numbers: 15000000 of 30000000 bytes gives 50%, and 25000000 gives 83%. The
        // 30000000-byte total shows as 30000000 / 1048576 ≈ 28.61M. At message 0 no size is
        // appended yet.
        send(handler, 0);
        assertEquals("0% 学习平台", shown());
        send(handler, 1);
        assertEquals("50% 学习平台(28.61M)", shown());
        handler.setDownloadFileLength(25000000);
        send(handler, 1);
        assertEquals("83% 学习平台(28.61M)", shown());

        // Message 2 removes the notification and asks to install the APK through a content URI,
        // where the file in the cache dir appears under the provider's "cache" path.
        send(handler, 2);
        assertNull(shadowOf(manager).getNotification(100));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content://com.example.module.main.fileprovider/cache/update.apk", intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue(button.isEnabled());
    }

    @Test
    public void failedDownloadSaysSo() {
        NotifyHandler handler = new NotifyHandler(app);
        View button = new View(app);
        button.setEnabled(false);
        handler.setView(button);
        handler.setFilelength(30000000);

        // A negative message stands for failure here; only the start of the text is checked, and
        // the button must be usable again.
        send(handler, -1);
        assertTrue(shown().startsWith("下载失败"));
        assertTrue(button.isEnabled());
    }
}
