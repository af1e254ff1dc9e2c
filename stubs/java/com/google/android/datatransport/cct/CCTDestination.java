// Stand-in for datatransport, the Play Billing library's usage logging, which this build leaves out: it
// lets the served billing library load and run here, and sends nothing.
package com.google.android.datatransport.cct;

import com.google.android.datatransport.runtime.Destination;

public final class CCTDestination implements Destination {
    public static final CCTDestination INSTANCE = new CCTDestination();
}
