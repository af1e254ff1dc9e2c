// Stand-in, compile-only: Crashlytics' CrashlyticsNativeComponentDeferredProxy (the library is not
// served), reached only from the library code kept in app.dispatch.TaskDispatcher.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference availableNativeComponent = new AtomicReference();
}
