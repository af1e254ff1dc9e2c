package app.dialog;

/**
 * Receives the row confirmed in a ListChoiceDialog.
 */
public interface ListChoiceListener {
    void onItemChosen(int position);
}
