/*
 * Declares the view the presenter drives: the base view callbacks plus showing a loaded package
 * list.
 */
package com.hikvision.park.bag.universal;

import com.cloud.api.bean.BasePackage;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class UniversalBagOrderCreateContract {

    interface View extends IBaseView {

        void showPackages(List<BasePackage> packages);
    }
}
