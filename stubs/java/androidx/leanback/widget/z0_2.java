// Stand-in, compile-only: datatransport's WorkInitializer under an obfuscated name that is not
// leanback's, reached only from the library code kept in MessageDeliveryTask kind 11.
package androidx.leanback.widget;

public class z0_2 {
    public Object j;
    public Object g, h, i;

    public z0_2() {
    }

    public z0_2(int kind, boolean flag) {
    }
}
