/*
 * Hosts DisplayLocationFragment: it copies the latitude and longitude extras into the fragment's
 * arguments, adds the fragment to ui_container, and maps the toolbar home button to back
 * navigation.
 */
package com.hikvision.park.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;

public class DisplayLocationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_location);
        Intent intent = getIntent();
        // Missing extras read as 0.0, and the values are copied unchanged into the fragment's
        // bundle under the same keys.
        Double latitude = intent.getDoubleExtra("latitude", 0.0);
        Double longitude = intent.getDoubleExtra("longitude", 0.0);
        DisplayLocationFragment displayLocationFragment = new DisplayLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        displayLocationFragment.setArguments(bundle);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                displayLocationFragment, R.id.ui_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home first pops this activity's fragment back stack and finishes only when there
                // was nothing to pop; any other item returns false so it is left to other
                // handlers.
                if (!getSupportFragmentManager().popBackStackImmediate()) {
                    finish();
                }
                result = true;
                break;
        }
        return result;
    }
}
