/*
 * Shows the subtitle text that matches the player's current position, polling every 300 ms while
 * the view is attached to a window. setSubSource clears the cue map and starts a background
 * download whose target receives this view. Each run reads the map of start times to cues and
 * shows the matching text. It draws only when both a player and a map are present, and otherwise
 * it just reschedules itself.
 */
package flix.pro.player.apps;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.exoplayer2.Player;

import subtitles.SubtitleTarget;

import app.dispatch.DispatchTask;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import smarters.max.tv.R;

import app.iptv.main.SubtitleCue;

import app.image.AppUtils;

public class SubtitleView extends AppCompatTextView implements Runnable {

    public Player player;
    public TreeMap subtitles;
    public int backgroundColor = 0;

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One post is enough to start the loop, because run posts itself again each time.
        postDelayed(this, 300L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the view would keep posting itself after it leaves the window.
        removeCallbacks(this);
    }

    @Override
    public final void run() {

        if (player != null && subtitles != null) {
            String cueText = "";
            StringBuilder builder = new StringBuilder(cueText);
            long pos = player.getCurrentPosition();
            // Cues are keyed by start time; the last one still running at the current position wins
            for (Map.Entry e : (Set<Map.Entry>) subtitles.entrySet()) {
                // TreeMap iterates in ascending key order, so the first start time after pos ends
                // the scan. For example, with cues at 1000 and 5000 and pos 3000, the scan stops
                // at 5000.
                if (pos < (Long) e.getKey()) break;
                SubtitleCue cue = (SubtitleCue) e.getValue();
                // A cue that has already ended is skipped, and any earlier match is kept. If
                // nothing matches, the text stays empty.
                if (pos < cue.endTime)
                    cueText = cue.text;
            }
            String text = builder.append(cueText.trim()).toString();
            setText(text.trim());
            // A zero color means none was ever set, so the background is left as it is.
            if (backgroundColor != 0) {
                if (AppUtils.isNullOrEmpty(text)) {
                    setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    setBackgroundColor(backgroundColor);
                }
            }
        }

        postDelayed(this, 300L);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the first non-zero color is stored. Later calls, including run's switch to
        // transparent, change what is drawn but not the stored cue background.
        if (backgroundColor == 0) {
            backgroundColor = color;
        }

        super.setBackgroundColor(color);
    }

    public void setPlayer(Player p) {
        player = p;
    }

    public void setSubSource(String source) {
        // Until the new cues arrive, run leaves the current text and background unchanged.
        subtitles = null;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DispatchTask(18, source,
                new SubtitleTarget(this, 26)));
        // The executor's one thread ends once this download has run.
        executor.shutdown();
    }

}
