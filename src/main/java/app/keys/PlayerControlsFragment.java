/*
 * Shows a frameless, full-screen dialog of playback controls for an ExoPlayer: a seek bar with
 * elapsed and total times, a title, and buttons that each get a ControlClickListener with its own
 * code. One Handler queues progressUpdater, and every seek-bar drag cancels the pending post and
 * queues it again a second later. fastForward and rewind move playback by 10-second steps, kept
 * within the media bounds. initViews reads rootView, so rootView must be set before initViews is
 * called.
 */
package app.keys;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.common.ProgressUpdater;

import app.image.AppUtils;
import app.presenter.PlayerMenuActions;
import app.playback.AutoHideTimer;
import app.player.MessageDeliveryTask;

import com.google.android.exoplayer2.ExoPlayer;

import smarters.max.tv.R;

public class PlayerControlsFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    public PlayerMenuActions playbackOptions;
    public View rootView;
    public SeekBar seekBar;
    public ImageView playButton;
    public ImageView stopButton;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView titleView;
    public ExoPlayer player;
    /**
     * Scheduled when the view is created and cleared in onDestroy.
     */
    public final AutoHideTimer hideTimer;
    /**
     * Extra seconds added to the 10-second seek step; both seek methods set it back to 0 after
     * each use.
     */
    public long seekStepCount;
    public String title;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds the
     * fragment.
     */
    public final Handler handler;
    public final ProgressUpdater progressUpdater;

    public PlayerControlsFragment() {
        hideTimer = new AutoHideTimer(2);

        progressUpdater = new ProgressUpdater(this, 24);
        title = "";
        this.seekStepCount = 0;
        this.handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, or it does not take effect.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MessageDeliveryTask hideTask = new MessageDeliveryTask(this, 6);
        hideTimer.schedule(hideTask);

        // Removing any pending post first means that only one progressUpdater post stays queued,
        // even if the view is created again.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100L);
        setupKeyListener();
        // Fills in the labels and the seek bar now, without waiting for the first delayed update.
        updateProgress();
    }

    public void setupKeyListener() {
        requireDialog().setOnKeyListener(new KeyListener(this, 0));
    }

    public final void updateProgress() {
        try {
            ExoPlayer currentPlayer = this.player;
            if (currentPlayer != null) {
                long totalDuration = currentPlayer.getDuration();
                long currentPosition = this.player.getCurrentPosition();
                this.endTimeView.setText("" + AppUtils.formatDuration(totalDuration));
                this.startTimeView.setText("" + AppUtils.formatDuration(currentPosition));
                // Progress as a percentage, computed from whole seconds
                int percentProgress = (int) (((double) (int) (currentPosition / 1000L) / (int) (totalDuration / 1000L)) * 100.0d);

                this.seekBar.setProgress(percentProgress);
                // Once progress reads 99, the queued progressUpdater post is dropped. Example: 178
                // s of 180 s gives (178/180)*100 = 98.9, which truncates to 98, so the updates
                // keep running until 179 s.
                if (percentProgress == 99) {
                    this.handler.removeCallbacks(this.progressUpdater);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the player or updating the views resets the bar to zero.
            this.seekBar.setProgress(0);
        }
    }

    public void initViews() {
        SeekBar seekBar = this.rootView.findViewById(R.id.seek_bar);
        this.seekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(this);

        TextView titleView = (TextView) this.rootView.findViewById(R.id.txt_title);
        this.titleView = titleView;
        // Selection is needed for a marquee-style label to scroll long titles.
        titleView.setSelected(true);
        this.titleView.setText(this.title);
        this.startTimeView = (TextView) this.rootView.findViewById(R.id.txt_start_time);
        this.endTimeView = (TextView) this.rootView.findViewById(R.id.txt_end_time);

        ImageView nextButton = (ImageView) this.rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new ControlClickListener(this, 1));

        ImageView previousButton = (ImageView) this.rootView.findViewById(R.id.btn_previous);
        previousButton.setOnClickListener(new ControlClickListener(this, 2));

        ImageView rewindButton = (ImageView) this.rootView.findViewById(R.id.btn_rewind);
        rewindButton.setOnClickListener(new ControlClickListener(this, 3));

        ImageView forwardButton = (ImageView) this.rootView.findViewById(R.id.btn_forward);
        forwardButton.setOnClickListener(new ControlClickListener(this, 4));

        ImageView subtitleButton = (ImageView) this.rootView.findViewById(R.id.btn_subtitle);
        subtitleButton.setOnClickListener(new ControlClickListener(this, 5));

        ImageView audioButton = (ImageView) this.rootView.findViewById(R.id.btn_audio);
        audioButton.setOnClickListener(new ControlClickListener(this, 6));

        ImageView resolutionButton = (ImageView) this.rootView.findViewById(R.id.btn_resolution);
        resolutionButton.setOnClickListener(new ControlClickListener(this, 7));

        ImageView infoButton = (ImageView) this.rootView.findViewById(R.id.btn_info);
        infoButton.setOnClickListener(new ControlClickListener(this, 8));

        this.stopButton = (ImageView) this.rootView.findViewById(R.id.btn_stop);
        this.stopButton.setOnClickListener(new ControlClickListener(this, 9));

        this.playButton = (ImageView) this.rootView.findViewById(R.id.btn_play);
        this.playButton.setOnClickListener(new ControlClickListener(this, 0));

        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            // The activated state means paused. It is the inverse of getPlayWhenReady().
            this.playButton.setActivated(!currentPlayer.getPlayWhenReady());
        }

        // Puts the initial key focus on the seek bar.
        this.seekBar.requestFocus();
    }

    public final void togglePlayPause() {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            boolean isPlaying = currentPlayer.getPlayWhenReady();
            // The old playing state becomes the new activated (paused) state. Example: while
            // playing, getPlayWhenReady is true, so the button becomes activated and playback is
            // asked to pause.
            this.playButton.setActivated(isPlaying);
            this.player.setPlayWhenReady(!isPlaying);
        }
    }

    // Jumps ahead in 10-second steps, stopping just before the end
    public final void fastForward() {
        if (this.player != null) {
            long currentPosition = this.player.getCurrentPosition();
            long totalDuration = this.player.getDuration();
            long stepSeconds = this.seekStepCount + 10;
            this.seekStepCount = stepSeconds;

            // Example: at 175,000 ms of 180,000 ms, 175,000 + 10,000 passes the end, so it seeks
            // to 179,995 ms, 5 ms before the end.
            if (totalDuration < currentPosition + stepSeconds * 1000) {
                this.player.seekTo(totalDuration - 5);
            } else {
                this.player.seekTo(currentPosition + (stepSeconds * 1000));
            }
            this.seekStepCount = 0;
        }
    }

    // Jumps back in 10-second steps, not going before the start
    public final void rewind() {
        if (this.player != null) {
            long currentPosition = this.player.getCurrentPosition();
            long stepSeconds = this.seekStepCount + 10;
            this.seekStepCount = stepSeconds;

            // Example: at 4,000 ms a 10,000 ms step would go below zero, so it seeks to 1 ms. At
            // 30,000 ms it seeks to 20,000 ms.
            if (currentPosition < stepSeconds * 1000) {
                this.player.seekTo(1L);
            } else {
                this.player.seekTo(currentPosition - (stepSeconds * 1000));
            }
            this.seekStepCount = 0;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. Calls to setProgress from updateProgress have fromUser false and
        // are ignored here.
        if (this.player != null && fromUser) {
            // Periodic updates are put off for a second so they don't fight the drag.
            this.handler.removeCallbacks(this.progressUpdater);
            seekBar.setProgress(progress);
            // Maps a percentage onto milliseconds using long arithmetic before the cast to int.
            // Example: 25 percent of 200,000 ms gives 50,000 ms.
            int position = (int) (((this.player.getDuration() * progress) / 100L));
            this.player.seekTo(position);
            this.startTimeView.setText("" + AppUtils.formatDuration(position));
            this.handler.postDelayed(this.progressUpdater, 1000L);
        }
    }

    /**
     * Intentionally empty: seeking happens while the bar moves and again on release.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.player != null) {
            this.handler.removeCallbacks(this.progressUpdater);
            long totalDuration = this.player.getDuration();
            int progress = seekBar.getProgress();
            // Works in whole seconds, so the position is rounded down to a second. Example: 25
            // percent of 183,500 ms uses 183 s, 0.25 × 183 = 45.75, which truncates to 45, giving
            // 45,000 ms. The drag itself gave 45,875 ms for the same point.
            int newPosition = ((int) ((progress / 100.0d) * (int) (totalDuration / 1000L))) * 1000;

            this.player.seekTo(newPosition);
            this.startTimeView.setText("" + AppUtils.formatDuration(newPosition));
            // The periodic updates stopped for the drag start again from the new position.
            this.handler.postDelayed(this.progressUpdater, 1000L);

        }
    }

    @Override
    public final void onDestroy() {
        // Cancels the scheduled hide task so that it does not act on a destroyed fragment.
        this.hideTimer.clear();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops periodic updates once the views they write to have been torn down.
        this.handler.removeCallbacks(this.progressUpdater);
    }
}
