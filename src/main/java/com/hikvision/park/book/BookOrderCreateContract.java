/*
 * Declares the view side of the booking screen: besides the common IBaseView calls, it receives
 * the package list that the presenter loads.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.BasePackage;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class BookOrderCreateContract {

    interface BookOrderCreateView extends IBaseView {

        void showPackages(List<BasePackage> packages);
    }
}
