// Stand-in, compile-only: Crashlytics' controller, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package crash;

public class CrashController {
    public Uploader reportUploader;
    public Worker worker;
    public com.google.android.gms.tasks.TaskCompletionSource<Object> unsentHandled;

    public static com.google.android.gms.tasks.Task<Object> flushReports(CrashController controller) {
        return null;
    }

    public static class Uploader {
        public com.google.android.gms.tasks.Task<Object> upload(Object settings, java.util.concurrent.Executor executor) {
            return null;
        }
    }

    public static class Worker {
        public com.google.android.gms.tasks.Task<Object> submitTask(Object step) {
            return null;
        }
    }
}
