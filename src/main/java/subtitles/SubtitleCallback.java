package subtitles;

/** Carries the SubtitleView that a subtitle download (DispatchTask kind 18) fills. */
public final class SubtitleCallback {
    public final Object view;
    public final int kind;

    public SubtitleCallback(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
