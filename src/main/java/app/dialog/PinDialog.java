/*
 * Builds a PIN entry dialog: it inflates the PIN layout over a transparent window background,
 * focuses the input so typing starts there, and sends clicks on the confirm button to
 * ActivityClickListener with code 7. The listener and prefs are kept in final fields, and all view
 * setup finishes before populate is called.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.EditText;

import app.listeners.ActivityClickListener;

import base.BaseDialog;

import app.preferences.DataRepository;

import smarters.max.tv.R;

public final class PinDialog extends BaseDialog {
    public final EditText pinField;
    public final PinListener listener;
    public final DataRepository prefs;

    public PinDialog(Context context, PinListener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.dlg_pin);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        prefs = new DataRepository(context);
        pinField = (EditText) findViewById(R.id.txt_pin);
        pinField.requestFocus();
        Button button = (Button) findViewById(R.id.btn_yes);
        button.setOnClickListener(new ActivityClickListener(this, 7));
        populate();
    }
}
