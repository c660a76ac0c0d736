/*
 * Turns a data-binding layout into its binding object in two steps: getLayoutId maps the tag on a
 * layout's root view to a layout resource id, and getDataBinder switches on that id and calls the
 * static bind of the matching binding class with the view and component. convertBrIdToString maps
 * a numeric BR id back to its field name by array position. Unknown tags yield 0, unknown layout
 * ids yield null and out-of-range BR ids yield null, so a miss never throws. None of the three
 * lookups keeps any state between calls.
 */
package android.databinding;

import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.databinding.BargainListHeaderBinding;
import com.hikvision.park.databinding.BargainListItemBinding;
import com.hikvision.park.databinding.DownloadedListItemBinding;
import com.hikvision.park.databinding.DownloadingListItemBinding;
import com.hikvision.park.databinding.FragmentBookOrderDetailBinding;
import com.hikvision.park.databinding.FragmentParkingDetailBinding;
import com.hikvision.park.databinding.HeaderCityFirstLetterBinding;
import com.hikvision.park.databinding.ItemCityBinding;
import com.hikvision.park.databinding.MainParkInfoViewPagerItemBinding;
import com.hikvision.park.databinding.ParkRecordDetailBinding;
import com.hikvision.park.databinding.SearchCityFirstLetterBinding;
import com.hikvision.park.databinding.SearchCityListItemBinding;
import com.hikvision.park.databinding.UserCenterBinding;
import com.hikvision.park.databinding.UserInfoEditBinding;

/**
 * What the data-binding compiler would generate for this app: the binding class of each
 * data-binding layout, found by layout id or by the root tag "layout/<name>_0", and the names of
 * the ids in com.hikvision.park.beilun.BR.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Case names do not always match the class: fragment_park_record_detail binds with
     * ParkRecordDetailBinding and search_city_list_header_city_first_letter with
     * SearchCityFirstLetterBinding. A new layout therefore needs a case here naming its own class,
     * plus a tag case in getLayoutId.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.bargain_list_header:
                return BargainListHeaderBinding.bind(view, bindingComponent);
            case R.layout.bargain_list_item_layout:
                return BargainListItemBinding.bind(view, bindingComponent);
            case R.layout.downloaded_list_item_layout:
                return DownloadedListItemBinding.bind(view, bindingComponent);
            case R.layout.downloading_list_item_layout:
                return DownloadingListItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_book_order_detail:
                return FragmentBookOrderDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_parking_detail:
                return FragmentParkingDetailBinding.bind(view, bindingComponent);
            case R.layout.header_city_first_letter:
                return HeaderCityFirstLetterBinding.bind(view, bindingComponent);
            case R.layout.item_city:
                return ItemCityBinding.bind(view, bindingComponent);
            case R.layout.main_park_info_view_pager_item_layout:
                return MainParkInfoViewPagerItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_park_record_detail:
                return ParkRecordDetailBinding.bind(view, bindingComponent);
            case R.layout.search_city_list_header_city_first_letter:
                return SearchCityFirstLetterBinding.bind(view, bindingComponent);
            case R.layout.search_city_list_item_layout:
                return SearchCityListItemBinding.bind(view, bindingComponent);
            case R.layout.activity_user_center:
                return UserCenterBinding.bind(view, bindingComponent);
            case R.layout.activity_user_info_edit:
                return UserInfoEditBinding.bind(view, bindingComponent);
        }
        // Any id without a case, such as a layout that has no data-binding root, gets null instead
        // of an exception.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only a layout with a <merge> root binds several views; none of them has one.
        return null;
    }

    /**
     * The tag is "layout/" plus the layout name plus "_0". For example, "layout/item_city_0"
     * returns R.layout.item_city, which getDataBinder then binds with ItemCityBinding. Each tag
     * here needs a matching id case there, or a known tag would still bind to null.
     */
    int getLayoutId(String tag) {
        // Switching on a null String throws NullPointerException, so a root view without a tag is
        // turned into 0 first.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/bargain_list_header_0":
                return R.layout.bargain_list_header;
            case "layout/bargain_list_item_layout_0":
                return R.layout.bargain_list_item_layout;
            case "layout/downloaded_list_item_layout_0":
                return R.layout.downloaded_list_item_layout;
            case "layout/downloading_list_item_layout_0":
                return R.layout.downloading_list_item_layout;
            case "layout/fragment_book_order_detail_0":
                return R.layout.fragment_book_order_detail;
            case "layout/fragment_parking_detail_0":
                return R.layout.fragment_parking_detail;
            case "layout/header_city_first_letter_0":
                return R.layout.header_city_first_letter;
            case "layout/item_city_0":
                return R.layout.item_city;
            case "layout/main_park_info_view_pager_item_layout_0":
                return R.layout.main_park_info_view_pager_item_layout;
            case "layout/fragment_park_record_detail_0":
                return R.layout.fragment_park_record_detail;
            case "layout/search_city_list_header_city_first_letter_0":
                return R.layout.search_city_list_header_city_first_letter;
            case "layout/search_city_list_item_layout_0":
                return R.layout.search_city_list_item_layout;
            case "layout/activity_user_center_0":
                return R.layout.activity_user_center;
            case "layout/activity_user_info_edit_0":
                return R.layout.activity_user_info_edit;
        }
        // 0 is never a valid resource id, so callers can read it as no data-binding layout.
        return 0;
    }

    /**
     * The id is used directly as an index into sKeys: id 0 gives "_all", id 3 gives "cityGroup",
     * and -1 or 18 (one past the 18 entries) give null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Being a nested class, its array is built only when convertBrIdToString first reaches sKeys,
     * through the language's lazy class initialisation.
     */
    private static class InnerBrLookup {
        /**
         * Position is the id, and the names run in alphabetical order after "_all". Inserting a
         * name shifts every later id by one, so the order has to match the BR numbering exactly.
         */
        static String[] sKeys = new String[] {
                "_all",
                "bargainItem",
                "bookDetail",
                "cityGroup",
                "cityName",
                "downloadSizeUnitStr",
                "downloadedMapInfo",
                "downloadingMapInfo",
                "firstLetter",
                "hasUpdate",
                "mapSizeUnitStr",
                "offlineMapInfo",
                "parkInfo",
                "parkingDetail",
                "progress",
                "status",
                "user",
                "viewModel"};
    }
}
