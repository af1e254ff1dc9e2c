// Stand-in, compile-only: Crashlytics' controller, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package crash;

public class CrashController {
    public Uploader reportUploader;
    public Worker worker;
    public tasks.TaskSource<Object> unsentHandled;

    public static tasks.PendingTask<Object> flushReports(CrashController controller) {
        return null;
    }

    public static class Uploader {
        public tasks.PendingTask<Object> upload(Object settings, java.util.concurrent.Executor executor) {
            return null;
        }
    }

    public static class Worker {
        public tasks.PendingTask<Object> submitTask(Object step) {
            return null;
        }
    }
}
