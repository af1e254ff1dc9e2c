/*
 * Gson target and local record for a content category. It holds the panel id and name, a type that
 * starts as "new", hidden and custom flags, and the item and archive counts set after loading. It
 * is Serializable so that a category can be handed between screens.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A live, movie or series category of the panel (or one made for an M3U playlist). type is
 * "live_category", "vod_category" or "series_category"; it is "new" until the sync sets it.
 */
public class CategoryModel implements Serializable {
    /**
     * The JSON keys are "category_id" and "category_name", not the field names.
     */
    @SerializedName("category_id")
    private String id;
    @SerializedName("category_name")
    private String name;
    /**
     * Only setType changes it. Gson overwrites the default only if the JSON contains "type".
     */
    private String type = "new";
    /**
     * Local flags that are false by default. Setters change them; the panel's reply does not.
     */
    private boolean isHidden;
    private boolean isCustomCategory;
    /**
     * Counts filled in locally through setters. They stay 0 until then.
     */
    private int items_size;
    private int epg_channels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean getIsCustomCategory() {
        return isCustomCategory;
    }

    public void setCustomCategory(boolean customCategory) {
        isCustomCategory = customCategory;
    }

    public int getItems_size() {
        return items_size;
    }

    public void setItems_size(int items_size) {
        this.items_size = items_size;
    }

    /** The number of the category's channels that have an archive (catch-up). */
    public void setEpg_channels(int epg_channels) {
        this.epg_channels = epg_channels;
    }
}
