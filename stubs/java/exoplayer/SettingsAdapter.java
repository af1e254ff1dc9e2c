// Stand-in, compile-only: ExoPlayer UI's StyledPlayerControlView.SettingsAdapter (not public there)
// with its sub-texts, reached only from the library code kept in app.listeners.ActivityClickListener.
package exoplayer;

public class SettingsAdapter {
    public String[] subTexts;
}
