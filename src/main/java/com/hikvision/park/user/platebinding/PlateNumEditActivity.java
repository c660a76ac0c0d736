/*
 * Hosts the plate edit screen: it sets the layout and adds a PlateNumEditFragment to ui_container,
 * the same container the color chooser later replaces. initVariables and loadData do nothing.
 */
package com.hikvision.park.user.platebinding;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class PlateNumEditActivity extends BaseActivity {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hikvision.park.common.base.BaseActivity#initVariables()
	 */
	@Override
	protected void initVariables() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hikvision.park.common.base.BaseActivity#initViews(android.os.Bundle)
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_plate_num_edit);
		// The fragment is created without arguments, so it starts in add mode with plateInfo null.
		Fragment fragment = new PlateNumEditFragment();
		ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
				fragment, R.id.ui_container);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hikvision.park.common.base.BaseActivity#loadData()
	 */
	@Override
	protected void loadData() {

	}

}
