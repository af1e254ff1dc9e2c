/*
 * Lets one system property send all fixed service addresses to another host while keeping their
 * paths and queries.
 */
package app.api;

import java.net.URI;

/**
 * The one setting that points the fixed service addresses the code names (backend, movie database,
 * subtitles, updates, QR codes, purchases) at another host: the system property "services.host",
 * e.g. "http://127.0.0.1:8080". Unset, every address stays as the code names it.
 */
public final class ServiceHost {

    private ServiceHost() {
    }

    public static String resolve(String address) {
        String host = System.getProperty("services.host");
        if (host == null || host.isEmpty()) {
            return address;
        }
        String authority = URI.create(address).getRawAuthority();
        // The cut begins just after the first occurrence of the authority, so the path, query and
        // fragment are kept exactly as written.
        return host + address.substring(address.indexOf(authority) + authority.length());
    }
}
