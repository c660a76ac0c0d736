/*
 * Binds a city-list section header: the first letter held in a CityGroup's ObservableField is
 * shown upper-cased in one TextView. setSearchItem flags a new group, and set() calls on the field
 * arrive through onFieldChange. executeBindings clears the flags, moves the field listener to the
 * current group's field and writes the text. The flags are only read or written under the object's
 * lock.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.main.search.CityGroup;

public class SearchCityFirstLetterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView tvFirstLetter;
    // variables
    private CityGroup mSearchItem;

    // bit 0: searchItem.firstLetter changed, bit 1: searchItem set, bit 2: full rebind
    private long mDirtyFlags = -1;

    public SearchCityFirstLetterBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, used for searchItem.firstLetter.
        super(bindingComponent, root, 1);
        // Maps one view, the root at index 0, because there are no includes and no id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvFirstLetter = (TextView) bindings[0];
        setRootTag(root);
        // Queues a full rebind so the header is filled on the first pass even with no group set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone suffices, because mask 0x7 in executeBindings already includes it.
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
        // The group itself is not registered; only its firstLetter field is, at the next
        // executeBindings, so replacing that field object shows up only after a rebind.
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
                return onChangeSearchItemFirstLetter((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchItemFirstLetter(ObservableField<String> SearchItemFirstLetter, int fieldId) {
        // Field id 0 sets bit 0 and schedules a rebind; any other id returns false and changes
        // nothing.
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
            // Taking and clearing under one lock keeps a change that arrives during the pass from
            // being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String searchItemFirstLetterGet = null;
        java.lang.String searchItemFirstLetterToUpperCase = null;
        com.hikvision.park.main.search.CityGroup searchItem = mSearchItem;
        android.databinding.ObservableField<java.lang.String> searchItemFirstLetter = null;

        // Any pending bit repeats the whole read chain, since there is only one view.
        if ((dirtyFlags & 0x7L) != 0) {

                if (searchItem != null) {
                    // read searchItem.firstLetter
                    searchItemFirstLetter = searchItem.firstLetter;
                }
                // Moves slot 0's listener to the current group's field, or drops it when there is
                // no group or no field.
                updateRegistration(0, searchItemFirstLetter);


                if (searchItemFirstLetter != null) {
                    // read searchItem.firstLetter.get()
                    searchItemFirstLetterGet = searchItemFirstLetter.get();
                }


                // toUpperCase uses the default locale, so "b" shows as "B"; a null group, field or
                // value leaves the header text null.
                if (searchItemFirstLetterGet != null) {
                    // read searchItem.firstLetter.get().toUpperCase()
                    searchItemFirstLetterToUpperCase = searchItemFirstLetterGet.toUpperCase();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvFirstLetter, searchItemFirstLetterToUpperCase);
        }
    }

    public static SearchCityFirstLetterBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view must carry this layout's tag
        if (!"layout/search_city_list_header_city_first_letter_0".equals(view.getTag())) {
            // A view inflated from any other layout is refused rather than bound to the wrong
            // view.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchCityFirstLetterBinding(bindingComponent, view);
    }
}
