package com.hikvision.park.setting.offlinemap;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.hikvision.common.base.RecyclerViewHolder;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.databinding.DownloadingListItemBinding;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.setting.offlinemap.citylist.OfflineMapCityListAdapter;
import com.hikvision.park.setting.offlinemap.citylist.OfflineMapCityListFragment;
import com.hikvision.park.setting.offlinemap.download.OfflineMapDownloadManagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline maps: the city list, downloads and the download manager, on the map SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class OfflineMapTest {

    /**
     * Set by openManager and kept so a test can drive lifecycle steps on the same activity.
     */
    private ActivityController<SettingActivity> controller;
    private SettingActivity setting;

    /**
     * Searches the child fragments of the ui_container fragment, which holds both the city list
     * and the download manager; returns null when none matches.
     */
    private Fragment page(Class<?> type) {
        Fragment manager = setting.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        for (Fragment page : manager.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page;
            }
        }
        return null;
    }

    /**
     * Each click swaps the fragment, so the looper is idled after each one before the next button
     * can be found.
     */
    private void openManager() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        setting = controller.get();
        setting.findViewById(R.id.offline_map_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.offline_map_manager_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the first child fragment to be the dialog, so it must be the only one. Idling before
     * lets the dialog attach; idling after lets the positive action run.
     */
    private static void confirm(Fragment page) {
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) page.getChildFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * City rows are plain TextViews, so the row view itself carries the name.
     */
    private static String rowText(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row)).getText().toString();
    }

    @Test
    public void cityIsDownloadedShownInTheManagerAndDeleted() throws Exception {
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.offline_map_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) setting.findViewById(R.id.update_under_wifi_chk)).performClick();
        assertEquals(Boolean.TRUE, SPUtils.get(setting, "UPDATE_OFFLINE_MAP_UNDER_WIFI", false));
        setting.findViewById(R.id.offline_map_manager_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment cityPage = page(OfflineMapCityListFragment.class);
        RecyclerView cities = cityList(cityPage);
        assertEquals("北京市", rowText(cities, 0));
        // Tapping a city not yet downloaded asks for confirmation; once confirmed, the download
        // shows up on the download manager page.
        cities.getChildAt(0).performClick();
        confirm(cityPage);
        Fragment downloadPage = page(OfflineMapDownloadManagerFragment.class);
        // At 350 ms the download is part way, so progress lies strictly between 0 and 100; two
        // more seconds finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        RecyclerView downloading = (RecyclerView) downloadPage.getView().findViewById(R.id.downloading_recycler_view);
        DownloadingListItemBinding row = DataBindingUtil.getBinding(downloading.getChildAt(0));
        int progress = row.progressBar.getProgress();
        assertTrue(progress > 0 && progress < 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        RecyclerView downloaded = (RecyclerView) downloadPage.getView().findViewById(R.id.downloaded_recycler_view);
        // The finished city joins one that was already downloaded, so the list holds two.
        assertEquals(2, downloaded.getAdapter().getItemCount());
        // A long press on a downloaded row asks to delete it; after confirming, one row is left
        // and the SDK has no record for 131.
        downloaded.getChildAt(1).performLongClick();
        confirm(downloadPage);
        assertEquals(1, downloaded.getAdapter().getItemCount());
        assertNull(new MKOfflineMap().getUpdateInfo(131));
    }

    @Test
    public void cityTapIsAnsweredByItsDownloadState() throws Exception {
        openManager();
        Fragment cityPage = page(OfflineMapCityListFragment.class);
        RecyclerView cities = cityList(cityPage);
        // Row 2 is already on the device, so the tap only toasts.
        cities.getChildAt(2).performClick();
        assertEquals(setting.getString(R.string.city_offline_map_has_downloaded), ShadowToast.getTextOfLatestToast());

        cities.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) cityPage.getChildFragmentManager().getFragments().get(0);
        TextView content = (TextView) dialog.getView().findViewById(R.id.content_tv);
        // The confirm text names the city and its download size.
        assertTrue(content.getText().toString().startsWith("下载上海市离线地图需要83.6"));
        confirm(cityPage);
        cities.getChildAt(1).performClick();
        // While that download runs, a tap toasts that it is downloading; once finished, the tap
        // toasts that it is downloaded.
        assertEquals(setting.getString(R.string.city_offline_map_downloading), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        cities.getChildAt(1).performClick();
        assertEquals(setting.getString(R.string.city_offline_map_has_downloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsPauseResumeAndUpdate() throws Exception {
        openManager();
        Fragment cityPage = page(OfflineMapCityListFragment.class);
        cityList(cityPage).getChildAt(0).performClick();
        confirm(cityPage);
        Fragment downloadPage = page(OfflineMapDownloadManagerFragment.class);
        RecyclerView downloading = (RecyclerView) downloadPage.getView().findViewById(R.id.downloading_recycler_view);
        RecyclerView downloaded = (RecyclerView) downloadPage.getView().findViewById(R.id.downloaded_recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // At 250 ms the download is still running, so tapping its row pauses it to SUSPENDED; a
        // second tap resumes it to ratio 100.
        downloading.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MKOLUpdateElement.SUSPENDED, new MKOfflineMap().getUpdateInfo(131).status);
        downloading.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(100, new MKOfflineMap().getUpdateInfo(131).ratio);

        // Hangzhou's map on the device is older than the server's
        assertTrue(new MKOfflineMap().getUpdateInfo(179).update);
        // Tapping the outdated downloaded row and confirming fetches the new map, clearing its
        // update flag.
        downloaded.getChildAt(0).performClick();
        confirm(downloadPage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(new MKOfflineMap().getUpdateInfo(179).update);
        assertEquals(2, downloaded.getAdapter().getItemCount());
        assertEquals(0, downloading.getAdapter().getItemCount());
    }

    @Test
    public void downloadFinishedAfterTheScreenResumedStaysDownloaded() throws Exception {
        openManager();
        Fragment cityPage = page(OfflineMapCityListFragment.class);
        cityList(cityPage).getChildAt(0).performClick();
        confirm(cityPage);
        // The activity is paused and resumed while the download runs; a finish after resume must
        // still move the city into the downloaded list.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View downloadPage = page(OfflineMapDownloadManagerFragment.class).getView();
        RecyclerView downloaded = (RecyclerView) downloadPage.findViewById(R.id.downloaded_recycler_view);
        RecyclerView downloading = (RecyclerView) downloadPage.findViewById(R.id.downloading_recycler_view);
        assertEquals(2, downloaded.getAdapter().getItemCount());
        assertEquals(0, downloading.getAdapter().getItemCount());
    }

    @Test
    public void hotCitiesComeFirstThenPinyinGroupsReachedByTheLetterBar() throws Exception {
        openManager();
        Fragment cityPage = page(OfflineMapCityListFragment.class);
        RecyclerView cities = cityList(cityPage);
        OfflineMapCityListAdapter adapter = (OfflineMapCityListAdapter) cities.getAdapter();
        StringBuilder names = new StringBuilder();
        // Rows 0 to 5 are hot cities and the rest are pinyin-sorted, so Beijing and Guangzhou
        // appear twice.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.append(cell(adapter, cities, i, false)).append(' ');
        }
        assertEquals("北京市 上海市 杭州市 宁波市 广州市 深圳市 北京市 广州市 杭州市 宁波市 南京市 "
                + "上海市 深圳市 苏州市 天津市 温州市 香港特别行政区 舟山市 ", names.toString());
        // Row 5 is the last hot city under the hot header; row 6 starts the "B" group.
        assertEquals("热门城市", cell(adapter, cities, 5, true));
        assertEquals("B", cell(adapter, cities, 6, true));
        // Rows 9 and 10 are both N cities and share a header; row 11 starts the S group.
        assertEquals(adapter.getHeaderId(9), adapter.getHeaderId(10));
        assertTrue(adapter.getHeaderId(10) != adapter.getHeaderId(11));

        LinearLayoutManager layout = (LinearLayoutManager) cities.getLayoutManager();
        // Row 17, the last city, starts off screen.
        assertTrue(layout.findLastVisibleItemPosition() < 17);
        View letters = cityPage.getView().findViewById(R.id.track_view);
        // Touching the bottom pixel of the letter bar picks its last letter and scrolls until row
        // 17 is the last visible row.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() - 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17, layout.findLastVisibleItemPosition());
    }

    @Test
    public void locatedCityShowsAndDownloadsWithOneTap() throws Exception {
        openManager();
        Fragment cityPage = page(OfflineMapCityListFragment.class);
        final TextView current = (TextView) cityPage.getView().findViewById(R.id.curr_city_tv);
        // The located city fills in asynchronously, so its label is polled for up to five seconds.
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return current.getText().toString().equals("当前城市：宁波市");
            }
        }, 5000));
        cityList(cityPage);
        current.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) cityPage.getChildFragmentManager().getFragments().get(0);
        assertTrue(((TextView) dialog.getView().findViewById(R.id.content_tv)).getText().toString()
                .startsWith("下载宁波市离线地图"));

        // without any fix the retry fails too
        shadowOf((LocationManager) setting.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // A fresh activity runs location again, now with no GPS fix to read.
        openManager();
        final TextView failed = (TextView) page(OfflineMapCityListFragment.class).getView()
                .findViewById(R.id.curr_city_tv);
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return failed.getText().toString().equals("定位失败");
            }
        }, 5000));
    }

    private static RecyclerView cityList(Fragment cityPage) throws Exception {
        return AppTests.awaitRows((RecyclerView) cityPage.getView().findViewById(R.id.recycler_view), 0);
    }

    /** A row or header as the list shows it at the position. */
    private static String cell(OfflineMapCityListAdapter adapter, RecyclerView list, int position, boolean header) {
        // Header and row holders are created and bound directly, so the text matches what the list
        // would show at that position without scrolling to it.
        RecyclerViewHolder holder;
        if (header) {
            holder = adapter.onCreateHeaderViewHolder(list);
            adapter.onBindHeaderViewHolder(holder, position);
        } else {
            holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, position);
        }
        return ((TextView) holder.itemView).getText().toString();
    }
}
