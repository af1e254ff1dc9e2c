package io.realm;

import android.content.Context;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm (io.realm.Realm): Realm's native library runs only on Android, so this
 * replacement keeps the objects in memory, one store per configuration name, with only the members
 * the app calls. Objects are kept as they are given (not copied), each once. A write transaction
 * holds the store's lock; nothing is rolled back when one fails.
 */
public class Realm {

    private static final Map<String, Realm> INSTANCES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static Context applicationContext;

    /** Work run inside one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    final ReentrantLock lock = new ReentrantLock();
    final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
    /** Bumped by every write, so results know when to run their query again. */
    long version;

    /**
     * Only keeps the application context; Realm's also loads its native library and sets a default
     * configuration.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * One shared object per file name, never removed; Realm's gives a counted instance per thread
     * that must be closed.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = INSTANCES.get(configuration.getRealmFileName());
        if (realm == null) {
            realm = new Realm();
            INSTANCES.put(configuration.getRealmFileName(), realm);
        }
        return realm;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * A second call on the same thread just nests the lock; Realm throws when a write transaction
     * is already open.
     */
    public void beginTransaction() {
        lock.lock();
    }

    public void commitTransaction() {
        version++;
        lock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public void insert(Collection<?> objects) {
        insertOrUpdate(objects);
    }

    public void insertOrUpdate(Collection<?> objects) {
        for (Object object : objects) {
            insertOrUpdate(object);
        }
    }

    /**
     * Needs no open transaction, as it takes the lock itself; Realm throws outside one.
     */
    public void insertOrUpdate(Object object) {
        lock.lock();
        try {
            table(object.getClass()).put(new Identity(object), object);
            version++;
        } finally {
            lock.unlock();
        }
    }

    public void delete(Class<?> clazz) {
        lock.lock();
        try {
            table(clazz).clear();
            version++;
        } finally {
            lock.unlock();
        }
    }

    public void deleteAll() {
        lock.lock();
        try {
            tables.clear();
            version++;
        } finally {
            lock.unlock();
        }
    }

    /** The rows of one class, in the order they were first stored. Call with the lock held. */
    LinkedHashMap<Object, Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    /** Key of a row: the object itself, by identity (the models have no primary key). */
    private static final class Identity {
        final Object object;

        Identity(Object object) {
            this.object = object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Identity && ((Identity) other).object == object;
        }
    }
}
