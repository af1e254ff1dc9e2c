/*
 * Builds ExoPlayer factories from the "PREF" settings. The settings are read on each call, so a
 * changed user agent or decoder choice applies to factories made afterwards.
 */
package app.live;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import smarters.max.tv.R;

/**
 * Factories for the built-in player: HTTP data sources with the user agent from the general
 * settings ("user_agent", else the app name), and renderers whose decoder extension mode follows
 * the player setting "renderer_decoder" (0 hardware, 1 software).
 */
public final class LiveFactory {

    private LiveFactory() {
    }

    public static DataSource.Factory createDataSourceFactory(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Without a saved user agent, the app name from resources is sent.
        String userAgent = preferences.getString("user_agent", context.getString(R.string.app_name));
        // Cross-protocol redirects, such as from http to https, are followed; ExoPlayer's HTTP
        // source refuses them by default.
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true);
    }

    public static DataSource.Factory createDefaultDataSourceFactory(Context context) {
        // DefaultDataSource also reads local, asset and content URIs, and hands http(s) URIs to
        // the HTTP factory above.
        return new DefaultDataSource.Factory(context.getApplicationContext(), createDataSourceFactory(context));
    }

    public static RenderersFactory createRendererFactory(Context context, boolean preferExtensionDecoders) {
        // A missing setting reads as 0, which means hardware decoding.
        boolean softwareDecoder = context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getInt("renderer_decoder", 0) == 1;
        // Example: renderer_decoder 1 with preferExtensionDecoders false gives
        // EXTENSION_RENDERER_MODE_ON. Any stored value other than 1 turns extension renderers off.
        int mode = softwareDecoder
                ? (preferExtensionDecoders ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(context.getApplicationContext()).setExtensionRendererMode(mode);
    }
}
