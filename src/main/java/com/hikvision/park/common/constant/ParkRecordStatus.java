package com.hikvision.park.common.constant;

/**
 * @Description: 停车订单（record）的状态常量类<br>
 */
public class ParkRecordStatus {
    /**
     * 在免费时长之内
     */
    public static final int IN_FREE = 0;
    /**
     * 需要支付
     */
    public static final int TO_BE_PAID = 1;
    /**
     * 已缴费
     */
    public static final int PAY_OFF = 2;
    /**
     * 已停车完成
     */
    public static final int PARK_FINISHED = 3;
    /**
     * 可以投诉
     */
    public static final int CAN_COMPLAIN = 1;
    /**
     * 投诉中
     */
    public static final int COMPLAINING = 2;
    /**
     * 不能投诉
     */
    public static final int CANNOT_COMPLAIN = 3;
    /**
     * 异常数据
     */
    public static final int ERROR = -1;
}
