package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.api.ApiClient;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import io.realm.Realm;
import flix.pro.player.DemoAccount;
import stubs.StandIns;

/** J14: catch-up channels by category, a channel's programmes by day, a programme played from the panel's timeshift. */
@RunWith(RobolectricTestRunner.class)
public class CatchUpActivityTest {

    @Test
    public void aChannelsProgrammesShowUnderTheirDaysAndPlayFromTheTimeshift() throws Exception {
        String base = StandIns.start(0);
        DataRepository repository = DemoAccount.signIn(base, "{\"catch_up\":\"Catch up\",\"search\":\"Search\"}");
        // The store as the panel sync leaves it: live categories with their archive channel counts.
        ApiClient.ApiService panel = ApiClient.create(base);
        List<CategoryModel> categories = panel.getLiveCategories("demo", "demo123").execute().body();
        List<EPGChannel> channels = panel.getLiveStreams("demo", "demo123").execute().body();
        ((Realm) PlayerTaskHandler.getInstance().realm).executeTransaction(realm -> {
            // Clears whatever sign-in or an earlier test stored, so the screens see only the
            // panel's rows written below.
            realm.deleteAll();
            realm.insertOrUpdate(channels);
            for (CategoryModel category : categories) {
                category.setType("live_category");
                // Counts this category's channels whose tv_archive is exactly "1"; with the
                // constant on the left, a null value is simply not counted. A category with three
                // channels, two of them marked "1", gets 2.
                int archived = 0;
                for (EPGChannel channel : channels) {
                    if (category.getId().equals(channel.getCategory_id()) && "1".equals(channel.getTv_archive())) archived++;
                }
                // Set before insertOrUpdate so the stored copy carries the count.
                category.setEpg_channels(archived);
                realm.insertOrUpdate(category);
            }
        });

        CatchUpActivity catchUp = Robolectric.buildActivity(CatchUpActivity.class).setup().get();
        // channelResults holds untyped items, hence the cast; the screen opens with a category
        // already selected and its channels listed.
        assertEquals("News", catchUp.selectedCategory.getName());
        assertEquals("News 24", ((EPGChannel) catchUp.channelResults.get(0)).getName());
        click(catchUp.channelGrid, 0);
        Intent epgIntent = shadowOf(catchUp).getNextStartedActivity();
        assertEquals(CatchUpEpgActivity.class.getName(), epgIntent.getComponent().getClassName());

        CatchUpEpgActivity epg = Robolectric.buildActivity(CatchUpEpgActivity.class, epgIntent).setup().get();
        // Listings arrive asynchronously: this polls up to 200 times at 20 ms (about 4 s), idling
        // the main looper so posted results are delivered; if selectedDates stays null the checks
        // below fail.
        for (int i = 0; i < 200 && epg.selectedDates == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One day per date of the listings, the last one included, each with its own programmes.
        Set<String> days = new LinkedHashSet<>();
        for (CatchUpEpg programme : epg.dateItems) {
            // Start timestamps are seconds, so they are multiplied by 1000L into milliseconds as a
            // long. The LinkedHashSet drops repeats and keeps first-seen order, giving one entry
            // per distinct date in listing order.
            days.add(epg.dateFormat.format(programme.getStart_timestamp() * 1000L));
        }
        // Equal sizes plus a matching last name show the adapter lists exactly those dates, the
        // last included.
        assertEquals(days.size(), epg.dateAdapter.dates.size());
        CatchupModel lastDay = (CatchupModel) epg.dateAdapter.dates.get(days.size() - 1);
        assertEquals(days.toArray()[days.size() - 1], lastDay.getName());
        // selectedDateIndex must point at the entry named with today's date in the same format,
        // and the programme list must show that day's events.
        CatchupModel today = (CatchupModel) epg.dateAdapter.dates.get(epg.selectedDateIndex);
        assertEquals(epg.dateFormat.format(System.currentTimeMillis()), today.getName());
        assertEquals(today.getEpgEvents(), epg.epgAdapter.items);
        click(epg.dateList, days.size() - 1);
        assertEquals(lastDay.getEpgEvents(), epg.epgAdapter.items);

        // Yesterday's last programme is in the archive: choosing it plays it from its timeshift address.
        CatchupModel yesterday = (CatchupModel) epg.dateAdapter.dates.get(epg.dateAdapter.dates.indexOf(today) - 1);
        // Yesterday is the entry just before today, so this needs today not to be the first date.
        click(epg.dateList, epg.dateAdapter.dates.indexOf(yesterday));
        int last = yesterday.getEpgEvents().size() - 1;
        click(epg.epgList, last);
        Intent playIntent = shadowOf(epg).getNextStartedActivity();
        assertEquals(CatchUpPlayActivity.class.getName(), playIntent.getComponent().getClassName());
        CatchUpPlayActivity play = Robolectric.buildActivity(CatchUpPlayActivity.class, playIntent).setup().get();
        CatchUpEpg programme = yesterday.getEpgEvents().get(last);
        // First checks the timeshift path prefix, then the whole URL against what the programme
        // itself builds for stream "101".
        assertTrue(play.pendingUrl.startsWith(base + "/timeshift/demo/demo123/60/"));
        assertEquals(programme.getUrl("demo", "demo123", base, "101"), play.pendingUrl);
        // currentIndex is the programme's position within the chosen day's list.
        assertEquals(last, play.currentIndex);
        HttpURLConnection stream = (HttpURLConnection) new URL(play.pendingUrl).openConnection();
        assertEquals(200, stream.getResponseCode());
        stream.disconnect();
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position not yet
     * bound. Idling after the scroll lays the row out, and idling after the click runs what the
     * click posted.
     */
    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
