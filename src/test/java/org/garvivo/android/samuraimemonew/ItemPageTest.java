/*
 * Drives the item part of MainActivity. The mark, background, icon and position choice dialogs
 * store a zero-based index per widget id in GarvivoConfig, so a tile named 03 stores index 2.
 * Locked items are bought with points through the unlock or short-point dialog, the point counter
 * draws the balance one digit per image, and points from both offer walls are added on resume.
 * Tests that store choices start the activity for a widget made by createWidget; start(0) has no
 * widget.
 */
package org.garvivo.android.samuraimemonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.metaps.Exchanger;
import com.sponsorpay.sdk.android.SponsorPay;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class ItemPageTest extends AppTestBase {

    private int previewRes(Dialog dialog) {
        return resOf(((ImageView) dialog.findViewById(R.id.ImagePreview)).getDrawable());
    }

    private Intent lastWidgetBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The most recent broadcast, which must be the refresh for the edited widget.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void markChoicePreviewsAndOkStoresForWidget() {
        int widget = createWidget();
        start(widget);
        click(R.id.LayoutMark);
        Dialog choice = dialog();
        choice.findViewById(R.id.ImageMark03).performClick();
        // Tapping a tile only changes the preview; the negative button leaves the stored mark at
        // 0.
        assertEquals(Config.MEMO_MARK_THUMB_EN[2], previewRes(choice));
        tap(R.id.ButtonNegative);
        assertEquals(0, config.getMemoMark(widget));

        click(R.id.LayoutMark);
        dialog().findViewById(R.id.ImageMark03).performClick();
        tap(R.id.ButtonPositive);
        // The positive button stores index 2, redraws the page's mark and sends
        // action_pref_changed carrying the widget id.
        assertEquals(2, config.getMemoMark(widget));
        assertEquals(Config.MEMO_MARK_THUMB_EN[2], resOf(((ImageView) activity.findViewById(R.id.ImageMark)).getDrawable()));
        Intent refresh = lastWidgetBroadcast();
        assertEquals("action_pref_changed", refresh.getAction());
        assertEquals(widget, refresh.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void backIconAndPositionChoicesStoreForWidget() {
        int widget = createWidget();
        start(widget);
        click(R.id.LayoutBack);
        dialog().findViewById(R.id.ImageBack04).performClick();
        tap(R.id.ButtonPositive);
        assertEquals(3, config.getMemoBack(widget));

        click(R.id.LayoutIcon);
        dialog().findViewById(R.id.ImageIcon07).performClick();
        tap(R.id.ButtonPositive);
        assertEquals(6, config.getMemoIcon(widget));

        click(R.id.LayoutPosi);
        dialog().findViewById(R.id.RadioLeft).performClick();
        tap(R.id.ButtonPositive);
        assertEquals(1, config.getMemoPosi(widget));
        assertEquals(Config.MEMO_POSI_THUMB[1], resOf(((ImageView) activity.findViewById(R.id.ImagePosi)).getDrawable()));
    }

    @Test
    public void withoutWidgetItemsOpenSetWidgetHint() {
        start(0);
        // Without a widget the items are disabled: each one opens the set-widget hint instead of a
        // choice, and nothing is stored for id 0.
        assertTrue(visible(activity.findViewById(R.id.ImageBackDisable)));
        for (int id : new int[] {R.id.LayoutMark, R.id.LayoutBack, R.id.LayoutIcon, R.id.LayoutPosi}) {
            click(id);
            assertEquals(app.getString(R.string.menu_of_widgets), text(dialog(), R.id.TextTitle));
            tap(R.id.ButtonPositive);
        }
        assertEquals(0, config.getMemoMark(0));
    }

    @Test
    public void lockedItemUnlocksForFourPoints() {
        RewardHelper.setPoint(10);
        int widget = createWidget();
        start(widget);
        click(R.id.LayoutIcon);
        ImageView tile = (ImageView) dialog().findViewById(R.id.ImageIcon08);
        // Icon 08 is locked, so its tile shows the key art.
        assertEquals(R.drawable.memo_icon_08_thumb_key, resOf(tile.getDrawable()));
        tile.performClick();
        idle();
        assertEquals("Unlock this icon for 4 points? You have 10 points.", text(dialog(), R.id.TextGetMemoItem));
        tap(R.id.ButtonPositive);
        // Unlocking costs 4 points: 10 becomes 6, the tile switches to the plain thumb, and a
        // congratulation dialog follows.
        assertEquals(6, RewardHelper.getPoint());
        assertTrue(PointUtils.isEnableIcon(7));
        assertEquals(R.drawable.memo_icon_08_thumb, resOf(tile.getDrawable()));
        assertEquals(app.getString(R.string.congratulation), text(dialog(), R.id.TextTitle));
    }

    @Test
    public void lockedItemWithFewPointsShowsFreePointDialog() {
        RewardHelper.setPoint(3);
        int widget = createWidget();
        start(widget);
        click(R.id.LayoutBack);
        dialog().findViewById(R.id.ImageBack05).performClick();
        idle();
        // With 3 points, one short of 4, background 05 opens the short-point dialog instead, and
        // the balance and lock stay unchanged.
        assertEquals("Points needed: 4", text(dialog(), R.id.TextNeedPoint));
        assertEquals("Your points: 3", text(dialog(), R.id.TextCurrentPoint));
        assertFalse(PointUtils.isEnableBack(4));
        assertEquals(3, RewardHelper.getPoint());
    }

    @Test
    public void pointCounterShowsBalanceDigits() {
        RewardHelper.setPoint(42);
        start(0);
        // There are seven digit images, with Image01 as the units: for 42 the five leading ones
        // are hidden, Image02 shows 4 and Image01 shows 2.
        int[] digits = {R.id.Image07, R.id.Image06, R.id.Image05, R.id.Image04, R.id.Image03};
        for (int id : digits) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals(R.drawable.img_point_4, resOf(((ImageView) activity.findViewById(R.id.Image02)).getDrawable()));
        assertEquals(R.drawable.img_point_2, resOf(((ImageView) activity.findViewById(R.id.Image01)).getDrawable()));
    }

    @Test
    public void freePointDialogOpensWallsAndGrantedPointsAreAdded() {
        start(0);
        int metaps = Exchanger.getOfferWallShown();
        int sponsorPay = SponsorPay.getOfferWallShown();
        click(R.id.ButtonFree);
        // Opened without an item, the dialog hides the needed-points line.
        assertEquals(View.GONE, dialog().findViewById(R.id.TextNeedPoint).getVisibility());
        tap(R.id.ButtonGetPoint1);
        assertEquals(metaps + 1, Exchanger.getOfferWallShown());
        // Opening a wall dismisses the dialog, so the point area is clicked to open it again.
        assertFalse(dialog().isShowing());
        click(R.id.LayoutPoint);
        tap(R.id.ButtonGetPoint2);
        assertEquals(sponsorPay + 1, SponsorPay.getOfferWallShown());

        Exchanger.grantPoints(10);
        SponsorPay.grantCoins(5);
        // Resuming collects both grants at once: 10 plus 5 gives 15.
        controller.pause().resume();
        assertEquals(15, RewardHelper.getPoint());
        // Advances the clock 100 ms so the posted toast runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("You got 15 points!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.img_point_5, resOf(((ImageView) activity.findViewById(R.id.Image01)).getDrawable()));

        // A second resume finds nothing left to take, so the balance stays at 15.
        controller.pause().resume();
        assertEquals(15, RewardHelper.getPoint());
    }
}
