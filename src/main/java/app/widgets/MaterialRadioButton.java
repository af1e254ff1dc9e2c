/*
 * Radio button that can tint its control from theme colors. setUseMaterialThemeColors(true)
 * builds, caches and applies a four-state tint list; false removes the tint. onAttachedToWindow
 * re-applies the theme tint when the flag is on but no tint is set.
 */
package app.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;

import smarters.max.tv.R;

public final class MaterialRadioButton extends AppCompatRadioButton {
    
    /**
     * Rows pair by index with the colors array; ColorStateList uses the first row whose states all
     * match, and a negated attribute means that state must be absent.
     */
    public static final int[][] STATES = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialThemeColorsTintList;

    public boolean useMaterialThemeColors;

    /**
     * Built once and cached, so later theme changes are not picked up by this list.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeColorsTintList == null) {
            int[] colors = new int[STATES.length];


            int colorPrimary = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorControlNormal = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // layer composites the second color over colorSurface at the given alpha: full
            // strength for enabled and checked, 0.54 for enabled and unchecked, 0.38 for both
            // disabled states.
            colors[0] = MaterialColors.layer(colorSurface, colorPrimary, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorControlNormal, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorControlNormal, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorControlNormal, 0.38f);

            materialThemeColorsTintList = new ColorStateList(STATES, colors);
        }

        return materialThemeColorsTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && getButtonTintList() == null) {
            // If we haven't had a tint list set on us, we will set it to our internal list
            // which uses theme colors
            setUseMaterialThemeColors(true);
        }
    }

    
    public void setUseMaterialThemeColors(boolean useThemeColors) {
        this.useMaterialThemeColors = useThemeColors;
        if (useThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Null removes any tint, including one set elsewhere.
            setButtonTintList(null);
        }
    }

    public MaterialRadioButton(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
