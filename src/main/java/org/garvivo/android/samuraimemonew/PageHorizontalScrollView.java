/*
 * Pages through a row of views, each as wide as this view, with a finger drag followed by an
 * animated snap to a whole page. init must run before pages are added, because it sets up the
 * inner LinearLayout that holds them. While a finger is down the platform scroll view follows it.
 * On release this view picks a target page from position and velocity and starts mScroller, and
 * computeScroll moves the view with mScroller until it finishes.
 */
package org.garvivo.android.samuraimemonew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class PageHorizontalScrollView extends HorizontalScrollView{

	/**
	 * Holds the pages; it stays null until init runs.
	 */
	protected LinearLayout mPageHorizontalLayout = null;	

	
	/** 現在のページ */
	private int mPageIndex = 0;
	/** スクロールしたときのgetScrollX() */	
	private int mScrollToX = -1;
	/** スクロール中かどうか */
	private boolean mIsDuringSnap = false;

	/**
	 * FLING_LEFT means the finger moved right, toward the previous page, and FLING_RIGHT means the
	 * reverse.
	 */
	private static final int FLING_NO = 0;	
	private static final int FLING_RIGHT = 1;
	private static final int FLING_LEFT = 2;	

	private Scroller mScroller;	
	// フリックの速度がこれ以下であればスクロールしない	
	private int mMinimumFlingVelocity;
	// フリック速度の上限
	private int mMaximumFlingVelocity;

	// mListener.onPageChanged(getCurrentPage())時に引数として現在のpageをいれて呼び出す
	protected PageHorizontalScrollViewListener mListener;
	
	private float mLastMotionY;
	private int mTouchSlop;
	/**
	 * Copy of the first event of the current gesture; while it is non-null, onScrollStart has
	 * already fired. It is recycled and cleared on release.
	 */
	private MotionEvent mDownStart;
	
	// スクロール中という判定をするためにイベントを取得
	private VelocityTracker mVelocityTracker;
	
	public PageHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mScroller = new Scroller(context, new DecelerateInterpolator());	
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		mTouchSlop = configuration.getScaledTouchSlop();
	
		setSmoothScrollingEnabled(true);
		setHorizontalFadingEdgeEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
	}
	
	public void init() {
		// すでにviewが存在していればそのまま使う
		View view = getChildAt(0);
		// A child declared in the layout is reused and must then be a LinearLayout.
		if (view != null) {
			mPageHorizontalLayout = (LinearLayout)view;
		} else {
			mPageHorizontalLayout = new LinearLayout(getContext());
			mPageHorizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
			addView(mPageHorizontalLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		final int action = ev.getAction();

		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				
				mLastMotionY = ev.getY();
				break;

			case MotionEvent.ACTION_MOVE:
							
				final float y = ev.getY();
				final float yDiff = Math.abs(y - mLastMotionY);
										
				// Once the finger has moved vertically by at least the touch slop since the down
				// event, this view stops intercepting and leaves the gesture to its children.
				if (yDiff >= mTouchSlop) {
					return false;
				}
				break;
		}
 		
		return super.onInterceptTouchEvent(ev);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		boolean consumed = true;

		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		
		mVelocityTracker.addMovement(event);
		
		// スクロール開始
		final int action = event.getAction();		
		switch(action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// この中ではイベントは消費（自分）させない
				if (mDownStart == null) {
					// DOWN and MOVE both open a gesture, so onScrollStart fires once per gesture
					// even when the down event went to a child.
					mDownStart = MotionEvent.obtain(event);

					if (mListener != null) {
						mListener.onScrollStart(mPageIndex);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
		        final VelocityTracker velocityTracker = mVelocityTracker;
		        // The velocity is in pixels per second, capped at the platform maximum, and a
		        // positive x value means the finger moved right.
		        velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
		        int initialVelocity = (int) velocityTracker.getXVelocity(); // x方向の速度
		        if (mVelocityTracker != null) {
		        	mVelocityTracker.recycle();
		        	mVelocityTracker = null;
		        }		     
		        	
				if (Math.abs(initialVelocity) > mMinimumFlingVelocity) {
					// 指定した速度より速い場合、スクロール処理
					if (initialVelocity > 0) {
						scrollPageOnRelease(FLING_LEFT);				
					} else {
						scrollPageOnRelease(FLING_RIGHT);				
					}					
				} else {					
					scrollPageOnRelease(FLING_NO);				
				}

				if (mDownStart != null) {
					mDownStart.recycle();
				}
				mDownStart = null;				
				// Returning here skips the platform's own release handling, so only the snap
				// animation moves the view.
				return consumed;
		}
		
		//onTouchEventはScrollViewのonTouchの中でscrollToを呼び出しているようなのでそのまま処理
		consumed = super.onTouchEvent(event);

		return consumed;
		
	}
	
	
	@Override
	public void computeScroll() {
		
		// 独自スクロール処理中
		if (mIsDuringSnap) {
			
			if (mScroller.computeScrollOffset()) {
				scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
				// Asks for another frame, so computeScroll runs again until mScroller finishes.
				postInvalidate();
			}
			else {
				mIsDuringSnap = false;
			}
		}
		// 独自スクロール処理中でないときはsuperの処理を呼び出す
		else {
			super.computeScroll();
		}		
		
	}	

	/* 指を離した位置とフリック方向から移動先ページを決めてスクロール */
	private void scrollPageOnRelease(final int fling) {
		
		// With a width of 1000 on page 2 (pagePosition 2000), a release without a fling at scrollX
		// 2600 goes to page 3, at 1400 to page 1, and between those stays on page 2. A FLING_LEFT
		// release at 1800 goes to page 1, but at 2200 it snaps back to page 2.
		int orgPageIndex = mPageIndex;
		int pageWidth = getWidth();
		
		// 現在のページの位置
		int pagePosition = mPageIndex * pageWidth;
		int scrollX = getScrollX();

		// フリックしてなくてまたぎを判定する場合
		if (fling == FLING_NO) {
			int pageOffset = pageWidth / 2;
						
			// ページ移動
			if (scrollX >= pagePosition + pageOffset) {
				mPageIndex++;				
			}
			else if (scrollX <= pagePosition - pageOffset) {
				mPageIndex--;

			}			
			
		}
		// フリック時の移動判定
		else if (fling == FLING_LEFT) {
			// フリックしたけど今のページより前の位置なのでもう一個前に移動
			if (scrollX < pagePosition) {
				mPageIndex--;
			}
		}
		else if (fling == FLING_RIGHT) {
			// フリックしたけど今のページより後ろの位置なのでもう一個後に移動			
			if (scrollX > pagePosition) {
				mPageIndex++;
			}			
		}

		mScrollToX = mPageIndex * pageWidth;
		int duration = getSnapDuration(orgPageIndex, mPageIndex);
		snapTo(scrollX, mScrollToX, duration);
		
		if (mPageIndex != orgPageIndex) {
			// mListener is called without a null check, so a listener must be set before the first
			// release or scrollPage call.
			mListener.onPageChanged(mPageIndex);
		} else {
			mListener.onPageNotChanged(mPageIndex);
		}
	}
	
	public void scrollPage(int page) {
		
		if (mPageIndex != page) {
			int pageWidth = getWidth();
		
			mScrollToX = page * pageWidth;
			snapTo(getScrollX(), mScrollToX, getSnapDuration(mPageIndex, page));
			// mPageIndex changes at once, before the animation ends.
			mPageIndex = page;
			
			mListener.onPageChanged(mPageIndex);
		}		
	}
	
	public void setPage(int page) {
		// Jumps with no animation and no listener call; getWidth is 0 before layout, so the target
		// is then x 0.
		mPageIndex = page;
		int pageWidth = getWidth();
		
		mScrollToX = mPageIndex * pageWidth;
		scrollTo(mScrollToX, 0);		
	}	

	/* 指定されたX座標からスクロール開始 */
	private void snapTo(int scrollFromX, int scrollToX, int duration) {
		mIsDuringSnap = true;
		
		if (!mScroller.isFinished()){
			// Stopping an unfinished snap lets the new one start from scrollFromX.
			mScroller.abortAnimation();
		}
		
		int deltaX = scrollToX - scrollFromX;	
		mScroller.startScroll(scrollFromX, 0, deltaX, 0, duration);	
		invalidate();
	}

	
	protected int getSnapDuration(int fromPage, int toPage) {
		int delta = Math.abs(toPage - fromPage);
		// A move of 3 pages takes 400 ms, and snapping back to the same page still takes 100 ms.
		return delta * 100 + 100;
	}
	
	
	// page切り替えリスナー
	public void setOnPageScrollListener(PageHorizontalScrollViewListener listener) {
		mListener = listener;
	}	
	
	// ページを追加
	public void addPageView(View view) {
		mPageHorizontalLayout.addView(view);
	}
	
	public void addPageView(View view, LinearLayout.LayoutParams params) {
		mPageHorizontalLayout.addView(view, params);
	}
	
	// ページを削除
	public void removePageViewAt(int index) {
		mPageHorizontalLayout.removeViewAt(index);
	}

	// 複数ページを削除
	public void removePageViews(int start, int count) {
		mPageHorizontalLayout.removeViews(start, count);
	}
	
	// ページを全削除
	public void removePageAllView() {
		mPageHorizontalLayout.removeAllViews();
	}	
	
	// ページ数取得
	public int getPageCount() {
		return mPageHorizontalLayout.getChildCount();
	}

	// ページをインデックス指定で取得
	public View getPageViewAt(int index) {
		return mPageHorizontalLayout.getChildAt(index);
	}
	
	// 現在のページ
	public int getCurrentPage() {
		return mPageIndex;
	}
	
}
