/*
 * Shows movies grouped by category, using the same layout as the series screen: a category list
 * fed by CategoryAdapter and a five-column movie grid fed by MovieSeriesAdapter over Realm results
 * from PlayerTaskHandler. onCreateView creates both adapters before the first query, restores the
 * stored category id, and calls selectInitialCategory. That method clamps the index and may ask
 * for a PIN before selectCategory reloads the grid through loadMovies. openMovie opens either the
 * player or the info screen depending on saved progress. onResume runs a Realm transaction and
 * re-queries both lists.
 */
package app.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.activities.MoviePlayerActivity;
import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.MovieModel;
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

public class VodFragment extends  BaseMediaFragment implements View.OnClickListener {

    /**
     * Column count of the movie grid for both TV and mobile layouts.
     */
    public final int columnCount = 5;
    public Context context;
    public LiveVerticalGridView categoryList, movieGrid;
    public EditText searchInput, movieSearchInput;
    public CategoryAdapter categoryAdapter;
    public MovieSeriesAdapter movieAdapter;
    public RealmResults categories, movies;
    public DataRepository preferences;
    public WordModels wordModels;
    public Button orderButton;
    public ImageView sortButton;
    public TextView categoryTitle;
    public int selectedCategoryIndex = 0, lastCategoryIndex = 0, focusedIndex = 0;
    /**
     * searchKeyword filters categories. filterText filters movies and is also passed to the opened
     * activity as "key".
     */
    public String searchKeyword = "", filterText = "";
    public ContentLoadCallback contentsNavigator;
    public CategoryModel selectedCategory;
    /**
     * False until the first selectCategory, so only the first selection restores
     * "selected_vod_pos".
     */
    public boolean initialized = false;
    public int selectedPosition = 0;
    public CategoryModel pendingCategory;

    /**
     * A movie with progress above 0 opens MoviePlayerActivity with "movie_pos"; progress 0 opens
     * MovieInfoActivity with "position". For example, a movie never started (progress 0) goes to
     * the info screen. selectedCategory must be set, because its id is read unconditionally.
     */
    public final void openMovie(MovieModel item, int position) {
        boolean shouldPlay = item.getProgress() > 0;

        Intent intent = new Intent(context, shouldPlay ? MoviePlayerActivity.class : MovieInfoActivity.class);
        intent.putExtra("key", filterText);
        intent.putExtra(shouldPlay ? "movie_pos" : "position", position);
        intent.putExtra("category_id", selectedCategory.getId());
        startActivity(intent);
    }

    /**
     * Has no null check, so categoryAdapter must exist first. onCreateView creates it before the
     * first call.
     */
    public final void loadCategories() {
        categories = PlayerTaskHandler.getInstance().queryVisibleCategories("vod_category", searchKeyword);
        categoryAdapter.categories = categories;
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Returns without touching the adapter when there are no categories or none is selected yet.
     */
    public final void loadMovies() {
        if (categories.size() <= 0 || selectedCategory == null) {
            return;
        }
        String orderBy = AppUtils.getMovieSortOrder(context);
        movies = PlayerTaskHandler.getInstance().queryMovies(context, selectedCategory.getId(), filterText, orderBy);

        // Swap the adapter's data together with its change listener
        MovieSeriesAdapter adapter = movieAdapter;
        adapter.updateData(movies);
    }

    /**
     * Requires a non-empty categories list and an index already clamped by selectInitialCategory.
     * It must set selectedCategory before loadMovies, which queries by its id.
     */
    public final void selectCategory() {
        selectedCategory = (CategoryModel) categories.get(selectedCategoryIndex);
        preferences.putString("vod_selected_category_id", selectedCategory.getId());

        String categoryTitleText = wordModels.getCategoryName(selectedCategory.getId(), selectedCategory.getName());
        categoryTitle.setText(categoryTitleText + " (" + AppUtils.getVisibleItemCount(selectedCategory) + ")");

        loadMovies();

        if (!initialized) {
            selectedPosition = preferences.getInt("selected_vod_pos");
        } else {
            selectedPosition = 0;
        }

        // Move the highlight from the previous item to the selected one
        int previousPosition = movieAdapter.focusedPosition;
        movieAdapter.focusedPosition = selectedPosition;
        movieAdapter.pendingFocus = true;
        if (previousPosition != -1) {
            movieAdapter.notifyItemChanged(previousPosition);
        }
        movieAdapter.notifyItemChanged(movieAdapter.focusedPosition);

        movieGrid.setSelectedPosition(selectedPosition);
        movieGrid.scrollToPosition(selectedPosition); // bring to view

        initialized = true;
    }

    /**
     * Returns on an empty list. An out-of-range index falls back to 0; for example, a saved index
     * of 7 with 5 categories becomes 0. When AppUtils.containsAdultKeyword matches the category
     * name, a PinDialog with a SortListener is shown instead of selecting at once.
     */
    public final void selectInitialCategory() {
        lastCategoryIndex = selectedCategoryIndex;
        if (categories.isEmpty()) {
            return;
        }
        if (selectedCategoryIndex >= categories.size()) {
            selectedCategoryIndex = 0;
            lastCategoryIndex = 0;
        }
        pendingCategory = (CategoryModel) categories.get(selectedCategoryIndex);
        if (AppUtils.containsAdultKeyword(pendingCategory.getName())) {
            new PinDialog(context, new SortListener(this)).show();
        } else {
            selectCategory();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        Context viewContext = getContext();
        this.context = viewContext;

        // Initialize DataRepository and WordModels
        DataRepository prefController = new DataRepository(viewContext);
        this.preferences = prefController;
        this.wordModels = prefController.getWordModels();

        // Setup search inputs
        EditText searchInput = (EditText) rootView.findViewById(R.id.categories_search_input);
        this.searchInput = searchInput;
        searchInput.addTextChangedListener(new SearchTextWatcher(this,0));

        if (this.movieSearchInput != null) {
            this.movieSearchInput.addTextChangedListener(new SearchTextWatcher(this,1));
        }

        // Initialize category list and movie grid
        this.categoryList = (LiveVerticalGridView) rootView.findViewById(R.id.category_list);
        this.movieGrid = (LiveVerticalGridView) rootView.findViewById(R.id.movie_grid);

        // Setup buttons
        Button orderByButton = (Button) rootView.findViewById(R.id.btn_order_by);
        this.orderButton = orderByButton;
        orderByButton.setOnClickListener(this);

        // Display saved sort option
        String savedSortOption = AppUtils.getSavedSortOption(1, this.context);
        this.orderButton.setText(savedSortOption);

        // Setup category title TextView
        TextView categoryTitle = (TextView) rootView.findViewById(R.id.txt_category);
        this.categoryTitle = categoryTitle;
        categoryTitle.setSelected(true); // Make the title marquee or highlight

        // Setup sort button based on stored preferences
        ImageView sortButton = (ImageView) rootView.findViewById(R.id.btn_sort);
        this.sortButton = sortButton;
        // The preference default is false, so a missing key leaves the button unselected. The
        // initial true remains only if the read throws.
        boolean isAscending = true;
        try {
            isAscending = preferences.sharedPreferences.getBoolean("movie_sort_direction", false);
        } catch (Exception e) {
        }
        sortButton.setSelected(isAscending);
        sortButton.setOnClickListener(new ActivityClickListener(this,9));

        // Initialize category adapter
        CategoryAdapter categoryAdapter = new CategoryAdapter(this.context, this.categories, new MovieSelectionListener(this,0));
        this.categoryAdapter = categoryAdapter;
        this.categoryList.setAdapter(categoryAdapter);

        // LayoutManager for category list based on TV or mobile
        if (AppUtils.isTelevision(this.context)) {
            this.categoryList.setNumColumns(1);
        } else {
            this.categoryList.setLayoutManager(new GridLayoutManager(this.context, 1));
            this.categoryList.setHasFixedSize(true);
        }

        // Set up focus listener for category list
        this.categoryList.setOnChildViewHolderSelectedListener(new ViewHolderSelectedListener());
        this.categoryList.setLoop(false);

        // Initialize movie/series grid
        this.movieGrid.setLoop(false);
        if (AppUtils.isTelevision(this.context)) {
            this.movieGrid.setNumColumns(columnCount);
            // On TV the grid keeps the focused child across relayouts, so data reloads do not drop
            // focus.
            this.movieGrid.setPreserveFocusAfterLayout(true);
            this.movieGrid.setOnChildViewHolderSelectedListener(new ViewHolderSelectedListener());
        } else {
            this.movieGrid.setLayoutManager(new GridLayoutManager(this.context, columnCount));
            this.movieGrid.setHasFixedSize(true);
        }

        // Movie adapter for VOD content (type=0 for VOD)
        MovieSeriesAdapter movieAdapter = new MovieSeriesAdapter(this.movies, 0);
        movieAdapter.focusedPosition = 0;
        movieAdapter.pendingFocus = false;
        movieAdapter.context = this.context;
        movieAdapter.listener = new MovieSelectionListener(this,1);
        this.movieAdapter = movieAdapter;
        this.movieGrid.setAdapter(movieAdapter);

        // Load categories and select the stored one
        loadCategories();
        // Computed before the size check. selectInitialCategory later clamps the result if it is
        // out of range.
        this.selectedCategoryIndex = AppUtils.indexOfCategory(this.categories, this.preferences.getString("vod_selected_category_id"));

        // Ensure a category is selected if available
        if (this.categories.size() > 0) {
            this.categoryAdapter.selectItem(this.selectedCategoryIndex, false);
            this.categoryList.scrollToPosition(this.selectedCategoryIndex);
        }

        // Select initial category if necessary
        selectInitialCategory();

        startPostponedEnterTransition();

        return rootView; // Return the created view
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_order_by) {
            SortDialog sortDialog = new SortDialog(context, 1);
            sortDialog.listener = new SortListener(this);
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
        loadMovies();
    }
}
