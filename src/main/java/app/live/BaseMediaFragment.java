package app.live;

import android.view.View;

import androidx.fragment.app.p_2;

/**
 * Base of the live, movie and series screens that ContentsActivity swaps in its container; each
 * keeps the view it inflates in rootView.
 */
public class BaseMediaFragment extends p_2 {
    public View rootView;
}
