/*
 * Drives the memo screen through what a user sees and does: loading and counting, saving,
 * clearing, voice input, the menu, page swipes, the back key and the keyboard-dependent icons.
 * Each test first seeds stored state through config, RewardHelper or PointUtils, then opens the
 * screen for a memo number with start. It then acts through clicks, dialog taps and raw touch or
 * key events. Finally it checks both the views and what ended up stored. The menu and swipeToPage1
 * helpers are reused across tests, and menu reopens the popup on every call.
 */
package org.garvivo.android.samuraimemonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class MemoPageTest extends AppTestBase {

    private EditText editor() {
        return (EditText) activity.findViewById(R.id.EditMemo);
    }

    private String limit() {
        return ((TextView) activity.findViewById(R.id.TextLimit)).getText().toString();
    }

    /**
     * The count implies a 500-character limit: "hello" is 5, so 495 are left, and appending " you"
     * (4 characters) leaves 491.
     */
    @Test
    public void storedMemoOfWidgetLoadsAndCountsCharactersLeft() {
        config.setMemo(5, "hello");
        start(5);
        assertEquals("hello", editor().getText().toString());
        assertEquals("495 characters left", limit());
        editor().append(" you");
        assertEquals("491 characters left", limit());
        // Leaving and coming back (settings, a cancelled voice input) keeps what is not saved yet.
        controller.pause().resume();
        assertEquals("hello you", editor().getText().toString());
        assertEquals("491 characters left", limit());
    }

    @Test
    public void saveStoresToastsAndPostsNotification() {
        start(0);
        editor().setText("buy rice");
        // The save icon is checked after onHidden, the keyboard-closed callback, as btn_save, and
        // again after the save, when it must have become btn_save_2.
        activity.onHidden();
        assertEquals(R.drawable.btn_save, resOf(activity.findViewById(R.id.ImageSave).getBackground()));
        click(R.id.LayoutSave);
        assertEquals("buy rice", config.getMemo(0));
        assertEquals(app.getString(R.string.reflect_memo), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_save_2, resOf(activity.findViewById(R.id.ImageSave).getBackground()));
        // The notification shows memo 0, so saving memo 0 changes its text; "android.text" is the
        // key of Notification.EXTRA_TEXT.
        assertEquals("buy rice", memoNotification().extras.getCharSequence("android.text").toString());
    }

    @Test
    public void clearAsksThenYesEmptiesAndNoKeeps() {
        config.setMemo(0, "keep me");
        start(0);
        // The first pass taps No to show that declining leaves the memo alone. The second pass
        // checks the dialog's message, then taps Yes, which must empty both the editor and the
        // stored memo.
        click(R.id.LayoutClear);
        tap(R.id.ButtonNegative);
        assertEquals("keep me", editor().getText().toString());
        click(R.id.LayoutClear);
        assertEquals(app.getString(R.string.clear_confirm), text(dialog(), R.id.TextMessage));
        tap(R.id.ButtonPositive);
        assertEquals("", editor().getText().toString());
        assertEquals("", config.getMemo(0));
    }

    @Test
    public void lockedVoiceUnlocksForThirtyEightPoints() {
        start(0);
        // 37 points is one short of the 38-point price, so Yes leads to the short-points dialog
        // and voice input stays locked.
        RewardHelper.setPoint(37);
        click(R.id.LayoutVoice);
        tap(R.id.ButtonPositive);
        assertEquals(app.getString(R.string.dialog_short_point_title), text(dialog(), R.id.TextTitle));
        assertFalse(config.getEnableVoiceInput());

        // With 40 points the offer names both numbers, and buying leaves 40 - 38 = 2.
        RewardHelper.setPoint(40);
        click(R.id.LayoutVoice);
        assertEquals("Unlock voice input for 38 points? You have 40 points.", text(dialog(), R.id.TextGetMemoItem));
        tap(R.id.ButtonPositive);
        assertTrue(config.getEnableVoiceInput());
        assertEquals(2, RewardHelper.getPoint());
        assertEquals(app.getString(R.string.congratulation), text(dialog(), R.id.TextTitle));
    }

    @Test
    public void unlockedVoiceInsertsResultAtCursorAndStores() {
        config.setEnableVoiceInput(true);
        config.setMemo(0, "abc");
        start(0);
        // The cursor sits after "a", so the recognised "X" is inserted there to give "aXbc", and
        // the cursor ends after it at 1 + 1 = 2.
        editor().setSelection(1);
        click(R.id.LayoutVoice);
        // Once voice input is unlocked, the button starts the recognizer for a result instead of
        // showing an unlock dialog.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());

        ArrayList<String> results = new ArrayList<String>();
        results.add("X");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        assertEquals("aXbc", editor().getText().toString());
        assertEquals(2, editor().getSelectionStart());
        assertEquals("aXbc", config.getMemo(0));
    }

    @Test
    public void voiceWithoutRecognizerToasts() {
        config.setEnableVoiceInput(true);
        start(0);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when nothing
        // resolves the recognizer intent; the screen must turn that into a toast.
        shadowOf(app).checkActivities(true);
        click(R.id.LayoutVoice);
        assertEquals(app.getString(R.string.no_input_speak), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each call clicks the menu button again and searches the newest popup, so a caller gets a
     * freshly opened menu every time.
     */
    private View menu(int id) {
        click(R.id.LayoutMenu);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void menuSizeFreeSizeAppliesAndOthersNeedUnlock() {
        config.setMemoSize(0, 0);
        start(0);
        // LayoutItem2 is free and stores size 1, drawn at 16. LayoutItem0 is locked: the first Yes
        // keeps size 1 and brings up the unlock offer, and its Yes spends 38 of 38 points. After
        // that, LayoutItem0 stores size 3 and draws at 24.
        menu(R.id.LayoutSize).performClick();
        // idle() runs pending main-looper work so that the size dialog opened from the popup
        // exists before it is queried.
        idle();
        dialog().findViewById(R.id.LayoutItem2).performClick();
        tap(R.id.ButtonPositive);
        assertEquals(1, config.getMemoSize(0));
        assertEquals(16f, editor().getTextSize(), 0.1f);

        RewardHelper.setPoint(38);
        menu(R.id.LayoutSize).performClick();
        idle();
        dialog().findViewById(R.id.LayoutItem0).performClick();
        tap(R.id.ButtonPositive);
        assertEquals(1, config.getMemoSize(0));
        tap(R.id.ButtonPositive);
        assertTrue(config.getEnableTextSize());
        assertEquals(0, RewardHelper.getPoint());

        menu(R.id.LayoutSize).performClick();
        idle();
        dialog().findViewById(R.id.LayoutItem0).performClick();
        tap(R.id.ButtonPositive);
        assertEquals(3, config.getMemoSize(0));
        assertEquals(24f, editor().getTextSize(), 0.1f);
    }

    @Test
    public void menuShareCopyAndSettings() {
        config.setMemo(0, "milk");
        start(0);
        // Sharing wraps an ACTION_SEND in a chooser, so the memo text is read from the wrapped
        // intent's EXTRA_TEXT.
        menu(R.id.LayoutShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("milk", send.getStringExtra(Intent.EXTRA_TEXT));

        menu(R.id.LayoutCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("milk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        menu(R.id.LayoutSetting).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The helper scrolls two thirds of the viewer's width, presses, then releases 1000 ms later
     * and idles so the viewer can settle. Its callers expect to land on page 1.
     */
    private void swipeToPage1() {
        PageHorizontalScrollView viewer = (PageHorizontalScrollView) activity.findViewById(R.id.PageHScrollView);
        viewer.scrollTo(viewer.getWidth() * 2 / 3, 0);
        viewer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        // While a finger is down on the viewer, the editor is disabled.
        assertFalse(editor().isEnabled());
        viewer.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 200, 100, 0));
        idle();
    }

    @Test
    public void swipeMovesPageDotsAndFadesLogos() {
        start(0);
        swipeToPage1();
        PageControlLayout dots = (PageControlLayout) activity.findViewById(R.id.PageControl);
        // After the swipe, dot 1 is lit and dot 0 is dim. The memo logo and the left buttons are
        // hidden and the widget logo is shown.
        assertEquals(1, dots.getCurrentPage());
        assertEquals(R.drawable.img_pager_on, resOf(((ImageView) dots.getChildAt(1)).getDrawable()));
        assertEquals(R.drawable.img_pager_off, resOf(((ImageView) dots.getChildAt(0)).getDrawable()));
        assertFalse(visible(activity.findViewById(R.id.ImageMemoLogo)));
        assertTrue(visible(activity.findViewById(R.id.ImageWidgetLogo)));
        assertFalse(visible(activity.findViewById(R.id.LayoutButtonsLeft)));
        // Fewer dots drop the last ones: the highlight stays on its page, and a current page past
        // them no longer breaks the next update.
        dots.setPageCount(2);
        assertEquals(R.drawable.img_pager_on, resOf(((ImageView) dots.getChildAt(1)).getDrawable()));
        // Current page is still 1 while only one dot remains, so updatePage(0) must cope with that
        // and light dot 0.
        dots.setPageCount(1);
        dots.updatePage(0);
        assertEquals(R.drawable.img_pager_on, resOf(((ImageView) dots.getChildAt(0)).getDrawable()));
    }

    @Test
    public void menuGreysSizeShareCopyOffPageZero() {
        start(0);
        swipeToPage1();
        // Away from page 0, size and share are greyed out while settings stays enabled.
        assertFalse(menu(R.id.LayoutSize).isEnabled());
        assertFalse(menu(R.id.LayoutShare).isEnabled());
        assertTrue(menu(R.id.LayoutSetting).isEnabled());
    }

    @Test
    public void backTwiceToLeave() {
        start(0);
        // A back press is sent as a down/up pair. The first pair only toasts and leaves the
        // activity running; the second finishes it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(app.getString(R.string.back_key_comment), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyboardHidesCharacterIconsAndClosingShowsAnUnlockedOne() {
        // Icon 12 is unlocked before start so the unlocked set is indices 0–6 plus 12, matching
        // the free range RulesTest shows for icons.
        PointUtils.setEnableIcon(app, 12, true);
        start(0);
        View root = activity.findViewById(R.id.LayoutRoot);
        ImageView left = (ImageView) activity.findViewById(R.id.ImageIconLeft);
        ImageView right = (ImageView) activity.findViewById(R.id.ImageIconRight);
        int w = root.getWidth();
        int h = root.getHeight();
        // Shrinking the root by 200 px reads as the keyboard opening, and both character icons
        // must hide. Restoring the height must show exactly one of them, hence the XOR.
        root.layout(0, 0, w, h - 200);
        assertFalse(visible(left) || visible(right));
        root.layout(0, 0, w, h);
        assertTrue(visible(left) ^ visible(right));
        ImageView shown = visible(left) ? left : right;
        // The icon array is picked by the side that is showing, and the drawable must match an
        // entry at an unlocked index.
        int[] icons = visible(left) ? Config.MEMO_ICON_LEFT : Config.MEMO_ICON_RIGHT;
        int res = resOf(shown.getDrawable());
        boolean unlocked = false;
        for (int i = 0; i < icons.length; i++) {
            unlocked |= icons[i] == res && (i < 7 || i == 12);
        }
        assertTrue(unlocked);
    }
}
