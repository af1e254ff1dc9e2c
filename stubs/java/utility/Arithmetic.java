// Stand-in, compile-only: ExoPlayer's Util.ceilDivide, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package utility;

public final class Arithmetic {
    public static int ceilDivide(int numerator, int denominator) {
        return 0;
    }
}
