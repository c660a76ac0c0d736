/*
 * Shows the service terms: a heading built from the app name and a body read from a raw resource
 * file during view creation. The body is set only when the read yields text; otherwise the content
 * view keeps what the layout gives it. The toolbar title is reset on each resume.
 */
package com.hikvision.park.setting.about;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.common.util.ResourceUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseFragment;

/**
 * 服务条款页面
 * @attention 无
 */
public class ServiceTermFragment extends BaseFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_term, container, false);

        TextView serviceTitle = (TextView) view.findViewById(R.id.service_term_title);
        // The title format takes the app name, the same text the version info page uses for its
        // link.
        serviceTitle.setText(getString(R.string.service_term_title_format,
                getString(com.cloud.api.R.string.app_name)));

        // Read on the calling thread while the view is created, so the file is loaded each time
        // the view is rebuilt.
        String serviceTermContent = ResourceUtils.getFileFromRaw(getActivity(), R.raw.appseviceterm);
        // isEmpty covers both null and the empty string, so either result leaves the content view
        // as the layout defines it.
        if (!TextUtils.isEmpty(serviceTermContent)) {
            TextView serviceTermTV = (TextView) view.findViewById(R.id.service_term_content);
            serviceTermTV.setText(serviceTermContent);
        }
        return view;
    }

    @Override
    public void onResume() {
        // Restores this page's title when it resumes, including when Back returns to it.
        setToolBarTitle(getString(R.string.service_term));
        super.onResume();
    }
}
