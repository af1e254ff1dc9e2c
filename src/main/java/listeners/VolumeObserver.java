/*
 * ContentObserver that forwards every change notification to dispatcher.onVolumeChanged and
 * ignores selfChange. The Handler passed in decides which thread onChange runs on.
 */
package listeners;

import android.database.ContentObserver;
import android.os.Handler;

import app.dispatch.TaskDispatcher;

/**
 * Watches the system settings; on a change the dispatcher (kind 17) moves the volume bar to the
 * current volume.
 */
public final class VolumeObserver extends ContentObserver {
    public final TaskDispatcher dispatcher;

    public VolumeObserver(Handler handler, TaskDispatcher dispatcher) {
        super(handler);
        this.dispatcher = dispatcher;
    }

    @Override
    public void onChange(boolean selfChange) {
        dispatcher.onVolumeChanged();
    }
}
