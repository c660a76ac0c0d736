/*
 * Checks the lot detail screen against the lot data on the local server. open builds
 * ParkingDetailActivity for a park id and stores it in the activity field for the helpers and
 * assertions that follow. It then waits until the presenter holds the lot and returns the
 * fragment's binding with pending bindings flushed. The tests cover what the detail shows, opening
 * the location, toggling the favourite, sharing, the signed share link and the gates on booking,
 * bags and coupons. Of the helpers, shareDialog finds the share dialog, texts gathers every shown
 * text and get fetches a page over HTTP.
 */
package com.hikvision.park.detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ShareDialog;
import com.hikvision.park.databinding.FragmentParkingDetailBinding;
import com.hikvision.park.loginregister.LoginRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.wechat.Wechat;
import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lot detail as the map card and the lists open it (ParkingDetailActivity with "park_id").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ParkingDetailTest {

    /**
     * Each open call sets this field and the helpers read it, so open must run before shareDialog
     * or any check on activity.
     */
    private ParkingDetailActivity activity;

    /** Opens the detail of the lot and waits until it shows. */
    private FragmentParkingDetailBinding open(int parkId) throws Exception {
        Intent intent = new Intent().putExtra("park_id", parkId);
        activity = Robolectric.buildActivity(ParkingDetailActivity.class, intent).setup().get();
        final ParkingDetailFragment fragment = (ParkingDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.ui_container);
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                // A non-null parkingInfo means the server's answer has reached the presenter.
                return ((ParkingDetailPresenter) fragment.mPresenter).parkingInfo != null;
            }
        }, 10000));
        FragmentParkingDetailBinding binding = DataBindingUtil.getBinding(fragment.getView());
        // Flushes pending binding updates so the views show the lot now rather than on a later
        // frame.
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void detailShowsTheLotAndItsTitleOpensTheLocation() throws Exception {
        FragmentParkingDetailBinding b = open(1);
        // the binding's view names differ from what they show: name, address, total and free spaces
        assertEquals("新碶中心停车场", b.tvIndent.getText().toString());
        assertEquals("宁波市北仑区新碶街道中心路1号", b.tvTitle.getText().toString());
        assertEquals("120", b.tvLeftSpaceCount.getText().toString());
        assertEquals("35", b.tvRuleLabel.getText().toString());
        // The fee rule is looked for anywhere in the view tree instead of in one named view.
        assertTrue(texts(b.getRoot()).contains("首小时5元, 之后每小时3元, 最高30元"));
        // coupon, bag and book flags of lot 1 are all on
        assertEquals(View.VISIBLE, b.ivNavigateIcon.getVisibility());
        assertEquals(View.VISIBLE, b.ivBookIcon.getVisibility());
        assertEquals(View.VISIBLE, b.ivTollIcon.getVisibility());
        // The two pictures give two pages and two page dots.
        assertEquals(2, b.vpParkingPic.getAdapter().getCount());
        assertEquals(2, b.llPageDots.getChildCount());

        b.tvTitle.performClick();
        Intent location = AppTests.nextStarted(activity, 1000);
        assertEquals(DisplayLocationActivity.class.getName(), location.getComponent().getClassName());
        // The coordinates are compared within 1e-6.
        assertEquals(29.9052, location.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(121.856, location.getDoubleExtra("longitude", 0), 1e-6);
        // Building the location screen from this Intent checks that it starts without failing.
        Robolectric.buildActivity(DisplayLocationActivity.class, location).setup();
    }

    @Test
    public void collectIconTogglesTheFavourite() throws Exception {
        AppTests.logIn("13800000001", "123456");
        FragmentParkingDetailBinding b = open(1);
        b.ivCollectIcon.performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.collect_success)));
        // The server's favourite list now holds lot 1. The second tap removes it, and the
        // assertion below checks that.
        assertTrue(ServerData.collectedParkIds(TestApplication.server, 1).contains(1));

        b.ivCollectIcon.performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.collect_canceled)));
        assertFalse(ServerData.collectedParkIds(TestApplication.server, 1).contains(1));
    }

    @Test
    public void shareSendsTheLotsLinkAndToastsTheResult() throws Exception {
        open(1);
        shadowOf(activity).clickMenuItem(R.id.share);
        ShareDialog dialog = shareDialog();
        dialog.getView().findViewById(R.id.wechat_tv).performClick();
        assertTrue(AppTests.toastSays(activity.getString(R.string.share_success)));

        // the share app answers again after the dialog closed: nothing more is shown
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        // The listener is private, so reflection is used to replay a cancel from the share app
        // after the dialog has closed.
        java.lang.reflect.Field listener = ShareDialog.class.getDeclaredField("mPlatActionListener");
        listener.setAccessible(true);
        ((PlatActionListener) listener.get(dialog)).onCancel(new Wechat(), 9);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest toast is still share_success, so the late cancel showed nothing.
        assertEquals(activity.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    /** The shared link carries parkId, sr and ts signed: the server serves the lot for it and for nothing else. */
    @Test
    public void shareUrlIsSigned() throws Exception {
        open(1);
        shadowOf(activity).clickMenuItem(R.id.share);
        // mShareParams and its url field are private, so reflection reads the link the dialog
        // would share.
        java.lang.reflect.Field params = ShareDialog.class.getDeclaredField("mShareParams");
        params.setAccessible(true);
        Object shareParams = params.get(shareDialog());
        java.lang.reflect.Field url = shareParams.getClass().getDeclaredField("url");
        url.setAccessible(true);
        String link = (String) url.get(shareParams);

        assertTrue(link.startsWith("http://127.0.0.1:" + TestApplication.server.getPort() + "/msp/v1/mobile/shareParkingLot?parkId=1&"));
        assertTrue(get(link).contains("新碶中心停车场"));
        // Changing only the parkId leaves the sr and ts that were issued for lot 1. The server
        // refuses that link with a non-200 status, so get returns null.
        assertEquals(null, get(link.replace("parkId=1&", "parkId=2&")));
    }

    @Test
    public void bookBagAndCouponAreGated() throws Exception {
        // offline lot
        FragmentParkingDetailBinding b = open(3);
        // Lot 3 is offline, so a tap on the coupon area is refused with parking_lot_offline.
        b.flCouponLayout.performClick();
        assertEquals(activity.getString(R.string.parking_lot_offline), ShadowToast.getTextOfLatestToast());

        // not operating
        ServerData.setOperating(TestApplication.server, 1, 0);
        b = open(1);
        b.flBookLayout.performClick();
        assertEquals(activity.getString(R.string.parking_lot_not_operating), ShadowToast.getTextOfLatestToast());

        // not logged in
        ServerData.setOperating(TestApplication.server, 1, 1);
        // No one has logged in yet in this test, so the bag area sends the user to
        // LoginRegisterActivity.
        b = open(1);
        b.flBagLayout.performClick();
        assertEquals(LoginRegisterActivity.class.getName(),
                AppTests.nextStarted(activity, 1000).getComponent().getClassName());

        // logged in without a plate
        AppTests.logIn("13800000002", "654321");
        // This user has no bound plate, so booking asks for one to be bound first.
        b = open(1);
        b.flBookLayout.performClick();
        assertEquals(activity.getString(R.string.bind_plate_first), ShadowToast.getTextOfLatestToast());
    }

    private ShareDialog shareDialog() throws Exception {
        // The share dialog is looked up in the child fragment manager of the fragment in
        // ui_container, and its view must already exist.
        ShareDialog dialog = AppTests.shown(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container)
                .getChildFragmentManager(), ShareDialog.class, 1000);
        assertNotNull(dialog.getView());
        return dialog;
    }

    /** The texts the view's TextViews show. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // ViewGroups are walked recursively, so nested TextViews are included in tree order and
        // other views add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The page's body, or null when the server refuses it. */
    private static String get(String link) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        // A non-200 status returns null without reading the body, and the signed-link check relies
        // on that null.
        if (connection.getResponseCode() != 200) {
            return null;
        }
        InputStream in = connection.getInputStream();
        try {
            // The \A delimiter makes next return the whole body at once, and the finally block
            // closes the stream even if reading fails.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
