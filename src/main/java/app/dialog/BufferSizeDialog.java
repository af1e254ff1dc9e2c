/*
 * Shows the built-in player settings: a list of three decoder choices and a seek bar for the
 * playback buffer size. Both widgets are seeded from shared preferences in populate. The decoder
 * list reports selections through an ActionDispatcher with code 6, while the seek bar writes
 * play_buffer_size itself on every user move. dispatchKeyEvent links the two for remote-control
 * navigation by moving focus from the list to the seek bar on DPAD down.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.adapters.FocusHandler;
import app.adapters.MultiViewAdapter;
import base.BaseDialog;
import app.preferences.DataRepository;
import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.models.WordModels;
import app.listeners.ActionDispatcher;

import java.util.ArrayList;

import smarters.max.tv.R;

public final class BufferSizeDialog extends BaseDialog implements SeekBar.OnSeekBarChangeListener {
    public TextView bufferSizeText;
    public TextView bufferLimitText;
    public SeekBar bufferSeekBar;
    public DataRepository settings;
    public WordModels strings;
    public LinearLayout sizeLayout;
    public LiveVerticalGridView decoderList;
    /**
     * Row index read by dispatchKeyEvent; focus jumps to the seek bar only when it is 2.
     */
    public int selectedRow;

    @Override
    public final void populate() {
        super.populate();
        this.settings = new DataRepository(getContext());
        this.strings = this.settings.getStrings();
        ((TextView) findViewById(R.id.header_text)).setText(this.strings.getBuilt_in_player_settings());
        this.decoderList = (LiveVerticalGridView) findViewById(R.id.decoder_list);
        this.decoderList.setLoop(false);
        int rendererDecoderPos = 0;
        // SharedPreferences.getInt throws ClassCastException when the key holds a value of another
        // type, so a failed read falls back to 0, the first decoder entry.
        try {
            rendererDecoderPos = this.settings.prefs.getInt("renderer_decoder", 0);
        } catch (Exception e) {
        }
        Context context = getContext();
        // The order of these items fixes the stored index: 0 preferred, 1 hardware, 2 software
        // decoder.
        ArrayList items = new ArrayList<String>();
        items.add(this.strings.getPreferredDecoder());
        items.add(this.strings.getHardware_decoder());
        items.add(this.strings.getSoftware_decoder());
        int selectedDecoder = 0;
        try {
            selectedDecoder = this.settings.prefs.getInt("renderer_decoder", 0);
        } catch (Exception e) {
        }
        ActionDispatcher actionDispatcher = new ActionDispatcher(this, 6);
        MultiViewAdapter multiViewAdapter = new MultiViewAdapter(context, items, selectedDecoder, actionDispatcher);
        this.decoderList.setAdapter(multiViewAdapter);
        this.decoderList.setSelectedPosition(rendererDecoderPos);
        this.sizeLayout = (LinearLayout) findViewById(R.id.size_layout);
        this.bufferLimitText = (TextView) findViewById(R.id.txt_buffer_size);
        this.bufferSizeText = (TextView) findViewById(R.id.str_buffer_size);
        this.bufferSizeText.setText(this.strings.getBuffer_size_limit());
        this.bufferSizeText.setSelected(true);
        this.bufferSeekBar = (SeekBar) findViewById(R.id.buffer_size_seek_bar);
        this.bufferSeekBar.setOnFocusChangeListener(new FocusHandler(this, 4));
        this.bufferSeekBar.setOnSeekBarChangeListener(this);
        // The default of 50 applies both when the key is missing and when reading it fails.
        int bufferSize = 50;
        try {
            bufferSize = this.settings.prefs.getInt("play_buffer_size", 50);
        } catch (Exception e) {
        }
        // Setting progress in code reports fromUser as false, so onProgressChanged does not save
        // the restored value again.
        this.bufferSeekBar.setProgress(bufferSize);
        this.bufferLimitText.setText(String.valueOf(bufferSize));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only a DPAD down press is intercepted; key releases and every other key keep their
        // default handling.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // Unless the decoder list has focus and selectedRow is 2, the key goes on to the normal
        // focus search.
        if (!this.decoderList.hasFocus() || this.selectedRow != 2) {
            return super.dispatchKeyEvent(keyEvent);
        }
        SeekBar seekBar = this.bufferSeekBar;
        seekBar.requestFocus();
        return true;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes are saved, and each step is written at once: dragging to 80 stores 80
        // and shows "80" straight away.
        if (fromUser) {
            DataRepository settings = this.settings;
            settings.saveInt(progress, "play_buffer_size");
            this.bufferLimitText.setText(String.valueOf(progress));
        }
    }

    public BufferSizeDialog(Context context) {
        super(context);
    }

    /**
     * Touch start and stop need no handling because progress is saved as it changes.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
