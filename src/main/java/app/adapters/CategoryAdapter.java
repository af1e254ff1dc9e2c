/*
 * Shows categories as rows with a display name and an item count, and tracks one highlighted row
 * by index. A click goes through ItemClickListener type 0, which reports the category to the
 * SelectionCallback and then calls selectItem. selectItem rebinds the old and new rows, and on
 * bind the index decides each row's selected and activated state. pendingFocus lets a single bind
 * of the selected row request focus once.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.WordModels;

import java.util.AbstractList;
import java.util.List;

import smarters.max.tv.R;

import app.callbacks.SelectionCallback;
import app.preferences.DataRepository;
import app.image.AppUtils;

public final class CategoryAdapter extends RecyclerView.Adapter<ViewHolder> {
    public List<CategoryModel> categories;
    public final Context context;
    public final WordModels wordModels;
    /**
     * Starts at 0, so the first row is highlighted before any click. selectItem treats a previous
     * value of -1 as no earlier row.
     */
    public int selectedPosition = 0;
    /**
     * Set by selectItem and cleared by the first bind of the selected row, so each request moves
     * focus at most once.
     */
    public boolean pendingFocus = false;
    public final SelectionCallback listener;

    public CategoryAdapter(Context context, AbstractList<CategoryModel> categoryList, SelectionCallback callback){
        this.context = context;
        this.categories = categoryList;
        this.listener = callback;
        // Names are shown through the repository's word models, which take the category id along
        // with its default name.
        this.wordModels = new DataRepository(context).getWordModels();
    }

    /**
     * flag decides whether the newly selected row takes focus on its next bind. The old index goes
     * to notifyItemChanged first, unless it is -1.
     */
    public final void selectItem(int position, boolean flag) {
        this.pendingFocus = flag;
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(this.selectedPosition);
    }

    /**
     * The contents screen's key handling calls selectItem under this name.
     */
    public final void setChecked(int position, boolean flag) {
        selectItem(position, flag);
    }

    @Override
    public final int getItemCount() {
        List<CategoryModel> list = categories;
        // A null list counts as empty, so the adapter can be attached before categories are
        // loaded.
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        CategoryModel categoryModel = categories.get(position);
        TextView nameText = categoryHolder.nameText;
        View itemView = categoryHolder.itemView;
        nameText.setText(wordModels.getCategoryName(categoryModel.getId(),categoryModel.getName()));
        // On non-television devices the name view is marked selected on every row, whether or not
        // that row is highlighted.
        if (AppUtils.isNotTelevision(context)) {

            nameText.setSelected(true);
        }
        categoryHolder.sizeText.setText(AppUtils.getVisibleItemCount(categoryModel));

        // Both listeners are rebuilt on each bind so they capture this holder's current model and
        // position after recycling.
        itemView.setOnFocusChangeListener(new FocusChangeListener(this, categoryHolder, categoryModel, position, 2));
        itemView.setOnClickListener(new ItemClickListener(this, categoryHolder, categoryModel, position, 0));

        itemView.setSelected(selectedPosition == position);
        nameText.setActivated(selectedPosition == position);
        // Focus is taken only by the highlighted row and only while pendingFocus is set. Clearing
        // the flag first keeps later rebinds from taking focus again.
        if (selectedPosition == position && pendingFocus) {
            pendingFocus = false;
            itemView.requestFocus();
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        CategoryViewHolder categoryHolder = new CategoryViewHolder(view);
        categoryHolder.nameText = (TextView) view.findViewById(R.id.txt_name);
        categoryHolder.sizeText = (TextView) view.findViewById(R.id.txt_size);
        return categoryHolder;
    }
}
