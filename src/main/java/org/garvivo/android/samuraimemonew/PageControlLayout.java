/*
 * Draws a centred horizontal row of page indicator images and marks one of them as the current
 * page. setResourceId must come before setPageCount, because each indicator gets the unselected
 * image at the moment it is added. updatePage then swaps the images of the old and the new current
 * page.
 */
package org.garvivo.android.samuraimemonew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PageControlLayout extends LinearLayout {

	private int mSelectResourceId;
	private int mUnselectResourceId;
	
	private int mCurrentPage = 0;
		
	public PageControlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);		
	}
	
	public void setResourceId(int selectedResourceId, int unSelectedResourceId) {
		mSelectResourceId = selectedResourceId;
		mUnselectResourceId = unSelectedResourceId;
	}
	
	public void setPageCount(int count) {
		
		int currentCount = getChildCount();
		
		// Only the difference is added or removed, so existing indicators keep their images.
		if (count > currentCount) {
			int addCount = count - currentCount;
			
			for (int i = 0 ; i < addCount; i++) {
				ImageView imageView = new ImageView(getContext());
				imageView.setImageResource(mUnselectResourceId);
				
				addView(imageView);
			}
		}
		else if (count < currentCount) {
			int deleteCount = currentCount - count;

			// Surplus indicators are removed from the end, and a current page past them moves to
			// the new last page.
			removeViews(count, deleteCount);
			if (mCurrentPage >= count) {
				mCurrentPage = count - 1;
			}
		}
		
	}
	
	/**
	 * The old page is reset before the new one is set, so calling this with the current page
	 * leaves that page selected; page must be a valid child index.
	 */
	public void updatePage(int page) {
		
		// 現在のページの表示を直す
		ImageView unselectPage = (ImageView)getChildAt(mCurrentPage);
		unselectPage.setImageResource(mUnselectResourceId);
		
		ImageView selectPage = (ImageView)getChildAt(page);
		selectPage.setImageResource(mSelectResourceId);
		
		mCurrentPage = page;
	}
	
	public int getCurrentPage() {
		return mCurrentPage;
	}
}
