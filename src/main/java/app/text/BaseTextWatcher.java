/*
 * Gives empty bodies for the before-change and during-change callbacks, so subclasses implement
 * only afterTextChanged.
 */
package app.text;

import android.text.TextWatcher;

/**
 * A TextWatcher for the search fields, which act only once the text has changed
 * (afterTextChanged).
 */
public abstract class BaseTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
