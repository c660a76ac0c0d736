/*
 * Click handler that puts a new OfflineMapManagerFragment into R.id.ui_container and stores it on
 * the main fragment. The swap goes on the back stack, so Back returns to the main page.
 */
package com.hikvision.park.setting.offlinemap;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hikvision.park.beilun.R;

/**
 * 打开离线地图管理按钮点击监听器
 */
class OpenOfflineMapManagerClickListener implements View.OnClickListener {

    final OfflineMapMainFragment mainFragment;

    OpenOfflineMapManagerClickListener(OfflineMapMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the host activity's fragment manager, so the main fragment must be attached when
        // the click arrives.
        FragmentManager fm = mainFragment.getActivity().getSupportFragmentManager();
        mainFragment.managerFragment = new OfflineMapManagerFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.ui_container, mainFragment.managerFragment);
        ft.addToBackStack(null);
        ft.commit();
    }
}
