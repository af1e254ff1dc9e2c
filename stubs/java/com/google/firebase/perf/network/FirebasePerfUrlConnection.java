// Stand-in for Firebase Perf (not served here): instrument hands the connection on unchanged, so the
// subtitle download (app.dispatch.DispatchTask kind 18) uses the plain URL connection.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
