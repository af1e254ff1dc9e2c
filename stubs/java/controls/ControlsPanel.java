// Stand-in, compile-only: an unidentified UI library's panel (invented name), reached only from the
// library code kept in MessageDeliveryTask kind 12.
package controls;

public class ControlsPanel {
    public void setShowing(boolean showing) {
    }
}
