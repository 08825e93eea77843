package jp.maru.mrd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the icon-ad SDK's loader, an ad service that is not rebuilt here: loading fills its
 * cells with a placeholder icon and reaches no server.
 */
public class IconLoader<T> {

    private final List<IconCell> mCells = new ArrayList<IconCell>();
    private boolean mLoading;

    public IconLoader(String mediaCode, Context context) {
    }

    public void setRefreshInterval(int seconds) {
    }

    public void startLoading() {
        mLoading = true;
        for (IconCell cell : mCells) {
            cell.showIcon();
        }
    }

    public void stopLoading() {
        mLoading = false;
    }

    public boolean isLoading() {
        return mLoading;
    }

    void addCell(IconCell cell) {
        mCells.add(cell);
    }
}
