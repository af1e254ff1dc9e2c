/*
 * Applies a seek bar's progress to either window brightness or media volume, chosen by kind.
 * target is an untyped reference that is cast to BrightnessSeekBar only in the brightness case.
 * fromUser is ignored, so progress set from code takes effect the same way as a user's drag.
 */
package listeners;

import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;
import android.widget.SeekBar;

import flix.pro.player.components.BrightnessSeekBar;

/**
 * Kind 0: a BrightnessSeekBar sets its window's brightness (progress 0..255). Kind 1 (a
 * VolumeSeekBar) sets the music volume.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int kind;

    public SeekBarListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only kind 0 means brightness; every other kind value takes the volume branch.
        if (kind == 0) {
            BrightnessSeekBar bar = (BrightnessSeekBar) target;
            // Without a window the brightness change is skipped silently and only the bar moves.
            if (bar.window != null) {
                WindowManager.LayoutParams params = bar.window.getAttributes();
                // screenBrightness takes a fraction from 0 to 1, so progress 255 gives 1.0 and
                // progress 128 gives about 0.502.
                params.screenBrightness = progress / 255f;
                // Changing the LayoutParams object alone has no effect; setAttributes is what
                // makes the window apply the new brightness.
                bar.window.setAttributes(params);
            }
        } else {
            AudioManager audioManager = (AudioManager) seekBar.getContext().getSystemService(Context.AUDIO_SERVICE);
            // progress is used directly as the volume index, so the bar's max must match the music
            // stream's maximum volume. Flag 0 means no system volume panel or sound is shown.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
