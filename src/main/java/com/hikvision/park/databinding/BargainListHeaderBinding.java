/*
 * Binds a header row's one TextView to the month text of a BargainItem. setViewModel and
 * onChangeName record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits, moves the listener to the current month field and writes its
 * value into headerText. bind is the checked entry point for an inflated root view.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.recharge.detail.BargainItem;

public class BargainListHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView headerText;
    // variables
    private BargainItem mViewModel;

    /**
     * Dirty bits are 0x1 for a month field change, 0x2 for a replaced view model and 0x4 for a
     * full refresh. Starting at -1 keeps every bit set until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public BargainListHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots, and slot 0 is the one executeBindings registers
        // on viewModel.month.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.headerText = (TextView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                // Id 1 is the only variable this binding accepts; any other id returns false and
                // changes nothing.
                setViewModel((BargainItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BargainItem viewModel) {
        // No listener is registered here; executeBindings attaches one to the new model's month
        // field when it consumes bit 0x2.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeName(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the id a whole-value change reports, marks the month dirty;
            // returning true makes the base class schedule a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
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
            // Copying and clearing the flags under the lock means a change that lands during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BargainItem viewModel = mViewModel;
        // field references
        ObservableField<String> monthViewModelNameGet = null;
        // get references
        String monthViewModelNameGetJavaLangStringViewModelGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.month
                monthViewModelNameGet = viewModel.month;
            }
            // Moves the slot-0 listener to the current month field. With a null view model or null
            // field, the old listener is dropped and the text is set to null.
            updateRegistration(0, monthViewModelNameGet);

            if (monthViewModelNameGet != null) {
                // read viewModel.month.get()
                monthViewModelNameGetJavaLangStringViewModelGet = monthViewModelNameGet.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, monthViewModelNameGetJavaLangStringViewModelGet);
        }
    }

    public static BargainListHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/bargain_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BargainListHeaderBinding(bindingComponent, view);
    }
}
