package org.garvivo.android.samuraimemonew;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that tells its listener when the soft keyboard opens or closes, judged from a change
 * of its own height at an unchanged width: it shrinks when the keyboard opens and grows back when
 * it closes.
 */
public class SoftKeyEventRelativeLayout extends RelativeLayout {

    public interface SoftKeyListener {
        public void onShown();
        public void onHidden();
    }

    private SoftKeyListener mListener;

    public SoftKeyEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(SoftKeyListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (oldh 0) and a change of width, such as a rotation, are not the keyboard.
        if (mListener == null || oldh == 0 || w != oldw) {
            return;
        }
        if (h < oldh) {
            mListener.onShown();
        } else if (h > oldh) {
            mListener.onHidden();
        }
    }
}
