/*
 * Callbacks from PageHorizontalScrollView, each given a page index.
 */
package org.garvivo.android.samuraimemonew;

/* スクリープページが切り替わったときに通知 */
public interface PageHorizontalScrollViewListener {
	public void onScrollStart(int index);
	public void onPageChanged(int index);
	public void onPageNotChanged(int index);
}
