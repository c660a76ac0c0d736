/*
 * Shows the account settings screen: it fills a text view with the stored user's phone number and
 * wires two buttons, each of which swaps in the phone-change or the password-change screen through
 * its own click listener. The phone number is read only when the view is built, so it reflects the
 * stored user info at that moment.
 */
package com.hikvision.park.setting.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseFragment;

/**
 * 账号设置
 */

public class AccountFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        TextView phoneNumTv = (TextView) view.findViewById(R.id.phone_num_tv);
        UserInfo userInfo = GlobalVariables.getInstance(getActivity()).getUserInfo();
        // Without user info or with an empty phone, the field is set to an empty string rather
        // than left at whatever the layout holds.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            phoneNumTv.setText(userInfo.getPhone());
        } else {
            phoneNumTv.setText("");
        }

        Button phoneModBtn = (Button) view.findViewById(R.id.phone_mod_btn);
        phoneModBtn.setOnClickListener(new PhoneNumClickListener(this));

        Button passwordModBtn = (Button) view.findViewById(R.id.password_mod_btn);
        passwordModBtn.setOnClickListener(new PasswordClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        // The title is set again on every resume because the screens this one opens set their own
        // toolbar titles.
        setToolBarTitle(getString(R.string.account_setting));
        super.onResume();
    }
}
