// Shim: io.realm.Realm under its obfuscated name, as the base of the store stand-in Realm, with
// z(transaction) = executeTransaction(transaction); it hands on to the stand-in Realm.
package io.realm;

public abstract class w_2 {
    public final void z(Realm.Transaction transaction) {
        ((Realm) this).executeTransaction(transaction);
    }
}
