package player;

import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import io.realm.Realm;

import java.util.List;

/**
 * Realm transaction that stores one downloaded stream list in place of the stored one. The code
 * says what the list holds: 2 live channels, 3 episodes, 4 series, 5 movies.
 */
public final class PlayerEvent implements Realm.Transaction {
    public final int code;
    public final List items;

    public PlayerEvent(int code, List items) {
        this.code = code;
        this.items = items;
    }

    @Override
    public void execute(Realm realm) {
        realm.delete(code == 2 ? EPGChannel.class : code == 3 ? EpisodeModel.class : code == 4 ? SeriesModel.class : MovieModel.class);
        realm.insert(items);
    }
}
