package flix.pro.player;

import app.preferences.DataRepository;

import org.robolectric.RuntimeEnvironment;

/** The stand-in panel's demo account stored as a connected playlist leaves it, with the app's words. */
public final class DemoAccount {

    private DemoAccount() {
    }

    public static DataRepository signIn(String base, String words) {
        DataRepository repository = new DataRepository(RuntimeEnvironment.getApplication());
        repository.saveString("server_url", base);
        repository.saveString("username", "demo");
        repository.saveString("password", "demo123");
        repository.saveString("current_language_model", words); // as start-up stores them
        return repository;
    }
}
