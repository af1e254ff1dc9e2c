/*
 * Builds the add or edit playlist dialog in code: two EditTexts in a vertical LinearLayout, filled
 * in from urlModel when it is set. The OK button trims both texts and passes them, together with
 * urlModel (null for a new playlist), to listener.onPlaylistSaved.
 */
package fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.dispatch.TaskDispatcher;
import flix.pro.player.models.AppInfoModel;

/**
 * Add playlist dialog: a name and a panel or M3U address. With urlModel set it edits that
 * playlist. Save hands both to listener (TaskDispatcher kind 13).
 */
public class AddPlaylistFragment extends DialogFragment {

    /**
     * Plain public fields that the caller sets before showing the dialog; they are not kept in the
     * arguments Bundle, so a recreated fragment starts with both null.
     */
    public AppInfoModel.UrlModel urlModel;
    public TaskDispatcher listener;
    /**
     * Read only when OK is pressed, so the texts passed on are whatever the user typed at that
     * moment.
     */
    public EditText nameField, urlField;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        nameField = new EditText(requireContext());
        nameField.setHint("Name");
        urlField = new EditText(requireContext());
        urlField.setHint("URL");
        // Edit mode: showing the current name and URL lets OK resend them unchanged if the user
        // edits nothing.
        if (urlModel != null) {
            nameField.setText(urlModel.getName());
            urlField.setText(urlModel.getUrl());
        }
        layout.addView(nameField);
        layout.addView(urlField);
        // There is no validation, so empty fields arrive as "" after trimming. Cancel has a null
        // listener and only dismisses the dialog, so listener is never called on cancel.
        return new AlertDialog.Builder(requireContext()).setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onPlaylistSaved(urlModel,
                        nameField.getText().toString().trim(), urlField.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
