/*
 * Gson target for a channel's programme list. The list is null if the reply has no "epg_listings"
 * key.
 */
package flix.pro.player.models;

import java.util.List;

/** The panel's reply to get_simple_data_table and get_short_epg (a channel's programmes). */
public class CatchUpEpgResponse {
    private List<CatchUpEpg> epg_listings;

    public List<CatchUpEpg> getEpg_listings() {
        return epg_listings;
    }
}
