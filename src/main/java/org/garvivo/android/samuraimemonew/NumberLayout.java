/*
 * Displays a number of up to seven digits as a row of digit images. The constructor inflates
 * number_layout, sets the point image and binds the seven slot ImageViews. set pads the number's
 * text on the left with "-" to seven characters, hides each slot holding "-" and shows the
 * matching digit image in the rest.
 */
package org.garvivo.android.samuraimemonew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class NumberLayout extends LinearLayout {

    private static final int SIZE = 7;

    public static int[] NUMBER = new int[] {
        R.drawable.img_point_0,
        R.drawable.img_point_1,
        R.drawable.img_point_2,
        R.drawable.img_point_3,
        R.drawable.img_point_4,
        R.drawable.img_point_5,
        R.drawable.img_point_6,
        R.drawable.img_point_7,
        R.drawable.img_point_8,
        R.drawable.img_point_9
    };

    /**
     * NUMBER_ID[i] is the view for character i of the padded text, so character 0 goes to Image07
     * and the last character to Image01.
     */
    public static int[] NUMBER_ID = new int[] {
            R.id.Image07, R.id.Image06, R.id.Image05, R.id.Image04, R.id.Image03, R.id.Image02, R.id.Image01
    };

    private ImageView[] mImageViews;

    public NumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.number_layout, null);
        this.addView(layout);

        ImageView point = (ImageView)layout.findViewById(R.id.ImagePoint);
        point.setImageResource(R.drawable.img_point_pts);

        mImageViews = new ImageView[SIZE];
        for (int i = 0; i < SIZE; i++) {
            mImageViews[i] = (ImageView)layout.findViewById(NUMBER_ID[i]);
        }

    }

    public void set(long number) {
        // Values above the seven-digit maximum are clamped, so the text of a non-negative number
        // never exceeds SIZE characters.
        if (number > 9999999) {
            number = 9999999;
        }

        // For 42 the padded text is "-----42": slots 0 to 4 are hidden, and slots 5 and 6 show
        // NUMBER[4] and NUMBER[2].
        String zeropadNum = zeropadEx(String.valueOf(number), SIZE);
        char[] nums = zeropadNum.toCharArray();

        for (int i = 0 ; i < SIZE; i++) {
            String n = String.valueOf(nums[i]);
            if ("-".equals(n)) {
                mImageViews[i].setVisibility(View.GONE);
            } else {
                mImageViews[i].setVisibility(View.VISIBLE);
                mImageViews[i].setImageResource(NUMBER[Integer.parseInt(n)]);
            }
        }
    }

    /**
     * Prepends one "-" per recursive call until num has at least limit characters, and text that
     * is already that long comes back unchanged.
     */
    public static String zeropadEx(String num, int limit) {
        if (num.length() < limit){
            return zeropadEx("-" + num, limit);
        }
        else {
            return num;
        }
    }
}
