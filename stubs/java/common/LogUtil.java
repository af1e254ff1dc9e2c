// Stand-in, compile-only: ExoPlayer's Log, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package common;

public final class LogUtil {
    public static void warn(String tag, String message) {
    }
}
