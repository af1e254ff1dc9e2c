/*
 * Handles Retrofit replies and confirmation-dialog answers for two screens, chosen by kind. For
 * kind 0, a reply body is parsed into the splash activity's app info, any languages are stored,
 * and initApp continues startup. A missing body or a failure shows the exit dialog, whose Retry
 * and Exit answers arrive in onConfirm and onCancel. Any other kind stores the movie database
 * videos on the cast movies activity.
 */
package app.callbacks;

import com.google.gson.JsonObject;

import app.dialog.DialogCallbacks;
import app.preferences.DataRepository;
import flix.pro.player.SplashActivity;
import flix.pro.player.activities.CastMoviesActivity;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.VideoModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Server replies by kind. 0: the device registration of SplashActivity; the app info (and the
 * languages) are stored and initApp decides between activation and the playlist; a failure asks
 * Retry/Exit (the network error dialog, whose answer also comes here). 1: the movie database
 * videos of an actor's film (CastMoviesActivity's trailer).
 */
public final class ApiCallback implements Callback, DialogCallbacks {

    /**
     * Cast to SplashActivity for kind 0 and to CastMoviesActivity otherwise, so kind must match
     * the object passed in.
     */
    public final Object target;
    public final int kind;

    public ApiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ApiCallback(SplashActivity activity) {
        // The splash activity always uses kind 0.
        this(activity, 0);
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                SplashActivity activity = (SplashActivity) target;
                // Retrofit gives a null body for unsuccessful HTTP replies and empty bodies, so
                // those are treated like a network failure.
                if (response.body() == null) {
                    SplashActivity.showExitDialog(activity);
                    return;
                }
                JsonObject reply = (JsonObject) response.body();
                // Parsed with the repository's own Gson instance.
                activity.appInfo = activity.repository.gson.fromJson(reply, AppInfoModel.class);
                // Languages are saved before initApp, so startup continues with the new words
                // already in place.
                saveLanguages(activity, reply);
                SplashActivity.initApp(activity);
                return;
            }
            default:
                ((CastMoviesActivity) target).video = (VideoModel) response.body();
        }
    }

    /**
     * A reply with a newer language_version carries the languages, each with its words; the words
     * of the chosen language (current_language_code, "en" by default) become the app's words.
     */
    private static void saveLanguages(SplashActivity activity, JsonObject reply) {
        // A reply without languages leaves the stored languages and words untouched.
        if (!reply.has("languages")) return;
        DataRepository repository = activity.repository;
        repository.saveString("languages", reply.get("languages").toString());
        // The version is stored only when the reply carries one.
        if (reply.has("language_version")) repository.saveString("language_version", reply.get("language_version").getAsString());
        repository.saveChosenLanguageWords();
        // All three activity fields end up referring to the same words object.
        activity.words = activity.strings = activity.labels = repository.getWords();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // For other kinds a failure is ignored, and the activity keeps its previous video value.
        if (kind == 0) {
            SplashActivity.showExitDialog((SplashActivity) target);
        }
    }

    /** Retry of the network error dialog. */
    @Override
    public void onConfirm() {
        ((SplashActivity) target).sendDeviceRegistration();
    }

    /** Exit of the network error dialog. */
    @Override
    public void onCancel() {
        SplashActivity activity = (SplashActivity) target;
        // finishAffinity closes the app's activities in this task, and System.exit(0) then ends
        // the process.
        activity.finishAffinity();
        System.exit(0);
    }
}
