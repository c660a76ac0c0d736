/*
 * Binds the observable fields of a booking-order detail view model to the views of one fragment
 * layout. The constructor collects thirteen views. A call to setViewModel, or a change in any of
 * the ten observed fields, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the binding's own lock, re-reads and re-registers only the
 * fields whose bits are set, and writes only the views those fields affect. The book button's
 * label and enabled state, and the cancel-related views, are derived together from the parking
 * name, book state and refundable fields.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;
import com.hikvision.park.user.book.BookDetailViewModel;

public class FragmentBookOrderDetailBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are found by resource id rather than by a binding tag, and are mapped to
        // their slots 11 and 12 in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parking_default_log, 11);
        sViewsWithIds.put(R.id.parking_name_tv, 12);
    }

    public final Button bookButton;
    public final TextView bookHintText;
    /**
     * Root view at bindings index 0; its tag is left for setRootTag rather than cleared here.
     */
    private final LinearLayout mboundView0;
    public final TextView expiredHintText;
    public final TextView orderDateText;
    public final TextView orderFeeText;
    public final ImageView orderStatusIcon;
    public final TextView orderTipText;
    // variables
    private BookDetailViewModel mViewModel;
    // values
    private long mDirtyFlags = -1L;
    public final TextView orderPriceText;
    public final TextView parkingAddressText;
    public final ImageView parkingLogImage;
    public final ComposeTextView parkingNameView;
    public final TextView plateNumberText;

    public FragmentBookOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 passed here is the number of observable slots, matching the local field ids 0 to
        // 9 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 10);
        // Collects 13 views into an array indexed 0 to 12. Indices 1 to 10 come from the layout's
        // binding tags, and 11 and 12 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bookButton = (Button) bindings[10];
        // Each tagged view has its tag cleared once found. The book button's tag is reused later
        // in executeBindings to hold the book state.
        this.bookButton.setTag(null);
        this.bookHintText = (TextView) bindings[2];
        this.bookHintText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.expiredHintText = (TextView) bindings[9];
        this.expiredHintText.setTag(null);
        this.orderDateText = (TextView) bindings[5];
        this.orderDateText.setTag(null);
        this.orderFeeText = (TextView) bindings[8];
        this.orderFeeText.setTag(null);
        this.orderStatusIcon = (ImageView) bindings[4];
        this.orderStatusIcon.setTag(null);
        this.orderTipText = (TextView) bindings[3];
        this.orderTipText.setTag(null);
        this.orderPriceText = (TextView) bindings[6];
        this.orderPriceText.setTag(null);
        this.parkingAddressText = (TextView) bindings[1];
        this.parkingAddressText.setTag(null);
        // Indices 11 and 12 are looked up by id and receive no binding, so their tags are not
        // touched.
        this.parkingLogImage = (ImageView) bindings[11];
        this.parkingNameView = (ComposeTextView) bindings[12];
        this.plateNumberText = (TextView) bindings[7];
        this.plateNumberText.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Sets the invalidate bit so the first pass writes every bound view, even before a view
        // model is set. This also replaces the initial -1 of mDirtyFlags with 2048.
        invalidateAll();
    }

    public static FragmentBookOrderDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other tag, including none,
        // throws instead of binding.
        if (!"layout/fragment_book_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBookOrderDetailBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is bit 0x800, which every field mask in executeBindings includes, so one
            // invalidate refreshes every bound view. Plain assignment drops any single-field bits
            // already set, since the invalidate bit covers them.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting, including those set by invalidateAll or setViewModel.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 2 is the view model. Any other id returns false and leaves the binding
            // unchanged.
            case 2:
                setViewModel((BookDetailViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BookDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x400 is in every field mask, so a new view model re-reads all ten fields and
            // re-registers each slot on the new model's fields.
            mDirtyFlags |= 1024;
        }
        // Notifies this binding's listeners of the change under property id 2, then schedules a
        // pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 parking name, 1 fee, 2 status, 3
        // date, 4 expired, 5 price, 6 book state, 7 tip, 8 refundable, 9 note. An unknown slot
        // returns false, so no pass follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelParkingName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelFee((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelStatus((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelDate((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelExpired((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelBookState((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelTip((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelRefundable((ObservableField<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelNote((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelParkingName(ObservableField<String> viewModelParkingName, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the slot's bit; any other id returns false and leaves the
            // flags alone.
            case 0: {
                synchronized (this) {
                    // Slot 0 owns bit 0x1, and each handler below ORs in 1 << slot, from 0x2 for
                    // the fee up to 0x200 for the note. Returning true lets the base binding
                    // schedule a pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFee(ObservableField<String> viewModelFee, int fieldId) {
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

    private boolean onChangeViewModelStatus(ObservableField<String> viewModelStatus, int fieldId) {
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

    private boolean onChangeViewModelDate(ObservableField<String> viewModelDate, int fieldId) {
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

    private boolean onChangeViewModelExpired(ObservableField<Boolean> viewModelExpired, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPrice(ObservableField<String> viewModelPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBookState(ObservableField<Integer> viewModelBookState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x40 drives the status icon, the button label and the cancel views
                    // through mask 0xc40, and the enabled state through 0xd41.
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTip(ObservableField<String> viewModelTip, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelRefundable(ObservableField<Boolean> viewModelRefundable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x100 has no field mask of its own; it enters only through 0xd41, which
                    // recomputes the book button's enabled state.
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNote(ObservableField<String> viewModelNote, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a change arriving mid-pass are
            // kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0 equals View.VISIBLE, so the expired hint stays visible when the expired field or its
        // value is null.
        int expiredHintVisibility = 0;
        ObservableField<String> viewModelParkingName = null;
        Integer viewModelBookStateGet = null;
        BookDetailViewModel viewModel = mViewModel;
        String viewModelDateGet = null;
        String viewModelStatusGet = null;
        String viewModelFeeGet = null;
        ObservableField<Integer> viewModelBookState = null;
        boolean viewModelParkingNameNotEmpty = false;
        String bookButtonText;
        int statusIconVisibility;
        String viewModelPriceGet;
        String viewModelParkingNameGet;
        String viewModelTipGet;
        int cancelViewsVisibility;
        String viewModelNoteGet;
        boolean isCancelState;

        // 0xfff covers the ten field bits plus 0x400 (view model set) and 0x800 (invalidate). Bits
        // from 0x1000 upward are set only on this local copy, to record which way a condition
        // went.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // 0xd41 groups invalidate, view model, refundable, book state and parking name. Any of
            // these can change whether the book button is enabled, and that needs the name; a
            // refundable change alone (0x100) still enters here.
            if ((dirtyFlags & 0xd41L) != 0L) {
                if (viewModel != null) {
                    viewModelParkingName = viewModel.parkingName;
                }
                updateRegistration(0, viewModelParkingName);
                if (viewModelParkingName != null) {
                    viewModelParkingNameGet = viewModelParkingName.get();
                } else {
                    viewModelParkingNameGet = null;
                }
                // A null name and an empty name both count as empty.
                viewModelParkingNameNotEmpty = !TextUtils.isEmpty(viewModelParkingNameGet);
                // 0x200000 records a non-empty name. Later steps check it to decide whether the
                // book state and refundable fields must be read for the enabled state.
                if ((dirtyFlags & 0xd41L) != 0L) {
                    if (viewModelParkingNameNotEmpty) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                viewModelParkingNameGet = null;
            }

            // Each field block runs only when its own bit or 0xc00 is set, and re-registers slot n
            // so later changes call onFieldChange with n. With a null view model the slot is
            // registered with null and the value stays null.
            if ((dirtyFlags & 0xc02L) != 0L) {
                ObservableField<String> viewModelFee;
                if (viewModel != null) {
                    viewModelFee = viewModel.fee;
                } else {
                    viewModelFee = null;
                }
                updateRegistration(1, viewModelFee);
                if (viewModelFee != null) {
                    viewModelFeeGet = viewModelFee.get();
                }
            }

            if ((dirtyFlags & 0xc04L) != 0L) {
                ObservableField<String> viewModelStatus;
                if (viewModel != null) {
                    viewModelStatus = viewModel.status;
                } else {
                    viewModelStatus = null;
                }
                updateRegistration(2, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusGet = viewModelStatus.get();
                }
            }

            if ((dirtyFlags & 0xc08L) != 0L) {
                ObservableField<String> viewModelDate;
                if (viewModel != null) {
                    viewModelDate = viewModel.date;
                } else {
                    viewModelDate = null;
                }
                updateRegistration(3, viewModelDate);
                if (viewModelDate != null) {
                    viewModelDateGet = viewModelDate.get();
                }
            }

            if ((dirtyFlags & 0xc10L) != 0L) {
                ObservableField<Boolean> viewModelExpired;
                if (viewModel != null) {
                    viewModelExpired = viewModel.expired;
                } else {
                    viewModelExpired = null;
                }
                updateRegistration(4, viewModelExpired);
                Boolean viewModelExpiredGet;
                if (viewModelExpired != null) {
                    viewModelExpiredGet = viewModelExpired.get();
                } else {
                    viewModelExpiredGet = null;
                }
                if ((dirtyFlags & 0xc10L) != 0L) {
                    if (viewModelExpiredGet != null && viewModelExpiredGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // A null expired value skips this and keeps the initial 0; true gives VISIBLE,
                // false gives GONE.
                if (viewModelExpiredGet != null) {
                    expiredHintVisibility = viewModelExpiredGet.booleanValue() ? View.VISIBLE : View.GONE;
                }
            }

            if ((dirtyFlags & 0xc20L) != 0L) {
                ObservableField<String> viewModelPrice;
                if (viewModel != null) {
                    viewModelPrice = viewModel.price;
                } else {
                    viewModelPrice = null;
                }
                updateRegistration(5, viewModelPrice);
                if (viewModelPrice != null) {
                    viewModelPriceGet = viewModelPrice.get();
                } else {
                    viewModelPriceGet = null;
                }
            } else {
                viewModelPriceGet = null;
            }

            if ((dirtyFlags & 0xc40L) != 0L) {
                if (viewModel != null) {
                    viewModelBookState = viewModel.bookState;
                } else {
                    viewModelBookState = null;
                }
                updateRegistration(6, viewModelBookState);
                if (viewModelBookState != null) {
                    viewModelBookStateGet = viewModelBookState.get();
                } else {
                    viewModelBookStateGet = null;
                }
                // Book state 1 is the cancel state, and any non-null state other than 0 counts as
                // set. For example, 1 gives the cancel label with visible hint views, 2 gives the
                // rebook label with the icon shown, and 0 or null hides the icon.
                isCancelState = viewModelBookStateGet != null && viewModelBookStateGet.intValue() == 1;
                boolean isStateSet = viewModelBookStateGet != null && viewModelBookStateGet.intValue() != 0;
                // With a non-empty name, 0x8000 records the cancel state, so the refundable field
                // is read further down for the enabled state.
                if ((dirtyFlags & 0x200000L) != 0L) {
                    if (isCancelState) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xc40L) != 0L) {
                    if (isCancelState) {
                        dirtyFlags |= 0x80000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xc40L) != 0L) {
                    if (isStateSet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The label comes from the button's own Resources: cancel_book_order in the cancel
                // state, and rebook otherwise, including a null state.
                bookButtonText = isCancelState
                        ? this.bookButton.getResources().getString(R.string.cancel_book_order)
                        : this.bookButton.getResources().getString(R.string.rebook);
                cancelViewsVisibility = isCancelState ? View.VISIBLE : View.GONE;
                statusIconVisibility = isStateSet ? View.VISIBLE : View.GONE;
            } else {
                // Placeholders for a pass where the book state is clean; the views they feed are
                // written only under mask 0xc40, which does not match then.
                cancelViewsVisibility = 0;
                bookButtonText = null;
                statusIconVisibility = 0;
                isCancelState = false;
            }

            if ((dirtyFlags & 0xc80L) != 0L) {
                ObservableField<String> viewModelTip;
                if (viewModel != null) {
                    viewModelTip = viewModel.tip;
                } else {
                    viewModelTip = null;
                }
                updateRegistration(7, viewModelTip);
                if (viewModelTip != null) {
                    viewModelTipGet = viewModelTip.get();
                } else {
                    viewModelTipGet = null;
                }
            } else {
                viewModelTipGet = null;
            }

            // Mask 0xe00 is the note bit 0x200 plus 0xc00. Slot 8 is not handled here and is
            // registered only further down, when needed.
            if ((dirtyFlags & 0xe00L) != 0L) {
                ObservableField<String> viewModelNote;
                if (viewModel != null) {
                    viewModelNote = viewModel.note;
                } else {
                    viewModelNote = null;
                }
                updateRegistration(9, viewModelNote);
                if (viewModelNote != null) {
                    viewModelNoteGet = viewModelNote.get();
                } else {
                    viewModelNoteGet = null;
                }
            } else {
                viewModelNoteGet = null;
            }
        } else {
            // No field or view model bit is set, so none of the view writes below run; these
            // assignments only give each local a value.
            cancelViewsVisibility = 0;
            bookButtonText = null;
            isCancelState = false;
            statusIconVisibility = 0;
            viewModelTipGet = null;
            viewModelParkingNameGet = null;
            viewModelNoteGet = null;
            viewModelPriceGet = null;
        }

        // the book state is also needed to decide whether the book button is enabled
        if ((dirtyFlags & 0x200000L) != 0L) {
            // The book state is read again because the block above runs only under 0xc40. For
            // example, if only refundable changed, with a non-empty name and state 1, this block
            // sets 0x8000 so that refundable is read next.
            if (viewModel != null) {
                viewModelBookState = viewModel.bookState;
            }
            updateRegistration(6, viewModelBookState);
            if (viewModelBookState != null) {
                viewModelBookStateGet = viewModelBookState.get();
            }
            isCancelState = viewModelBookStateGet != null && viewModelBookStateGet.intValue() == 1;
            if ((dirtyFlags & 0x200000L) != 0L) {
                if (isCancelState) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                if (isCancelState) {
                    dirtyFlags |= 0x80000L | 0x800000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x400000L;
                }
            }
        }

        Boolean viewModelNotRefundable;
        // Read only in the cancel state with a non-empty name. A null field, or a null or false
        // value, counts as not refundable.
        if ((dirtyFlags & 0x8000L) != 0L) {
            ObservableField<Boolean> viewModelRefundable;
            if (viewModel != null) {
                viewModelRefundable = viewModel.refundable;
            } else {
                viewModelRefundable = null;
            }
            updateRegistration(8, viewModelRefundable);
            viewModelNotRefundable = !(viewModelRefundable != null && Boolean.TRUE.equals(viewModelRefundable.get()));
        } else {
            viewModelNotRefundable = null;
        }

        // not usable while in the cancel state without being refundable
        Boolean bookButtonUsable = (dirtyFlags & 0x200000L) != 0L
                ? Boolean.valueOf(!(isCancelState ? viewModelNotRefundable.booleanValue() : false)) : null;
        // Enabled requires a non-empty parking name and, in the cancel state, a refundable order;
        // outside the cancel state the name alone decides. Example: name set, state 1, refundable
        // false gives usable false, so the button is disabled; with state 2 it is enabled.
        // bookButtonUsable is computed whenever the name is non-empty, the only case where it is
        // unboxed.
        Boolean bookButtonEnabled = (dirtyFlags & 0xd41L) != 0L
                ? Boolean.valueOf(viewModelParkingNameNotEmpty ? bookButtonUsable.booleanValue() : false) : null;

        // The button's tag receives the raw book state Integer, which may be null. The hint text
        // and the order tip share one visibility.
        if ((dirtyFlags & 0xc40L) != 0L) {
            BookDetailViewModel.setStatusImage(this.orderStatusIcon, viewModelBookStateGet);
            this.orderStatusIcon.setVisibility(statusIconVisibility);
            this.bookButton.setTag(viewModelBookStateGet);
            TextViewBindingAdapter.setText(this.bookButton, bookButtonText);
            this.bookHintText.setVisibility(cancelViewsVisibility);
            this.orderTipText.setVisibility(cancelViewsVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(this.orderDateText, viewModelDateGet);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            TextViewBindingAdapter.setText(this.orderFeeText, viewModelFeeGet);
        }
        if ((dirtyFlags & 0xd41L) != 0L) {
            // Unboxes bookButtonEnabled, which is non-null whenever mask 0xd41 matches.
            this.bookButton.setEnabled(bookButtonEnabled);
        }
        // plateNumberText shows the parking name value. Its mask 0xc01 leaves out book state and
        // refundable, which affect only the enabled state.
        if ((dirtyFlags & 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(this.plateNumberText, viewModelParkingNameGet);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            TextViewBindingAdapter.setText(this.orderPriceText, viewModelPriceGet);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            // parkingAddressText is filled from the status field.
            TextViewBindingAdapter.setText(this.parkingAddressText, viewModelStatusGet);
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            // expiredHintText takes its text from the tip field and its visibility from the
            // expired field, under separate masks.
            TextViewBindingAdapter.setText(this.expiredHintText, viewModelTipGet);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            this.expiredHintText.setVisibility(expiredHintVisibility);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            // orderTipText gets the note text here; its visibility was set with the cancel views
            // above.
            TextViewBindingAdapter.setText(this.orderTipText, viewModelNoteGet);
        }
    }
}
