// Stand-in, compile-only: an unidentified UI library's view (invented name), reached only from the
// library code kept in MessageDeliveryTask.
package controls;

public class OverlayView {
    public void refresh() {
    }
}
