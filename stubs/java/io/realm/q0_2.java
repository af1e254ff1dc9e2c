// Shim: io.realm.RealmResults under its obfuscated name, the type the app casts query results to;
// the store stand-in RealmResults implements it.
package io.realm;

public interface q0_2<E> extends OrderedRealmCollection<E> {
}
