/*
 * Binds a list row's views to a BargainItem: dayTime fills titleText, name fills subtitleText, and
 * amount and type both feed priceText through BargainItem's static setAmountText and
 * setAmountColor. Each of the four ObservableFields has its own listener slot and dirty bit, so a
 * change to one field rereads and rewrites only the views that depend on it. setViewModel marks
 * all four for rereading. executeBindings consumes the bits, re-registers listeners on the current
 * fields and applies the values.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.beilun.R;
import com.hikvision.park.recharge.detail.BargainItem;

public class BargainListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This entry makes mapBindings place the view with id layout at index 4, which becomes
        // listLayout.
        sViewsWithIds.put(R.id.layout, 4);
    }

    // views
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final LinearLayout listLayout;
    private final RelativeLayout rootLayout;
    // variables
    private BargainItem mViewModel;

    /**
     * Dirty bits are 0x1 amount, 0x2 dayTime, 0x4 name and 0x8 type, matching local slots 0 to 3
     * in that order. 0x10 means the view model was replaced and 0x20 means a full refresh. The -1
     * start keeps all bits set until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BargainListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, one per BargainItem field; the 5 given to mapBindings is the
        // count of view indexes, 0 to 4.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.listLayout = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
                setViewModel((BargainItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BargainItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // onChangePrice handles slot 0 (amount), onChangeTitle slot 1 (dayTime),
                // onChangeSubtitle slot 2 (name) and onChangeStatus slot 3 (type), as fixed by the
                // updateRegistration calls below.
                return onChangePrice((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeStatus((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePrice(ObservableField<Integer> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only fieldId 0, the whole-value change an ObservableField reports, marks the
                    // bit; each sibling handler does the same for its own bit.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStatus(ObservableField<Integer> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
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
            // Taking and clearing the bits under the lock lets a change made during binding raise
            // new bits and schedule another pass.
            mDirtyFlags = 0;
        }
        final BargainItem viewModel = mViewModel;
        // field references
        ObservableField<String> viewModelDayTimeGet = null;
        ObservableField<Integer> viewModelAmountGet = null;
        ObservableField<String> viewModelNameGet = null;
        ObservableField<Integer> viewModelTypeGet = null;
        // get references
        String viewModelDayTimeGetJavaLangStringViewModelGet = null;
        Integer viewModelAmountGetJavaLangIntegerViewModelGet = null;
        String viewModelNameGetJavaLangStringViewModelGet = null;
        Integer viewModelTypeGetJavaLangIntegerViewModelGet = null;

        // 0x3f is every stored bit. Each inner mask below is one field's bit plus 0x10 and 0x20,
        // so a new view model or a full refresh rereads all four fields.
        if ((dirtyFlags & 0x3fL) != 0) {

            // For example, if only type changes, the dirty value is 0x8. Then 0x31, 0x32 and 0x34
            // all test zero, and only the type block and setAmountColor run, leaving all three
            // texts untouched.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmountGet = viewModel.amount;
                }
                // Registering a null field, as happens with a null view model, drops this slot's
                // old listener, so a discarded BargainItem no longer triggers rebinds.
                updateRegistration(0, viewModelAmountGet);

                if (viewModelAmountGet != null) {
                    // read viewModel.amount.get()
                    viewModelAmountGetJavaLangIntegerViewModelGet = viewModelAmountGet.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dayTime
                    viewModelDayTimeGet = viewModel.dayTime;
                }
                updateRegistration(1, viewModelDayTimeGet);

                if (viewModelDayTimeGet != null) {
                    // read viewModel.dayTime.get()
                    viewModelDayTimeGetJavaLangStringViewModelGet = viewModelDayTimeGet.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelNameGet = viewModel.name;
                }
                updateRegistration(2, viewModelNameGet);

                if (viewModelNameGet != null) {
                    // read viewModel.name.get()
                    viewModelNameGetJavaLangStringViewModelGet = viewModelNameGet.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.type
                    viewModelTypeGet = viewModel.type;
                }
                updateRegistration(3, viewModelTypeGet);

                if (viewModelTypeGet != null) {
                    // read viewModel.type.get()
                    viewModelTypeGetJavaLangIntegerViewModelGet = viewModelTypeGet.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // priceText is written by two setters under separate masks, so a new amount keeps the
            // current color and a new type keeps the current text.
            BargainItem.setAmountText(this.priceText, viewModelAmountGetJavaLangIntegerViewModelGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BargainItem.setAmountColor(this.priceText, viewModelTypeGetJavaLangIntegerViewModelGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelDayTimeGetJavaLangStringViewModelGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelNameGetJavaLangStringViewModelGet);
        }
    }

    public static BargainListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's tag; any other view raises a
        // RuntimeException instead of being bound.
        if (!"layout/bargain_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BargainListItemBinding(bindingComponent, view);
    }
}
