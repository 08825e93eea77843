/*
 * At process start, loads GarvivoConfig and, when notifications are enabled, posts the memo stored
 * under key 0 as the ongoing notification.
 */
package org.garvivo.android.samuraimemonew;

import android.app.Application;

public class PesoApplication extends Application {

    @Override
	public void onCreate() {

    	super.onCreate();

        GarvivoConfig config = GarvivoConfig.getInstance();
        config.init(getApplicationContext());

        if (config.getEnableNotification()) {
            String memo = config.getMemo(0);
            MemoNotificationUtil.notify(getApplicationContext(), memo);
        }
    }
}
