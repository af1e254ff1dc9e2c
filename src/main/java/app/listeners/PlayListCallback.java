/*
 * Serves the playlist screen as both the confirmation dialog's callback and a Retrofit callback.
 * Confirming resets the stored load time to zero and reloads the playlists. A network failure
 * hides the spinner and shows a toast. Any response, successful or not, saves position 0 and
 * reloads.
 */
package app.listeners;

import android.view.View;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.dialog.DialogCallbacks;

import flix.pro.player.activities.PlayListActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlayListCallback implements Callback, DialogCallbacks {
    private final PlayListActivity activity;

    public PlayListCallback(PlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PlayListActivity playListActivity = this.activity;
        SharedPreferences.Editor edit = playListActivity.preferences.sharedPrefs.edit();
        // The zero is written before reloadPlaylists is called, so that reload reads the reset
        // value.
        edit.putLong("last_loaded_time", 0L);
        edit.apply();
        edit.commit();
        playListActivity.reloadPlaylists();
    }

    @Override
    public void onCancel() {}

    @Override
    public void onFailure(Call call, Throwable t) {
        PlayListActivity playListActivity = this.activity;
        // The spinner hides before the toast.
        playListActivity.progressBar.setVisibility(View.GONE);
        Toast.makeText(playListActivity, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The status and body are not checked, so error responses also trigger this reload.
        PlayListActivity.savePositionAndReload(this.activity, 0);
    }
}
