/*
 * Walks the profile screens end to end under Robolectric: login through AppTests, the profile
 * opened from Home, edits in UserInfoEditActivity, and then what the server kept, checked by
 * logging in again. The edit screen is driven through its public binding, birthday picker and
 * model fields, and dialogs are found through ShadowDialog or the fragment manager. Idling the
 * main looper flushes posted UI work between steps. Calling pause().resume() on the profile
 * controller acts out the return from the edit screen.
 */
package com.hikvision.park.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.config.ApplicationConf;
import com.hikvision.park.databinding.UserCenterBinding;
import com.hikvision.park.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * View and edit the profile, change the avatar, and the profile rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UserActivityTest {

    @Test
    public void viewAndEditProfile() throws Exception {
        // Login comes first because Home and the profile screens read the user from
        // GlobalVariables as they build.
        AppTests.logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.phone_num_tv).performClick();
        // The click only records a start intent; the profile activity is built here from that
        // intent.
        ActivityController<UserActivity> controller =
                Robolectric.buildActivity(UserActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        UserActivity user = controller.get();
        // Lets the profile's posted work run, so the card holds the server's data before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The card binding is attached to the first child of the content frame, where the layout
        // was inflated.
        UserCenterBinding card = DataBindingUtil.getBinding(((ViewGroup) user.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("张三", card.genderText.getText().toString());
        assertEquals("90后", card.ageText.getText().toString());
        assertEquals("浙B12345 蓝", card.plateText.getText().toString());

        shadowOf(user).clickMenuItem(R.id.edit);
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                shadowOf(user).getNextStartedActivity()).setup().get();
        edit.binding.userNameEdit.setText("王小明");
        edit.binding.genderEditLayout.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Index 1 is the wheel's second entry: the assertion below shows it as 女, and after
        // saving, the server reports gender 2.
        AppTests.findWheel(picker.getWindow().getDecorView()).setValue(1);
        picker.findViewById(R.id.confirm_btn).performClick();
        edit.binding.ageEditLayout.performClick();
        Calendar birthday = Calendar.getInstance();
        birthday.set(1985, Calendar.JUNE, 1);
        // A June 1985 birthday falls in the 80后 bracket the card shows after the edit, and it is
        // saved as 19850601.
        edit.birthdayPicker.setDate(birthday);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("女", edit.binding.genderText.getText().toString());
        edit.binding.doneButton.performClick();
        assertTrue(AppTests.toastSays(edit.getString(R.string.change_success)));
        assertTrue(edit.isFinishing());
        // The saved account preference follows the new name, because the name is the login
        // account.
        assertEquals("王小明", SPUtils.get(edit, "ACT", ""));

        // The card reloads on resume, so this shows the saved edits without rebuilding the
        // activity.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王小明", card.genderText.getText().toString());
        assertEquals("80后", card.ageText.getText().toString());

        // The server keeps the change and takes the new name as the login account; a name changes once.
        AppTests.logIn("王小明", "123456");
        UserInfo info = GlobalVariables.getInstance(edit).getUserInfo();
        assertEquals("19850601", info.getBirthday());
        assertEquals(2, info.getGender().intValue());
        // A fresh edit screen for the renamed user keeps the name field disabled.
        edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        assertFalse(edit.binding.userNameEdit.isEnabled());
    }

    /** Camera or gallery, crop, then an upload that logs in again when the token has expired. */
    @Test
    public void changeAvatar() throws Exception {
        // ApplicationConf's paths were fixed when it first loaded in this test JVM: storage is put back there
        ShadowEnvironment.setExternalStorageDirectory(
                new File(ApplicationConf.EXTERNAL_STORAGE_PATH).getParentFile().toPath());
        AppTests.logIn("13800000001", "123456");
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        // The button opens PhotoPathSelectDialog as a fragment; idling commits the transaction so
        // it can be fetched as the first fragment.
        edit.binding.avatarChangeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoPathSelectDialog dialog = (PhotoPathSelectDialog) edit.getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.take_photo_btn).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled camera result must leave the flow where it was, with nothing uploaded.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_CANCELED, null);

        edit.binding.avatarChangeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.gallery_btn).performClick();
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // After an image is picked, the activity starts a crop on that same Uri; the crop's
        // EXTRA_OUTPUT names the file it expects back.
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals(picked, crop.getData());
        byte[] image = "jpeg of the cropped avatar".getBytes("UTF-8");
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // No crop app runs here, so the test writes the cropped bytes to that output file itself
        // before reporting success.
        FileOutputStream out = new FileOutputStream(cropped);
        out.write(image);
        out.close();
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // With the tokens expired, saving has to log in again and retry the upload; finishing
        // within 10 s shows that it did.
        ServerData.expireTokens(TestApplication.server);
        edit.binding.doneButton.performClick();
        assertTrue(AppTests.finishes(edit, 10000));

        // Logging in again fetches fresh user info that holds the new avatar URL.
        AppTests.logIn("13800000001", "123456");
        InputStream in = new URL(GlobalVariables.getInstance(edit).getUserInfo().getAvatarUrl()).openStream();
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Reads the served image until read signals the end, then compares it byte for byte with
        // what was written.
        for (int n; (n = in.read(buffer)) > 0; ) {
            served.write(buffer, 0, n);
        }
        in.close();
        assertTrue(Arrays.equals(image, served.toByteArray()));
    }

    /** Nothing changed closes; a name needs 3 characters, not all digits; a birthday 70 to 18 years back. */
    @Test
    public void profileRules() throws Exception {
        AppTests.logIn("13800000001", "123456");
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        // With no field changed, done only closes the screen, and no toast appears.
        edit.binding.doneButton.performClick();
        assertTrue(edit.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        // Two characters is below the three-character minimum.
        edit.binding.userNameEdit.setText("ab");
        edit.binding.doneButton.performClick();
        assertEquals(edit.getString(R.string.user_name_not_long_enough), ShadowToast.getTextOfLatestToast());
        // Five characters passes the length rule but is all digits.
        edit.binding.userNameEdit.setText("12345");
        edit.binding.doneButton.performClick();
        assertEquals(edit.getString(R.string.user_name_numeric_not_allowed), ShadowToast.getTextOfLatestToast());

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -10);
        // Ten years back is too young: returnData moves the date to the same day 18 years back,
        // which the assertion rebuilds by stepping 8 more years back.
        edit.birthdayPicker.setDate(date);
        edit.birthdayPicker.returnData();
        date.add(Calendar.YEAR, -8);
        assertEquals(format.format(date.getTime()), edit.userInfoModel.birthday.get());
        // Now 80 years back, beyond the 70-year limit: the date becomes 1 January of the year 70
        // years back, so with the year at Y-80 the expected text is Y-70 followed by 0101.
        date.add(Calendar.YEAR, -62);
        edit.birthdayPicker.setDate(date);
        edit.birthdayPicker.returnData();
        assertEquals((date.get(Calendar.YEAR) + 10) + "0101", edit.userInfoModel.birthday.get());
        // Only validation ran in this part, so the screen stays open.
        assertFalse(edit.isFinishing());
    }
}
