package com.hikvision.park.common.constant;

/**
 * @Description: 消息通知类型常量类<br>
 */
public class MessageType {

    /**
     * 平台公告
     */
    public static final int ANNOUNCEMENT = 1001;
    /**
     * 包月车到期
     */
    public static final int BAG_DUE = 2001;
    /**
     * 包月车结束
     */
    public static final int BAG_END = 2002;
    /**
     * 优惠券到期
     */
    public static final int COUPON_DUE = 3001;
    /**
     * 优惠券使用通知
     */
    public static final int COUPON_USED = 3002;
    /**
     * 代扣车辆停车费用预计扣费
     */
    public static final int AUTOMATIC_DEDUCTION = 4001;
    /**
     * 投诉结果通知
     */
    public static final int BILL_COMPLAIN_RESULT = 6001;
    /**
     * 发票处理结果通知
     */
    public static final int INVOICE_RESULT = 7001;
    /**
     * 意见反馈结果通知
     */
    public static final int FEEDBACK_REPLY = 8001;

}
