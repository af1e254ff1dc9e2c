/*
 * Handles the aspect ratio dialog for the video player by storing the chosen position and applying
 * it. It can also store a subtitle login read from JSON.
 */
package app.listeners;

import android.content.SharedPreferences;

import app.preferences.DataRepository;
import app.dialog.ListChoiceListener;

import com.google.gson.Gson;

import flix.pro.player.models.SubTitleUserModel;

import org.json.JSONObject;

public final class SubtitleSettingsListener implements ListChoiceListener {

    public final VideoPlayerActivity activity;

    public SubtitleSettingsListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    public void saveSubtitleLogin(JSONObject jsonObject) {
        if (jsonObject != null) {
            DataRepository dataRepository = this.activity.settings;
            // The JSON is mapped to SubTitleUserModel and written back as JSON under
            // subtitle_login, and a null object stores nothing.
            SubTitleUserModel subTitleUserModel = (SubTitleUserModel) new Gson().fromJson(jsonObject.toString(), SubTitleUserModel.class);
            SharedPreferences.Editor edit = dataRepository.sharedPreferences.edit();
            edit.putString("subtitle_login", dataRepository.gson.toJson(subTitleUserModel));
            edit.apply();
        }
    }

    @Override // app.dialog.ListChoiceListener
    public void onItemChosen(int position) {
        // The position is saved before applyResizeMode runs, so the next dialog opens on it.
        this.activity.settings.putInt(position, "resolution_index");
        this.activity.applyResizeMode(position);
    }
}
