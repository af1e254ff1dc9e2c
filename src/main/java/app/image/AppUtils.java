/*
 * Static helpers shared by the player screens: device detection (television or not), playlist
 * reload timing, sort-order mapping, stream URL building and small string, number and date
 * formatters. Most settings are read from the "PREF" shared preferences, so several methods must
 * agree on its keys: movie_sort, series_sort, live_channel_sort, m3u_url, last_loaded_time,
 * automatic_pos, server_url, username and password. Sort indices stored there are positions in the
 * label lists from getMovieSortOptions and getChannelSortOptions, and the *SortOrder methods map
 * the same indices to query field names. Preference reads are wrapped in try/catch so a value
 * stored under the wrong type falls back to a default rather than throwing.
 */
package app.image;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.api.ServiceHost;
import app.iptv.main.MainActivity;
import app.tasks2.PlayerTaskHandler;

import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.WordModels;

import app.preferences.DataRepository;

import com.google.common.base.Splitter;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

public abstract class AppUtils {
    /**
     * Category type keys, in live, movie, series order.
     */
    public static final String[] CATEGORY_TYPES = {"live_category", "vod_category", "series_category"};
    /**
     * Special category IDs; isKnownCategoryId checks against all four, and isLockedCategoryId
     * against only 1000 and 3000.
     */
    public static final String[] CATEGORY_IDS = {"2000", "3000", "1000", "4000"};
    /** Read (unused) by LiveTvFragment.playSelectedChannel. */
    public static final String[] names = CATEGORY_TYPES;
    /**
     * Lower-case substrings matched by containsAdultKeyword.
     */
    public static final String[] ADULT_KEYWORDS = {"porn", "xxx", "adult", "18+", "19+"};

    static {
    }

    /**
     * True for null or a zero-length string; whitespace-only strings such as " " count as
     * non-empty.
     */
    public static Boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty() || s.equals("");
    }

    public static boolean isNotTelevision(Context context) {
        return !isTelevision(context);
    }

    /**
     * Decides whether the playlist must be loaded again. It returns true when the Realm held by
     * PlayerTaskHandler has no EPGChannel, MovieModel or SeriesModel row at all, or when the
     * stored m3u_url differs from url. Only when data exists and the URL matches does the
     * elapsed-time check below decide.
     */
    public static boolean isPlaylistStale(MainActivity mainActivity, String url) {
        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        Realm realm = (Realm) PlayerTaskHandler.getInstance().realm;
        // findFirst on each model is enough here, since only the presence of any cached row
        // matters, not how many.
        if (realm.where(EPGChannel.class).findFirst() != null ||
                realm.where(MovieModel.class).findFirst() != null || realm.where(SeriesModel.class).findFirst() != null) {
            String savedUrl = "";
            try {
                savedUrl = sharedPreferences.getString("m3u_url", "");
                if (savedUrl == null) {
                    savedUrl = "";
                }
            } catch (Exception e) {
            }
            // A stored URL that differs from url, ignoring case, always means reload, whatever its
            // age.
            if (savedUrl.equalsIgnoreCase(url)) {
                long lastLoaded = 1;
                try {
                    lastLoaded = sharedPreferences.getLong("last_loaded_time", 0L);
                } catch (Exception e2) {
                }
                long currentTimeMillis = System.currentTimeMillis();
                int reloadDays = 1;
                try {
                    reloadDays = sharedPreferences.getInt("automatic_pos", 1);
                } catch (Exception e3) {
                }
                // Reload once automatic_pos days have passed since the last load. With
                // automatic_pos 2 and a last load at T, a reload is due after T + 172,800,000 ms.
                // If the getLong read throws, lastLoaded stays 1, so almost any current time counts as due.
                return currentTimeMillis > lastLoaded + reloadDays * DateUtils.DAY_IN_MILLIS;
            }
            return true;
        }
        return true;
    }

    /**
     * Checks the cheap signals first (the leanback feature and the UI mode service), and only when
     * both say no does it fall back to the HDMI switch state in sysfs, the configuration UI mode,
     * the manufacturer check and, on API 24 and later, an ethernet feature. Any one of these is
     * enough to return true.
     */
    public static boolean isTelevision(Context context) {
        final boolean isTelevisionFromFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        final UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        final boolean isTelevisionFromMode = uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;

        boolean maybeTv = isTelevisionFromFeature || isTelevisionFromMode;
        if (!maybeTv) {
            // A connected HDMI output also counts as a television
            File file = new File("/sys/devices/virtual/switch/hdmi/state");
            // The first sysfs path is tried and, if it is absent, the second; a missing or
            // unreadable file throws inside the try below and leaves maybeTv unchanged.
            if (!file.exists()) {
                file = new File("/sys/class/switch/hdmi/state");
            }
            try {
                Scanner scanner = new Scanner(file);
                // The state file holds an integer; any value above zero counts as a connected
                // output.
                int state = scanner.nextInt();
                scanner.close();
                if (state > 0) {
                    maybeTv = true;
                }
            } catch (Exception e) {
            }
            if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
                    || isAmazonDevice() ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_ETHERNET))) {
                maybeTv = true;
            }
        }
        return maybeTv;
    }

    /**
     * Half-open range check: for listSize 3, positions 0, 1 and 2 pass and 3 or -1 fail. A
     * listSize of zero rejects every position.
     */
    public static boolean isValidIndex(int listSize, int position) {
        return position >= 0 && position < listSize;
    }

    /**
     * Builds m:ss-style text from milliseconds, with minutes and seconds padded to two digits and
     * hours shown unpadded only when non-zero. 65,000 ms gives "01:05"; 3,725,000 ms gives 1 hour,
     * 2 minutes, 5 seconds, so "1:02:05". Negative input gives "00:00".
     */
    public static String formatDuration(long millis) {
        if (millis < 0) return "00:00";

        int hours = (int) ((millis / 1000) / 3600);
        int minutes = (int) (((millis / 1000) % 3600) / 60);
        int seconds = (int) ((millis / 1000) % 60);

        String formattedTime = "";

        if (hours > 0) {
            formattedTime += hours + ":";
        }

        formattedTime += (minutes < 10 ? "0" + minutes : minutes) + ":";
        formattedTime += seconds < 10 ? "0" + seconds : seconds;

        return formattedTime;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-activity context. There is no
     * try/catch here, so an ActivityNotFoundException from startActivity reaches the caller.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Accepts a comma as the decimal separator: "3,5" becomes "." form and parses to 3.5f. Empty
     * or unparsable text gives 0.0f.
     */
    public static float convertStringToFloat(String str) {
        try {
            if (isNullOrEmpty(str)) {
                return 0.0f;
            }

            String processedStr = str.replace(",", ".");
            return Float.parseFloat(processedStr);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    /**
     * Tries the video app URI scheme first and falls back to the web watch page through openUrl
     * when no app handles it. On devices matched by isAmazonDevice it goes straight to the web
     * page without trying the scheme.
     */
    public static void playTrailer(Context context, String youtubeId) {
        if (isNullOrEmpty(youtubeId)) {
            Toast.makeText(context, "This movie does not have trailer", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            String http = "http://www.youtube.com/watch?v=" + youtubeId;
            if (isAmazonDevice()) {
                openUrl(context, http);
            } else {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    openUrl(context, http);
                }
            }
        }
    }

    /**
     * Hides the status bar through the window flag and the navigation bar through immersive sticky
     * UI flags, and keeps the screen on while this window is visible.
     */
    public static void setFullScreen(Activity act) {
        act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        act.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Decodes standard Base64 and reads the bytes as UTF-8; malformed input is logged and returns
     * an empty string instead of throwing.
     */
    public static String decodeBase64(String str) {
        try {
            byte[] data = Base64.decode(str, Base64.DEFAULT);
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** decodeBase64 under the name the catch-up programme rows call. */
    public static String toDisplayText(String str) {
        return decodeBase64(str);
    }

    /**
     * Rounds a numeric string to one decimal place, so "8.46" becomes "8.5"; the separator follows
     * the default locale. Text that does not parse is returned unchanged.
     */
    public static String formatOneDecimal(String str) {
        try {
            float number = Float.parseFloat(str);
            return String.format("%.1f", number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Finds the position of the category whose ID matches, ignoring case. Every element must be a
     * CategoryModel or the cast throws. An empty ID and no match both return 0, the same as a
     * match at the first position.
     */
    public static int indexOfCategory(AbstractList list, String id) {
        if (isNullOrEmpty(id)) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (((CategoryModel) list.get(i)).getId().equalsIgnoreCase(id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Locked categories (IDs 1000 and 3000) report one item fewer than getItems_size, so a size of
     * 10 shows as "9".
     */
    public static String getVisibleItemCount(CategoryModel categoryModel) {
        int itemsSize = categoryModel.getItems_size();
        if (isLockedCategoryId(categoryModel.getId())) {
            return String.valueOf(itemsSize - 1);
        }
        return String.valueOf(itemsSize);
    }

    /**
     * On a parse failure this returns the current time, taken when the method was entered, instead
     * of null, so callers always get a Date.
     */
    public static Date parseDate(String format, String dataString) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return dateFormat.parse(dataString);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Takes the first 12 characters of the Android ID, splits them into 2-character groups and
     * joins them with colons: "0123456789ab" becomes "01:23:45:67:89:ab". The loop leaves a
     * trailing colon, which the check below strips.
     */
    public static String getFormattedDeviceId(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID).substring(0, 12);
        // Joins the parts of the shortened Android ID with colons
        Iterator iterator = Splitter.fixedLength(2).split(androidId).iterator();
        while (iterator.hasNext()) {
            stringBuilder.append((String) iterator.next()).append(":");
        }
        String macId = stringBuilder.toString();
        if (macId == null || macId.length() <= 0 || macId.charAt(macId.length() - 1) != ':') {
            return macId;
        }
        return macId.substring(0, macId.length() - 1);
    }

    /**
     * Regional codes for Serbian Cyrillic, Simplified Chinese and European Portuguese map to their
     * base language codes; all other codes, including the "en" default, pass through unchanged.
     */
    public static String getLanguageCode(Context context) {
        String code = context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("current_language_code", "en");
        switch (code) {
            case "sr-Cyr":
                return "sr";
            case "zh-Hans":
                return "zh";
            case "pt-PT":
                return "pt";
            default:
                return code;
        }
    }

    /**
     * Returns the language name in that language itself, so "de" gives "Deutsch". Empty input or
     * an exception gives "English".
     */
    public static String getLanguageName(String code) {
        try {
            if (isNullOrEmpty(code)) {
                return "English";
            }
            return new Locale(code).getDisplayName(new Locale(code));
        } catch (Exception e) {
            return "English";
        }
    }

    /**
     * Labels in index order 0 default, 1 A to Z, 2 Z to A; live_channel_sort stores one of these
     * indices.
     */
    public static ArrayList getChannelSortOptions(Context context) {
        WordModels words = new DataRepository(context).getWordModels();
        ArrayList arrayList = new ArrayList();
        arrayList.add(words.getString_default());
        arrayList.add(words.getSort_a_z());
        arrayList.add(words.getSort_z_a());
        return arrayList;
    }

    /**
     * Indices 1 and 2 (A to Z and Z to A) both sort on "name"; 0 and any other stored value sort
     * on "num".
     */
    public static String getLiveChannelSort(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        int sort = 0;
        try {
            sort = sharedPreferences.getInt("live_channel_sort", 0);
        } catch (Exception e) {
        }
        return (sort == 1 || sort == 2) ? "name" : "num";
    }

    /** getLiveChannelSort under the name the in-player channel search calls. */
    public static String getLiveChannelSortOrder(Context context) {
        return getLiveChannelSort(context);
    }

    /**
     * Parses the server timestamp as yyyy-MM-dd HH:mm:ss, shifts it by XtreamPlayerAPP.timeOffset
     * in milliseconds and formats it with XtreamPlayerAPP.timeFormat. An unparsable timestamp
     * falls back to the current time plus the offset.
     */
    public static String formatTimestamp(String timestamp) {
        String format = XtreamPlayerAPP.timeFormat;
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(parseDate("yyyy-MM-dd HH:mm:ss", timestamp).getTime() + XtreamPlayerAPP.timeOffset));
    }

    /**
     * Strips characters that split paths or queries: "a.b?c=1" becomes "abc1". Each replaceAll
     * takes a regex, so the dot, question mark and ampersand are escaped.
     */
    public static String sanitizeFileName(String fileName) {
        try {
            return fileName.replaceAll(":", "")
                    .replaceAll("/", "")
                    .replaceAll("\\.", "")
                    .replaceAll("\\?", "")
                    .replaceAll("=", "")
                    .replaceAll("\\&", "");
        } catch (Exception e) {
            return fileName;
        }
    }

    /**
     * Maps movie_sort indices, which follow getMovieSortOptions, to field names: 1 "num", 2
     * "rating", 3 "name", and 0 or any other value "added".
     */
    public static String getMovieSortOrder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        int sort = 0;
        try {
            sort = sharedPreferences.getInt("movie_sort", 0);
        } catch (Exception e) {
        }
        if (sort == 1) {
            return "num";
        }
        if (sort == 2) {
            return "rating";
        }
        return sort != 3 ? "added" : "name";
    }

    /**
     * Returns the label for the stored sort index; kind 1 reads movie_sort and any other kind
     * reads series_sort. Both kinds use the movie label list, so the index must stay below its
     * four entries.
     */
    public static String getSavedSortOption(int kind, Context context) {
        ArrayList movieSortOptions = getMovieSortOptions(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        int sort = 0;
        try {
            if (kind == 1) {
                sort = sharedPreferences.getInt("movie_sort", 0);
            } else {
                sort = sharedPreferences.getInt("series_sort", 0);
            }
        } catch (Exception e) {
        }
        // An out-of-range stored sort resets both movie_sort and series_sort to 0, whichever
        // kind was asked for.
        if (movieSortOptions.size() <= sort) {
            // With four labels, a stored index of 4 or more, say 5, resets both keys and returns
            // the label at index 0.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("movie_sort", 0);
            edit.apply();
            SharedPreferences.Editor edit2 = sharedPreferences.edit();
            edit2.putInt("series_sort", 0);
            edit2.apply();
            sort = 0;
        }
        return (String) movieSortOptions.get(sort);
    }

    /**
     * Label order here fixes the meaning of the stored indices read by getMovieSortOrder and
     * getSeriesSortOrder, so reordering it changes which sort each saved index selects.
     */
    public static ArrayList getMovieSortOptions(Context context) {
        WordModels words = new DataRepository(context).getWordModels();
        ArrayList arrayList = new ArrayList();
        arrayList.add(words.getOrder_by_added());
        arrayList.add(words.getOrder_by_number());
        arrayList.add(words.getOrder_by_rating());
        arrayList.add(words.getOrder_by_name());
        return arrayList;
    }

    /**
     * Passes the playlist page address, with the device's MAC address and device key from the
     * stored AppInfoModel as query values, through ServiceHost.resolve.
     */
    public static String getPlaylistUrl(Context context) {
        AppInfoModel appInfo = new DataRepository(context).getAppInfo();
        return ServiceHost.resolve("https://portal.example/playlists?mac_address=" +
                appInfo.getMacAddress() + "&device_key=" + appInfo.getDevice_key());
    }

    /** The playlist website (PlayListActivity's website button). */
    public static String getExternalLinkUrl(Context context) {
        return getPlaylistUrl(context);
    }

    public static String getQrCodeUrl(String data) {
        // The data is encoded with Uri.encode, so & or = inside data cannot split the query.
        return ServiceHost.resolve("http://api.qrserver.com/v1/create-qr-code/?data=" + Uri.encode(data) + "&size=100x100");
    }

    /**
     * Aspect ratio labels in a fixed order; callers that store a position depend on this order.
     */
    public static ArrayList getAspectRatioOptions() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("Fill");
        arrayList.add("Default");
        arrayList.add("16:9");
        arrayList.add("16:10");
        arrayList.add("4:3");
        arrayList.add("3:2");
        return arrayList;
    }

    /**
     * Same index mapping as getMovieSortOrder except that 0 and unknown values sort on
     * "last_modified".
     */
    public static String getSeriesSortOrder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        int sort = 0;
        try {
            sort = sharedPreferences.getInt("series_sort", 0);
        } catch (Exception e) {
        }
        if (sort == 1) {
            return "num";
        }
        if (sort == 2) {
            return "rating";
        }
        return sort != 3 ? "last_modified" : "name";
    }

    /**
     * Builds server/type/username/password/streamId.extension from stored credentials. With server
     * S, type "movie", user u, password p, id 42 and extension mp4 the result is
     * "S/movie/u/p/42.mp4". A missing preference contributes an empty segment, so with none stored
     * the result is "/movie///42.mp4".
     */
    public static String buildStreamUrl(Context context, String type, String streamId, String extension) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        StringBuilder sb = new StringBuilder();
        String password = "";
        String serverUrl = "";
        try {
            serverUrl = sharedPreferences.getString("server_url", "");
            if (serverUrl == null) {
                serverUrl = "";
            }
        } catch (Exception e) {
        }
        sb.append(serverUrl).append("/").append(type).append("/");
        String username = "";
        try {
            username = sharedPreferences.getString("username", "");
            if (username == null) {
                username = "";
            }
        } catch (Exception e) {
        }
        sb.append(username).append("/");
        try {

            password = sharedPreferences.getString("password", "");

            if (password == null) {
                password = "";
            }
        } catch (Exception e) {
        }
        return sb.append(password).append("/").append(streamId).append(".").append(extension).toString();
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers can set entries but adding or removing
     * throws UnsupportedOperationException.
     */
    public static List getColorOptions() {
        return Arrays.asList("#000000", "#FFFFFF", "#FFFF00", "#D3D3D3", "#A9A9A9", "#FF0000", "#008000", "#0000FF", "#00FFFF", "#FF00FF", "#FFA500", "#FFC0CB", "#ADD8E6", "#90EE90", "#800080");
    }

    /**
     * Case-insensitive substring match against ADULT_KEYWORDS, so "XXX Movies" and "Maxxx" both
     * return true.
     */
    public static boolean containsAdultKeyword(String str) {
        boolean result = false;
        for (String keyword : ADULT_KEYWORDS) {
            if (str.toLowerCase().contains(keyword)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Case-insensitive membership test against CATEGORY_IDS.
     */
    public static boolean isKnownCategoryId(String id) {
        for (String catId : CATEGORY_IDS) {
            if (id.equalsIgnoreCase(catId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on the manufacturer name, lowercased, or on an "AFT" model prefix string, which is
     * compared with case kept.
     */
    public static boolean isAmazonDevice() {
        return android.os.Build.MANUFACTURER.toLowerCase().contains("amazon") ||
                android.os.Build.MODEL.contains("AFT");
    }

    /**
     * Case-insensitive match on the two locked IDs; getVisibleItemCount relies on this to hide one
     * item.
     */
    public static boolean isLockedCategoryId(String id) {
        return id.equalsIgnoreCase("1000") || id.equalsIgnoreCase("3000");
    }
}
