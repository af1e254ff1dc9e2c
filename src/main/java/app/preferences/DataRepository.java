/*
 * Wraps one SharedPreferences file in typed getters and setters, many available under several
 * names, and stores lists and models as JSON through one Gson instance. Writes use apply, so they
 * return before the file is written, while reads see the new value at once. keySuffix is static
 * and shared by every instance, and the series resume list is cached per instance after its first
 * read.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.LanguageModel;
import flix.pro.player.models.SelectedChannel;
import flix.pro.player.models.SeriesPositionModel;
import flix.pro.player.models.SubTitleUserModel;
import flix.pro.player.models.SubtitleModel;
import flix.pro.player.models.WordModels;

/**
 * The preferences repository: the "PREF" file and Gson for the values stored as JSON. Keys that
 * belong to one playlist profile carry keySuffix.
 */
public class DataRepository {

    /**
     * Appended to profile keys such as series_position_model, so changing it affects the later
     * reads of every instance.
     */
    public static String keySuffix = "";

    public final Context context;
    /**
     * Four names for the same SharedPreferences object, all set together in the constructor.
     */
    public final SharedPreferences preferences, sharedPreferences, prefs, sharedPrefs;
    public final Gson gson = new Gson();
    /**
     * Cache filled by the first getSeriesPositions call and never reread by this instance.
     */
    public List<SeriesPositionModel> seriesPositions;

    public DataRepository(Context context) {
        this.context = context;
        preferences = sharedPreferences = prefs = sharedPrefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putString(String key, String value) {
        // An alias of saveString; all three names write the same key.
        saveString(key, value);
    }

    public void setString(String key, String value) {
        saveString(key, value);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Value comes before key here, unlike in saveString.
     */
    public void saveInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putInt(int value, String key) {
        saveInt(value, key);
    }

    public void setInt(int value, String key) {
        saveInt(value, key);
    }

    public String getString(String key) {
        // A missing key reads as an empty string.
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /** The playlist URL last loaded; AppUtils.isPlaylistStale compares it with the one to open. */
    public void saveUrl(String url) {
        saveString("m3u_url", url);
    }

    public String getSavedUrl() {
        return getString("m3u_url");
    }

    /** scheme://authority of the panel playlist, the base of every panel call. */
    public String getServerUrl() {
        return getString("server_url");
    }

    public String getBaseUrl() {
        return getServerUrl();
    }

    public String getUsername() {
        return getString("username");
    }

    public String getUserName() {
        return getUsername();
    }

    public String getPassword() {
        return getString("password");
    }

    public void saveLastUpdated(String date) {
        saveString("last_updated", date);
    }

    public void setPlaylistMode(boolean m3u) {
        saveBoolean("is_m3u", m3u);
    }

    public boolean isM3uPlaylist() {
        // False until setPlaylistMode has run.
        return preferences.getBoolean("is_m3u", false);
    }

    public boolean isLocalPlaylist() {
        return isM3uPlaylist();
    }

    /** A forced reload loads the playlist anew instead of opening the stored content. */
    public void setForceReload(boolean reload) {
        // A forced reload is stored as its inverse: reload true writes use_offline_data false.
        setUseOfflineData(!reload);
    }

    /** Set when the panel cannot be reached: the screens open with the stored content. */
    public void setUseOfflineData(boolean offline) {
        saveBoolean("use_offline_data", offline);
    }

    public boolean isOfflineMode() {
        return preferences.getBoolean("use_offline_data", false);
    }

    /** No task marks the store busy, so the live preview is never held back (LiveTvFragment). */
    public boolean isBusy() {
        return false;
    }

    /** The app info of the device registration reply, stored as JSON under "app_info". */
    public AppInfoModel getAppInfo() {
        // Null while nothing is stored yet, since Gson returns null for an empty string.
        return gson.fromJson(getString("app_info"), AppInfoModel.class);
    }

    /** The subtitle service login (its token), stored as JSON under "subtitle_login"; null before it. */
    public SubTitleUserModel getUserModel() {
        return gson.fromJson(getString("subtitle_login"), SubTitleUserModel.class);
    }

    /** The playlist the app opens: the app info URL at "last_playlist_position". */
    public AppInfoModel.UrlModel getPlaylist() {
        List<AppInfoModel.UrlModel> urls = getAppInfo().getUrlList();
        // A stored position past the end of the list falls back to the first URL; for example,
        // position 3 with two URLs gives URL 0.
        int position = preferences.getInt("last_playlist_position", 0);
        return urls.get(position < urls.size() ? position : 0);
    }

    /** The account expiry of a panel playlist (saved in seconds by the login reply) as yyyy-MM-dd. */
    public String getExpiryDate(String url) {
        // The key joins "expire_date" and the URL, so each playlist keeps its own expiry.
        long seconds = preferences.getLong("expire_date" + url, 0L);
        // Seconds become milliseconds and are formatted in the device's default time zone; 0 gives
        // "", and 86400 gives 1970-01-02 where that zone is UTC.
        return seconds == 0L ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
    }

    public String getExpireDate(String url) {
        return getExpiryDate(url);
    }

    /** The words of the chosen language, stored as JSON; when none are stored, those of the stored languages. */
    public WordModels getWords() {
        // An empty stored model triggers saveChosenLanguageWords first; if no language matches,
        // the key stays empty and Gson returns null.
        if (getString("current_language_model").isEmpty()) saveChosenLanguageWords();
        return gson.fromJson(getString("current_language_model"), WordModels.class);
    }

    /** The words of the stored language whose code is the chosen one (current_language_code, "en" by default). */
    public void saveChosenLanguageWords() {
        String code = preferences.getString("current_language_code", "en");
        // Every language is checked and each match overwrites the one before, so with duplicate
        // codes the last in the list wins.
        for (LanguageModel language : getLanguages()) {
            if (language.getWords() != null && code.equals(language.getCode())) saveString("current_language_model", language.getWords().toString());
        }
    }

    public WordModels getWordModels() {
        return getWords();
    }

    public WordModels getStrings() {
        return getWords();
    }

    public SelectedChannel getSelectedChannel() {
        // Null until saveSelectedChannel has stored a channel.
        return gson.fromJson(getString("selected_channel"), SelectedChannel.class);
    }

    public void saveSelectedChannel(SelectedChannel channel) {
        // The whole channel is stored as JSON and replaces the previous one.
        saveString("selected_channel", gson.toJson(channel));
    }

    public void setSelectedChannel(SelectedChannel channel) {
        saveSelectedChannel(channel);
    }

    /** Resume records of series, one per series name; callers edit this list and store it back. */
    public List<SeriesPositionModel> getSeriesPositions() {
        if (seriesPositions == null) {
            seriesPositions = gson.fromJson(getString("series_position_model" + keySuffix),
                    new TypeToken<ArrayList<SeriesPositionModel>>() {}.getType());
            // No stored list, or a stored null, gives an empty list that callers can add to.
            if (seriesPositions == null) seriesPositions = new ArrayList<>();
        }
        // The same list object is returned each time, so one caller's edits are seen by the others
        // before anything is stored.
        return seriesPositions;
    }

    public SeriesPositionModel findSeriesPosition(String seriesName) {
        for (SeriesPositionModel model : getSeriesPositions()) {
            // The first record with an equal series name wins; the result is null when none
            // matches.
            if (model.getSeriesName().equals(seriesName)) return model;
        }
        return null;
    }

    public SeriesPositionModel getSeriesPosition(String seriesName) {
        return findSeriesPosition(seriesName);
    }

    /** The subtitle style chosen in the settings: colours as #RRGGBB (white on black) and the size. */
    public String getSubtitleTextColor() {
        return preferences.getString("subtitle_color", "#FFFFFF");
    }

    public String getSubtitleBackgroundColor() {
        return preferences.getString("subtitle_background", "#000000");
    }

    public int getSubtitleTextSize() {
        // 10 is the size used until one has been chosen.
        return preferences.getInt("subtitle_size", 10);
    }

    public String getTextColor() {
        return getSubtitleTextColor();
    }

    public String getSubtitleColor() {
        return getSubtitleTextColor();
    }

    public String getBackgroundColor() {
        return getSubtitleBackgroundColor();
    }

    public int getSubtitleSize() {
        return getSubtitleTextSize();
    }

    /** The season's episodes that SeasonActivity hands to the player as JSON under "current_movies". */
    public List<EpisodeModel> loadEpisodesFromPrefs() {
        List<EpisodeModel> episodes = gson.fromJson(getString("current_movies"), new TypeToken<ArrayList<EpisodeModel>>() {}.getType());
        // Absent data gives an empty list rather than null; the catch-up and language lists behave
        // the same way.
        return episodes == null ? new ArrayList<>() : episodes;
    }

    /** The catch-up programmes of the selected channel, stored as JSON under "catch_up_episodes". */
    public List<CatchUpEpg> getCatchUpEpisodes() {
        List<CatchUpEpg> episodes = gson.fromJson(getString("catch_up_episodes"), new TypeToken<ArrayList<CatchUpEpg>>() {}.getType());
        return episodes == null ? new ArrayList<>() : episodes;
    }

    /** The subtitle search results that have a file to download. */
    public static ArrayList<SubtitleModel.DataModel> filterSubtitleModels(List<SubtitleModel.DataModel> models) {
        ArrayList<SubtitleModel.DataModel> result = new ArrayList<>();
        for (SubtitleModel.DataModel model : models) {
            // Null attributes, a null file list or an empty one each drop the result; the input
            // list is not changed.
            if (model.getAttributesModel() != null && model.getAttributesModel().getFileModels() != null
                    && !model.getAttributesModel().getFileModels().isEmpty()) {
                result.add(model);
            }
        }
        return result;
    }

    /** The languages the app offers, stored as a JSON list under "languages". */
    public List<LanguageModel> getLanguages() {
        // Read and parsed anew on every call; nothing caches it.
        List<LanguageModel> languages = gson.fromJson(getString("languages"), new TypeToken<ArrayList<LanguageModel>>() {}.getType());
        return languages == null ? new ArrayList<>() : languages;
    }
}
