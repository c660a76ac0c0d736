/*
 * Lists parking lots near a searched location. onCreate reads the SearchElement and a city from
 * the arguments, onCreateView wires up the search box and the navigation button, and each onResume
 * asks SearchParkingPresenter to load nearby parking. The presenter's callback then calls
 * showParkingList, which puts a fresh adapter, click listener and empty-state wrapper on the
 * RecyclerView, while the IBaseView methods turn loading and error events into a dialog or toasts.
 */
package com.hikvision.park.bookparking.searchparkingresult;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.bean.SearchElement;

import java.util.List;

import org.apache.log4j.Logger;

public class SearchParkingResultFragment extends BaseMvpFragment implements
        SearchParkingResultContract.SearchResultView {
    private static final Logger logger = Logger.getLogger(
            SearchParkingResultFragment.class);
    private SearchElement searchElement;
    private String locateCity;
    private RecyclerView recyclerView;

    /**
     * onResume casts mPresenter back to SearchParkingPresenter, so createPresenter and
     * newPresenter must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public SearchParkingPresenter newPresenter() {
        return new SearchParkingPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        searchElement = (SearchElement) bundle.getSerializable(
                "location_search");
        // A missing search element shows an error toast and finishes the activity, but the method
        // keeps running, so the city is still resolved.
        if (searchElement == null) {
            logger.error("SearchElement is null");
            ToastUtils.showShortToast(getActivity(), R.string.location_search_error,
                    false);
            getActivity().finish();
        }

        // The city comes from the first non-empty of these: the locate_city argument, the city
        // saved in GlobalVariables, or the beijing string resource. For example, an empty argument
        // and an empty saved city give getString(R.string.beijing).
        locateCity = (String) bundle.get("locate_city");
        if (TextUtils.isEmpty(locateCity)) {
            String tmp = GlobalVariables.getInstance(getActivity()).getLocateCity();
            if (TextUtils.isEmpty(tmp)) {
                locateCity = getString(R.string.beijing);
            } else {
                locateCity = tmp;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_location_search, container,
                false);
        TextView locationSearchTv = (TextView) rootView.findViewById(R.id.search_input_hint_tv);
        // This is guarded because the view is still created after a null search element has asked
        // the activity to finish.
        if (searchElement != null) {
            locationSearchTv.setText(searchElement.getDestName());
        }
        ImageButton navigationBtn = (ImageButton) rootView.findViewById(R.id.navigation_btn);
        FrameLayout locationSearchOutter = (FrameLayout) rootView
                .findViewById(R.id.search_input_hint_fl);
        navigationBtn.setOnClickListener(new BookParkingNavigationListener(this));
        locationSearchOutter.setOnClickListener(new CloseClickListener(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.parking_list_recycler_view);
        // The divider is added once per view creation; showParkingList only swaps the adapter and
        // layout manager, so repeated loads do not stack dividers.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                0, 2, getResources().getColor(
                R.color.navigation_divider_line_color)));

        return rootView;
    }

    @Override
    public void onResume() {
        // Loading runs on every resume, so returning from another activity, such as the one opened
        // by the navigation button, reloads the list.
        super.onResume();
        ((SearchParkingPresenter) mPresenter).loadNearbyParking(searchElement);
    }

    @Override
    public void showParkingList(List<ParkingInfo> parkingList) {
        // 设置布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every load builds a new layout manager and adapter instead of updating the old ones, so
        // the list always reflects the latest result.
        ParkingListAdapter parkingListAdapter = new ParkingListAdapter(this, getActivity(),
                R.layout.book_parking_list_item_layout, parkingList);
        parkingListAdapter.setOnItemClickListener(new ParkingItemClickListener(this, parkingList));

        // EmptyWrapper shows the inflated empty_view, with its no_nearby_parks text, in place of
        // rows when the list has no items.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAndFooterWrapper = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(parkingListAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,
                recyclerView, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_nearby_parks);
        headerAndFooterWrapper.setEmptyView(emptyView);
        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * These are the IBaseView error callbacks; each shows a short toast, and the last one shows
     * the message text passed in.
     */
    @Override
    public void showServerOrNetworkError() {
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String messageStr) {
        ToastUtils.showShortToast(getActivity(), messageStr, false);
    }
}
