// Stand-in, compile-only: Firebase Remote Config's ConfigContainer, reached only from the library code
// kept in app.adapter.CallbackDispatcher.
package config;

public class ConfigSnapshot {
}
