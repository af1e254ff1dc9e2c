/*
 * Gson target for one EPG programme. It decodes the base64 title and description, and it formats
 * start and end times in the app's time pattern shifted by the server offset. getUrl builds the
 * timeshift address for replaying the programme. Bad input never throws: failed decoding or
 * parsing gives empty strings.
 */
package flix.pro.player.models;

import android.util.Base64;

import flix.pro.player.apps.XtreamPlayerAPP;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One programme of a channel's EPG (an entry of "epg_listings"). title and description come
 * base64-encoded; start and end are "yyyy-MM-dd HH:mm:ss", start_timestamp is in seconds.
 */
public class CatchUpEpg {
    /**
     * Both stay base64-encoded. getTitle and getDescription return the raw encoded text, while
     * getProgramTitle and the start info decode it.
     */
    private String title;
    private String description;
    private String start;
    private String end;
    /**
     * Unix seconds. Only getUrl uses them, to work out the programme length.
     */
    private long start_timestamp;
    private long stop_timestamp;
    /**
     * Raw integers from the JSON. now_playing counts as true only when it equals 1.
     */
    private int has_archive;
    private int now_playing;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public int getHas_archive() {
        return has_archive;
    }

    public boolean getNow_playing() {
        return now_playing == 1;
    }

    /** The start time in the chosen time format, e.g. "20:30". */
    public String getStartTime() {
        return formatTime(start);
    }

    public String getProgramTitle() {
        return decode(title);
    }

    /** e.g. "20:30 - 21:15". */
    public String getProgramPeriod() {
        return formatTime(start) + " - " + formatTime(end);
    }

    /** e.g. "20:30 News". */
    public String getProgramStartInfo() {
        return formatTime(start) + " " + decode(title);
    }

    /** The panel's timeshift address of this programme: its length in minutes and its start. */
    public String getUrl(String username, String password, String serverUrl, String streamId) {
        String startTime = "";
        try {
            // Parsed with Locale.US and without the time offset, unlike formatTime, so the address
            // uses the panel's own clock.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(start);
            // Rewrites the start in the timeshift path format. Example: a start of "... 20:30:00"
            // ends in ":20-30".
            startTime = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(date);
        } catch (Exception e) {
        }
        // Integer division drops leftover seconds. Example: a 2730 s gap gives 45 minutes.
        long minutes = (stop_timestamp - start_timestamp) / 60;
        return serverUrl + "/timeshift/" + username + "/" + password + "/" + minutes + "/" + startTime + "/" + streamId + ".ts";
    }

    private static String decode(String text) {
        try {
            // Base64.DEFAULT accepts line breaks in the input. The bytes are read as UTF-8.
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any decoding error, including a null text, gives an empty title rather than an
            // exception.
            return "";
        }
    }

    /** Shifted by the panel's time offset, like AppUtils.formatTimestamp. */
    private static String formatTime(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            // Adds XtreamPlayerAPP.timeOffset before formatting. Example: 20:30:00 with an offset
            // of 3600000 ms and "HH:mm" gives "21:30".
            return new SimpleDateFormat(XtreamPlayerAPP.timeFormat, Locale.getDefault()).format(new Date(date.getTime() + XtreamPlayerAPP.timeOffset));
        } catch (Exception e) {
            // An unparsable or null time gives "" instead of throwing.
            return "";
        }
    }
}
