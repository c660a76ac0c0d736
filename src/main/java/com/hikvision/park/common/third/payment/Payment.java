package com.hikvision.park.common.third.payment;

/**
 * 一种第三方支付方式
 */
public interface Payment {

    /**
     * @return 256 可以支付，768 支付 App 未安装，1024 支付 App 不支持该接口
     */
    int isPaymentValid();

    /**
     * 结果通过构造时传入的 Handler 发回（what 100，arg1 1 成功 / 3 取消 / -1 失败，obj 为说明）
     */
    void pay(String orderInfo);
}
