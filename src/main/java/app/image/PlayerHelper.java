/*
 * Static helpers shared by the app's screens: text encoding for request payloads, a themed dialog
 * background, image loading into views, and handing a stream to an external video player.
 * loadImage relies on Glide.with returning an ImageRequestManager so it can chain the typed
 * ImageRequestBuilder methods. openExternalPlayer checks whether the chosen player is installed
 * and enabled, then launches it with an explicit intent, or falls back to showPlayerInstallDialog,
 * which shows labels read from WordModels. Player choices are passed as ints: 1 for VLC and 2 for
 * MX Player.
 */
package app.image;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import flix.pro.player.models.WordModels;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

import smarters.max.tv.R;

public abstract class PlayerHelper {

    // Static arrays
    public static final app.presenter.PlayerMenuActions[] VLC_PLAYER = {new app.presenter.PlayerMenuActions(22)};
    /**
     * Order matters: openExternalPlayer checks the first entry before the second and uses the
     * first one that is installed and enabled.
     */
    public static final e7.ExternalPlayerInfo[] MX_PLAYERS = {
            new e7.ExternalPlayerInfo("com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.ActivityScreen", 2),
            new e7.ExternalPlayerInfo("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen", 2)
    };

    public static String base64Encode(String str) {
        return new String(Base64.encode(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
    }

    public static String obfuscateJson(JSONObject json) {
        // Base64-encodes the JSON, inserts a random run of letters and digits, and prefixes two
        // characters that record where the run starts and how long it is, so a reader can cut it
        // back out.
        String encoded = Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT);

        // Generate random salt length (20-29 chars)
        int saltLength = (int) (Math.random() * 30.0d);
        if (saltLength < 20) {
            saltLength = 20;
        }

        // Generate random start position (capped at 42)
        int randomStart = (int) (encoded.length() * Math.random());
        // Base64.DEFAULT first breaks a line after 76 characters, so a start of at most 42 always
        // falls before any newline, and removing newlines at the end leaves the recorded position
        // correct.
        if (randomStart >= 42) {
            randomStart = 42;
        }

        // Generate random salt string
        String salt = generateSalt(saltLength);

        // Insert salt into the encoded string
        String combinedString = encoded.substring(0, randomStart) +
                salt +
                encoded.substring(randomStart);

        // Create metadata string: [charAtRandomStart] + [charAtSaltLength] + [Payload]
        StringBuilder metadata = new StringBuilder();
        String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

        // Both indexes are at most 42, within the 62-character alphabet. Example: start 30 and
        // length 25 give the prefix "Ez", since index 30 is 'E' and index 25 is 'z'.
        metadata.append(characters.charAt(randomStart));
        metadata.append(characters.charAt(saltLength));
        metadata.append(combinedString);

        return metadata.toString().replaceAll("\n", "");
    }

    private static String generateSalt(int length) {
        if (length <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Math.random() is below 1, so the index runs from 0 to 61 and stays inside the
            // 62-character alphabet.
            builder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"
                    .charAt((int) (Math.random() * 62)));
        }
        return builder.toString();
    }

    public static GradientDrawable createThemeBackground(Context context) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Get theme color from preferences
        String themeColor = context.getSharedPreferences("PREF", Context.MODE_PRIVATE)
                .getString("current_theme_modal_color", "#161C24");

        int borderColor = context.getResources().getColor(R.color.white);
        int backgroundColor = Color.parseColor(themeColor);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Produces a rounded rectangle filled with the theme colour and outlined in white, with
        // radius and stroke width taken from dimension resources.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        // Set corner radius
        float cornerRadius = context.getResources().getDimension(R.dimen.size_5);
        gradientDrawable.setCornerRadius(cornerRadius);

        // Set border stroke
        int strokeWidth = (int) context.getResources().getDimension(R.dimen.size_1);
        gradientDrawable.setStroke(strokeWidth, borderColor);

        // Set background/solid color
        gradientDrawable.setColor(backgroundColor);

        return gradientDrawable;
    }

    public static void loadImage(Context context, ImageView imageView, String imagePath) {
        try {
            // The cast requires Glide.with to return an ImageRequestManager; a ClassCastException
            // or any other failure while building the request ends in the catch below.
            ImageRequestBuilder requestBuilder = ((ImageRequestManager)
                    Glide.with(context))
                    .loadModel(AppUtils.isNullOrEmpty(imagePath).booleanValue() ? Integer.valueOf(R.drawable.ic_vod_placeholder) : imagePath.trim())
                    .withPlaceholderRes(R.drawable.ic_vod_placeholder)
                    .withErrorRes(R.drawable.ic_vod_placeholder);

            requestBuilder.into(imageView);
        } catch (Exception e) {
            // Sets the placeholder directly so the view is never left blank when the request could
            // not be started.
            imageView.setImageResource(R.drawable.ic_vod_placeholder);
        }
    }

    public static void openExternalPlayer(Context context, int playerType, String url, String title) {
        // Any playerType other than 1 or 2 does nothing.
        if (playerType == 1) {
            app.presenter.PlayerMenuActions vlcPlayer = VLC_PLAYER[0];
            boolean isVlcInstalled = false;
            try {
                PackageManager packageManager = context.getPackageManager();
                vlcPlayer.getClass();
                // A disabled installation counts as not installed, which leads to the install
                // dialog rather than a launch.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo("org.videolan.vlc", 0);
                if (applicationInfo.enabled) {
                    isVlcInstalled = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                isVlcInstalled = false;
            }

            if (isVlcInstalled) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent vlcIntent = new Intent("android.intent.action.VIEW");
                    vlcIntent.setPackage("org.videolan.vlc");
                    // The Normalize variant lowercases the URI scheme and MIME type before setting
                    // them.
                    vlcIntent.setDataAndTypeAndNormalize(uri, "video/*");
                    vlcIntent.putExtra("title", title);
                    vlcIntent.putExtra("from_start", true);
                    vlcIntent.putExtra("position", 90000L);
                    // startActivity requires NEW_TASK when the context is not an Activity.
                    vlcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The explicit component sends the intent straight to the player's video
                    // activity instead of letting the system pick one.
                    vlcIntent.setComponent(new ComponentName("org.videolan.vlc",
                            "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                    context.startActivity(vlcIntent);
                } catch (Exception e) {
                }
            } else {
                showPlayerInstallDialog(1, context);
            }
        } else if (playerType == 2) {
            boolean isMxPlayerInstalled = false;
            e7.ExternalPlayerInfo mxPlayerInfo = null;

            // Stops at the first enabled package; if neither is found, the flag stays false and
            // the leftover entry is never used.
            for (int i = 0; i < 2; i++) {
                mxPlayerInfo = MX_PLAYERS[i];
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(mxPlayerInfo.packageName, 0);
                    if (applicationInfo.enabled) {
                        isMxPlayerInstalled = true;
                        break;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    isMxPlayerInstalled = false;
                }
            }

            if (isMxPlayerInstalled) {
                String packageName = mxPlayerInfo.packageName;
                String className = mxPlayerInfo.activityName;
                try {
                    Uri uri = Uri.parse(url);
                    Intent mxIntent = new Intent("android.intent.action.VIEW");
                    mxIntent.setPackage(packageName);
                    mxIntent.setClassName(packageName, className);
                    // The HLS playlist MIME type is declared here whatever the URL actually points
                    // to.
                    mxIntent.setDataAndType(uri, "application/x-mpegURL");
                    context.startActivity(mxIntent);
                } catch (ActivityNotFoundException e) {
                }
            } else {
                showPlayerInstallDialog(2, context);
            }
        }
    }

    /**
     * Builds a modal dialog whose title, message and button labels all come from WordModels;
     * playerType is passed on so the OK handler knows which player to install.
     */
    public static void showPlayerInstallDialog(int playerType, Context context) {
        app.preferences.DataRepository dataRepository = new app.preferences.DataRepository(context);
        WordModels wordModels = dataRepository.getWordModels();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setTitle(wordModels.getInstall_external_player());
        String wantExternalPlayer = wordModels.getWant_external_player();

        // Set message content and cancelable state
        dialogBuilder.setMessage(wantExternalPlayer);
        // Not cancelable, so back or an outside tap cannot dismiss it; the user has to press OK or
        // Cancel.
        dialogBuilder.setCancelable(false);

        String okText = wordModels.getOk();
        InstallPlayerListener okListener = new InstallPlayerListener(playerType, context);
        dialogBuilder.setPositiveButton(okText, okListener);

        String cancelText = wordModels.getCancel();
        DismissListener cancelListener = new DismissListener();
        dialogBuilder.setNegativeButton(cancelText, cancelListener);

        dialogBuilder.create().show();
    }
}
