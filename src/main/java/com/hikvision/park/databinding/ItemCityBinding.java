/*
 * Binds one city row, showing the city name of an OfflineMapInfo in a single TextView.
 * setOfflineMapInfo or setVariable sets bits in mDirtyFlags and asks for a rebind, and so does a
 * change reported by the observed item through onFieldChange. executeBindings then takes and
 * clears those bits and copies getCityName() into the view. Every read and write of the flags
 * happens under the object's lock, so setters and the rebind agree on what is pending.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

public class ItemCityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final TextView cityName;
    // variables
    private com.hikvision.park.common.bean.OfflineMapInfo mOfflineMapInfo;

    // bit 0: offlineMapInfo, bit 1: its city name changed, bit 2: full rebind
    private long mDirtyFlags = -1;

    public ItemCityBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, the one used by updateRegistration(0, ...) and
        // by case 0 of onFieldChange.
        super(bindingComponent, root, 1);
        // Maps one view: with no includes and no id table, index 0 is the root itself, and it
        // becomes cityName.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.cityName = (TextView) bindings[0];
        setRootTag(root);
        // Queues a full rebind, so the first executeBindings fills the view even before an item is
        // set; with no item the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone makes executeBindings rebind the only
            // view, so other pending bits would add nothing.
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
        // Only variable id 11 is handled; any other id returns false, telling the caller this
        // layout has no such variable.
        switch (variableId) {
            case 11:
                setOfflineMapInfo((com.hikvision.park.common.bean.OfflineMapInfo) variable);
                return true;
        }
        return false;
    }

    public void setOfflineMapInfo(com.hikvision.park.common.bean.OfflineMapInfo OfflineMapInfo) {
        // Registers the item in slot 0 so property changes it reports reach onFieldChange; the
        // listener moves off any previous item, and a null item just clears the slot.
        updateRegistration(0, OfflineMapInfo);
        this.mOfflineMapInfo = OfflineMapInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOfflineMapInfo((com.hikvision.park.common.bean.OfflineMapInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOfflineMapInfo(com.hikvision.park.common.bean.OfflineMapInfo OfflineMapInfo, int fieldId) {
        // Field id 0 marks the whole item changed and id 4 sets the city-name bit; any other id
        // returns false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
            // Flags are taken and cleared together under the lock, so a change arriving while the
            // view is updated sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String offlineMapInfoCityName = null;
        com.hikvision.park.common.bean.OfflineMapInfo offlineMapInfo = mOfflineMapInfo;

        // Every defined bit leads to the same work: after a city-name change the flags are 0x2,
        // and 0x2 & 0x7 = 2, so the name is re-read and set.
        if ((dirtyFlags & 0x7L) != 0) {
            if (offlineMapInfo != null) {
                // read offlineMapInfo.cityName
                offlineMapInfoCityName = offlineMapInfo.getCityName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.cityName, offlineMapInfoCityName);
        }
    }

    public static ItemCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view must carry this layout's tag
        if (!"layout/item_city_0".equals(view.getTag())) {
            // A view inflated from any other layout is refused rather than bound to the wrong
            // views.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCityBinding(bindingComponent, view);
    }
}
