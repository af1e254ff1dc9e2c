/*
 * Replaces the whole stored table of one stream class with a freshly downloaded list, inside a
 * single Realm transaction.
 */
package player;

import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import io.realm.Realm;

import java.util.List;

/**
 * Realm transaction that stores one downloaded stream list in place of the stored one. The list type
 * says what the list holds: 2 live channels, 3 episodes, 4 series, 5 movies.
 */
public final class SaveStreamsTransaction implements Realm.Transaction {
    public final int listType;
    public final List items;

    public SaveStreamsTransaction(int listType, List items) {
        this.listType = listType;
        this.items = items;
    }

    @Override
    public void execute(Realm realm) {
        // Any listType other than 2, 3 or 4 clears movies, so 5 and any unknown value both select
        // MovieModel. Deleting first leaves the table holding exactly the new list, and since both
        // steps share the transaction, a failure rolls both back.
        realm.delete(listType == 2 ? EPGChannel.class : listType == 3 ? EpisodeModel.class : listType == 4 ? SeriesModel.class : MovieModel.class);
        // items must contain objects of the class just cleared, otherwise the table ends up empty
        // while other rows are added.
        realm.insert(items);
    }
}
