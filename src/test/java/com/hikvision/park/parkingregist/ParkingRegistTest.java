/*
 * Registers a car at a berth from Home for a logged-in user whose balance and plates come from the
 * server data. The confirm helper types a berth, taps register and accepts the first dialog. When
 * the berth already holds another car or the plate is parked elsewhere, confirmVerification
 * accepts a second confirmation and closes the manual-review tip, then waits for the screen to
 * finish. Once a car is registered, the same Home button opens its parking record instead of the
 * registration screen.
 */
package com.hikvision.park.parkingregist;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.home.HomeActivity;
import com.hikvision.park.park.ParkRecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.msp.ServerData;

import static com.hikvision.park.AppTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "I want to park" on Home registers the car at a berth; a registered car opens its record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ParkingRegistTest {

    @Test
    public void iWantParkRegistersTheCarAtABerthThenOpensItsRecord() throws Exception {
        AppTests.logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no car parked, the Home button starts the registration screen.
        home.findViewById(R.id.i_want_park_img_btn).performClick();
        Intent next = AppTests.nextStarted(home, 10000);
        assertEquals(ParkingRegistActivity.class.getName(), next.getComponent().getClassName());

        ParkingRegistActivity regist = Robolectric.buildActivity(ParkingRegistActivity.class, next).setup().get();
        // The first plate and its colour label are filled in for the logged-in user.
        assertEquals("浙B12345 蓝", ((TextView) regist.findViewById(R.id.opertion_plate_number)).getText().toString());
        EditText berth = (EditText) regist.findViewById(R.id.input_berth_number_et);
        Button register = (Button) regist.findViewById(R.id.enter_car);
        // An incomplete berth number keeps register disabled; the confirm helper then types the
        // full one.
        berth.setText("02010");
        assertFalse(register.isEnabled());
        confirm(regist, "020101");
        // A registration that succeeds finishes the screen and shows the success toast.
        assertTrue(AppTests.finishes(regist, 10000));
        assertEquals("停车登记成功", ShadowToast.getTextOfLatestToast());

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.i_want_park_img_btn).performClick();
        next = AppTests.nextStarted(home, 10000);
        // With the car now registered, the same button opens the record detail, whose unique_id is
        // the server's record at berth 020101.
        assertEquals(ParkRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ServerData.parkedAt(TestApplication.server, "020101"),
                next.getBundleExtra("park_record_detail_bundle").getString("unique_id"));
    }

    @Test
    public void aBalanceBelowThePresetAmountShowsIt() throws Exception {
        // 500 cents is 5.00, below the 10.0 preset amount the toast names.
        ServerData.setBalance(TestApplication.server, "13800000001", 500);
        AppTests.logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.i_want_park_img_btn).performClick();
        // No screen starts within 2 seconds; Home only shows the required amount.
        assertNull(AppTests.nextStarted(home, 2000));
        assertEquals("预存金额：10.0元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plateConflictAndPlateReuseAreConfirmedForManualVerification() throws Exception {
        AppTests.logIn("13800000001", "123456");
        // Another car stands at 020102: the user confirms it is his berth.
        ParkingRegistActivity regist = Robolectric.buildActivity(ParkingRegistActivity.class).setup().get();
        // The screen is opened directly, without Home; the berth already holds another car, so a
        // second confirmation follows.
        confirm(regist, "020102");
        confirmVerification(regist, "020102");
        // The server keeps the claim as the berth, the plate and the number that goes with the
        // plate, here 1 for the default plate.
        assertEquals("020102 浙B12345 1", ServerData.lastBerthClaim(TestApplication.server));

        // The second plate, chosen from the plate list, is parked at 020103 already.
        regist = Robolectric.buildActivity(ParkingRegistActivity.class).setup().get();
        // Selects the second plate as the plate list would, by name and number 2; the claim below
        // carries that 2.
        fragment(regist).onPlateSelected("浙B6789E", 2);
        confirm(regist, "020104");
        confirmVerification(regist, "020104");
        assertEquals("020104 浙B6789E 2", ServerData.lastBerthClaim(TestApplication.server));
    }

    private static ParkingRegistFragment fragment(ParkingRegistActivity regist) {
        return (ParkingRegistFragment) regist.getSupportFragmentManager().findFragmentById(R.id.ui_container);
    }

    /** Types the berth, taps register and confirms "register at berth n?". */
    private static void confirm(ParkingRegistActivity regist, String berthNo) throws Exception {
        ((EditText) regist.findViewById(R.id.input_berth_number_et)).setText(berthNo);
        regist.findViewById(R.id.enter_car).performClick();
        // The dialog is held by the fragment's child fragment manager; the wait allows up to 5
        // seconds.
        ConfirmDialog dialog = AppTests.shown(fragment(regist).getChildFragmentManager(), ConfirmDialog.class, 5000);
        assertEquals("确定在泊位" + berthNo + "登记停车？", text(dialog.getView(), R.id.content_tv));
        dialog.getView().findViewById(R.id.positive_btn).performClick();
        // Idles so the work the confirmation posts runs before the caller checks the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the berth after a conflict or reuse and closes the manual verification tip. */
    private static void confirmVerification(ParkingRegistActivity regist, String berthNo) throws Exception {
        // Both the confirmation and the tip are shown in this child fragment manager.
        FragmentManager fm = fragment(regist).getChildFragmentManager();
        ConfirmDialog dialog = AppTests.shown(fm, ConfirmDialog.class, 10000);
        assertEquals("请确认泊位号：" + berthNo, text(dialog.getView(), R.id.content_tv));
        dialog.getView().findViewById(R.id.positive_btn).performClick();
        // After the berth is confirmed, a tip says the claim went to manual review; closing it
        // must finish the screen.
        TipDialog tip = AppTests.shown(fm, TipDialog.class, 10000);
        assertEquals("已提交人工审核，请耐心等待", text(tip.getView(), R.id.content_tv));
        tip.getView().findViewById(R.id.close_btn).performClick();
        assertTrue(AppTests.finishes(regist, 5000));
    }
}
