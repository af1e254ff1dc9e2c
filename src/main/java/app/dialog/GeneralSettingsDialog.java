/*
 * In mode 0, builds the general settings form: labels come from the stored word set, the
 * user-agent field is prefilled and the auto-start switch shows the saved flag. OK and cancel
 * clicks go to GeneralButtonListener (0 and 1), and the switch's focus changes go to FocusHandler;
 * this class only reads the saved values. In mode 0, dispatchKeyEvent remaps D-pad up and down
 * among the switch, the text field and the buttons, and every other key or case falls through to
 * the base handler.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.adapters.FocusHandler;

import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.WordModels;

import base.BaseDialog;

import app.preferences.DataRepository;

import smarters.max.tv.R;

/**
 * Edits the user agent and the auto-start-on-boot switch. Only mode 0 builds these views; other
 * modes (1: the update dialog) just run the base populate and use no key remapping.
 */
public final class GeneralSettingsDialog extends BaseDialog {
    /**
     * Set once in the constructor, which, unlike the constructors of some other dialogs here, does
     * not call populate itself.
     */
    public final int mode;
    public View autoStartLayout;
    public TextView autoStartSwitch;
    public TextView cancelButton;
    public TextView okButton;
    public DataRepository prefs;
    public WordModels words;
    public TextView userAgentInput;
    // Mode 1, the update dialog: the settings screen fills these.
    public TextView versionView, descriptionView, updateDescriptionView, downloaderCodeView;
    public Button confirmButton;

    public GeneralSettingsDialog(Context context, int dialogMode) {
        super(context);
        this.mode = dialogMode;
    }

    @Override
    public void populate() {
        switch (mode) {
            case 0:
                // Base setup runs before any view is looked up.
                super.populate();
                this.prefs = new DataRepository(getContext());
                this.words = prefs.getWords();
                TextView headerText = (TextView) findViewById(R.id.header_text);
                headerText.setText(words.getGeneral_settings());
                this.autoStartLayout = (LinearLayout) findViewById(R.id.auto_start_lay);
                TextView autoStart = (TextView) findViewById(R.id.str_auto_start);
                autoStart.setText(words.getAutostart_bootup());
                TextView userAgent = (TextView) findViewById(R.id.str_user_agent);
                userAgent.setText(words.getUser_agent());
                this.userAgentInput = (EditText) findViewById(R.id.txt_user_agent);
                // Stored user agent, else the one from the app info, else the app name
                String userAgentValue = null;
                // A failed read, such as a non-String value under this key (getString then throws
                // ClassCastException), is swallowed and leaves null, so the fallbacks below apply.
                try {
                    userAgentValue = prefs.preferences.getString("user_agent", null);
                } catch (Exception e) {
                }
                if (userAgentValue == null) {
                    AppInfoModel appInfo = prefs.getAppInfo();
                    if (appInfo != null) {
                        userAgentValue = appInfo.getUser_agent();
                    } else {
                        // Reached only when no value is stored and there is no app info.
                        userAgentValue = prefs.context.getString(R.string.app_name);
                    }
                }
                userAgentInput.setText(userAgentValue);
                okButton = (AppCompatButton) findViewById(R.id.btn_ok);
                okButton.setText(words.getOk());
                okButton.setOnClickListener(new GeneralButtonListener(this, 0));
                cancelButton = (AppCompatButton) findViewById(R.id.btn_cancel);
                cancelButton.setText(words.getCancel());
                cancelButton.setOnClickListener(new GeneralButtonListener(this, 1));
                autoStartSwitch = (Switch) findViewById(R.id.auto_start_bootup_enable_switch);
                autoStartSwitch.setOnFocusChangeListener(new FocusHandler(this, 5));
                // Stays off when the flag is unset or unreadable.
                boolean autoStartEnabled = false;
                try {
                    autoStartEnabled = prefs.preferences.getBoolean("auto_start", false);
                } catch (Exception e) {
                }
                ((Switch) autoStartSwitch).setChecked(autoStartEnabled);
                return;
            default:
                super.populate();
                return;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        switch (mode) {
            case 0:
                // Only key-down events are remapped, so each press moves focus once; key-up events
                // go to the base handler.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Up from the text field goes to the auto-start switch, and up from
                            // either button goes to the text field; returning true consumes the
                            // event so default focus search doesn't move focus again.
                            if (userAgentInput.hasFocus()) {
                                autoStartSwitch.requestFocus();
                                return true;
                            } else if (okButton.hasFocus() || cancelButton.hasFocus()) {
                                userAgentInput.requestFocus();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Down from the switch goes to the text field; down from any other
                            // view uses default navigation.
                            if (autoStartSwitch.hasFocus()) {
                                userAgentInput.requestFocus();
                                return true;
                            }
                            break;
                    }
                }
                // Other modes never remap, and these view fields stay null outside mode 0, so the
                // checks must stay inside case 0.
                break;
        }
        return super.dispatchKeyEvent(keyEvent);
    }
}
