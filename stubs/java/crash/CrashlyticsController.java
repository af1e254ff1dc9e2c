// Stand-in, compile-only: Crashlytics' CrashlyticsController (the library is not served), with its
// SessionReportingCoordinator and CrashlyticsBackgroundWorker, reached only from the library code
// copied into app.tasks2.PlayerTaskHandler.
package crash;

public class CrashlyticsController {
    public SessionReportingCoordinator reportingCoordinator;
    public CrashlyticsBackgroundWorker backgroundWorker;
    public com.google.android.gms.tasks.TaskCompletionSource<Object> unsentReportsHandled;

    public static com.google.android.gms.tasks.Task<Object> logAnalyticsAppExceptionEvents(CrashlyticsController controller) {
        return null;
    }

    public static class SessionReportingCoordinator {
        public com.google.android.gms.tasks.Task<Object> sendReports(Object sessionId, java.util.concurrent.Executor executor) {
            return null;
        }
    }

    public static class CrashlyticsBackgroundWorker {
        /**
         * Runs nothing and returns null; Crashlytics queues the callable and returns a task.
         */
        public com.google.android.gms.tasks.Task<Object> submitTask(Object callable) {
            return null;
        }
    }
}
