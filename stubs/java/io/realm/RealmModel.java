package io.realm;

/** Stand-in for Realm's RealmModel (see {@link Realm}): marks a class kept in the store. */
public interface RealmModel {
}
