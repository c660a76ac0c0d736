/*
 * Callback the host activity implements to learn which fragment receives back presses.
 */
package com.hikvision.park.common.base;

/**
 * 由承载BackHandledFragment的Activity实现, 记录当前处理返回键的Fragment
 */
public interface BackHandledInterface {

	void setSelectedFragment(BackHandledFragment selectedFragment);
}
