// Stand-in, compile-only: the runnable by which androidx core's font request worker reports a failed
// request to its FontRequestCallback, reached only from the library code copied into
// app.tasks2.PlayerTaskHandler.
package fonts;

public final class TypefaceRequestFailedRunnable implements Runnable {
    public TypefaceRequestFailedRunnable(int reason, int kind, Object callback) {
    }

    /**
     * Does nothing; androidx's calls onTypefaceRequestFailed(reason).
     */
    @Override
    public void run() {
    }
}
