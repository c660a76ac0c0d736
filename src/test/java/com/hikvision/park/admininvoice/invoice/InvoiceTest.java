/*
 * Runs InvoiceActivity inside the app against the in-process server, with a seed user logged in
 * through AppTests. One test goes from home through the invoice admin screen, submits a company
 * invoice and sees the open amount drop. Another checks the amount input filter and the order of
 * the form checks. A third checks that a user with nothing open is sent away. The helpers type
 * into fields, wait for the maximum-amount hint and look up dialogs in the content fragment's
 * child manager.
 */
package com.hikvision.park.admininvoice.invoice;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.admininvoice.AdminInvoiceActivity;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.InvoiceDialog;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Applying for an electronic invoice up to the amount the server leaves open (paid
 * recharges not yet invoiced: 60 yuan for the first seed user).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class InvoiceTest {

    @Test
    public void companyInvoiceIsRequestedAfterConfirmation() throws Exception {
        AppTests.logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigateToAdminInvoice(null);
        Intent next = AppTests.nextStarted(home, 5000);
        AdminInvoiceActivity admin = Robolectric.buildActivity(AdminInvoiceActivity.class, next).setup().get();
        admin.invoice(null);
        next = AppTests.nextStarted(admin, 5000);
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());
        final InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class, next).setup().get();
        // The hint shows the open maximum, 60.00 for this user before any request.
        awaitHint(activity, "60.00");

        type(activity, R.id.invoice_title_et, "宁波示例科技有限公司");
        type(activity, R.id.invoice_amount_et, "20");
        type(activity, R.id.invoice_receiving_information_et, "finance@example.com");
        // Title, amount and email alone leave submit disabled; for a company title it is clicked
        // only after the tax number has been typed.
        assertFalse(activity.findViewById(R.id.submit_invoice_btn).isEnabled());
        type(activity, R.id.invoice_tax_et, "91330206MA2AB3CD4E");
        activity.findViewById(R.id.submit_invoice_btn).performClick();
        InvoiceDialog dialog = dialog(activity, InvoiceDialog.class);
        // Confirming the InvoiceDialog must end with the activity finishing and the success toast
        // shown.
        dialog.getView().findViewById(R.id.positive_btn).performClick();
        assertTrue(AppTests.finishes(activity, 10000));
        assertEquals(activity.getString(R.string.request_invoice_success), ShadowToast.getTextOfLatestToast());

        // the 20 yuan are no longer open
        awaitHint(Robolectric.buildActivity(InvoiceActivity.class).setup().get(), "40.00");
    }

    @Test
    public void formIsCheckedInOrderAndTheAmountFiltered() throws Exception {
        AppTests.logIn("13800000001", "123456");
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        awaitHint(activity, "60.00");
        // At most two decimals are kept, so the third digit of 12.345 is dropped.
        assertEquals("12.34", type(activity, R.id.invoice_amount_et, "12.345"));
        assertEquals("0.", type(activity, R.id.invoice_amount_et, "."));
        // A leading zero before a digit is removed, so 05 becomes 5.
        assertEquals("5", type(activity, R.id.invoice_amount_et, "05"));

        type(activity, R.id.invoice_title_et, "张三");
        type(activity, R.id.invoice_tax_et, "123");
        // The email is checked first: with both a bad amount and a bad email, only the email error
        // appears; the amount format, zero, the 60.00 cap and the tax number follow in that order.
        assertSubmitToast(activity, "1..2", "zhangsan@", R.string.email_illegal);
        assertSubmitToast(activity, "1..2", "zhangsan@example.com", R.string.amount_format_error);
        assertSubmitToast(activity, "0", "zhangsan@example.com", R.string.invoice_input_amount_cannot_zero);
        // 60.01 is one fen above the 60.00 open amount.
        assertSubmitToast(activity, "60.01", "zhangsan@example.com", R.string.amount_overrun);
        // The three-digit tax number is rejected only once the amount is in range.
        assertSubmitToast(activity, "60", "zhangsan@example.com", R.string.invoice_tax_illegal);
        // personal: a tax id may be left out, but one given must be valid
        RadioGroup titleType = (RadioGroup) activity.findViewById(R.id.invoice_title_type_rg);
        titleType.getChildAt(1).performClick();
        assertSubmitToast(activity, "60", "zhangsan@example.com", R.string.invoice_tax_illegal);
        // Clearing the tax number lets the personal form pass every check and open the
        // confirmation dialog.
        type(activity, R.id.invoice_tax_et, "");
        activity.findViewById(R.id.submit_invoice_btn).performClick();
        assertNotNull(dialog(activity, InvoiceDialog.class));
    }

    @Test
    public void nothingOpenToInvoiceLeavesTheScreen() throws Exception {
        // This seed user has no open amount, so a TipDialog appears instead of the hint.
        AppTests.logIn("13800000002", "654321");
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        dialog(activity, TipDialog.class).dismiss();
        assertTrue(AppTests.finishes(activity, 5000));
    }

    /**
     * Sets the amount and email, clicks submit and compares the latest toast. The reset ensures
     * the toast came from this click, and because nothing waits, the toast must be raised during
     * the click itself.
     */
    private static void assertSubmitToast(InvoiceActivity activity, String amount, String email, int toast) {
        type(activity, R.id.invoice_amount_et, amount);
        type(activity, R.id.invoice_receiving_information_et, email);
        ShadowToast.reset();
        activity.findViewById(R.id.submit_invoice_btn).performClick();
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The dialogs belong to the child fragment manager of the fragment in ui_container, so that is
     * the manager searched, for up to 10 s.
     */
    private static <T extends Fragment> T dialog(InvoiceActivity activity, Class<T> type) throws Exception {
        return AppTests.shown(activity.getSupportFragmentManager().findFragmentById(R.id.ui_container)
                .getChildFragmentManager(), type, 10000);
    }

    /**
     * Polls for up to 10 s until the amount field's hint equals max_invoice_amount formatted with
     * the expected yuan text, for example 60.00.
     */
    private static void awaitHint(final InvoiceActivity activity, final String yuan) throws Exception {
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                CharSequence hint = ((EditText) activity.findViewById(R.id.invoice_amount_et)).getHint();
                return activity.getString(R.string.max_invoice_amount, yuan).equals(String.valueOf(hint));
            }
        }, 10000));
    }

    /**
     * Returns the text read back after setText, so the input filters show their effect; for
     * example, 12.345 comes back as 12.34.
     */
    private static String type(InvoiceActivity activity, int id, String text) {
        EditText input = (EditText) activity.findViewById(id);
        input.setText(text);
        return input.getText().toString();
    }
}
