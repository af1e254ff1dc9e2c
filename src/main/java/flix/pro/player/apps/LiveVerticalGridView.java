/*
 * A leanback vertical grid that can wrap downward focus movement. With loop on, pressing down on
 * the last row selects the first row instead of leaving the list. Every other direction and
 * position uses the normal leanback search.
 */
package flix.pro.player.apps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * The app's vertical grid (leanback): with loop on, moving down from the last row goes back to the
 * first one.
 */
public class LiveVerticalGridView extends VerticalGridView {
    /**
     * Off by default. While it stays false, focusSearch only calls through to the superclass.
     */
    public boolean loop;

    public LiveVerticalGridView(Context context) {
        super(context);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Example: with 5 items and position 4 selected, down selects 0. Up from 0 does not wrap,
        // because only FOCUS_DOWN is checked.
        if (loop && direction == View.FOCUS_DOWN && getSelectedPosition() == getAdapter().getItemCount() - 1) {
            setSelectedPosition(0);
            // Keeps the currently focused view as the search result, so focus does not leave the
            // grid. The selection change above is what moves to the first row.
            return focused;
        }
        return super.focusSearch(focused, direction);
    }
}
