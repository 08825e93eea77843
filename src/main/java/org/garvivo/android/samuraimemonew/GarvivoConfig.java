/*
 * Keeps the app's settings and per-memo data in one private SharedPreferences file, reached
 * through a single shared instance. init(Context) must run before any getter or setter, because
 * every read and write goes through mPref, which stays null until then. The typed getters and
 * setters are thin wrappers over the generic read/write helpers. Per-memo values use a key prefix
 * joined to the memo index. Each write opens its own editor and finishes it in commitOrApply,
 * which picks apply or commit by API level.
 */
package org.garvivo.android.samuraimemonew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * NewApi covers editor.apply(), which is only reached when ENABLE_APPLY is true at runtime;
 * CommitPrefEdits covers editors that are finished in commitOrApply rather than in the method that
 * created them.
 */
@SuppressLint({"NewApi", "CommitPrefEdits"})
public class GarvivoConfig {

    // Created when the class loads, so getInstance never returns null, but the instance has no
    // preferences until init is called.
    private static GarvivoConfig INSTANCE = new GarvivoConfig();

    private static String PREF_NAME = "GARVIVO_PREFERENCE";

    // Decided once in the static block below: apply() exists from GINGERBREAD (API 9), so older
    // devices fall back to commit().
    private static boolean ENABLE_APPLY = false;

    static {
        // SharedPreferenceのcommitとapplyを切り替え
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            ENABLE_APPLY = true;
        } else {
            ENABLE_APPLY = false;
        }
    }

    // 通知バーを表示
    private static final String PREF_NOTIFICATION = "pref_notification";
    // バイブレーションを有効にする
    private static final String PREF_VIBRATION = "pref_vibration";

    // メモ (index)
    private static final String PREF_MEMO = "pref_memo";
    // メモのサイズ (index)
    private static final String PREF_MEMO_SIZE = "pref_memo_size";
    // メモの背景 (index)
    private static final String PREF_MEMO_BACK = "pref_memo_back";
    // マーク (index)
    private static final String PREF_MEMO_MARK = "pref_memo_mark";
    // メモのアイコン (index)
    private static final String PREF_MEMO_ICON = "pref_memo_icon";
    // メモの表示位置 (index)
    private static final String PREF_MEMO_POSI = "pref_memo_posi";

    // 文字サイズの変更を可能にするかどうかのフラグ
    private static final String PREF_ENABLE_TEXT_SIZE = "pref_enable_text_size";

    // 音声入力を行えるかどうかのフラグ
    private static final String PREF_ENABLE_VOICE_INPUT = "pref_enable_voice_input";

    // 広告非表示のフラグ
    private static final String PREF_ENABLE_NO_AD = "pref_enable_no_ad";

    // Null until init(Context); every read, write, edit and getSharedPreferences call depends on
    // it.
    private SharedPreferences mPref;

    protected GarvivoConfig() {
    }

    public static synchronized GarvivoConfig getInstance() {
        return INSTANCE;
    }

    // Calling this again replaces mPref with the same named file opened through the new context.
    public void init(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    //===============================================
    // ユーティリティ系
    //===============================================

    public boolean getEnableNotification() {
        // Notification and vibration default to true when nothing has been saved yet.
        return readBoolean(PREF_NOTIFICATION, true);
    }

    public void setEnableNotification(boolean e) {
        writeBoolean(PREF_NOTIFICATION, e);
    }

    public boolean getEnableVibration() {
        return readBoolean(PREF_VIBRATION, true);
    }

    public void setEnableVibration(boolean e) {
        writeBoolean(PREF_VIBRATION, e);
    }

    //===============================================
    // メモ内容関連
    //===============================================

    public String getMemo(int index) {
        // The index is appended to the prefix, so index 2 reads key "pref_memo2"; if that key is
        // absent, it returns the empty-string default.
        return readString(PREF_MEMO + index, "");
    }

    public void setMemo(int index, String memo) {
        writeString(PREF_MEMO + index, memo);
    }

    public void removeMemo(int index) {
        // Deletes the key, so a later getMemo(index) falls back to the default.
        remove(PREF_MEMO + index);
    }

    public int getMemoSize(int index) {
        // Size defaults to 1, while mark, back, icon and position default to 0.
        return readInt(PREF_MEMO_SIZE + index, 1);
    }

    public void setMemoSize(int index, int size) {
        writeInt(PREF_MEMO_SIZE + index, size);
    }

    public void removeMemoSize(int index) {
        remove(PREF_MEMO_SIZE + index);
    }

    public int getMemoMark(int index) {
        return readInt(PREF_MEMO_MARK + index, 0);
    }

    public void setMemoMark(int index, int mark) {
        writeInt(PREF_MEMO_MARK + index, mark);
    }

    public void removeMemoMark(int index) {
        remove(PREF_MEMO_MARK + index);
    }

    public int getMemoBack(int index) {
        return readInt(PREF_MEMO_BACK + index, 0);
    }

    public void setMemoBack(int index, int back) {
        writeInt(PREF_MEMO_BACK + index, back);
    }

    public void removeMemoBack(int index) {
        remove(PREF_MEMO_BACK + index);
    }

    public int getMemoIcon(int index) {
        return readInt(PREF_MEMO_ICON + index, 0);
    }

    public void setMemoIcon(int index, int icon) {
        writeInt(PREF_MEMO_ICON + index, icon);
    }

    public void removeMemoIcon(int index) {
        remove(PREF_MEMO_ICON + index);
    }

    public int getMemoPosi(int index) {
        return readInt(PREF_MEMO_POSI + index, 0);
    }

    public void setMemoPosi(int index, int posi) {
        writeInt(PREF_MEMO_POSI + index, posi);
    }

    public void removeMemoPosi(int index) {
        remove(PREF_MEMO_POSI + index);
    }
    //===============================================
    // フラグ系
    //===============================================

    public boolean getEnableTextSize() {
        // Feature flags default to false until explicitly set.
        return readBoolean(PREF_ENABLE_TEXT_SIZE, false);
    }

    public void setEnableTextSize(boolean e) {
        writeBoolean(PREF_ENABLE_TEXT_SIZE, e);
    }

    public boolean getEnableVoiceInput() {
        return readBoolean(PREF_ENABLE_VOICE_INPUT, false);
    }

    public void setEnableVoiceInput(boolean e) {
        writeBoolean(PREF_ENABLE_VOICE_INPUT, e);
    }

    public boolean getEnableNoAd() {
        return readBoolean(PREF_ENABLE_NO_AD, false);
    }

    public void setEnableNoAd(boolean e) {
        writeBoolean(PREF_ENABLE_NO_AD, e);
    }

    //===============================================
    // 基本プロパティ操作
    //===============================================

    public SharedPreferences getSharedPreferences() {
        // Returns the raw preferences, or null if init has not run.
        return mPref;
    }

    public boolean readBoolean(String key, boolean defaultValue){
        // SharedPreferences throws ClassCastException if the key was stored with a different type,
        // for example reading an int key as a boolean.
        return mPref.getBoolean(key, defaultValue);
    }

    public float readFloat(String key, float defaultValue){
        return mPref.getFloat(key, defaultValue);
    }

    public int readInt(String key, int defaultValue){
        return mPref.getInt(key, defaultValue);
    }

    public long readLong(String key, long defaultValue){
        return mPref.getLong(key, defaultValue);
    }

    public String readString(String key, String defaultValue){
        return mPref.getString(key, defaultValue);
    }

    public void writeBoolean(String key, boolean value){
        // Every write uses a fresh editor holding one change, so each call persists on its own.
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(key, value);
        commitOrApply(editor);
    }

    public void writeFloat(String key, float value){
        SharedPreferences.Editor editor = mPref.edit();
        editor.putFloat(key, value);
        commitOrApply(editor);
    }

    public void writeInt(String key, int value){
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt(key, value);
        commitOrApply(editor);
    }

    public void writeLong(String key, long value){
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(key, value);
        commitOrApply(editor);
    }

    public void writeString(String key, String value){
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(key, value);
        commitOrApply(editor);
    }

    public void remove(String key){
        SharedPreferences.Editor editor = mPref.edit();
        editor.remove(key);
        commitOrApply(editor);
    }

    public void clearAll(){
        SharedPreferences.Editor editor = mPref.edit();
        // Wipes every key in this file: notification and vibration settings, feature flags, and
        // all memo entries for every index.
        editor.clear();
        commitOrApply(editor);
    }

    public SharedPreferences.Editor getPreferenceEditor() {
        // This editor is not finished by this class; the caller must commit or apply it, or the
        // changes are lost.
        return mPref.edit();
    }

    // apply() updates memory at once and writes to disk in the background without a result;
    // commit() writes synchronously and returns a success flag, which is ignored here.
    private void commitOrApply(SharedPreferences.Editor editor) {
        if(ENABLE_APPLY){
            editor.apply();
        } else {
            editor.commit();
        }
    }

}
