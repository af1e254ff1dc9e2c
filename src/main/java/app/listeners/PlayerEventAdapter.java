package app.listeners;

import android.os.Handler;

import app.player.e1_2;
import app.player.g1_2;
import app.player.o2_2;
import app.player.t1_2;
import app.player.u1_2;
import app.player.v1_2;
import app.player.w1_2;
import app.player.x1_2;

import d5.z_2;

import java.util.List;

/**
 * Only C and u have bodies; every other player callback is ignored. u passes its int straight to
 * handlePlaybackState.
 */
public final class PlayerEventAdapter implements w1_2 {

    public final VideoPlayerActivity activity;

    public PlayerEventAdapter(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void A() {
    }

    @Override
    public final void B(y4.w_2 trackSelectionParameters) {
    }

    @Override // c3.w1_2
    public final void C(c3.p_2 error) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        HomeRunnable runnable = videoPlayerActivity.hideRunnable;
        Handler handler = videoPlayerActivity.hideHandler;
        // Code 1002 restarts playback at once and is not counted toward retryCount.
        if (error.f == 1002) {
            VideoPlayerActivity.restartPlayback(videoPlayerActivity);
            return;
        }
        // The count rises on every other error, even when no restart follows.
        int i = videoPlayerActivity.retryCount + 1;
        videoPlayerActivity.retryCount = i;
        // Restarts only while isRestarting is set and the count is at most 5. With isRestarting
        // set, the sixth counted error falls through to the error layout.
        if (videoPlayerActivity.isRestarting && i <= 5) {
            VideoPlayerActivity.restartPlayback(videoPlayerActivity);
            return;
        }
        videoPlayerActivity.progressBar.setVisibility(8);
        videoPlayerActivity.defLayout.setVisibility(0);
        // Removing first keeps a single pending hideRunnable, and the 10 s delay is measured from
        // the latest error.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 10000L);
    }

    @Override
    public final void D(g1_2 metadata) {
    }

    @Override
    public final void E(int i, int i2) {
    }

    @Override
    public final void F(u1_2 commands) {
    }

    @Override
    public final void G(int i, x1_2 oldPosition, x1_2 newPosition) {
    }

    @Override
    public final void H(z_2 videoSize) {
    }

    @Override
    public final void I(int i, boolean z) {
    }

    @Override
    public final void J(boolean z) {
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void b(t1_2 playbackParameters) {
    }

    @Override
    public final void c(int i) {
    }

    @Override
    public final void d(x3.c_2 cue) {
    }

    @Override
    public final void e(c3.o_2 cues) {
    }

    @Override
    public final void i(e1_2 mediaItem, int i) {
    }

    @Override
    public final void j(int i) {
    }

    @Override
    public final void k(boolean z) {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void n(boolean z) {
    }

    @Override
    public final void o(c3.p_2 playbackError) {
    }

    @Override
    public final void p(List list) {
    }

    @Override
    public final void q(int i, boolean z) {
    }

    @Override
    public final void r(int i, boolean z) {
    }

    @Override
    public final void s(v1_2 player) {
    }

    @Override // c3.w1_2
    public final void u(int i) {
        this.activity.handlePlaybackState(i);
    }

    @Override
    public final void v(o4.c_2 audio) {
    }

    @Override
    public final void y(o2_2 tracks) {
    }

    @Override
    public final void z(boolean z) {
    }
}
