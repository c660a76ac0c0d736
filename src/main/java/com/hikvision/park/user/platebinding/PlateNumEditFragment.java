/*
 * Runs the add-or-edit form for one license plate and acts as the view for PlateNumEditPresenter.
 * onCreate fills plateNo, plateColor and isDefault from a plate_info argument; a non-null
 * plateInfo means edit mode. onCreateView wires small listener classes that write back into these
 * package-visible fields or call the package-visible helpers. The save item checks the fields and
 * calls bindPlate or changePlate, and delete goes through a confirm dialog to deletePlate. The
 * presenter answers through the view methods, which show a toast or a result dialog and then leave
 * through the activity's back press.
 */
package com.hikvision.park.user.platebinding;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.TipDialog;

import java.util.Locale;

import org.apache.log4j.Logger;

public class PlateNumEditFragment extends BaseMvpFragment implements PlateNumEditContract.PlateNumEditView {

	private static final Logger logger = Logger.getLogger(PlateNumEditFragment.class);

	/**
	 * 车牌号码
	 */
	String plateNo;

	/**
	 * 车牌颜色
	 */
	Integer plateColor = 1;

	/**
	 * 0：非默认车牌； 1：默认车牌
	 */
	Integer isDefault = 0;
	ClearEditText plateNumInput;
	private PlateColorChooseFragment colorFragment;
	/**
	 * Color names indexed directly by color code, so code 0 reads the first entry.
	 */
	private String[] plateColorNames;
	/**
	 * The plate being edited, read from the plate_info argument; null means a new plate is being
	 * added.
	 */
	PlateInfo plateInfo;

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	/**
	 * Builds the presenter with the hosting activity as context; callers elsewhere cast mPresenter
	 * back to this type.
	 */
	public PlateNumEditPresenter newPresenter() {
		return new PlateNumEditPresenter(getActivity());
	}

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
			// A plate_info argument switches the form to edit mode and seeds it from that plate.
			plateInfo = (PlateInfo) args
					.getSerializable("plate_info");
			if (plateInfo != null) {
				plateNo = plateInfo.getPlateNo();
				plateColor = plateInfo.getPlateColor();
				isDefault = plateInfo.getIsDefault();
			}
		}
		// When adding, and the stored user has no plate or an empty number, the new plate becomes
		// the default; otherwise isDefault stays 0.
		if (plateInfo == null) {
			// if has default plate, the new one is not default
			PlateInfo p = GlobalVariables.getInstance(getActivity()).getUserInfo().getPlateInfo();
			if (p == null || TextUtils.isEmpty(p.getPlateNo())) {
				isDefault = 1;
			}
		}
		plateColorNames = getResources().getStringArray(R.array.plate_colors);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateOptionsMenu(android.view.
	 * Menu, android.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.save, menu);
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
		View root = inflater.inflate(R.layout.fragment_plate_num_edit,
				container, false);
		plateNumInput = (ClearEditText) root.findViewById(R.id.input_plate_num_et);
		plateNumInput.setCapMode();
		// Runs on each view rebuild, so returning from the color chooser refills the input from
		// plateNo.
		plateNumInput.setText(plateNo);
		plateNumInput.addTextChangedListener(new PlateNumTextWatcher(this));
		TextView colorText = (TextView) root
				.findViewById(R.id.input_plate_color_text);
		// plateColor must be a valid index into plateColorNames; with the default 1 the second
		// name is shown.
		colorText.setText(plateColorNames[plateColor]);
		RelativeLayout colorInputLayout = (RelativeLayout) root
				.findViewById(R.id.plate_color_input_layout);
		colorInputLayout.setOnClickListener(new EditColorClickListener(this));
		CheckBox defaultChk = (CheckBox) root.findViewById(R.id.default_set_chk);
		RelativeLayout defaultSetLayout = (RelativeLayout) root
				.findViewById(R.id.set_plate_default_rl);
		// hide the default option when editing the default plate or when the user has no plate yet
		PlateInfo p = GlobalVariables.getInstance(getActivity()).getUserInfo().getPlateInfo();
		// && binds before ||, so the option is hidden when editing a plate whose isDefault is 1,
		// or when no stored plate with a number exists. Adding a first plate hides it, with
		// isDefault already set to 1 by onCreate.
		if (plateInfo != null && plateInfo.getIsDefault() == 1
				|| p == null || TextUtils.isEmpty(p.getPlateNo())) {
			defaultSetLayout.setVisibility(View.GONE);
		} else {
			defaultSetLayout.setVisibility(View.VISIBLE);
			// The checked state is set before the listener is attached, so restoring it does not
			// write back through DefaultCheckedListener.
			defaultChk.setChecked(isDefault == 1);
			defaultChk.setOnCheckedChangeListener(new DefaultCheckedListener(this));
		}
		Button deleteBtn = (Button) root.findViewById(R.id.delete_plate_btn);
		// Delete exists only in edit mode, which DeleteConfirmListener relies on when it reads
		// plateInfo.
		if (plateInfo != null) {
			deleteBtn.setVisibility(View.VISIBLE);
			deleteBtn.setOnClickListener(new DeleteClickListener(this));
		} else {
			deleteBtn.setVisibility(View.GONE);
		}

		TextView tipText = (TextView) root
				.findViewById(R.id.auto_deduction_tip_tv);
		String deductionText = getString(R.string.auto_deduction);
		String tip = getString(R.string.auto_deduction_will_be_enable_tip);
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tip);
		// The tip text must contain the auto_deduction text; if indexOf returned -1 the span range
		// would be invalid.
		int start = tip.indexOf(deductionText);
		int span = deductionText.length();
		spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.colorAccent)), start, start + span,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spanBuilder.setSpan(new NoteLinkSpan(this), start, start + span,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tipText.setText(spanBuilder);
		// LinkMovementMethod makes the TextView deliver taps to the ClickableSpan.
		tipText.setMovementMethod(LinkMovementMethod.getInstance());
		return root;
	}

	/**
	 * 显示删除确认对话框
	 */
	final void showDeleteConfirm() {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setContent(getString(R.string.confirm_to_delete_plate));
		dialog.setChooseResultCallBack(new DeleteConfirmListener(this));
		// Shown with the child fragment manager, so the dialog belongs to this fragment.
		dialog.show(getChildFragmentManager(), null);
	}

	@Override
	public void onResume() {
		// The title reflects the mode: add when plateInfo is null, edit otherwise.
		setToolBarTitle(getString(plateInfo == null ? R.string.add_plate : R.string.edit_plate));
		super.onResume();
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
		case R.id.save:// do save action
			// There are four outcomes. An empty number shows fill_full. In edit mode with number,
			// color and default flag all unchanged, e.g. "A123", 1 and 0 kept, it only goes back.
			// With no plateInfo it binds. Otherwise it changes the plate, sending the old number
			// and color so the result can be compared.
			if (TextUtils.isEmpty(plateNo)) {
				Toast.makeText(getActivity(), R.string.fill_full, Toast.LENGTH_SHORT).show();
			} else if (plateInfo != null
					&& TextUtils.equals(plateInfo.getPlateNo(), plateNo)
					&& plateInfo.getPlateColor().intValue() == plateColor.intValue()
					&& plateInfo.getIsDefault().intValue() == isDefault.intValue()) {
				getActivity().onBackPressed();
			} else if (plateInfo == null) {
				((PlateNumEditPresenter) mPresenter).bindPlate(plateNo.toUpperCase(Locale.getDefault()), plateColor,
						isDefault);
			} else {
				((PlateNumEditPresenter) mPresenter).changePlate(plateInfo
						.getPlateId(), plateInfo.getPlateNo(), plateInfo
						.getPlateColor(), plateNo.toUpperCase(Locale.getDefault()), plateColor, isDefault);
			}
			// The save item is reported as handled in every branch, including the validation
			// toast.
			handled = true;
			break;
		default:
			break;
		}
		return handled;
	}

	/**
	 * show color choose ui
	 * 
	 */
	final void showColorChooser() {
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		// A fresh chooser is built on each call and given the current color so it preselects that
		// box.
		colorFragment = new PlateColorChooseFragment();
		Bundle args = new Bundle();
		args.putInt("plate_color", plateColor);
		colorFragment.setArguments(args);
		colorFragment.setColorListener(new PlateColorChosenListener(this));
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Replacing this fragment and adding a back-stack entry lets the chooser's
		// popBackStackImmediate return here. The listener stores the color before the pop, so the
		// rebuilt view shows the new name.
		ft.replace(R.id.ui_container, colorFragment);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * hide keyboard
	 * 
	 */
	final void hideKeyboard() {
		// peekDecorView returns null if the window has no decor view yet, in which case there is
		// nothing to hide.
		final View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onModifySuccess() {
		ToastUtils.showShortToast(getActivity(), R.string.plate_num_modify_success, true);
		// Reached when only the default flag changed, so no result dialog is needed.
		getActivity().onBackPressed();
	}

	@Override
	public void onModifyResult(boolean enabled) {
		showResultDialog(2, enabled);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.hikvision.park.user.platebinding.PlateNumEditContract.PlateNumEditView#onBindResult(boolean)
	 */
	@Override
	public void onBindResult(boolean enabled) {
		showResultDialog(1, enabled);
	}

	@Override
	public void onDeleteSuccess() {
		ToastUtils.showShortToast(getActivity(), R.string.delete_plate_num_success, true);
		getActivity().onBackPressed();
	}

	/**
	 * 显示弹窗
	 * 
	 * @param mode 操作类型（1 ：绑定 2：修改 ）
	 * @param enabled 自动扣费是否开启 （true：已开启；false：未开启）
	 */
	private void showResultDialog(int mode, boolean enabled) {
		TipDialog dialog = new TipDialog();
		Bundle arg = new Bundle();
		// Any mode other than 1 uses the modify title. The content depends only on whether
		// deduction is enabled, and dismissing the dialog leaves the screen through
		// DialogDismissListener.
		arg.putString("tip_title", getString(mode == 1 ? R.string.plate_num_bind_success : R.string.plate_num_modify_success));
		arg.putString("tip_content", getString(enabled ? R.string.auto_deduction_enable_tip : R.string.auto_deduction_not_enable_tip));
		dialog.setArguments(arg);
		dialog.setOnDialogDismissListener(new DialogDismissListener(this));
		dialog.show(getChildFragmentManager(), null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hikvision.park.common.base.IBaseView#showLoading()
	 */
	@Override
	public void showLoading() {
		showLoadingDialog("", true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hikvision.park.common.base.IBaseView#hideLoading()
	 */
	@Override
	public void hideLoading() {
		hideLoadingDialog();
	}

	@Override
	public void showServerOrNetworkError() {
		ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
	}

	@Override
	public void showNetworkNotConnected() {
		ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
	}

	@Override
	public void showApiError(String errCode) {
		ToastUtils.showShortToast(getActivity(), errCode, false);
	}
}
