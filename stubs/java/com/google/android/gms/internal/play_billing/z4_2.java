// Stand-in, compile-only: Play Billing's logger configuration (internal), reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.gms.internal.play_billing;

public final class z4_2 {
}
