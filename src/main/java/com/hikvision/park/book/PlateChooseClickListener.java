/*
 * Swaps the booking screen for the plate list in choose mode and registers
 * PlateChooseResultListener to receive the selection.
 */
package com.hikvision.park.book;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.user.platelist.PlateListFragment;

/**
 * 车牌选择按钮单击事件监听器
 */
class PlateChooseClickListener implements View.OnClickListener {

    final BookOrderCreateFragment fragment;

    PlateChooseClickListener(BookOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        PlateListFragment plateListFragment = new PlateListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("choose_mode", true);
        plateListFragment.setArguments(bundle);
        plateListFragment.setListener(new PlateChooseResultListener(this));
        // replace together with addToBackStack keeps the booking fragment instance, so its fields
        // survive and its view is rebuilt from them when Back pops the list.
        ft.replace(R.id.ui_container, plateListFragment);
        ft.addToBackStack(null);
        ft.commit();
    }
}
