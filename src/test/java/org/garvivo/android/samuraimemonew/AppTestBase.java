/*
 * Robolectric base for the app tests. It starts MainActivity as the launcher does, with no data,
 * or as a widget does, with the widget id appended to Config.CONTENT_URI, and keeps its controller
 * for later pause and resume. Every click and dialog tap runs the main looper afterwards, so
 * posted work and newly shown dialogs are in place before assertions. The dialog helpers always
 * act on the latest dialog shown.
 */
package org.garvivo.android.samuraimemonew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts MainActivity as the launcher or a widget does, and taps through its views and dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same singleton the app reads, so tests can preset flags or read stored choices directly.
     */
    protected final GarvivoConfig config = GarvivoConfig.getInstance();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected static Intent widgetIntent(Context context, int widgetId) {
        // For widget id 5, this is CONTENT_URI with /5 appended.
        return new Intent(context, MainActivity.class)
                .setData(ContentUris.withAppendedId(Config.CONTENT_URI, widgetId));
    }

    /** A home-screen widget of this app, as the launcher creates it; returns its id. */
    protected int createWidget() {
        // Registers a widget with the shadow manager, so MainActivity can be started for a real
        // id.
        return shadowOf(AppWidgetManager.getInstance(app)).createWidget(PesoWidgetProvider.class, R.layout.widget_middle_text);
    }

    /** Widget id 0 starts from the launcher. */
    protected MainActivity start(int widgetId) {
        Intent intent = widgetId == 0 ? new Intent(app, MainActivity.class) : widgetIntent(app, widgetId);
        // setup() runs create, start and resume, so the activity is already resumed when start
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog on top, such as ButtonPositive. */
    protected static void tap(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    protected static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static int resOf(Drawable drawable) {
        // The resource id the drawable was created from, which tests compare with Config entries.
        return shadowOf(drawable).getCreatedFromResId();
    }

    protected Notification memoNotification() {
        // Reads the notification posted under id 1.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    protected static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
