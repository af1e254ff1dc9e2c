// Stand-in, compile-only: the runnable by which androidx core's font request worker hands a retrieved
// typeface to its FontRequestCallback, reached only from the library code copied into
// app.tasks2.PlayerTaskHandler.
package fonts;

public final class TypefaceRetrievedRunnable implements Runnable {
    public TypefaceRetrievedRunnable(int kind, Object callback, Object typeface) {
    }

    /**
     * Does nothing; androidx's calls onTypefaceRetrieved(typeface).
     */
    @Override
    public void run() {
    }
}
