/*
 * Toggles the clicked view's selected state, which stands for the option being on or off.
 */
package listeners;

import android.view.View;

/**
 * Option (switch) button click: turns the option on or off.
 */
public final class SwitchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
    }
}
