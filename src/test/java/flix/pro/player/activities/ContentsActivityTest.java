/*
 * Exercises the live TV screen through ContentsActivity, opened with the R.id.menu_live extra.
 * Before each test, setup signs in and stores three app categories, the panel's categories and its
 * channels in one Realm transaction. A second transaction then writes each category's item count,
 * after which setup builds the activity and keeps its liveFragment. The tests drive that fragment
 * only through the click, indexOf and idle helpers, checking stream URLs, programme data,
 * favourites, full-screen keys, aspect ratio, listener cleanup of the control panels and the PIN
 * gate.
 */
package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.dialog.ListChoiceDialog;
import app.dialog.PinDialog;
import app.live.LiveTvFragment;
import app.player.fragments.LivePhoneControlFragment;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import io.realm.Realm;
import login.SaveCategoryTransaction;
import smarters.max.tv.R;
import flix.pro.player.DemoAccount;
import stubs.StandIns;

/** J6 live TV, J7 its full-screen controls, J16 the PIN before a locked category; ContentsActivity opened as HomeActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class ContentsActivityTest {

    /**
     * Reassigned by setup before every test, so no test sees another's activity or fragment.
     */
    private String base;
    private ContentsActivity activity;
    private LiveTvFragment live;

    @Before
    public void openLiveTv() throws Exception {
        base = StandIns.start(0);
        DataRepository repository = DemoAccount.signIn(base, "{}");
        // The store as the panel sync leaves it: the app's own categories, the panel's, the channels, the counts.
        ApiClient.ApiService panel = ApiClient.create(base);
        List<CategoryModel> categories = panel.getLiveCategories("demo", "demo123").execute().body();
        List<EPGChannel> channels = panel.getLiveStreams("demo", "demo123").execute().body();
        Realm realm = (Realm) PlayerTaskHandler.getInstance().realm;
        realm.executeTransaction(r -> {
            r.deleteAll();
            // The app's own categories go in first with fixed ids and the same "live_category"
            // type that the panel categories and the counts use.
            new SaveCategoryTransaction("2000", "All", "live_category", true).execute(r);
            new SaveCategoryTransaction("3000", "Favorites", "live_category", true).execute(r);
            new SaveCategoryTransaction("1000", "Recently Viewed", "live_category", true).execute(r);
            // The type is set before the insert so the stored panel categories are found as live
            // ones.
            for (CategoryModel category : categories) category.setType("live_category");
            r.insertOrUpdate(categories);
            r.insertOrUpdate(channels);
        });
        // A separate transaction, so the categories and channels are already stored when
        // countItems is called for each category.
        realm.executeTransaction(r -> {
            for (Object o : r.where(CategoryModel.class).findAll()) {
                CategoryModel category = (CategoryModel) o;
                // The count is set on a managed object inside the transaction, so it is written to
                // the store.
                category.setItems_size(PlayerTaskHandler.getInstance().countItems(activityContext(), category.getId(), "live_category"));
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentsActivity.class);
        intent.putExtra("selected_menu", R.id.menu_live);
        activity = Robolectric.buildActivity(ContentsActivity.class, intent).setup().get();
        // Lets work posted during start-up run, such as the auto play checked later, before the
        // fragment is read.
        idle();
        live = activity.liveFragment;
    }

    @Test
    public void aCategorysChannelsShowAndAChannelPlaysItsStreamWithItsProgrammes() throws Exception {
        click(live.categoryGrid, indexOf("Sports"));
        assertEquals("Sports", live.selectedCategory.getName());
        // The count cell of Sports reads "1", matching its single channel asserted below.
        assertEquals("1", ((android.widget.TextView) live.categoryGrid.findViewHolderForAdapterPosition(indexOf("Sports"))
                .itemView.findViewById(R.id.txt_size)).getText().toString());
        assertEquals(1, live.channels.size());
        assertEquals("Sport One", ((EPGChannel) live.channels.get(0)).getName());
        // The screen's search box filters the category's channels.
        click(live.categoryGrid, indexOf("News"));
        // The lowercase query matches "City News", so the filter ignores case. The check comes
        // right after setText with no idle, so filtering runs synchronously.
        activity.searchInput.setText("city");
        assertEquals(List.of("City News"), live.channels.stream().map(c -> ((EPGChannel) c).getName()).toList());
        // Back to Sports, so the channel clicked next is stream 103.
        click(live.categoryGrid, indexOf("Sports"));

        click(live.channelGrid, 0);
        // The default format builds base/live/user/password/id.ts.
        String url = base + "/live/demo/demo123/103.ts";
        assertEquals(url, live.streamUrl);
        assertEquals(url, ((MediaItem) live.videoFragment.mediaItems.get(0)).localConfiguration.uri.toString());

        // The programme now playing and the next ones come from the panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Programmes load after a delay: the clock is first advanced 600 ms, then the loop polls
        // up to about 4 s until the list has entries.
        for (int i = 0; i < 200 && (live.epgAdapter.epgList == null || live.epgAdapter.epgList.isEmpty()); i++) {
            Thread.sleep(20);
            idle();
        }
        CatchUpEpg now = (CatchUpEpg) live.epgAdapter.epgList.get(0);
        long seconds = System.currentTimeMillis() / 1000;
        // The first entry must be airing now: its start is at most the current second and less
        // than an hour before it. For a start of 1000 s, a now of 4599 passes and 4600 fails.
        assertTrue(now.getStart_timestamp() <= seconds && seconds < now.getStart_timestamp() + 3600);

        // Favourite and recently watched: both of the app's own categories now list the channel.
        live.toggleFavorite(0);
        // toggleFavorite(0) flags the first listed channel, here Sport One.
        assertTrue(((EPGChannel) live.channels.get(0)).is_favorite());
        click(live.categoryGrid, indexOf("Favorites"));
        assertEquals("Sport One", ((EPGChannel) live.channels.get(0)).getName());
        // Start-up auto play put the restored channel there too.
        click(live.categoryGrid, indexOf("Recently Viewed"));
        // anyMatch, because Recently Viewed may hold other channels besides this one.
        assertTrue(live.channels.stream().anyMatch(c -> "Sport One".equals(((EPGChannel) c).getName())));
    }

    @Test
    public void aChannelInTheHlsFormatIsPreparedFromItsPlaylist() {
        // Stored under the same suffixed key the app reads; with 1 the URL ends in .m3u8 instead
        // of .ts.
        new DataRepository(activity).saveInt(1, "live_stream_format" + DataRepository.keySuffix);
        click(live.categoryGrid, indexOf("Sports"));
        click(live.channelGrid, 0);
        String url = base + "/live/demo/demo123/103.m3u8";
        assertEquals(url, live.streamUrl);
        ExoPlayer player = live.videoFragment.player;
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Buffering shows the player was prepared with the playlist item and is loading it.
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
    }

    @Test
    public void fullScreenChannelUpDownAndAspectRatio() {
        click(live.categoryGrid, indexOf("News"));
        click(live.channelGrid, 0);
        // Full screen is set before the channel keys are sent. Up from stream 101 gives 102 and
        // down returns to 101, so the keys step through the News list in order.
        live.setFullscreen(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
        idle();
        assertEquals(base + "/live/demo/demo123/102.ts", live.streamUrl);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        idle();
        assertEquals(base + "/live/demo/demo123/101.ts", live.streamUrl);

        live.playbackOptions.onAspectRatio();
        ListChoiceDialog dialog = (ListChoiceDialog) ShadowDialog.getLatestDialog();
        // The choice is set directly and confirmed without a click. Index 3 is both stored as
        // resolution_index and mapped to RESIZE_MODE_FIXED_HEIGHT.
        dialog.selected = 3;
        dialog.confirm();
        idle();
        assertEquals(3, new DataRepository(activity).getInt("resolution_index"));
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, live.videoFragment.playerView.getResizeMode());
    }

    @Test
    public void closedControlPanelsLeaveThePlayer() {
        click(live.categoryGrid, indexOf("News"));
        click(live.channelGrid, 0);
        live.setFullscreen(true);
        ExoPlayer real = live.videoFragment.player;
        List<Object> listening = new ArrayList<>();
        // The proxy forwards every call to the real player and records listeners added and removed
        // through it, so listening holds those still attached. Calls made on the real player
        // directly are not seen.
        live.videoFragment.player = (ExoPlayer) Proxy.newProxyInstance(ExoPlayer.class.getClassLoader(), new Class[]{ExoPlayer.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addListener")) listening.add(args[0]);
                    if (method.getName().equals("removeListener")) listening.remove(args[0]);
                    return method.invoke(real, args);
                });
        // The phone panel opened and closed: its play button no longer follows the player.
        live.showPlayerControls();
        idle();
        // The first call opens the phone panel and the second closes it.
        LivePhoneControlFragment phone = live.phoneControls;
        live.showPlayerControls();
        idle();
        // The play state is changed on the real player after the close; an activated button would
        // mean the closed panel still listens.
        real.setPlayWhenReady(false);
        assertFalse(phone.playButton.isActivated());
        // The TV panel too.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        // With the leanback feature on, the TV panel is used: it holds exactly one listener while
        // open and none after closing.
        live.showPlayerControls();
        idle();
        assertEquals(1, listening.size());
        live.showPlayerControls();
        idle();
        assertTrue(listening.isEmpty());
    }

    @Test
    public void aLockedCategoryOpensOnlyWithTheRightPin() {
        // Kept so the check after the wrong PIN can show the selection did not change.
        String before = live.selectedCategory.getName();
        click(live.categoryGrid, indexOf("Adult XXX"));
        PinDialog pin = (PinDialog) ShadowDialog.getLatestDialog();
        assertNotNull(pin);
        pin.pinField.setText("1234");
        pin.findViewById(R.id.btn_yes).performClick();
        idle();
        assertEquals(before, live.selectedCategory.getName());
        // A rejected PIN leaves the dialog open for another try.
        assertTrue(pin.isShowing());

        pin.pinField.setText("0000");
        pin.findViewById(R.id.btn_yes).performClick();
        idle();
        // With the PIN this setup accepts, the dialog closes and the locked category opens with
        // its channels.
        assertFalse(pin.isShowing());
        assertEquals("Adult XXX", live.selectedCategory.getName());
        assertEquals("Late Night", ((EPGChannel) live.channels.get(0)).getName());
    }

    /**
     * Linear search by name. It throws AssertionError when the name is absent, so a missing
     * category fails with its name rather than clicking position -1.
     */
    private int indexOf(String name) {
        for (int i = 0; i < live.categories.size(); i++) {
            if (name.equals(((CategoryModel) live.categories.get(i)).getName())) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * The application context is used because the counts are taken before any activity exists.
     */
    private static android.content.Context activityContext() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls first so the row has a view holder; idling after the click runs what it posted.
     */
    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
