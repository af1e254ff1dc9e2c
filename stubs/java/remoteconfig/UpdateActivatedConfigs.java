// Stand-in, compile-only: FirebaseRemoteConfig's updateActivatedConfigs continuation (a method
// reference there; the library is not served), reached only from the library code kept in
// app.tasks.DispatchTask.
package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class UpdateActivatedConfigs implements Continuation<Object, Boolean> {
    public UpdateActivatedConfigs(FirebaseRemoteConfig remoteConfig) {
    }

    /**
     * Returns null, not the library's Boolean.
     */
    @Override
    public Boolean then(Task<Object> task) {
        return null;
    }
}
