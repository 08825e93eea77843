/*
 * Decides whether a mark, background or icon may be used. An index is free when Config's thumb and
 * thumb-key arrays hold the same resource id there; otherwise it is usable only once a boolean
 * flag for that index is true in the private POINT_PREFERENCE preferences. init must run before
 * any isEnable* call, since those read the cached sPref, while the setters open the preferences
 * from the context passed to them.
 */
package org.garvivo.android.samuraimemonew;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Which marks, backgrounds and icons may be used. An item whose key art is its own thumb is free;
 * any other one must first be unlocked with points, and stays unlocked across restarts.
 */
public class PointUtils {

    private static final String PREF_NAME = "POINT_PREFERENCE";
    /**
     * A flag key is the prefix plus the index, so icon 08 (index 7) is stored as
     * pref_enable_icon7.
     */
    private static final String PREF_ENABLE_MARK = "pref_enable_mark";
    private static final String PREF_ENABLE_BACK = "pref_enable_back";
    private static final String PREF_ENABLE_ICON = "pref_enable_icon";

    private static SharedPreferences sPref;

    public static void init(Context context) {
        sPref = getPreferences(context);
    }

    public static boolean isEnableMark(int index) {
        return isEnable(PREF_ENABLE_MARK, index, Config.MEMO_MARK_THUMB_JA, Config.MEMO_MARK_THUMB_KEY_JA);
    }

    public static boolean isEnableBack(int index) {
        return isEnable(PREF_ENABLE_BACK, index, Config.MEMO_BACK_THUMB, Config.MEMO_BACK_THUMB_KEY);
    }

    public static boolean isEnableIcon(int index) {
        return isEnable(PREF_ENABLE_ICON, index, Config.MEMO_ICON_THUMB, Config.MEMO_ICON_THUMB_KEY);
    }

    public static void setEnableMark(Context context, int index, boolean enable) {
        getPreferences(context).edit().putBoolean(PREF_ENABLE_MARK + index, enable).apply();
    }

    public static void setEnableBack(Context context, int index, boolean enable) {
        getPreferences(context).edit().putBoolean(PREF_ENABLE_BACK + index, enable).apply();
    }

    public static void setEnableIcon(Context context, int index, boolean enable) {
        getPreferences(context).edit().putBoolean(PREF_ENABLE_ICON + index, enable).apply();
    }

    /** One of the usable icons, at random. */
    public static int getRandomAvailableIconIndex() {
        List<Integer> available = new ArrayList<Integer>();
        for (int i = 0; i < Config.MEMO_ICON_THUMB.length; i++) {
            if (isEnableIcon(i)) {
                available.add(i);
            }
        }
        // Icons 01 to 07 are free in Config, so the list is never empty; -1 excludes no number
        // from the draw.
        return available.get(Util.getRandomNumber(available.size(), -1));
    }

    private static boolean isEnable(String key, int index, int[] thumbs, int[] keys) {
        // Compares resource ids, not images; a free item returns true without reading the
        // preferences.
        return thumbs[index] == keys[index] || sPref.getBoolean(key + index, false);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
