/*
 * Builds the live TV settings: a stream format list with two entries, a channel sort list from
 * AppUtils, and switches for auto-play and the archive icon, each preset from saved preferences.
 * Row choices go to LiveOptionListener (0 for format, 1 for sort), buttons go to
 * LiveButtonListener (0 for OK, 1 for cancel), and switch focus goes to SwitchFocusListener.
 * dispatchKeyEvent moves focus between the lists and the switch using formatRow and sortRow, which
 * this class leaves at 0 unless something else assigns them.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.adapters.MultiViewAdapter;
import app.image.AppUtils;

import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.models.WordModels;

import base.BaseDialog;

import java.util.ArrayList;

import app.preferences.DataRepository;

import smarters.max.tv.R;

public final class LiveSettingsDialog extends BaseDialog {
    public LiveVerticalGridView formatList;
    public LiveVerticalGridView sortList;
    /**
     * Focused rows of the two lists, compared in dispatchKeyEvent; both start at 0.
     */
    public int formatRow, sortRow;
    public MultiViewAdapter formatAdapter, sortAdapter;
    public Switch autoPlaySwitch, archiveSwitch;
    public LinearLayout autoPlayLayout, archiveLayout;
    public AppCompatButton okButton, cancelButton;
    public DataRepository prefs;
    public WordModels words;

    public LiveSettingsDialog(Context context) {
        super(context);
    }

    @Override
    public final void populate() {
        super.populate();
        Context context = getContext();
        prefs = new DataRepository(context);
        words = prefs.getWords();
        ((TextView) findViewById(R.id.header_text)).setText(words.getLive_setting());
        ((TextView) findViewById(R.id.str_live_stream_format)).setText(words.getLive_stream_format());
        ((TextView) findViewById(R.id.str_live_channel_sort)).setText(words.getLive_sort());
        ((TextView) findViewById(R.id.str_archive_icon)).setText(words.getVisible_archive_icon());
        formatList = findViewById(R.id.format_list);
        sortList = findViewById(R.id.sort_list);
        okButton = findViewById(R.id.btn_ok);
        okButton.setText(words.getOk());
        okButton.setOnClickListener(new LiveButtonListener(this, 0));
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setText(words.getCancel());
        cancelButton.setOnClickListener(new LiveButtonListener(this, 1));

        ArrayList formatOptions = new ArrayList();
        // Index 0 is MPEGTS and index 1 is HLS, and the saved format is this index, so reordering
        // the list would change what the saved values mean.
        formatOptions.add("MPEGTS(.ts)");
        formatOptions.add("HLS(.m3u8)");
        int formatIndex = 0;
        try {
            // The format key carries DataRepository.keySuffix and the sort key does not; a missing
            // or unreadable value gives row 0.
            formatIndex = prefs.preferences.getInt("live_stream_format" + DataRepository.keySuffix, 0);
        } catch (Exception e) {
        }
        formatAdapter = new MultiViewAdapter(context, formatOptions, formatIndex, new LiveOptionListener(this, 0));
        formatList.setAdapter(formatAdapter);
        formatList.setLoop(false);

        ArrayList sortOptions = AppUtils.getChannelSortOptions(getContext());
        int sortIndex = 0;
        try {
            sortIndex = prefs.preferences.getInt("live_channel_sort", 0);
        } catch (Exception e) {
        }
        sortAdapter = new MultiViewAdapter(context, sortOptions, sortIndex, new LiveOptionListener(this, 1));
        sortList.setAdapter(sortAdapter);
        sortList.setLoop(false);

        autoPlayLayout = findViewById(R.id.live_auto_play_lay);
        autoPlaySwitch = findViewById(R.id.live_auto_play_enable_switch);
        // Both switches default to on when nothing is saved.
        autoPlaySwitch.setChecked(prefs.preferences.getBoolean("live_auto_play", true));
        autoPlaySwitch.setOnFocusChangeListener(new SwitchFocusListener(this, 0));

        archiveLayout = findViewById(R.id.archive_icon_lay);
        archiveSwitch = findViewById(R.id.archive_icon_enable_switch);
        archiveSwitch.setChecked(prefs.preferences.getBoolean("visible_archive_icon", true));
        archiveSwitch.setOnFocusChangeListener(new SwitchFocusListener(this, 1));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from the first row of the sort list jumps to the format list; other up
                    // presses use default navigation.
                    if (sortList.hasFocus() && sortRow == 0) {
                        formatList.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down at the last row (1 of the formats, 2 of the sorts) moves from the format
                    // list to the sort list, and from the sort list to the auto-play switch.
                    if (formatList.hasFocus() && formatRow == 1) {
                        sortList.requestFocus();
                        return true;
                    } else if (sortList.hasFocus() && sortRow == 2) {
                        autoPlaySwitch.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        // Key-up events and unmatched keys go to the base handler.
        return super.dispatchKeyEvent(keyEvent);
    }
}
