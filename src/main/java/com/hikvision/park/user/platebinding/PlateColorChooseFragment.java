/*
 * Shows five color checkboxes tagged with the codes 1, 2, 3, 4 and 0, and preselects the code
 * passed as the plate_color argument (1 when no arguments are set). All boxes share one
 * PlateColorCheckedListener, which updates selectedColor and keeps the picked box checked and
 * disabled. The confirm menu item hands selectedColor to the registered ColorListener, then pops
 * this fragment off the back stack. setColorListener must be called before confirm for the choice
 * to reach anyone.
 */
package com.hikvision.park.user.platebinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PlateColorChooseFragment extends BaseFragment {

	/**
	 * Filled in onCreateView and read by the checkbox listener to uncheck the other boxes.
	 */
	List<CheckBox> colorBoxes = new ArrayList<CheckBox>();
	/**
	 * Color code of the checked box; starts at 1 and is replaced by the plate_color argument in
	 * onCreate.
	 */
	Integer selectedColor = 1; // default blue
	private CompoundButton.OnCheckedChangeListener checkListener = new PlateColorCheckedListener(this);
	private ColorListener colorListener;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		Bundle args = getArguments();
		if (args != null) {
			selectedColor = args.getInt("plate_color", 1);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.
	 * LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_plate_color_choose,
				container, false);
		// onCreateView runs again whenever this fragment's view is recreated, so the list is
		// cleared to avoid holding boxes from an earlier view.
		colorBoxes.clear();
		CheckBox blueChk = (CheckBox) root.findViewById(R.id.plate_color_blue_chk);
		blueChk.setTag(1);
		// State is set before the listener is attached, so the initial check does not fire it. The
		// preselected box is disabled so it cannot be unchecked. A code outside 0 to 4 leaves
		// every box unchecked and enabled.
		blueChk.setChecked(selectedColor == 1);
		blueChk.setEnabled(selectedColor != 1);
		blueChk.setOnCheckedChangeListener(checkListener);
		colorBoxes.add(blueChk);
		CheckBox yellowChk = (CheckBox) root.findViewById(R.id.plate_color_yellow_chk);
		yellowChk.setTag(2);
		yellowChk.setChecked(selectedColor == 2);
		yellowChk.setEnabled(selectedColor != 2);
		yellowChk.setOnCheckedChangeListener(checkListener);
		colorBoxes.add(yellowChk);
		CheckBox blackChk = (CheckBox) root.findViewById(R.id.plate_color_black_chk);
		blackChk.setTag(3);
		blackChk.setChecked(selectedColor == 3);
		blackChk.setEnabled(selectedColor != 3);
		blackChk.setOnCheckedChangeListener(checkListener);
		colorBoxes.add(blackChk);
		CheckBox whiteChk = (CheckBox) root.findViewById(R.id.plate_color_white_chk);
		whiteChk.setTag(4);
		whiteChk.setChecked(selectedColor == 4);
		whiteChk.setEnabled(selectedColor != 4);
		whiteChk.setOnCheckedChangeListener(checkListener);
		colorBoxes.add(whiteChk);
		CheckBox othersChk = (CheckBox) root
				.findViewById(R.id.plate_color_others_chk);
		othersChk.setTag(0);
		othersChk.setChecked(selectedColor == 0);
		othersChk.setEnabled(selectedColor != 0);
		othersChk.setOnCheckedChangeListener(checkListener);
		colorBoxes.add(othersChk);
		return root;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateOptionsMenu(android.view.
	 * Menu, android.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops the items other fragments or the activity added, so only confirm
		// shows.
		menu.clear();
		inflater.inflate(R.menu.confirm, menu);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onOptionsItemSelected(android
	 * .view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.confirm:
			// Without a listener the choice is dropped, but the screen still closes.
			if (colorListener != null) {
				colorListener.onColorChosen(selectedColor);
			}
			// The listener has already stored the color by the time the pop returns to the
			// fragment this one replaced.
			getActivity().getSupportFragmentManager().popBackStackImmediate();
			handled = true;
			break;
		default:
			break;
		}
		return handled;
	}

	@Override
	public void onResume() {
		setToolBarTitle(getString(R.string.plate_color));
		super.onResume();
	}

	/**
	 * set listener for color chose
	 * 
	 * @param colorListener
	 */
	public void setColorListener(ColorListener colorListener) {
		this.colorListener = colorListener;
	}

	/**
	 * color chose callback
	 * 
	 */
	public interface ColorListener {

		/**
		 * called when user choose a color
		 * 
		 * @param color
		 */
		void onColorChosen(Integer color);
	}

}
