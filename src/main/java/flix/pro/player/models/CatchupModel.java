/*
 * Groups one day of a channel's catch-up programmes. The day's name and weekday are stored next to
 * the programmes. It is Serializable so that a day can be handed to another screen in one piece.
 */
package flix.pro.player.models;

import java.io.Serializable;
import java.util.List;

/** One day of a channel's catch-up programmes: the date (name), its weekday and its programmes. */
public class CatchupModel implements Serializable {
    private String name;
    private String dayofweek;
    /**
     * Whatever list setEpgEvents was given. It is null until that is called.
     */
    private List<CatchUpEpg> epgEvents;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(String dayofweek) {
        this.dayofweek = dayofweek;
    }

    public List<CatchUpEpg> getEpgEvents() {
        return epgEvents;
    }

    public void setEpgEvents(List<CatchUpEpg> epgEvents) {
        this.epgEvents = epgEvents;
    }
}
