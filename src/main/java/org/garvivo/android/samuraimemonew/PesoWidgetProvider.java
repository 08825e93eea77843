/*
 * Renders home-screen widgets that show a memo with their own text size, background, icon, mark
 * image and facing, all read from GarvivoConfig. onUpdate redraws every listed widget, a deletion
 * broadcast clears that widget's stored settings, and an "action_pref_changed" broadcast redraws
 * the one widget named in its extras. updateView and delete are static and need only a context and
 * a widget id.
 */
package org.garvivo.android.samuraimemonew;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

/**
 * Each widget id keys its own memo, size, mark, background, icon and position in GarvivoConfig.
 */
public class PesoWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		super.onUpdate(context, appWidgetManager, appWidgetIds);

		for (int appWidgetId : appWidgetIds) {
			updateView(context, appWidgetId);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		super.onReceive(context, intent);

		String action = intent.getAction();

		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			// Widget id 0 is the fallback when the extra is missing, and delete ignores it.
			int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
			delete(context, appWidgetId);
		} else if ("action_pref_changed".equals(action)) {
			int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
			updateView(context, appWidgetId);
		}

	}

	public static void delete(Context context, int appWidgetId) {
		// Skipping id 0 keeps the settings under key 0, which PesoApplication reads for the
		// notification memo.
		if (appWidgetId != 0) {

			GarvivoConfig config = GarvivoConfig.getInstance();
			config.removeMemo(appWidgetId);
			config.removeMemoSize(appWidgetId);
			config.removeMemoMark(appWidgetId);
			config.removeMemoBack(appWidgetId);
			config.removeMemoIcon(appWidgetId);
			config.removeMemoPosi(appWidgetId);
		}
	}

	/** ウィジェッ表示更新 */
	public static void updateView(Context context, int appWidgetId) {

        GarvivoConfig config = GarvivoConfig.getInstance();
        String memo = config.getMemo(appWidgetId);
        int memoSize = config.getMemoSize(appWidgetId);
        int memoMark = config.getMemoMark(appWidgetId);
        int memoBack = config.getMemoBack(appWidgetId);
        int memoIcon = config.getMemoIcon(appWidgetId);
        int memoPosi = config.getMemoPosi(appWidgetId);

        String memoText;

        // Only an exact empty string falls back to the hint text.
        if ("".equals(memo)) {
            memoText = context.getString(R.string.hint);
        } else {
            memoText = memo;
        }

        // Appending the id gives each widget's click intent its own data, and since Intent
        // equality includes data, the PendingIntents of different widgets stay separate even with
        // request code 0.
        Uri uri = ContentUris.withAppendedId(Config.CONTENT_URI, appWidgetId);

        int layoutId;
        // Sizes 0, 1 and 2 pick the small, middle and large layouts, and any other value, negative
        // ones included, picks the xlarge layout.
        if (memoSize == 0) {
            layoutId = R.layout.widget_small_text;
        } else if (memoSize == 1){
            layoutId = R.layout.widget_middle_text;
        } else if (memoSize == 2) {
            layoutId = R.layout.widget_large_text;
        } else {
            layoutId = R.layout.widget_xlarge_text;
        }

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), layoutId);

        // 右向き
        if (memoPosi == 0) {
            widgetView.setViewVisibility(R.id.TextMemoLeft, View.GONE);
            widgetView.setViewVisibility(R.id.TextMemoRight, View.VISIBLE);
            widgetView.setTextColor(R.id.TextMemoRight, Config.MEMO_TEXT_COLOR[memoBack]);
            widgetView.setTextViewText(R.id.TextMemoRight, memoText);
            widgetView.setImageViewResource(R.id.ImagePeso, Config.MEMO_ICON_RIGHT[memoIcon]);
            widgetView.setImageViewResource(R.id.ImageMemoBack, Config.MEMO_BACK[memoBack]);
            // Marks come from the JA arrays when Util.isJapan returns true and from the EN arrays
            // otherwise.
            if (Util.isJapan()) {
                widgetView.setImageViewResource(R.id.ImageItem, Config.MEMO_MARK_RIGHT_JA[memoMark]);
            } else {
                widgetView.setImageViewResource(R.id.ImageItem, Config.MEMO_MARK_RIGHT_EN[memoMark]);
            }
        }
        // 左向き
        else {
            widgetView.setViewVisibility(R.id.TextMemoLeft, View.VISIBLE);
            widgetView.setViewVisibility(R.id.TextMemoRight, View.GONE);
            widgetView.setTextColor(R.id.TextMemoLeft, Config.MEMO_TEXT_COLOR[memoBack]);
            widgetView.setTextViewText(R.id.TextMemoLeft, memoText);
            widgetView.setImageViewResource(R.id.ImagePeso, Config.MEMO_ICON_LEFT[memoIcon]);
            widgetView.setImageViewResource(R.id.ImageMemoBack, Config.MEMO_BACK[memoBack]);
            if (Util.isJapan()) {
                widgetView.setImageViewResource(R.id.ImageItem, Config.MEMO_MARK_LEFT_JA[memoMark]);
            } else {
                widgetView.setImageViewResource(R.id.ImageItem, Config.MEMO_MARK_LEFT_EN[memoMark]);
            }
        }


        Intent pesoClickIntent = new Intent(context, MainActivity.class);
        pesoClickIntent.setData(uri);
        PendingIntent pesoClickPendingIntent = PendingIntent.getActivity(context, 0, pesoClickIntent, 0);
        // Only the icon is clickable, and it opens MainActivity with this widget's uri as data.
        widgetView.setOnClickPendingIntent(R.id.ImagePeso, pesoClickPendingIntent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(appWidgetId, widgetView);

    }

}
