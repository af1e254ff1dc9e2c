/*
 * Immutable tile data for the settings grid: the SettingsItem identifying the tile, its label and
 * an int icon, all fixed at construction.
 */
package flix.pro.player.models;

import app.listeners.SettingsItem;

/** One tile of the settings grid. */
public class SettingItemModel {
    private SettingsItem id;
    private String name;
    private int icon;

    public SettingItemModel(SettingsItem id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public SettingsItem getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
