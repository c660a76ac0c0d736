/*
 * Declares the one extra view callback the bag screen needs: receiving the loaded package list.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.BasePackage;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class BagPackageContract {

    interface BagPackageView extends IBaseView {

        void showPackages(List<BasePackage> packages);
    }
}
