// Stand-in, compile-only: Play Billing's log event proto (internal), reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.gms.internal.play_billing;

public final class g5_2 {
    public static Builder t() {
        return new Builder();
    }

    public static void n(g5_2 event, q4_2 value) {
    }

    public static void o(g5_2 event, s4_2 value) {
    }

    public static void p(g5_2 event, v4_2 value) {
    }

    public static void r(g5_2 event, j5_2 value) {
    }

    public static void s(g5_2 event, k5_2 value) {
    }

    public static final class Builder {
        public Object g;

        public void e(z4_2 config) {
        }

        public void d() {
        }

        public Object b() {
            return g;
        }
    }
}
