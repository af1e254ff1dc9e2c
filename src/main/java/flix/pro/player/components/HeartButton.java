/*
 * Focusable, clickable container that inflates the heart button layout over the secondary button
 * background. It holds no state or behavior of its own.
 */
package flix.pro.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import smarters.max.tv.R;

public class HeartButton extends ConstraintLayout {
    public HeartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.button_heart, this, true);

        setBackgroundResource(R.drawable.button_secondary_bg);
        setFocusable(true);
        setClickable(true);
    }
}
