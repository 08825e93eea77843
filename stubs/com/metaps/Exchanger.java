package com.metaps;

import android.app.Activity;

/**
 * Stand-in for the Metaps offer-wall SDK, an ad service that is not rebuilt here. It shows no wall
 * and reaches no server; it holds only the points that a caller grants with grantPoints, as the
 * real wall would for a finished offer.
 */
public class Exchanger {

    private static int sPoints;
    private static int sOfferWallShown;
    private static int sFullScreenShown;

    public static void start(Activity activity, String appId, boolean testMode) {
    }

    public static void showOfferWall(Activity activity) {
        sOfferWallShown++;
    }

    public static void showFullScreen(Activity activity, String placement, boolean testMode) {
        sFullScreenShown++;
    }

    public static int getOfferWallShown() {
        return sOfferWallShown;
    }

    public static int getFullScreenShown() {
        return sFullScreenShown;
    }

    public static synchronized void grantPoints(int points) {
        sPoints += points;
    }

    /** The points granted since the last call. */
    public static synchronized int takePoints() {
        int points = sPoints;
        sPoints = 0;
        return points;
    }
}
