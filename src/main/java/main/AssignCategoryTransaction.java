/*
 * For one category, finds the stored rows of the matching stream class whose category_name equals
 * the category's name and writes the category's id into each. It runs inside a Realm transaction,
 * so the setter calls on the managed query results are persisted when the transaction commits.
 */
package main;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import io.realm.Case;
import io.realm.Realm;

/**
 * Realm transaction of the M3U import: gives the category's id to every stored stream of its type
 * (0 live channels, 1 movies, 2 series) whose category name is the category's name, so the lists
 * queried by category id find them.
 */
public final class AssignCategoryTransaction implements Realm.Transaction {
    public final CategoryModel category;
    public final int type;

    public AssignCategoryTransaction(CategoryModel category, int type) {
        this.category = category;
        this.type = type;
    }

    @Override
    public void execute(Realm realm) {
        // Any type other than 0 or 1 is treated as series, so an unexpected value updates
        // SeriesModel rows.
        Class<?> clazz = type == 0 ? EPGChannel.class : type == 1 ? MovieModel.class : SeriesModel.class;
        // Case-insensitive match, so category "News" also tags rows whose category_name is "news"
        // or "NEWS". "category_name" is a literal field name that each model class must keep.
        for (Object row : realm.where(clazz).equalTo("category_name", category.getName(), Case.INSENSITIVE).findAll()) {
            // The query is typed by a Class<?> value, so rows arrive as Object and are dispatched
            // by instanceof to the right setter.
            if (row instanceof EPGChannel) {
                ((EPGChannel) row).setCategory_id(category.getId());
            } else if (row instanceof MovieModel) {
                ((MovieModel) row).setCategory_id(category.getId());
            } else {
                ((SeriesModel) row).setCategory_id(category.getId());
            }
        }
    }
}
