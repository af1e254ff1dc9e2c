/*
 * Finishes two kinds of Retrofit load and two dialog outcomes, and the int given at construction
 * picks the screen. For a series screen it parses the raw JSON body by hand. The optional "info"
 * object goes to fetchSeriesInfo and the optional "seasons" array supplies SeasonModel entries.
 * "episodes" comes either as an object keyed by season number or as an array of arrays, and it
 * fills each season before the full list reaches buildSeasonList. For a catch-up screen it groups
 * EPG listings into one CatchupModel per formatted date, stores them in selectedDates, and selects
 * today's date in both the date adapter and the date list. Failures and empty results hide the
 * progress bar, and the EPG case also shows a "No EPG" toast.
 */
package app.listeners;

import android.view.View;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.CatchupDateAdapter;
import base.BaseActivity;
import app.dialog.DialogCallbacks;
import app.image.AppUtils;

import com.google.gson.Gson;

import flix.pro.player.activities.CatchUpEpgActivity;
import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.activities.HomeActivity;
import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CatchUpEpgResponse;
import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.EpisodeInfoModel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.SeasonModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves several screens, and type decides how target is cast. In onResponse and onFailure, 0
 * means SeasonActivity and any other value means CatchUpEpgActivity. In onConfirm, 3 means
 * HomeActivity. A type that does not match the target throws ClassCastException.
 */
public final class ContentLoadCallback implements Callback, DialogCallbacks {

    /**
     * Set once at construction, so one instance always serves the same screen, and each callback
     * switches on it.
     */
    public final int type;
    public final AppCompatActivity target;

    /**
     * kind becomes type, and the caller must pass an activity of the class that kind selects,
     * because the casts happen only when a callback runs.
     */
    public ContentLoadCallback(AppCompatActivity target, int kind) {
        this.type = kind;
        this.target = target;
    }

    private final void clearState() {
    }

    private final void resetState() {
    }

    @Override // app.dialog.DialogCallbacks
    public void onConfirm() {
        switch (this.type) {
            case 3:
                // The stored last_loaded_time is reset to 0 and written before reloadContent is
                // called, so the reload starts with the reset value already saved.
                BaseActivity activity = (HomeActivity) this.target;
                SharedPreferences.Editor editor = activity.settings.sharedPreferences.edit();
                editor.putLong("last_loaded_time", 0L);
                editor.apply();
                editor.commit();
                activity.reloadContent();
                return;
            default:
                ((VideoPlayerActivity) this.target).finish();
                return;
        }
    }

    @Override // app.dialog.DialogCallbacks
    public void onCancel() {
    }

    /**
     * Moves focus to the contents view, casting target to ContentsActivity whatever type holds.
     */
    public void focusContents() {
        ((ContentsActivity) this.target).contentsView.requestFocus();
    }

    /**
     * For seasons it only hides the progress bar. For the EPG screen it also shows "No EPG" and
     * moves focus to the back button, since no date list gets filled.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable t) {
        switch (this.type) {
            case 0:
                ((SeasonActivity) this.target).progressBar.setVisibility(View.GONE);
                return;
            default:
                CatchUpEpgActivity activity = (CatchUpEpgActivity) this.target;
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "No EPG", Toast.LENGTH_SHORT).show();
                new ArrayList();
                activity.backButton.requestFocus();
                return;
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        switch (this.type) {
            case 0:
                SeasonActivity activity = (SeasonActivity) this.target;
                // A non-successful response skips parsing and only hides the progress bar further
                // down.
                if (response.isSuccessful()) {
                    // The body arrives as raw JSON text and is read with org.json, while Gson maps
                    // the individual parts into models.
                    String body = (String) response.body();
                    try {
                        JSONObject root = new JSONObject(body);
                        Gson gson = new Gson();
                        try {
                            // Series info is fetched only while backdropUrl is still null. If it
                            // is needed and "info" is missing, the whole load stops with the
                            // progress bar hidden.
                            if (activity.backdropUrl == null) {
                                activity.fetchSeriesInfo(root.getJSONObject("info"));
                            }
                        } catch (JSONException infoError) {
                            infoError.printStackTrace();
                            activity.progressBar.setVisibility(View.GONE);
                            return;
                        }
                        // seasonList stays null when "seasons" is absent or does not map. Each
                        // season is then built from its episode key, e.g. key "2" gives id "2",
                        // name "Season2" and number 2.
                        ArrayList seasonList = null;
                        try {
                            JSONArray seasonsArray = root.getJSONArray("seasons");
                            seasonList = new ArrayList((Collection) gson.fromJson(seasonsArray.toString(), new SeasonListTypeToken().getType()));
                        } catch (Exception ignored) {
                            // without a season list, seasons are built from the episode keys
                        }
                        // The activity's season list is replaced, not appended to, on each parsed
                        // response.
                        activity.seasons = new ArrayList();
                        JSONObject episodesObject;
                        Iterator<String> keys;
                        try {
                            // In object form each key names a season and maps to its episode
                            // array, e.g. {"1":[...],"2":[...]}. If "episodes" is not an object,
                            // the catch below tries the array form.
                            episodesObject = root.getJSONObject("episodes");
                            keys = episodesObject.keys();
                        } catch (JSONException objectError) {
                            objectError.printStackTrace();
                            // episodes given as an array of per-season arrays
                            JSONArray episodesArray;
                            try {
                                episodesArray = root.getJSONArray("episodes");
                            } catch (JSONException arrayError) {
                                // With neither form present there is nothing to show, so loading
                                // stops without calling buildSeasonList.
                                activity.progressBar.setVisibility(View.GONE);
                                return;
                            }
                            // In array form the position becomes the season key, so [[e1,e2],[e3]]
                            // gives season "0" with two episodes and season "1" with one.
                            for (int seasonIndex = 0; seasonIndex < episodesArray.length(); seasonIndex++) {
                                String key = "" + seasonIndex;
                                SeasonModel season;
                                if (seasonList == null) {
                                    season = new SeasonModel();
                                    season.setId(key);
                                    season.setName("Season" + key);
                                    season.setSeason_number(Integer.parseInt(key));
                                } else {
                                    // When a season list exists, the season is looked up by key in
                                    // a new list holding the same entries instead of being built.
                                    season = SeasonActivity.findSeason(key, new ArrayList(seasonList));
                                }
                                try {
                                    JSONArray seasonEpisodes = episodesArray.getJSONArray(seasonIndex);
                                    ArrayList<EpisodeModel> episodes = new ArrayList<>();
                                    for (int index = 0; index < seasonEpisodes.length(); index++) {
                                        JSONObject episodeObject;
                                        EpisodeModel episode;
                                        try {
                                            episodeObject = seasonEpisodes.getJSONObject(index);
                                            episode = (EpisodeModel) gson.fromJson(episodeObject.toString(), EpisodeModel.class);
                                        } catch (JSONException entryError) {
                                            // entries that are not objects are skipped
                                            continue;
                                        }
                                        try {
                                            // The nested "info" object is mapped separately into
                                            // an EpisodeInfoModel and attached to the episode.
                                            episode.setEpisodeInfoModel((EpisodeInfoModel) gson.fromJson(episodeObject.getJSONObject("info").toString(), EpisodeInfoModel.class));
                                        } catch (JSONException missingInfo) {
                                            // an episode without info keeps no info model
                                        }
                                        episodes.add(episode);
                                    }
                                    season.setEpisodeModels(episodes);
                                    // total counts only the episodes kept, so an array of three
                                    // entries where one is not an object gives 2.
                                    season.setTotal(episodes.size());
                                } catch (JSONException seasonError) {
                                    seasonError.printStackTrace();
                                }
                                // The season is added even when its episode array could not be
                                // read, with episodes and total left unset here.
                                activity.seasons.add(season);
                            }
                            activity.buildSeasonList(activity.seasons);
                            return;
                        }
                        while (keys.hasNext()) {
                            // Seasons are appended in the order the JSONObject key iterator
                            // returns their keys.
                            String key = keys.next();
                            SeasonModel season;
                            if (seasonList == null) {
                                season = new SeasonModel();
                                season.setId(key);
                                season.setName("Season" + key);
                                // Integer.parseInt throws NumberFormatException for a non-numeric
                                // key. That reaches the outer catch, which hides the progress bar
                                // and abandons the load.
                                season.setSeason_number(Integer.parseInt(key));
                            } else {
                                season = SeasonActivity.findSeason(key, new ArrayList(seasonList));
                            }
                            try {
                                JSONArray seasonEpisodes = episodesObject.getJSONArray(key);
                                ArrayList<EpisodeModel> episodes = new ArrayList<>();
                                for (int index = 0; index < seasonEpisodes.length(); index++) {
                                    JSONObject episodeObject;
                                    EpisodeModel episode;
                                    try {
                                        episodeObject = seasonEpisodes.getJSONObject(index);
                                        episode = (EpisodeModel) gson.fromJson(episodeObject.toString(), EpisodeModel.class);
                                    } catch (JSONException entryError) {
                                        // entries that are not objects are skipped
                                        continue;
                                    }
                                    try {
                                        episode.setEpisodeInfoModel((EpisodeInfoModel) gson.fromJson(episodeObject.getJSONObject("info").toString(), EpisodeInfoModel.class));
                                    } catch (JSONException missingInfo) {
                                        // an episode without info keeps no info model
                                    }
                                    episodes.add(episode);
                                }
                                season.setEpisodeModels(episodes);
                                season.setTotal(episodes.size());
                            } catch (JSONException seasonError) {
                                // a season without an episode array is added without episodes
                            }
                            activity.seasons.add(season);
                        }
                        // buildSeasonList runs once, after every key has produced a season.
                        activity.buildSeasonList(activity.seasons);
                        return;
                    } catch (Exception error) {
                        error.printStackTrace();
                        activity.progressBar.setVisibility(View.GONE);
                        return;
                    }
                }
                activity.progressBar.setVisibility(View.GONE);
                return;
            default:
                CatchUpEpgActivity epgActivity = (CatchUpEpgActivity) this.target;
                int todayIndex = 0;
                // A null body or an empty listing list counts as no EPG, and dateItems and
                // selectedDates keep their previous values.
                if (response.body() == null || ((CatchUpEpgResponse) response.body()).getEpg_listings().size() == 0) {
                    new ArrayList();
                    epgActivity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(epgActivity, "No EPG", Toast.LENGTH_SHORT).show();
                    return;
                }
                epgActivity.dateItems = ((CatchUpEpgResponse) response.body()).getEpg_listings();
                epgActivity.selectedDates = new ArrayList();
                List<CatchUpEpg> events = null;
                String currentDate = null;
                String currentDay = null;
                // Listings are grouped by consecutive runs of the same formatted date. For
                // example, 10:00 and 22:00 on one day followed by 01:00 on the next gives two
                // groups, while a date that reappears after another date starts a new group.
                for (CatchUpEpg catchUpEpg : epgActivity.dateItems) {
                    Calendar calendar = Calendar.getInstance();
                    // start_timestamp is in seconds, and multiplying by 1000L converts it to
                    // milliseconds using long arithmetic.
                    calendar.setTimeInMillis(catchUpEpg.getStart_timestamp() * 1000L);
                    String date = epgActivity.dateFormat.format(calendar.getTime());
                    String day = epgActivity.dayFormat.format(calendar.getTime());
                    // The first listing opens the first group. After that, a change of date closes
                    // the current group into a CatchupModel and opens the next one.
                    if (currentDate == null) {
                        events = new ArrayList<>();
                        currentDay = day;
                        currentDate = date;
                    }
                    if (!date.equals(currentDate)) {
                        CatchupModel catchupModel = new CatchupModel();
                        catchupModel.setName(currentDate);
                        catchupModel.setDayofweek(currentDay);
                        catchupModel.setEpgEvents(events);
                        epgActivity.selectedDates.add(catchupModel);
                        events = new ArrayList<>();
                        currentDay = day;
                        currentDate = date;
                    }
                    events.add(catchUpEpg);
                }
                // The last day has no following date to close it, so it is added after the loop.
                CatchupModel lastDay = new CatchupModel();
                lastDay.setName(currentDate);
                lastDay.setDayofweek(currentDay);
                lastDay.setEpgEvents(events);
                epgActivity.selectedDates.add(lastDay);
                epgActivity.progressBar.setVisibility(View.GONE);
                // Today's date is formatted with the same dateFormat and compared
                // case-insensitively with each group name. With three day groups and today second,
                // the index is 1, and no match falls back to 0.
                ArrayList dates = epgActivity.selectedDates;
                while (true) {
                    if (todayIndex >= dates.size()) {
                        todayIndex = 0;
                        break;
                    } else if (epgActivity.dateFormat.format(new Date()).equalsIgnoreCase(((CatchupModel) dates.get(todayIndex)).getName())) {
                        break;
                    } else {
                        todayIndex++;
                    }
                }
                epgActivity.selectedDateIndex = todayIndex;
                CatchupDateAdapter catchupDateAdapter = epgActivity.dateAdapter;
                int selectedIndex = epgActivity.selectedDateIndex;
                // The adapter receives the new dates and the selected position before a full
                // refresh.
                catchupDateAdapter.selectedPosition = selectedIndex;
                catchupDateAdapter.dates = dates;
                catchupDateAdapter.notifyDataSetChanged();
                // The index is checked against the date count before the day is read, and
                // onDateSelected then receives the chosen day, its index and TRUE.
                if (AppUtils.isValidIndex(dates.size(), selectedIndex)) {
                    CatchupModel selectedModel = (CatchupModel) catchupDateAdapter.dates.get(selectedIndex);
                    int previousPosition = catchupDateAdapter.selectedPosition;
                    catchupDateAdapter.selectedPosition = selectedIndex;
                    if (previousPosition != -1) {
                        catchupDateAdapter.notifyItemChanged(previousPosition);
                    }
                    catchupDateAdapter.notifyItemChanged(catchupDateAdapter.selectedPosition);
                    catchupDateAdapter.listener.onDateSelected(selectedModel, selectedIndex, Boolean.TRUE);
                }
                // The date list is moved to the same index that the adapter marks as selected.
                epgActivity.dateList.setSelectedPosition(epgActivity.selectedDateIndex);
                return;
        }
    }
}
