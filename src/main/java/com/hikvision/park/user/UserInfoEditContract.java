/*
 * View contract for the user info edit screen. On top of the base view callbacks it adds
 * submitting, success, closing and two name-validation prompts, and UserInfoEditActivity
 * implements all of them.
 */
package com.hikvision.park.user;

import com.hikvision.park.common.base.IBaseView;

public interface UserInfoEditContract {

    interface UserInfoEditView extends IBaseView {

        /**
         * 更新用户信息
         */
        void submitUserInfo();

        /**
         * 用户信息更新成功
         */
        void onUpdateSuccess();

        /**
         * 关闭当前页面
         */
        void closePage();

        /**
         * 显示用户名字太短了的提示
         */
        void showNameTooShort();

        /**
         * 显示用户名不能全是数字的提示
         */
        void showNameNumericNotAllowed();

    }

}
