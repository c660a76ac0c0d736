/*
 * View side of the parking detail screen: it creates a ParkingDetailPresenter, hands it the park
 * id from the arguments, wires each tappable area to a listener that calls the presenter, and
 * renders what the presenter pushes back through the ParkingDetailView callbacks. Rendering means
 * rebinding the data-binding model, building image pages with dot indicators, showing toasts, and
 * starting other screens with the ids and values they read. A Baidu location provider runs
 * alongside the fragment's lifecycle so a current position is available when navigation is
 * requested.
 */
package com.hikvision.park.detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.bag.universal.UniversalBagOrderCreateActivity;
import com.hikvision.park.beilun.R;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.PackageDialog;
import com.hikvision.park.common.dialog.ShareDialog;
import com.hikvision.park.common.helper.NaviHelper;
import com.hikvision.park.common.third.baidumap.BDLocationProvider;
import com.hikvision.park.coupon.ParkingLotCouponListActivity;
import com.hikvision.park.databinding.FragmentParkingDetailBinding;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 停车场详情。
 */
public class ParkingDetailFragment extends BaseMvpFragment
        implements ParkingDetailContract.ParkingDetailView {

    private static final Logger logger = Logger.getLogger(ParkingDetailFragment.class);

    /**
     * data binding
     */
    private FragmentParkingDetailBinding binding;
    /**
     * Supplies the user's current position for navigation; started in onCreate and onResume,
     * stopped in onPause.
     */
    private BDLocationProvider locationProvider;

    /**
     * Builds the presenter with the hosting activity as its context; createPresenter delegates
     * here.
     */
    public ParkingDetailPresenter createDetailPresenter() {
        return new ParkingDetailPresenter(getActivity());
    }

    @Override
    public BasePresenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        // getInt returns 0 when park_id is absent; the presenter's loadDetail rejects a null park
        // id, so this must run before it loads.
        Integer parkId = bundle.getInt("park_id");
        ((ParkingDetailPresenter) mPresenter).setParkId(parkId);

        // The provider is started here and again in every onResume, and stopped in onPause.
        locationProvider = new BDLocationProvider();
        locationProvider.init(getActivity());
        locationProvider.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_parking_detail, container, false);
        // Failing fast keeps every later binding access non-null; each listener below only
        // forwards the tap to the presenter.
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }

        binding.ivCollectIcon.setOnClickListener(new CollectClickListener(this));
        binding.tvTitle.setOnClickListener(new LocationClickListener(this));
        binding.ibNavigation.setOnClickListener(new NaviClickListener(this));
        binding.flCouponLayout.setOnClickListener(new CouponClickListener(this));
        binding.flBagLayout.setOnClickListener(new BagClickListener(this));
        binding.flBookLayout.setOnClickListener(new BookClickListener(this));

        // An empty model lets the layout bind before the presenter's detail load delivers a filled
        // one through showParkingDetail.
        binding.setDetailModel(new DetailViewModel());
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu before inflating so the share item is the only entry this fragment adds.
        menu.clear();
        inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Only the share item is handled; anything else returns false and is left to other
        // handlers.
        switch (item.getItemId()) {
            case R.id.share:
                ((ParkingDetailPresenter) mPresenter).share();
                result = true;
                break;
        }
        return result;
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.parking_detail));
        locationProvider.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause means location updates run only while the fragment is in the
        // foreground.
        locationProvider.stop();
    }

    /**
     * Rebuilds the picture pager from the model on each call: one image view per URL, or a single
     * placeholder view with no URL when the list is null or empty. Example: three URLs give three
     * pages and three dots with the first selected; no URLs give one blank page, no dots and no
     * page listener.
     */
    @Override
    public void showParkingDetail(DetailViewModel model) {

        ArrayList<SimpleDraweeView> simpleDraweeViewList = new ArrayList<>();
        // pageSize stays 0 for the placeholder case, which later skips the indicator setup.
        int pageSize = 0;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        List<String> imageUrls = model.getImageUrls();
        if (imageUrls == null || imageUrls.size() <= 0) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) inflater
                    .inflate(R.layout.parking_pic_simple_drawee_view, null);
            simpleDraweeViewList.add(simpleDraweeView);
        } else {
            pageSize = model.getImageUrls().size();
            for (int i = 0; i < pageSize; i++) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) inflater
                        .inflate(R.layout.parking_pic_simple_drawee_view, null);
                Uri uri = Uri.parse(model.getImageUrls().get(i));
                simpleDraweeView.setImageURI(uri);
                simpleDraweeViewList.add(simpleDraweeView);
            }
        }

        ViewPagerPicAdapter viewPagerPicAdapter = new ViewPagerPicAdapter(simpleDraweeViewList);
        binding.vpParkingPic.setAdapter(viewPagerPicAdapter);
        // Clearing first stops listeners from earlier calls stacking up and updating dots that
        // have been removed.
        binding.vpParkingPic.clearOnPageChangeListeners();

        if (pageSize > 0) {
            // The dots array is filled by addIndicators and shared with the listener, so its
            // length matches the adapter's page count.
            ImageView[] dotsImageViews = new ImageView[pageSize];
            addIndicators(dotsImageViews);
            binding.vpParkingPic
                    .addOnPageChangeListener(
                            new PicPageChangeListener(this, viewPagerPicAdapter, dotsImageViews));
        }

        // Rebinding the model pushes all its fields into the layout in one step.
        binding.setDetailModel(model);
    }

    /**
     * Replaces the dot row with one dot per array slot, storing each view in the array so
     * PicPageChangeListener can recolour them; dot 0 starts selected to match the pager's first
     * page.
     */
    private void addIndicators(ImageView[] dotsImageViews) {
        binding.llPageDots.removeAllViews();
        for (int i = 0; i < dotsImageViews.length; i++) {
            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams lp
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width and height are converted from 6dp, while setMargins below takes raw pixels, so
            // the 6 there is pixels.
            lp.width = DensityUtils.dp2px(getResources(), 6);
            lp.height = DensityUtils.dp2px(getResources(), 6);
            lp.setMargins(6, 0, 6, 0);
            iv.setLayoutParams(lp);
            if (i == 0) {
                iv.setImageResource(R.drawable.shape_page_circle_indicator_selected);
            } else {
                iv.setImageResource(R.drawable.shape_page_circle_indicator_normal);
            }
            dotsImageViews[i] = iv;
            binding.llPageDots.addView(iv);
        }
    }

    @Override
    public void showCollectSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.collect_success, true);
    }

    @Override
    public void showCollectCanceled() {
        ToastUtils.showShortToast(getActivity(), R.string.collect_canceled, true);
    }

    /**
     * Opens the share dialog as a child fragment, passing the park id and name in its arguments
     * along with share_type 1.
     */
    @Override
    public void showShareDialog(Integer parkId, String parkName) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", 1);
        bundle.putInt("park_id", parkId);
        bundle.putString("park_name", parkName);
        shareDialog.setArguments(bundle);
        shareDialog.show(getChildFragmentManager(), null);
    }

    /**
     * Starts DisplayLocationActivity with the coordinates as double extras under the keys that
     * activity reads.
     */
    @Override
    public void showDisplayLocation(Double latitude, Double longitude) {
        Intent intent = new Intent(getActivity(),DisplayLocationActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        startActivity(intent);
    }

    /**
     * Starts navigation from the current position to the lot; the lot's coordinates arrive as
     * strings and must parse as decimals or Double.valueOf throws NumberFormatException.
     */
    @Override
    public void navigateToNavi(String parkName, String latitude, String longitude) {
        // If the provider has no position yet the request is dropped with only a log line, so the
        // user sees no message.
        locationProvider.update();
        LatLng location = locationProvider.getLocationLatLng();
        if (location == null) {
            logger.error("Location provider latlng is null");
            return;
        }

        LatLng offlineLocation = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        NaviHelper.startNavi(getActivity(),
                getString(R.string.self_location), location.latitude, location.longitude,
                parkName, offlineLocation.latitude, offlineLocation.longitude);

    }

    @Override
    public void showBagNotSupported() {
        ToastUtils.showShortToast(getActivity(), R.string.parking_lot_not_support_bag, false);
    }

    @Override
    public void navigateToCoupons(Integer parkId) {
        Intent intent = new Intent(getActivity(), ParkingLotCouponListActivity.class);
        intent.putExtra("park_id", parkId);
        startActivity(intent);
    }

    @Override
    public void showNoCoupon() {
        ToastUtils.showShortToast(getActivity(), R.string.parking_lot_no_coupon, false);
    }

    /**
     * Shows the package picker for booking; the result listener keeps the same list so the picked
     * index maps back to the chosen package.
     */
    @Override
    public void showPackageDialog(ParkingInfo parkingInfo, List<BasePackage> packages) {
        PackageDialog packageDialog = new PackageDialog(getActivity(), parkingInfo.getParkId(),
                2,
                getString(R.string.book_parking_space), packages,
                getChildFragmentManager(), null);
        packageDialog.setPickResultListener(new PackageResultListener(this, parkingInfo, packages));
        packageDialog.show();

    }

    /**
     * Called from PackageResultListener; the lot details and the package's duration and price
     * travel in a nested bundle under book_order_create_bundle rather than as top-level extras.
     */
    void navigateToBookOrder(ParkingInfo parkingInfo, BasePackage basePackage) {
        Intent intent = new Intent(getActivity(), BookOrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parking_id", parkingInfo.getParkId());
        bundle.putString("parking_name", parkingInfo.getParkingName());
        bundle.putString("parking_addr", parkingInfo.getParkingAddr());
        bundle.putInt("duration", basePackage.getDuration());
        bundle.putInt("price", basePackage.getPrice());
        intent.putExtra("book_order_create_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showBookNotSupported() {
        ToastUtils.showShortToast(getActivity(), R.string.parking_lot_not_support_book, false);
    }

    @Override
    public void showBindPlateFirst() {
        ToastUtils.showShortToast(getActivity(), R.string.bind_plate_first, false);
    }

    @Override
    public void showParkingOffline() {
        ToastUtils.showShortToast(getActivity(), R.string.parking_lot_offline, false);
    }

    @Override
    public void showNotOperating() {
        ToastUtils.showShortToast(getActivity(), R.string.parking_lot_not_operating, false);
    }

    @Override
    public void navigateToBagOrder() {
        startActivity(new Intent(getActivity(), UniversalBagOrderCreateActivity.class));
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
    public void showApiError(String msg) {
        // Shows the message text from the API as it is.
        ToastUtils.showShortToast(getActivity(), msg, false);
    }
}
