/*
 * Lists the categories of one type from Realm with their hidden flags and saves the hidden ones
 * into shared preferences. categoryType and labels must be set before populate runs: it builds
 * nothing when categoryType is null and reads its header strings from labels. confirm and reset
 * both go through saveHidden, which writes the JSON and dismisses the dialog. applySelection runs
 * a TaskDispatcher transaction for the category type and then redraws the list.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import app.adapters.MultiViewAdapter;
import app.listeners.ActionDispatcher;
import app.dispatch.TaskDispatcher;
import app.tasks2.PlayerTaskHandler;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.WordModels;

import io.realm.Realm;
import io.realm.RealmResults;

import base.BaseListDialog;

import org.json.JSONObject;

import app.preferences.DataRepository;

import java.util.Iterator;

public final class HideCategoryDialog extends BaseListDialog {
    /**
     * "vod_category", "series_category", or any other value, which is treated as live; it picks
     * both the header and the preference key.
     */
    public String categoryType;
    public RealmResults categories, originalCategories;
    public MultiViewAdapter adapter;
    public String headerTitle;
    public WordModels labels;

    public DataRepository prefs;

    public HideCategoryDialog(Context context) {
        super(context);
    }

    @Override
    public final void populate() {
        super.populate();
        if (categoryType != null) {
            switch (categoryType) {
                case "vod_category":
                    headerTitle = labels.getHide_vod_category();
                    break;
                case "series_category":
                    headerTitle = labels.getHide_series_category();
                    break;
                default:
                    headerTitle = labels.getHide_live_category();
                    break;
            }
            titleView.setText(headerTitle);
            originalCategories = categories = PlayerTaskHandler.getInstance().queryCategoriesByType(categoryType);
            Context context = getContext();
            ActionDispatcher dispatcher = new ActionDispatcher(this, 10);
            MultiViewAdapter multiViewAdapter = new MultiViewAdapter(1);
            multiViewAdapter.selectedPosition = 0;
            multiViewAdapter.context = context;
            multiViewAdapter.items = categories;
            multiViewAdapter.callback = dispatcher;
            multiViewAdapter.selectedItems = new DataRepository(context).getWords();
            adapter = multiViewAdapter;
            listView.setAdapter(multiViewAdapter);
        }
    }

    @Override
    public final void reset() {
        saveHidden(originalCategories);
    }

    @Override
    public final void confirm() {
        saveHidden(categories);
    }

    @Override
    public final void applySelection() {
        PlayerTaskHandler handler = PlayerTaskHandler.getInstance();
        ((Realm) handler.realm).executeTransaction(new TaskDispatcher(categoryType, 15));
        adapter.items = categories;
        adapter.notifyDataSetChanged();
    }

    public final void saveHidden(RealmResults categories) {
        // Each hidden category becomes a key of its id followed by its name, with value "1"; for
        // example, id 12 and name News give "12News". Only hidden ones are added, so with none
        // hidden "{}" is written.
        JSONObject hiddenCategories = new JSONObject();
        Iterator iterator = categories.iterator();
        while (iterator.hasNext()) {
            CategoryModel categoryModel = (CategoryModel) iterator.next();
            // A category whose read or put throws is skipped, and the rest are still saved.
            try {
                if (categoryModel.isHidden()) {
                    hiddenCategories.put(categoryModel.getId() + categoryModel.getName(), "1");
                }
            } catch (Exception e) {
            }
        }
        // Anything other than vod or series falls to the live key, matching the header choice in
        // populate.
        String key = !categoryType.equals("vod_category")
                ? !categoryType.equals("series_category") ? "invisible_live_categories" : "invisible_series_categories"
                : "invisible_vod_categories";
        SharedPreferences.Editor editor = prefs.preferences.edit();
        // DataRepository.keySuffix is appended to the key, and the whole set is replaced rather
        // than merged with what was stored.
        editor.putString(new StringBuilder(key).append(DataRepository.keySuffix).toString(), hiddenCategories.toString());
        editor.apply();
        editor.commit();
        dismiss();
    }
}
