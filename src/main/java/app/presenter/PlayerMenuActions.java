/*
 * Declares the menu buttons of the player control panels as empty methods, so subclasses override
 * only the ones they handle and any panel can call any of them.
 */
package app.presenter;

/**
 * Player-menu actions of the control panels (live, movie, series and catch-up). This base does
 * nothing; MenuActionHandler routes each action to the player screen or the live TV screen.
 */
public class PlayerMenuActions {
    /**
     * Set once in the constructor for subclasses to branch on.
     */
    public final int kind;

    public PlayerMenuActions(int kind) {
        this.kind = kind;
    }

    public void onSearch() {
    }

    public void onSeries() {
    }

    public void onSubtitles() {
    }

    public void onAudio() {
    }

    public void onBack() {
    }

    public void onCatchUp() {
    }

    public void onQualitySelected(int i) {
    }

    public void onFavorite() {
    }

    public void onSettings() {
    }

    public void onMovies() {
    }

    public void onNext() {
    }

    public void onPrevious() {
    }

    public void onRetry() {
    }

    public void onAspectRatio() {
    }

    public void selectEpisode(int index) {
    }
}
