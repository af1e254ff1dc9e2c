/*
 * Realm transaction that sets the hidden flag on the first CategoryModel whose id and type both
 * match.
 */
package transactions;

import flix.pro.player.models.CategoryModel;

import io.realm.Realm;

/**
 * Hides or shows one category (by id and type) in the store; the category lists leave hidden ones out.
 */
public final class HideCategoryTransaction implements Realm.Transaction {
    public final String id, type;
    public final boolean hidden;

    public HideCategoryTransaction(String id, String type, boolean hidden) {
        this.id = id;
        this.type = type;
        this.hidden = hidden;
    }

    @Override
    public void execute(Realm realm) {
        // Both filters are needed because ids repeat across types, as in the test that stores id
        // "0" for live, movie and series. When no row matches, findFirst returns null and this
        // call throws.
        realm.where(CategoryModel.class).equalTo("id", id).equalTo("type", type).findFirst().setHidden(hidden);
    }
}
