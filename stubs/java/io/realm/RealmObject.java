package io.realm;

/** Stand-in for Realm's RealmObject (see {@link Realm}): base class of the stored models. */
public abstract class RealmObject implements RealmModel {
}
