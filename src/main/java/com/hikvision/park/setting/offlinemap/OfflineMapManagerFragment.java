/*
 * Hosts the two tabs of offline-map management, a download manager page and a city list page, in a
 * ViewPager linked to a fixed TabLayout. The city list gets the download manager as its city
 * callback, so a confirmed download in the list can ask the manager page to refresh that city's
 * entry. Pages and titles go to the adapter in matching order, and the adapter is built on the
 * child fragment manager.
 */
package com.hikvision.park.setting.offlinemap;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.common.base.ViewPagerFragmentAdapter;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.setting.offlinemap.citylist.OfflineMapCityListFragment;
import com.hikvision.park.setting.offlinemap.download.OfflineMapDownloadManagerFragment;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapManagerFragment extends BaseFragment {

    private ViewPagerFragmentAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_map_manager,
                container, false);
        OfflineMapDownloadManagerFragment downloadManagerFragment
                = new OfflineMapDownloadManagerFragment();
        OfflineMapCityListFragment cityListFragment = new OfflineMapCityListFragment();
        // The wiring has to happen here, while both instances exist; DownloadConfirmListener and
        // RedownloadConfirmListener call refreshItem only when this callback is set.
        cityListFragment.setCityCallback(downloadManagerFragment);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(downloadManagerFragment);
        fragmentList.add(cityListFragment);
        // Titles line up with fragmentList by index, so tab 0 is the download manager and tab 1
        // the city list.
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.download_manager));
        titleList.add(getString(R.string.city_list));
        pagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList, titleList);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        return view;
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.offline_map_manager));
        super.onResume();
    }

}
