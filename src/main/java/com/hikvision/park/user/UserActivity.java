/*
 * User center screen showing name, phone, gender, birthday, plate and avatar from the global user
 * info. One view model backs the data binding. It is refilled on every resume, so changes made in
 * UserInfoEditActivity appear on return. The toolbar menu opens that editor, the home item closes
 * the page, and two buttons lead to the plate screens.
 */
package com.hikvision.park.user;

import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.bean.UserInfo;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.databinding.UserCenterBinding;

public class UserActivity extends BaseActivity {

    private UserCenterBinding binding;

    private UserInfoEditViewModel userInfoModel;

    private String[] plateColors;

    public UserActivity() {
        // The model is created in the constructor so it already exists when initViews binds it.
        userInfoModel = new UserInfoEditViewModel();
    }

    @Override
    protected void initVariables() {
        Resources resources = getResources();
        // Short colour names indexed by the plate colour code in bindUserInfo.
        plateColors = resources.getStringArray(R.array.plate_colors_short);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_center);
        if (null == binding) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        binding.plateBindButton.setOnClickListener(new PlateNumEditClickListener(this));
        binding.morePlateText.setOnClickListener(new PlateListClickListener(this));

        binding.setUser(userInfoModel);

        setupToolbar();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refilled on each resume rather than once, so edits saved elsewhere are picked up.
        bindUserInfo();
    }

    private void bindUserInfo() {
        UserInfo userInfo = GlobalVariables.getInstance(this).getUserInfo();

        userInfoModel.userName.set(userInfo.getUserName());
        userInfoModel.phone.set(userInfo.getPhone());
        userInfoModel.gender.set(userInfo.getGender());
        userInfoModel.birthday.set(userInfo.getBirthday());
        // Renaming is allowed only when the flag equals 1.
        userInfoModel.renameAllowed.set(userInfo.getIsRenameAllowed() == 1);

        PlateInfo plateInfo = userInfo.getPlateInfo();
        // The plate is shown only when plate info exists with a non-empty number; otherwise the
        // model keeps its earlier plate values.
        if (plateInfo != null && !TextUtils.isEmpty(plateInfo.getPlateNo())) {
            userInfoModel.state.set(plateInfo.getPlateColor());
            // Example: number AB123 with colour code 0 shows as "AB123 " followed by
            // plateColors[0]. The code must be a valid index into that array.
            userInfoModel.plate.set(plateInfo.getPlateNo() + " " + plateColors[plateInfo.getPlateColor()]);
        }

        // Without an avatar URL the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            binding.avatar.setImageURI(Uri.parse(userInfo.getAvatarUrl()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_info_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;

        switch (item.getItemId()) {
            case R.id.edit: {
                Intent intent = new Intent(this, UserInfoEditActivity.class);
                startActivity(intent);
                break;
            }
            case android.R.id.home: {
                finish();
                break;
            }
            default:
                // Returning false leaves unhandled items to the framework.
                isHandled = false;
        }

        return isHandled;
    }

    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                // The toolbar title is hidden; the layout supplies its own heading.
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }
}
