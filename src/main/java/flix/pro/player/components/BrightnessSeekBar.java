/*
 * Vertical slider for screen brightness that reuses the volume slider layout with a light icon. It
 * starts from the system brightness setting and passes user changes to a SeekBarListener built
 * with this view and mode 0. setWindow stores a Window in a public field.
 */
package flix.pro.player.components;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import listeners.SeekBarListener;

import smarters.max.tv.R;

public class BrightnessSeekBar extends ConstraintLayout {
    public final VerticalSeekBar seekBar;
    public Window window;

    public BrightnessSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.volume_seek_bar, this, true);
        seekBar = findViewById(R.id.seekBar);
        ImageView brightnessIcon = findViewById(R.id.icon);
        brightnessIcon.setImageResource(R.drawable.ic_light);

        // The system screen brightness runs from 0 to 255, so the setting maps directly onto
        // progress.
        seekBar.setMax(255);
        // This fallback is used only when the brightness setting does not exist.
        int brightness = 50;
        try {
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // keep the default brightness
        }
        seekBar.setProgress(brightness);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
    }

    public void setWindow(Window window) {
        this.window = window;
    }
}
