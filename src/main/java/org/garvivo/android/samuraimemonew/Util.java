package org.garvivo.android.samuraimemonew;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;
import java.util.Random;

public class Util {

    private static final Random RANDOM = new Random();

    /** True when the default locale's language is Japanese, which selects the Japanese art. */
    public static boolean isJapan() {
        return Locale.JAPANESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /**
     * A random number from 0 to range - 1 that is never except; -1 excludes nothing, so
     * getRandomNumber(2, -1) gives 0 or 1.
     */
    public static int getRandomNumber(int range, int except) {
        int number;
        do {
            number = RANDOM.nextInt(range);
        } while (number == except);
        return number;
    }

    /** Opens the URL with whatever handles ACTION_VIEW, such as the browser or the market. */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
