// Stand-in for datatransport, the Play Billing library's usage logging, which this build leaves out: it
// lets the served billing library load and run here, and sends nothing.
package com.google.android.datatransport;

public final class Encoding {
    public static Encoding of(String name) {
        return new Encoding();
    }
}
