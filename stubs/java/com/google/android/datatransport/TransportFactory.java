// Stand-in for datatransport, the Play Billing library's usage logging, which this build leaves out: it
// lets the served billing library load and run here, and sends nothing.
package com.google.android.datatransport;

public interface TransportFactory {
    <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> transformer);
}
