/*
 * Checks the home-screen widget end to end. It covers how stored config for a widget id becomes
 * the widget's text, colour, size, mark, background, character icon and side. It also follows how
 * tapping the character opens or redirects the memo screen, how a save from that screen refreshes
 * the widget, and how a delete broadcast removes only that widget's stored keys. After changing
 * config directly, a test calls PesoWidgetProvider.updateView before reading the view back from
 * Robolectric's AppWidgetManager shadow.
 */
package org.garvivo.android.samuraimemonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WidgetTest extends AppTestBase {

    /**
     * The shadow AppWidgetManager keeps a view inflated from the last RemoteViews given for this
     * id.
     */
    private View widgetView(int widget) {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
    }

    private static TextView textView(View view, int id) {
        return (TextView) view.findViewById(id);
    }

    private static int imageRes(View view, int id) {
        return resOf(((ImageView) view.findViewById(id)).getDrawable());
    }

    @Test
    public void emptyWidgetShowsHintOnTheRight() {
        // A fresh widget with no memo puts the hint on the right and uses entry 0 of the
        // right-side icons and the backgrounds.
        View view = widgetView(createWidget());
        assertTrue(visible(view.findViewById(R.id.TextMemoRight)));
        assertFalse(visible(view.findViewById(R.id.TextMemoLeft)));
        assertEquals(app.getString(R.string.hint), textView(view, R.id.TextMemoRight).getText().toString());
        assertEquals(Config.MEMO_ICON_RIGHT[0], imageRes(view, R.id.ImagePeso));
        assertEquals(Config.MEMO_BACK[0], imageRes(view, R.id.ImageMemoBack));
    }

    @Test
    public void widgetShowsStoredMemoSizeMarkBackIconAndSide() {
        int widget = createWidget();
        config.setMemo(widget, "call mom");
        config.setMemoSize(widget, 3);
        config.setMemoMark(widget, 9);
        config.setMemoBack(widget, 10);
        config.setMemoIcon(widget, 4);
        // Position 1 moves the text to the left view and selects the left-side mark and icon
        // arrays. The text colour follows the background index 10, and size 3 draws at 24, as in
        // the memo screen.
        config.setMemoPosi(widget, 1);
        PesoWidgetProvider.updateView(app, widget);
        View view = widgetView(widget);
        TextView memo = textView(view, R.id.TextMemoLeft);
        assertTrue(visible(memo));
        assertFalse(visible(view.findViewById(R.id.TextMemoRight)));
        assertEquals("call mom", memo.getText().toString());
        assertEquals(Config.MEMO_TEXT_COLOR[10], memo.getCurrentTextColor());
        assertEquals(24f, memo.getTextSize(), 0.1f);
        assertEquals(Config.MEMO_MARK_LEFT_EN[9], imageRes(view, R.id.ImageItem));
        assertEquals(Config.MEMO_BACK[10], imageRes(view, R.id.ImageMemoBack));
        assertEquals(Config.MEMO_ICON_LEFT[4], imageRes(view, R.id.ImagePeso));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "ja")
    public void japaneseLocaleShowsJapaneseMark() {
        int widget = createWidget();
        config.setMemoMark(widget, 9);
        PesoWidgetProvider.updateView(app, widget);
        assertEquals(R.drawable.memo_mark_10_r, imageRes(widgetView(widget), R.id.ImageItem));
    }

    @Test
    public void tappingCharacterOpensItsMemoAlsoInOpenScreen() {
        int first = createWidget();
        int second = createWidget();
        config.setMemo(first, "first memo");
        config.setMemo(second, "second memo");
        // Tapping the first widget's character starts MainActivity, and the screen is built from
        // that same intent to show the first memo.
        widgetView(first).findViewById(R.id.ImagePeso).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, tap).setup();
        activity = controller.get();
        EditText editor = (EditText) activity.findViewById(R.id.EditMemo);
        assertEquals("first memo", editor.getText().toString());

        widgetView(second).findViewById(R.id.ImagePeso).performClick();
        // As on a phone, the open screen pauses, takes the new intent and resumes.
        controller.pause().newIntent(shadowOf(app).getNextStartedActivity()).resume();
        // The editor object fetched earlier is checked, so the open activity must reload its
        // content from the new intent rather than being recreated.
        assertEquals("second memo", editor.getText().toString());
        // A later pause and resume, such as a visit to settings, stays on the second widget.
        controller.pause().resume();
        editor.setText("second edit");
        activity.findViewById(R.id.LayoutSave).performClick();
        // The save must go to the second widget's memo and leave the first untouched.
        assertEquals("second edit", config.getMemo(second));
        assertEquals("first memo", config.getMemo(first));
    }

    @Test
    public void saveFromMainActivityRefreshesWidget() {
        int widget = createWidget();
        start(widget);
        ((EditText) activity.findViewById(R.id.EditMemo)).setText("new text");
        click(R.id.LayoutSave);
        // With the default side, the saved text appears in the right-hand text view of the widget.
        assertEquals("new text", textView(widgetView(widget), R.id.TextMemoRight).getText().toString());
        // A widget's memo is not the notification's, which shows memo 0.
        assertEquals(app.getString(R.string.hint), memoNotification().extras.getCharSequence("android.text").toString());
    }

    @Test
    public void deletingWidgetRemovesItsMemoAndSettings() {
        int widget = createWidget();
        config.setMemo(widget, "gone soon");
        config.setMemoBack(widget, 3);
        config.setMemo(0, "stays");
        // The delete is delivered straight to onReceive, as the system broadcast would be. It must
        // remove this id's "pref_memo" and "pref_memo_back" keys but keep memo 0.
        Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
        new PesoWidgetProvider().onReceive(app, deleted);
        assertFalse(config.getSharedPreferences().contains("pref_memo" + widget));
        assertFalse(config.getSharedPreferences().contains("pref_memo_back" + widget));
        assertEquals("stays", config.getMemo(0));
    }
}
