/*
 * Checks the launcher page's info buttons: the free points dialog, the review and more-apps links,
 * the share chooser and the game full-screen ad. It also checks that the banner and icon ads run
 * while the page is resumed, and that they are never set up when no-ad was stored before start.
 */
package org.garvivo.android.samuraimemonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.metaps.Exchanger;

import jp.maru.mrd.IconLoader;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class InfoAndAdsTest extends AppTestBase {

    @Test
    public void infoPageButtons() {
        start(0);
        click(R.id.ButtonGetFreePoint);
        assertEquals(app.getString(R.string.point_get_free), text(dialog(), R.id.TextTitle));

        click(R.id.ButtonReview);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertTrue(review.getDataString().contains("type=detail&val=org.garvivo.android.samuraimemonew"));

        click(R.id.ButtonMoreApps);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("type=pub"));

        click(R.id.ButtonShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent as EXTRA_INTENT; its text starts with the app
        // name and carries the market link.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith(app.getString(R.string.app_name)));
        assertTrue(shared.contains("market.php?"));

        // Compared with the count before the click, so shows from earlier tests don't matter.
        int shown = Exchanger.getFullScreenShown();
        click(R.id.ButtonGame);
        assertEquals(shown + 1, Exchanger.getFullScreenShown());
    }

    @Test
    public void adsShowAndIconsLoadWhileResumed() {
        start(0);
        assertTrue(visible(activity.findViewById(R.id.adview)));
        assertEquals("AD", ((TextView) activity.findViewById(R.id.myCell1)).getText().toString());
        // The loader is read by reflection; pausing the activity must stop it loading.
        IconLoader<?> loader = ReflectionHelpers.getField(activity, "mIconLoader");
        assertTrue(loader.isLoading());
        controller.pause();
        assertFalse(loader.isLoading());
    }

    @Test
    public void noAdHidesBannerAndIcons() {
        // Set before start so the activity sees it while being created; the banner container then
        // gets no inflated child, and no icon loader is made.
        config.setEnableNoAd(true);
        start(0);
        assertFalse(visible(activity.findViewById(R.id.LayoutAd)));
        assertFalse(visible(activity.findViewById(R.id.LayoutAsta)));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.LayoutAd)).getChildCount());
        assertNull(ReflectionHelpers.getField(activity, "mIconLoader"));
    }
}
