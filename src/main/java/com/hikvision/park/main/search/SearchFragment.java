/*
 * Runs the search screen, which switches one area between three lists: search history, suggestions
 * and a city list with sticky letter headers. currentMode decides which list may be visible; each
 * show and refresh call displays its own list only when the mode matches, and a show call that
 * displays its list hides the other two. The presenter pushes data through the View2 calls, while
 * widget listeners built with this fragment pass user input back. A chosen element either goes
 * back to the caller as an activity result or opens a parking result screen.
 */
package com.hikvision.park.main.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.common.widget.MyTrackView;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderDecoration;
import com.hikvision.park.beilun.R;
import com.hikvision.park.bookparking.searchparkingresult.SearchParkingResultActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.bean.SearchElement;

import java.util.List;

public class SearchFragment extends BaseMvpFragment implements SearchContract.View2 {

    RecyclerView searchHistoryList;
    RecyclerView suggestionList;
    RecyclerView cityList;
    ClearEditText searchEt;

    private TextView citySetTv;
    FrameLayout cityListLayout;

    private String locateCity;
    private int enterType;

    // 1: search history, 2: suggestions, 3: city list
    int currentMode = 1;

    @Override
    public BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    public SearchPresenter createSearchPresenter() {
        return new SearchPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Both keys are put by SearchActivity; the (int) cast unboxes the stored Integer, so a
        // missing enter_type throws NullPointerException. An empty or null city falls back to the
        // beijing string resource before it reaches the presenter.
        locateCity = (String) args.get("locate_city");
        enterType = (int) args.get("enter_type");
        if (TextUtils.isEmpty(locateCity)) {
            locateCity = getString(R.string.beijing);
        }
        ((SearchPresenter) mPresenter).setCity(locateCity);
        ((SearchPresenter) mPresenter).setMode(enterType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        searchHistoryList = (RecyclerView) view.findViewById(R.id.search_history_recycler_view);
        suggestionList = (RecyclerView) view.findViewById(R.id.suggestion_recycler_view);
        cityList = (RecyclerView) view.findViewById(R.id.city_recycler_view);
        cityListLayout = (FrameLayout) view.findViewById(R.id.city_list_layout);

        // The track view, locate-city label, city setter, cancel button and search field each get
        // a listener built with this fragment.
        MyTrackView trackView = (MyTrackView) view.findViewById(R.id.track_view);
        trackView.setTrackListener(new SearchTrackListener(this));
        TextView locateCityTv = (TextView) view.findViewById(R.id.locate_city_tv);
        // The label shows the city after the fallback in onCreate, never an empty one.
        locateCityTv.setText(getString(R.string.locate_city_format, locateCity));
        locateCityTv.setOnClickListener(new ResetCityClickListener(this));

        citySetTv = (TextView) view.findViewById(R.id.city_set_tv);
        citySetTv.setOnClickListener(new ShowResultClickListener(this));

        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_tv);
        cancelBtn.setOnClickListener(new BackClickListener(this));
        searchEt = (ClearEditText) view.findViewById(R.id.search_et);
        searchEt.setFocusChangeListener(new SearchFocusChangeListener(this));
        searchEt.addTextChangedListener(new SearchTextWatcher(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the toolbar is set, the city list and history are reloaded on every resume, so
        // they are fresh when the user comes back from the parking result screen.
        setToolBar();
        ((SearchPresenter) mPresenter).loadCityList();
        ((SearchPresenter) mPresenter).loadHistory();
    }

    @Override
    public void showLocateCity(String city) {
        citySetTv.setText(city);
    }

    @Override
    public void showSearchHistory(List<SearchElement> searchElements) {
        // Each call installs a fresh layout manager, divider and adapter for the history list.
        searchHistoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchHistoryList.addItemDecoration(new RecyclerViewDivider(getActivity(),
                0, 2, getResources().getColor(R.color
                .navigation_divider_line_color)));
        com.zhy.adapter.recyclerview.CommonAdapter
                adapter = new SuggestAdapter(this, getActivity(),
                R.layout.search_history_suggestion_list_item_layout, searchElements);
        adapter.setOnItemClickListener(new HistoryItemClickListener(this));

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated without a parent and appended after the history rows by
        // HeaderAndFooterWrapper, so it scrolls with them; its delete button is handled by
        // ClearHistoryClickListener.
        View footerView = inflater.inflate(R.layout
                .search_history_list_footer, null);
        footerView.findViewById(R.id.delete_tv_btn).setOnClickListener(new
                ClearHistoryClickListener(this));
        com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper
                footerAdapter = new com.zhy.adapter.recyclerview.wrapper
                .HeaderAndFooterWrapper<>(adapter);
        footerAdapter.addFootView(footerView);

        searchHistoryList.setAdapter(footerAdapter);

        // History shows only when it has entries and the mode is 1; for example, an empty history
        // in mode 1 leaves the area blank instead of showing the footer alone.
        if (searchElements.size() > 0 && currentMode == 1) {
            suggestionList.setVisibility(View.GONE);
            cityListLayout.setVisibility(View.GONE);
            searchHistoryList.setVisibility(View.VISIBLE);
        } else {
            searchHistoryList.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshSearchHistory() {
        // Needs the adapter from showSearchHistory. Unlike showSearchHistory, this ignores the
        // list size and does not hide the other lists.
        searchHistoryList.getAdapter().notifyDataSetChanged();
        if (currentMode == 1) {
            searchHistoryList.setVisibility(View.VISIBLE);
        }else {
            searchHistoryList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuggestions(List<SearchElement> searchElements) {
        suggestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        suggestionList.addItemDecoration(new RecyclerViewDivider(getActivity(),
                0, 2, getResources().getColor(R.color
                .navigation_divider_line_color)));
        com.zhy.adapter.recyclerview.CommonAdapter<SearchElement>
                adapter = new HistoryAdapter(this, getActivity(),
                R.layout.search_history_suggestion_list_item_layout, searchElements);
        adapter.setOnItemClickListener(new SuggestItemClickListener(this));

        suggestionList.setAdapter(adapter);

        // Same rule as history, for mode 2: a non-empty list in mode 2 replaces the history and
        // city list.
        if (searchElements.size() > 0 && currentMode == 2) {
            searchHistoryList.setVisibility(View.GONE);
            cityListLayout.setVisibility(View.GONE);
            suggestionList.setVisibility(View.VISIBLE);
        } else {
            suggestionList.setVisibility(View.GONE);
        }

    }

    @Override
    public void refreshSuggestions() {
        // Like refreshSearchHistory, this needs the adapter from showSuggestions and shows the
        // list in mode 2 even when it is empty.
        suggestionList.getAdapter().notifyDataSetChanged();
        if (currentMode == 2) {
            suggestionList.setVisibility(View.VISIBLE);
        } else {
            suggestionList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCityList(List<CityGroup> cityGroups) {
        cityList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 3 is passed as the binding variable id that rows and headers bind each CityGroup to.
        CityListAdapter adapter = new CityListAdapter(cityGroups, R.layout
                .search_city_list_item_layout, R.layout
                .search_city_list_header_city_first_letter, 3);
        cityList.setAdapter(adapter);
        // The decoration takes header ids and header views from the same adapter that fills the
        // rows.
        StickyHeaderDecoration decor = new StickyHeaderDecoration(adapter);
        cityList.addItemDecoration(decor);

        // Set after setAdapter but before rows are bound, since RecyclerView binds on a later
        // layout pass; rows bound without it would get no click handlers.
        adapter.setItemClickListener(new CityItemClickListener(this));
        if (cityGroups.size() > 0 && currentMode == 3) {
            searchHistoryList.setVisibility(View.GONE);
            suggestionList.setVisibility(View.GONE);
            cityListLayout.setVisibility(View.VISIBLE);
        } else {
            cityListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * After the presenter selects the city at this position, the city list is hidden and the
     * screen returns to history (mode 1) when the search box is empty, or to suggestions (mode 2)
     * otherwise, with suggestions requested again for the current text.
     */
    void onCitySectionSelected(int position) {
        ((SearchPresenter) mPresenter).selectCity(position);
        cityListLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(searchEt.getText().toString())) {
            searchHistoryList.setVisibility(View.VISIBLE);
            currentMode = 1;
        } else {
            suggestionList.setVisibility(View.VISIBLE);
            currentMode = 2;
            ((SearchPresenter) mPresenter).requestSuggestion(searchEt.getText().toString());
        }
    }

    @Override
    public void returnSearchResult(SearchElement element) {
        // Returns the chosen element to the activity that started SearchActivity, under
        // search_element with RESULT_OK, then closes the screen.
        Intent intent = new Intent();
        intent.putExtra("search_element", element);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void openParkingResult(SearchElement element) {
        // Opens SearchParkingResultActivity with the element and the located city packed in a
        // nested bundle under the bundle extra; this screen stays open below it.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("location_search", element);
        bundle.putString("locate_city", locateCity);
        intent.putExtra("bundle", bundle);
        intent.setClass(getActivity(), SearchParkingResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Loading calls map to a dialog, and the error calls map to short toasts; showApiError
        // shows the given message unchanged.
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showServerOrNetworkError() {
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String message) {
        ToastUtils.showShortToast(getActivity(), message, false);
    }
}
