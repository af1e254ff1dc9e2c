package io.realm;

import java.util.List;

/** Stand-in for Realm's OrderedRealmCollection (see {@link Realm}): rows read by position. */
public interface OrderedRealmCollection<E> extends List<E> {
}
