/*
 * Base activity holding helpers shared by its subclasses: an inflater set in onCreate, a short
 * vibration gated by the config setting, and two GarvivoDialog builders whose buttons vibrate when
 * tapped. It also reports long presses of the menu key as handled.
 */
package org.garvivo.android.samuraimemonew;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

public class PesoBaseActivity extends Activity {

    protected LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // showCongratulationDialog uses this inflater, so a subclass must call super.onCreate
        // before it shows that dialog.
        mInflater = getLayoutInflater();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	boolean handled = super.onKeyDown(keyCode, event);

    	if (keyCode == KeyEvent.KEYCODE_MENU) {
    		// A long press of the menu key is reported as handled whatever the superclass
    		// returned.
    		if (event.isLongPress()) {
    			handled = true;
    		}
    	}

    	return  handled;
    }

    protected void vibrate() {
        GarvivoConfig config = GarvivoConfig.getInstance();
        // Vibrates for 25 ms only when the vibration setting is on, and otherwise does nothing.
        if (config.getEnableVibration() == true) {
            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(25);
        }
    }

    protected void showShortPointDialog() {
        GarvivoDialog dialog = new GarvivoDialog(this);
        dialog.setTitle(R.string.dialog_short_point_title);
        dialog.setMessage(R.string.dialog_short_point_desc);
        dialog.setPositiveButton(R.string.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrate();
            }
        });
        dialog.show();
    }

    protected void showCongratulationDialog(int imgRes) {

        GarvivoDialog dialog = new GarvivoDialog(this);

        // The view is inflated without a parent and becomes the dialog's body, showing imgRes as
        // its image.
        View view = mInflater.inflate(R.layout.dialog_congratulation, null);

        ImageView imageThumb = (ImageView)view.findViewById(R.id.ImageThumb);
        imageThumb.setImageResource(imgRes);

        dialog.setTitle(R.string.congratulation);
        dialog.setView(view);
        dialog.setBodyBg(Color.WHITE);
        dialog.setPositiveButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrate();
            }
        });
        dialog.show();
    }
}
