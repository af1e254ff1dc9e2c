// Stand-in, compile-only: ExoPlayer UI's StyledPlayerControlView with the private members that the
// library code kept in app classes reaches (app.listeners.ActivityClickListener kinds 11-14,
// app.adapters.MultiModePickerAdapter mode 1 and app.adapters.SearchClickListener); a(view) is an
// accessor not identified.
package exoplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

public class StyledPlayerControlView extends FrameLayout {
    public com.google.android.exoplayer2.Player player;
    public SettingsAdapter settingsAdapter;
    public RecyclerView.Adapter playbackSpeedAdapter;
    public PopupWindow settingsWindow;
    public RecyclerView.Adapter audioTrackSelectionAdapter;

    public StyledPlayerControlView(Context context) {
        super(context);
    }

    public static void a(StyledPlayerControlView view) {
    }

    /** setPlaybackSpeed's accessor, called by app.adapters.SearchClickListener's library branch. */
    public static void setPlaybackSpeed(StyledPlayerControlView view, float speed) {
    }

    /**
     * Does nothing; ExoPlayer's puts the adapter in the settings list and shows the settings
     * popup.
     */
    public void displaySettingsWindow(RecyclerView.Adapter adapter) {
    }
}
