/*
 * Entry page of the offline-map settings, with a checkbox bound to the
 * UPDATE_OFFLINE_MAP_UNDER_WIFI preference and a button that swaps in the manager fragment. The
 * checkbox starts from the stored value (false when absent) and hands changes to
 * UpdateUnderWifiCheckListener. The button's listener creates an OfflineMapManagerFragment and
 * stores it in managerFragment.
 */
package com.hikvision.park.setting.offlinemap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseFragment;

public class OfflineMapMainFragment extends BaseFragment {

    /**
     * Set by OpenOfflineMapManagerClickListener on each click; null until the button is first
     * pressed.
     */
    OfflineMapManagerFragment managerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_map_main, container, false);
        boolean isUpdate =
                (Boolean) SPUtils.get(getActivity(), "UPDATE_OFFLINE_MAP_UNDER_WIFI",
                        false);
        CheckBox updateUnderWifiChk = (CheckBox) view.findViewById(R.id.update_under_wifi_chk);
        updateUnderWifiChk.setChecked(isUpdate);
        updateUnderWifiChk.setOnCheckedChangeListener(new UpdateUnderWifiCheckListener(this));
        ((Button) view.findViewById(R.id.offline_map_manager_btn))
                .setOnClickListener(new OpenOfflineMapManagerClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.offline_map));
        super.onResume();
    }

}
