// Stand-in, compile-only: Play Billing's logging helper (internal), reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.gms.internal.play_billing;

public final class o1_2 {
    public static void f(String tag, String message, Throwable error) {
    }
}
