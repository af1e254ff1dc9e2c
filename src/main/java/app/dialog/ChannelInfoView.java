/*
 * Dialog showing a channel's name, logo and current program. viewType 0 fills these in, and any
 * other type only runs the base setup. For type 0, channel and epg must be assigned before
 * populate runs: channel is required, while a null epg leaves the program and description texts
 * unset.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseDialog;
import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.player.models.SelectedChannel;
import app.image.AppUtils;

import smarters.max.tv.R;

public final class ChannelInfoView extends BaseDialog {
    /**
     * Held as Object and cast to CatchUpEpg in populate; it may be null.
     */
    public Object epg;
    public Object titleView;
    public TextView programView;
    /**
     * Cast to SelectedChannel in populate and dereferenced with no null check, so it must be set
     * before a type 0 dialog is populated.
     */
    public Object channel;
    public Object descriptionView;
    public View logoView;
    public final int viewType;

    @Override
    public void populate() {
        switch (viewType) {
            case 0:
                SelectedChannel channel = (SelectedChannel) this.channel;

                super.populate();

                titleView = (TextView) findViewById(R.id.txt_title);
                programView = (TextView) findViewById(R.id.txt_program);
                descriptionView = (TextView) findViewById(R.id.txt_description);
                logoView = (RemoteImageView) findViewById(R.id.image_movie);

                // The program line is made visible even when there is no EPG entry to fill it.
                programView.setVisibility(View.VISIBLE);
                CatchUpEpg catchUpEpg = (CatchUpEpg) this.epg;
                // The EPG title and description pass through AppUtils.decodeBase64 before they are
                // displayed.
                if (catchUpEpg != null) {
                    ((TextView) programView).setText(AppUtils.decodeBase64(catchUpEpg.getTitle()));
                    ((TextView) descriptionView).setText(AppUtils.decodeBase64(catchUpEpg.getDescription()));
                }
                ((TextView) titleView).setText(channel.getChannel_name());
                ((RemoteImageView) logoView).setPlaceHolderPadding(2);
                RemoteImageView remoteImageView = (RemoteImageView) logoView;
                String logo = channel.getLogo();
                // FIT_CENTER scales the logo to fit inside the view while keeping its aspect
                // ratio.
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                remoteImageView.setImageAndScale(logo, scaleType);
                break;
            default:
                super.populate();
                break;
        }
    }

    public ChannelInfoView(Context context, int type) {
        super(context);
        this.viewType = type;
    }
}
