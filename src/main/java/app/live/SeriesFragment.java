/*
 * Shows series grouped by category: a single-column category list fed by CategoryAdapter and a
 * five-column series grid fed by MovieSeriesAdapter, both backed by Realm results from
 * PlayerTaskHandler. onCreateView wires the search watchers, the sort controls and both adapters,
 * restores the stored category, and calls checkSelectedCategory. That method may show a PinDialog
 * instead of running selectCategory directly. selectCategory stores the category id, titles it
 * with an item count, reloads the grid through loadSeries and moves the highlight. onResume runs a
 * Realm transaction and then re-queries both lists, using searchKeyword for categories and
 * filterText for series.
 */
package app.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.WordModels;

import app.adapter.CallbackDispatcher;
import app.adapters.CategoryAdapter;
import app.adapters.MovieSeriesAdapter;
import app.dialog.PinDialog;
import app.dialog.SortDialog;
import app.grid.ViewHolderSelectedListener;
import app.image.AppUtils;
import app.listeners.ActivityClickListener;
import app.listeners.ContentLoadCallback;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;

import io.realm.Realm;
import io.realm.RealmResults;

import smarters.max.tv.R;

public class SeriesFragment extends BaseMediaFragment implements View.OnClickListener {

    /**
     * Column count of the series grid for both TV and mobile layouts.
     */
    public final int columnCount = 5;
    public Context context;
    public LiveVerticalGridView categoryGrid, seriesGrid;
    public EditText searchInput, seriesSearchInput;
    public CategoryAdapter categoryAdapter;
    public MovieSeriesAdapter seriesAdapter;
    public RealmResults categories, series;
    public DataRepository preferences;
    public WordModels wordModels;
    public Button orderButton;
    public ImageView sortButton;
    public TextView categoryTitle;
    /**
     * selectedCategoryIndex is a position in categories, and lastCategoryIndex copies it each time
     * checkSelectedCategory runs.
     */
    public int selectedCategoryIndex = 0, lastCategoryIndex = 0, focusedIndex = 0;
    /**
     * searchKeyword filters the category query, and filterText filters the series query.
     */
    public String searchKeyword = "", filterText = "";
    public ContentLoadCallback contentsNavigator;
    public CategoryModel selectedCategory;
    /**
     * False until the first selectCategory, so only the first selection restores the saved grid
     * position.
     */
    public boolean initialized = false;
    public int selectedPosition = 0;
    /**
     * Holds the category being checked while a PinDialog is open.
     */
    public CategoryModel pendingCategory;

    public SeriesFragment() {

    }

    /**
     * Does nothing when there are no categories. selectedCategoryIndex must be below
     * categories.size(), because it is not range-checked here. When AppUtils.containsAdultKeyword
     * matches the name, a PinDialog with an OrderListener is shown and selectCategory is not
     * called here.
     */
    public final void checkSelectedCategory() {
        lastCategoryIndex = selectedCategoryIndex;
        if (categories.size() > 0) {
            pendingCategory = (CategoryModel) categories.get(selectedCategoryIndex);
            if (pendingCategory != null && AppUtils.containsAdultKeyword(pendingCategory.getName())) {
                new PinDialog(context, new OrderListener(this)).show();
            } else {
                selectCategory();
            }
        }
    }

    /**
     * Requires a non-empty categories list and a valid index. The title takes the form name plus
     * count; for example, "Drama" with 12 visible items shows "Drama (12)".
     */
    public final void selectCategory() {
        selectedCategory = (CategoryModel) categories.get(selectedCategoryIndex);
        preferences.putString("series_selected_category_id", selectedCategory.getId());

        String categoryTitleText = wordModels.getCategoryName(selectedCategory.getId(), selectedCategory.getName());
        categoryTitle.setText(categoryTitleText + " (" + AppUtils.getVisibleItemCount(selectedCategory) + ")");

        // Runs after selectedCategory is set, because loadSeries queries by its id and returns
        // early when it is null.
        loadSeries();

        // The first selection restores "selected_series_pos". Each later category change starts at
        // position 0.
        if (!initialized) {
            selectedPosition = preferences.getInt("selected_series_pos");
        } else {
            selectedPosition = 0;
        }

        // Move the highlight from the previous item to the selected one
        int previousPosition = seriesAdapter.focusedPosition;
        seriesAdapter.focusedPosition = selectedPosition;
        seriesAdapter.pendingFocus = true;
        // -1 means nothing was highlighted. Otherwise both the old and new rows are rebound so
        // only one shows focus.
        if (previousPosition != -1) {
            seriesAdapter.notifyItemChanged(previousPosition);
        }
        seriesAdapter.notifyItemChanged(seriesAdapter.focusedPosition);

        seriesGrid.setSelectedPosition(selectedPosition);
        seriesGrid.scrollToPosition(selectedPosition); // bring to view

        initialized = true;
    }

    /**
     * Re-queries with the current searchKeyword. The null check lets this run before the adapter
     * exists.
     */
    public final void loadCategories() {
        categories = PlayerTaskHandler.getInstance().queryVisibleCategories("series_category", searchKeyword);

        if (categoryAdapter != null) {
            categoryAdapter.categories = categories;
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns without touching the adapter when there are no categories or none is selected yet.
     */
    public final void loadSeries() {
        if (categories.size() <= 0 || selectedCategory == null) {
            return;
        }
        String orderBy = AppUtils.getSeriesSortOrder(context);
        series = PlayerTaskHandler.getInstance().querySeries(context, selectedCategory.getId(), filterText, orderBy);

        // Swap the adapter's data together with its change listener
        MovieSeriesAdapter adapter = seriesAdapter;
        adapter.updateData(series);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        Context context = getContext();
        this.context = context;

        // Initialize DataRepository and WordModels
        DataRepository prefController = new DataRepository(context);
        this.preferences = prefController;
        this.wordModels = prefController.getWordModels();

        // Setup search inputs
        EditText searchInput = (EditText) rootView.findViewById(R.id.categories_search_input);
        this.searchInput = searchInput;
        searchInput.addTextChangedListener(new SeriesSearchWatcher(this,0));

        if (this.seriesSearchInput != null) {
            this.seriesSearchInput.addTextChangedListener(new SeriesSearchWatcher(this,1));
        }

        // Initialize category list and movie grid
        this.categoryGrid = (LiveVerticalGridView)rootView.findViewById(R.id.category_list);
        this.seriesGrid = (LiveVerticalGridView)rootView.findViewById(R.id.movie_grid);

        // Setup buttons
        Button orderByButton = (Button)rootView.findViewById(R.id.btn_order_by);
        this.orderButton = orderByButton;
        orderByButton.setOnClickListener(this);

        // Display saved sort option
        String savedSortOption = AppUtils.getSavedSortOption(2, this.context);
        this.orderButton.setText(savedSortOption);

        // Setup category title TextView
        TextView categoryTitle = (TextView)rootView.findViewById(R.id.txt_category);
        this.categoryTitle = categoryTitle;
        categoryTitle.setSelected(true); // Make the title marquee or highlight

        // Setup sort button based on stored preferences
        ImageView sortButton = (ImageView) rootView.findViewById(R.id.btn_sort);
        this.sortButton = sortButton;
        // The preference default is false, so a missing key leaves the button unselected. The
        // initial true remains only if the read throws.
        boolean isAscending = true;
        try {
            isAscending = preferences.sharedPreferences.getBoolean("series_sort_direction\"", false);
        } catch (Exception e) {
        }
        sortButton.setSelected(isAscending);
        sortButton.setOnClickListener(new ActivityClickListener(this,10));

        // Initialize category adapter
        this.categories = PlayerTaskHandler.getInstance().queryVisibleCategories("series_category", searchKeyword);
        this.categoryAdapter = new CategoryAdapter(this.context, this.categories, new SeriesSelectionListener(this,0));
        this.categoryGrid.setAdapter(this.categoryAdapter);

        // LayoutManager for category list based on TV or mobile
        if (AppUtils.isTelevision(this.context)) {
            this.categoryGrid.setNumColumns(1);
        } else {
            this.categoryGrid.setLayoutManager(new GridLayoutManager(this.context, 1));
            this.categoryGrid.setHasFixedSize(true);
        }

        // Initialize movie/series grid
        this.categoryGrid.setLoop(false);
        this.seriesGrid.setLoop(false);
        if (AppUtils.isTelevision(this.context)) {
            this.seriesGrid.setNumColumns(columnCount);
        } else {
            this.seriesGrid.setLayoutManager(new GridLayoutManager(this.context, columnCount));
            this.seriesGrid.setHasFixedSize(true);
        }
        this.seriesGrid.setOnChildViewHolderSelectedListener(new ViewHolderSelectedListener());

        // Adapter for series content (type=1 for series)
        MovieSeriesAdapter seriesAdapter = new MovieSeriesAdapter(this.series, 1);
        seriesAdapter.focusedPosition = 0;
        seriesAdapter.pendingFocus = false;
        seriesAdapter.context = this.context;
        seriesAdapter.listener = new SeriesSelectionListener(this,1);
        this.context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        this.seriesAdapter = seriesAdapter;
        this.seriesGrid.setAdapter(seriesAdapter);

        // Load categories and select the stored one
        loadCategories();

        // Ensure a category is selected if available
        if (this.categories.size() > 0) {
            // Translates the stored category id back into a list position, and the category list
            // is scrolled to that position.
            this.selectedCategoryIndex = AppUtils.indexOfCategory(this.categories, this.preferences.getString("series_selected_category_id"));
            this.categoryAdapter.selectItem(this.selectedCategoryIndex, false);
            this.categoryGrid.scrollToPosition(this.selectedCategoryIndex);
        }

        // Select initial category if necessary
        checkSelectedCategory();

        startPostponedEnterTransition();
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_order_by) {
            SortDialog sortDialog = new SortDialog(context, 2);
            sortDialog.listener = new OrderListener(this);
            sortDialog.show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PlayerTaskHandler taskHandler = PlayerTaskHandler.getInstance();
        Context context = this.context;
        ((Realm) taskHandler.realm).executeTransaction(new CallbackDispatcher(13, taskHandler, context));
        loadCategories();
        loadSeries();
    }
}
