// Stand-in, compile-only: datatransport's Logging (an obfuscated name that is not leanback's),
// reached only from library code kept in the app's multi-kind classes.
package androidx.leanback.transition;

public final class d_2 {
    public static String o(String tag) {
        return tag;
    }

    public static void l(String tag, String message, Throwable error) {
    }

    public static void k(String tag, String message, Object arg) {
    }
}
