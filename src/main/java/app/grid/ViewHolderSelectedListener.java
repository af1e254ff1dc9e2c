package app.grid;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;

/**
 * Selection listener of the app's leanback grids. The rows react to selection through their own
 * focus listeners, so a selected child needs no further work here.
 */
public class ViewHolderSelectedListener extends OnChildViewHolderSelectedListener {
}
