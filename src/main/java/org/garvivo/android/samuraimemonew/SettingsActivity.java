/*
 * Settings screen that flips three flags stored in GarvivoConfig (notification, vibration and
 * no-ad). After each change it redraws every checkbox and label from the stored values, so the
 * views hold no state of their own. The no-ad row opens a dialog that spends NO_AD_NEED_POINT from
 * RewardHelper's balance; once bought, the row and its divider stay hidden.
 */
package org.garvivo.android.samuraimemonew;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Settings: the memo notification, vibration on taps, and the no-ad unlock bought with points.
 */
public class SettingsActivity extends PesoBaseActivity implements View.OnClickListener {

    /**
     * Price of the no-ad unlock: shown in the dialog text and subtracted on purchase, so a balance
     * of 50 becomes 12.
     */
    private static final int NO_AD_NEED_POINT = 38;

    private GarvivoConfig mGarvivoConfig = null;

    private CheckBox mCheckNotification;
    private CheckBox mCheckVibration;
    private TextView mTextNotification;
    private TextView mTextVibration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before updateViews runs, since that method reads every flag from it.
        mGarvivoConfig = GarvivoConfig.getInstance();
        setContentView(R.layout.activity_setting);

        mCheckNotification = (CheckBox) findViewById(R.id.CheckNotification);
        mCheckVibration = (CheckBox) findViewById(R.id.CheckVibration);
        mTextNotification = (TextView) findViewById(R.id.TextNotification);
        mTextVibration = (TextView) findViewById(R.id.TextVibration);

        findViewById(R.id.LayoutBack).setOnClickListener(this);
        findViewById(R.id.LayoutNotification).setOnClickListener(this);
        findViewById(R.id.LayoutVibration).setOnClickListener(this);
        findViewById(R.id.LayoutNoAd).setOnClickListener(this);

        updateViews();
    }

    private void updateViews() {
        boolean notification = mGarvivoConfig.getEnableNotification();
        mCheckNotification.setChecked(notification);
        mTextNotification.setText(notification ? R.string.notification_on : R.string.notification_off);

        boolean vibration = mGarvivoConfig.getEnableVibration();
        mCheckVibration.setChecked(vibration);
        mTextVibration.setText(vibration ? R.string.vibration_on : R.string.vibration_off);

        // Once no-ad is bought there is nothing left to buy, so its row goes.
        int noAd = mGarvivoConfig.getEnableNoAd() ? View.GONE : View.VISIBLE;
        findViewById(R.id.LayoutNoAd).setVisibility(noAd);
        findViewById(R.id.ImageDividerNoAd).setVisibility(noAd);
    }

    @Override
    public void onClick(View v) {
        vibrate();
        int id = v.getId();
        if (id == R.id.LayoutBack) {
            finish();
        } else if (id == R.id.LayoutNotification) {
            // Negates the stored flag rather than the checkbox state, so a tap anywhere on the row
            // toggles it.
            boolean enable = !mGarvivoConfig.getEnableNotification();
            mGarvivoConfig.setEnableNotification(enable);
            if (enable) {
                // Turning the notification on posts it at once with the memo stored under id 0;
                // turning it off cancels it.
                MemoNotificationUtil.notify(getApplicationContext(), mGarvivoConfig.getMemo(0));
            } else {
                MemoNotificationUtil.cancel(getApplicationContext());
            }
            updateViews();
        } else if (id == R.id.LayoutVibration) {
            mGarvivoConfig.setEnableVibration(!mGarvivoConfig.getEnableVibration());
            updateViews();
        } else if (id == R.id.LayoutNoAd) {
            showNoAdDialog();
        }
    }

    /**
     * [操作]広告非表示を購入するダイアログを開きます。
     */
    private void showNoAdDialog() {
        GarvivoDialog dialog = new GarvivoDialog(this);
        // Reuses the item-unlock dialog layout, whose TextGetMemoItem view holds the offer text.
        View view = mInflater.inflate(R.layout.dialog_get_memo_item, null);
        TextView textGetMemoItem = (TextView) view.findViewById(R.id.TextGetMemoItem);
        // The format gets the price first and the current balance second.
        textGetMemoItem.setText(String.format(getString(R.string.dialog_no_ad_desc), NO_AD_NEED_POINT, RewardHelper.getPoint()));
        // Final so the OK listener can pass the same picture to the congratulation dialog.
        final int id = Util.isJapan() ? R.drawable.img_item_ad : R.drawable.img_item_ad_en;
        ImageView imageThumb = (ImageView) view.findViewById(R.id.ImageThumb);
        imageThumb.setImageResource(id);
        dialog.setTitle(R.string.dialog_no_ad_title);
        dialog.setView(view);
        dialog.setBodyBg(Color.WHITE);
        dialog.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrate();
                // Reads the balance at tap time, not when the dialog opened. Exactly 38 points is
                // enough and leaves 0; 37 shows the short-point dialog and changes nothing.
                int point = RewardHelper.getPoint();
                if (point >= NO_AD_NEED_POINT) {
                    RewardHelper.setPoint(point - NO_AD_NEED_POINT);
                    mGarvivoConfig.setEnableNoAd(true);
                    // Hides the no-ad row now that the flag is set.
                    updateViews();
                    showCongratulationDialog(id);
                } else {
                    showShortPointDialog();
                }
            }
        });
        // Declining only vibrates; points and flags stay as they were.
        dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrate();
            }
        });
        dialog.show();
    }
}
