/*
 * An entry of the home menu, built in code and never changed: an id string, a label and an int
 * icon.
 */
package flix.pro.player.models;

/** One entry of the home menu: its id ("live", "movies", ...), label and icon. */
public class MenuModel {
    private String menu_id;
    private String name;
    /**
     * An Android resource id for the icon's drawable.
     */
    private int icon;

    public MenuModel(String menu_id, String name, int icon) {
        this.menu_id = menu_id;
        this.name = name;
        this.icon = icon;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
