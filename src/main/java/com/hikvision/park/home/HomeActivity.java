/*
 * Home screen: it shows a rotating banner built from the advertising list passed in its launch
 * intent, wires each shortcut to a small listener class that calls back into one of its navigate
 * methods, and renders what HomePresenter reports through the HomeView methods. Most shortcuts go
 * through checkLoginOrRedirect, which opens the login screen instead when no user is logged in.
 * The presenter checks the registered berth when the view attaches, setting the main button's
 * label, and again on a tap of that button, choosing where to go next. Back presses close an open
 * drawer first, and otherwise need two presses within 1500 ms to exit.
 */
package com.hikvision.park.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.AdvertisingInfo;
import com.cloud.api.bean.PlateInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.admininvoice.AdminInvoiceActivity;
import com.hikvision.park.bag.universal.UniversalBagOrderCreateActivity;
import com.hikvision.park.beilun.R;
import com.hikvision.park.bookparking.BookParkingListActivity;
import com.hikvision.park.common.base.BaseMvpActivity;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.feedback.FeedbackActivity;
import com.hikvision.park.guide.GuideActivity;
import com.hikvision.park.loginregister.LoginRegisterActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.parkingregist.ParkingRegistActivity;
import com.hikvision.park.recharge.RechargeActivity;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.user.UserActivity;
import com.hikvision.park.user.bag.UserBagListActivity;
import com.hikvision.park.user.book.UserBookOrderListActivity;
import com.hikvision.park.user.collection.UserCollectionListActivity;
import com.hikvision.park.user.coupon.UserCouponListActivity;
import com.hikvision.park.user.message.UserMessageListActivity;
import com.hikvision.park.user.park.UserParkRecordListActivity;
import com.hikvision.park.user.platelist.PlateListActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * 首页
 *
 */
public class HomeActivity extends BaseMvpActivity implements HomeContract.HomeView {

    private static final Logger logger = Logger.getLogger(HomeActivity.class);

    /**
     * handleIWantPark and CustomerServiceClickListener cast mPresenter to HomePresenter, so this
     * must keep returning a HomePresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return newHomePresenter();
    }

    public HomePresenter newHomePresenter() {
        return new HomePresenter(this);
    }

    /**
     * Counts back presses in the current exit window; package-private so ResetBackPressTask can
     * zero it, which happens on the Timer's own thread rather than the UI thread.
     */
    int backPressCount;

    //返回计数重置定时器
    private Timer backPressTimer = new Timer();

    /**
     * Set in initBanner; onStart and onStop use it, so initViews must have run before the activity
     * starts.
     */
    private Banner banner;

    private DrawerLayout drawerLayout;
    /**
     * Its label reflects login state at startup and is replaced by showParkingStatus once the
     * silent berth check returns.
     */
    private Button iWantParkButton;

    /**
     * banner数据
     */
    private List<AdvertisingInfo> advertisingList;

    @Override
    protected void onStart() {
        super.onStart();
        //开始自动轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止自动轮播
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer discards any pending ResetBackPressTask and ends its thread, so no
        // reset runs against the destroyed activity.
        backPressTimer.cancel();
    }

    @Override
    protected void initVariables() {
        incrementAppOpenTimes();

        // May be null when the launcher passes no list; getBannerImages then falls back to a
        // single empty entry. The unchecked cast takes the extra to be a List of AdvertisingInfo.
        advertisingList = (List<AdvertisingInfo>) getIntent().getSerializableExtra("advertising_list");
    }

    /**
     * Stored as an int in SPUtils; a missing key reads as 0, so the first open stores 1 and shows
     * the guide.
     */
    private void incrementAppOpenTimes() {
        int times = (int) SPUtils.get(this, "APP_OPEN_TIMES", 0);
        SPUtils.put(this, "APP_OPEN_TIMES", times + 1);
        if (times == 0) {
            startActivity(new Intent(this, GuideActivity.class));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before initDrawer and initBanner, which look their views up by
        // id.
        setContentView(R.layout.activity_home);

        initDrawer();

        initBanner();

        //瞬捷预约按钮
        TextView bookTV = (TextView) findViewById(R.id.book_tv_btn);
        bookTV.setOnClickListener(new BookParkingClickListener(this));

        //快速充值按钮
        TextView rechargeTV = (TextView) findViewById(R.id.fast_charging_tv_btn);
        rechargeTV.setOnClickListener(new FastChargingClickListener(this));

        //客服电话按钮
        TextView customServiceTV = (TextView) findViewById(R.id.customer_service_tv_btn);
        customServiceTV.setOnClickListener(new CustomerServiceClickListener(this));

        //停车指南
        TextView parkGuideTV = (TextView) findViewById(R.id.park_guide_tv_btn);
        parkGuideTV.setOnClickListener(new ParkGuideClickListener(this));

        //车辆证件管理按钮
        TextView platelistTV = (TextView) findViewById(R.id.certificate_tv);
        platelistTV.setOnClickListener(new PlateListClickListener(this));

        //消息按钮
        RelativeLayout messageRL = (RelativeLayout) findViewById(R.id.message_rl);
        messageRL.setOnClickListener(new MessageClickListener(this));

        //附近服务按钮
        RelativeLayout nearbyServiceRl = (RelativeLayout) findViewById(R.id.nearby_service_rl);
        nearbyServiceRl.setOnClickListener(new NearbyServiceClickListener(this));

        //反馈与投诉按钮
        RelativeLayout feedbackRl = (RelativeLayout) findViewById(R.id.feedback_rl);
        feedbackRl.setOnClickListener(new FeedbackClickListener(this));

        iWantParkButton = (Button) findViewById(R.id.i_want_park_img_btn);
        // Logged-in users get an empty label here until showParkingStatus fills it from the berth
        // check; others see the vehicle registration text.
        if (mGlobalApplication.isLoggedIn()) {
            iWantParkButton.setText("");
        } else {
            iWantParkButton.setText(getString(R.string.vehcile_regist));
        }
        iWantParkButton.setOnClickListener(new IWantParkClickListener(this));
    }

    private void initDrawer() {
        final SimpleDraweeView avatarView = (SimpleDraweeView) findViewById(R.id.rcv_article_photo);
        final TextView nameView = (TextView) findViewById(R.id.phone_num_tv);
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
        // Locked closed, so swiping cannot open it; showDrawer opens it by code, which this lock
        // mode still allows.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);
        // DrawerAvatarListener reloads avatar and name each time the drawer opens, so changes to
        // the user info show on the next opening.
        drawerLayout.addDrawerListener(new DrawerAvatarListener(this, avatarView, nameView));
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        banner = (Banner) findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        List<String> bannerImages = getBannerImages();
        banner.setImages(bannerImages);
        // Page dots and their listener are built only with two or more images; with one image, the
        // empty placeholder included, the dot container is left untouched.
        if (bannerImages.size() > 1) {
            // The same array is filled by initPageDots and then read by PageIndicatorListener, one
            // ImageView per image index.
            final ImageView[] pageDots = new ImageView[bannerImages.size()];
            initPageDots(pageDots);
            banner.setOnPageChangeListener(new PageIndicatorListener(this, bannerImages, pageDots));
        }
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 获取Banner图片
     */
    private List<String> getBannerImages() {
        List<String> bannerImages = new ArrayList<>();
        //获取图片
        if (advertisingList != null && advertisingList.size() > 0) {

            // Each ad contributes its picUrl in order, so banner page i matches advertisingList
            // index i.
            for (int i = 0, size = advertisingList.size(); i < size; i++) {
                //服务器返回数据广告图
                String picUrl = advertisingList.get(i).getPicUrl();
                bannerImages.add(picUrl);
            }
        } else {
            // With a null or empty list this single empty entry still gives the banner one page.
            bannerImages.add("");
        }
        return bannerImages;
    }

    /**
     * 初始化page指示器
     */
    private void initPageDots(final ImageView[] pageDots) {
        final LinearLayout dots = (LinearLayout) findViewById(R.id.page_dots_ll_view_Group);
        //清空所有dots
        dots.removeAllViews();
        for (int i = 0; i < pageDots.length; i++) {
            final ImageView imageView = new ImageView(this);
            final LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置点点点view的大小和边距
            int dotSize = DensityUtils.dp2px(getResources(), 6.0F);
            pointParams.width = dotSize;
            pointParams.height = dotSize;
            pointParams.setMargins(6, 0, 6, 0);
            imageView.setLayoutParams(pointParams);

            //设置点点点的背景
            if (i == 0) {
                // Dot 0 starts selected to match the banner's first page; PageIndicatorListener
                // moves the selection afterwards.
                imageView.setImageResource(R.drawable.shape_page_circle_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.shape_page_circle_indicator_normal);
            }
            pageDots[i] = imageView;
            //将点点点加入到View中
            dots.addView(imageView);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // An open drawer consumes the press without counting it toward exit.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                    return true;
                }
                // Example: the first press makes the count 1, shows the hint and schedules a reset
                // in 1500 ms; a second press before then makes it 2 and finishes. If the reset
                // runs first, the next press starts over at 1. Each hint schedules its own reset
                // task.
                backPressCount++;
                if (backPressCount >= 2) {
                    finish();
                } else {
                    Toast.makeText(this, R.string.press_again, Toast.LENGTH_SHORT).show();
                    backPressTimer.schedule(new ResetBackPressTask(this), 1500);
                }
                // Returning true stops the default back handling, so only the finish() above
                // closes the screen.
                return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is one of the Strings from getBannerImages, which is why the cast in loadImage
            // holds; imageView is the view returned by createImageView.
            loadImage(context, path, imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            Uri uri = Uri.parse((String) path);
            imageView.setImageURI(uri);
        }

        @Override
        public ImageView createImageView(Context context) {
            //使用自定义Ads广告控件
            ImageView simpleDraweeView = (SimpleDraweeView)
                    getLayoutInflater().inflate(R.layout.ads_pic_simple_drawee_view, null);
            return simpleDraweeView;
        }
    }

    /**
     * 检测是否已登录，未登录则跳转登录页面
     *
     * @return 是否已登录
     */
    private boolean checkLoginOrRedirect() {
        // Returns false after starting the login screen, so callers skip their own navigation.
        if (!mGlobalApplication.isLoggedIn()) {
            startActivity(new Intent(this, LoginRegisterActivity.class));
            return false;
        }
        return true;
    }

    public void showDrawer(View view) {
        // A logged-out user goes to login instead, so the drawer is opened here only for a
        // logged-in user.
        if (mGlobalApplication.isLoggedIn()) {
            drawerLayout.openDrawer(Gravity.START);
        } else {
            startActivity(new Intent(this, LoginRegisterActivity.class));
        }
    }

    /**
     * These public methods take a View, the signature Android requires for click handlers named in
     * layout XML, and open their target screen without a login check.
     */
    public void navigateToSetting(View view) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    public void navigateToUserBill(View view) {
        startActivity(new Intent(this, UserParkRecordListActivity.class));
    }

    public void navigateToUserBookOrder(View view) {
        startActivity(new Intent(this, UserBookOrderListActivity.class));
    }

    public void navigateToUserBag(View view) {
        startActivity(new Intent(this, UserBagListActivity.class));
    }

    public void navigateToUserCoupon(View view) {
        startActivity(new Intent(this, UserCouponListActivity.class));
    }

    public void navigateToUserMessage(View view) {
        startActivity(new Intent(this, UserMessageListActivity.class));
    }

    public void navigateToCollection(View view) {
        startActivity(new Intent(this, UserCollectionListActivity.class));
    }

    public void navigateToCreateBagOrder(View view) {
        PlateInfo plateInfo = GlobalVariables.getInstance(this).getUserInfo().getPlateInfo();
        // Needs a bound plate: a null PlateInfo or an empty plate number shows the bind-plate
        // toast instead of opening the order screen.
        if (plateInfo == null || TextUtils.isEmpty(plateInfo.getPlateNo())) {
            //未绑定车牌
            ToastUtils.showShortToast(this, R.string.bind_plate_first, false);
        } else {
            startActivity(new Intent(this, UniversalBagOrderCreateActivity.class));
        }
    }

    public void navigateToUser(View view) {
        startActivity(new Intent(this, UserActivity.class));
    }

    public void navigateToAdminInvoice(View view) {
        startActivity(new Intent(this, AdminInvoiceActivity.class));
    }

    /**
     * Like the other final navigate methods, reached through a listener class in this package and
     * gated by checkLoginOrRedirect.
     */
    final void navigateToBookParking() {
        //瞬捷预约按钮
        if (checkLoginOrRedirect()) {
            Intent intent = new Intent(HomeActivity.this, BookParkingListActivity.class);
            startActivity(intent);
        }
    }

    final void navigateToRecharge() {
        //快速充值按钮
        if (checkLoginOrRedirect()) {
            Intent intent = new Intent(HomeActivity.this, RechargeActivity.class);
            startActivity(intent);
        }
    }

    final void navigateToMain() {
        //停车指南
        Intent intent = new Intent();
        intent.setClass(HomeActivity.this, MainActivity.class);
        // setFlags replaces all existing flags with NEW_TASK; this path has no login check, so
        // guests can reach it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    final void navigateToPlateList() {
        //车辆证件管理按钮
        if (checkLoginOrRedirect()) {
            Intent intent = new Intent(HomeActivity.this, PlateListActivity.class);
            startActivity(intent);
        }
    }

    final void handleIWantPark() {
        if (checkLoginOrRedirect()) {
            // Only a logged-in user with a bound plate reaches the presenter;
            // queryRegisteredBerth(true) shows the loading dialog and lets RegisteredBerthCallback
            // choose the next screen.
            PlateInfo plateInfo = GlobalVariables.getInstance(HomeActivity.this).getUserInfo().getPlateInfo();
            if (plateInfo == null || TextUtils.isEmpty(plateInfo.getPlateNo())) {
                //未绑定车牌
                ToastUtils.showShortToast(HomeActivity.this, R.string.bind_plate_first, false);
            } else {
                ((HomePresenter) mPresenter).queryRegisteredBerth(true);
            }
        }
    }

    public void openMessageList() {
        //消息按钮
        if (checkLoginOrRedirect()) {
            Intent intent = new Intent(HomeActivity.this, UserMessageListActivity.class);
            startActivity(intent);
        }
    }

    final void showNearbyServiceUnsupported() {
        //附近服务按钮
        ToastUtils.showShortToast(HomeActivity.this,
                R.string.not_support_nearby_service, false);
    }

    final void navigateToFeedback() {
        //反馈与吐槽按钮
        if (checkLoginOrRedirect()) {
            Intent intent = new Intent(HomeActivity.this,
                    FeedbackActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showParkingStatus(Integer status) {
        // Status 1 shows the parking-now label and every other value shows vehicle registration; a
        // null status throws on unboxing.
        if (status.intValue() == 1) {
            iWantParkButton.setText(R.string.parking_now);
        } else {
            iWantParkButton.setText(R.string.vehcile_regist);
        }
    }

    @Override
    public void navigateToParkingRegist() {
        Intent intent = new Intent(HomeActivity.this, ParkingRegistActivity.class);
        startActivity(intent);
    }

    @Override
    public void showPresetAmount(Integer presetAmount) {

        // The amount is divided by 100 as a float: 250 gives 2.5 and 500 gives 5.0, while 0 is
        // special-cased to 0 rather than 0.0.
        String presetAmountStr = getString(R.string.preset_amount,
                presetAmount == 0 ? "0" : String.valueOf((float) presetAmount / 100));
        ToastUtils.showShortToast(this, presetAmountStr, false);
    }

    @Override
    public void navigateToParkRecordDetail(String uniqueId, Integer parkId) {
        Intent intent = new Intent(this, ParkRecordDetailActivity.class);
        // The ids travel inside a nested Bundle under park_record_detail_bundle, so the detail
        // screen must read that bundle before the keys; a null parkId throws on unboxing in
        // putInt.
        Bundle bundle = new Bundle();
        bundle.putString("unique_id", uniqueId);
        bundle.putInt("park_id", parkId);
        intent.putExtra("park_record_detail_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showCustomerServiceCall(final String phone) {
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        // Buttons read cancel and call; CallConfirmListener dials the same phone only on a
        // positive choice.
        confirmDialog.setButtonText(getString(R.string.cancel), getString(R.string.call));
        confirmDialog.setContent(phone);
        confirmDialog.setChooseResultCallBack(new CallConfirmListener(this, phone));
        // No tag is given, so this dialog cannot be found later by tag.
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showCustomerServicePhoneNotConfigured() {
        ToastUtils.showShortToast(this,
                R.string.customer_service_phone_not_config, false);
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
        ToastUtils.showShortToast(this, R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(this, R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String errorMsg) {
        // Shows the server's message text as it arrives.
        ToastUtils.showShortToast(this, errorMsg, false);
    }

}
