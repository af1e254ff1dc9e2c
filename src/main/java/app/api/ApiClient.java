/*
 * Declares the Retrofit services the app uses and builds clients for them. create first passes the
 * base address through ServiceHost, makes sure it ends in a slash, and registers a scalars
 * converter before a Gson converter, so String replies stay raw text and typed replies are parsed
 * by Gson. Panel calls add username and password as query parameters to a relative path. Movie
 * database calls take a whole path through @Url. Every factory method builds a new client, so
 * callers get no shared instance.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.List;

import flix.pro.player.models.CastResponse;
import flix.pro.player.models.CatchUpEpgResponse;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.LoginResponse;
import flix.pro.player.models.MovieInfoResponse;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.VideoModel;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit services of the app: the panel's player_api.php, the app's backend (device
 * registration, purchase verification) and the movie database. Fixed addresses reach another
 * host through ServiceHost.
 */
public final class ApiClient {

    /**
     * Private constructor, since only the static factories are meant to be used.
     */
    private ApiClient() {
    }

    /**
     * One interface covers all three hosts; which host a call reaches depends on the base address
     * passed to create.
     */
    public interface ApiService {
        /** Device registration: form field "data"; the reply is the device's app info (and the languages). */
        @POST("api/device_info")
        Call<JsonObject> post(@Body RequestBody body);

        /**
         * Purchase check; the body is built by the caller, and the reply is read as a raw
         * JsonObject.
         */
        @POST("api/verify_purchase")
        Call<JsonObject> verifyPurchase(@Body RequestBody body);

        /** Account check: user_info and server_info. */
        @GET("player_api.php")
        Call<LoginResponse> getAccountInfo(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_live_categories")
        Call<List<CategoryModel>> getLiveCategories(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_vod_categories")
        Call<List<CategoryModel>> getVodCategories(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_series_categories")
        Call<List<CategoryModel>> getSeriesCategories(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_live_streams")
        Call<List<EPGChannel>> getLiveStreams(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_vod_streams")
        Call<List<MovieModel>> getVodStreams(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_series")
        Call<List<SeriesModel>> getSeries(@Query("username") String username, @Query("password") String password);

        /**
         * vod_id selects the movie whose details the panel returns.
         */
        @GET("player_api.php?action=get_vod_info")
        Call<MovieInfoResponse> getVodInfo(@Query("username") String username, @Query("password") String password, @Query("vod_id") String vodId);

        /** Read as text: the reply's "info" and "episodes" are parsed by hand. */
        @GET("player_api.php?action=get_series_info")
        Call<String> getSeriesInfo(@Query("username") String username, @Query("password") String password, @Query("series_id") String seriesId);

        /** The programme now playing on a channel and the next ones (live screen). */
        @GET("player_api.php?action=get_short_epg")
        Call<CatchUpEpgResponse> getShortEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);

        /** Catch-up programmes of a channel, with has_archive and now_playing. */
        @GET("player_api.php?action=get_simple_data_table")
        Call<CatchUpEpgResponse> getEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);

        /** Movie database paths relative to its base address, e.g. "person/{id}/movie_credits?...". */
        @GET
        Call<JsonObject> get(@Url String path);

        /**
         * Parsed straight into CastResponse by the Gson converter.
         */
        @GET
        Call<CastResponse> getMovieCredits(@Url String path);

        @GET
        Call<VideoModel> getVideos(@Url String path);
    }

    public static ApiService create(String baseUrl) {
        // Unless the services.host property is set, the address comes back unchanged.
        String url = ServiceHost.resolve(baseUrl);
        return new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                // replies are handled on the main thread, as Retrofit does on Android
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }

    /**
     * Same as create: each call builds a new Retrofit client and service.
     */
    public static ApiService getService(String baseUrl) {
        return create(baseUrl);
    }

    /**
     * Another name for create with the same behaviour.
     */
    public static ApiService getApi(String baseUrl) {
        return create(baseUrl);
    }
}
