// Stand-in, compile-only: a Play Billing log message (internal), reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.gms.internal.play_billing;

public final class v4_2 {
}
