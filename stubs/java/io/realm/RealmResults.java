package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults (see {@link Realm}): the rows of a query, run again when the
 * store has been written since the last read, so a list kept by a screen follows the store. An
 * iterator walks the rows as they were when it was made.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long version = -1;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        realm.lock.lock();
        try {
            if (rows == null || version != realm.version) {
                version = realm.version;
                rows = query.evaluate();
            }
            return rows;
        } finally {
            realm.lock.unlock();
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }
}
