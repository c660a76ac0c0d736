/*
 * Adds the balance display callback to the base view used for recharging.
 */
package com.hikvision.park.recharge;

import com.hikvision.park.common.base.IBaseView;

public class RechargeContract {
    interface RechargeView extends IBaseView {

        void showBalance(Integer balance);
    }
}
