/*
 * Shows the about menu with version info, recommend and feedback buttons, each given a listener
 * that holds this fragment. The version info page is cached in a package-visible field that its
 * listener fills on the first tap.
 */
package com.hikvision.park.setting.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseFragment;

/**
 * 关于页面
 * @attention 无
 */
public class AboutFragment extends BaseFragment {

    /**
     * Null until VersionInfoClickListener creates it on the first tap; reused afterwards.
     */
    AppVersionInfoFragment versionInfoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        Button versionInfoButton = (Button) view.findViewById(R.id.version_info_btn);
        versionInfoButton.setOnClickListener(new VersionInfoClickListener(this));

        Button recommendBtn = (Button) view.findViewById(R.id.recommend_btn);
        recommendBtn.setOnClickListener(new RecommendClickListener(this));

        Button feedbackButton = (Button) view.findViewById(R.id.feedback_btn);
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        // Set on every resume, so the title is right again when Back pops a sub-page off the
        // stack.
        setToolBarTitle(getString(R.string.about));
        super.onResume();
    }
}
