/*
 * Runs a subclass's load work off the UI thread and, on the UI thread, turns the result into the
 * next step of a playlist import. The work goes through doInBackground, and any exception is kept
 * in a field instead of being thrown. The onSuccess step's kind then picks how the result list is
 * handled. A full playlist is split into live, VOD and series lists, which starts a chain of
 * M3uModelTask stages: live channels, then movies, then episodes. Each stage saves its models to
 * Realm, rebuilds one category type and starts the next stage; the episodes stage finishes the
 * import. The finished and aborted flags let a newer task cancel an older one that is still
 * running.
 */
package tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import app.adapter.CallbackDispatcher;
import app.tasks2.PlayerTaskHandler;
import player.SaveStreamsTransaction;
import app.iptv.main.LoadStep;
import main.AssignCategoryTransaction;
import app.iptv.main.MainActivity;
import app.iptv.main.NetworkErrorNotifier;

import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import playlist.StreamItem;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public abstract class BackgroundLoadTask extends AsyncTask {

    /**
     * Run after any stored exception; no result data is passed to it.
     */
    public LoadStep onFailure;

    /**
     * Used only to reach its owner activity so the no-connection notice can be shown; its run
     * method is not called.
     */
    public LoadStep onNoConnection;

    /**
     * Its kind picks the switch branch in onPostExecute, and its owner is the activity that
     * receives the loaded data and the follow-up tasks.
     */
    public LoadStep onSuccess;

    /**
     * Catch-all for any exception that is not one of the three more specific types below.
     */
    public Exception exception;

    public JSONException jsonException;

    public IOException ioException;

    public ClientProtocolException protocolException;

    /**
     * Set once onPostExecute starts; a task that is not finished yet is cancelled before a
     * replacement is started.
     */
    public boolean finished = false;

    /**
     * Set by onPreExecute when there is no network, or by a newer task that replaces this one;
     * onPostExecute then does nothing.
     */
    public boolean aborted = false;

    @Override
    public final Object doInBackground(Object... params) {
        // Already true when onPreExecute cancelled the task for lack of a network, so no load is
        // tried.
        if (isCancelled()) {
            return null;
        }

        Object result = null;
        try {
            result = computeResult();
        } catch (ClientProtocolException e) {
            protocolException = e;
        } catch (JSONException e) {
            jsonException = e;
        } catch (IOException e) {
            ioException = e;
        } catch (Exception e) {
            exception = e;
        }

        // Null when computeResult threw; onPostExecute checks the exception fields before it reads
        // this value.
        return result;
    }

    /**
     * Runs on the background thread. When onSuccess is set, the returned value must be a List
     * whose elements match the stage: StreamItem for the default kind, EPGChannel for 0,
     * MovieModel for 2 and EpisodeModel for 4.
     */
    public abstract Object computeResult() throws Exception;

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);

        // Set before the cancel check, so a later stage sees this task as done and does not try to
        // cancel it.
        finished = true;
        if (isCancelled() || aborted) {
            return;
        }

        // All four exception kinds end the same way: the failure step runs and no chained task is
        // started.
        if (protocolException != null) {
            if (onFailure != null) {
                onFailure.run();
            }
        } else if (jsonException != null) {
            if (onFailure != null) {
                onFailure.run();
            }
        } else if (ioException != null) {
            if (onFailure != null) {
                onFailure.run();
            }
        } else if (exception != null) {
            if (onFailure != null) {
                onFailure.run();
            }
        } else if (onSuccess != null) {
            int loadType = onSuccess.kind;
            MainActivity act = onSuccess.owner;
            List items = (List) result;

            switch (loadType) {
                // Any kind other than 0, 2 or 4 is handled as a full playlist of StreamItem
                // entries.
                default: // stream list loaded
                    if (items.size() == 0) {
                        // An empty playlist shows the notice and starts no live stage, but loading
                        // is still switched off below.
                        act.runOnUiThread(new NetworkErrorNotifier(act, 3));
                    } else {
                        ArrayList<StreamItem> liveList = new ArrayList<StreamItem>();
                        ArrayList<StreamItem> vodList = new ArrayList<StreamItem>();
                        ArrayList<StreamItem> seriesList = new ArrayList<StreamItem>();

                        // Sort streams by URL: movie/VOD paths, series paths, everything else is live
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            StreamItem stream = (StreamItem) iterator.next();

                            // Stays -1 for a null or empty URL, so that stream ends up in none of
                            // the three lists.
                            int type = -1;
                            String url = stream.url;
                            if (url != null && url.length() > 0) {
                                if (url.contains("movie/") || url.contains("=movie") || url.contains("==movie")
                                        || url.contains("vod/") || url.contains("video/")) {
                                    type = 1;
                                } else if (url.contains("series/")) {
                                    type = 2;
                                } else {
                                    type = 0;
                                }
                            }

                            if (type != -1) {
                                if (type == 0) {
                                    liveList.add(stream);
                                } else if (type == 1) {
                                    vodList.add(stream);
                                } else {
                                    seriesList.add(stream);
                                }
                            }
                        }

                        // The three lists replace any earlier ones on the app object; they are not
                        // merged.
                        act.playerApp.liveList = liveList;
                        act.playerApp.vodList = vodList;
                        act.playerApp.seriesList = seriesList;

                        // A live stage that is still running from an earlier import is marked
                        // aborted, so its result is ignored even if its onPostExecute still runs.
                        if (act.liveTask != null && !act.liveTask.finished) {
                            act.liveTask.aborted = true;
                            act.liveTask.cancel(true);
                        }
                        // The live stage reports back with kind 0, which leads to the case 0
                        // branch below.
                        act.liveTask = new M3uModelTask(0);
                        act.liveTask.onSuccess = new LoadStep(act, 0);
                        act.liveTask.onFailure = new LoadStep(act, 1);
                        act.liveTask.execute((Void) null, (Void) null);
                    }

                    MainActivity.setLoading(false);
                    break;
                case 2: // movies loaded: store them and rebuild the VOD categories
                    // Stores the movies in the activity's Realm before the VOD category names are
                    // rebuilt.
                    act.realm.executeTransaction(new SaveStreamsTransaction(5, items));

                    // A new map is used for each stage, so only the current stage's category names
                    // are collected.
                    act.categories = new HashMap<String, String>();
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        MovieModel model = (MovieModel) iterator.next();
                        String key = act.findCategoryKey(model.getCategory_name());
                        String value = (String) act.categories.get(key);
                        if (value == null) {
                            // When the key from findCategoryKey has no entry yet, a new key is
                            // built from the current time in milliseconds, the "!@#%" separator
                            // and the category name, for example "1700000000000!@#%Action".
                            key = String.valueOf(new Date().getTime()) + "!@#%" + model.getCategory_name();
                        }
                        value = model.getCategory_name();
                        act.categories.put(key, value);
                    }
                    MainActivity.addCategoryEntries("vod_category");
                    // The TreeSet gives addNamedCategories the keys in sorted order.
                    MainActivity.addNamedCategories(new TreeSet<String>(act.categories.keySet()), "vod_category");
                    RealmResults vodCategories = PlayerTaskHandler.getInstance().queryCategoriesByType("vod_category");
                    Iterator vodIterator = vodCategories.iterator();
                    // Each stored VOD category gets its own AssignCategoryTransaction on the
                    // handler's primary Realm.
                    while (vodIterator.hasNext()) {
                        CategoryModel category = (CategoryModel) vodIterator.next();
                        ((Realm) PlayerTaskHandler.getInstance().primary).executeTransaction(new AssignCategoryTransaction(category, 1));
                    }

                    if (act.episodeTask != null && !act.episodeTask.finished) {
                        act.episodeTask.aborted = true;
                        act.episodeTask.cancel(true);
                    }
                    // The episode stage reports back with kind 4, which completes the import.
                    act.episodeTask = new M3uModelTask(1);
                    act.episodeTask.onSuccess = new LoadStep(act, 4);
                    act.episodeTask.onFailure = new LoadStep(act, 5);
                    act.episodeTask.execute((Void) null, (Void) null);
                    break;
                case 4: // episodes loaded: group them into series and rebuild the series categories
                    act.realm.executeTransaction(new SaveStreamsTransaction(3, items));

                    act.episodesBySeries = new HashMap<String, List<EpisodeModel>>();
                    iterator = items.iterator();
                    while (iterator.hasNext()) {
                        EpisodeModel model = (EpisodeModel) iterator.next();
                        String seriesName = model.getSeries_name();
                        // Episodes with no series name, or the text "null", are grouped under
                        // "All".
                        if (seriesName == null || seriesName.equals("null")) {
                            seriesName = "All";
                        }
                        List<EpisodeModel> seriesEpisodes = (List<EpisodeModel>) act.episodesBySeries.get(seriesName);
                        if (seriesEpisodes == null) {
                            seriesEpisodes = new ArrayList<EpisodeModel>();
                        }
                        seriesEpisodes.add(model);
                        act.episodesBySeries.put(seriesName, seriesEpisodes);
                    }
                    List<SeriesModel> seriesModels = new ArrayList<SeriesModel>();
                    act.episodesBySeries.keySet();
                    int count = 0;
                    // Names are walked in sorted order, so the numbers follow that order. For
                    // example, names "B", "A", "A" give "A" num 1 and id "1", then "B" num 2 and
                    // id "2".
                    for (String key : new TreeSet<String>(act.episodesBySeries.keySet())) {
                        if (key != null) {
                            List<EpisodeModel> episodes = (List<EpisodeModel>) act.episodesBySeries.get(key);
                            if (episodes != null && episodes.size() > 0) {
                                count++;
                                SeriesModel model = new SeriesModel();
                                model.setName(key);
                                model.setNum(count);
                                model.setSeries_id(String.valueOf(count));
                                // The category and icon come from the first episode added for that
                                // series, which follows the order of the result list.
                                model.setCategory_name(episodes.get(0).getCategory_name());
                                model.setStream_icon(episodes.get(0).getStream_icon());
                                seriesModels.add(model);
                            }
                        }
                    }
                    // The series models made here are saved after the raw episodes, with a
                    // different stream type code.
                    act.realm.executeTransaction(new SaveStreamsTransaction(4, seriesModels));

                    act.categories = new HashMap<String, String>();
                    iterator = seriesModels.iterator();
                    while (iterator.hasNext()) {
                        SeriesModel series = (SeriesModel) iterator.next();
                        String key = act.findCategoryKey(series.getCategory_name());
                        String value = (String) act.categories.get(key);
                        if (value == null) {
                            // Builds a timestamped key in the same way as the VOD branch above.
                            key = String.valueOf(new Date().getTime()) + "!@#%" + series.getCategory_name();
                        }
                        value = series.getCategory_name();
                        act.categories.put(key, value);
                    }
                    act.categories.keySet();
                    MainActivity.addCategoryEntries("series_category");
                    MainActivity.addNamedCategories(new TreeSet<String>(act.categories.keySet()), "series_category");
                    RealmResults seriesCategories = PlayerTaskHandler.getInstance().queryCategoriesByType("series_category");
                    Iterator seriesIterator = seriesCategories.iterator();
                    while (seriesIterator.hasNext()) {
                        CategoryModel category = (CategoryModel) seriesIterator.next();
                        ((Realm) PlayerTaskHandler.getInstance().primary).executeTransaction(new AssignCategoryTransaction(category, 2));
                    }
                    ((Realm) PlayerTaskHandler.getInstance().primary).executeTransaction(new CallbackDispatcher(seriesCategories, "series_category", 16));

                    // The last-updated time is saved only after the episode stage, so it marks a
                    // finished import chain.
                    act.repository.saveLastUpdated(act.dateFormat.format(new Date()));
                    // End of the chain; no further task is started from here.
                    act.onPlaylistReady(true);
                    break;
                case 0: // live channels loaded: store them and rebuild the live categories
                    act.realm.executeTransaction(new SaveStreamsTransaction(2, items));

                    act.categories = new HashMap<String, String>();
                    // The result is cast as a list of EPGChannel, so the live stage must return
                    // that type.
                    for (EPGChannel channel : (List<EPGChannel>) items) {
                        String key = act.findCategoryKey(channel.getCategory_name());
                        String value = (String) act.categories.get(key);
                        if (value == null) {
                            key = String.valueOf(new Date().getTime()) + "!@#%" + channel.getCategory_name();
                        }
                        value = channel.getCategory_name();
                        act.categories.put(key, value);
                    }
                    MainActivity.addCategoryEntries("live_category");
                    MainActivity.addNamedCategories(new TreeSet<String>(act.categories.keySet()), "live_category");
                    RealmResults liveCategories = PlayerTaskHandler.getInstance().queryCategoriesByType("live_category");
                    Iterator liveIterator = liveCategories.iterator();
                    while (liveIterator.hasNext()) {
                        CategoryModel category = (CategoryModel) liveIterator.next();
                        ((Realm) PlayerTaskHandler.getInstance().primary).executeTransaction(new AssignCategoryTransaction(category, 0));
                    }

                    // The movie stage reports back with kind 2, which leads to the case 2 branch
                    // above.
                    if (act.movieTask != null && !act.movieTask.finished) {
                        act.movieTask.aborted = true;
                        act.movieTask.cancel(true);
                    }
                    act.movieTask = new M3uModelTask(2);
                    act.movieTask.onSuccess = new LoadStep(act, 2);
                    act.movieTask.onFailure = new LoadStep(act, 3);
                    act.movieTask.execute((Void) null, (Void) null);
                    break;
            }
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Resets both flags so a task object starts clean each time it runs.
        finished = false;
        aborted = false;
        ConnectivityManager cm = (ConnectivityManager) XtreamPlayerAPP
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network is treated the same as a network that is not connected.
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            if (onNoConnection != null) {
                MainActivity owner = onNoConnection.owner;
                // The notice is shown and loading is switched off only when onNoConnection is set;
                // the task is cancelled either way.
                owner.runOnUiThread(new NetworkErrorNotifier(owner, 5));
                MainActivity.setLoading(false);
            }
            aborted = true;
            // Cancelling here makes doInBackground return at once, and the aborted flag stops
            // onPostExecute from acting on the result.
            cancel(true);
        }
    }

    @Override
    public final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
