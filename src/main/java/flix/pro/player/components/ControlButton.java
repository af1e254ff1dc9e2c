/*
 * Focusable, clickable button that inflates an icon, a label and a bottom color strip. It fills
 * them from the XML attributes listed in StyleAttributes.ATTRIBUTES: index 7 gives the name, index
 * 3 the icon resource and index 5 the strip color. Focus changes go to a FocusHandler in mode 1.
 */
package flix.pro.player.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.FocusHandler;

import smarters.max.tv.R;

import styles.StyleAttributes;

public class ControlButton extends ConstraintLayout {
    public final View bottomColorView;
    public final ImageView iconView;
    public TextView nameView;

    public ControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.control_button, this, true);
        nameView = findViewById(R.id.name);

        nameView = findViewById(R.id.name);
        iconView = findViewById(R.id.icon);
        bottomColorView = findViewById(R.id.bottom_color_view);

        final TypedArray arr = context.obtainStyledAttributes(attrs, StyleAttributes.ATTRIBUTES);

        if (arr != null) {
            setName(arr.getString(7));

            // A missing icon attribute gives resource id 0, which is passed to setImageResource
            // unchanged.
            int imgRes = arr.getResourceId(3, 0);
            setImage(imgRes);

            final int selectedColor = arr.getColor(5, 0);
            // Zero means the color attribute is absent, so the strip keeps the background from its
            // layout.
            if (selectedColor != 0) {
                bottomColorView.setBackgroundColor(selectedColor);
            }
            // Recycling returns the TypedArray to the framework, so it must come after the last
            // read.
            arr.recycle();
        }

        setClickable(true);
        setFocusable(true);
        setOnFocusChangeListener(new FocusHandler(this, 1));
    }

    public void setImage(int id) {
        iconView.setImageResource(id);
    }

    public void setName(String name) {
        nameView.setText(name);
    }
}
