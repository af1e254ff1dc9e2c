/*
 * Catch-up programme screen for the channel stored in the repository. It shows the channel's
 * number, name and logo, sets up a date list and a programme list, then asks the server for that
 * stream's EPG using the saved base URL, username and password. The response is handled by
 * ContentLoadCallback, and both adapters start on empty lists. dispatchKeyEvent sends up-key focus
 * to the back button from the first row of either list, based on selectedDateIndex and
 * selectedEpgIndex.
 */
package flix.pro.player.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;

import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.SelectedChannel;

import app.api.ApiClient;
import base.BaseActivity;
import app.grid.ViewHolderSelectedListener;

import app.listeners.ActivityClickListener;
import app.listeners.CatchupSelectListener;
import app.listeners.ContentLoadCallback;

import app.adapters.DetailListAdapter;
import app.adapters.CatchupDateAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import smarters.max.tv.R;

import app.image.ImageRequestBuilder;
import app.image.ImageRequestManager;
import app.image.AppUtils;

public class CatchUpEpgActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Both start at -1, so the up-key jump to the back button only fires once index 0 has been
     * stored.
     */
    public int selectedDateIndex = -1, selectedEpgIndex = -1;
    public ImageView channelImage, progressBar, backButton;
    public TextView channelNameView;
    public LiveVerticalGridView dateList, epgList;
    public SelectedChannel selectedChannel;
    /**
     * dateItems is set to an empty list when the EPG request cannot be built.
     */
    public List<CatchUpEpg> dateItems, epgItems;
    public ArrayList selectedDates;
    public SimpleDateFormat dateFormat, dayFormat;
    public CatchupDateAdapter dateAdapter;
    public DetailListAdapter epgAdapter;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from index 0 of whichever list has focus moves to the back button; any
                    // other case falls through to the default handling.
                    if ((dateList.hasFocus() && selectedDateIndex == 0)
                            || (epgList.hasFocus() && selectedEpgIndex == 0)) {
                        backButton.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_up_programs);
        AppUtils.setFullScreen(this);

        // Month abbreviation with day of month, and full weekday name, both in the device's
        // default locale.
        dateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
        dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        initBaseViews();
        initData();

        channelImage = findViewById(R.id.channel_image);
        channelNameView = findViewById(R.id.channel_name);
        dateList = findViewById(R.id.date_list);
        epgList = findViewById(R.id.epg_list);
        progressBar = findViewById(R.id.progress_bar);
        Glide.with(this).asGif().load(R.drawable.ic_loading).into(progressBar);
        progressBar.setVisibility(View.GONE);
        (backButton = findViewById(R.id.btn_back)).setOnClickListener(new ActivityClickListener(this, 1));

        selectedChannel = repository.getSelectedChannel();
        channelNameView.setText(selectedChannel.getChannel_num() + " " + selectedChannel.getChannel_name());
        channelNameView.setSelected(true);
        // The placeholder and error images are the launcher icon. If building the logo request
        // throws, the launcher icon is loaded directly instead.
        try {
            ((ImageRequestManager) Glide.with(this))
                    .loadUrl(selectedChannel.getLogo())
                    .withPlaceholderRes(R.mipmap.ic_launcher)
                    .withErrorRes(R.mipmap.ic_launcher)
                    .into(channelImage);
        } catch (Exception e) {
            ImageRequestManager requests = (ImageRequestManager) Glide.with(this);
            ((ImageRequestBuilder) requests.asDrawable().load(R.mipmap.ic_launcher)).into(channelImage);
        }
        // setup date list
        ArrayList dates = new ArrayList<>();
        CatchupSelectListener selectListener = new CatchupSelectListener(this, 0);
        dateAdapter = new CatchupDateAdapter();
        dateAdapter.selectedPosition = 0;
        dateAdapter.dates = dates;
        dateAdapter.listener = selectListener;

        dateList.setAdapter(dateAdapter);
        dateList.setLoop(false);
        dateList.setPreserveFocusAfterLayout(true);

        dateList.setOnChildViewHolderSelectedListener(new ViewHolderSelectedListener());
        if (!AppUtils.isTelevision(this))
            dateList.setLayoutManager(new GridLayoutManager(this, 1));

        // setup epg list
        ArrayList programs = new ArrayList<>();
        selectListener = new CatchupSelectListener(this, 1);
        epgAdapter = new DetailListAdapter(1);
        epgAdapter.items = programs;
        epgAdapter.activityOrListener = selectListener;
        SharedPreferences settings = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Archive icons show unless the PREF setting visible_archive_icon has been stored as
        // false.
        epgAdapter.listenerOrArchiveEnabled = settings.getBoolean("visible_archive_icon", true);
        epgList.setAdapter(epgAdapter);
        epgList.setLoop(false);
        epgList.setPreserveFocusAfterLayout(true);
        // Non-television devices get a one-column GridLayoutManager plus setupListLayout;
        // televisions keep the grid view's own layout.
        if (!AppUtils.isTelevision(this)) {
            epgList.setLayoutManager(new GridLayoutManager(this, 1));
            setupListLayout();
        }
        epgList.setOnChildViewHolderSelectedListener(new ViewHolderSelectedListener());

        // The spinner is shown while the request is pending; the failure branch below hides it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        try {
            ApiClient.create(repository.getBaseUrl())
                    .getEpg(repository.getUsername(), repository.getPassword(),
                            selectedChannel.getStream_id())
                    .enqueue(new ContentLoadCallback(this, 1));
        } catch (Exception e) {
            // If the request cannot be created, a toast is shown, the spinner is hidden, dateItems
            // is emptied, and focus moves to the back button so the screen can still be left.
            Toast.makeText(this, "No EPG", Toast.LENGTH_SHORT).show();

            progressBar.setVisibility(View.GONE);
            dateItems = new ArrayList();
            backButton.setFocusable(true);
            backButton.requestFocus();
        }
    }
}
