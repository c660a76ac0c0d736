/*
 * Standalone activity that hosts ServiceTermFragment in its own ui_container. It extends
 * AppCompatActivity directly rather than the app's BaseActivity. It finishes when the toolbar home
 * item is pressed.
 */
package com.hikvision.park.setting.about;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;

/**
 * 服务条款Activity
 *
 * @attention 无
 */
public class ServiceTermActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_term);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                new ServiceTermFragment(), R.id.ui_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True only for the home item, which finishes the activity. Any other item returns false
        // and is left unhandled here.
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }
}
