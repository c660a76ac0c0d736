/*
 * Checks the plate list: which plate is the default, adding, editing and deleting a plate, and the
 * plate rules. Each screen is a fragment in ui_container: the list, the plate form and the color
 * picker. The helpers open, save, delete and awaitRow click through those fragments and their
 * dialogs. They wait on rows by adapter position, then check the user info in GlobalVariables
 * against the expected default plate.
 */
package com.hikvision.park.user.platelist;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plate list with its default plate, add, edit and delete a plate, and the plate rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PlateListActivityTest {

    /**
     * Set at the start of each test; every helper reads its fragments and rows from it.
     */
    private PlateListActivity activity;

    @Test
    public void listAndSetDefault() throws Exception {
        AppTests.logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.certificate_tv).performClick();
        activity = Robolectric.buildActivity(PlateListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The seeded user has 浙B12345 as the default and 浙B6789E, yellow, as the second plate.
        awaitRow(0, "浙B12345", R.string.default_plate);
        awaitRow(1, "浙B6789E", R.string.set_default);
        assertEquals("黄", text(row(1), R.id.plate_color_tv));

        // Setting row 1 as default swaps the check texts of the two rows, shows a success toast
        // and updates the plate in GlobalVariables.
        row(1).findViewById(R.id.default_set_chk_tv).performClick();
        awaitRow(1, "浙B6789E", R.string.default_plate);
        awaitRow(0, "浙B12345", R.string.set_default);
        assertEquals(activity.getString(R.string.default_plate_set_success), ShadowToast.getTextOfLatestToast());
        // the list shows the default by its check text alone; the label is for choosing a plate
        assertEquals(View.GONE, row(0).findViewById(R.id.default_plate_label_tv).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.default_plate_label_tv).getVisibility());
        assertEquals("浙B6789E", plate().getPlateNo());

        // Logging in again still gives 浙B6789E, so the new default came back from the server and
        // was not only kept in the app.
        AppTests.logIn("13800000001", "123456");
        assertEquals("浙B6789E", plate().getPlateNo());
    }

    /** A user without plates adds one (it becomes the default), edits it and deletes it. */
    @Test
    public void addEditDeletePlate() throws Exception {
        AppTests.logIn("13800000002", "654321");
        activity = Robolectric.buildActivity(PlateListActivity.class).setup().get();
        View form = open(activity.findViewById(R.id.add_plate_btn));
        // This user has no plates, so the set-default row is hidden in the form; the first plate
        // becomes the default anyway, as checked after saving.
        assertEquals(View.GONE, form.findViewById(R.id.set_plate_default_rl).getVisibility());
        Spanned tip = (Spanned) ((TextView) form.findViewById(R.id.auto_deduction_tip_tv)).getText();
        // The tip text holds a ClickableSpan, which opens NoteViewActivity with note_type 4.
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(form);
        Intent note = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteViewActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(4, note.getIntExtra("note_type", 0));
        ((EditText) form.findViewById(R.id.input_plate_num_et)).setText("浙b55555");
        View colors = open(form.findViewById(R.id.plate_color_input_layout));
        colors.findViewById(R.id.plate_color_yellow_chk).performClick();
        shadowOf(activity).clickMenuItem(R.id.confirm);
        // Confirming the color closes the picker, so the form is current again and its view is
        // fetched anew.
        form = current().getView();
        assertEquals("黄色", text(form, R.id.input_plate_color_text));
        save(activity.getString(R.string.plate_num_bind_success));
        awaitRow(0, "浙B55555", R.string.default_plate);
        assertEquals("浙B55555", plate().getPlateNo());

        // Opening a row in the list opens the same form in edit mode; saving gives the modify
        // message and not the bind one.
        form = open(row(0));
        ((EditText) form.findViewById(R.id.input_plate_num_et)).setText("浙B55556");
        save(activity.getString(R.string.plate_num_modify_success));
        awaitRow(0, "浙B55556", R.string.default_plate);

        form = open(row(0));
        delete(form);
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return activity.getString(R.string.no_plate_binded).equals(text(row(0), R.id.empty_tip_tv));
            }
        }, 10000));
        assertEquals(activity.getString(R.string.delete_plate_num_success), ShadowToast.getTextOfLatestToast());
        // After the only plate is deleted, the user info has no plate.
        assertNull(plate());
    }

    /** An empty number is refused; a plate saved as default takes over; deleting the default passes it on. */
    @Test
    public void plateRules() throws Exception {
        AppTests.logIn("13800000001", "123456");
        activity = Robolectric.buildActivity(PlateListActivity.class).setup().get();
        awaitRow(0, "浙B12345", R.string.default_plate);
        View form = open(activity.findViewById(R.id.add_plate_btn));
        // Saving with an empty number gives only the fill_full toast and no tip dialog.
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals(activity.getString(R.string.fill_full), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.input_plate_num_et)).setText("浙B11111");
        // Checking default on a new plate makes it row 0 and the default; the old default drops to
        // row 1 with set_default.
        form.findViewById(R.id.default_set_chk).performClick();
        save(activity.getString(R.string.plate_num_bind_success));
        awaitRow(0, "浙B11111", R.string.default_plate);
        awaitRow(1, "浙B12345", R.string.set_default);
        assertEquals("浙B11111", plate().getPlateNo());

        form = open(row(0));
        // The default plate's form hides the set-default row. Deleting it makes 浙B12345 the
        // default again.
        assertEquals(View.GONE, form.findViewById(R.id.set_plate_default_rl).getVisibility());
        delete(form);
        awaitRow(0, "浙B12345", R.string.default_plate);
        assertEquals("浙B12345", plate().getPlateNo());
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ui_container);
    }

    /** Clicks the view and returns the view of the screen it opens. */
    private View open(View view) {
        // The click's fragment change is posted, so the looper is run before the current fragment
        // is read.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return current().getView();
    }

    /** Saves the form and closes the result tip, which leads back to the list. */
    private void save(String title) throws Exception {
        // The form fragment is taken before saving because the TipDialog is its child and is
        // looked up there.
        Fragment form = current();
        shadowOf(activity).clickMenuItem(R.id.save);
        // Waits up to 10000 for the tip, since saving goes through the server.
        View tip = AppTests.shown(form.getChildFragmentManager(), TipDialog.class, 10000).getView();
        assertEquals(title, text(tip, R.id.title_tv));
        // Closing the tip returns to the list; the idle below runs that change.
        tip.findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void delete(View form) {
        form.findViewById(R.id.delete_plate_btn).performClick();
        // Lets the ConfirmDialog be added before it is fetched as the form's first child fragment.
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmDialog) current().getChildFragmentManager().getFragments().get(0)).getView()
                .findViewById(R.id.positive_btn).performClick();
    }

    private void awaitRow(final int position, final String plateNo, final int defaultText) throws Exception {
        // The plate number is the assertion message, so a failed wait names the row it waited for.
        assertTrue(plateNo, AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                View row = row(position);
                return row != null && plateNo.equals(text(row, R.id.plate_num_tv))
                        && activity.getString(defaultText).equals(text(row, R.id.default_set_chk_tv));
            }
        }, 10000));
    }

    private View row(int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.plate_list_recycler_view);
        // The list is null while another screen is in ui_container, and the holder is null while
        // the row is not laid out; either way row returns null and the wait polls again.
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View parent, int id) {
        TextView view = parent == null ? null : (TextView) parent.findViewById(id);
        // Returns null instead of throwing when the parent or view is missing, so polled
        // conditions just fail and retry.
        return view == null ? null : view.getText().toString();
    }

    private PlateInfo plate() {
        // The plate kept in the logged-in user's info, which the tests expect to be the current
        // default, or null when the user has none.
        return GlobalVariables.getInstance(activity).getUserInfo().getPlateInfo();
    }
}
