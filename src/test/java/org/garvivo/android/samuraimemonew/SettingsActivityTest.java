/*
 * Checks the settings screen's rows: the notification and vibration switches, the no-ad purchase
 * paid in points, and the back row. openSettings builds a fresh activity into the settings field,
 * which tapRow then uses, so it must run first. tapRow clicks a row and idles so that any dialog
 * it opens is ready to query. Each test verifies the stored config, the checkbox state and the
 * system effect.
 */
package org.garvivo.android.samuraimemonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends AppTestBase {

    private SettingsActivity settings;

    private SettingsActivity openSettings() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return settings;
    }

    private void tapRow(int id) {
        settings.findViewById(id).performClick();
        idle();
    }

    @Test
    public void notificationSwitchStoresAndPostsOrCancels() {
        config.setMemo(0, "memo zero");
        openSettings();
        // Notifications start on, so the first tap turns them off and cancels the memo
        // notification; the second tap re-posts memo 0.
        assertTrue(((CheckBox) settings.findViewById(R.id.CheckNotification)).isChecked());
        tapRow(R.id.LayoutNotification);
        assertFalse(config.getEnableNotification());
        assertFalse(((CheckBox) settings.findViewById(R.id.CheckNotification)).isChecked());
        assertNull(memoNotification());
        tapRow(R.id.LayoutNotification);
        assertTrue(config.getEnableNotification());
        assertEquals("memo zero", memoNotification().extras.getCharSequence("android.text").toString());
    }

    @Test
    public void vibrationSwitchStoresAndTapsVibrateOnlyWhenOn() {
        openSettings();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is still on when its row is tapped, so that tap vibrates while switching it
        // off. After cancel, a tap on another row must stay silent.
        tapRow(R.id.LayoutVibration);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertFalse(config.getEnableVibration());
        assertFalse(((CheckBox) settings.findViewById(R.id.CheckVibration)).isChecked());

        vibrator.cancel();
        tapRow(R.id.LayoutNotification);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void noAdIsBoughtWithPointsAndItsRowHides() {
        // 37 is one point short of the 38-point price, which the offer text interpolates along
        // with the current points.
        RewardHelper.setPoint(37);
        openSettings();
        tapRow(R.id.LayoutNoAd);
        assertEquals("Remove ads for 38 points? You have 37 points.", text(dialog(), R.id.TextGetMemoItem));
        tap(R.id.ButtonPositive);
        assertEquals(app.getString(R.string.dialog_short_point_title), text(dialog(), R.id.TextTitle));
        assertFalse(config.getEnableNoAd());

        // With 50 points, buying leaves 50 - 38 = 12. The row and its divider then go GONE so it
        // can't be bought twice.
        RewardHelper.setPoint(50);
        tapRow(R.id.LayoutNoAd);
        tap(R.id.ButtonPositive);
        assertTrue(config.getEnableNoAd());
        assertEquals(12, RewardHelper.getPoint());
        assertEquals(View.GONE, settings.findViewById(R.id.LayoutNoAd).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ImageDividerNoAd).getVisibility());
        assertEquals(app.getString(R.string.congratulation), text(dialog(), R.id.TextTitle));
    }

    @Test
    public void backClosesSettings() {
        openSettings();
        tapRow(R.id.LayoutBack);
        assertTrue(settings.isFinishing());
    }
}
