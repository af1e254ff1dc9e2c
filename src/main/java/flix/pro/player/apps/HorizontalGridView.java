/*
 * A leanback horizontal grid that can wrap right-hand focus movement. With loop on, pressing right
 * on the last item selects the first item instead of leaving the grid. All other moves use
 * leanback's normal focus search.
 */
package flix.pro.player.apps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's horizontal grid (leanback): with loop on, moving right from the last item goes back to
 * the first one.
 */
public class HorizontalGridView extends androidx.leanback.widget.HorizontalGridView {
    /**
     * Off by default. When it is off, focusSearch acts exactly like the leanback grid.
     */
    public boolean loop;

    public HorizontalGridView(Context context) {
        super(context);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The wrap needs all three conditions. Example: with 10 items and position 9 selected,
        // right moves to 0, while right from 8 goes on to 9 as usual.
        if (loop && direction == View.FOCUS_RIGHT && getSelectedPosition() == getAdapter().getItemCount() - 1) {
            setSelectedPosition(0);
            // Returning the view that already has focus keeps focus inside the grid. The move to
            // the first item comes from the selection change above, not from this search result.
            return focused;
        }
        return super.focusSearch(focused, direction);
    }
}
