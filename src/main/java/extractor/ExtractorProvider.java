/*
 * Serves as a Realm transaction that deletes every object in the Realm it runs on. It also carries
 * an integer variant and a constructor lookup for other callers. Only execute touches the store,
 * and it does so inside the transaction Realm opens for it.
 */
package extractor;

import io.realm.Realm;

import java.lang.reflect.Constructor;

/**
 * Kind 8 is the Realm transaction that clears the whole local store (a stale playlist before a new
 * sync, and settings "clear cache"). The other members serve library code:
 * variant picks the value CallbackDispatcher reports, and getConstructor is the extension lookup of
 * PlayerTaskHandler kind 19.
 */
public final class ExtractorProvider implements Realm.Transaction {
    /**
     * Set once in the constructor and never read inside this class.
     */
    public final int variant;

    public ExtractorProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public void execute(Realm realm) {
        // Runs inside the transaction Realm opened, so the deletion is committed or rolled back as
        // a whole.
        realm.deleteAll();
    }

    /** No extension library is on the class path, so the lookup always finds none. */
    public Constructor<?> getConstructor() throws ClassNotFoundException {
        // Callers have to catch this exception, because this lookup never returns a constructor.
        throw new ClassNotFoundException("no extractor extension");
    }
}
