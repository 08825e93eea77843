/*
 * Shows a dialog built from one fixed layout whose title, message, custom-view and button sections
 * appear only as their setters are called. The title, icon, message and view setters each reveal
 * their section and then call setDividerIfNeed. It shows the divider once the title bar and either
 * the message or the custom area are visible. The button setters reveal the button row and
 * recompute the side spacers. The positive and negative buttons cancel the dialog after running
 * their listener, but the neutral button does not. The int overloads resolve a string resource and
 * delegate to the String versions.
 */
package org.garvivo.android.samuraimemonew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GarvivoDialog extends Dialog {

    /**
     * The visibility of these sections is the state that setDividerIfNeed and setLayoutButtonSpace
     * read.
     */
    private LinearLayout mLayoutTitle = null;
    private LinearLayout mLayoutMessage = null;
    private FrameLayout mLayoutCustom = null;
    private LinearLayout mLayoutButton = null;

    private Button mButtonPositive = null;
    private Button mButtonNegative = null;
    private Button mButtonNeutral = null;

    /**
     * The content view is set here rather than in onCreate, so findViewById works in the setters
     * before the dialog is shown.
     */
    public GarvivoDialog(Context context) {
        super(context, R.style.GarvivoDialogTheme);
        setContentView(R.layout.garvivo_custom_dialog);
        mLayoutTitle = (LinearLayout)findViewById(R.id.LayoutTitle);
        mLayoutMessage = (LinearLayout)findViewById(R.id.LayoutMessage);
        mLayoutCustom = (FrameLayout)findViewById(R.id.LayoutCustom);
        mLayoutButton = (LinearLayout)findViewById(R.id.LayoutButton);
        mButtonPositive = (Button)findViewById(R.id.ButtonPositive);
        mButtonNegative = (Button)findViewById(R.id.ButtonNegative);
        mButtonNeutral = (Button)findViewById(R.id.ButtonNeutral);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTitle(int titleId) {
        // An unknown resource id makes getString throw Resources.NotFoundException.
        String textTitle = getContext().getResources().getString(titleId);
        setTitle(textTitle);
    }

    public void setTitle(String title) {
        TextView textTitle = (TextView)findViewById(R.id.TextTitle);
        textTitle.setText(title);
        mLayoutTitle.setVisibility(View.VISIBLE);
        // Checked after making the title visible, so the call order of setTitle and setMessage
        // does not matter for the divider.
        setDividerIfNeed();
    }

    public void setIcon(int icon) {
        ImageView imageIcon = (ImageView)findViewById(R.id.ImageIcon);
        imageIcon.setImageResource(icon);
        imageIcon.setVisibility(View.VISIBLE);
        // An icon alone is enough to reveal the title bar.
        mLayoutTitle.setVisibility(View.VISIBLE);
        setDividerIfNeed();
    }

    public void setMessage(int messageId) {
        String textMessage = getContext().getResources().getString(messageId);
        setMessage(textMessage);
    }

    public void setMessage(String message) {
        TextView textMessage = (TextView)findViewById(R.id.TextMessage);
        textMessage.setText(message);
        mLayoutMessage.setVisibility(View.VISIBLE);
        setDividerIfNeed();
    }

    public void setView(View view) {
        FrameLayout layout = (FrameLayout)findViewById(R.id.LayoutView);
        // addView appends, so calling setView twice shows both views; a view that already has a
        // parent makes addView throw IllegalStateException.
        layout.addView(view);
        mLayoutCustom.setVisibility(View.VISIBLE);
        setDividerIfNeed();
    }

    public void setBodyBg(int color){
        LinearLayout layout = (LinearLayout)findViewById(R.id.LayoutBody);
        // Takes a color value, not a resource id, and colors only the body layout.
        layout.setBackgroundColor(color);
    }

    public void setPositiveButton(int textId, final View.OnClickListener listener) {
        String text = getContext().getResources().getString(textId);
        setPositiveButton(text, listener);
    }

    public void setPositiveButton(String text, final View.OnClickListener listener) {
        mButtonPositive = (Button)findViewById(R.id.ButtonPositive);
        mButtonPositive.setText(text);
        mButtonPositive.setVisibility(View.VISIBLE);
        mLayoutButton.setVisibility(View.VISIBLE);
        // Runs after this button is made visible, so the spacer check sees it.
        setLayoutButtonSpace();
        mButtonPositive.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(GarvivoDialog.this.mButtonPositive);
                }
                // cancel() runs after the listener, triggers any cancel listener and dismisses the
                // dialog.
                GarvivoDialog.this.cancel();
            }
        });
    }

    public void setNegativeButton(int textId, final View.OnClickListener listener) {
        String text = getContext().getResources().getString(textId);
        setNegativeButton(text, listener);
    }

    public void setNegativeButton(String text, final View.OnClickListener listener) {
        mButtonNegative = (Button)findViewById(R.id.ButtonNegative);
        mButtonNegative.setText(text);
        mButtonNegative.setVisibility(View.VISIBLE);
        mLayoutButton.setVisibility(View.VISIBLE);
        setLayoutButtonSpace();
        mButtonNegative.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(GarvivoDialog.this.mButtonNegative);
                }
                GarvivoDialog.this.cancel();
            }
        });
    }

    public void setNeutralButton(int textId, final View.OnClickListener listener) {
        String text = getContext().getResources().getString(textId);
        setNeutralButton(text, listener);
    }

    public void setNeutralButton(String text, final View.OnClickListener listener) {
        mButtonNeutral = (Button)findViewById(R.id.ButtonNeutral);
        mButtonNeutral.setText(text);
        mButtonNeutral.setVisibility(View.VISIBLE);
        mLayoutButton.setVisibility(View.VISIBLE);
        setLayoutButtonSpace();
        mButtonNeutral.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Unlike the other two buttons, the dialog stays open; the listener must dismiss
                // it if needed.
                if(listener != null) {
                    listener.onClick(GarvivoDialog.this.mButtonNeutral);
                }
            }
        });
    }

    private void setDividerIfNeed() {
        // The divider is only ever turned on, never hidden again.
        if(mLayoutTitle.getVisibility()==View.VISIBLE) {
            if(mLayoutMessage.getVisibility()==View.VISIBLE || mLayoutCustom.getVisibility()==View.VISIBLE) {
                findViewById(R.id.ViewDivider).setVisibility(View.VISIBLE);
            }
        }
    }

    private void setLayoutButtonSpace() {
        // Spacers are hidden only when both positive and negative are visible; positive alone, or
        // positive with neutral, leaves them visible, because neutral is not checked.
        if(mButtonPositive.getVisibility()==View.VISIBLE && mButtonNegative.getVisibility()==View.VISIBLE) {
            findViewById(R.id.LayoutLeftSpacer).setVisibility(View.GONE);
            findViewById(R.id.LayoutRightSpacer).setVisibility(View.GONE);
        } else {
            findViewById(R.id.LayoutLeftSpacer).setVisibility(View.VISIBLE);
            findViewById(R.id.LayoutRightSpacer).setVisibility(View.VISIBLE);
        }
    }

}
