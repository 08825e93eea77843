/*
 * Runs the main screen of a memo app as a three-page horizontal pager: page 0 is the memo editor,
 * page 1 holds the widget style items (mark, background, icon, position), and page 2 holds
 * promotional buttons. The widget id is read from the launching intent's data URI in onResume or
 * onNewIntent, and 0 means no widget. updateViews then loads that id's memo and settings from
 * GarvivoConfig and refreshes each part of the screen. Saving, clearing, voice input and the style
 * dialogs write to GarvivoConfig and then broadcast a change intent to PesoWidgetProvider when the
 * id is not 0. Locked items, extra text sizes and voice input are bought with the point balance
 * that RewardHelper holds.
 */
package org.garvivo.android.samuraimemonew;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.metaps.Exchanger;

import java.util.ArrayList;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

/**
 * The activity is its own listener for four roles: page scroll callbacks from
 * PageHorizontalScrollView, clicks on the footer and item-page buttons, keyboard show and hide
 * events from SoftKeyEventRelativeLayout, and point grants from RewardHelper.
 */
public class MainActivity extends PesoBaseActivity implements PageHorizontalScrollViewListener,
OnClickListener, SoftKeyEventRelativeLayout.SoftKeyListener, RewardHelper.OnMetapsGetPoint {

	/**
	 * Used only to compute the remaining-characters counter in mTextLimit, which is 500 minus the
	 * memo length. A 120-character memo shows 380, and a memo longer than 500 shows a negative
	 * number.
	 */
	private static final int MEMO_MAX_LENGTH = 500;
	/**
	 * Cost of unlocking one locked mark, background or icon. Each unlock is charged separately.
	 */
	private static final int MEMO_ITEM_NEED_POINT = 4;
	/**
	 * One-time cost of unlocking the text sizes other than the default size 1. Once bought,
	 * GarvivoConfig.getEnableTextSize allows every size.
	 */
	private static final int MEMO_SIZE_NEED_POINT = 38;
	/**
	 * One-time cost of unlocking voice input. Once bought, GarvivoConfig.getEnableVoiceInput lets
	 * the voice button start the recognizer directly.
	 */
	private static final int MEMO_VOICE_NEED_POINT = 38;

	/**
	 * Matched in onActivityResult to pick out results from the speech recognizer started by the
	 * voice button.
	 */
	private static final int REQUEST_CODE_RECOGNIZE_SPEECH = 1480;

	/** 1タップで1回戻る防止用 */
	private boolean mBackFlag = false;

	/**
	 * Root view of the layout. It reports the soft keyboard's show and hide events to onShown and
	 * onHidden.
	 */
	private SoftKeyEventRelativeLayout mLayoutRoot;
	/**
	 * The pager that holds the three pages. Its scroll callbacks drive onScrollStart,
	 * onPageChanged and onPageNotChanged.
	 */
	private PageHorizontalScrollView mViewer;
	private PageControlLayout mPageControl;
	private RelativeLayout mLayoutMemo;
	private LinearLayout mLayoutItem;
	private LinearLayout mLayoutArts;
	private RelativeLayout mLayoutFooter;
	private LinearLayout mLayoutAd;
	private LinearLayout mLayoutAsta;
	private LinearLayout mLayoutButtonsLeft;

	private ImageView mImageSave;
	private EditText mEditMemo;
	private TextView mTextLimit;
	private ImageView mImageIconLeft;
	private ImageView mImageIconRight;

	private ImageView mImageMemoLogo;
	private ImageView mImageWidgetLogo;
	private ImageView mImageInfoLogo;
	
	/**
	 * Shows the current point balance. updatePointView refreshes it after each purchase and after
	 * each point grant.
	 */
	private NumberLayout mLayoutNumber;

	// ↓画像アイコン系
	private ImageView mImageMarkDisable;
	/**
	 * The ...Disable overlays cover the four style items while mAppWidgetId is 0, because those
	 * items can only be set for a real widget.
	 */
	private ImageView mImageBackDisable;
	private ImageView mImageIconDisable;
	private ImageView mImagePosiDisable;

	private ImageView mImageMark;
	private ImageView mImageBack;
	private ImageView mImageIcon;
	private ImageView mImagePosi;
	
	private ImageView mImageMarkTitle;
	private ImageView mImageBackTitle;
	private ImageView mImageIconTitle;
	private ImageView mImagePosiTitle;
	// ↑ここまで画像アイコン系
	
	private Animation mFadeInAnimation;
	/**
	 * Both animations are shared by every logo and by the footer buttons that onPageChanged fades.
	 */
	private Animation mFadeOutAnimation;

	// サイズ系
	private int mTextSize = 1;
	/**
	 * mTmpTextSize holds the size picked in the open size dialog. It is copied into mTextSize and
	 * stored only when OK is accepted, so Cancel leaves the applied size as it was.
	 */
	private int mTmpTextSize = 1;

	/** 設定系 */
	private int mAppWidgetId = 0;
	/**
	 * Set by onNewIntent and cleared in onPause. It stops onResume from parsing the same intent
	 * twice.
	 */
	private boolean mIsNewIntent = false;
	/** The widget id whose memo the editor holds; -1 until the first load. */
	private int mEditMemoWidgetId = -1;
	/**
	 * Filled in onCreate before any view is refreshed. Every memo read and write in this activity
	 * goes through this instance.
	 */
	private GarvivoConfig mGarvivoConfig = null;

	/** マネタイズ系 */
	private RewardHelper mRewardHelper = null;

	/** フッターメニュー */

	private PopupWindow mPopupWindow;

	/**
	 * Non-null only when ads are enabled. That is why the lifecycle methods test it before
	 * starting or stopping loading.
	 */
	private IconLoader<Integer> mIconLoader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The reward helper and PointUtils are initialised before setupViews, so the point and
		// unlock queries made later by updateViews in onResume can be answered.
		super.onCreate(savedInstanceState);
		mGarvivoConfig = GarvivoConfig.getInstance();
		mRewardHelper = new RewardHelper(this, this);
		mRewardHelper.init();
		PointUtils.init(getApplicationContext());
		// The views must exist before loadAnimation and onResume, because updateViews writes
		// straight into them.
		setupViews();
		loadAnimation();
		// The icon loader is created only when ads are on. Otherwise mIconLoader stays null,
		// which is why onResume and onPause check it.
		if (!mGarvivoConfig.getEnableNoAd()) {
			AdManager adManager = new AdManager(this);
			adManager.start();
			if(mIconLoader==null){
                // "myCell1" という名前のセルを設置
                mIconLoader = new IconLoader<Integer>("YOUR_ICON_LOADER_MEDIA_CODE", this);
                IconCell iconCell = (IconCell) this.findViewById(R.id.myCell1);
                iconCell.addToIconLoader(mIconLoader);
                iconCell.setTitleColor(Color.WHITE);
                // Ten minutes, in seconds.
                mIconLoader.setRefreshInterval(10*60);
			}
		}
		
        // Exchanger is started whether or not ads are disabled, because the game button on page 2
        // shows its full-screen view.
        Exchanger.start(this, "YOUR_METAPS_APP_ID", false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onNewIntent also calls setIntent, so getIntent() holds the newest intent on any later
		// resume. This flag skips re-reading it on the resume that follows onNewIntent.
		if (!mIsNewIntent) {
			setAppWidgetId(getIntent());
		}
		// SponsorPay通信再開対応
		RewardHelper.startSponsorPay(getApplicationContext());
		// The reward helper's resume runs before updateViews, so the point display reflects any
		// balance change it picks up.
		mRewardHelper.onResume();
		// Runs on every resume, so values changed in GarvivoConfig while the activity was hidden
		// are shown again.
		updateViews();
		if(mIconLoader!=null){
            // Loading is started here and stopped in onPause, so it runs only while the screen is
            // visible.
            mIconLoader.startLoading();
		}
	}

	@Override
	protected void onPause() {
		if(mIconLoader!=null){
            mIconLoader.stopLoading();
		}
		// Cleared so that the next ordinary resume reads the widget id from getIntent() again.
		mIsNewIntent = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent() in step with the widget that launched the
		// activity last.
		setIntent(intent);
		setAppWidgetId(intent);
		mIsNewIntent = true;
	}

	/**
	 * メモに紐付くAppWidgetIdをセットします。
	 */
	private void setAppWidgetId(Intent intent) {
		// A null intent or an intent without data both give 0, which the rest of the activity
		// treats as having no widget. For example, a data URI whose last segment is 7 gives
		// mAppWidgetId 7.
		if (intent == null) {
			mAppWidgetId = 0;

		} else {
			Uri uri = intent.getData();
			if (uri != null) {
				// ContentUris.parseId reads the last path segment as a long, and the value is
				// narrowed to int to match the widget id type.
				mAppWidgetId = (int) ContentUris.parseId(uri);

			} else {
				mAppWidgetId = 0;
			}
		}
	}

	/**
	 * Builds the whole view tree once. The three pages are inflated, wired and then added to the
	 * pager, and the editor watcher and the popup menu are set up afterwards.
	 */
	private void setupViews() {
		// ソフトキーボードは常に閉じた状態で開始する
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_main);

		mLayoutRoot = (SoftKeyEventRelativeLayout) this.findViewById(R.id.LayoutRoot);
		mLayoutFooter = (RelativeLayout) this.findViewById(R.id.LayoutFooter);
		mLayoutButtonsLeft = (LinearLayout) this.findViewById(R.id.LayoutButtonsLeft);


		mImageMemoLogo = (ImageView) this.findViewById(R.id.ImageMemoLogo);
		mImageWidgetLogo = (ImageView) this.findViewById(R.id.ImageWidgetLogo);
		mImageInfoLogo = (ImageView) this.findViewById(R.id.ImageInfoLogo);
		mTextLimit = (TextView) this.findViewById(R.id.TextLimit);
		
		// Util.isJapan picks between the Japanese and the English logo images. The same check
		// chooses localized images throughout the activity.
		if(Util.isJapan()){
			mImageMemoLogo.setImageResource(R.drawable.img_rogo_p1);
			mImageWidgetLogo.setImageResource(R.drawable.img_rogo_p2);
			mImageInfoLogo.setImageResource(R.drawable.img_rogo_p3);
		}
		else{
			mImageMemoLogo.setImageResource(R.drawable.img_rogo_p1_en);
			mImageWidgetLogo.setImageResource(R.drawable.img_rogo_p2_en);
			mImageInfoLogo.setImageResource(R.drawable.img_rogo_p3_en);
		}

		// The root layout calls onShown and onHidden on this activity when the soft keyboard opens
		// or closes.
		mLayoutRoot.setKeyboardListener(this);

		mPageControl = (PageControlLayout) this.findViewById(R.id.PageControl);
		mPageControl.setResourceId(R.drawable.img_pager_on, R.drawable.img_pager_off);
		// The page count of 3 must match the three addPageView calls below, or the indicator dots
		// would not line up with the pages.
		mPageControl.setPageCount(3);
		mPageControl.updatePage(0);

		// View.
		int width = 480;
		// Falls back to 480 px when no display is returned. Each page is given the full screen
		// width so that the pager shows one page at a time.
		Display display = this.getWindowManager().getDefaultDisplay();
		if (display != null) {
			width = display.getWidth();
		}
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width,
				ViewGroup.LayoutParams.MATCH_PARENT);

		mViewer = (PageHorizontalScrollView) this.findViewById(R.id.PageHScrollView);
		mViewer.init();
		mViewer.setOnPageScrollListener(this);

		//---メモ---
		mLayoutMemo = (RelativeLayout) mInflater.inflate(R.layout.memo, null);
		// Inflated without a parent, so the width and height come from the param passed to
		// addPageView, not from the layout files.
		mLayoutItem = (LinearLayout) mInflater.inflate(R.layout.item, null);
		mLayoutArts = (LinearLayout) mInflater.inflate(R.layout.garvivo, null);

		setupMemo(mLayoutMemo);
		setupItem(mLayoutItem);
		setupArts(mLayoutArts);

		// The order of these calls fixes the page indices: 0 is the memo, 1 is the items and 2 is
		// the promotions. onPageChanged and showPopupWindow depend on that numbering.
		mViewer.addPageView(mLayoutMemo, param);
		mViewer.addPageView(mLayoutItem, param);
		mViewer.addPageView(mLayoutArts, param);

		// ボタン設定.
		this.findViewById(R.id.LayoutSave).setOnClickListener(this);
		this.findViewById(R.id.LayoutVoice).setOnClickListener(this);
		this.findViewById(R.id.LayoutClear).setOnClickListener(this);
		this.findViewById(R.id.LayoutMenu).setOnClickListener(this);

		mImageSave = (ImageView) this.findViewById(R.id.ImageSave);

		// メモ編集エリア(色々イベントを設定).
		mEditMemo = (EditText)mLayoutMemo.findViewById(R.id.EditMemo);
		// Only afterTextChanged does any work. It keeps the remaining-characters counter current
		// while typing, and also when setText is called.
		mEditMemo.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String m = mEditMemo.getText().toString();
				// Uses the same formula as updateViews: MEMO_MAX_LENGTH minus the current length,
				// formatted through R.string.limit.
				mTextLimit.setText(String.format(getString(R.string.limit), (MEMO_MAX_LENGTH - m.length())));
			}
		});

		// The popup is built once here and reused. showPopupWindow only restyles it and places it
		// on screen.
		setupPopupWindow();

		mLayoutAd = (LinearLayout)this.findViewById(R.id.LayoutAd);
		mLayoutAsta = (LinearLayout)this.findViewById(R.id.LayoutAsta);
	}

	private void setupPopupWindow(){
		View popupView = mInflater.inflate(R.layout.popup, null);
		// Size, Share and Copy act on the memo editor, so showPopupWindow disables them off page
		// 0. Setting stays enabled on every page.
		popupView.findViewById(R.id.LayoutSize).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
				dismissPopupWindow();
				// Size and Share reset the back flag, so a later back press shows the warning
				// toast again before leaving.
				resetBackFlag();
				openTextSizeDialog();
			}
		});
		popupView.findViewById(R.id.LayoutShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
				dismissPopupWindow();
				resetBackFlag();
				String memo = mEditMemo.getText().toString();
				// Shares the editor's current text, whether or not it has been saved.
				Share.openDialog(MainActivity.this, memo);
			}
		});
		popupView.findViewById(R.id.LayoutCopy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
				dismissPopupWindow();
				setClipboard();
				Toast.makeText(getApplicationContext(), R.string.copied, Toast.LENGTH_SHORT).show();
			}
		});
		popupView.findViewById(R.id.LayoutSetting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
				dismissPopupWindow();
				Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
				startActivity(intent);
			}
		});

		// The window size is left to wrap content here. showPopupWindow sets the actual width and
		// height from a measurement each time it opens.
		mPopupWindow = new PopupWindow(this);
		mPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setContentView(popupView);
		// Focusable lets the popup take key and touch focus, and outside-touchable makes touches
		// outside it arrive as ACTION_OUTSIDE for the interceptor below.
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// An outside touch dismisses the popup and consumes the event. Every other event
				// returns false, so it goes on to the popup's own views.
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mPopupWindow.dismiss();
					return true;
				}
				else{
					return false;
				}
			}
		});
	}

	/**
	 * Does nothing when the popup is missing or already showing, so repeated taps on the menu
	 * button do not stack windows.
	 */
	private void showPopupWindow(){
		if(mPopupWindow == null){
			return;
		}
		if(!mPopupWindow.isShowing()){
			View v = mPopupWindow.getContentView();
			
			TextView textSize = (TextView)v.findViewById(R.id.TextSize);
			TextView textShare = (TextView)v.findViewById(R.id.TextShare);
			TextView textCopy = (TextView)v.findViewById(R.id.TextCopy);
			
			LinearLayout layoutSize = (LinearLayout)v.findViewById(R.id.LayoutSize);
			LinearLayout layoutShare = (LinearLayout)v.findViewById(R.id.LayoutShare);
			LinearLayout layoutCopy = (LinearLayout)v.findViewById(R.id.LayoutCopy);
			
			ImageView imageSize = (ImageView)v.findViewById(R.id.ImageSize);
			ImageView imageShare = (ImageView)v.findViewById(R.id.ImageShare);
			ImageView imageCopy = (ImageView)v.findViewById(R.id.ImageCopy);
			
			// Reads the current page from the indicator, which onPageChanged keeps in step with
			// the pager.
			int page = mPageControl.getCurrentPage();
			
			// Off the memo page, Size, Share and Copy are grayed out, given their disabled icons
			// and made unclickable. On page 0 they are restored, because the same popup view is
			// reused each time.
			if(page!=0){
				textSize.setTextColor(Color.GRAY);
				textShare.setTextColor(Color.GRAY);
				textCopy.setTextColor(Color.GRAY);
				
				imageSize.setImageResource(R.drawable.img_icon_size_disable);
				imageShare.setImageResource(R.drawable.img_icon_share_disable);
				imageCopy.setImageResource(R.drawable.img_icon_copy_disable);
				
				layoutSize.setEnabled(false);
				layoutShare.setEnabled(false);
				layoutCopy.setEnabled(false);
			}
			else{
				textSize.setTextColor(Color.WHITE);
				textShare.setTextColor(Color.WHITE);
				textCopy.setTextColor(Color.WHITE);
				
				imageSize.setImageResource(R.drawable.img_icon_size);
				imageShare.setImageResource(R.drawable.img_icon_share);
				imageCopy.setImageResource(R.drawable.img_icon_copy);
				
				layoutSize.setEnabled(true);
				layoutShare.setEnabled(true);
				layoutCopy.setEnabled(true);
			}
			
			// Measuring with UNSPECIFIED gives the content's natural size before the window
			// exists, so it can be used to size the popup.
			v.measure(MeasureSpec.makeMeasureSpec(
					MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(
							MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));

			// Adds a 20 px width margin and a 10 px height margin to the measured content size.
			mPopupWindow.setWidth(v.getMeasuredWidth() + 20);
			mPopupWindow.setHeight(v.getMeasuredHeight() + 10);

			int y = mLayoutFooter.getMeasuredHeight();
			// Anchored to the bottom-right of the root, 5 px in from the right edge and raised by
			// the footer height less 4 px. With a 96 px footer the popup sits 92 px above the
			// bottom.
			mPopupWindow.showAtLocation(mLayoutRoot, Gravity.BOTTOM | Gravity.RIGHT, 5, y - 4);
		}
	}

	/**
	 * Safe to call when the popup is absent or hidden, because both cases are checked first.
	 */
	private void dismissPopupWindow(){
		if(mPopupWindow!=null){
			if(mPopupWindow.isShowing()){
				mPopupWindow.dismiss();
			}
		}
	}
	/**
	 * メモ画面をセットアップします。
	 * @param layout
	 */
	private void setupMemo(RelativeLayout layout) {
		// Keeps the two decoration images on the memo page. updateMemoPageIconView shows one of
		// them at a time, and onShown hides both.
		mImageIconLeft = (ImageView)layout.findViewById(R.id.ImageIconLeft);
		mImageIconRight = (ImageView)layout.findViewById(R.id.ImageIconRight);
	}

	/**
	 * アイテム画面をセットアップします。
	 * @param layout
	 */
	private void setupItem(LinearLayout layout) {
		// The four item rows all go to onClick, which opens a style dialog only when a widget id
		// is set.
		layout.findViewById(R.id.LayoutMark).setOnClickListener(this);
		layout.findViewById(R.id.LayoutBack).setOnClickListener(this);
		layout.findViewById(R.id.LayoutIcon).setOnClickListener(this);
		layout.findViewById(R.id.LayoutPosi).setOnClickListener(this);

		mImageMarkDisable = (ImageView)layout.findViewById(R.id.ImageMarkDisable);
		mImageBackDisable = (ImageView)layout.findViewById(R.id.ImageBackDisable);
		mImageIconDisable = (ImageView)layout.findViewById(R.id.ImageIconDisable);
		mImagePosiDisable = (ImageView)layout.findViewById(R.id.ImagePosiDisable);

		mImageMark = (ImageView)layout.findViewById(R.id.ImageMark);
		mImageBack = (ImageView)layout.findViewById(R.id.ImageBack);
		mImageIcon = (ImageView)layout.findViewById(R.id.ImageIcon);
		mImagePosi = (ImageView)layout.findViewById(R.id.ImagePosi);
		
		mImageMarkTitle = (ImageView)layout.findViewById(R.id.ImageMarkTitle);
		mImageBackTitle = (ImageView)layout.findViewById(R.id.ImageBackTitle);
		mImageIconTitle = (ImageView)layout.findViewById(R.id.ImageIconTitle);
		mImagePosiTitle = (ImageView)layout.findViewById(R.id.ImagePosiTitle);

		// The free-point button gets a localized background. Both it and the point display open
		// the reward dialog.
		ImageButton buttonFree = (ImageButton)layout.findViewById(R.id.ButtonFree);
		if(Util.isJapan()){
			buttonFree.setBackgroundResource(R.drawable.btn_free_selector);
		}
		else{
			buttonFree.setBackgroundResource(R.drawable.btn_free_en_selector);
		}
		layout.findViewById(R.id.ButtonFree).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				// Passing -1 tells showRewardDialog to hide its required-points line.
				showRewardDialog(-1);
			}
		});

		// The point area is clickable as well, and opens the same reward dialog as the free
		// button.
		mLayoutNumber = (NumberLayout)layout.findViewById(R.id.LayoutNumber);
		layout.findViewById(R.id.LayoutPoint).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				showRewardDialog(-1);
			}
		});
	}

	/**
	 * おすすめ画面をセットアップします。
	 * @param layout
	 */
	private void setupArts(LinearLayout layout) {
		// Page 2 holds five buttons. Each gets a Japanese or English background, and each starts
		// its own action when clicked.
		ImageButton buttonGetFreePoint = (ImageButton)layout.findViewById(R.id.ButtonGetFreePoint);
		ImageButton buttonReview = (ImageButton)layout.findViewById(R.id.ButtonReview);
		ImageButton buttonShare = (ImageButton)layout.findViewById(R.id.ButtonShare);
		ImageButton buttonGame = (ImageButton)layout.findViewById(R.id.ButtonGame);
		ImageButton buttonMoreApps = (ImageButton)layout.findViewById(R.id.ButtonMoreApps);

		if(Util.isJapan()){
			buttonGetFreePoint.setBackgroundResource(R.drawable.btn_get_free_point_selector);
			buttonReview.setBackgroundResource(R.drawable.btn_review_selector);
			buttonShare.setBackgroundResource(R.drawable.btn_share_selector);
			buttonGame.setBackgroundResource(R.drawable.btn_game_selector);
			buttonMoreApps.setBackgroundResource(R.drawable.btn_more_apps_selector);
		}
		else{
			buttonGetFreePoint.setBackgroundResource(R.drawable.btn_get_free_point_en_selector);
			buttonReview.setBackgroundResource(R.drawable.btn_review_en_selector);
			buttonShare.setBackgroundResource(R.drawable.btn_share_en_selector);
			buttonGame.setBackgroundResource(R.drawable.btn_game_en_selector);
			buttonMoreApps.setBackgroundResource(R.drawable.btn_more_apps_en_selector);
		}
		
		buttonGetFreePoint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				showRewardDialog(-1);
			}
		});
		buttonReview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				// Opens this app's store detail page through Util.openUrl.
				Util.openUrl(MainActivity.this,
						"http://market-link.example/lite/market.php?from=samuraimemonew&type=detail&val=org.garvivo.android.samuraimemonew");
			}
		});
		buttonShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				Share.openDialog(MainActivity.this);
			}
		});
		buttonGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
                // Shows Exchanger's full-screen view, which relies on the Exchanger.start call
                // made in onCreate.
                Exchanger.showFullScreen(MainActivity.this, null, false);
			}
		});
		buttonMoreApps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				// Opens the publisher's app list page through Util.openUrl.
				Util.openUrl(MainActivity.this,
						"http://market-link.example/lite/market.php?from=samuraimemonew&type=pub&val=peso.apps.pub.arts");
			}
		});
	}

	private void updateViews() {
		// The stored memo loads only for a new widget id, so a resume keeps unsaved typing. The
		// setText below also fires the TextWatcher, which recomputes this same count. Once the
		// editor holds the stored memo, updateSaveView shows the saved state.
		if (mEditMemoWidgetId != mAppWidgetId) {
			String memo = mGarvivoConfig.getMemo(mAppWidgetId);
			mTextLimit.setText(String.format(getString(R.string.limit), (MEMO_MAX_LENGTH - memo.length())));
			mEditMemo.setText(memo);
			mEditMemoWidgetId = mAppWidgetId;
		}
		// The text size is applied on every refresh, even when the memo was not reloaded, so a
		// size stored for this widget always shows.
		setMemoSize(mGarvivoConfig.getMemoSize(mAppWidgetId));
		// These calls only read GarvivoConfig and RewardHelper, so their order only matters where
		// one view depends on another.
		updateAdView();
		updateSaveView();
		updatePointView();
		updateMemoMarkView();
		updateMemoBackView();
		updateMemoIconView();
		updateMemoPosiView();
	}

	/**
	 * The ad areas are only ever hidden here, never shown again. Once no-ad is enabled they stay
	 * gone.
	 */
	private void updateAdView() {
		if (mGarvivoConfig.getEnableNoAd()) {
			mLayoutAd.setVisibility(View.GONE);
			mLayoutAsta.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows btn_save_2 when the editor matches the stored memo, and btn_save when there are
	 * unsaved edits. TextUtils.equals also treats two null values as equal.
	 */
	private void updateSaveView() {
		String storedMemo = mGarvivoConfig.getMemo(mAppWidgetId);
		String editedMemo = mEditMemo.getText().toString();
		if (TextUtils.equals(storedMemo, editedMemo)) {
			mImageSave.setBackgroundResource(R.drawable.btn_save_2);
		}
		else {
			mImageSave.setBackgroundResource(R.drawable.btn_save);
		}
	}

	private void updatePointView() {
		// Reads the balance from RewardHelper each time, so the display follows any change made
		// elsewhere.
		int point = RewardHelper.getPoint();
		mLayoutNumber.set(point);
	}

	private void updateMemoMarkView() {
		// The stored mark index is used directly as an index into the thumbnail arrays, so it must
		// stay within their bounds.
		int mark = mGarvivoConfig.getMemoMark(mAppWidgetId);
		if(Util.isJapan()){
			mImageMark.setImageResource(Config.MEMO_MARK_THUMB_JA[mark]);
			mImageMarkTitle.setImageResource(R.drawable.img_menu_mark);	
		}
		else{
			mImageMark.setImageResource(Config.MEMO_MARK_THUMB_EN[mark]);
			mImageMarkTitle.setImageResource(R.drawable.img_menu_mark_en);	
		}
		// With no widget id, a disable overlay is shown over the item. onClick then opens
		// showSetWidgetDialog instead of the chooser.
		if (mAppWidgetId == 0) {
			mImageMarkDisable.setVisibility(View.VISIBLE);
		} else {
			mImageMarkDisable.setVisibility(View.INVISIBLE);
		}
	}

	private void updateMemoBackView() {
		int back = mGarvivoConfig.getMemoBack(mAppWidgetId);
		
		if(Util.isJapan()){
			mImageBackTitle.setImageResource(R.drawable.img_menu_sticky);	
		}
		else{
			mImageBackTitle.setImageResource(R.drawable.img_menu_sticky_en);
		}
		// Unlike the mark, the background has a single thumbnail array for all locales. Only the
		// title image is localized.
		mImageBack.setImageResource(Config.MEMO_BACK_THUMB[back]);
		if (mAppWidgetId == 0) {
			mImageBackDisable.setVisibility(View.VISIBLE);
		} else {
			mImageBackDisable.setVisibility(View.INVISIBLE);
		}
	}

	private void updateMemoIconView() {
		int icon = mGarvivoConfig.getMemoIcon(mAppWidgetId);
		
		if(Util.isJapan()){
			mImageIconTitle.setImageResource(R.drawable.img_menu_pose);	
		}
		else{
			mImageIconTitle.setImageResource(R.drawable.img_menu_pose_en);
		}
		mImageIcon.setImageResource(Config.MEMO_ICON_THUMB[icon]);
		if (mAppWidgetId == 0) {
			mImageIconDisable.setVisibility(View.VISIBLE);
		} else {
			mImageIconDisable.setVisibility(View.INVISIBLE);
		}
		
		// Refreshing the icon setting also re-rolls the random decoration on the memo page.
		updateMemoPageIconView();
	}
	
	private void updateMemoPageIconView(){
		// A result of 0 shows only the right-hand image. Any other value shows only the left-hand
		// one. Each time, the image comes from a random icon index that PointUtils reports as
		// available.
		int random = Util.getRandomNumber(2, -1);

		if(random == 0){
			mImageIconLeft.setVisibility(View.INVISIBLE);
			mImageIconRight.setVisibility(View.VISIBLE);
			int iconIndex = PointUtils.getRandomAvailableIconIndex();
			// The same icon index selects a right-facing image from MEMO_ICON_RIGHT or a
			// left-facing one from MEMO_ICON_LEFT, so those arrays need matching lengths.
			mImageIconRight.setImageResource(Config.MEMO_ICON_RIGHT[iconIndex]);
		}
		else{
			mImageIconLeft.setVisibility(View.VISIBLE);
			mImageIconRight.setVisibility(View.INVISIBLE);
			int iconIndex = PointUtils.getRandomAvailableIconIndex();
			mImageIconLeft.setImageResource(Config.MEMO_ICON_LEFT[iconIndex]);
		}
	}

	private void updateMemoPosiView() {
		int posi = mGarvivoConfig.getMemoPosi(mAppWidgetId);

		if(Util.isJapan()){
			mImagePosiTitle.setImageResource(R.drawable.img_menu_position);	
		}
		else{
			mImagePosiTitle.setImageResource(R.drawable.img_menu_position_en);
		}
		
		// The position value picks a thumbnail from MEMO_POSI_THUMB. showPosiChoiceDialog only
		// stores 0 or 1.
		mImagePosi.setImageResource(Config.MEMO_POSI_THUMB[posi]);
		if (mAppWidgetId == 0) {
			mImagePosiDisable.setVisibility(View.VISIBLE);
		} else {
			mImagePosiDisable.setVisibility(View.INVISIBLE);
		}
	}

	private void loadAnimation() {
		// Loaded once. onPageChanged reuses the same two Animation objects for every view it
		// fades.
		mFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		mFadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
	}

	/**
	 * メモの変更を保存し、Widgetに通知します。
	 */
	private void onMemoChanged() {
		// Saves the editor text for the current widget id, which may be 0 when there is no widget.
		String memo = mEditMemo.getText().toString();
		mGarvivoConfig.setMemo(mAppWidgetId, memo);

		// The notification is sent only for the widget-less memo (id 0), and only when
		// notifications are enabled in GarvivoConfig.
		if (mGarvivoConfig.getEnableNotification() && mAppWidgetId == 0) {
			MemoNotificationUtil.notify(getApplicationContext(), memo);
		}

		// The broadcast is skipped for id 0, because sendIntentToWidgetProvider checks the id
		// itself.
		sendIntentToWidgetProvider();
	}

	/**
	 * Maps the stored size index to sp units: 0 gives 14, 1 gives 16, 2 gives 20 and 3 gives 24.
	 * Any other value leaves the editor's current size unchanged.
	 */
	private void setMemoSize(int size) {
		if (size == 0) {
			mEditMemo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		else if (size == 1) {
			mEditMemo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		else if (size == 2) {
			mEditMemo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}
		else if (size == 3) {
			mEditMemo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}
	}

	@SuppressLint("NewApi")
	private void setClipboard() {
		// Before Honeycomb only the older android.text ClipboardManager exists. Later versions
		// build a ClipData with a plain-text MIME type and the label "text_data".
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager cm = 
					(android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cm.setText(mEditMemo.getText());
		}
		else {
			ClipData.Item item = new ClipData.Item(mEditMemo.getText());
			String[] mimeType = {ClipDescription.MIMETYPE_TEXT_PLAIN};
			ClipData cd = new ClipData(new ClipDescription("text_data", mimeType), item);
			android.content.ClipboardManager cm = 
					(android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cm.setPrimaryClip(cd);
		}
	}

	/**
	 * [操作]文字サイズ変更を行うダイアログを開きます。
	 */
	private void openTextSizeDialog() {
		// Starts from the stored size, so reopening the dialog shows the size that is currently
		// applied.
		mTextSize = mGarvivoConfig.getMemoSize(mAppWidgetId);
		mTmpTextSize = mTextSize;
		View v = getLayoutInflater().inflate(R.layout.dialog_textsize_radio, null);
		
		final RadioButton radio0 = (RadioButton)v.findViewById(R.id.RadioButton0);
		final RadioButton radio1 = (RadioButton)v.findViewById(R.id.RadioButton1);
		final RadioButton radio2 = (RadioButton)v.findViewById(R.id.RadioButton2);
		final RadioButton radio3 = (RadioButton)v.findViewById(R.id.RadioButton3);
		
		// The radios run in reverse order of size: radio0 means size 3 (24sp) and radio3 means
		// size 0 (14sp). For example, a stored size of 1 checks radio2.
		if(mTextSize == 0){
			radio3.setChecked(true);
		}
		else if(mTextSize == 1){
			radio2.setChecked(true);
		}
		else if(mTextSize == 2){
			radio1.setChecked(true);
		}
		else if(mTextSize == 3){
			radio0.setChecked(true);
		}
		
		// Each row clears all four radios before checking its own, because they are not grouped.
		// The row also records its size in mTmpTextSize: row 0 gives 3, and so on down to row 3,
		// which gives 0.
		v.findViewById(R.id.LayoutItem0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				mTmpTextSize = 3;
				radio0.setChecked(false);
				radio1.setChecked(false);
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio0.setChecked(true);
			}
		});
		v.findViewById(R.id.LayoutItem1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				mTmpTextSize = 2;
				radio0.setChecked(false);
				radio1.setChecked(false);
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio1.setChecked(true);
			}
		});
		v.findViewById(R.id.LayoutItem2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				mTmpTextSize = 1;
				radio0.setChecked(false);
				radio1.setChecked(false);
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio2.setChecked(true);
			}
		});
		v.findViewById(R.id.LayoutItem3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				mTmpTextSize = 0;
				radio0.setChecked(false);
				radio1.setChecked(false);
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio3.setChecked(true);
			}
		});
		
		GarvivoDialog dialog = new GarvivoDialog(this);
		dialog.setTitle(R.string.select_size);
		dialog.setView(v);
		dialog.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				// Size 1 is free. Any other size needs the text-size unlock, and without it a
				// purchase dialog is shown instead. The purchase only unlocks sizes, so the chosen
				// size has to be picked again and confirmed.
				if(mTmpTextSize == 1 || mGarvivoConfig.getEnableTextSize()){
					mTextSize = mTmpTextSize;
					mGarvivoConfig.setMemoSize(mAppWidgetId, mTextSize);
					setMemoSize(mTextSize);
					sendIntentToWidgetProvider();
				}
				else{
					GarvivoDialog dialog = new GarvivoDialog(MainActivity.this);
					View itemView = mInflater.inflate(R.layout.dialog_get_memo_item, null);
					TextView textGetMemoItem = (TextView)itemView.findViewById(R.id.TextGetMemoItem);
					int id;
					// Fills the message with the 38-point cost and the current balance.
					textGetMemoItem.setText(String.format(getString(R.string.dialog_text_size_desc), MEMO_SIZE_NEED_POINT, RewardHelper.getPoint()));
					ImageView imageThumb = (ImageView)itemView.findViewById(R.id.ImageThumb);
					if(Util.isJapan()){
						id = R.drawable.img_item_text_size;
					}
					else{
						id = R.drawable.img_item_text_size_en;
					}
					imageThumb.setImageResource(id);
					dialog.setTitle(R.string.dialog_text_size_title);
					dialog.setView(itemView);
					dialog.setBodyBg(Color.WHITE);
					dialog.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							vibrate();
							int point = RewardHelper.getPoint();
							// With 50 points, the purchase leaves 12 and sets the unlock flag.
							// With 30 points, the shortage dialog is shown instead and nothing
							// changes.
							if (point >= MEMO_SIZE_NEED_POINT) {
								RewardHelper.setPoint(point - MEMO_SIZE_NEED_POINT);
								mGarvivoConfig.setEnableTextSize(true);
								updatePointView();
								showCongratulationDialog(id);
							}
							else {
								showShortPointDialog();
							}
						}
					});
					dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							vibrate();
						}
					});
					dialog.show();
				}
			}
		});
		dialog.setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
			}
		});
		dialog.show();
	}

	/**
	 * The flag marks that one back press has already shown the warning. Clicks on buttons such as
	 * Save, Clear, Voice, Size and Share, and returning to page 0, clear it again.
	 */
	private void setBackFlag() {
		mBackFlag = true;
	}

	private void resetBackFlag() {
		mBackFlag = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results from the voice request with RESULT_OK are handled. Every result, handled or
		// not, is still passed to the base class at the end.
		if (requestCode == REQUEST_CODE_RECOGNIZE_SPEECH) {
			if (resultCode == RESULT_OK) {
				StringBuilder builder = new StringBuilder();
				// Joins all returned candidates with no separator. The voice intent asks for at
				// most one, so usually there is a single string.
				ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				int size = results.size();
				for(int i = 0; i < size; i++) {
					builder.append(results.get(i));
				}

				String orgText = mEditMemo.getText().toString();
				String voiceText = builder.toString();

				// The recognized text is inserted at the cursor position.
				int position = mEditMemo.getSelectionStart();
				String before = "";
				String after = "";
				if(position != -1) {
					before = orgText.substring(0,position);
					after = orgText.substring(position, orgText.length());
				}

				// For the text "abcdef" with the cursor at 3 and the voice result "XY", the editor
				// becomes "abcXYdef" and the cursor moves to 5, just after the inserted text.
				String tmp = before + voiceText;
				mEditMemo.setText(tmp + after);
				mEditMemo.setSelection(tmp.length());
				// Voice input is saved and sent to the widget at once, without pressing Save.
				onMemoChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		// The first back press only shows a warning toast and consumes the key. A second press
		// with the flag still set goes to the base handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && !mBackFlag){
			setBackFlag();
			Toast.makeText(getApplicationContext(), R.string.back_key_comment, Toast.LENGTH_SHORT).show();
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	//---------------------------
	// SoftKeyListener
	@Override
	public void onShown() {
		//キーボードが出ているときは、アイコンを非表示にする
		mImageIconLeft.setVisibility(View.INVISIBLE);
		// Hides both decorations while the keyboard is up. onHidden picks a new one once the
		// keyboard closes.
		mImageIconRight.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onHidden() {
		//キーボートが隠れたら、再度アイコンと保存ボタンの表示を更新する。
		updateMemoPageIconView();
		// Also refreshes the save button when the keyboard closes, so edits made with the keyboard
		// show as unsaved.
		updateSaveView();
	}
	
	//--------------------------------
	// OnClickListener
	@Override
	public void onClick(View v) {
		// A single dispatcher for the footer buttons and the four item rows, chosen by view id.
		int id = v.getId();
		if(id == R.id.LayoutSave){
			vibrate();
			resetBackFlag();
			InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Closes the keyboard before saving, so the Save toast and the button change are not
			// hidden behind it.
			mgr.hideSoftInputFromWindow(mEditMemo.getWindowToken(), 0);
			onMemoChanged();
			Toast.makeText(getApplicationContext(), getString(R.string.reflect_memo), Toast.LENGTH_SHORT).show();
			// After onMemoChanged the stored memo equals the editor text, so the button switches
			// to the saved image.
			updateSaveView();
		}else if(id == R.id.LayoutClear){
			vibrate();
			resetBackFlag();
			GarvivoDialog dialog = new GarvivoDialog(MainActivity.this);
			dialog.setTitle(R.string.footer_clear);
			dialog.setIcon(R.drawable.img_dust);
			dialog.setMessage(R.string.clear_confirm);
			dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					vibrate();
					// Clearing is saved straight away through onMemoChanged, so the stored memo
					// and the widget are emptied as well, not only the editor.
					mEditMemo.setText("");
					onMemoChanged();
					updateSaveView();
				}
			});
			dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					vibrate();
				}
			});
			dialog.show();
		}else if(id == R.id.LayoutVoice){
			vibrate();
			resetBackFlag();
			// With voice unlocked, the recognizer is started. Otherwise a purchase dialog offers
			// the unlock for MEMO_VOICE_NEED_POINT points.
			if (mGarvivoConfig.getEnableVoiceInput()) {
				try{
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(mEditMemo.getWindowToken(), 0);
					Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.input_speak));
					// Asks for a single result, which onActivityResult inserts at the cursor.
					intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
					startActivityForResult(intent, REQUEST_CODE_RECOGNIZE_SPEECH);
				}catch(ActivityNotFoundException e){
					Toast.makeText(this, getString(R.string.no_input_speak), Toast.LENGTH_LONG).show();
				}
			}
			else {
				GarvivoDialog dialog = new GarvivoDialog(this);
				View view = mInflater.inflate(R.layout.dialog_get_memo_item, null);
				TextView textGetMemoItem = (TextView)view.findViewById(R.id.TextGetMemoItem);
				int thumbId;
				textGetMemoItem.setText(String.format(getString(R.string.dialog_voice_input_desc), MEMO_VOICE_NEED_POINT, RewardHelper.getPoint()));
				ImageView imageThumb = (ImageView)view.findViewById(R.id.ImageThumb);
				if(Util.isJapan()){
					thumbId = R.drawable.img_item_voice;
				}
				else{
					thumbId = R.drawable.img_item_voice_en;
				}
				imageThumb.setImageResource(thumbId);
				dialog.setTitle(R.string.dialog_voice_input_title);
				dialog.setView(view);
				dialog.setBodyBg(Color.WHITE);
				dialog.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						vibrate();
						int point = RewardHelper.getPoint();
						// The balance is read again when OK is pressed, not when the dialog
						// opened, so a grant received in between counts.
						if (point >= MEMO_VOICE_NEED_POINT) {
							RewardHelper.setPoint(point - MEMO_VOICE_NEED_POINT);
							mGarvivoConfig.setEnableVoiceInput(true);
							updatePointView();
							showCongratulationDialog(thumbId);
						}
						else {
							showShortPointDialog();
						}
					}
				});
				dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						vibrate();
					}
				});
				dialog.show();
			}
		}else if(id == R.id.LayoutMenu){
			vibrate();
			showPopupWindow();
		}else if (id == R.id.LayoutMark) {
			vibrate();
			// Each of the four style items opens its chooser only for a real widget id. With id 0,
			// the set-widget dialog explains that a widget is needed.
			if (mAppWidgetId != 0) {
				showMarkChoiceDialog();
			} else {
				showSetWidgetDialog();
			}
		}else if (id == R.id.LayoutBack) {
			vibrate();
			if (mAppWidgetId != 0) {
				showBackChoiceDialog();
			} else {
				showSetWidgetDialog();
			}
		}else if (id == R.id.LayoutIcon) {
			vibrate();
			if (mAppWidgetId != 0) {
				showIconChoiceDialog();
			} else {
				showSetWidgetDialog();
			}
		}else if (id == R.id.LayoutPosi) {
			vibrate();
			if (mAppWidgetId != 0) {
				showPosiChoiceDialog();
			} else {
				showSetWidgetDialog();
			}
		}

	}

	@Override
	public void onPageChanged(int page) {
		// Keeps the page indicator in step with the pager before any views are faded.
		mPageControl.updatePage(page);

		// Page 0 makes the editor usable again after onScrollStart disabled it, and gives it
		// focus.
		if (page == 0) {
			resetBackFlag();
			mEditMemo.setEnabled(true);
			mEditMemo.setFocusable(true);
			mEditMemo.setFocusableInTouchMode(true);
			mEditMemo.requestFocus();

			// Each view fades only when its visibility actually changes, so repeated callbacks for
			// the same page do not replay the animation.
			if (mImageMemoLogo.getVisibility() != View.VISIBLE) {
				mImageMemoLogo.startAnimation(mFadeInAnimation);
				mImageMemoLogo.setVisibility(View.VISIBLE);
			}
			if (mLayoutButtonsLeft.getVisibility() != View.VISIBLE) {
				mLayoutButtonsLeft.startAnimation(mFadeInAnimation);
				mLayoutButtonsLeft.setVisibility(View.VISIBLE);
			}
			if (mTextLimit.getVisibility() != View.VISIBLE) {
				mTextLimit.startAnimation(mFadeInAnimation);
				mTextLimit.setVisibility(View.VISIBLE);
			}
		}
		else {
			if (mImageMemoLogo.getVisibility() != View.INVISIBLE) {
				mImageMemoLogo.startAnimation(mFadeOutAnimation);
				mImageMemoLogo.setVisibility(View.INVISIBLE);
			}
			if (mLayoutButtonsLeft.getVisibility() != View.INVISIBLE) {
				mLayoutButtonsLeft.startAnimation(mFadeOutAnimation);
				mLayoutButtonsLeft.setVisibility(View.INVISIBLE);
			}
			if (mTextLimit.getVisibility() != View.INVISIBLE) {
				mTextLimit.startAnimation(mFadeOutAnimation);
				mTextLimit.setVisibility(View.INVISIBLE);
			}
		}
		
		// The widget logo shows only on page 1 and the info logo only on page 2, so exactly one
		// page logo is visible at a time.
		if (page == 1) {
			if (mImageWidgetLogo.getVisibility() != View.VISIBLE) {
				mImageWidgetLogo.startAnimation(mFadeInAnimation);
				mImageWidgetLogo.setVisibility(View.VISIBLE);
			}
		}
		else {
			if (mImageWidgetLogo.getVisibility() != View.INVISIBLE) {
				mImageWidgetLogo.startAnimation(mFadeOutAnimation);
				mImageWidgetLogo.setVisibility(View.INVISIBLE);
			}
		}

		if (page == 2) {
			if (mImageInfoLogo.getVisibility() != View.VISIBLE) {
				mImageInfoLogo.startAnimation(mFadeInAnimation);
				mImageInfoLogo.setVisibility(View.VISIBLE);
			}
		}
		else {
			if (mImageInfoLogo.getVisibility() != View.INVISIBLE) {
				mImageInfoLogo.startAnimation(mFadeOutAnimation);
				mImageInfoLogo.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onPageNotChanged(int page) {
		// A drag that settles back on page 0 restores the editor that onScrollStart disabled.
		if (page == 0) {
			mEditMemo.setEnabled(true);
			mEditMemo.setFocusable(true);
			mEditMemo.setFocusableInTouchMode(true);
			mEditMemo.requestFocus();
		}
	}

	@Override
	public void onScrollStart(int currentPage) {
		// Starting a scroll from page 0 disables the editor and hides the keyboard, so typing
		// cannot continue while the page moves.
		if (currentPage == 0) {
			mEditMemo.setEnabled(false);
			mEditMemo.setFocusable(false);
			InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(mEditMemo.getWindowToken(), 0);
		}
	}

	/**
	 * AppWidgetProviderに対してIntentを送信します。
	 * Widgetのアップデートを促します。
	 */
	private void sendIntentToWidgetProvider() {
		// Does nothing for id 0. Otherwise it sends the "action_pref_changed" action with the
		// widget id as an extra to PesoWidgetProvider.
		if (mAppWidgetId != 0) {
			Intent updateIntent = new Intent(this, PesoWidgetProvider.class);
			updateIntent.setAction("action_pref_changed");
			updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			sendBroadcast(updateIntent);
		}
	}

	//---利用不可系---

	/**
	 * [利用不可]Widget設定を促すダイアログを表示します。
	 */
	private void showSetWidgetDialog() {
		// Shown when a style item is tapped without a widget id. Its only button closes it.
		View v = mInflater.inflate(R.layout.dialog_set_widget, null);
		GarvivoDialog dialog = new GarvivoDialog(this);
		dialog.setTitle(R.string.menu_of_widgets);
		dialog.setView(v);
		dialog.setPositiveButton(R.string.back, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
			}
		});
		dialog.show();
	}

	/**
	 * [設定]メモ用のマークを選択させるダイアログを表示します。
	 */
	private void showMarkChoiceDialog() {
		// The current mark is shown in the preview. The preview tag starts at -1, meaning no new
		// choice yet.
		int mark = mGarvivoConfig.getMemoMark(mAppWidgetId);
		//---
		View v = mInflater.inflate(R.layout.dialog_choice_mark, null);
		final ImageView imagePreview = (ImageView)v.findViewById(R.id.ImagePreview);
		imagePreview.setTag(-1);
		if(Util.isJapan()){
			imagePreview.setImageResource(Config.MEMO_MARK_THUMB_JA[mark]);	
		}
		else{
			imagePreview.setImageResource(Config.MEMO_MARK_THUMB_EN[mark]);	
		}

		// Holds the 19 mark cells in order. Each cell's position here is the mark index used in
		// Config and PointUtils.
		final ImageView images[] = {
			(ImageView)v.findViewById(R.id.ImageMark01),
			(ImageView)v.findViewById(R.id.ImageMark02),
			(ImageView)v.findViewById(R.id.ImageMark03),
			(ImageView)v.findViewById(R.id.ImageMark04),
			(ImageView)v.findViewById(R.id.ImageMark05),
			(ImageView)v.findViewById(R.id.ImageMark06),
			(ImageView)v.findViewById(R.id.ImageMark07),
			(ImageView)v.findViewById(R.id.ImageMark08),
			(ImageView)v.findViewById(R.id.ImageMark09),
			(ImageView)v.findViewById(R.id.ImageMark10),
			(ImageView)v.findViewById(R.id.ImageMark11),
			(ImageView)v.findViewById(R.id.ImageMark12),
			(ImageView)v.findViewById(R.id.ImageMark13),
			(ImageView)v.findViewById(R.id.ImageMark14),
			(ImageView)v.findViewById(R.id.ImageMark15),
			(ImageView)v.findViewById(R.id.ImageMark16),
			(ImageView)v.findViewById(R.id.ImageMark17),
			(ImageView)v.findViewById(R.id.ImageMark18),
			(ImageView)v.findViewById(R.id.ImageMark19),
		};

		// A single listener serves all the cells and reads the cell's index from its tag. Unlocked
		// marks update the preview and its tag. Locked marks lead to a purchase dialog when the
		// balance covers MEMO_ITEM_NEED_POINT, and to the reward dialog when it does not.
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
				int index = (Integer) v.getTag();
				if (PointUtils.isEnableMark(index)) {
					if(Util.isJapan()){
						imagePreview.setImageResource(Config.MEMO_MARK_THUMB_JA[index]);		
					}
					else{
						imagePreview.setImageResource(Config.MEMO_MARK_THUMB_EN[index]);		
					}
					imagePreview.setTag(index);
				}
				else {
					// The balance is captured here and used when the purchase is confirmed. With
					// 10 points, confirming stores 6.
					final int point = RewardHelper.getPoint();
					if (point >= MEMO_ITEM_NEED_POINT) {
						GarvivoDialog dialog = new GarvivoDialog(MainActivity.this);
						View view = mInflater.inflate(R.layout.dialog_get_memo_item, null);
						TextView textGetMemoItem = (TextView)view.findViewById(R.id.TextGetMemoItem);
						textGetMemoItem.setText(String.format(getString(R.string.point_get_memo_mark), MEMO_ITEM_NEED_POINT, RewardHelper.getPoint()));
						ImageView imageThumb = (ImageView)view.findViewById(R.id.ImageThumb);
						if(Util.isJapan()){
							imageThumb.setImageResource(Config.MEMO_MARK_THUMB_KEY_JA[index]);		
						}
						else{
							imageThumb.setImageResource(Config.MEMO_MARK_THUMB_KEY_EN[index]);		
						}
						dialog.setTitle(R.string.point_get_memo_mark_title);
						dialog.setView(view);
						dialog.setBodyBg(Color.WHITE);
						dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								vibrate();
								// Charges the points, records the unlock in PointUtils, and swaps
								// the cell's lock image for the real mark. The preview is left as
								// it was, so the mark still has to be tapped again to select it.
								RewardHelper.setPoint(point - MEMO_ITEM_NEED_POINT);
								//PointUtilでフラグを更新
								PointUtils.setEnableMark(getApplicationContext(), index, true);
								updatePointView();
								if(Util.isJapan()){
									((ImageView)v).setImageResource(Config.MEMO_MARK_THUMB_JA[index]);		
								}
								else{
									((ImageView)v).setImageResource(Config.MEMO_MARK_THUMB_EN[index]);		
								}
								if(Util.isJapan()){
									showCongratulationDialog(Config.MEMO_MARK_THUMB_JA[index]);		
								}
								else{
									showCongratulationDialog(Config.MEMO_MARK_THUMB_EN[index]);		
								}
							}
						});
						dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								vibrate();
							}
						});
						dialog.show();
					}
					else {
						// Shows the reward dialog with the required points, here 4.
						showRewardDialog(MEMO_ITEM_NEED_POINT);
					}
				}
			}
		};

		//解除済みのマークは画像、未解除は鍵の画像を表示
		if(Util.isJapan()){
			// Tags are set before any click can happen, because the listener reads the index from
			// the tag. Unlocked marks show their image and locked ones show the key image.
			for (int i = 0; i < 19; i ++) {
				images[i].setTag(Integer.valueOf(i));
				images[i].setOnClickListener(listener);
				if	(PointUtils.isEnableMark(i)){
					images[i].setImageResource(Config.MEMO_MARK_THUMB_JA[i]);

				}
				else{
					images[i].setImageResource(Config.MEMO_MARK_THUMB_KEY_JA[i]);
				}
			}
		}
		else{
			for (int i = 0; i < 19; i ++) {
				images[i].setTag(Integer.valueOf(i));
				images[i].setOnClickListener(listener);
				if	(PointUtils.isEnableMark(i)){
					images[i].setImageResource(Config.MEMO_MARK_THUMB_EN[i]);

				}
				else{
					images[i].setImageResource(Config.MEMO_MARK_THUMB_KEY_EN[i]);
				}
			}
		}

		//---
		GarvivoDialog dialog = new GarvivoDialog(this);
		dialog.setTitle(R.string.item_mark);
		dialog.setBodyBg(Color.WHITE);
		dialog.setView(v);
		dialog.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				// A tag of -1 means no mark was picked, so OK leaves the stored setting and the
				// widget unchanged.
				int index = (Integer) imagePreview.getTag();
				if (index != -1) {
					mGarvivoConfig.setMemoMark(mAppWidgetId, index);
					updateMemoMarkView();
					sendIntentToWidgetProvider();
				}
			}
		});
		dialog.setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
			}
		});
		dialog.show();
	}

	/**
	 * [設定]メモ用のバックグランドを選択させるダイアログを表示します。
	 */
	private void showBackChoiceDialog() {

		int back = mGarvivoConfig.getMemoBack(mAppWidgetId);
		//---
		View v = mInflater.inflate(R.layout.dialog_choice_back, null);
		final ImageView imagePreview = (ImageView)v.findViewById(R.id.ImagePreview);
		imagePreview.setImageResource(Config.MEMO_BACK_THUMB[back]);
		// The background chooser works like the mark chooser: the tag starts at -1, locked items
		// cost MEMO_ITEM_NEED_POINT, and OK stores only a real pick.
		imagePreview.setTag(-1);

		// Holds the 14 background cells. Each cell's position here is its background index.
		final ImageView images[] = {
			(ImageView)v.findViewById(R.id.ImageBack01),
			(ImageView)v.findViewById(R.id.ImageBack02),
			(ImageView)v.findViewById(R.id.ImageBack03),
			(ImageView)v.findViewById(R.id.ImageBack04),
			(ImageView)v.findViewById(R.id.ImageBack05),
			(ImageView)v.findViewById(R.id.ImageBack06),
			(ImageView)v.findViewById(R.id.ImageBack07),
			(ImageView)v.findViewById(R.id.ImageBack08),
			(ImageView)v.findViewById(R.id.ImageBack09),
			(ImageView)v.findViewById(R.id.ImageBack10),
			(ImageView)v.findViewById(R.id.ImageBack11),
			(ImageView)v.findViewById(R.id.ImageBack12),
			(ImageView)v.findViewById(R.id.ImageBack13),
			(ImageView)v.findViewById(R.id.ImageBack14),
		};

		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
				int index = (Integer) v.getTag();
				// An unlocked background is only previewed here. It is stored and sent to the
				// widget when OK is pressed.
				if (PointUtils.isEnableBack(index)) {
					imagePreview.setImageResource(Config.MEMO_BACK_THUMB[index]);
					imagePreview.setTag(index);
				}
				else {
					final int point = RewardHelper.getPoint();
					if (point >= MEMO_ITEM_NEED_POINT) {
						GarvivoDialog dialog = new GarvivoDialog(MainActivity.this);
						View view = mInflater.inflate(R.layout.dialog_get_memo_item, null);
						TextView textGetMemoItem = (TextView)view.findViewById(R.id.TextGetMemoItem);
						textGetMemoItem.setText(String.format(getString(R.string.point_get_memo_back), MEMO_ITEM_NEED_POINT, RewardHelper.getPoint()));
						ImageView imageThumb = (ImageView)view.findViewById(R.id.ImageThumb);
						imageThumb.setImageResource(Config.MEMO_BACK_THUMB_KEY[index]);
						dialog.setTitle(R.string.point_get_memo_back_title);
						dialog.setView(view);
						dialog.setBodyBg(Color.WHITE);
						dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								vibrate();
								// Charges the points, records the unlock, and shows the real
								// background in place of the lock image on the tapped cell.
								RewardHelper.setPoint(point - MEMO_ITEM_NEED_POINT);
								PointUtils.setEnableBack(getApplicationContext(), index, true);
								updatePointView();
								((ImageView)v).setImageResource(Config.MEMO_BACK_THUMB[index]);
								showCongratulationDialog(Config.MEMO_BACK_THUMB[index]);
							}
						});
						dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								vibrate();
							}
						});
						dialog.show();
					}
					else {
						showRewardDialog(MEMO_ITEM_NEED_POINT);
					}
				}
			}
		};
		
		//鍵の画像が解除済みかチェック
		for (int i = 0; i < 14; i ++) {
			// The loop bound of 14 matches the cell array. Each tag carries the index the listener
			// needs.
			images[i].setTag(Integer.valueOf(i));
			images[i].setOnClickListener(listener);
			if	(PointUtils.isEnableBack(i)){
				images[i].setImageResource(Config.MEMO_BACK_THUMB[i]);
			}
			else{
				images[i].setImageResource(Config.MEMO_BACK_THUMB_KEY[i]);
			}
		}

		//---
		GarvivoDialog dialog = new GarvivoDialog(this);
		dialog.setTitle(R.string.item_back);
		dialog.setBodyBg(Color.WHITE);
		dialog.setView(v);
		dialog.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				int index = (Integer) imagePreview.getTag();
				if (index != -1) {
					// Saves the chosen background, refreshes the item thumbnail and notifies the
					// widget.
					mGarvivoConfig.setMemoBack(mAppWidgetId, index);
					updateMemoBackView();
					sendIntentToWidgetProvider();
				}
			}
		});
		dialog.setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
			}
		});
		dialog.show();
	}

	/**
	 * [設定]メモ用のアイコンを選択させるダイアログを表示します。
	 */
	private void showIconChoiceDialog() {
		int icon = mGarvivoConfig.getMemoIcon(mAppWidgetId);
		//---
		View v = mInflater.inflate(R.layout.dialog_choice_icon, null);
		final ImageView imagePreview = (ImageView)v.findViewById(R.id.ImagePreview);
		imagePreview.setImageResource(Config.MEMO_ICON_THUMB[icon]);
		// The icon chooser has 20 cells. Locked icons cost MEMO_ITEM_NEED_POINT each, and a -1 tag
		// means no pick.
		imagePreview.setTag(-1);

		final ImageView images[] = {
			(ImageView)v.findViewById(R.id.ImageIcon01),
			(ImageView)v.findViewById(R.id.ImageIcon02),
			(ImageView)v.findViewById(R.id.ImageIcon03),
			(ImageView)v.findViewById(R.id.ImageIcon04),
			(ImageView)v.findViewById(R.id.ImageIcon05),
			(ImageView)v.findViewById(R.id.ImageIcon06),
			(ImageView)v.findViewById(R.id.ImageIcon07),
			(ImageView)v.findViewById(R.id.ImageIcon08),
			(ImageView)v.findViewById(R.id.ImageIcon09),
			(ImageView)v.findViewById(R.id.ImageIcon10),
			(ImageView)v.findViewById(R.id.ImageIcon11),
			(ImageView)v.findViewById(R.id.ImageIcon12),
			(ImageView)v.findViewById(R.id.ImageIcon13),
			(ImageView)v.findViewById(R.id.ImageIcon14),
			(ImageView)v.findViewById(R.id.ImageIcon15),
			(ImageView)v.findViewById(R.id.ImageIcon16),
			(ImageView)v.findViewById(R.id.ImageIcon17),
			(ImageView)v.findViewById(R.id.ImageIcon18),
			(ImageView)v.findViewById(R.id.ImageIcon19),
			(ImageView)v.findViewById(R.id.ImageIcon20),
		};

		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
				int index = (Integer) v.getTag();
				if (PointUtils.isEnableIcon(index)) {
					imagePreview.setImageResource(Config.MEMO_ICON_THUMB[index]);
					imagePreview.setTag(index);
				}
				else {
					final int point = RewardHelper.getPoint();
					if (point >= MEMO_ITEM_NEED_POINT) {
						GarvivoDialog dialog = new GarvivoDialog(MainActivity.this);
						View view = mInflater.inflate(R.layout.dialog_get_memo_item, null);
						TextView textGetMemoItem = (TextView)view.findViewById(R.id.TextGetMemoItem);
						textGetMemoItem.setText(String.format(getString(R.string.point_get_memo_icon), MEMO_ITEM_NEED_POINT, RewardHelper.getPoint()));
						ImageView imageThumb = (ImageView)view.findViewById(R.id.ImageThumb);
						imageThumb.setImageResource(Config.MEMO_ICON_THUMB_KEY[index]);
						dialog.setTitle(R.string.point_get_memo_icon_title);
						dialog.setView(view);
						dialog.setBodyBg(Color.WHITE);
						dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								vibrate();
								// Charges the points and records the icon unlock.
								// PointUtils.getRandomAvailableIconIndex may then also pick this
								// icon for the memo page decoration.
								RewardHelper.setPoint(point - MEMO_ITEM_NEED_POINT);
								PointUtils.setEnableIcon(getApplicationContext(), index, true);
								updatePointView();
								((ImageView)v).setImageResource(Config.MEMO_ICON_THUMB[index]);
								showCongratulationDialog(Config.MEMO_ICON_THUMB[index]);
							}
						});
						dialog.setNegativeButton(R.string.no, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								vibrate();
							}
						});
						dialog.show();
					}
					else {
						showRewardDialog(MEMO_ITEM_NEED_POINT);
					}
				}
			}
		};

		// The loop bound of 20 matches the icon cell array. Unlocked icons show their image and
		// locked ones show the key image.
		for (int i = 0; i < 20; i ++) {
			images[i].setTag(Integer.valueOf(i));
			images[i].setOnClickListener(listener);
			if	(PointUtils.isEnableIcon(i)){
				images[i].setImageResource(Config.MEMO_ICON_THUMB[i]);
			}
			else{
				images[i].setImageResource(Config.MEMO_ICON_THUMB_KEY[i]);
			}
		}
		//---
		GarvivoDialog dialog = new GarvivoDialog(this);
		dialog.setTitle(R.string.item_icon);
		dialog.setBodyBg(Color.WHITE);
		dialog.setView(v);
		dialog.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				int index = (Integer) imagePreview.getTag();
				if (index != -1) {
					mGarvivoConfig.setMemoIcon(mAppWidgetId, index);
					// updateMemoIconView also re-rolls the memo page decoration after the new icon
					// is stored.
					updateMemoIconView();
					sendIntentToWidgetProvider();
				}
			}
		});
		dialog.setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
			}
		});
		dialog.show();
	}

	/**
	 * [設定]表示位置を選択させるダイアログを表示します。
	 */
	private void showPosiChoiceDialog() {
		// A stored position of 0 checks the right radio, and any other value checks the left one.
		int position = mGarvivoConfig.getMemoPosi(mAppWidgetId);
		//---
		LinearLayout layout = (LinearLayout)mInflater.inflate(R.layout.dialog_position, null);
		final RadioGroup radioGroup = (RadioGroup)layout.findViewById(R.id.RadioGroup01);
		if(position == 0){
			radioGroup.check(R.id.RadioRight);
		}
		else{
			radioGroup.check(R.id.RadioLeft);
		}

		// The radio listeners only vibrate. The choice is read from the group when OK is pressed.
		layout.findViewById(R.id.RadioRight).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
			}
		});
		layout.findViewById(R.id.RadioLeft).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
			}
		});

		GarvivoDialog dialog = new GarvivoDialog(this);
		dialog.setTitle(R.string.item_position);
		dialog.setView(layout);
		dialog.setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
				// Right is stored as 0 and left as 1. Unlike the other choosers, OK always writes
				// and notifies, even when nothing changed.
				if (radioGroup.getCheckedRadioButtonId() == R.id.RadioRight) {
					mGarvivoConfig.setMemoPosi(mAppWidgetId, 0);
				}
				else {
					mGarvivoConfig.setMemoPosi(mAppWidgetId, 1);
				}
				updateMemoPosiView();
				sendIntentToWidgetProvider();
			}
		});
		dialog.setNegativeButton(R.string.dialog_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
			}
		});
		dialog.show();
	}

	/**
	 * [フリーポイント]ダイアログを表示します。
	 * 引数にはポイントを指定します。表示のみに利用されます。
	 * @param needPoint 点数
	 */
	private void showRewardDialog(int needPoint) {

		// The needPoint argument is only displayed. This dialog never charges or checks points.
		View v = mInflater.inflate(R.layout.dialog_reward, null);
		TextView textNeedPoint = (TextView) v.findViewById(R.id.TextNeedPoint);
		TextView textCurrentPoint = (TextView) v.findViewById(R.id.TextCurrentPoint);

		// A value of -1 hides the required-points line, as the free-point buttons pass it. Other
		// values show it, such as 4 from the item choosers.
		if (needPoint == -1) {
			textNeedPoint.setVisibility(View.GONE);
		}
		else {
			textNeedPoint.setText(String.format(getString(R.string.point_need), needPoint));
		}

		// Shows the balance as it stood when the dialog opened. It is not refreshed while the
		// dialog stays open.
		int point = RewardHelper.getPoint();
		textCurrentPoint.setText(String.format(getString(R.string.point_current), point));

		ImageButton buttonGetPoint1 = (ImageButton)v.findViewById(R.id.ButtonGetPoint1);
		ImageButton buttonGetPoint2 = (ImageButton)v.findViewById(R.id.ButtonGetPoint2);
		
		if(Util.isJapan()){
			buttonGetPoint1.setBackgroundResource(R.drawable.btn_get_point1_selector);
			buttonGetPoint2.setBackgroundResource(R.drawable.btn_get_point2_selector);
		}
		else{
			buttonGetPoint1.setBackgroundResource(R.drawable.btn_get_point1_en_selector);
			buttonGetPoint2.setBackgroundResource(R.drawable.btn_get_point2_en_selector);
		}
		
		GarvivoDialog dialog = new GarvivoDialog(this);
		dialog.setTitle(R.string.point_get_free);
		dialog.setView(v);
		dialog.setPositiveButton(R.string.back, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrate();
			}
		});
		dialog.show();

		// The listeners are attached after show, and they close the dialog themselves after
		// opening one of the two point offers.
		buttonGetPoint1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
				RewardHelper.openMetaps(MainActivity.this);
				dialog.cancel();
			}
		});
		buttonGetPoint2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate();
				RewardHelper.openSponsorPay(MainActivity.this);
				dialog.cancel();
			}
		});
	}

	@Override
	public void onGetPoint(final int point) {
		// Runs the toast and the point refresh through PesoWorker after a 100 ms delay. The toast
		// reports the number of points granted, formatted through R.string.metaps_get_point.
		PesoWorker.postDelayed(new PesoWorker.OnTimerListener() {
			@Override
			public void onTime() {
				String message = String.format(getString(R.string.metaps_get_point), point);
				Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
				updatePointView();
			}
		}, 100);
	}
}
