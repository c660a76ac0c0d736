/*
 * Edits the user's name, birthday, gender and avatar. loadData copies the global user info into a
 * bound model, and the pickers, text watcher and listeners write changes back into it. The avatar
 * flow runs from the source dialog to the gallery (request code 1) or the camera (code 2), then to
 * the system crop activity (code 3). The crop output goes to crop_avatar.jpg and sets
 * avatarChanged. The done button hands the model or the file to the presenter, which reports back
 * through the view callbacks below.
 */
package com.hikvision.park.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpActivity;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.config.ApplicationConf;
import com.hikvision.park.common.dialog.LargePicDisplayDialog;
import com.hikvision.park.databinding.UserInfoEditBinding;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class UserInfoEditActivity extends BaseMvpActivity implements UserInfoEditContract.UserInfoEditView {

    private static final Logger logger = Logger.getLogger(UserInfoEditActivity.class);

    /**
     * The binding, model, pickers and avatarChanged are package-private because the listener
     * classes in this package read and change them.
     */
    UserInfoEditBinding binding;

    UserInfoEditViewModel userInfoModel;

    private PhotoPathSelectDialog photoPathDialog;
    private LargePicDisplayDialog largePicDialog;

    com.bigkoo.pickerview.TimePickerView birthdayPicker;
    com.bigkoo.pickerview.OptionsPickerView genderPicker;

    boolean avatarChanged = false;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public UserInfoEditPresenter newPresenter() {
        return new UserInfoEditPresenter(this);
    }

    @Override
    protected void initVariables() {
        // The avatar folder must exist before the camera and the crop activity write their files
        // into it; a failure to create it is only logged.
        createAvatarDirectory();
    }

    private void createAvatarDirectory() {
        File dir = new File(ApplicationConf.AVATAR_STORAGE_PATH);

        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                logger.error("Avatar storage dir mk fail");
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info_edit);

        setToolBarTitle(getString(R.string.user_info_edit));

        if (null == binding) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        binding.doneButton.setOnClickListener(new AvatarSaveClickListener(this));
        binding.cancelButton.setOnClickListener(new CloseClickListener(this));
        binding.userNameEdit.addTextChangedListener(new UserNameTextWatcher(this));
        binding.genderEditLayout.setOnClickListener(new GenderPickerClickListener(this));
        binding.ageEditLayout.setOnClickListener(new BirthdayPickerClickListener(this));

        // Pickers are built here; initBirthdayPicker also reads the stored birthday to preselect a
        // date.
        initBirthdayPicker();
        initGenderPicker();
    }

    @Override
    protected void loadData() {
        UserInfo userInfo = GlobalVariables.getInstance(this).getUserInfo();

        // The model is created here, so any code reading userInfoModel depends on this having run.
        userInfoModel = new UserInfoEditViewModel();
        userInfoModel.userName.set(userInfo.getUserName());
        userInfoModel.avatarUrl.set(userInfo.getAvatarUrl());
        userInfoModel.gender.set(userInfo.getGender());
        userInfoModel.birthday.set(userInfo.getBirthday());
        userInfoModel.renameAllowed.set(userInfo.getIsRenameAllowed() == 1);

        PlateInfo plateInfo = userInfo.getPlateInfo();
        if (null != plateInfo) {
            userInfoModel.state.set(plateInfo.getPlateColor());
            // Only the plate number is stored here, without the colour name that UserActivity
            // appends.
            userInfoModel.plate.set(plateInfo.getPlateNo());
        }

        if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            binding.avatar.setImageURI(Uri.parse(userInfo.getAvatarUrl()));
        }
        binding.setUser(userInfoModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, photo or crop leaves avatarChanged and the current image unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 1: {
                // The gallery returns the chosen image's URI in the result intent.
                Uri photoUri = data.getData();
                startCrop(photoUri);
                break;
            }
            case 2: {
                // The photo is read from the same temp file that captureAvatar passed as
                // EXTRA_OUTPUT, not from the result intent.
                File tempFile = new File(ApplicationConf.AVATAR_STORAGE_PATH, "temp_avatar.jpg");

                startCrop(getAvatarUri(tempFile));
                break;
            }
            case 3: {
                applyCroppedAvatar();
                break;
            }
            default:
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Uri getAvatarUri(File file) {
        Uri fileUri;

        // From Android N on, file URIs cannot be handed to other apps, so a FileProvider content
        // URI is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "com.hikvision.park.beilun.provider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    @Override
    public void submitUserInfo() {
        ((UserInfoEditPresenter) mPresenter).updateUserInfo(userInfoModel.userName.get(), userInfoModel.birthday.get(), userInfoModel.gender.get());
    }

    @Override
    public void onUpdateSuccess() {
        ToastUtils.showShortToast(this, R.string.change_success, true);
        // The page closes only after the update succeeds.
        finish();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showNameTooShort() {
        ToastUtils.showShortToast(this, R.string.user_name_not_long_enough, false);
    }

    @Override
    public void showNameNumericNotAllowed() {
        ToastUtils.showShortToast(this, R.string.user_name_numeric_not_allowed, false);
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
    public void showApiError(String msg) {
        ToastUtils.showShortToast(this, msg, false);
    }

    public void changeAvatar(View view) {
        binding.userNameEdit.clearFocus();

        // The dialog is created once and reused on later taps; clearing focus first takes the
        // cursor out of the name field.
        if (photoPathDialog == null) {
            photoPathDialog = new PhotoPathSelectDialog();
            photoPathDialog.setListener(new PhotoPathSelectListener(this));
        }

        photoPathDialog.show(getSupportFragmentManager(), null);
    }

    final void pickAvatarFromGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, 1);
    }

    final void captureAvatar() {
        Intent tookPhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is created ahead of the camera call; a failure is only logged and the capture
        // still starts.
        File tempFile = new File(ApplicationConf.AVATAR_STORAGE_PATH, "temp_avatar.jpg");
        try {
            tempFile.createNewFile();
        } catch (IOException e) {
            logger.fatal(Log4J.getErrorInfoFromException(e));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants the camera app access to the content URI.
            tookPhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            tookPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.hikvision.park.beilun.provider", tempFile));
        } else {
            tookPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        startActivityForResult(tookPhotoIntent, 2);
    }

    public void showLargeAvatar(View view) {
        // Without an avatar there is nothing to enlarge, so no dialog is shown.
        if (TextUtils.isEmpty(userInfoModel.avatarUrl.get())) {
            return;
        }

        if (largePicDialog == null) {
            largePicDialog = new LargePicDisplayDialog(this);
        }
        largePicDialog.setPicUriString(Uri.parse(userInfoModel.avatarUrl.get()).toString());
        largePicDialog.show();
    }

    public void startCrop(Uri uri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        // Asks for a 1:1 crop scaled to 480 by 480. return-data false makes the result go to
        // crop_avatar.jpg instead of being returned in the intent.
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 480);
        cropIntent.putExtra("outputY", 480);
        cropIntent.putExtra("return-data", false);
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ApplicationConf.AVATAR_STORAGE_PATH, "crop_avatar.jpg")));

        startActivityForResult(cropIntent, 3);
    }

    private void applyCroppedAvatar() {
        final Uri croppedUri = Uri.fromFile(new File(ApplicationConf.AVATAR_STORAGE_PATH, "crop_avatar.jpg"));

        // The cropped file always has the same URI, so the cached image is evicted; otherwise
        // Fresco could keep showing the previous crop.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().evictFromCache(croppedUri);

        userInfoModel.avatarUrl.set(croppedUri.toString());
        binding.avatar.setImageURI(croppedUri);
        // From here on the done button uploads the cropped file instead of submitting the text
        // fields.
        avatarChanged = true;
    }

    private void initGenderPicker() {
        // The custom layout's buttons are wired by PickerLayoutCustomizer, and touches outside do
        // not dismiss the picker.
        genderPicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new GenderSelectListener(this))
                .setLayoutRes(R.layout.pickerview_gender_layout, new PickerLayoutCustomizer(this))
                .setBgColor(0)
                .setContentTextSize(24)
                .setOutSideCancelable(false)
                .build();

        // The order male, female must match GenderSelectListener, which stores index plus one.
        List<String> genders = new ArrayList<>();
        genders.add(getString(R.string.male));
        genders.add(getString(R.string.female));
        genderPicker.setPicker(genders);
    }

    private void initBirthdayPicker() {
        String birthday = GlobalVariables.getInstance(this).getUserInfo().getBirthday();

        Calendar startDate = Calendar.getInstance();

        Calendar startRangeDate = (Calendar) startDate.clone();
        // In year Y the selectable range runs from January 1 of Y−70 to today's month and day in
        // Y−18.
        startRangeDate.set(startDate.get(Calendar.YEAR) - 70, Calendar.JANUARY, 1);

        Calendar endDate = (Calendar) startDate.clone();
        endDate.set(startDate.get(Calendar.YEAR) - 18, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));

        // Preselect the latest allowed date unless a birthday (yyyyMMdd) is stored
        Calendar selectedDate = (Calendar) endDate.clone();
        if (!TextUtils.isEmpty(birthday)) {
            // Characters 0–3 give the year, 4–5 the month minus one because Calendar months start
            // at zero, and 6–7 the day; a stored value shorter than eight characters throws here.
            selectedDate.set(Integer.valueOf(birthday.substring(0, 4)), Integer.valueOf(birthday.substring(4, 6)) - 1, Integer.valueOf(birthday.substring(6, 8)));
        }

        birthdayPicker = new com.bigkoo.pickerview.TimePickerView.Builder(this, new BirthdaySelectListener(this))
                .setDate(selectedDate)
                .setRangDate(startRangeDate, endDate)
                .setLayoutRes(R.layout.pickerview_year_month_day_layout, new UserInfoEditPickerListener(this))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .isCyclic(false)
                .setBgColor(0)
                .setContentSize(24)
                .setOutSideCancelable(false)
                .build();
        birthdayPicker.setDate(selectedDate);
    }

    String formatBirthday(Date date) {
        // Produces the same yyyyMMdd form that initBirthdayPicker parses and that gets submitted
        // with the user info.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }
}
