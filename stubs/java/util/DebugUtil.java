// Stand-in, compile-only: ExoPlayer's util.Log (invented name), reached only from the library code
// kept in MessageDeliveryTask kind 0.
package util;

public final class DebugUtil {
    public static void check(boolean expression) {
    }

    public static void logError(String tag, String message, Throwable throwable) {
    }
}
