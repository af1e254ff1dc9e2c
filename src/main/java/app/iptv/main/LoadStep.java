/*
 * Maps a failed or offline load step to the error it reports. A background loader calls run, which
 * hands a NetworkErrorNotifier to the UI thread and clears the static loading flag.
 */
package app.iptv.main;

/**
 * Where the outcome of a BackgroundLoadTask leads: on success kind picks the branch of
 * onPostExecute; on failure or without a connection run shows the error and ends the loading.
 */
public final class LoadStep {
    /**
     * Picks which error code goes to NetworkErrorNotifier.
     */
    public final int kind;
    public final MainActivity owner;

    public LoadStep(MainActivity mainActivity, int i) {
        this.kind = i;
        this.owner = mainActivity;
    }

    /**
     * Kinds 1, 3 and 5 toast a network error. Any other kind, including the 6, 7 and 8 passed by
     * startSync, only hides progress. Every branch clears the loading flag.
     */
    public void run() {
        // The mapping is kind 1 to code 0, kind 3 to 1, kind 5 to 2, and every other kind to 4.
        switch (this.kind) {
            case 1:
                // The notifier touches views, so it is posted to the UI thread, while the loading
                // flag is cleared at once on the calling thread.
                this.owner.runOnUiThread(new NetworkErrorNotifier(this.owner, 0));
                MainActivity.setLoading(false);
                return;
            case 3:
                this.owner.runOnUiThread(new NetworkErrorNotifier(this.owner, 1));
                MainActivity.setLoading(false);
                return;
            case 5:
                this.owner.runOnUiThread(new NetworkErrorNotifier(this.owner, 2));
                MainActivity.setLoading(false);
                return;
            default:
                this.owner.runOnUiThread(new NetworkErrorNotifier(this.owner, 4));
                MainActivity.setLoading(false);
                return;
        }
    }
}
