/*
 * Resource tables for the memo widget's marks (19), backgrounds (14), icons (20) and two
 * positions. In every array of a group, index i names the same item, so a stored choice such as 2
 * picks entry 03 from each array. Each group pairs a plain thumb array with a thumb-key array:
 * where the two hold the same resource id the item is free, and where they differ the key art
 * shows until the item is unlocked, which PointUtils decides by comparing the ids. Marks have
 * separate Japanese and English arrays whose entries differ only at items 08 to 15; backgrounds
 * and icons have one set. Arrays of one group must keep the same length, since one index reads all
 * of them.
 */
package org.garvivo.android.samuraimemonew;

import android.graphics.Color;
import android.net.Uri;

/**
 * The widget items, each array in index order from 01. An item without key art is free, and its
 * key entry is its thumb.
 */
public class Config {

    /** Base of each widget's data URI; the widget id is appended to it. */
    public static final Uri CONTENT_URI = Uri.parse("content://org.garvivo.android.samuraimemonew/widget");

    // マーク (19)
    public static final int[] MEMO_MARK_THUMB_JA = new int[] {
        R.drawable.memo_mark_01_thumb, R.drawable.memo_mark_02_thumb, R.drawable.memo_mark_03_thumb,
        R.drawable.memo_mark_04_thumb, R.drawable.memo_mark_05_thumb, R.drawable.memo_mark_06_thumb,
        R.drawable.memo_mark_07_thumb, R.drawable.memo_mark_08_thumb, R.drawable.memo_mark_09_thumb,
        R.drawable.memo_mark_10_thumb, R.drawable.memo_mark_11_thumb, R.drawable.memo_mark_12_thumb,
        R.drawable.memo_mark_13_thumb, R.drawable.memo_mark_14_thumb, R.drawable.memo_mark_15_thumb,
        R.drawable.memo_mark_16_thumb, R.drawable.memo_mark_17_thumb, R.drawable.memo_mark_18_thumb,
        R.drawable.memo_mark_19_thumb,
    };

    /**
     * English mark thumbs: identical to MEMO_MARK_THUMB_JA except that items 08 to 15 (indexes 7
     * to 14) use the _en art. So index 2 gives memo_mark_03_thumb in either language, as the item
     * page test expects for mark 03.
     */
    public static final int[] MEMO_MARK_THUMB_EN = new int[] {
        R.drawable.memo_mark_01_thumb, R.drawable.memo_mark_02_thumb, R.drawable.memo_mark_03_thumb,
        R.drawable.memo_mark_04_thumb, R.drawable.memo_mark_05_thumb, R.drawable.memo_mark_06_thumb,
        R.drawable.memo_mark_07_thumb, R.drawable.memo_mark_08_thumb_en, R.drawable.memo_mark_09_thumb_en,
        R.drawable.memo_mark_10_thumb_en, R.drawable.memo_mark_11_thumb_en, R.drawable.memo_mark_12_thumb_en,
        R.drawable.memo_mark_13_thumb_en, R.drawable.memo_mark_14_thumb_en, R.drawable.memo_mark_15_thumb_en,
        R.drawable.memo_mark_16_thumb, R.drawable.memo_mark_17_thumb, R.drawable.memo_mark_18_thumb,
        R.drawable.memo_mark_19_thumb,
    };

    /**
     * Japanese mark thumbs as shown while locked: items 01 to 07 reuse the plain thumb and so are
     * free, while 08 to 19 carry key art. PointUtils.isEnableMark compares MEMO_MARK_THUMB_JA
     * against this array in either language, so the free range of the English key array must stay
     * the same as here.
     */
    public static final int[] MEMO_MARK_THUMB_KEY_JA = new int[] {
        R.drawable.memo_mark_01_thumb, R.drawable.memo_mark_02_thumb, R.drawable.memo_mark_03_thumb,
        R.drawable.memo_mark_04_thumb, R.drawable.memo_mark_05_thumb, R.drawable.memo_mark_06_thumb,
        R.drawable.memo_mark_07_thumb, R.drawable.memo_mark_08_thumb_key, R.drawable.memo_mark_09_thumb_key,
        R.drawable.memo_mark_10_thumb_key, R.drawable.memo_mark_11_thumb_key, R.drawable.memo_mark_12_thumb_key,
        R.drawable.memo_mark_13_thumb_key, R.drawable.memo_mark_14_thumb_key, R.drawable.memo_mark_15_thumb_key,
        R.drawable.memo_mark_16_thumb_key, R.drawable.memo_mark_17_thumb_key, R.drawable.memo_mark_18_thumb_key,
        R.drawable.memo_mark_19_thumb_key,
    };

    /**
     * English locked-mark thumbs: the free items 01 to 07 match MEMO_MARK_THUMB_KEY_JA, items 08
     * to 15 use the English key art, and 16 to 19 share the Japanese key art, just as their plain
     * thumbs are shared.
     */
    public static final int[] MEMO_MARK_THUMB_KEY_EN = new int[] {
        R.drawable.memo_mark_01_thumb, R.drawable.memo_mark_02_thumb, R.drawable.memo_mark_03_thumb,
        R.drawable.memo_mark_04_thumb, R.drawable.memo_mark_05_thumb, R.drawable.memo_mark_06_thumb,
        R.drawable.memo_mark_07_thumb, R.drawable.memo_mark_08_thumb_en_key, R.drawable.memo_mark_09_thumb_en_key,
        R.drawable.memo_mark_10_thumb_en_key, R.drawable.memo_mark_11_thumb_en_key, R.drawable.memo_mark_12_thumb_en_key,
        R.drawable.memo_mark_13_thumb_en_key, R.drawable.memo_mark_14_thumb_en_key, R.drawable.memo_mark_15_thumb_en_key,
        R.drawable.memo_mark_16_thumb_key, R.drawable.memo_mark_17_thumb_key, R.drawable.memo_mark_18_thumb_key,
        R.drawable.memo_mark_19_thumb_key,
    };

    /**
     * Full-size left-hand art of each Japanese mark, read by the same index as its thumb; it pairs
     * with MEMO_MARK_RIGHT_JA, whose entry at that index is the right-hand art of the same mark.
     */
    public static final int[] MEMO_MARK_LEFT_JA = new int[] {
        R.drawable.memo_mark_01_l, R.drawable.memo_mark_02_l, R.drawable.memo_mark_03_l,
        R.drawable.memo_mark_04_l, R.drawable.memo_mark_05_l, R.drawable.memo_mark_06_l,
        R.drawable.memo_mark_07_l, R.drawable.memo_mark_08_l, R.drawable.memo_mark_09_l,
        R.drawable.memo_mark_10_l, R.drawable.memo_mark_11_l, R.drawable.memo_mark_12_l,
        R.drawable.memo_mark_13_l, R.drawable.memo_mark_14_l, R.drawable.memo_mark_15_l,
        R.drawable.memo_mark_16_l, R.drawable.memo_mark_17_l, R.drawable.memo_mark_18_l,
        R.drawable.memo_mark_19_l,
    };

    /**
     * English left-hand mark art: like MEMO_MARK_LEFT_JA except for the _en art at items 08 to 15,
     * the same range in which the English thumbs differ.
     */
    public static final int[] MEMO_MARK_LEFT_EN = new int[] {
        R.drawable.memo_mark_01_l, R.drawable.memo_mark_02_l, R.drawable.memo_mark_03_l,
        R.drawable.memo_mark_04_l, R.drawable.memo_mark_05_l, R.drawable.memo_mark_06_l,
        R.drawable.memo_mark_07_l, R.drawable.memo_mark_08_l_en, R.drawable.memo_mark_09_l_en,
        R.drawable.memo_mark_10_l_en, R.drawable.memo_mark_11_l_en, R.drawable.memo_mark_12_l_en,
        R.drawable.memo_mark_13_l_en, R.drawable.memo_mark_14_l_en, R.drawable.memo_mark_15_l_en,
        R.drawable.memo_mark_16_l, R.drawable.memo_mark_17_l, R.drawable.memo_mark_18_l,
        R.drawable.memo_mark_19_l,
    };

    /**
     * Right-hand art of each Japanese mark; keep it the same length as MEMO_MARK_LEFT_JA, so an
     * index valid for one side is valid for the other.
     */
    public static final int[] MEMO_MARK_RIGHT_JA = new int[] {
        R.drawable.memo_mark_01_r, R.drawable.memo_mark_02_r, R.drawable.memo_mark_03_r,
        R.drawable.memo_mark_04_r, R.drawable.memo_mark_05_r, R.drawable.memo_mark_06_r,
        R.drawable.memo_mark_07_r, R.drawable.memo_mark_08_r, R.drawable.memo_mark_09_r,
        R.drawable.memo_mark_10_r, R.drawable.memo_mark_11_r, R.drawable.memo_mark_12_r,
        R.drawable.memo_mark_13_r, R.drawable.memo_mark_14_r, R.drawable.memo_mark_15_r,
        R.drawable.memo_mark_16_r, R.drawable.memo_mark_17_r, R.drawable.memo_mark_18_r,
        R.drawable.memo_mark_19_r,
    };

    /**
     * English right-hand mark art, with the _en entries at items 08 to 15 as in the other English
     * arrays; for example, index 7 is memo_mark_08_r_en here and memo_mark_08_r in the Japanese
     * array.
     */
    public static final int[] MEMO_MARK_RIGHT_EN = new int[] {
        R.drawable.memo_mark_01_r, R.drawable.memo_mark_02_r, R.drawable.memo_mark_03_r,
        R.drawable.memo_mark_04_r, R.drawable.memo_mark_05_r, R.drawable.memo_mark_06_r,
        R.drawable.memo_mark_07_r, R.drawable.memo_mark_08_r_en, R.drawable.memo_mark_09_r_en,
        R.drawable.memo_mark_10_r_en, R.drawable.memo_mark_11_r_en, R.drawable.memo_mark_12_r_en,
        R.drawable.memo_mark_13_r_en, R.drawable.memo_mark_14_r_en, R.drawable.memo_mark_15_r_en,
        R.drawable.memo_mark_16_r, R.drawable.memo_mark_17_r, R.drawable.memo_mark_18_r,
        R.drawable.memo_mark_19_r,
    };

    // 背景 (14)
    public static final int[] MEMO_BACK = new int[] {
        R.drawable.memo_back_01, R.drawable.memo_back_02, R.drawable.memo_back_03,
        R.drawable.memo_back_04, R.drawable.memo_back_05, R.drawable.memo_back_06,
        R.drawable.memo_back_07, R.drawable.memo_back_08, R.drawable.memo_back_09,
        R.drawable.memo_back_10, R.drawable.memo_back_11, R.drawable.memo_back_12,
        R.drawable.memo_back_13, R.drawable.memo_back_14,
    };

    /**
     * Background thumbs, one per MEMO_BACK entry at the same index; PointUtils.isEnableBack
     * compares this array with MEMO_BACK_THUMB_KEY.
     */
    public static final int[] MEMO_BACK_THUMB = new int[] {
        R.drawable.memo_back_01_thumb, R.drawable.memo_back_02_thumb, R.drawable.memo_back_03_thumb,
        R.drawable.memo_back_04_thumb, R.drawable.memo_back_05_thumb, R.drawable.memo_back_06_thumb,
        R.drawable.memo_back_07_thumb, R.drawable.memo_back_08_thumb, R.drawable.memo_back_09_thumb,
        R.drawable.memo_back_10_thumb, R.drawable.memo_back_11_thumb, R.drawable.memo_back_12_thumb,
        R.drawable.memo_back_13_thumb, R.drawable.memo_back_14_thumb,
    };

    /**
     * Locked background thumbs: items 01 to 04 reuse the plain thumb and are free, while 05 to 14
     * show key art until bought. For example, index 4 holds memo_back_05_thumb_key, which differs
     * from memo_back_05_thumb, so background 05 stays locked until its preference flag is set, as
     * the item page test relies on.
     */
    public static final int[] MEMO_BACK_THUMB_KEY = new int[] {
        R.drawable.memo_back_01_thumb, R.drawable.memo_back_02_thumb, R.drawable.memo_back_03_thumb,
        R.drawable.memo_back_04_thumb, R.drawable.memo_back_05_thumb_key, R.drawable.memo_back_06_thumb_key,
        R.drawable.memo_back_07_thumb_key, R.drawable.memo_back_08_thumb_key, R.drawable.memo_back_09_thumb_key,
        R.drawable.memo_back_10_thumb_key, R.drawable.memo_back_11_thumb_key, R.drawable.memo_back_12_thumb_key,
        R.drawable.memo_back_13_thumb_key, R.drawable.memo_back_14_thumb_key,
    };

    /** Memo text colour for each background, dark on the light ones and white on the dark ones. */
    public static final int[] MEMO_TEXT_COLOR = new int[] {
        Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE,
        Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK,
    };

    // アイコン (20)
    public static final int[] MEMO_ICON_LEFT = new int[] {
        R.drawable.memo_icon_01_l, R.drawable.memo_icon_02_l, R.drawable.memo_icon_03_l,
        R.drawable.memo_icon_04_l, R.drawable.memo_icon_05_l, R.drawable.memo_icon_06_l,
        R.drawable.memo_icon_07_l, R.drawable.memo_icon_08_l, R.drawable.memo_icon_09_l,
        R.drawable.memo_icon_10_l, R.drawable.memo_icon_11_l, R.drawable.memo_icon_12_l,
        R.drawable.memo_icon_13_l, R.drawable.memo_icon_14_l, R.drawable.memo_icon_15_l,
        R.drawable.memo_icon_16_l, R.drawable.memo_icon_17_l, R.drawable.memo_icon_18_l,
        R.drawable.memo_icon_19_l, R.drawable.memo_icon_20_l,
    };

    /**
     * Right-hand icon art, paired by index with MEMO_ICON_LEFT; both hold 20 entries, matching the
     * icon thumbs.
     */
    public static final int[] MEMO_ICON_RIGHT = new int[] {
        R.drawable.memo_icon_01_r, R.drawable.memo_icon_02_r, R.drawable.memo_icon_03_r,
        R.drawable.memo_icon_04_r, R.drawable.memo_icon_05_r, R.drawable.memo_icon_06_r,
        R.drawable.memo_icon_07_r, R.drawable.memo_icon_08_r, R.drawable.memo_icon_09_r,
        R.drawable.memo_icon_10_r, R.drawable.memo_icon_11_r, R.drawable.memo_icon_12_r,
        R.drawable.memo_icon_13_r, R.drawable.memo_icon_14_r, R.drawable.memo_icon_15_r,
        R.drawable.memo_icon_16_r, R.drawable.memo_icon_17_r, R.drawable.memo_icon_18_r,
        R.drawable.memo_icon_19_r, R.drawable.memo_icon_20_r,
    };

    /**
     * Icon thumbs; their length of 20 bounds the loop in PointUtils.getRandomAvailableIconIndex,
     * so a new icon needs entries here and in every other icon array.
     */
    public static final int[] MEMO_ICON_THUMB = new int[] {
        R.drawable.memo_icon_01_thumb, R.drawable.memo_icon_02_thumb, R.drawable.memo_icon_03_thumb,
        R.drawable.memo_icon_04_thumb, R.drawable.memo_icon_05_thumb, R.drawable.memo_icon_06_thumb,
        R.drawable.memo_icon_07_thumb, R.drawable.memo_icon_08_thumb, R.drawable.memo_icon_09_thumb,
        R.drawable.memo_icon_10_thumb, R.drawable.memo_icon_11_thumb, R.drawable.memo_icon_12_thumb,
        R.drawable.memo_icon_13_thumb, R.drawable.memo_icon_14_thumb, R.drawable.memo_icon_15_thumb,
        R.drawable.memo_icon_16_thumb, R.drawable.memo_icon_17_thumb, R.drawable.memo_icon_18_thumb,
        R.drawable.memo_icon_19_thumb, R.drawable.memo_icon_20_thumb,
    };

    /**
     * Locked icon thumbs: items 01 to 07 are free and 08 to 20 carry key art. Index 7 (icon 08) is
     * the first locked one, so with no unlocks the random icon can only come from indexes 0 to 6.
     */
    public static final int[] MEMO_ICON_THUMB_KEY = new int[] {
        R.drawable.memo_icon_01_thumb, R.drawable.memo_icon_02_thumb, R.drawable.memo_icon_03_thumb,
        R.drawable.memo_icon_04_thumb, R.drawable.memo_icon_05_thumb, R.drawable.memo_icon_06_thumb,
        R.drawable.memo_icon_07_thumb, R.drawable.memo_icon_08_thumb_key, R.drawable.memo_icon_09_thumb_key,
        R.drawable.memo_icon_10_thumb_key, R.drawable.memo_icon_11_thumb_key, R.drawable.memo_icon_12_thumb_key,
        R.drawable.memo_icon_13_thumb_key, R.drawable.memo_icon_14_thumb_key, R.drawable.memo_icon_15_thumb_key,
        R.drawable.memo_icon_16_thumb_key, R.drawable.memo_icon_17_thumb_key, R.drawable.memo_icon_18_thumb_key,
        R.drawable.memo_icon_19_thumb_key, R.drawable.memo_icon_20_thumb_key,
    };

    /** Position: right (0) and left (1). */
    public static final int[] MEMO_POSI_THUMB = new int[] {
        R.drawable.img_right, R.drawable.img_left,
    };
}
