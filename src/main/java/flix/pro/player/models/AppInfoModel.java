/*
 * Gson target for the backend's device registration answer. It holds the device identity, paid
 * state and expiry, the latest version and its notes, a user agent, the playlists and the contact
 * channels. Fields with @SerializedName take their JSON key from the annotation, and the others
 * use their own field names. Nothing here is checked, so any field the JSON lacks stays null,
 * false or 0.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The device's app info, as the backend answers the device registration (saved as JSON under "app_info"). */
public class AppInfoModel {
    /**
     * The JSON key is "mac_address". Null if the answer does not contain it.
     */
    @SerializedName("mac_address")
    private String macAddress;
    /**
     * Read from a JSON key of the same name, because the field has no annotation.
     */
    private String device_key;
    /**
     * False when the answer does not contain "is_paid".
     */
    @SerializedName("is_paid")
    private boolean isPaid;
    /**
     * Kept as the raw string from the JSON. Nothing here parses it.
     */
    @SerializedName("expire_date")
    private String expiredDate;
    /**
     * 0 when "version_code" is missing. Callers comparing it with the installed version see 0 in
     * that case.
     */
    @SerializedName("version_code")
    private long versionCode;
    private String version;
    /**
     * Read under the keys "version", "update_description" and "user_agent", which are the field
     * names.
     */
    private String update_description;
    private String user_agent;
    /**
     * Null rather than an empty list when "urls" is missing, so callers must check for null before
     * iterating.
     */
    @SerializedName("urls")
    private List<UrlModel> urlList;
    /**
     * Each contact channel is a separate object that stays null when its key is missing.
     */
    @SerializedName("telegram")
    private ContactModel telegramInfo;
    @SerializedName("email")
    private ContactModel emailInfo;
    @SerializedName("viber")
    private ContactModel viberInfo;
    @SerializedName("whatsapp")
    private ContactModel whatsappInfo;

    public String getMacAddress() {
        return macAddress;
    }

    public String getDevice_key() {
        return device_key;
    }

    public boolean getIsPaid() {
        return isPaid;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public List<UrlModel> getUrlList() {
        return urlList;
    }

    public ContactModel getTelegramInfo() {
        return telegramInfo;
    }

    public ContactModel getEmailInfo() {
        return emailInfo;
    }

    public ContactModel getViberInfo() {
        return viberInfo;
    }

    public ContactModel getWhatsappInfo() {
        return whatsappInfo;
    }

    /** One playlist of the device: a panel or M3U address, optionally protected by a PIN. */
    public static class UrlModel {
        /**
         * Comes from the JSON keys "name" and "url".
         */
        private String name;
        private String url;
        /**
         * The JSON key is "is_protect". When it is false or missing, no PIN is involved.
         */
        @SerializedName("is_protect")
        private boolean isProtect;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public boolean getIsProtect() {
            return isProtect;
        }
    }

    /** A contact channel shown on the contact screen: its id and the link its QR code opens. */
    public static class ContactModel {
        /**
         * Both are read under the field names themselves. The link is the value used for the QR
         * code.
         */
        private String contact_id;
        private String contact_link;

        public String getContact_id() {
            return contact_id;
        }

        public String getContact_link() {
            return contact_link;
        }
    }
}
