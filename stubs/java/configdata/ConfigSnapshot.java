// Stand-in, compile-only: Firebase Remote Config's ConfigContainer, reached only from the library code
// kept in app.tasks.DispatchTask.
package configdata;

public class ConfigSnapshot {
    public Object configs;
}
