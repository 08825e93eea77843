package org.garvivo.android.samuraimemonew;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Puts the banner into the screen's LayoutAd. The banner is a plain placeholder: no ad network is
 * reached.
 */
public class AdManager {

    private final Activity mActivity;

    public AdManager(Activity activity) {
        mActivity = activity;
    }

    public void start() {
        ViewGroup layoutAd = (ViewGroup) mActivity.findViewById(R.id.LayoutAd);
        mActivity.getLayoutInflater().inflate(R.layout.ad_amoad, layoutAd);
    }
}
