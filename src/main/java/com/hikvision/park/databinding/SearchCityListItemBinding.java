/*
 * Binds a city-list row: the city name held in a CityGroup's ObservableField is shown in one
 * TextView. setSearchItem flags a new group, and set() calls on the field arrive through
 * onFieldChange. executeBindings then clears the flags, re-registers the field and copies its
 * value into the view.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.main.search.CityGroup;

public class SearchCityListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final TextView tvCityName;
    // variables
    private CityGroup mSearchItem;

    // bit 0: searchItem.cityName changed, bit 1: searchItem set, bit 2: full rebind
    private long mDirtyFlags = -1;

    public SearchCityListItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, used for searchItem.cityName.
        super(bindingComponent, root, 1);
        // Maps one view, the root at index 0, because there are no includes and no id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvCityName = (TextView) bindings[0];
        setRootTag(root);
        // Queues a full rebind so the row is written on the first pass even with no group set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 3 is accepted; any other id returns false.
            case 3:
                setSearchItem((CityGroup) variable);
                return true;
        }
        return false;
    }

    public void setSearchItem(CityGroup SearchItem) {
        // The group is not registered; only its cityName field is, during executeBindings, so
        // replacing that field object is seen only after a rebind.
        this.mSearchItem = SearchItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSearchItemCityName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchItemCityName(ObservableField<String> SearchItemCityName, int fieldId) {
        // Field id 0 sets bit 0 and schedules a rebind; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under one lock, so a change made during the pass sets
            // new bits for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String searchItemCityNameGet = null;
        com.hikvision.park.main.search.CityGroup searchItem = mSearchItem;
        android.databinding.ObservableField<java.lang.String> searchItemCityName = null;

        // Any of the three bits causes a full re-read, as there is only one view to update.
        if ((dirtyFlags & 0x7L) != 0) {

                if (searchItem != null) {
                    // read searchItem.cityName
                    searchItemCityName = searchItem.cityName;
                }
                // Moves slot 0's listener to the current group's field, or drops it when the group
                // or field is null.
                updateRegistration(0, searchItemCityName);


                if (searchItemCityName != null) {
                    // read searchItem.cityName.get()
                    searchItemCityNameGet = searchItemCityName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The value is set unchanged: a field holding "Ningbo" shows "Ningbo", and a null
            // group, field or value gives null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityName, searchItemCityNameGet);
        }
    }

    public static SearchCityListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view must carry this layout's tag
        if (!"layout/search_city_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchCityListItemBinding(bindingComponent, view);
    }
}
