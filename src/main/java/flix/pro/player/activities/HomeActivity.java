/*
 * Home screen that shows the device MAC address, a QR code for the playlist URL, expiry dates and
 * a menu of seven entries. onCreate reads app info and the language code, fills the views, loads
 * the QR image with Glide and builds the menu through refreshMenu. Menu actions go to an
 * ActionDispatcher. openContents starts ContentsActivity on a chosen section and posts a delayed
 * task, which onResume and onDestroy cancel. onResume also relabels the screen when the stored
 * language has changed.
 */
package flix.pro.player.activities;

import android.view.View;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.MenuAdapter;
import app.iptv.main.MainActivity;
import app.image.AppUtils;
import app.listeners.ActionDispatcher;
import app.listeners.ActivityClickListener;
import app.listeners.HomeRunnable;

import app.grid.ViewHolderSelectedListener;

import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.MenuModel;

import smarters.max.tv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HomeActivity extends MainActivity {
    public LiveVerticalGridView menuList;
    public MenuAdapter menuAdapter;
    public TextView expireView;
    public AppCompatButton openWebsiteButton;
    /**
     * App info read once in onCreate; reloadContent and the expiry date both use it.
     */
    public AppInfoModel appInfo;
    /**
     * Language code in effect when the labels were last set; onResume compares against it.
     */
    public String language;
    public TextView playlistExpiryView;
    public TextView playlistExpiryDateView;
    public TextView expireDateView;
    public String timeFormat;
    public SimpleDateFormat expiryDateFormat;
    /**
     * Created with the activity, so it posts to the main thread that constructs activities.
     */
    public final Handler handler = new Handler();
    public final HomeRunnable pendingTask = new HomeRunnable(this, 0);
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    @Override
    public final void onPlaylistReady(boolean ready) {
        if (ready) {
            // True restores the stored state and shows the reloaded message; false only shows the
            // check-URL message.
            restoreStoreState();
            Toast.makeText(this, R.string.reloaded, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.pls_check_your_url, Toast.LENGTH_SHORT).show();
        }

    }

    public final void openContents(int menuId) {
        Intent intent = new Intent(this, ContentsActivity.class);
        // ContentsActivity.onCreate reads this extra to choose its first section.
        intent.putExtra("selected_menu", menuId);
        this.startActivity(intent);
        // pendingTask runs 2 seconds after the contents screen opens. onResume and onDestroy
        // cancel it, so it only runs if this screen has not come back by then.
        this.handler.postDelayed(this.pendingTask, 2000);
    }

    public final void refreshMenu() {

        ((TextView) this.findViewById(R.id.str_mac_address)).setText(this.strings.getMac_address());
        ((TextView) this.findViewById(R.id.txt_mac_address)).setText(this.dataRepository.getAppInfo().getMacAddress());
        ((TextView) this.findViewById(R.id.str_scan_qr)).setText(this.strings.getScan_code());
        ((TextView) this.findViewById(R.id.txt_qr_description)).setText(this.strings.getTo_add_manage());
        ((TextView) this.findViewById(R.id.str_notification_title)).setText(this.strings.getNotification_title());
        ((TextView) this.findViewById(R.id.str_notification_body)).setText(this.strings.getNotification_body());
        this.playlistExpiryView.setText(this.strings.getPlaylist_expire_date());
        this.expireView.setText(this.strings.getExpire_date());
        // The order of this list is the order of the menu on screen; the first argument of each
        // entry is its key.
        ArrayList menus = new ArrayList();

        menus.add(new MenuModel("live", this.strings.getLive_tv(), R.drawable.icon_live));
        menus.add(new MenuModel("movies", this.strings.getMovies(), R.drawable.icon_movies));

        menus.add(new MenuModel("series", this.strings.getSeries(), R.drawable.icon_series));
        menus.add(new MenuModel("playlist", this.strings.getPlaylists(), R.drawable.icon_playlists));
        menus.add(new MenuModel("settings", this.strings.getSettings(), R.drawable.icon_settings));
        menus.add(new MenuModel("reload", this.strings.getReload_portal(), R.drawable.icon_refresh));
        menus.add(new MenuModel("exit", this.strings.getExit(), R.drawable.icon_shutdown));
        // The first call creates the adapter and configures the grid; later calls, after a
        // language change, only swap the items and redraw, keeping the listener and layout.
        if (this.menuAdapter == null) {
            ActionDispatcher listener = new ActionDispatcher(this, 2);
            MenuAdapter adapter = new MenuAdapter();
            adapter.listener = listener;
            adapter.items = menus;
            this.menuAdapter = adapter;
            this.menuList.setAdapter(adapter);
            this.menuList.setLoop(false);
            this.menuList.setPreserveFocusAfterLayout(true);
            this.menuList.setOnChildViewHolderSelectedListener(new ViewHolderSelectedListener());
            // Off TV, the grid gets a one-column GridLayoutManager.
            if (!AppUtils.isTelevision(this)) {
                LiveVerticalGridView recyclerView = this.menuList;
                GridLayoutManager lm = new GridLayoutManager(this, 1);
                recyclerView.setLayoutManager(lm);
            }
        } else {
            this.menuAdapter.items = menus;
            this.menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key-down asks to confirm exit and is consumed; key-up and other keys go to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.confirmExit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        AppUtils.setFullScreen(this);
        this.appInfo = this.dataRepository.getAppInfo();
        this.language = AppUtils.getLanguageCode(this);
        this.timeFormat = XtreamPlayerAPP.timeFormat;
        // Pattern for the app-info expiry date: four-digit year, month and day, separated by
        // hyphens.
        this.expiryDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.setupLayout();
        this.menuList = (LiveVerticalGridView) this.findViewById(R.id.menu_list);
        this.menuList.requestFocus();
        this.expireView = (TextView) this.findViewById(R.id.str_expire);
        this.playlistExpiryView = (TextView) this.findViewById(R.id.str_playlist_expiry_date);
        this.playlistExpiryDateView = (TextView) this.findViewById(R.id.txt_playlist_expiry_date);
        this.expireDateView = (TextView) this.findViewById(R.id.txt_expire);
        // The playlist expiry text is looked up by the current playlist's URL.
        this.playlistExpiryDateView.setText(this.dataRepository.getExpiryDate(this.dataRepository.getPlaylist().getUrl()));

        try {
            Date date = this.expiryDateFormat.parse(this.appInfo.getExpiredDate());
            // Date.getYear counts from 1900, so the text is shown only when the year is before
            // 2440; a parse failure or null date is caught and leaves the view as laid out.
            if (date.getYear() < 540) {
                this.expireDateView.setText(this.appInfo.getExpiredDate());
            }
        } catch (Exception ignored) {
        }

        this.openWebsiteButton = this.findViewById(R.id.btn_open_website);
        this.openWebsiteButton.setOnClickListener(new ActivityClickListener(this, 3));
        if (AppUtils.isTelevision(this)) {
            // Gone, so on TV the button takes no space.
            this.openWebsiteButton.setVisibility(View.GONE);
        }

        ImageView qrCodeImage = (ImageView) this.findViewById(R.id.qr_code_imageview);
        com.bumptech.glide.Glide.with(this).load(AppUtils.getQrCodeUrl(AppUtils.getPlaylistUrl(this))).into(qrCodeImage);
        // Called after the text views are looked up, because refreshMenu writes into expireView
        // and playlistExpiryView.
        this.refreshMenu();
        ((TextView) this.findViewById(R.id.txt_version_name)).setText("V 1.2.5");
    }

    /** The menu's exit asks first, as the back key does. */
    @Override
    public final void exitApp() {
        confirmExit();
    }

    /** Reload portal: the current playlist is loaded anew (ContentLoadCallback has zeroed its load time). */
    @Override
    public final void reloadContent() {
        openPlaylist(this.appInfo);
    }

    @Override
    public final void onDestroy() {
        // Cancelled so the delayed task cannot run after the activity is destroyed.
        this.handler.removeCallbacks(this.pendingTask);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coming back cancels a pending delayed task posted by openContents.
        this.handler.removeCallbacks(this.pendingTask);
        // On a language change, the default locale and the resource configuration are switched,
        // the strings are reloaded from the repository, and refreshMenu relabels the screen.
        String languageCode = AppUtils.getLanguageCode(this);
        if (!this.language.equals(languageCode)) {
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);
            Resources resources = this.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            this.language = AppUtils.getLanguageCode(this);
            this.strings = this.dataRepository.getStrings();
            this.refreshMenu();
        }

        // Copies the app-wide time format when it has changed since the last check.
        if (!this.timeFormat.equals(XtreamPlayerAPP.timeFormat)) {
            this.timeFormat = XtreamPlayerAPP.timeFormat;
            this.timeFormat.equals("hh:mm a");
        }

    }
}
