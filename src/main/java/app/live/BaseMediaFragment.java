/*
 * Fragment base class whose only addition is a public field for the inflated layout.
 */
package app.live;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the live, movie and series screens that ContentsActivity swaps in its container; each
 * keeps the view it inflates in rootView.
 */
public class BaseMediaFragment extends Fragment {
    public View rootView;
}
