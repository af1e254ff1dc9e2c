/*
 * Splash screen that shows the device's MAC address and key, asks for storage, phone-state and
 * audio-settings permissions on API 23 to 29, and then posts a device registration form to the
 * player API. Registration is sent straight from onCreate when nothing is missing. Otherwise it is
 * sent from onRequestPermissionsResult once the user answers. initApp works on the appInfo already
 * set on the activity: it stores it, refreshes the labels, and then either shows the activation
 * fragment for unpaid devices or opens the playlist. The playlist outcome arrives in
 * onPlaylistReady, which starts HomeActivity or PlayListActivity.
 */
package flix.pro.player;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.player.MessageDeliveryTask;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.permissions.PermissionRequester;

import flix.pro.player.activities.HomeActivity;
import flix.pro.player.activities.PlayListActivity;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.AppInfoModel;

import app.tasks2.PlayerTaskHandler;

import app.callbacks.ApiCallback;

import io.realm.Realm;

import java.net.URL;
import java.util.ArrayList;

import app.iptv.main.MainActivity;

import okhttp3.FormBody;

import org.json.JSONObject;

import app.preferences.DataRepository;

import smarters.max.tv.R;

import app.image.AppUtils;
import app.image.PlayerHelper;

import app.api.ApiClient;
import extractor.ExtractorProvider;
import app.dialog.ConfirmationDialog;
import app.fragments.ActivationFragment;
import app.tasks.DispatchTask;
import app.dispatch.TaskDispatcher;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends MainActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * May be null when the repository holds no app info; refreshInfoViews hides the device panel
     * in that case.
     */
    public AppInfoModel appInfo;
    public ConstraintLayout deviceInfoLayout;
    /**
     * Bound in onCreate; refreshInfoViews needs the value fields set before it runs.
     */
    public TextView macAddressLabel, deviceKeyLabel;
    public TextView macAddressValue, deviceKeyValue;

    /**
     * Expects activity.appInfo to be non-null. It is saved as JSON under app_info, and the views
     * are then refreshed from the same object.
     */
    public static void initApp(SplashActivity activity) {
        // the MAC address is reported as the crash user id
        FirebaseCrashlytics.getInstance().setUserId(activity.appInfo.getMacAddress());
        activity.repository.saveString("app_info", activity.repository.gson.toJson(activity.appInfo));
        activity.refreshInfoViews();
        // The flag compares the version code with the dotted string stripped of its dots: 1.2.5
        // becomes 125, so a code of 124 stores true and a code of 125 or higher stores false.
        activity.repository.saveBoolean("is_in_review", activity.appInfo.getVersionCode() < Long.parseLong("1.2.5".replaceAll("\\.", "")));
        AppInfoModel appInfo = activity.appInfo;
        // Unpaid devices get the activation fragment; paid ones go straight to openPlaylist.
        if (!appInfo.getIsPaid()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // A destroyed manager cannot begin a transaction, so nothing is shown in that case.
            if (!fragmentManager.isDestroyed()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // An existing fragment with this tag is reused instead of adding a second one. The
                // tag must match the one used in show below.
                Fragment existingFragment = fragmentManager.findFragmentByTag("fragment_activation");
                if (existingFragment != null) {
                    transaction.show(existingFragment);
                    transaction.commit();
                } else {
                    ActivationFragment fragment = new ActivationFragment();
                    fragment.callback = new TaskDispatcher(activity, 12);
                    fragment.show(fragmentManager, "fragment_activation");
                }
            }
        } else {
            activity.openPlaylist(appInfo);
        }
    }

    /**
     * Static helper that shows a ConfirmationDialog whose result is handled by an ApiCallback
     * bound to this activity.
     */
    public static void showExitDialog(SplashActivity activity) {
        ConfirmationDialog dialog = new ConfirmationDialog(activity, 3);
        dialog.callback = new ApiCallback(activity);
        dialog.show();
    }

    @Override
    public final void onPlaylistReady(boolean ready) {
        if (ready) {
            restoreStoreState();
            openActivity(HomeActivity.class);
        } else {
            runOnUiThread(new MessageDeliveryTask(this, 4));
            Intent intent = new Intent(this, PlayListActivity.class);
            intent.putExtra("show_exit_dlg", true);
            startActivity(intent);
        }
    }

    /**
     * Adds the permission to the list when it is not granted.
     * Returns false when no rationale should be shown for it.
     */
    public final boolean collectMissingPermission(String permission, ArrayList permissions) {
        // The check uses this process's own pid and uid. The method returns true both when the
        // permission is already granted and when a rationale should be shown.
        if (checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    /**
     * Builds the JSON payload, converts it to a string with PlayerHelper, and posts it as a form
     * to the player API; the response goes to an ApiCallback for this activity.
     */
    public final void sendDeviceRegistration() {

        JSONObject params = new JSONObject();
        // Any exception while filling params is swallowed, so fields not yet added are left out
        // but the request is still sent.
        try {
            String deviceId = PlayerHelper.base64Encode(AppUtils.getFormattedDeviceId(this));
            params.put("device_id", deviceId);
            params.put("app_type", "Android");
            String languageVersion = "0";
            try {
                // A preferences failure keeps the default of 0.
                languageVersion = repository.preferences.getString("language_version", "0");
            } catch (Exception ignored) {}
            params.put("language_version", languageVersion);
            String suffix = AppUtils.isTelevision(this) ? "-tv-" : "-phone-";
            // Example: on a television this gives w-tv-1.2.5, and on other devices w-phone-1.2.5.
            String appVersion = "w" + suffix + "1.2.5";
            params.put("version", appVersion);
        } catch (Exception ignored) {}

        String data = PlayerHelper.obfuscateJson(params);

        // form-encoded body with a single "data" field
        FormBody formBody = new FormBody.Builder().add("data", data).build();

        ApiClient.create("https://api.player.example/").post(formBody).enqueue(new ApiCallback(this));
    }

    /**
     * INVISIBLE rather than GONE keeps the panel's space in the layout while no app info exists.
     */
    public final void refreshInfoViews() {
        if (appInfo != null) {
            macAddressValue.setText(appInfo.getMacAddress());
            deviceKeyValue.setText(appInfo.getDevice_key());
            deviceInfoLayout.setVisibility(View.VISIBLE);
        } else {
            deviceInfoLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is consumed and sent to confirmExit. The key-up still
        // reaches the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Runs before any Crashlytics call; a failure here is ignored and start-up continues.
            FirebaseApp.initializeApp(this);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_splash);
        initBaseViews();
        AppUtils.setFullScreen(this);
        deviceInfoLayout = findViewById(R.id.device_lay_info);
        macAddressLabel = findViewById(R.id.str_mac_address);
        deviceKeyLabel = findViewById(R.id.str_device_key);
        // Without words, the labels keep the text from the layout.
        if (words != null) {
            macAddressLabel.setText(words.getMac_address());
            deviceKeyLabel.setText(words.getDevice_key());
        }
        macAddressValue = findViewById(R.id.txt_mac_address);
        deviceKeyValue = findViewById(R.id.txt_device_key);

        // May be null, in which case refreshInfoViews below hides the device panel.
        appInfo = repository.getAppInfo();
        ImageView progressBar = findViewById(R.id.loading_indicator);
        Glide.with(this).asGif().load(R.drawable.ic_loading).into(progressBar);

        refreshInfoViews();
        ArrayList<String> permissions = new ArrayList<>();
        ArrayList<String> ignoredPerms = new ArrayList<>();

        // Runtime permissions are asked only on API 23 through 29; outside that range,
        // registration starts immediately.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // Each permission for which no rationale is due is recorded by label in ignoredPerms.
            if (!collectMissingPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions))
                ignoredPerms.add("READ / WRITE SD CARD");
            if (!collectMissingPermission(Manifest.permission.READ_PHONE_STATE, permissions))
                ignoredPerms.add("READPHONE");
            if (!collectMissingPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS, permissions))
                ignoredPerms.add("MODIFY_AUDIO_SETTINGS");

            // When anything is missing, registration waits for the permission result.
            if (permissions.size() > 0) {
                PermissionRequester.requestPermissions(this, permissions.toArray(new String[permissions.size()]));
            } else {
                sendDeviceRegistration();
            }
        } else {
            sendDeviceRegistration();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Registration runs whatever the grant results are, so a denial does not block start-up.
        sendDeviceRegistration();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
