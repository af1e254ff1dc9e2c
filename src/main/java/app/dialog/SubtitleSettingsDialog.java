/*
 * Edits the subtitle text colour (mode 0) or the background colour and opacity (any other mode),
 * previewing the result on a sample text. populate reads the stored size, colours and opacity,
 * tints the preview, and builds a ColorAdapter with the current choice and alpha; the dialog
 * itself listens to the seek bar. Moving the bar saves the new opacity and redraws the swatches
 * and the preview, and onDialogDismissed rebuilds everything by calling populate again. The
 * constructor never sets mode, so it must be set before populate, otherwise it stays 0.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.ColorAdapter;
import app.adapters.FocusHandler;
import app.image.AppUtils;
import app.listeners.ActionDispatcher;

import flix.pro.player.models.WordModels;

import java.util.List;

import base.BaseDialog;

import app.preferences.DataRepository;

import smarters.max.tv.R;

public final class SubtitleSettingsDialog extends BaseDialog implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 means the text colour; any other value means the background.
     */
    public int mode;
    public TextView exampleView;
    public int opacity;
    public LinearLayout transparencyLayout;
    public ColorAdapter adapter;
    public HorizontalGridView colorList;
    public DataRepository prefs;
    public WordModels words;
    public TextView headerView;
    public TextView opacityLabel;
    public SeekBar seekBar;

    /**
     * Empty, as the interface requires; only progress changes are handled.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public SubtitleSettingsDialog(Context context) {
        super(context);
    }

    @Override
    public final void populate() {
        super.populate();
        this.headerView = (TextView) findViewById(R.id.header_text);
        this.exampleView = (TextView) findViewById(R.id.txt_example);
        this.colorList = (HorizontalGridView) findViewById(R.id.colors_list);
        this.transparencyLayout = (LinearLayout) findViewById(R.id.subtitle_transparency_layout);
        this.seekBar = (SeekBar) findViewById(R.id.subtitle_transparency_seek_bar);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.opacityLabel = (TextView) findViewById(R.id.txt_subtitle_transparency);
        Context context = getContext();
        this.prefs = new DataRepository(context);
        this.words = this.prefs.getWords();
        this.exampleView.setTextSize((float) this.prefs.getSubtitleTextSize());
        this.exampleView.setTextColor(Color.parseColor(this.prefs.getSubtitleTextColor()));
        // Opacity uses the 0-255 alpha range. Text colour is always 255; background uses the
        // stored value, default 128. It is read before the preview is drawn with it.
        this.opacity = this.mode == 0 ? 255 : this.prefs.preferences.getInt("subtitle_background_opacity", 128);
        TextView textView = this.exampleView;
        String subtitleBackgroundColor = this.prefs.getSubtitleBackgroundColor();
        int backgroundAlpha = this.opacity;
        int backgroundColor = Color.parseColor(subtitleBackgroundColor);
        // Keeps the stored background's RGB and replaces its alpha with opacity, so with opacity
        // 128 the background is drawn about half transparent.
        textView.setBackground(new ColorDrawable(Color.argb(backgroundAlpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))));
        TextView header = this.headerView;
        String headerText;
        if (this.mode == 0) {
            headerText = this.words.getSubtitle_color();
        } else {
            headerText = this.words.getSubtitle_background();
        }
        header.setText(headerText);
        List colorOptions = AppUtils.getColorOptions();
        int alpha = this.opacity;
        ActionDispatcher dispatcher = new ActionDispatcher(this, 12);
        ColorAdapter colorAdapter = new ColorAdapter();
        colorAdapter.alpha = 255;
        colorAdapter.focusRequested = false;
        colorAdapter.colors = colorOptions;
        SharedPreferences sharedPreferences = new DataRepository(context).preferences;
        // When nothing is stored, text defaults to the second colour option and background to the
        // first.
        colorAdapter.selectedColor = this.mode == 0
                ? sharedPreferences.getString("subtitle_color", (String) AppUtils.getColorOptions().get(1))
                : sharedPreferences.getString("subtitle_background", (String) AppUtils.getColorOptions().get(0));
        colorAdapter.alpha = alpha;
        colorAdapter.listener = dispatcher;
        this.adapter = colorAdapter;
        // The percentage uses integer division: a stored 128 gives 12800 / 255 = 50.
        this.opacityLabel.setText(String.valueOf((this.prefs.preferences.getInt("subtitle_background_opacity", 128) * 100) / 255));
        // The bar position is the raw stored alpha, not the percentage.
        this.seekBar.setProgress(this.prefs.preferences.getInt("subtitle_background_opacity", 128));
        this.seekBar.setOnFocusChangeListener(new FocusHandler(this, 6));
        if (this.mode == 0) {
            // Text colour mode hides the opacity controls, since the text alpha is always 255.
            this.transparencyLayout.setVisibility(View.GONE);
        }
        this.colorList.setAdapter(this.adapter);
        // On non-TV devices the colour row uses a fixed-size, one-row horizontal
        // GridLayoutManager.
        if (AppUtils.isNotTelevision(getContext())) {
            this.colorList.setHasFixedSize(true);
            this.colorList.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        }
    }

    /** Redraws the preview from the stored choices. */
    public final void onDialogDismissed() {
        populate();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int newOpacity, boolean byUser) {
        // Only moves made by the user are saved; the setProgress call in populate reports byUser
        // as false, so it doesn't write the value back.
        if (byUser) {
            this.prefs.saveInt(newOpacity, "subtitle_background_opacity");
            // For example, newOpacity = 64 gives 25.
            this.opacityLabel.setText(String.valueOf((newOpacity * 100) / 255));
            // Re-reads the value just saved so the swatches and the preview match what is stored;
            // in mode 0 the alpha stays 255.
            this.opacity = this.mode == 0 ? 255 : this.prefs.preferences.getInt("subtitle_background_opacity", 128);
            this.adapter.alpha = this.opacity;
            this.adapter.focusRequested = true;
            // Redraws every swatch with the new alpha before the preview background is repainted.
            this.adapter.notifyDataSetChanged();
            TextView textView = this.exampleView;
            String subtitleBackgroundColor = this.prefs.getSubtitleBackgroundColor();
            int backgroundAlpha = this.opacity;
            int backgroundColor = Color.parseColor(subtitleBackgroundColor);
            textView.setBackground(new ColorDrawable(Color.argb(backgroundAlpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))));
        }
    }
}
