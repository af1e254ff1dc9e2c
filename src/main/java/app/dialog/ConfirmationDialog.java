/*
 * Yes/no confirmation dialog whose title, message and button labels depend on the mode passed to
 * the constructor. The constructor inflates the layout and makes the window background
 * transparent. Then, in every mode, it calls bindViews before setting any text, because that call
 * loads the localized strings and looks up the views that the mode fills in. Clicks go to
 * DialogClickListener, with index 0 for yes and 1 for no.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import base.BaseDialog;
import app.preferences.DataRepository;
import flix.pro.player.models.WordModels;

import smarters.max.tv.R;

public final class ConfirmationDialog extends BaseDialog {
    /**
     * 0 clear cache, 1 delete playlist, 2 exit, 3 network error, 4 reload portal, 5 resume
     * playback, and any other value stop playback.
     */
    public final int mode;
    public Button yesButton;
    public Button noButton;
    public TextView titleText;
    public DialogCallbacks callback;
    public TextView descriptionText;
    public WordModels strings;

    public ConfirmationDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        // setContentView must come before bindViews, whose findViewById calls need the inflated
        // layout.
        setContentView(R.layout.dlg_confirmation);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        switch (mode) {
            case 0:
                this.bindViews();
                this.titleText.setText(this.strings.getClear_cache());
                this.descriptionText.setText(this.strings.getClear_cache_desc());
                break;
            case 1:
                this.bindViews();
                this.titleText.setText(this.strings.getStr_delete());
                this.descriptionText.setText(this.strings.getWant_delete_playlist());
                break;
            case 2:
                this.bindViews();
                // The exit prompt tolerates missing strings and then keeps the layout's own texts.
                if (this.strings != null) {
                    this.titleText.setText(this.strings.getExit());
                    this.descriptionText.setText(this.strings.getExit_app());
                }
                break;
            case 3:
                this.bindViews();
                // Network error texts come from Android resources, not the string model, and the
                // buttons fall back to fixed English labels when no strings are loaded.
                boolean hasStrings = this.strings != null;
                // Touching outside cannot dismiss this prompt, so the user has to pick one of the
                // buttons.
                setCanceledOnTouchOutside(false);
                titleText.setText(getContext().getString(R.string.network_error_title));
                descriptionText.setText(getContext().getString(R.string.network_error_description));
                yesButton.setText(hasStrings ? this.strings.getRetry() : "Retry");
                noButton.setText(hasStrings ? this.strings.getExit() : "Exit");
                break;
            case 4:
                this.bindViews();
                this.titleText.setText(this.strings.getReload_portal());
                this.descriptionText.setText(this.strings.getWould_you_like_to_reload_portal());
                break;
            case 5:
                this.bindViews();
                setCanceledOnTouchOutside(false);
                this.titleText.setText(this.strings.getResume());
                this.descriptionText.setText(this.strings.getResume_playback_from_at_position());
                // These labels replace the Yes and No set in bindViews, so they must come after
                // that call.
                this.yesButton.setText(this.strings.getResume());
                this.noButton.setText(this.strings.getStart_over());
                break;
            default:
                this.bindViews();
                this.titleText.setText(this.strings.getStop_playback());
                this.descriptionText.setText(this.strings.getPlayback_description());
                break;
        }
    }

    public final void bindViews() {
        // Strings are loaded fresh from DataRepository on each call; a null result skips the
        // default Yes and No labels.
        this.strings = new DataRepository(getContext()).getStrings();
        this.titleText = (TextView) findViewById(R.id.txt_title);
        this.descriptionText = (TextView) findViewById(R.id.txt_description);
        this.yesButton = (Button) findViewById(R.id.btn_yes);
        this.noButton = (Button) findViewById(R.id.btn_no);
        this.yesButton.setOnClickListener(new DialogClickListener(this, 0));
        this.noButton.setOnClickListener(new DialogClickListener(this, 1));
        if (this.strings != null) {
            this.yesButton.setText(this.strings.getYes());
            this.noButton.setText(this.strings.getNo());
        }
        // Yes starts focused, so a remote's center key triggers yes by default.
        this.yesButton.requestFocus();
    }
}
