/*
 * Carries the generic type List<SeasonModel> so Gson can deserialize season arrays.
 */
package app.listeners;

import flix.pro.player.models.SeasonModel;

import java.util.List;

class SeasonListTypeToken extends com.google.gson.reflect.TypeToken<List<SeasonModel>> {
    public SeasonListTypeToken() {
    }
}
