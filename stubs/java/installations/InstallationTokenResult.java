// Stand-in, compile-only: Firebase Installations' InstallationTokenResult, reached only from the
// library code kept in app.tasks.DispatchTask.
package installations;

public class InstallationTokenResult {
    public String token;
}
