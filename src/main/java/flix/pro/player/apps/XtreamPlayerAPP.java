/*
 * The process-wide application object. onCreate stores it in a static field for code that has no
 * Context. Static fields hold the server clock offset and the time pattern that the date
 * formatting elsewhere reads. The instance fields hold the live, movie and series streams of the
 * last M3U import.
 */
package flix.pro.player.apps;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import playlist.StreamItem;

/**
 * The application: a singleton that holds the server time offset, the clock format and the
 * streams of the last M3U import.
 */
public class XtreamPlayerAPP extends Application {

    /**
     * Null until onCreate runs. Before that, getInstance returns null and getContext fails on it.
     */
    private static XtreamPlayerAPP instance;

    /** Server time minus device time, in milliseconds; date displays add it. */
    public static long timeOffset;
    /**
     * A SimpleDateFormat pattern. CatchUpEpg.formatTime formats programme times with it.
     */
    public static String timeFormat = "HH:mm";

    /**
     * Start empty and are never cleared here. Whoever fills them replaces or clears the contents.
     */
    public ArrayList<StreamItem> liveList = new ArrayList<>();
    public ArrayList<StreamItem> vodList = new ArrayList<>();
    public ArrayList<StreamItem> seriesList = new ArrayList<>();

    public static XtreamPlayerAPP getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate. From this point, getInstance and getContext can be used from
        // anywhere in the process.
        instance = this;
    }
}
