/*
 * Holds the parking detail screen's display state as data-binding observable fields, each starting
 * from a non-null default (empty string, 0 or false) so bound views show a blank value before data
 * arrives. Presenter callbacks, such as the collect handler, write these fields, and each set
 * updates the bound layout.
 */
package com.hikvision.park.detail;

import android.databinding.ObservableField;

import java.util.List;

public class DetailViewModel {

    public ObservableField<String> parkName = new ObservableField<>("");

    public ObservableField<Integer> parkingCount = new ObservableField<>(0);

    public ObservableField<String> parkCode = new ObservableField<>("");

    public ObservableField<String> address = new ObservableField<>("");

    public ObservableField<String> phone = new ObservableField<>("");

    public ObservableField<Integer> freeSpaces = new ObservableField<>(0);

    public ObservableField<Integer> totalSpaces = new ObservableField<>(0);

    public ObservableField<Integer> price = new ObservableField<>(0);

    public ObservableField<Integer> rating = new ObservableField<>(0);

    public ObservableField<Integer> collectCount = new ObservableField<>(0);

    public ObservableField<Boolean> showNavigation = new ObservableField<>(false);

    public ObservableField<Boolean> showPhone = new ObservableField<>(false);

    // 是否已收藏
    public ObservableField<Boolean> collected = new ObservableField<>(false);

    public ObservableField<Boolean> loading = new ObservableField<>(false);

    public ObservableField<Boolean> showReserve = new ObservableField<>(false);

    public ObservableField<Boolean> showCharge = new ObservableField<>(false);

    public ObservableField<String> description = new ObservableField<>("");

    /**
     * Unlike the other fields this is a plain list, so replacing it through setImageUrls notifies
     * no bound view; it stays null until set.
     */
    private List<String> imageUrls;

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

}
