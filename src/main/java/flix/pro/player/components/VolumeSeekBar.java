/*
 * Vertical slider for media volume that follows the system STREAM_MUSIC level. Its range and
 * starting position come from AudioManager, and user changes go to a SeekBarListener in mode 1.
 * While the view is attached, a VolumeObserver watching Settings.System reports changes through a
 * TaskDispatcher in mode 17.
 */
package flix.pro.player.components;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.TaskDispatcher;

import listeners.SeekBarListener;
import listeners.VolumeObserver;

import smarters.max.tv.R;

public class VolumeSeekBar extends ConstraintLayout {
    public static final int DEFAULT_VALUE;
    public final VerticalSeekBar volumeSeekBar;
    public final VolumeObserver volumeObserver;
    public final AudioManager audioManager;
    /**
     * 15 is only an initial value, and the constructor replaces it with the stream's real maximum.
     */
    public int maxVolume = 15;
    public final ImageView volumeIcon;

    static {
        DEFAULT_VALUE = 0;
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.volume_seek_bar, this, true);
        volumeSeekBar = findViewById(R.id.seekBar);
        volumeIcon = findViewById(R.id.icon);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Progress runs from 0 to the stream maximum, so one step equals one volume index.
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        // new Handler() binds to the looper of the thread running the constructor, so observer
        // callbacks are delivered on that thread.
        volumeObserver = new VolumeObserver(new Handler(), new TaskDispatcher(this, 17));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Watches all of Settings.System including descendants; registered on every attach, as
        // every detach unregisters it.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The observer is unregistered before the superclass detach runs, so no settings change
        // reaches a view that is leaving its window.
        if (volumeObserver != null)
            getContext().getContentResolver().unregisterContentObserver(volumeObserver);

        super.onDetachedFromWindow();
    }
}
