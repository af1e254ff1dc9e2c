// Stand-in, compile-only: Play services' GoogleApiAvailability, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package availability;

public final class ServiceAvailability {
    public static final ServiceAvailability DEFAULT = new ServiceAvailability();
}
