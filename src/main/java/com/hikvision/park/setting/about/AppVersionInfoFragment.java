package com.hikvision.park.setting.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hikvision.common.util.AppUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseFragment;

import java.util.Calendar;
import java.util.Timer;

/**
 * APP版本信息页面
 * @attention 无
 */
public class AppVersionInfoFragment extends BaseFragment {

    /**
     * Null until ServiceTermClickListener creates it on the first tap; reused on later taps.
     */
    ServiceTermFragment serviceTermFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_app_version_info, container, false);

        TextView nameVersionView = (TextView) view.findViewById(R.id.app_name_version_tv);
        String name = getString(com.cloud.api.R.string.app_name);
        // app_version is a format with one slot for the version name. The result is joined
        // directly after the app name with no separator added here.
        String versionLabel = String.format(getString(R.string.app_version),
                AppUtils.getVersionName(getActivity()));
        nameVersionView.setText(name + versionLabel);

        TextView copyRightView = (TextView) view.findViewById(R.id.copy_right_english_tv);
        // The year comes from the device calendar each time the view is built, so the line follows
        // the device clock.
        String copyRightEnglish = String.format(getString(R.string.copy_right_notice_en),
                Calendar.getInstance().get(Calendar.YEAR));
        copyRightView.setText(copyRightEnglish);

        TextView serviceTermView = (TextView) view.findViewById(R.id.service_term_tv_btn);
        // Uses the same title format and app name as ServiceTermFragment's heading, so the link
        // text matches the page it opens.
        serviceTermView.setText(getString(R.string.service_term_title_format,
                getString(com.cloud.api.R.string.app_name)));
        serviceTermView.setOnClickListener(new ServiceTermClickListener(this));


        // app logo不可点击
        ImageButton appLogoIV = (ImageButton) view.findViewById(R.id.app_logo_iv);
        new Timer();
        appLogoIV.setEnabled(false);

        return view;
    }

    @Override
    public void onResume() {
        // Reset on each resume so the title is right again after Back from the service terms page.
        setToolBarTitle(getString(R.string.version_info));
        super.onResume();
    }
}
