package io.realm;

/** Stand-in for Realm's RealmConfiguration (see {@link Realm}): the name picks the store. */
public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** One schema in memory: the version is not kept. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /** Nothing to migrate in memory. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /** Writes are allowed on any thread here. */
        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
