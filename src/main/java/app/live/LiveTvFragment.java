/*
 * Runs the live TV screen: a category list, a channel list, a preview pane with the channel title
 * and its programme list, and an embedded player that can grow to fullscreen. Categories and
 * channels come from PlayerTaskHandler queries. Picking a category reloads the channels, filtered
 * by searchQuery and the configured sort. Picking a channel may first ask for a PIN, then builds a
 * stream URL and swaps in a new LivePlayerFragment. Focusing a row only posts a 500 ms preview
 * task, and programmes arrive later through setChannelList. The indices, channels, selectedChannel
 * and streamUrl fields are shared by all of these paths, and onCreateView must run first because
 * every other method uses the views and adapters it creates.
 */
package app.live;

import com.google.android.exoplayer2.Player;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.CategoryAdapter;
import app.adapters.EpgListAdapter;
import app.adapters.EpisodeListAdapter;
import app.preferences.DataRepository;
import app.dialog.PinDialog;
import app.gestures.GestureListener;
import app.grid.ViewHolderSelectedListener;
import app.image.AppUtils;
import app.image.PlayerHelper;
import app.listeners.ActionDispatcher;
import app.listeners.ChannelSelectListener;
import app.listeners.ContentLoadCallback;
import app.listeners.MenuActionHandler;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.Util;
import app.player.fragments.LivePhoneControlFragment;
import app.player.fragments.LiveTvControlFragment;
import app.presenter.PlayerMenuActions;
import app.adapter.CallbackDispatcher;
import app.common.ProgressUpdater;
import app.tasks.DispatchTask;
import app.tasks2.PlayerTaskHandler;
import app.touch.VideoTouchListener;

import flix.pro.player.activities.CatchUpEpgActivity;
import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.components.Menu;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.SelectedChannel;
import flix.pro.player.models.WordModels;

import io.realm.Realm;
import io.realm.RealmResults;

import smarters.max.tv.R;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class LiveTvFragment extends BaseMediaFragment implements View.OnClickListener {

    /**
     * Carries the delayed preview task; onPause drops every pending callback on it.
     */
    public final Handler handler = new Handler();
    public Context context;
    public Menu favoriteButton;
    public Menu catchUpButton;
    public Menu externalPlayerButton;
    public View lineView;
    public TextView currentChannelText;
    public EditText searchInput;
    public EditText channelSearchInput;
    public WordModels words;
    public DataRepository preferences;
    public int selectedCategoryIndex = 0;
    public int previousCategoryIndex = 0;
    public int selectedChannelIndex = 0;
    /**
     * -1 means no row has been previewed yet, so the first schedulePreview goes ahead for any
     * index, including 0; selectCategory resets it so the new list's first focus is previewed.
     */
    public int previewChannelIndex = -1;
    /**
     * Both lists start as empty ArrayLists so that size checks work before loading;
     * reloadCategories and reloadChannels replace them with query results that their adapters cast
     * to RealmResults.
     */
    public AbstractList categories = new ArrayList<>();
    public AbstractList channels = new ArrayList<>();
    public CategoryModel selectedCategory;
    public EPGChannel selectedChannel;
    /**
     * Changed only by setFullscreen, and only while a player fragment exists.
     */
    public boolean fullscreen = false;
    /**
     * Read from the "live_auto_play" preference in onCreateView, default true; when false the
     * restored channel is highlighted and previewed but not played.
     */
    public boolean autoPlay = true;
    public EpisodeListAdapter channelAdapter;
    public CategoryAdapter categoryAdapter;
    public LiveVerticalGridView categoryGrid, channelGrid;

    public String selectedStreamId;

    public ConstraintLayout mainLayout;
    public ConstraintLayout surfaceLayout;
    public LinearLayout programsLayout;
    public ListView epgListView;
    public EpgListAdapter epgAdapter;
    /**
     * Filter for the category query; searchQuery filters the channel query and starts from the
     * launching intent's "key" extra.
     */
    public String categoryQuery = "";
    public String searchQuery = "";
    public PlayerMenuActions playbackOptions = new PlayerMenuActions(20);
    /**
     * The player fragment now in R.id.exo_fragment; playSelectedChannel replaces it for every new
     * stream URL.
     */
    public LivePlayerFragment videoFragment;
    public LiveTvControlFragment fullscreenControls;
    public LivePhoneControlFragment phoneControls;

    /**
     * Channel whose number and name are shown in currentChannelText; setChannelList re-renders the
     * title from it.
     */
    public EPGChannel previewChannel;
    /**
     * Programme list handed in by setChannelList; it feeds the EPG adapter and becomes the epgList
     * of each newly shown control dialog.
     */
    public List channelList;
    /**
     * True only from the end of onCreateView until onPause, so setChannelList ignores results that
     * arrive while the views are not live.
     */
    public boolean viewReady = false;
    /**
     * URL last handed to the player; playSelectedChannel compares against it to skip restarting
     * the same stream, and onResume clears it to force a rebuild.
     */
    public String streamUrl;
    /**
     * Posted 500 ms after a new preview channel is chosen, and removed on every reschedule and in
     * onPause, so only the last channel of a quick run of focus changes gets it.
     */
    public final ProgressUpdater previewRunnable = new ProgressUpdater(LiveTvFragment.this, 28);
    /**
     * The contents screen's navigator, given by ContentsActivity.selectMenu.
     */
    public ContentLoadCallback contentsNavigator;
    /**
     * Nothing locks the screen at present; while set, channel clicks and focus are ignored.
     */
    public boolean isLocked;

    public LiveTvFragment() {
        new ArrayList<>();
    }

    /**
     * Flips the favourite mark of the channel at the given index, then refreshes the heart icon,
     * the channel rows and the category list. Realm executeTransaction runs synchronously, so
     * is_favorite is read after the change and the icon shows the new state: ic_heart when marked,
     * ic_favorite when not. An invalid index returns before anything changes.
     */
    public final void toggleFavorite(int selectedChannelIndex) {
        if (!AppUtils.isValidIndex(channels.size(), selectedChannelIndex)) return;
        EPGChannel channel = (EPGChannel) channels.get(selectedChannelIndex);
        PlayerTaskHandler favoriteHandler = PlayerTaskHandler.getInstance();
        ((Realm) favoriteHandler.realm).executeTransaction(new CallbackDispatcher(15, channel.getStream_id(), context));
        int iconResId = channel.is_favorite() ? R.drawable.ic_heart : R.drawable.ic_favorite;
        favoriteButton.setImage(iconResId);
        channelAdapter.notifyDataSetChanged();
        PlayerTaskHandler categoryHandler = PlayerTaskHandler.getInstance();
        ((Realm) categoryHandler.realm).executeTransaction(new CallbackDispatcher(13, categoryHandler, context));
        reloadCategories();
    }

    /**
     * Debounces the preview: it returns at once when the index equals the last previewed one or
     * the preferences report busy. Example: focusing row 3 twice posts the task once.
     * previewChannelIndex is stored before the bounds check, so an out-of-range index is still
     * remembered and not retried.
     */
    public final void schedulePreview(int channelIndex) {
        if (previewChannelIndex != channelIndex && !preferences.isBusy()) {
            previewChannelIndex = channelIndex;
            if (!AppUtils.isValidIndex(channels.size(), previewChannelIndex)) return;
            EPGChannel channel = (EPGChannel) channels.get(previewChannelIndex);

            if (previewChannel == null || previewChannel != channel) {
                previewChannel = channel;
                // Update the text with number and name
                String startText = channel.getNum() + ".  " + channel.getName();
                currentChannelText.setText(startText);

                // Clear EPG list
                epgAdapter.epgList = new ArrayList<>();
                epgAdapter.notifyDataSetChanged();

                // Restart the delayed preview task
                handler.removeCallbacks(previewRunnable);
                handler.postDelayed(previewRunnable, 500);
            }
        }
    }

    /**
     * Plays selectedChannel unless its URL equals the one already playing, so re-selecting the
     * current channel keeps the stream running. selectedCategory must be set, because its id is
     * saved with the channel position for onCreateView to restore.
     */
    public final void playSelectedChannel() {
        if (selectedChannel == null) return;

        preferences.setInt(selectedChannelIndex, "selected_live_channel_pos");
        preferences.setString("live_selected_category_id", selectedCategory.getId());
        selectedStreamId = selectedChannel.getStream_id();

        int iconResId = selectedChannel.is_favorite() ? R.drawable.ic_heart : R.drawable.ic_favorite;
        favoriteButton.setImage(iconResId);

        String oldUrl = streamUrl;
        String[] names = AppUtils.names;
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        int streamFormat = 0;
        try {
            // Format 1 picks the "m3u8" extension and anything else, including a missing key,
            // picks "ts"; the key carries DataRepository.keySuffix.
            streamFormat = sharedPreferences.getInt("live_stream_format" + DataRepository.keySuffix, 0);
        } catch (Exception e) {}
        String extension = streamFormat == 1 ? "m3u8" : "ts";
        boolean isM3u = false;
        try {
            isM3u = sharedPreferences.getBoolean("is_m3u", false);
        } catch (Exception e) {}
        String url;
        // For an m3u playlist the channel carries its own full URL; otherwise the URL is assembled
        // from the live path, stream id and extension.
        if (isM3u) {
            url = selectedChannel.getUrl();
        } else {
            url = AppUtils.buildStreamUrl(context, "live", selectedChannel.getStream_id(), extension);
        }
        streamUrl = url;
        // streamUrl is already overwritten here, so an early return still leaves the field holding
        // the current URL.
        if (oldUrl != null && oldUrl.equals(streamUrl)) {
            return;
        }

        schedulePreview(selectedChannelIndex);

        ArrayList items = new ArrayList<>();
        // ExoPlayer infers the content type from the URL, so a ".m3u8" URL gets the HLS MIME type,
        // while a ".ts" URL maps to no adaptive type and the MIME type is left null for the player
        // to detect.
        String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(streamUrl)));

        Uri uri = Uri.parse(streamUrl);
        MediaMetadata metadata = new MediaMetadata.Builder().setTitle("title").build();
        items.add(new MediaItem.Builder()
                .setUri(uri)
                .setMimeType(mimeType)
                .setMediaMetadata(metadata)
                .build());

        // Each new URL gets a fresh player fragment; the fragment transaction replaces the
        // previous one in R.id.exo_fragment.
        LivePlayerFragment playerFragment = new LivePlayerFragment();
        playerFragment.mediaItems = items;
        videoFragment = playerFragment;
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.exo_fragment, playerFragment, null)
                .commit();

        // An open fullscreen control dialog is pointed at the new player and channel; its
        // programme list is cleared until setChannelList delivers the new one.
        if (fullscreen) {
            Fragment controls = fullscreenControls;
            if (controls != null && controls.isAdded()) {
                LiveTvControlFragment tvControls = fullscreenControls;
                EPGChannel channel = selectedChannel;
                ExoPlayer player = videoFragment.player;
                tvControls.presenter = playbackOptions;
                tvControls.player = player;
                tvControls.channel = channel;
                tvControls.epgList = null;
                tvControls.refreshChannelInfo();
            }
        }
    }

    /**
     * Pauses the embedded player rather than releasing it, stores a snapshot of the channel
     * (number as text, empty fifth field) through preferences, then opens CatchUpEpgActivity. Does
     * nothing when no channel is selected.
     */
    public final void openCatchUp() {
        if (selectedChannel != null) {
            LivePlayerFragment livePlayerFragment = videoFragment;
            if (livePlayerFragment != null) {
                ExoPlayer player = livePlayerFragment.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            }
            SelectedChannel selected = new SelectedChannel(selectedChannel.getStream_id(),
                    selectedChannel.getStream_icon(), selectedChannel.getName(),
                    String.valueOf(selectedChannel.getNum()), "",
                    selectedChannel.getId());
            preferences.saveSelectedChannel(selected);
            startActivity(new Intent(context, CatchUpEpgActivity.class));
        }
    }

    /**
     * Clamped at the last row: with 10 channels, index 9 stays 9 and the same channel is
     * re-selected, which playSelectedChannel then skips as the same URL.
     */
    public final void selectNextChannel() {
        if (selectedChannelIndex < channels.size() - 1)
            selectedChannelIndex++;

        selectChannel(selectedChannelIndex);
        channelGrid.setSelectedPosition(selectedChannelIndex);
        // Off television the list is scrolled smoothly; on television the selected position alone
        // moves the focus.
        if (AppUtils.isNotTelevision(context))
            channelGrid.smoothScrollToPosition(selectedChannelIndex);
    }

    /**
     * Clamped at row 0 in the same way as selectNextChannel.
     */
    public final void selectPreviousChannel() {
        if (selectedChannelIndex > 0)
            selectedChannelIndex--;

        selectChannel(selectedChannelIndex);
        channelGrid.setSelectedPosition(selectedChannelIndex);
        if (AppUtils.isNotTelevision(context))
            channelGrid.smoothScrollToPosition(selectedChannelIndex);
    }

    /**
     * Stores the index before checking it, so an out-of-range index leaves selectedChannelIndex
     * changed but selectedChannel untouched.
     */
    public final void selectChannel(int channelIndex) {
        selectedChannelIndex = channelIndex;
        if (!AppUtils.isValidIndex(channels.size(), selectedChannelIndex)) return;
        selectedChannel = (EPGChannel) channels.get(selectedChannelIndex);
        CategoryModel channelCategory = PlayerTaskHandler.getInstance().findCategory("live_category", selectedChannel.getCategory_id());

        // Channels without a name or with an unnamed category ask for the PIN first
        boolean isHiddenCategory = AppUtils.isNullOrEmpty(selectedChannel.getName()) || (channelCategory != null && AppUtils.isNullOrEmpty(channelCategory.getName()));
        // The PIN dialog appears only when both the current category id passes isKnownCategoryId
        // and the channel counts as hidden; a hidden channel outside such a category plays without
        // the DispatchTask transaction and without a PIN.
        if (AppUtils.isKnownCategoryId(selectedCategory.getId()) && isHiddenCategory) {
            PinDialog dialog = new PinDialog(context, new LiveScreenCallback(LiveTvFragment.this));
            dialog.show();
        } else {
            if (!isHiddenCategory) {
                PlayerTaskHandler taskHandler = PlayerTaskHandler.getInstance();
                ((Realm) taskHandler.realm).executeTransaction(new DispatchTask(taskHandler, selectedChannel.getStream_id(), context, 2));
                reloadCategories();
            }
            playSelectedChannel();
        }

        // show controls
        if (fullscreen)
            showPlayerControls();
    }

    public final void setFullScreen(boolean fullscreen) {
        setFullscreen(fullscreen);
    }

    /**
     * Goes through selectChannel, so the PIN check and fullscreen control toggle apply here too.
     */
    public final void playChannel(int channelIndex) {
        selectChannel(channelIndex);
    }

    /**
     * A focused channel row shows its name and programmes without playing it.
     */
    public final void focusChannel(int channelIndex) {
        schedulePreview(channelIndex);
    }

    /**
     * The one option a channel has here is its favourite mark.
     */
    public final void showChannelOptions(int channelIndex) {
        toggleFavorite(channelIndex);
    }

    /**
     * Moves focus between the panes: to the selected channel, or to the category when the list is
     * empty.
     */
    public final void focusNextPane() {
        focusSelectedChannel();
    }

    /**
     * Without auto play, the restored channel's programmes are still shown.
     */
    public final void showRestoredChannelPrograms() {
        if (!autoPlay && !channels.isEmpty()) schedulePreview(selectedChannelIndex);
    }

    /**
     * Highlights or clears the selected category row and scrolls to it; an index outside the list
     * does nothing.
     */
    public final void setCategoryChecked(boolean checked) {
        if (AppUtils.isValidIndex(categories.size(), selectedCategoryIndex)) {
            categoryAdapter.selectItem(selectedCategoryIndex, checked);
            categoryGrid.scrollToPosition(selectedCategoryIndex);
        }
    }

    /**
     * Falls back to the category list when the selected channel index is not valid, for example
     * when the channel list is empty.
     */
    public final void focusSelectedChannel() {
        if (AppUtils.isValidIndex(channels.size(), selectedChannelIndex)) {
            channelAdapter.setSelection(selectedChannelIndex, Boolean.TRUE);
            channelGrid.setSelectedPosition(selectedChannelIndex);
            channelGrid.scrollToPosition(selectedChannelIndex);
            return;
        }
        setCategoryChecked(true);
    }

    /**
     * selectedIndex must be a valid category position; it is not checked before categories.get.
     * The channel index goes back to 0 and the channel search is emptied, so the new category
     * lists all its channels from the top.
     */
    public final void selectCategory(int selectedIndex) {
        selectedCategoryIndex = selectedIndex;
        previewChannelIndex = -1;
        selectedCategory = (CategoryModel) categories.get(selectedCategoryIndex);
        selectedChannelIndex = 0;
        channelSearchInput.setText(searchQuery = "");
        reloadChannels();
        if (!channels.isEmpty())
            focusSelectedChannel();
    }

    /**
     * The adapter receives the same results object as the field, so both index the same rows.
     */
    public final void reloadCategories() {
        categories = PlayerTaskHandler.getInstance().queryVisibleCategories("live_category", categoryQuery);
        categoryAdapter.categories = (RealmResults) categories;
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Without a selected category there is nothing to query and the current channel list is kept.
     */
    public final void reloadChannels() {
        if (selectedCategory == null) return;
        channels = PlayerTaskHandler.getInstance().queryLiveChannels(context, selectedCategory.getId(), searchQuery, AppUtils.getLiveChannelSort(context));
        channelAdapter.items = (RealmResults) channels;
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * The video area is framed by three guidelines: windowed, its left edge sits at 62% of the
     * width and its top and bottom at 14% and 58% of the height; fullscreen moves them to 0, 0 and
     * 100%. Does nothing when no player fragment exists yet.
     */
    public final void setFullscreen(boolean fullscreen) {
        if (videoFragment == null) return;
        this.fullscreen = fullscreen;
        ConstraintSet set = new ConstraintSet();
        set.clone(mainLayout);
        // The animated bounds change runs only off television.
        if (AppUtils.isNotTelevision(context))
            TransitionManager.beginDelayedTransition(mainLayout, new ChangeBounds());
        set.setGuidelinePercent(R.id.video_left, this.fullscreen ? 0.0f : 0.62f);
        set.setGuidelinePercent(R.id.video_top, this.fullscreen ? 0.00f : 0.14f);
        set.setGuidelinePercent(R.id.video_bottom, this.fullscreen ? 1.00f : 0.58f);
        set.applyTo(mainLayout);

        int visibility = this.fullscreen ? View.GONE : View.VISIBLE;
        lineView.setVisibility(visibility);
        programsLayout.setVisibility(visibility);

        // Windowed, the surface gets 10 dp of padding on each side; fullscreen, none.
        int dp10 = this.fullscreen ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        surfaceLayout.setPadding(dp10, dp10, dp10, dp10);

        // Fullscreen installs a gesture-driven touch listener that reports to LiveScreenCallback
        // and takes focus onto the surface; windowed returns focus to the channel list.
        if (this.fullscreen) {
            LiveScreenCallback callback = new LiveScreenCallback(LiveTvFragment.this);
            VideoTouchListener touchListener = new VideoTouchListener();
            touchListener.callback = callback;
            GestureListener gestureListener = new GestureListener(touchListener);
            touchListener.gestureDetector = new GestureDetector(context, gestureListener);
            surfaceLayout.setOnTouchListener(touchListener);
            surfaceLayout.requestFocus();
        } else {
            focusSelectedChannel();
        }
    }

    /**
     * Toggles a control dialog: if one with the device's tag is already attached it is removed,
     * otherwise a new one is shown with the current channel, programme list and player. Television
     * and phone use different dialog classes and tags. Works only in fullscreen with a selected
     * channel and a player fragment.
     */
    public final void showPlayerControls() {
        if (selectedChannel == null || !fullscreen || videoFragment == null) return;
        if (AppUtils.isTelevision(context)) {
            if (selectedChannel == null || videoFragment == null) return;
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            String controlTag = "fragment_live_video_player_tv_control";
            Fragment existing = manager.findFragmentByTag(controlTag);
            if (existing != null) {
                transaction.remove(existing);
                transaction.commit();
            } else {
                LiveTvControlFragment controls = new LiveTvControlFragment();
                controls.presenter = playbackOptions;
                controls.channel = selectedChannel;
                controls.epgList = channelList;
                controls.player = videoFragment.player;
                // The reference is kept so playSelectedChannel and setChannelList can update the
                // open dialog.
                fullscreenControls = controls;
                controls.show(manager, controlTag);
            }
        } else {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            String controlTag = "fragment_live_video_player_phone_control";
            Fragment existing = manager.findFragmentByTag(controlTag);
            if (existing != null) {
                transaction.remove(existing);
                transaction.commit();
            } else {
                LivePhoneControlFragment controls = new LivePhoneControlFragment();
                controls.presenter = playbackOptions;
                controls.channel = selectedChannel;
                controls.epgList = channelList;
                controls.player = videoFragment.player;
                phoneControls = controls;
                controls.show(manager, controlTag);
            }
        }
    }

    /**
     * Receives the programme list for the previewed channel. While fullscreen, the television
     * controls take it when set, otherwise the phone controls.
     */
    public final void setChannelList(List channelList) {
        if (!viewReady) return;
        this.channelList = channelList;

        // Refresh the current channel title
        if (previewChannel != null) {
            String text = previewChannel.getNum() + ".  " + previewChannel.getName();
            currentChannelText.setText(text);
        }

        // Update full screen controls
        if (fullscreen) {
            if (fullscreenControls != null)
                fullscreenControls.showEpgTitles(channelList);
            else if (phoneControls != null)
                phoneControls.showEpgTitles(channelList);
        }

        // Update EpgListAdapter
        epgAdapter.epgList = channelList;
        epgAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters below: preferences must exist before the word models, auto-play flag and
        // saved selections are read, and the adapters must exist before reloadCategories and the
        // channel restore use them.
        rootView = inflater.inflate(R.layout.fragment_live, container, false);
        context = getContext();
        preferences = new DataRepository(context);
        words = preferences.getWordModels();

        // A search term passed in the launching intent pre-filters the first channel query; a
        // missing extra becomes "".
        searchQuery = getActivity().getIntent().getStringExtra("key");
        searchQuery = searchQuery != null ? searchQuery : "";

        autoPlay = preferences.sharedPreferences.getBoolean("live_auto_play", true);

        searchInput = rootView.findViewById(R.id.categories_search_input);
        searchInput.addTextChangedListener(new SearchWatcher(LiveTvFragment.this, 0));

        if (channelSearchInput != null)
            channelSearchInput.addTextChangedListener(new SearchWatcher(LiveTvFragment.this, 1));

        mainLayout = rootView.findViewById(R.id.main_lay);

        favoriteButton = rootView.findViewById(R.id.btn_favorite);
        favoriteButton.setOnClickListener(LiveTvFragment.this);
        favoriteButton.setName(words.getFavorite());

        catchUpButton = rootView.findViewById(R.id.btn_catch_up);
        catchUpButton.setOnClickListener(LiveTvFragment.this);
        catchUpButton.setName(words.getCatch_up());

        externalPlayerButton = rootView.findViewById(R.id.btn_external_player);
        externalPlayerButton.setOnClickListener(LiveTvFragment.this);
        externalPlayerButton.setName(words.getExternal_player());

        categoryGrid = rootView.findViewById(R.id.category_list);

        TextView nameText = rootView.findViewById(R.id.txt_name);
        channelGrid = rootView.findViewById(R.id.channel_list);

        surfaceLayout = rootView.findViewById(R.id.ly_surface);
        surfaceLayout.setOnClickListener(LiveTvFragment.this);

        programsLayout = rootView.findViewById(R.id.programs_lay);
        lineView = rootView.findViewById(R.id.line_view2);

        currentChannelText = rootView.findViewById(R.id.txt_current_channel);
        currentChannelText.setSelected(true);

        epgListView = rootView.findViewById(R.id.epg_list);
        EpgListAdapter adapter = new EpgListAdapter();
        adapter.context = context;
        adapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        epgAdapter = adapter;
        epgListView.setAdapter(adapter);
        // This replaces the PlayerMenuActions created in the field initialiser before any controls
        // read it.
        playbackOptions = new MenuActionHandler(LiveTvFragment.this, 1);
        categoryAdapter = new CategoryAdapter(context, categories, new ActionDispatcher(LiveTvFragment.this, 17));

        categoryGrid.setAdapter(categoryAdapter);
        if (AppUtils.isTelevision(context)) {
            categoryGrid.setNumColumns(1);
        } else {
            categoryGrid.setLayoutManager(new GridLayoutManager(context, 1));
            categoryGrid.setHasFixedSize(true);
        }
        categoryGrid.setLoop(false);
        categoryGrid.setSelectedPosition(0);
        categoryGrid.setPreserveFocusAfterLayout(true);
        categoryGrid.setOnChildViewHolderSelectedListener(new ViewHolderSelectedListener());

        // Load categories and select last selected
        reloadCategories();
        // If the saved category id is not found, the index fails the bounds check below, no
        // channels are queried and the channel list stays empty.
        selectedCategoryIndex = AppUtils.indexOfCategory(categories, preferences.getString("live_selected_category_id"));
        setCategoryChecked(false);

        // Load channels for last selected category
        if (AppUtils.isValidIndex(categories.size(), selectedCategoryIndex)) {
            selectedCategory = (CategoryModel) categories.get(selectedCategoryIndex);
            channels = PlayerTaskHandler.getInstance().queryLiveChannels(context, selectedCategory.getId(), searchQuery, AppUtils.getLiveChannelSort(context));
        }

        // Built after the channel query so the adapter starts with the restored category's
        // channels, or the empty list.
        channelAdapter = new EpisodeListAdapter(context, channels, new ChannelSelectListener(LiveTvFragment.this, 2));

        channelGrid.setAdapter(channelAdapter);
        if (AppUtils.isTelevision(context)) {
            channelGrid.setNumColumns(1);
        } else {
            channelGrid.setLayoutManager(new GridLayoutManager(context, 1));
            channelGrid.setHasFixedSize(true);
        }
        channelGrid.setLoop(false);
        channelGrid.setPreserveFocusAfterLayout(true);
        channelGrid.setOnChildViewHolderSelectedListener(new ViewHolderSelectedListener());

        // Restore the last selected channel
        selectedChannelIndex = preferences.getInt("selected_live_channel_pos");
        if (!channels.isEmpty()) {
            if (autoPlay)
                selectChannel(selectedChannelIndex);

            channelAdapter.setSelection(selectedChannelIndex, Boolean.TRUE);
            channelGrid.scrollToPosition(selectedChannelIndex);
        }
        showRestoredChannelPrograms();
        // Set last, so programme lists arriving during setup are ignored.
        viewReady = true;
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        // A tap on the video surface first enters fullscreen; once fullscreen, further taps toggle
        // the control dialog.
        int id = view.getId();
        if (id == R.id.btn_favorite) {
            toggleFavorite(selectedChannelIndex);
        } else if (id == R.id.btn_catch_up) {
            openCatchUp();
        } else if (id == R.id.btn_external_player) {
            // The external player needs a URL, so it is offered only after a channel has been
            // played.
            if (selectedChannel != null && streamUrl != null) {
                PlayerHelper.openExternalPlayer(getActivity(), 1, streamUrl, selectedChannel.getName());
            }
        } else if (id == R.id.ly_surface) {
            if (!fullscreen) {
                setFullscreen(true);
            } else {
                showPlayerControls();
            }
        }
    }

    @Override
    public final void onPause() {
        // Releasing the player and dropping the pending preview keep background work from touching
        // the views while paused.
        viewReady = false;
        if (videoFragment != null) {
            videoFragment.releasePlayer();
        }
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When a player object survives, it is started and the method returns in most cases; the
        // channel is rebuilt below only when no player object is available.
        LivePlayerFragment livePlayerFragment = videoFragment;
        if (livePlayerFragment != null) {
            ExoPlayer player = livePlayerFragment.player;
            if (player != null) {
                // 3: ready state
                if (player.getPlaybackState() != Player.STATE_READY || !player.getPlayWhenReady()) {
                    videoFragment.player.play();
                    return;
                }
                player.pause();
                if (player.getPlaybackState() != 0) {
                    videoFragment.player.play();
                    return;
                }
            }
        }
        if (selectedChannel != null) {
            // Clearing streamUrl defeats the same-URL check in playSelectedChannel, so the stream
            // is built and a new player fragment is created.
            streamUrl = null;
            playSelectedChannel();
        }
    }
}
