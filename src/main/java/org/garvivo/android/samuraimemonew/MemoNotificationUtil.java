/*
 * Shows the memo as an ongoing notification that opens MainActivity when tapped, and removes it
 * again. notify and cancel share the fixed id ID, so each notify call replaces the earlier
 * notification rather than adding another, and cancel removes whichever one is showing.
 */
package org.garvivo.android.samuraimemonew;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

public class MemoNotificationUtil {
    private static final int ID = 1;

    public static void notify(Context context, String memo) {

        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE);

        String text;
        // A null or empty memo shows the hint string, and a longer memo is cut to its first 30
        // characters, so a 45-character memo shows characters 0 to 29.
        if (TextUtils.isEmpty(memo)) {
            text = context.getString(R.string.hint);
        } else if (memo.length() > 30) {
            text = memo.substring(0, 30);
        } else {
            text = memo;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.icon_notification);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(text);
        builder.setAutoCancel(false);
        builder.setWhen(0);

        Notification notification = builder.build();
        // This assignment replaces every flag the builder set with FLAG_NO_CLEAR, so clearing all
        // notifications leaves this one in place.
        notification.flags = Notification.FLAG_NO_CLEAR;

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(ID, notification);
    }

    public static void cancel(Context context) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(ID);
    }
}
