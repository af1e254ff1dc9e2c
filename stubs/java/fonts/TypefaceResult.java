// Stand-in, compile-only: androidx core's FontRequestWorker.TypefaceResult, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package fonts;

public class TypefaceResult {
    public int result;
    public android.graphics.Typeface typeface;
}
