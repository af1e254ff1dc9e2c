// Stand-in, compile-only: datatransport's Logging with its private getTag, reached only from the
// library code kept in app.dispatch.TaskDispatcher and app.tasks.DispatchTask.
package datatransport;

public final class Logging {
    /**
     * Unprefixed here; datatransport prepends a TRuntime prefix.
     */
    public static String getTag(String tag) {
        return tag;
    }

    public static void e(String tag, String message, Throwable error) {
    }

    public static void d(String tag, String message, Object arg) {
    }
}
