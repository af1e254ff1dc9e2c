/*
 * Option button with a label and a bottom color strip. Only the label comes from the XML
 * attributes, read from index 7 of StyleAttributes.ATTRIBUTES. The strip is a public field that
 * callers can restyle directly.
 */
package flix.pro.player.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.FocusHandler;

import listeners.SwitchClickListener;

import smarters.max.tv.R;

import styles.StyleAttributes;

/* Option button whose name is set through XML attributes. */
public class SwitchButton extends ConstraintLayout {
    public static final int DEFAULT_VALUE;
    public final View bottomColorView;
    public final TextView nameView;

    static {
        DEFAULT_VALUE = 0;
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.option_button, this, true);
        nameView = findViewById(R.id.txt_name);

        bottomColorView = findViewById(R.id.bottom_color_view);

        final TypedArray arr = context.obtainStyledAttributes(attrs, StyleAttributes.ATTRIBUTES);
        if (arr != null) {
            // If the name attribute is missing, getString returns null, which leaves the label
            // empty.
            setName(arr.getString(7));
            // The array is recycled right after its only read, before any listener is attached.
            arr.recycle();
        }

        setFocusable(true);
        // The view must be focusable for the mode 3 focus handler below to receive focus changes.
        setClickable(true);

        // FocusHandler mode 3 handles focus; SwitchClickListener is attached to every instance
        // regardless of layout attributes.
        setOnFocusChangeListener(new FocusHandler(this, 3));
        setOnClickListener(new SwitchClickListener());
    }

    public void setName(String name) {
        nameView.setText(name);
    }
}
