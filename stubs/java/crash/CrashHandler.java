// Stand-in, compile-only: Crashlytics' crash handler, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package crash;

public class CrashHandler {
    public CrashlyticsController controller;
}
