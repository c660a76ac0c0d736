/*
 * Drives the bill complaint screen, opened either from a bill detail's toolbar menu or directly
 * with a bundle. The screen asks for a leave time later than entry and not after now, plus a
 * reason, and enables submit only once both are set. The first test follows the path from a server
 * parking record to the stored complaint and the read-only view on reopening. The second calls the
 * time listener directly to check its bounds. Detail screens opened through ParkRecordDetailTest
 * are torn down after each test through its shared list.
 */
package com.hikvision.park.park.complain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.park.ParkRecordDetailTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Complaining about a bill with the real leave time and a reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BillComplainTest {

    @After
    public void closeDetail() {
        // OPENED is static, so a fresh instance closes the detail screens this class opened
        // through ParkRecordDetailTest.open.
        new ParkRecordDetailTest().closeOpened();
    }

    @Test
    public void complainAboutABillFromItsDetail() throws Exception {
        AppTests.logIn("13800000001", "123456");
        String uniqueId = ServerData.park(TestApplication.server, 1, "浙B12345", 1, "020101", 90);
        final ParkRecordDetailActivity detail = ParkRecordDetailTest.open(uniqueId, 2);
        final Toolbar toolbar = (Toolbar) ParkRecordDetailTest.fragment(detail).getView().findViewById(R.id.toolbar);
        // The complain item is in the toolbar menu only once the detail has loaded, so the test
        // waits before triggering it.
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return toolbar.getMenu().findItem(R.id.bill_complain) != null;
            }
        }, 10000));
        toolbar.getMenu().performIdentifierAction(R.id.bill_complain, 0);
        // The menu action starts the complaint screen; its intent, carrying bill_complain_bundle,
        // builds the screen now and reopens it later.
        Intent next = AppTests.nextStarted(detail, 5000);
        BillComplainActivity complain = Robolectric.buildActivity(BillComplainActivity.class, next).setup().get();
        BillComplainFragment fragment = fragment(complain);
        // The title asking for a leave time means the bill loaded and no complaint exists yet;
        // submit is still disabled.
        assertTrue(AppTests.await(new ParkRecordDetailTest.Shows((TextView) complain.findViewById(R.id.title_tv), "选择离场时间"), 10000));
        assertFalse(fragment.submitBtn.isEnabled());

        // The car left half an hour after it came; the reason typed after the time enables submit.
        complain.findViewById(R.id.park_leave_edit_rl).performClick();
        // The leave time is the bundle's entry time, parsed with seconds, plus 30 minutes, e.g.
        // 10:00:00 gives 10:30:00.
        Calendar leave = Calendar.getInstance();
        leave.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
                next.getBundleExtra("bill_complain_bundle").getString("start_time")));
        leave.add(Calendar.MINUTE, 30);
        // The picker's date is set directly, then the latest shown dialog is confirmed so the
        // listener receives it.
        fragment.timePicker.setDate(leave);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The field shows minutes only, so the seconds of the entry time are dropped.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(leave.getTime()),
                fragment.leaveTimeValueTv.getText().toString());
        assertFalse(fragment.submitBtn.isEnabled());
        ((EditText) complain.findViewById(R.id.content_et)).setText("  早已离场  ");
        // A reason typed after the time enables submit; the stored complaint shows the surrounding
        // spaces trimmed.
        assertTrue(fragment.submitBtn.isEnabled());
        fragment.submitBtn.performClick();
        // Submitting must finish the screen within 10 seconds and show the submitted toast.
        assertTrue(AppTests.finishes(complain, 10000));
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("早已离场", ServerData.complaint(TestApplication.server, uniqueId));

        // Opened again, the complaint shows and can't be changed.
        complain = Robolectric.buildActivity(BillComplainActivity.class, next).setup().get();
        // Reopened with the same intent, the screen must show the complaint in progress and hide
        // submit.
        fragment = fragment(complain);
        assertTrue(AppTests.await(new ParkRecordDetailTest.Shows((TextView) complain.findViewById(R.id.title_tv), "投诉处理中"), 10000));
        assertFalse(fragment.submitBtn.isShown());
    }

    @Test
    public void theLeaveTimeMustBeAfterEntryAndNotAfterNow() throws Exception {
        AppTests.logIn("13800000001", "123456");
        String uniqueId = ServerData.park(TestApplication.server, 1, "浙B12345", 1, "020101", 90);
        // Entry is 90 minutes ago, formatted as the detail passes it.
        String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 90 * 60000L));
        BillComplainActivity complain = open(uniqueId, startTime);
        BillComplainFragment fragment = fragment(complain);
        assertTrue(AppTests.await(new ParkRecordDetailTest.Shows((TextView) complain.findViewById(R.id.title_tv), "选择离场时间"), 10000));
        ((EditText) complain.findViewById(R.id.content_et)).setText("早已离场");
        // A reason alone, with no leave time, must not enable submit.
        assertFalse(fragment.submitBtn.isEnabled());

        Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
        // The listener is built directly with the fragment, the entry time and now, so any date
        // can be fed to it without the picker; onTimeSelect's second argument is passed as null.
        TimeSelectListener check = new TimeSelectListener(fragment, start, Calendar.getInstance());
        // A leave time equal to entry is rejected; it must be strictly later.
        check.onTimeSelect(start, null);
        assertEquals("离场时间须晚于入场时间", ShadowToast.getTextOfLatestToast());
        // One minute past now is rejected as lying in the future; neither rejection fills the
        // field.
        check.onTimeSelect(new Date(System.currentTimeMillis() + 60000L), null);
        assertEquals("离场时间不能晚于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", fragment.leaveTimeValueTv.getText().toString());
        assertFalse(fragment.submitBtn.isEnabled());

        // One minute after entry lies within both bounds, so with the reason already typed, submit
        // is enabled.
        check.onTimeSelect(new Date(start.getTime() + 60000L), null);
        assertTrue(fragment.submitBtn.isEnabled());
    }

    /**
     * Builds the complaint screen as the detail does, with the park id, unique id and start time
     * in bill_complain_bundle.
     */
    private static BillComplainActivity open(String uniqueId, String startTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillComplainActivity.class);
        Bundle args = new Bundle();
        args.putInt("park_id", 2);
        args.putString("unique_id", uniqueId);
        args.putString("start_time", startTime);
        intent.putExtra("bill_complain_bundle", args);
        return Robolectric.buildActivity(BillComplainActivity.class, intent).setup().get();
    }

    private static BillComplainFragment fragment(BillComplainActivity complain) {
        BillComplainFragment fragment = (BillComplainFragment) complain.getSupportFragmentManager()
                .findFragmentById(R.id.ui_container);
        // Fails here, rather than later on a null, if ui_container holds no complaint fragment.
        assertNotNull(fragment);
        return fragment;
    }
}
