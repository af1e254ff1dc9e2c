/*
 * Focusable, clickable button that shows a season label over the secondary button background.
 * setName replaces the label text.
 */
package flix.pro.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import smarters.max.tv.R;

public class SeasonListButton extends ConstraintLayout {
    public final TextView nameView;

    public SeasonListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.button_season_list, this, true);
        nameView = this.findViewById(R.id.name);
        // A TextView must be selected for a marquee ellipsize to scroll, so long names can move if
        // the layout uses one.
        nameView.setSelected(true);

        setBackgroundResource(R.drawable.button_secondary_bg);
        setFocusable(true);
        setClickable(true);
    }

    public void setName(String name) {
        nameView.setText(name);
    }
}
