/*
 * On every onStart the fragment registers itself with its host activity again, if that activity
 * implements BackHandledInterface; subclasses decide whether they consume the back press.
 */
package com.hikvision.park.common.base;

/**
 * 可处理返回键的Fragment基类, 显示时向宿主Activity登记自己
 */
public abstract class BackHandledFragment extends BaseFragment {

	@Override
	public void onStart() {
		super.onStart();
		if (getActivity() instanceof BackHandledInterface) {
			((BackHandledInterface) getActivity()).setSelectedFragment(this);
		}
	}

	/**
	 * @return true表示已处理返回键
	 */
	public abstract boolean onBackPressed();
}
