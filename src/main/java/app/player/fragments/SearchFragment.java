/*
 * Opens a full-screen search dialog over one category. onCreateView() fills a SearchResultsAdapter
 * with the category's items for the chosen content type and shows it in a non-looping grid. It
 * then attaches a SearchTextWatcher to the input field. category and categoryType must be set
 * before the view is built, because category.getId() is read during inflation.
 */
package app.player.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.SearchResultsAdapter;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.models.CategoryModel;
import app.listeners.ActionDispatcher;
import app.listeners.SearchTextWatcher;
import smarters.max.tv.R;
import app.image.AppUtils;
import app.image.PlayerHelper;

public class SearchFragment extends androidx.fragment.app.DialogFragment {
    public SearchController searchController;
    public EditText searchInput;
    public CategoryModel category;
    public SearchResultsAdapter searchAdapter;
    public String searchText = "";
    public LiveVerticalGridView resultList;
    /**
     * A value of 0 loads live channels, 1 loads movies and 2 loads series; any other value leaves
     * all three adapter lists unset.
     */
    public int categoryType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container);
        searchInput = view.findViewById(R.id.search_input);
        resultList = view.findViewById(R.id.search_list);

        Context context = getContext();
        ActionDispatcher dispatcher = new ActionDispatcher(this, 15);
        SearchResultsAdapter adapter = new SearchResultsAdapter();
        adapter.context = context;
        adapter.category = category;
        // The keyword starts empty, matching the empty filter passed to each query below.
        adapter.keyword = "";
        adapter.contentType = categoryType;
        adapter.callback = dispatcher;
        // Load the category's items for the selected content type
        if (categoryType == 0) {
            // Each query uses the sort order that AppUtils holds for that content type.
            adapter.channels = PlayerTaskHandler.getInstance()
                    .queryLiveChannels(context, category.getId(), "", AppUtils.getLiveChannelSort(context));
        } else if (categoryType == 1) {
            adapter.movies = PlayerTaskHandler.getInstance()
                    .queryMovies(context, category.getId(), "", AppUtils.getMovieSortOrder(context));
        } else if (categoryType == 2) {
            adapter.series = PlayerTaskHandler.getInstance()
                    .querySeries(context, category.getId(), "", AppUtils.getSeriesSortOrder(context));
        }
        // searchAdapter is assigned only after the lists are loaded, so within this method the
        // field never holds a half-filled adapter.
        searchAdapter = adapter;

        ConstraintLayout searchLayout = view.findViewById(R.id.search_lay);
        searchLayout.setBackground(PlayerHelper.createThemeBackground(getContext()));

        resultList.setAdapter(searchAdapter);
        resultList.setLoop(false);

        searchInput.addTextChangedListener(new SearchTextWatcher(this, 1));

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

    }
}
