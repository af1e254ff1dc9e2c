// Stand-in: not Realm API but an R8-outlined helper the app's adapters call, m(a, b) = a + b
// (string concatenation).
package io.realm.internal;

public final class r_2 {
    private r_2() {
    }

    public static String m(String a, String b) {
        return a + b;
    }
}
