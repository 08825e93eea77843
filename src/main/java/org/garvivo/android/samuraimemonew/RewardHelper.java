package org.garvivo.android.samuraimemonew;

import android.app.Activity;
import android.content.Context;

import com.metaps.Exchanger;
import com.sponsorpay.sdk.android.SponsorPay;

/**
 * The point balance and the two offer walls, Metaps and SponsorPay. Points that a wall grants are
 * collected when the screen resumes, added to the balance and reported once to the listener.
 */
public class RewardHelper {

    public interface OnMetapsGetPoint {
        public void onGetPoint(int point);
    }

    // 所持ポイント
    private static final String PREF_POINT = "pref_point";

    private static final String SPONSORPAY_APP_ID = "YOUR_SPONSORPAY_APP_ID";

    private final Activity mActivity;
    private final OnMetapsGetPoint mListener;

    public RewardHelper(Activity activity, OnMetapsGetPoint listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void init() {
        startSponsorPay(mActivity.getApplicationContext());
    }

    public void onResume() {
        int point = Exchanger.takePoints() + SponsorPay.takeCoins();
        if (point > 0) {
            setPoint(getPoint() + point);
            mListener.onGetPoint(point);
        }
    }

    public static int getPoint() {
        return GarvivoConfig.getInstance().readInt(PREF_POINT, 0);
    }

    public static void setPoint(int point) {
        GarvivoConfig.getInstance().writeInt(PREF_POINT, point);
    }

    public static void startSponsorPay(Context context) {
        SponsorPay.start(context, SPONSORPAY_APP_ID);
    }

    public static void openMetaps(Activity activity) {
        Exchanger.showOfferWall(activity);
    }

    public static void openSponsorPay(Activity activity) {
        SponsorPay.showOfferWall(activity);
    }
}
