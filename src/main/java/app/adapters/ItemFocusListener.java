/*
 * Reacts to focus changes on rows of three adapters, picked by chooser: colour swatches, catch-up
 * dates and episodes. Colour and episode rows report their item with Boolean.FALSE only when they
 * gain focus. Date rows report on every focus change, gain or loss.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.EpisodeModel;

import java.io.Serializable;

import app.listeners.SeasonEpisodeHandler;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final RecyclerView.Adapter adapter;

    public final Object model;
    public final int position;

    /**
     * 0 means a colour swatch, whose model slot holds the ColorViewHolder. 1 means a catch-up
     * date, and any other value means an episode.
     */
    public final int chooser;

    public ItemFocusListener(int position, int chooser, RecyclerView.Adapter adapter, Serializable model) {
        this.chooser = chooser;
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (chooser == 0){
            ColorAdapter colorAdapter = (ColorAdapter) adapter;
            View swatchView = ((ColorViewHolder) model).itemView;
            if (hasFocus) {
                colorAdapter.listener.dispatch(colorAdapter.colors.get(position), position, Boolean.FALSE);
            }
            // Scale is set on both gain and loss, so a focused swatch grows to 1.2 and returns to
            // 1.0 when focus leaves.
            swatchView.setScaleX(hasFocus ? 1.2f : 1.0f);
            swatchView.setScaleY(hasFocus ? 1.2f : 1.0f);
        }else if (chooser == 1){
            CatchupDateAdapter catchupDateAdapter = (CatchupDateAdapter) adapter;
            CatchupModel date = (CatchupModel) model;
            catchupDateAdapter.listener.dispatch(date, position, Boolean.FALSE);
        }else {
            EpisodeListAdapter episodeAdapter = (EpisodeListAdapter) adapter;
            EpisodeModel episodeModel = (EpisodeModel) model;
            if (hasFocus) {
                ((SeasonEpisodeHandler) episodeAdapter.episodeHandlerOrFocusPending).dispatch(episodeModel, position, Boolean.FALSE);
            }
        }
    }

    /**
     * Constructor for colour swatches: chooser is fixed at 0 and the view holder takes the model
     * slot.
     */
    public ItemFocusListener(ColorAdapter adapter, int position, ColorViewHolder holder) {
        this.chooser = 0;
        this.adapter = adapter;
        this.position = position;
        this.model = holder;
    }
}
