/*
 * Builds its logo, label, spacing, orientation and bottom color strip from the XML attributes in
 * StyleAttributes.ATTRIBUTES. The constructor inflates the item layout, reads the attributes in a
 * fixed order and then recycles them. After that it routes focus changes to a FocusHandler in mode
 * 2. imageSize is read before setImage runs, because setImage resizes the logo only when that size
 * is non-zero.
 */
package flix.pro.player.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.FocusHandler;

import smarters.max.tv.R;

import styles.StyleAttributes;

import app.image.AppUtils;

/**
 * Menu item configured through XML attributes.
 */
public class Menu extends ConstraintLayout {
    public final LinearLayout contentLayout;
    public final View bottomColorView;
    public final ImageView logoView;
    public final TextView nameView;

    public int imageSize;

    public Menu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_menu, this, true);
        nameView = findViewById(R.id.txt_name);

        if (AppUtils.isNotTelevision(getContext())) {
            nameView.setSelected(true);
        }

        logoView = findViewById(R.id.image_logo);
        contentLayout = findViewById(R.id.menu_content);
        bottomColorView = findViewById(R.id.bottom_color_view);

        final TypedArray arr = context.obtainStyledAttributes(attrs, StyleAttributes.ATTRIBUTES);
        if (arr != null) {
            setName(arr.getString(7));

            // If this is 0, the logo keeps the size given by its layout.
            imageSize = arr.getDimensionPixelSize(4, 0);

            float textSize = arr.getDimension(6, 0.0F);
            // The attribute is already in pixels, which is why COMPLEX_UNIT_PX is used. A value of
            // 0 keeps the layout's text size.
            if (textSize != 0.0F)
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            final int gapSize = arr.getDimensionPixelSize(2, 0);
            if (gapSize != 0) {
                final View gapView = findViewById(R.id.gap);
                // The gap view becomes a square of gapSize pixels, so the spacing is the same
                // whichever orientation the content uses.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gapSize, gapSize);
                gapView.setLayoutParams(params);
            }

            int imgRes = arr.getResourceId(3, 0);
            setImage(imgRes);

            // Defaults to vertical when the attribute is absent. The value goes straight to
            // setOrientation, so it must be LinearLayout.HORIZONTAL (0) or VERTICAL (1).
            int orientation = arr.getInteger(8, LinearLayout.VERTICAL);
            contentLayout.setOrientation(orientation);
            // A vertical stack centers the label, while a horizontal row aligns it to the left.
            nameView.setGravity(orientation != LinearLayout.HORIZONTAL ?
                    Gravity.CENTER : Gravity.LEFT);

            final int selectedColor = arr.getColor(5, 0);
            if (selectedColor != 0) {
                bottomColorView.setBackgroundColor(selectedColor);
            }

            arr.recycle();
        }

        setOnFocusChangeListener(new FocusHandler(this, 2));
        setFocusable(true);
        setClickable(true);
    }

    public void setImage(int id) {
        logoView.setImageResource(id);
        // With imageSize 0 the logo keeps its existing params. For example, imageSize 48 replaces
        // them with 48 by 48 pixel LinearLayout params.
        if (imageSize != 0) {
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
            logoView.setLayoutParams(lp);
        }
    }

    public void setName(String resText) {
        nameView.setText(resText);
    }
}
