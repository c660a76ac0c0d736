/*
 * Drives the admin invoice flow under Robolectric, from the admin screen to the record list, then
 * to an issued record's detail, then to the send-again page. Each screen is built from the Intent
 * the previous screen started, so the steps must run in this order. Polling waits hold each step
 * until the server's answer shows in the views. The last check reads the address the server stored
 * for the resent invoice.
 */
package com.hikvision.park.admininvoice.invoicerecordlist;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.admininvoice.AdminInvoiceActivity;
import com.hikvision.park.admininvoice.invoicerecordlist.detail.InvoiceDetailActivity;
import com.hikvision.park.admininvoice.invoicerecordlist.sendinvoiceagain.SendInvoiceAgainFragment;
import com.hikvision.park.beilun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The invoice records, newest first, an issued invoice's detail and sending it again by
 * e-mail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class InvoiceRecordTest {

    @Test
    public void issuedInvoiceIsSentAgainFromItsDetail() throws Exception {
        AppTests.logIn("13800000001", "123456");
        AdminInvoiceActivity admin = Robolectric.buildActivity(AdminInvoiceActivity.class).setup().get();
        // invoiceRecord is called with a null View, as a click handler would be. The Intent it
        // starts is then used to build the list screen.
        admin.invoiceRecord(null);
        Intent next = AppTests.nextStarted(admin, 5000);
        InvoiceRecordListActivity records = Robolectric.buildActivity(InvoiceRecordListActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.invoice_list_recycler_view);
        // two records and the load-more row, which finds no more
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                // Position 2 is the third row, so with two records it is the load-more row. Its
                // text must equal no_more, which shows the list loaded every record and found no
                // further page.
                View last = list.getLayoutManager().findViewByPosition(2);
                return last != null && records.getString(R.string.no_more).equals(
                        ((TextView) last.findViewById(R.id.load_more_tv)).getText().toString());
            }
        }, 10000));
        // Position 1 is the second record. The test expects it to carry the success status, so it
        // is the issued invoice whose detail is opened.
        View issued = list.getLayoutManager().findViewByPosition(1);
        assertEquals(records.getString(R.string.invoice_status_success),
                ((TextView) issued.findViewById(R.id.invoice_record_state_tv)).getText().toString());
        issued.findViewById(R.id.invoice_item_layout).performClick();
        next = AppTests.nextStarted(records, 5000);

        final InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, next).setup().get();
        final View sendAgain = detail.findViewById(R.id.send_invoice_again_btn);
        // The test waits for the send-again button to show before it reads any field of the
        // detail.
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return sendAgain.getVisibility() == View.VISIBLE;
            }
        }, 10000));
        assertEquals("2017-12-29 15:30", ((TextView) detail.findViewById(R.id.invoice_issue_time_tv)).getText().toString());
        sendAgain.performClick();
        // A one-element array lets the anonymous Condition hand out the fragment it found, because
        // the Condition can only capture effectively final locals.
        final Fragment[] page = new Fragment[1];
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                page[0] = detail.getSupportFragmentManager().findFragmentById(R.id.ui_container);
                return page[0] instanceof SendInvoiceAgainFragment && page[0].isResumed();
            }
        }, 5000));

        EditText email = (EditText) page[0].getView().findViewById(R.id.email_address_et);
        View send = page[0].getView().findViewById(R.id.send_invoice_again_btn);
        // The address field starts filled with the address on record for this invoice.
        assertEquals("zhangsan@example.com", email.getText().toString());
        // A blank address keeps the send button disabled. A non-blank but malformed address
        // enables the button, and the click is then rejected with the email_illegal toast.
        email.setText(" ");
        assertFalse(send.isEnabled());
        email.setText("finance@");
        send.performClick();
        assertEquals(detail.getString(R.string.email_illegal), ShadowToast.getTextOfLatestToast());
        email.setText("finance@example.com");
        send.performClick();
        assertTrue(AppTests.toastSays(detail.getString(R.string.send_invoice_again_success)));
        // The server keeps the address each invoice was last resent to. This confirms the request
        // carried the edited address rather than the prefilled one.
        assertEquals("finance@example.com", ServerData.invoiceResentTo(TestApplication.server, "FP201712290001"));
    }
}
