/*
 * Shows the user's bound plates for managing them or for picking one, a choice made in onCreate
 * from a choose_mode argument. The presenter created here loads plates as soon as the view
 * attaches and calls back showPlates. showPlates nests the plate rows inside an empty-view wrapper
 * inside a footer wrapper. Taps go through this package's listener classes. When the presenter
 * changes default flags in its own list, notifyDataChanged refreshes the same adapter. In choose
 * mode the picked plate goes to the PlateSelectListener that the caller set.
 */
package com.hikvision.park.user.platelist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;

import java.util.List;

/**
 * 绑定车牌列表
 *
 */

public class PlateListFragment extends BaseMvpFragment<PlateListContract.PlateListView, PlateListPresenter>
        implements PlateListContract.PlateListView {

    private RecyclerView recyclerView;

    /**
     * Short color names indexed by plate color code, filled in onCreate before any row can bind.
     */
    String[] plateColors;

    @Override
    public PlateListPresenter createPresenter() {
        return newPresenter();
    }

    public PlateListPresenter newPresenter() {
        return new PlateListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plateColors = getResources().getStringArray(R.array.plate_colors_short);
        Bundle args = getArguments();
        // With no arguments, or no choose_mode key, the fragment stays in manage mode.
        if (args != null) {
            chooseMode = args.getBoolean("choose_mode", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plate_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.plate_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                0, 1,
                getResources().getColor(R.color.navigation_divider_line_color)));
        Button addBtn = (Button) view.findViewById(R.id.add_plate_btn);
        addBtn.setOnClickListener(new AddPlateClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is applied again after coming back from the
        // editor.
        if (chooseMode) {
            setToolBarTitle(getString(R.string.choose_plate));
        } else {
            setToolBarTitle(getString(R.string.plate_manage));
        }
    }

    @Override
    public void showPlates(List<PlateInfo> plates) {
        // The same list is both the adapter data and its plates field, so rows and click lookups
        // share positions.
        PlateListAdapter adapter = new PlateListAdapter(this, getActivity(),
                chooseMode ? R.layout.plate_choose_list_item_layout :
                        R.layout.plate_list_item_layout, plates, plates);
        adapter.setOnItemClickListener(new ItemClickListener(this, plates));
        // 添加空View
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper mHeaderAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper(adapter);
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_view, recyclerView, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_plate_binded);
        mHeaderAdapter.setEmptyView(emptyView);
        // 添加自动扣费标识说明
        com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper mFooterAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(mHeaderAdapter);
        TextView footerTv = new TextView(getActivity());
        footerTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auto_deduction_tag, 0, 0, 0);
        footerTv.setCompoundDrawablePadding(DensityUtils.dp2px(getResources(), 4));
        footerTv.setText(R.string.instruction_for_auto_deduction_tag);
        footerTv.setTextColor(getResources().getColor(R.color.txt_black_color));
        footerTv.setTextSize(14);
        int padding = DensityUtils.dp2px(getResources(), 20);
        int verticalPadding = DensityUtils.dp2px(getResources(), 10);
        footerTv.setPadding(padding, verticalPadding, 0, 0);
        mFooterAdapter.addFootView(footerTv);
        // Each load builds and sets a whole new adapter stack rather than updating the old one.
        recyclerView.setAdapter(mFooterAdapter);
    }

    boolean isDefaultPlate(PlateInfo plate) {
        // A null flag counts as not default; only the value 1 counts as default.
        return plate.getIsDefault() != null && plate.getIsDefault() == 1;
    }

    @Override
    public void notifyDataChanged() {
        // Works on the adapter that showPlates set, so it depends on showPlates having run first.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showSetDefaultSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.default_plate_set_success, false);
    }

    /**
     * Callback for choose mode; it receives the picked plate's number and color code.
     */
    public interface PlateSelectListener {
        void onPlateSelected(String plateNum, Integer plateColor);
    }

    /**
     * Package-visible so the adapter and the item listener can read it; only onCreate sets it.
     */
    boolean chooseMode = false;
    PlateSelectListener listener;

    /**
     * The caller sets this for choose mode; without it, row taps in that mode do nothing.
     */
    public void setListener(PlateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showLoading() {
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
    public void showApiError(String apiErrorInfo) {
        // Shows the server's error text as it was given.
        ToastUtils.showShortToast(getActivity(), apiErrorInfo, false);
    }

}
