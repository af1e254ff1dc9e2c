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
import androidx.fragment.app.a_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.p_2;
import androidx.leanback.widget.z0_2;

import app.player.MessageDeliveryTask;

import d7.d_2;

import app.permissions.PermissionRequester;

import flix.pro.player.activities.HomeActivity;
import flix.pro.player.activities.PlayListActivity;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.AppInfoModel;

import app.tasks2.PlayerTaskHandler;

import app.callbacks.ApiCallback;

import i7.o_2;

import io.realm.w_2;

import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;

import k.s2_2;

import app.iptv.main.MainActivity;

import mb.b_2;
import mb.n_2;

import org.json.JSONObject;

import app.data.DataRepository;

import smarters.max.tv.R;

import w6.e_2;

import app.image.AppUtils;
import app.image.PlayerHelper;

import app.api.ApiClient;
import app.cleanup.CleanupTask;
import app.dialog.ConfirmationDialog;
import app.fragments.ActivationFragment;
import app.sync.SyncTask;
import app.dispatch.TaskDispatcher;

/**
 * Splash screen. It shows the device MAC and key, asks for legacy runtime permissions, and sends
 * the device registration. initApp then routes to activation or to the last used playlist.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends MainActivity {

    public static final int DEFAULT_VALUE = 0;
    public AppInfoModel appInfo;
    public ConstraintLayout deviceInfoLayout;
    public TextView macAddressLabel, deviceKeyLabel;
    public TextView macAddressValue, deviceKeyValue;

    /**
     * Runs once app info is available. It records the crash user id, persists the app info, and
     * then either shows activation for unpaid installs or opens the playlist.
     */
    public static void initApp(SplashActivity activity) {
        d_2 crashlytics = (d_2) e_2.c().b(d_2.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        String macAddress = activity.appInfo.getMacAddress();
        // the MAC address is reported as the crash user id
        s2_2 userMetadata = crashlytics.a.f.d;
        String userId = i7.d_2.b(1024, macAddress);
        AtomicMarkableReference reference = (AtomicMarkableReference) userMetadata.m;
        boolean changed;
        // The compare and set happen under the reference's own lock, so concurrent callers agree
        // on whether the value changed. The follow-up task is queued only on a real change.
        synchronized (reference) {
            String current = (String) reference.getReference();
            changed = !(userId == null ? current == null : userId.equals(current));
            if (changed) {
                reference.set(userId, true);
            }
        }
        if (changed) {
            ((z0_2) userMetadata.h).E(new o_2(userMetadata, 0));
        }
        // The app info is persisted before the views are refreshed, so later launches can start
        // from the stored copy.
        activity.repository.saveString("app_info", activity.repository.gson.f(activity.appInfo));
        activity.refreshInfoViews();
        // "1.2.5" loses its dots and becomes 125. Version codes below that store true: 124 is
        // true, 125 is false.
        activity.repository.saveBoolean("is_in_review", activity.appInfo.getVersionCode() < Long.parseLong("1.2.5".replaceAll("\\.", "")));
        AppInfoModel appInfo = activity.appInfo;
        if (!appInfo.getIsPaid()) {
            h0_2 fragmentManager = activity.i();
            if (!fragmentManager.A) {
                a_2 transaction = new a_2(fragmentManager);
                // An existing fragment with this tag is reused instead of adding a second one. The
                // tag must match the one used in K below.
                p_2 existingFragment = fragmentManager.A("fragment_activation");
                if (existingFragment != null) {
                    transaction.h(existingFragment);
                    transaction.c();
                } else {
                    ActivationFragment fragment = new ActivationFragment();
                    fragment.callback = new TaskDispatcher(activity, 12);
                    fragment.K(fragmentManager, "fragment_activation");
                }
            }
        } else {
            activity.openPlaylist(appInfo);
        }
    }

    public static void showExitDialog(SplashActivity activity) {
        ConfirmationDialog dialog = new ConfirmationDialog(activity, 3);
        dialog.callback = new ApiCallback(activity);
        dialog.show();
    }

    @Override
    public final void showProgress(boolean show) {
        if (show) {
            PlayerTaskHandler taskHandler = PlayerTaskHandler.getInstance();
            DataRepository taskRepository = new DataRepository(this);
            w_2 realm = (w_2) taskHandler.realm;
            realm.z(new TaskDispatcher(taskRepository, 16));
            DataRepository syncRepository = new DataRepository(this);
            realm.z(new SyncTask(taskHandler, syncRepository, this, 4));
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
        // Returns true when the permission is already granted. In that case nothing is added to
        // the list.
        if (checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    public final void openPlaylist(AppInfoModel appInfo) {

        int position = DEFAULT_VALUE;
        try {
            position = repository.preferences.getInt("last_playlist_position", DEFAULT_VALUE);
        } catch (Exception ignored) {}

        // A stored index past the end is reset to 0 and saved. For example, with 3 URLs a stored 3
        // fails because 2 >= 3 is false.
        boolean valid = appInfo.getUrlList().size() - 1 >= position;
        if (!valid) {
            SharedPreferences.Editor editor = repository.preferences.edit();
            editor.putInt("last_playlist_position", DEFAULT_VALUE);
            editor.apply();
            position = DEFAULT_VALUE;
        }
        String url = ((AppInfoModel.UrlModel) appInfo.getUrlList().get(position)).getUrl();
        String[] chunks = url.split("/");

        if (url.contains("username=") && url.contains("password=") || url.contains("/playlist/") || chunks.length >= 5) {

            repository.setPlaylistMode(false);

            repository = new DataRepository(this);

            try {
                URL serverUrl = new URL(url);
                String baseUr = serverUrl.getProtocol() + "://" + serverUrl.getAuthority();
                SharedPreferences.Editor editor = repository.preferences.edit();
                editor.putString("server_url", baseUr);
                editor.apply();

                if (url.contains("username=") && url.contains("password=")) {
                    String params[] = Uri.parse(url).getQuery().split("&");
                    for (String param : params) {
                        String[] values = param.split("=");
                        // Pairs without exactly one '=' are skipped. "password=a=b" yields three
                        // pieces, and "username=" yields one, because trailing empty strings are
                        // dropped.
                        if (values.length != 2)
                            continue;
                        String key = values[0];
                        String value = values[1];
                        if (key.equalsIgnoreCase("username"))
                            username = value;
                        else if (key.equalsIgnoreCase("password"))
                            password = value;
                        else if (key.equalsIgnoreCase("type")) {
                            // the type parameter is not used
                        }
                        else if (key.equalsIgnoreCase("output") && (value.equalsIgnoreCase("m3u8") || value.equalsIgnoreCase("hls"))) {
                            // This is stored only for the output values m3u8 or hls, under the key
                            // that carries the repository suffix.
                            repository.saveInt(1, "live_stream_format" + DataRepository.keySuffix);
                        }
                    }
                }
                else if (url.contains("/playlist/")) {
                    String params[] = url.split("/playlist/");
                    String auth[] = params[1].split("/");
                    username = auth[0];
                    password = auth[1];
                }
                else if (chunks.length >= 5) {
                    username = chunks[3];
                    password = chunks[4];
                }
                // A stale playlist is cleared, re-saved with a fresh load time, and its categories
                // are reloaded. Otherwise the saved server time offset, read under the key exactly
                // as spelled here, is restored, and the app goes straight on.
                if (AppUtils.isPlaylistStale(this, url)) {
                    ((w_2) PlayerTaskHandler.getInstance().realm).z(new CleanupTask(8));
                    repository.saveServerUrl(url);
                    SharedPreferences.Editor timeEditor = repository.preferences.edit();
                    timeEditor.putLong("last_loaded_time", System.currentTimeMillis());
                    timeEditor.apply();
                    timeEditor.commit();
                    refreshCategory(url);
                } else {
                    long offset = 0L;
                    try {
                        offset = repository.preferences.getLong("sever_time_offset", 0L);
                    } catch (Exception ignored) {}
                    XtreamPlayerAPP.serverTimeOffset = offset;
                    repository.saveServerUrl(url);
                    showProgress(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showProgress(false);
            }
        } else {
            repository.setPlaylistMode(true);
            startSync(url);
        }
    }

    /**
     * Sends the device id, platform, stored language version and app version as one encoded JSON
     * string in the form field "data". A failed put leaves the remaining fields out, but the
     * request is still sent.
     */
    public final void sendDeviceRegistration() {

        JSONObject params = new JSONObject();
        try {
            String deviceId = PlayerHelper.base64Encode(AppUtils.getFormattedDeviceId(this));
            params.put("device_id", deviceId);
            params.put("app_type", "Android");
            String languageVersion = "0";
            try {
                languageVersion = repository.preferences.getString("language_version", "0");
            } catch (Exception ignored) {}
            params.put("language_version", languageVersion);
            String suffix = AppUtils.isTelevision(this) ? "-tv-" : "-phone-";
            // Produces "w-tv-1.2.5" on television and "w-phone-1.2.5" elsewhere.
            String appVersion = "w" + suffix + "1.2.5";
            params.put("version", appVersion);
        } catch (Exception ignored) {}

        String data = PlayerHelper.obfuscateJson(params);

        // form-encoded body with a single "data" field
        ArrayList names = new ArrayList<>();
        ArrayList values = new ArrayList<>();
        names.add(b_2.b(0, 0, 91, "data", " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false));
        values.add(b_2.b(0, 0, 91, data, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false));
        n_2 formBody = new n_2(names, values);

        ApiClient.create("https://api.player.example/").post(formBody).enqueue(new ApiCallback(this));
    }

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
        // Only the key-down of Back is consumed and sent to onBackRequested. The key-up still
        // reaches the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackRequested();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure here is ignored so the splash screen still loads. initApp throws later if the
        // crash component is missing.
        try {
            e_2.f(this);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_splash);
        initBaseViews();
        AppUtils.setFullScreen(this);
        deviceInfoLayout = findViewById(R.id.device_lay_info);
        macAddressLabel = findViewById(R.id.str_mac_address);
        deviceKeyLabel = findViewById(R.id.str_device_key);
        // Without loaded words, the labels keep their layout text.
        if (words != null) {
            macAddressLabel.setText(words.getMac_address());
            deviceKeyLabel.setText(words.getDevice_key());
        }
        macAddressValue = findViewById(R.id.txt_mac_address);
        deviceKeyValue = findViewById(R.id.txt_device_key);

        appInfo = repository.getAppInfo();
        ImageView progressBar = findViewById(R.id.loading_indicator);
        com.bumptech.glide.b_2.c(this).c(this).o().F(R.drawable.ic_loading).C(progressBar);

        refreshInfoViews();
        ArrayList<String> permissions = new ArrayList<>();
        ArrayList<String> ignoredPerms = new ArrayList<>();

        // Runtime permissions are requested only on API 23 to 29. On other versions registration
        // is sent at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (!collectMissingPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions))
                ignoredPerms.add("READ / WRITE SD CARD");
            if (!collectMissingPermission(Manifest.permission.READ_PHONE_STATE, permissions))
                ignoredPerms.add("READPHONE");
            if (!collectMissingPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS, permissions))
                ignoredPerms.add("MODIFY_AUDIO_SETTINGS");

            // Registration waits for the permission result when anything is requested.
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
        // Registration is sent regardless of whether the permissions were granted.
        sendDeviceRegistration();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
