/*
 * Shows the uppercased first letter of an OfflineMapInfo in the one TextView that forms this
 * layout's root. setOfflineMapInfo registers the info object in observable slot 0 and marks bit 0.
 * Its change notifications arrive through onFieldChange and set bit 0 or bit 1, and invalidateAll
 * sets bit 2. executeBindings takes and clears these bits under the lock and, if any is set,
 * recomputes the text from getFirstLetter().
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.common.bean.OfflineMapInfo;

public class HeaderCityFirstLetterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView tvFirstLetter;

    private OfflineMapInfo offlineMapInfo;
    private long dirtyFlags = -1;

    public HeaderCityFirstLetterBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the info object itself.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvFirstLetter = (TextView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full rebind; the 0x7 mask in executeBindings includes it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 11 is accepted; other ids return false.
            case 11:
                setOfflineMapInfo((OfflineMapInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOfflineMapInfo(OfflineMapInfo offlineMapInfo) {
        // Registering before storing points slot 0 at the new object, so its later changes reach
        // onInfoChanged.
        updateRegistration(0, offlineMapInfo);
        this.offlineMapInfo = offlineMapInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInfoChanged((OfflineMapInfo) object, fieldId);
        }
        return false;
    }

    private boolean onInfoChanged(OfflineMapInfo info, int fieldId) {
        switch (fieldId) {
            // fieldId 0 marks bit 0 and property id 8 marks bit 1; both lead to the same
            // recomputation.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 8:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String offlineMapInfoFirstLetter = null;
        String offlineMapInfoFirstLetterUpperCase = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.hikvision.park.common.bean.OfflineMapInfo offlineMapInfo = this.offlineMapInfo;
        // Any of the three bits recomputes the text, because there is only one output.
        if ((dirtyFlags & 0x7L) != 0) {

            if (offlineMapInfo != null) {
                // read offlineMapInfo.firstLetter
                offlineMapInfoFirstLetter = offlineMapInfo.getFirstLetter();
            }

            // A null info or a null letter leaves the text null. toUpperCase uses the default
            // locale, so "b" becomes "B".
            if (offlineMapInfoFirstLetter != null) {
                // read offlineMapInfo.firstLetter.toUpperCase()
                offlineMapInfoFirstLetterUpperCase = offlineMapInfoFirstLetter.toUpperCase();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvFirstLetter, offlineMapInfoFirstLetterUpperCase);
        }
    }

    public static HeaderCityFirstLetterBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's expected tag is rejected with RuntimeException.
        if (!"layout/header_city_first_letter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderCityFirstLetterBinding(bindingComponent, view);
    }
}
