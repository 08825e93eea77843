/*
 * Checks small rules without opening the memo screen: which marks, backs and icons are free before
 * any unlock, and that a stored icon unlock is picked up by a later init. It also covers the
 * random pick's excluded value, which layouts the keyboard listener ignores, and the point
 * counter's seven-digit cap.
 */
package org.garvivo.android.samuraimemonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RulesTest extends AppTestBase {

    @Test
    public void onlyItemsWithoutKeyArtAreFreeAndUnlocksLast() {
        PointUtils.init(app);
        // Free ranges end at mark 6, back 3 and icon 6; the next index in each is locked.
        assertTrue(PointUtils.isEnableMark(6));
        assertFalse(PointUtils.isEnableMark(7));
        assertTrue(PointUtils.isEnableBack(3));
        assertFalse(PointUtils.isEnableBack(4));
        assertTrue(PointUtils.isEnableIcon(6));
        assertFalse(PointUtils.isEnableIcon(19));
        PointUtils.setEnableIcon(app, 19, true);
        // init is called again because the unlock was only stored; the second init reads it back.
        PointUtils.init(app);
        assertTrue(PointUtils.isEnableIcon(19));
    }

    @Test
    public void randomNumberNeverGivesTheExcludedValue() {
        for (int i = 0; i < 50; i++) {
            // With 2 and 0 excluded, the only value returned is 1; fifty tries make a stray 0 very
            // likely to show up.
            assertEquals(1, Util.getRandomNumber(2, 0));
        }
    }

    @Test
    public void keyboardListenerIgnoresFirstLayoutAndWidthChanges() {
        SoftKeyEventRelativeLayout layout = new SoftKeyEventRelativeLayout(app, null);
        final int[] calls = new int[1];
        layout.setKeyboardListener(new SoftKeyEventRelativeLayout.SoftKeyListener() {
            public void onShown() { calls[0]++; }
            public void onHidden() { calls[0]++; }
        });
        // The first layout sets the baseline. The second swaps width and height, so the height
        // falls by 150 but the width changes too, and the listener must fire neither callback.
        layout.layout(0, 0, 320, 470);
        layout.layout(0, 0, 470, 320);
        assertEquals(0, calls[0]);
    }

    @Test
    public void pointCounterStopsAtSevenNines() {
        // NumberLayout gets an activity context built without setup. 123456789 is too long, so all
        // seven digit images, from Image07 down to Image01, show 9.
        NumberLayout number = new NumberLayout(Robolectric.buildActivity(SettingsActivity.class).get(), null);
        number.set(123456789);
        ImageView first = (ImageView) number.findViewById(R.id.Image07);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(R.drawable.img_point_9, resOf(first.getDrawable()));
        assertEquals(R.drawable.img_point_9, resOf(((ImageView) number.findViewById(R.id.Image01)).getDrawable()));
    }
}
