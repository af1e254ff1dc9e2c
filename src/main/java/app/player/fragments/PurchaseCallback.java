/*
 * Handles the backend's purchase verification reply: every outcome shows a message, and only a
 * verified purchase reloads the parent activation screen.
 */
package app.player.fragments;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.fragments.ActivationFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import smarters.max.tv.R;

/**
 * The backend's reply to a purchase verification: its message is shown. A verified purchase sends
 * the device registration again (the activation screen's reload), which brings the paid state.
 */
public final class PurchaseCallback implements Callback<JsonObject> {
    public final SubscriptionFragment fragment;

    public PurchaseCallback(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject reply = response.body();
        try {
            if (reply == null) {
                // An error reply has no body, so its error body is parsed as JSON instead.
                reply = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
            }
        } catch (Exception e) {
            // A missing or non-JSON error body leaves an empty object, so the toast falls back to
            // the HTTP status message and no reload follows.
            reply = new JsonObject();
        }
        Toast.makeText(fragment.hostActivity, reply.has("message") ? reply.get("message").getAsString() : response.message(), Toast.LENGTH_LONG).show();
        // All three must hold: an HTTP success code, a true status field and an ActivationFragment
        // parent; a false status still shows the message but reloads nothing.
        if (response.isSuccessful() && reply.has("status") && reply.get("status").getAsBoolean()
                && fragment.getParentFragment() instanceof ActivationFragment) {
            ((ActivationFragment) fragment.getParentFragment()).callback.onButtonClick(R.id.btn_reload);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A network failure shows only the exception's message.
        Toast.makeText(fragment.hostActivity, t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
