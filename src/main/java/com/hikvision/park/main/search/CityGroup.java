/*
 * Bindable fields for one city row; an unset row shows empty text under header 0.
 */
package com.hikvision.park.main.search;

import android.databinding.ObservableField;

/**
 * 城市列表的一项，headerId 相同的城市归在同一个首字母标题下。
 */
public class CityGroup {
    public final ObservableField<String> cityName = new ObservableField<>("");
    public final ObservableField<String> firstLetter = new ObservableField<>("");
    public final ObservableField<Integer> headerId = new ObservableField<>(0);
}
