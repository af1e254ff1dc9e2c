/*
 * Fills a detail view with a series' name, icon and plot from the series field, which must be set
 * before populate runs. Unlike the movie view, it makes no network request; it uses the same
 * layout ids for title, description and image.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.SeriesModel;

import base.BaseDialog;

import smarters.max.tv.R;

public final class SeriesDetailView extends BaseDialog {
    public SeriesModel series;
    public TextView titleView;
    public TextView plotView;
    public RemoteImageView imageView;

    public SeriesDetailView(Context context) {
        super(context);
    }

    @Override
    public final void populate() {
        super.populate();
        titleView = (TextView) findViewById(R.id.txt_title);
        plotView = (TextView) findViewById(R.id.txt_description);
        imageView = (RemoteImageView) findViewById(R.id.image_movie);
        titleView.setText(series.getName());
        imageView.setImageUrl(series.getStream_icon());
        plotView.setText(series.getPlot());
    }
}
