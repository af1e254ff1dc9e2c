// Stand-in, compile-only: Firebase Remote Config's ConfigContainer (the library is not served),
// reached only from the library code kept in app.adapter.CallbackDispatcher, app.dispatch.TaskDispatcher
// and app.tasks.DispatchTask.
package remoteconfig;

public class ConfigContainer {
    public Object fetchTime;
}
