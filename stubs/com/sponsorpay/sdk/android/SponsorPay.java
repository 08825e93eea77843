package com.sponsorpay.sdk.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the SponsorPay offer-wall SDK, an ad service that is not rebuilt here. It shows no
 * wall and reaches no server; it holds only the coins that a caller grants with grantCoins, as the
 * real wall would for a finished offer.
 */
public class SponsorPay {

    private static int sCoins;
    private static int sOfferWallShown;

    public static void start(Context context, String appId) {
    }

    public static void showOfferWall(Activity activity) {
        sOfferWallShown++;
    }

    public static int getOfferWallShown() {
        return sOfferWallShown;
    }

    public static synchronized void grantCoins(int coins) {
        sCoins += coins;
    }

    /** The coins granted since the last call. */
    public static synchronized int takeCoins() {
        int coins = sCoins;
        sCoins = 0;
        return coins;
    }
}
