/*
 * Lists the playlists stored in the app info, shows device details and a QR code for managing
 * them, and connects to the chosen playlist. Tapping a grid item opens an action fragment, and
 * showAddPlaylistDialog opens the add or edit dialog. savePlaylist and deletePlaylist write the
 * whole app info back to preferences as JSON and then call savePositionAndReload. That method
 * remembers the index, clears last_loaded_time and starts openPlaylist behind a progress bar;
 * onPlaylistReady hides the bar and, on success, opens HomeActivity. The selected index survives
 * restarts through the last_playlist_position preference.
 */
package flix.pro.player.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import app.adapters.PlaylistAdapter;
import app.preferences.DataRepository;
import app.dispatch.TaskDispatcher;
import fragments.AddPlaylistFragment;
import app.player.fragments.PlaylistActionFragment;
import app.listeners.PlayListClickListener;
import app.listeners.PlayListItem;
import app.iptv.main.MainActivity;
import app.image.AppUtils;
import app.image.ImageRequestManager;

import flix.pro.player.models.AppInfoModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import smarters.max.tv.R;

public class PlayListActivity extends MainActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    public DataRepository preferences;
    public AppInfoModel appInfo;
    /**
     * URL list taken from appInfo when the screen is created; the adapter is given this same
     * reference.
     */
    public List playlists;
    public AppCompatButton openWebsiteButton;
    public ImageView btnBack;
    public ImageView addPlaylistButton;
    public ImageView btnRefresh;
    public PlaylistAdapter playlistAdapter;
    public GridView playlistGrid;
    public RelativeLayout progressBar;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Parses the expire date from the app info in yyyy-MM-dd form, using the default locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public final void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_playlist);

        AppUtils.setFullScreen(this);

        preferences = new DataRepository(this);
        appInfo = preferences.getAppInfo();

        applyThemeBackground();

        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        // Back, add and refresh start out unfocusable so focus lands on the grid; dispatchKeyEvent
        // makes them focusable later.
        btnBack.setFocusable(false);

        ImageView loadingIndicator = (ImageView) findViewById(R.id.ic_loading);
        Glide.with(this).asGif().load(R.drawable.ic_loading).into(loadingIndicator);

        playlistGrid = (GridView) findViewById(R.id.play_list);
        playlists = appInfo.getUrlList();

        PlaylistAdapter adapter = new PlaylistAdapter();
        adapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter.urlModels = playlists;
        adapter.dataRepository = new DataRepository(this);
        playlistAdapter = adapter;

        playlistGrid.setAdapter(adapter);
        playlistGrid.setOnItemClickListener(this);

        // A missing or unreadable saved position falls back to 0, the first playlist.
        int savedPos = 0;
        try {
            savedPos = preferences.sharedPreferences.getInt("last_playlist_position", 0);
        } catch (Exception ignored) {
        }

        playlistAdapter.selectedIndex = savedPos;
        playlistAdapter.notifyDataSetChanged();

        playlistGrid.setSelection(savedPos);
        playlistGrid.smoothScrollToPosition(savedPos);

        TextView title = (TextView) findViewById(R.id.txt_title);
        title.setText(strings.getPlaylists());

        TextView scanQrLabel = (TextView) findViewById(R.id.str_scan_qr);
        scanQrLabel.setText(strings.getScan_code());

        TextView qrDescription = (TextView) findViewById(R.id.txt_qr_description);
        qrDescription.setText(strings.getTo_add_manage());

        TextView macAddressLabel = (TextView) findViewById(R.id.str_mac_address);
        macAddressLabel.setText(strings.getMac_address());

        TextView deviceKeyLabel = (TextView) findViewById(R.id.str_device_key);
        deviceKeyLabel.setText(strings.getDevice_key());

        TextView notificationTitle = (TextView) findViewById(R.id.str_notification_title);
        notificationTitle.setText(strings.getNotification_title());

        TextView notificationBody = (TextView) findViewById(R.id.str_notification_body);
        notificationBody.setText(strings.getNotification_body());

        TextView macAddress = (TextView) findViewById(R.id.txt_mac_address);
        macAddress.setText(preferences.getAppInfo().getMacAddress());

        TextView deviceKey = (TextView) findViewById(R.id.txt_device_key);
        deviceKey.setText(appInfo.getDevice_key());

        openWebsiteButton = (AppCompatButton) findViewById(R.id.btn_open_website);
        openWebsiteButton.setOnClickListener(new PlayListClickListener(this, 0));

        // TV shows the QR hint and hides the website button; other devices do the reverse.
        if (AppUtils.isTelevision(this)) {
            openWebsiteButton.setVisibility(View.GONE);
        } else {
            scanQrLabel.setVisibility(View.GONE);
        }

        // The expire label is filled only when the date parses and passes the getYear check; a
        // null date or a parse failure leaves the label as it is in the layout.
        try {
            String expireDate = appInfo.getExpiredDate();
            Date date = dateFormat.parse(expireDate);
            if (date.getYear() < 540) {
                TextView expireDateLabel = (TextView) findViewById(R.id.txt_expire);
                expireDateLabel.setText(appInfo.getExpiredDate());
            }
        } catch (Exception ignored) {
        }

        addPlaylistButton = (ImageView) findViewById(R.id.add_playlist);
        addPlaylistButton.setOnClickListener(this);
        addPlaylistButton.setFocusable(false);

        AppInfoModel info = preferences.getAppInfo();
        // App info that is not paid hides the add button; missing app info keeps it visible.
        if (info != null &&
                !info.getIsPaid()) {
            addPlaylistButton.setVisibility(View.GONE);
        }

        progressBar = (RelativeLayout) findViewById(R.id.progress_bar);

        ImageView qrCodeImageView = (ImageView) findViewById(R.id.qr_code_imageview);

        ((ImageRequestManager) Glide.with(this))
                .loadUrl(AppUtils.getQrCodeUrl(AppUtils.getPlaylistUrl(this)))
                .into(qrCodeImageView);

        btnRefresh = (ImageView) findViewById(R.id.btn_refresh);
        btnRefresh.setOnClickListener(new PlayListClickListener(this, 1));
        btnRefresh.setFocusable(false);
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        int safePosition;

        // Positions beyond the list fall back to the first playlist. With three playlists,
        // position 5 gives 2 < 5, so index 0 is used.
        if (appInfo.getUrlList().size() - 1 < position) {
            safePosition = DEFAULT_VALUE;
        } else {
            safePosition = position;
        }

        AppInfoModel.UrlModel selectedPlaylist = (AppInfoModel.UrlModel) appInfo.getUrlList().get(safePosition);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        String tag = "fragment_action_playlist";

        // A second tap while the action fragment is shown closes it instead of stacking another.
        Fragment existingFragment = fm.findFragmentByTag(tag);
        if (existingFragment != null) {
            ft.remove(existingFragment);
            ft.commit();
            return;
        }

        PlayListItem actionHandler =
                new PlayListItem(this, safePosition, selectedPlaylist);

        PlaylistActionFragment fragment = new PlaylistActionFragment();
        fragment.playlist = selectedPlaylist;
        fragment.actionHandler = actionHandler;

        fragment.show(fm, tag);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_back) {
            // When the screen was opened with show_exit_dlg, back asks before leaving instead of
            // just finishing.
            if (getIntent().getBooleanExtra("show_exit_dlg", false)) {
                showExitDialog();
            } else {
                finish();
            }

        } else if (id == R.id.add_playlist) {
            showAddPlaylistDialog(null);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_BACK:

                    if (getIntent().getBooleanExtra("show_exit_dlg", false)) {
                        showExitDialog();
                    } else {
                        finish();
                    }
                    // Back is consumed here, so the superclass never sees it.
                    return true;

                default:
                    // Any other key-down while the grid has focus makes the header buttons
                    // reachable, and they stay focusable afterwards.
                    if (playlistGrid.hasFocus()) {
                        btnBack.setFocusable(true);
                        addPlaylistButton.setFocusable(true);
                        btnRefresh.setFocusable(true);
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public static void savePositionAndReload(PlayListActivity playListActivity, int position) {

        // Saves the index and resets last_loaded_time to 0 before reloading; commit returns only
        // after the write has finished.
        SharedPreferences.Editor edit = playListActivity.preferences.sharedPreferences.edit();
        edit.putInt("last_playlist_position", position);
        edit.apply();

        SharedPreferences.Editor edit2 = playListActivity.preferences.sharedPreferences.edit();
        edit2.putLong("last_loaded_time", DEFAULT_VALUE);
        edit2.apply();

        edit2.commit();
        playListActivity.reloadPlaylist();
    }

    @Override
    public final void onPlaylistReady(boolean success) {
        // The bar is hidden whatever the outcome.
        progressBar.setVisibility(View.GONE);

        if (success) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.reloaded, Toast.LENGTH_SHORT).show();
            // the synced playlist opens on Home (the one below this screen, if any)
            restoreStoreState();
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            Toast.makeText(this, R.string.pls_check_your_url, Toast.LENGTH_SHORT).show();
        }
    }

    /** Loads the playlist at the saved position by the rules of openPlaylist (panel or M3U). */
    public final void reloadPlaylist() {
        // The progress bar stays visible until onPlaylistReady hides it.
        progressBar.setVisibility(View.VISIBLE);
        openPlaylist(appInfo);
    }

    public final void reloadPlaylists() {
        reloadPlaylist();
    }

    /** Adds (playlist null) or edits a playlist of the stored app info, then connects to it. */
    public final void savePlaylist(AppInfoModel.UrlModel playlist, String name, String url) {
        JsonObject entry = new JsonObject();
        entry.addProperty("name", name);
        entry.addProperty("url", url);
        // The entry goes through Gson, so it has the same shape as the stored URL models.
        AppInfoModel.UrlModel saved = preferences.gson.fromJson(entry, AppInfoModel.UrlModel.class);
        List<AppInfoModel.UrlModel> urls = appInfo.getUrlList();
        // Adding appends, so the new index equals the old size: with two playlists, the new one
        // becomes index 2. Editing replaces the entry in place at the index that indexOf finds.
        int position = playlist == null ? urls.size() : urls.indexOf(playlist);
        if (playlist == null) urls.add(saved);
        else urls.set(position, saved);
        // The whole app info is saved as JSON under app_info, so the list change survives
        // restarts.
        preferences.saveString("app_info", preferences.gson.toJson(appInfo));
        playlistAdapter.selectedIndex = position;
        playlistAdapter.notifyDataSetChanged();
        savePositionAndReload(this, position);
    }

    /** Removes a playlist from the stored app info; the first one left, if any, is connected then. */
    public final void deletePlaylist(int position) {
        // The int argument removes the entry by index, not by value.
        appInfo.getUrlList().remove(position);
        preferences.saveString("app_info", preferences.gson.toJson(appInfo));
        // The selection goes back to index 0 even when the list is now empty.
        playlistAdapter.selectedIndex = DEFAULT_VALUE;
        playlistAdapter.notifyDataSetChanged();
        if (!appInfo.getUrlList().isEmpty()) savePositionAndReload(this, DEFAULT_VALUE);
    }

    public final void showAddPlaylistDialog(AppInfoModel.UrlModel data) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Passing null as data opens the dialog for adding a playlist; passing a model opens it
        // for editing that entry.
        String tag = "fragment_add_playlist";

        Fragment existingFragment = fm.findFragmentByTag(tag);
        if (existingFragment != null) {
            ft.remove(existingFragment);
            ft.commit();
            return;
        }

        // The dialog's listener is a TaskDispatcher bound to this activity with code 13.
        TaskDispatcher addPlaylistListener =
                new TaskDispatcher(this, 13);

        AddPlaylistFragment fragment = new AddPlaylistFragment();
        fragment.urlModel = data;
        fragment.listener = addPlaylistListener;

        fragment.show(fm, tag);
    }
}
