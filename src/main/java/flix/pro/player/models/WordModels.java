/*
 * Holds every UI label of the active language as a string field, which the parsed JSON fills by
 * name and the getters return unchanged, so any key the JSON lacked comes back as null. The only
 * logic is getCategoryName, which maps the four fixed category ids to their words and otherwise
 * keeps the panel's own name. It is Serializable without a serialVersionUID, so the JVM derives
 * one from the class shape. Adding, removing or renaming a field therefore makes copies serialized
 * before the change fail to read back.
 */
package flix.pro.player.models;

import java.io.Serializable;

/** UI words of the current language, read from the backend's JSON (field names are the JSON names). */
public class WordModels implements Serializable {
    /**
     * A Java identifier cannot begin with a digit, so the two time-format words carry a leading
     * underscore, and because field names double as JSON names their keys do too.
     */
    private String _12_hour_format;
    private String _24_hour_format;
    private String account_expired;
    /**
     * No getter; only getCategoryName reads it, as the word for category id 2000.
     */
    private String all;
    private String app_is_up_to_date;
    private String audio_track;
    private String auto_update_2day;
    private String auto_update_everyday;
    private String auto_update_everytime;
    private String automatic;
    private String autostart_bootup;
    private String buffer_size_limit;
    private String built_in_player_settings;
    private String cancel;
    private String cast;
    private String catch_up;
    private String change_language;
    private String clear_cache;
    private String clear_cache_desc;
    private String clear_channel_header;
    /**
     * History words come in channel, movie and series triples, as do the no_recently_* and
     * hide_*_category words below, with one word per content type.
     */
    private String clear_history_channels;
    private String clear_history_movies;
    private String clear_history_series;
    private String clear_movie_header;
    private String clear_series_header;
    private String confirm_password;
    private String connect;
    private String contact_us;
    private String date_added;
    private String device_key;
    private String director;
    private String edit;
    private String epg;
    private String exit;
    private String exit_app;
    private String expire_date;
    private String external_player;
    /**
     * FAQ keeps its capitals, and preferredDecoder further down is camel case; since field names
     * are the JSON names, renaming either to match the others changes which key fills it.
     */
    private String FAQ;
    private String favorite;
    /**
     * Besides getFavorites, getCategoryName returns this word for category id 3000; favorite above
     * is a separate singular word.
     */
    private String favorites;
    private String find_movie;
    private String general_settings;
    private String genre;
    private String hardware_decoder;
    private String hide_live_category;
    private String hide_series_category;
    private String hide_vod_category;
    private String install_external_player;
    private String live_setting;
    private String live_sort;
    private String live_stream_format;
    private String live_tv;
    private String mac_address;
    private String movies;
    private String mx_player;
    private String net_pass;
    private String new_software_update_available;
    private String no;
    private String no_audio;
    private String no_recently_channels;
    private String no_recently_movies;
    private String no_recently_series;
    private String no_subtitle;
    private String notification_body;
    private String notification_title;
    private String ok;
    private String order_by_added;
    private String order_by_name;
    private String order_by_number;
    private String order_by_rating;
    private String parent_control;
    private String password;
    private String play;
    private String playback_description;
    private String playlist_expire_date;
    private String playlists;
    private String preferredDecoder;
    /**
     * No getter; getCategoryName returns it for category id 1000.
     */
    private String recently_viewed;
    private String release_date;
    private String reload_portal;
    private String resume;
    private String resume_playback_from_at_position;
    /**
     * No getter; getCategoryName returns it for category id 4000, and it is a separate word from
     * resume above.
     */
    private String resume_to_watch;
    private String resolution;
    private String retry;
    private String scan_code;
    private String search;
    private String series;
    private String settings;
    private String software_decoder;
    private String sort_a_z;
    private String sort_z_a;
    private String start_over;
    private String stop_playback;
    private String str_delete;
    /**
     * The name string_default avoids the Java keyword default; str_delete above uses the same
     * prefix style.
     */
    private String string_default;
    private String subtitle;
    private String subtitle_background;
    private String subtitle_color;
    private String subtitle_settings;
    private String time_format;
    private String to_add_manage;
    private String trailer;
    private String update_now;
    private String user_account;
    private String user_agent;
    private String visible_archive_icon;
    private String vlc_player;
    private String want_delete_playlist;
    private String want_external_player;
    private String watch_trailer;
    private String would_you_like_to_reload_portal;
    private String yes;

    /**
     * Like every getter here, returns the stored word as it is, so the caller gets null for a word
     * the JSON did not contain.
     */
    public String get_12_hour_format() {
        return _12_hour_format;
    }

    public String get_24_hour_format() {
        return _24_hour_format;
    }

    public String getAccount_expired() {
        return account_expired;
    }

    public String getApp_is_up_to_date() {
        return app_is_up_to_date;
    }

    public String getAudio_track() {
        return audio_track;
    }

    public String getAuto_update_2day() {
        return auto_update_2day;
    }

    public String getAuto_update_everyday() {
        return auto_update_everyday;
    }

    public String getAuto_update_everytime() {
        return auto_update_everytime;
    }

    public String getAutomatic() {
        return automatic;
    }

    public String getAutostart_bootup() {
        return autostart_bootup;
    }

    public String getBuffer_size_limit() {
        return buffer_size_limit;
    }

    public String getBuilt_in_player_settings() {
        return built_in_player_settings;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCast() {
        return cast;
    }

    public String getCatch_up() {
        return catch_up;
    }

    public String getChange_language() {
        return change_language;
    }

    public String getClear_cache() {
        return clear_cache;
    }

    public String getClear_cache_desc() {
        return clear_cache_desc;
    }

    public String getClear_channel_header() {
        return clear_channel_header;
    }

    public String getClear_history_channels() {
        return clear_history_channels;
    }

    public String getClear_history_movies() {
        return clear_history_movies;
    }

    public String getClear_history_series() {
        return clear_history_series;
    }

    public String getClear_movie_header() {
        return clear_movie_header;
    }

    public String getClear_series_header() {
        return clear_series_header;
    }

    public String getConfirm_password() {
        return confirm_password;
    }

    public String getConnect() {
        return connect;
    }

    public String getContact_us() {
        return contact_us;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getDirector() {
        return director;
    }

    public String getEdit() {
        return edit;
    }

    public String getEpg() {
        return epg;
    }

    public String getExit() {
        return exit;
    }

    public String getExit_app() {
        return exit_app;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getExternal_player() {
        return external_player;
    }

    public String getFAQ() {
        return FAQ;
    }

    public String getFavorite() {
        return favorite;
    }

    /**
     * This is the same string getCategoryName shows for category id 3000.
     */
    public String getFavorites() {
        return favorites;
    }

    public String getFind_movie() {
        return find_movie;
    }

    public String getGeneral_settings() {
        return general_settings;
    }

    public String getGenre() {
        return genre;
    }

    public String getHardware_decoder() {
        return hardware_decoder;
    }

    public String getHide_live_category() {
        return hide_live_category;
    }

    public String getHide_series_category() {
        return hide_series_category;
    }

    public String getHide_vod_category() {
        return hide_vod_category;
    }

    public String getInstall_external_player() {
        return install_external_player;
    }

    public String getLive_setting() {
        return live_setting;
    }

    public String getLive_sort() {
        return live_sort;
    }

    public String getLive_stream_format() {
        return live_stream_format;
    }

    public String getLive_tv() {
        return live_tv;
    }

    public String getMac_address() {
        return mac_address;
    }

    public String getMovies() {
        return movies;
    }

    public String getMx_player() {
        return mx_player;
    }

    public String getNet_pass() {
        return net_pass;
    }

    public String getNew_software_update_available() {
        return new_software_update_available;
    }

    public String getNo() {
        return no;
    }

    public String getNo_audio() {
        return no_audio;
    }

    public String getNo_recently_channels() {
        return no_recently_channels;
    }

    public String getNo_recently_movies() {
        return no_recently_movies;
    }

    public String getNo_recently_series() {
        return no_recently_series;
    }

    public String getNo_subtitle() {
        return no_subtitle;
    }

    public String getNotification_body() {
        return notification_body;
    }

    public String getNotification_title() {
        return notification_title;
    }

    public String getOk() {
        return ok;
    }

    public String getOrder_by_added() {
        return order_by_added;
    }

    public String getOrder_by_name() {
        return order_by_name;
    }

    public String getOrder_by_number() {
        return order_by_number;
    }

    public String getOrder_by_rating() {
        return order_by_rating;
    }

    public String getParent_control() {
        return parent_control;
    }

    public String getPassword() {
        return password;
    }

    public String getPlay() {
        return play;
    }

    public String getPlayback_description() {
        return playback_description;
    }

    public String getPlaylist_expire_date() {
        return playlist_expire_date;
    }

    public String getPlaylists() {
        return playlists;
    }

    public String getPreferredDecoder() {
        return preferredDecoder;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getReload_portal() {
        return reload_portal;
    }

    public String getResume() {
        return resume;
    }

    public String getResume_playback_from_at_position() {
        return resume_playback_from_at_position;
    }

    public String getResolution() {
        return resolution;
    }

    public String getRetry() {
        return retry;
    }

    public String getScan_code() {
        return scan_code;
    }

    public String getSearch() {
        return search;
    }

    public String getSeries() {
        return series;
    }

    public String getSettings() {
        return settings;
    }

    public String getSoftware_decoder() {
        return software_decoder;
    }

    public String getSort_a_z() {
        return sort_a_z;
    }

    public String getSort_z_a() {
        return sort_z_a;
    }

    public String getStart_over() {
        return start_over;
    }

    public String getStop_playback() {
        return stop_playback;
    }

    public String getStr_delete() {
        return str_delete;
    }

    public String getString_default() {
        return string_default;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle_background() {
        return subtitle_background;
    }

    public String getSubtitle_color() {
        return subtitle_color;
    }

    public String getSubtitle_settings() {
        return subtitle_settings;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getTo_add_manage() {
        return to_add_manage;
    }

    public String getTrailer() {
        return trailer;
    }

    public String getUpdate_now() {
        return update_now;
    }

    public String getUser_account() {
        return user_account;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public String getVisible_archive_icon() {
        return visible_archive_icon;
    }

    public String getVlc_player() {
        return vlc_player;
    }

    public String getWant_delete_playlist() {
        return want_delete_playlist;
    }

    public String getWant_external_player() {
        return want_external_player;
    }

    public String getWatch_trailer() {
        return watch_trailer;
    }

    public String getWould_you_like_to_reload_portal() {
        return would_you_like_to_reload_portal;
    }

    public String getYes() {
        return yes;
    }

    /** The word for a fixed category id (see MainActivity.addCategoryEntries), else the panel's name. */
    public String getCategoryName(String id, String name) {
        // word stays null for any id other than the four fixed ones, and also when the matching
        // word was not loaded; either way the panel's name is returned.
        String word = null;
        // The constant is on the left, so a null id yields false instead of throwing and falls
        // through to name.
        if ("1000".equals(id)) {
            // Ids are compared as exact strings, so "1000" matches but "01000" or " 1000" do not.
            word = recently_viewed;
        } else if ("2000".equals(id)) {
            word = all;
        } else if ("3000".equals(id)) {
            word = favorites;
        } else if ("4000".equals(id)) {
            word = resume_to_watch;
        }
        // Example: id "3000" with favorites loaded as "Favourites" gives "Favourites"; id "3000"
        // with favorites null gives name; id "17" with name "Sports" gives "Sports"; an unmatched
        // id with a null name gives null.
        return word != null ? word : name;
    }

}
