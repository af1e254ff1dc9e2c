/*
 * Builds a new CategoryModel from the values given to the constructor and writes it with
 * insertOrUpdate. Because execute needs an open write transaction, this object is meant to be
 * passed to a Realm executeTransaction call.
 */
package login;

import flix.pro.player.models.CategoryModel;

import io.realm.Realm;

/**
 * Realm transaction that stores one category row: id, name, type (live_category, vod_category or
 * series_category) and whether it is one of the app's own rows (All, Favorites, Recently Viewed,
 * Resume to watch) rather than a category of the playlist.
 */
public final class SaveCategoryTransaction implements Realm.Transaction {
    public final String id;
    public final String name;
    public final String type;
    /**
     * True marks one of the app's own rows rather than a playlist category; it is copied to
     * setCustomCategory unchanged.
     */
    public final boolean custom;

    public SaveCategoryTransaction(String id, String name, String type, boolean custom) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.custom = custom;
    }

    @Override
    public void execute(Realm realm) {
        // A new unmanaged object on each run; insertOrUpdate copies its values into Realm, so this
        // instance is never the stored row itself.
        CategoryModel category = new CategoryModel();
        category.setId(id);
        category.setName(name);
        category.setType(type);
        category.setCustomCategory(custom);
        realm.insertOrUpdate(category);
    }
}
