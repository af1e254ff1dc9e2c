/*
 * Gson target for the panel's account check reply. It holds the account's status, credentials and
 * expiry, and the panel's current time under the key "server_info".
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

/** The panel's reply to player_api.php with only username and password (the account check). */
public class LoginResponse {
    private UserInfoModel user_info;
    /**
     * The JSON key is "server_info". It is null if the reply does not contain it.
     */
    @SerializedName("server_info")
    private ServerModel serverModel;

    public UserInfoModel getUser_info() {
        return user_info;
    }

    public ServerModel getServerModel() {
        return serverModel;
    }

    /** The account: its status ("Active" when usable), credentials and expiry (seconds). */
    public static class UserInfoModel {
        private String status;
        private String username;
        private String password;
        /**
         * Unix seconds. 0 when the JSON lacks it.
         */
        private long exp_date;

        public String getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public long getExp_date() {
            return exp_date;
        }
    }

    /** The panel's clock: its time in seconds and as "yyyy-MM-dd HH:mm:ss". */
    public static class ServerModel {
        /**
         * Seconds, like exp_date, so the server offset can be found by comparing it with the
         * device clock.
         */
        private long timestamp_now;
        private String time_now;

        public long getTimestamp_now() {
            return timestamp_now;
        }

        public String getTime_now() {
            return time_now;
        }
    }
}
