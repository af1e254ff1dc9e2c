/*
 * One adapter class for three kinds of list, fixed by the viewType given at construction: 0 shows
 * cast-movie posters, 1 a checkable category list and any other value a checkable list of plain
 * strings. The meaning of selectedItems changes with that mode: a Boolean one-shot focus flag for
 * mode 0, a WordModels name lookup for mode 1 and an ArrayList of checked positions otherwise.
 * Focus goes through FocusChangeListener with codes 0, 4 and 7, and clicks through ClickListener
 * code 0 or ItemClickListener codes 1 and 4.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.SelectionCallback;
import app.image.AppUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.activities.CastMoviesActivity;
import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.WordModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import smarters.max.tv.R;

public final class MultiViewAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Receives the model and position for focus and click events in every mode;
     * FocusChangeListener casts it to ActionDispatcher for modes 0 and 1.
     */
    public SelectionCallback callback;
    public Context context;
    public List items;
    /**
     * Row drawn as selected and activated in modes 1 and 2, and in mode 0 the row that takes focus
     * once; ClickListener also writes it on cast-movie clicks.
     */
    public int selectedPosition;
    public Serializable selectedItems;
    /**
     * Fixed for the adapter's lifetime and used in place of RecyclerView's own view-type argument,
     * so one instance only ever builds one kind of row.
     */
    public final int viewType;

    /**
     * Creates an adapter for the given view type.
     */
    public MultiViewAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns the number of items in the data set.
     *
     * @return The number of items.
     */
    @Override
    public final int getItemCount() {
        // All three branches return the list size, or 0 when items is null.
        switch (viewType) {
            case 0:
                List list = this.items;
                return list == null ? 0 : list.size();
            case 1:
                List list2 = this.items;
                return list2 == null ? 0 : list2.size();
            default:
                List list3 = this.items;
                return list3 == null ? 0 : list3.size();
        }
    }

    /**
     * Binds the data to the ViewHolder for the given position.
     *
     * @param holder   The ViewHolder to bind data to.
     * @param position The position of the item in the data set.
     */
    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                CastMovieViewHolder castMovieViewHolder = (CastMovieViewHolder) holder;
                CastMovieModel castMovieModel = (CastMovieModel) this.items.get(position);
                TextView textView = castMovieViewHolder.titleView;
                View view = castMovieViewHolder.itemView;
                textView.setText(castMovieModel.get_Title());
                if (AppUtils.isNotTelevision((CastMoviesActivity) this.context)) {
                    textView.setSelected(true);
                }
                castMovieViewHolder.ratingView.setText(AppUtils.formatOneDecimal(String.valueOf(castMovieModel.getRating_5based())));
                castMovieViewHolder.posterImage.setImageAndScale(castMovieModel.getPoster_path(), ImageView.ScaleType.CENTER_CROP);
                view.setOnFocusChangeListener(new FocusChangeListener(this, castMovieViewHolder, castMovieModel, position, 0));
                // The flag is cleared before requestFocus, so only one bind of the selected row
                // pulls focus; later rebinds leave focus where the user moved it.
                if (((Boolean) this.selectedItems).booleanValue() && position == this.selectedPosition) {
                    this.selectedItems = Boolean.FALSE;
                    view.requestFocus();
                }
                view.setOnClickListener(new ClickListener(position, 0, this, castMovieModel));
                return;
            case 1:
                CheckItemViewHolder categoryCheckViewHolder = (CheckItemViewHolder) holder;
                CategoryModel categoryModel = (CategoryModel) this.items.get(position);
                TextView categoryText = categoryCheckViewHolder.titleView;
                View categoryView = categoryCheckViewHolder.itemView;
                // The shown name comes from WordModels.getCategoryName with the id and stored
                // name, not from the model's name directly.
                categoryText.setText(((WordModels) this.selectedItems).getCategoryName(categoryModel.getId(), categoryModel.getName()));
                if (AppUtils.isNotTelevision(this.context)) {
                    categoryText.setSelected(true);
                }
                categoryView.setOnFocusChangeListener(new FocusChangeListener(this, categoryCheckViewHolder, categoryModel, position, 4));
                categoryView.setOnClickListener(new ItemClickListener(this, categoryCheckViewHolder, categoryModel, position, 1));
                // The checkbox shows the category's hidden flag, so a checked box marks a hidden
                // category.
                categoryCheckViewHolder.checkBox.setChecked(categoryModel.isHidden());
                categoryView.setSelected(this.selectedPosition == position);
                categoryText.setActivated(this.selectedPosition == position);
                return;
            default:
                CheckItemViewHolder optionHolder = (CheckItemViewHolder) holder;
                String option = (String) this.items.get(position);
                TextView optionText = optionHolder.titleView;
                View optionView = optionHolder.itemView;
                optionText.setText(option);
                if (AppUtils.isNotTelevision(this.context)) {
                    optionText.setSelected(true);
                }
                optionView.setOnFocusChangeListener(new FocusChangeListener(this, optionHolder, option, position, 7));
                optionView.setOnClickListener(new ItemClickListener(this, optionHolder, option, position, 4));
                // indexOf boxes position to an Integer, which matches the Integers added by the
                // constructor and setSelectedItem. Example: selectedItems [3] checks row 3 only;
                // an empty list leaves every box clear.
                optionHolder.checkBox.setChecked(((ArrayList) this.selectedItems).indexOf(position) > -1);
                optionView.setSelected(this.selectedPosition == position);
                optionText.setActivated(this.selectedPosition == position);
                return;
        }
    }

    /**
     * Creates a new ViewHolder based on the view type.
     *
     * @param parent The parent ViewGroup.
     * @return A new view holder.
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        View optionItemView;
        // The viewType parameter is ignored; the adapter's own viewType picks the layout, and
        // modes 1 and 2 share the modal_list_item layout and holder class.
        switch (this.viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cast_movie_horizontal_child, parent, false);
                CastMovieViewHolder castMovieViewHolder = new CastMovieViewHolder(itemView);
                castMovieViewHolder.titleView = (TextView) itemView.findViewById(R.id.movie_name);
                castMovieViewHolder.ratingView = (TextView) itemView.findViewById(R.id.txt_rating);
                castMovieViewHolder.posterImage = (RemoteImageView) itemView.findViewById(R.id.movie_image);
                return castMovieViewHolder;
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.modal_list_item, parent, false);
                CheckItemViewHolder categoryCheckViewHolder = new CheckItemViewHolder(itemView);
                categoryCheckViewHolder.titleView = (TextView) itemView.findViewById(R.id.txt_name);
                categoryCheckViewHolder.checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                return categoryCheckViewHolder;
            default:
                optionItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.modal_list_item, parent, false);
                CheckItemViewHolder optionHolder = new CheckItemViewHolder(optionItemView);
                optionHolder.titleView = (TextView) optionItemView.findViewById(R.id.txt_name);
                optionHolder.checkBox = (CheckBox) optionItemView.findViewById(R.id.checkbox);
                return optionHolder;
        }
    }

    /**
     * Sets the selected item position.
     *
     * @param position The position to select.
     */
    public void setSelectedItem(int position) {
        // Replaces all checked positions with this one, so at most one row stays checked. notifyDataSetChanged() is
        // then called.
        this.selectedItems = new ArrayList();
        ((ArrayList) this.selectedItems).add(position);
        // A full refresh is used because the previously checked row is not tracked, so every
        // visible row must rebind to clear it.
        notifyDataSetChanged();
    }

    /**
     * Constructor used to initialize the adapter with context, items, and callback.
     *
     * @param context  The context.
     * @param items    The list of items.
     * @param position The initial selected item position.
     * @param callback The callback to handle selection events.
     */
    public MultiViewAdapter(Context context, List items, int position, SelectionCallback callback) {
        // Mode 2 is the plain string list, so items must hold Strings.
        this(2); // Default viewType for this constructor

        // Row 0 starts highlighted, independent of which position is checked.
        this.selectedPosition = 0;
        this.context = context;
        this.items = items;
        this.callback = callback;

        this.selectedItems = new ArrayList();
        // A negative position such as -1 leaves the list empty so no row starts checked; 0 or
        // above checks that one row.
        if (position > -1) {
            ((ArrayList) this.selectedItems).add(position);
        }
    }
}
