package org.garvivo.android.samuraimemonew;

import android.app.Activity;
import android.content.Intent;

/** Hands text to the system's share chooser. */
public class Share {

    private static final String MARKET_URL =
            "http://market-link.example/lite/market.php?from=samuraimemonew&type=detail&val=org.garvivo.android.samuraimemonew";

    /** Shares the app's name and its market link. */
    public static void openDialog(Activity activity) {
        openDialog(activity, activity.getString(R.string.app_name) + "\n" + MARKET_URL);
    }

    /** Shares the given text, such as the memo. */
    public static void openDialog(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_share)));
    }
}
