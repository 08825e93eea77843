package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the icon-ad SDK's cell, an ad service that is not rebuilt here: a loaded cell shows
 * a plain placeholder icon titled AD.
 */
public class IconCell extends TextView {

    public IconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addToIconLoader(IconLoader<?> loader) {
        loader.addCell(this);
    }

    public void setTitleColor(int color) {
        setTextColor(color);
    }

    void showIcon() {
        setText("AD");
        setPadding(24, 12, 24, 12);
        setBackgroundColor(0xff546e7a);
    }
}
