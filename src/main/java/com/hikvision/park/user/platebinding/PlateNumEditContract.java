package com.hikvision.park.user.platebinding;

import com.hikvision.park.common.base.IBaseView;

public interface PlateNumEditContract {

    /**
     * Callbacks the presenter drives. Bind and content-changing modify report the auto-deduction
     * state; default-only changes and delete do not.
     */
    interface PlateNumEditView extends IBaseView{

        /**
         * 修改车牌成功
         */
        void onModifySuccess();

        /**
         * 修改车牌号码成功，显示结果提示弹窗
         * @param enabled 自动扣费是否开启 （true：已开启；false：未开启）
         */
        void onModifyResult(boolean enabled);

        /**
         * 删除车牌成功
         */
        void onDeleteSuccess();

        /**
         * 绑定车牌号码成功，显示结果提示弹窗
         * @param enabled 自动扣费是否开启 （true：已开启；false：未开启）
         */
        void onBindResult(boolean enabled);
    }
}
