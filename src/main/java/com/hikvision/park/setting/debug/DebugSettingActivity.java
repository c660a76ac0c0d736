/*
 * Debug settings screen that lets the user view and edit a server URL kept in shared preferences
 * under DEBUG_MSP_URL. initVariables reads the stored value, and initViews shows it, or a built-in
 * default when it is empty. Picking the save menu item writes the value back. A button hands off
 * to CloseDebugModeClickListener to leave debug mode.
 */
package com.hikvision.park.setting.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.hikvision.common.util.SPUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class DebugSettingActivity extends BaseActivity {

    private String mspUrl;
    private EditText mspUrlEdit;

    @Override
    protected void initVariables() {
        // The default is an empty string when nothing is saved, and initViews treats that as the
        // cue to show the default URL.
        mspUrl = (String) SPUtils.get(this, "DEBUG_MSP_URL", "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_debug_setting);
        mspUrlEdit = (EditText) findViewById(R.id.msp_url_edit);
        String mspUrlStr = mspUrl;
        if (TextUtils.isEmpty(mspUrl)) {
            mspUrlStr = "http://203.0.113.22/msp/";
        }
        mspUrlEdit.setText(mspUrlStr);
        ((Button) findViewById(R.id.close_debug_mode_btn))
                .setOnClickListener(new CloseDebugModeClickListener(this));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.debug_setting));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Super runs first, then true is returned for every item, whether or not anything was
        // saved.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()){
            case R.id.save:
                String mspUrl = mspUrlEdit.getText().toString();
                // Blank input is ignored: nothing is stored and the screen stays open. A trailing
                // slash is added, so "abc" is saved as "abc/".
                if(!TextUtils.isEmpty(mspUrl)){
                    if(!mspUrl.endsWith("/")){
                        mspUrl += "/";
                    }
                    SPUtils.put(this, "DEBUG_MSP_URL", mspUrl);
                    ToastUtils.showShortToast(this,
                            R.string.tip_after_debug_setting_saved, true);
                    finish();
                }
                break;
            default:
                break;
        }
        return true;
    }

}
