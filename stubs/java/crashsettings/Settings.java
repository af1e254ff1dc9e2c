// Stand-in, compile-only: Crashlytics' Settings, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package crashsettings;

public class Settings {
}
