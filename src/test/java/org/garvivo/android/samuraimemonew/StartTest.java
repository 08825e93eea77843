/*
 * Checks what the application's start does with the memo-0 notification: it shows the hint or the
 * first 30 characters, or posts nothing when notifications are off. It also checks that Launcher
 * writes a widget screenshot.
 */
package org.garvivo.android.samuraimemonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    private String notificationText() {
        return memoNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void appStartPostsMemoZeroNotification() {
        // Before any memo is saved, the notification already posted at start shows the hint text.
        assertEquals(app.getString(R.string.hint), notificationText());

        config.setMemo(0, "0123456789abcdefghijklmnopqrstuvwxyz");
        app.onCreate();
        // The 36-character memo is cut to its first 30: ten digits plus a to t.
        assertEquals("0123456789abcdefghijklmnopqrst", notificationText());
    }

    @Test
    public void appStartWithNotificationsOffPostsNothing() {
        // The existing notification is cancelled first, so a null afterwards proves onCreate
        // posted nothing.
        MemoNotificationUtil.cancel(app);
        config.setEnableNotification(false);
        app.onCreate();
        assertNull(memoNotification());
    }

    @Test
    public void launcherWritesScreenshotOfWidgetMemo() throws Exception {
        // The property is cleared in finally so other tests take the launcher path; over 1000
        // bytes shows a real image was written.
        System.setProperty("widget", "7");
        try {
            new Launcher().start();
        } finally {
            System.clearProperty("widget");
        }
        File png = new File("target/screen-widget-7.png");
        assertTrue(png.length() > 1000);
    }
}
