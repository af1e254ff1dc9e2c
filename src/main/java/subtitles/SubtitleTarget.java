/*
 * Pairs an untyped view reference with an int kind; both are fixed at construction.
 */
package subtitles;

/** Carries the SubtitleView that a subtitle download (DispatchTask kind 18) fills. */
public final class SubtitleTarget {
    public final Object view;
    public final int kind;

    public SubtitleTarget(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
