// Stand-in, compile-only: Crashlytics' FileStore, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package crashfiles;

public class FileStore {
    public java.io.File rootDir;
}
