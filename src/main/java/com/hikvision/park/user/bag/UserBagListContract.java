package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BasePackage;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

/**
 * 用户包月管理 contract
 */
public class UserBagListContract {

    // 用户包月 view
    interface UserBagListView extends IBaseView {

        /**
         * 刷新可用包月
         */
        void refreshUsableBags();

        /**
         * 加载所有可用包月
         * @param usableBags 可用包月集合
         */
        void showUsableBags(List<BagOrderInfo> usableBags);

        /**
         * 显示可用包月加载完成数据
         */
        void showUsableNoMore();

        /**
         * 加载所有历史包月
         * @param expiredBags 历史包月集合
         */
        void showExpiredBags(List<BagOrderInfo> expiredBags);

        /**
         * 刷新历史包月
         */
        void refreshExpiredBags();

        /**
         * 显示历史包月加载完成数据
         */
        void showExpiredNoMore();

        /**
         * 显示续包月套餐列表
         * @param currentItem 当前{@link BagOrderInfo}
         * @param currentPackageList 当前{@link com.cloud.api.bean.BasePackage}集合
         */
        void showPackageDialog(BagOrderInfo currentItem, List<BasePackage> currentPackageList);

        /**
         * 打开创建订单页
         * @param plateNo 车牌号
         * @param plateColor 车牌颜色
         */
        void openUniversalBagOrderCreate(String plateNo, Integer plateColor);

        /**
         * 用于
         * 可用/历史 切换.
         */
        void selectUsableTab();

        /**
         * 用于
         * 可用/历史 切换.
         */
        void selectExpiredTab();

        /**
         * 提示先绑定车牌
         */
        void showBindPlateFirst();
    }
}
