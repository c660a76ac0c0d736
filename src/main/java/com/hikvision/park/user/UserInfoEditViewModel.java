/*
 * Holds observable fields for data binding on the user edit screen. Each field starts at a
 * non-null default (empty strings, false or zero), so a binding can read a value before anything
 * is set.
 */
package com.hikvision.park.user;

import android.databinding.ObservableField;

/**
 * The fields are final references; views see updates only through ObservableField.set, which
 * notifies bound views.
 */
public class UserInfoEditViewModel {

    /**
     * 用户名。
     */
    public final ObservableField<String> userName = new ObservableField<>("");

    /**
     * 出生日期。
     */
    public final ObservableField<String> birthday = new ObservableField<>("");

    /**
     * 是否允许更改用户。
     */
    public final ObservableField<Boolean> renameAllowed = new ObservableField<>(false);

    /**
     * 性别
     */
    public final ObservableField<Integer> gender = new ObservableField<>(0);

    /**
     * 手机号码
     */
    public final ObservableField<String> phone = new ObservableField<>("");

    /**
     * 头像
     */
    public final ObservableField<String> avatarUrl = new ObservableField<>("");

    /**
     * 车牌
     */
    public final ObservableField<String> plate = new ObservableField<>("");

    /**
     * 状态
     */
    public final ObservableField<Integer> state = new ObservableField<>(0);
}
