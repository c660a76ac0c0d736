/*
 * Keeps the parking detail layout's views in step with a DetailViewModel. Changes to the model's
 * observable fields are tracked in twelve slots, and each change sets one bit in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * reads only the fields whose bits, or the model or full-rebind bits, are set. It then writes
 * text, drawables, visibility and enabled state to the tagged views. Several outputs are chained,
 * such as enabled = showX AND loading AND showReserve. For these, loading, price and showReserve
 * are read lazily, steered by extra branch bits kept only in the pass's local copy of the flags.
 * setDetailModel or setVariable must supply a model before its values reach the views.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.park.beilun.R;
import com.hikvision.park.detail.DetailViewModel;
import com.hikvision.park.main.ParkingItemViewModel;

public class FragmentParkingDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots 15-26 in the array
     * mapBindings fills. Slots 0-14 hold the root and the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottom_btn_layout, 15);
        sViewsWithIds.put(R.id.coupon_tv_layout, 16);
        sViewsWithIds.put(R.id.bag_tv_layout, 17);
        sViewsWithIds.put(R.id.book_tv_layout, 18);
        sViewsWithIds.put(R.id.divider_line, 19);
        sViewsWithIds.put(R.id.parking_pic_vp, 20);
        sViewsWithIds.put(R.id.page_dots_ll_view_Group, 21);
        sViewsWithIds.put(R.id.parking_name_layout, 22);
        sViewsWithIds.put(R.id.total_parking_space_num_title_tv, 23);
        sViewsWithIds.put(R.id.left_parking_space_num_title_tv, 24);
        sViewsWithIds.put(R.id.navi_img_btn, 25);
        sViewsWithIds.put(R.id.parking_rule_tile_tv, 26);
    }

    public final ImageView ivBookIcon;
    public final ImageView ivCollectIcon;
    public final ImageView ivNavigateIcon;
    public final ImageView ivParkingType;
    public final ImageView ivTollIcon;
    public final ImageButton ibNavigation;
    public final FrameLayout flBagLayout;
    public final FrameLayout flBookLayout;
    public final FrameLayout flCouponLayout;
    public final LinearLayout llBottomButtons;
    public final LinearLayout llPageDots;
    public final LinearLayout llParkingName;
    public final TextView tvBookLabel;
    public final TextView tvIndent;
    public final TextView tvLeftSpaceCount;
    public final TextView tvLeftSpaceTitle;
    public final TextView tvParkingName;
    public final TextView tvRuleLabel;
    public final TextView tvRuleTitle;
    public final TextView tvTitle;
    public final TextView tvTollLabel;
    public final TextView tvTotalSpaceTitle;
    public final View dividerLine;
    public final ViewPager vpParkingPic;

    /**
     * Views kept private: tvBookButton receives the description text, while the two layouts are
     * only held and never written.
     */
    private final LinearLayout llCouponRoot;
    private final TextView tvBookButton;
    private final LinearLayout llBookRoot;

    /**
     * Set only through setDetailModel; executeBindings copies it once into a local, so a single
     * pass works against one model even if it is replaced meanwhile.
     */
    private DetailViewModel detailModel;
    // Bits 0-11 mark the observable fields, bit 12 the model and bit 13 a full rebind.
    private long dirtyFlags = -1;

    public FragmentParkingDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the number of observable-field slots, matching cases 0-11 in onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 12);
        // 27 slots in all: the root, the fourteen bound views and the twelve id-only views listed
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.ivBookIcon = (ImageView) bindings[9];
        // The tag was only needed for mapBindings to find this view, so it is cleared once the
        // view is captured; the same holds for each setTag(null) below.
        this.ivBookIcon.setTag(null);
        this.tvBookLabel = (TextView) bindings[2];
        this.tvBookLabel.setTag(null);
        this.flBagLayout = (FrameLayout) bindings[17];
        this.ivTollIcon = (ImageView) bindings[8];
        this.ivTollIcon.setTag(null);
        this.tvTollLabel = (TextView) bindings[3];
        this.tvTollLabel.setTag(null);
        this.flBookLayout = (FrameLayout) bindings[18];
        this.llBottomButtons = (LinearLayout) bindings[15];
        this.ivCollectIcon = (ImageView) bindings[10];
        this.ivCollectIcon.setTag(null);
        this.ivNavigateIcon = (ImageView) bindings[7];
        this.ivNavigateIcon.setTag(null);
        this.tvParkingName = (TextView) bindings[1];
        this.tvParkingName.setTag(null);
        this.flCouponLayout = (FrameLayout) bindings[16];
        this.dividerLine = (View) bindings[19];
        this.tvLeftSpaceTitle = (TextView) bindings[24];
        this.tvRuleLabel = (TextView) bindings[12];
        this.tvRuleLabel.setTag(null);
        this.llCouponRoot = (LinearLayout) bindings[0];
        this.tvBookButton = (TextView) bindings[14];
        this.tvBookButton.setTag(null);
        this.llBookRoot = (LinearLayout) bindings[4];
        this.llBookRoot.setTag(null);
        this.ibNavigation = (ImageButton) bindings[25];
        this.llPageDots = (LinearLayout) bindings[21];
        this.tvTitle = (TextView) bindings[13];
        this.tvTitle.setTag(null);
        this.llParkingName = (LinearLayout) bindings[22];
        this.tvIndent = (TextView) bindings[5];
        this.tvIndent.setTag(null);
        this.vpParkingPic = (ViewPager) bindings[20];
        this.tvRuleTitle = (TextView) bindings[26];
        this.ivParkingType = (ImageView) bindings[6];
        this.ivParkingType.setTag(null);
        this.tvTotalSpaceTitle = (TextView) bindings[23];
        this.tvLeftSpaceCount = (TextView) bindings[11];
        this.tvLeftSpaceCount.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full pass so every bound view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with bit 13 alone. Every mask in executeBindings includes
            // 0x2000, so each group is recomputed and each field slot re-registered.
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Branch bits above 13 live only in the local copy inside executeBindings, so only
            // field, model or full-rebind bits can make this true.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 13 is accepted; any other id returns false to tell the caller this
        // layout has no such variable. A value that is not a DetailViewModel fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 13:
                setDetailModel((DetailViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setDetailModel(DetailViewModel detailModel) {
        // The new model's fields are not registered here. The next executeBindings reads them and
        // calls updateRegistration for each slot with the new model's field.
        this.detailModel = detailModel;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        // Tells listeners on this binding that variable 13 changed, before the rebind is
        // requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings; an
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onFavoriteChanged((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onSpaceCountChanged((ObservableField<Integer>) object, fieldId);
            case 4:
                return onBookableChanged((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onAddressChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onCouponChanged((ObservableField<Boolean>) object, fieldId);
            case 7:
                return onCollectStateChanged((ObservableField<Integer>) object, fieldId);
            case 8:
                return onTollChanged((ObservableField<Boolean>) object, fieldId);
            case 9:
                return onRuleChanged((ObservableField<Boolean>) object, fieldId);
            case 10:
                return onIndentChanged((ObservableField<String>) object, fieldId);
            case 11:
                return onTotalCountChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds detailModel.parkCode. fieldId 0, the id an ObservableField reports from set(),
     * marks bit 0x1 so tvTitle is rewritten; other ids are ignored, as in every handler below.
     */
    private boolean onTitleChanged(ObservableField<String> parkCode, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1 holds detailModel.showCharge; bit 0x2 re-evaluates ivNavigateIcon visibility and the
     * tvParkingName enabled chain.
     */
    private boolean onEnabledChanged(ObservableField<Boolean> loading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2 holds detailModel.collected; bit 0x4 re-picks the collect icon drawable.
     */
    private boolean onFavoriteChanged(ObservableField<Boolean> showCharge, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 3 holds detailModel.freeSpaces; bit 0x8 re-picks the parking type drawable.
     */
    private boolean onSpaceCountChanged(ObservableField<Integer> collected, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 4 holds detailModel.loading. Bit 0x10 appears in the masks of all three enabled chains
     * and of the rule label.
     */
    private boolean onBookableChanged(ObservableField<Boolean> freeSpaces, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 5 holds detailModel.description; bit 0x20 rewrites tvBookButton.
     */
    private boolean onAddressChanged(ObservableField<String> showPhone, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 6 holds detailModel.showPhone; bit 0x40 drives ivBookIcon visibility and the
     * tvBookLabel chain.
     */
    private boolean onCouponChanged(ObservableField<Boolean> price, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 7 holds detailModel.price, which is registered only while loading is true; bit 0x80
     * re-runs the loading group that gates it.
     */
    private boolean onCollectStateChanged(ObservableField<Integer> description, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 8 holds detailModel.showReserve; bit 0x100 re-runs the three enabled chains it ends.
     */
    private boolean onTollChanged(ObservableField<Boolean> loading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 9 holds detailModel.showNavigation; bit 0x200 drives ivTollIcon visibility and the
     * tvTollLabel chain.
     */
    private boolean onRuleChanged(ObservableField<Boolean> showReserve, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x200;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 10 holds detailModel.parkName; bit 0x400 reformats tvIndent.
     */
    private boolean onIndentChanged(ObservableField<String> parkName, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x400;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 11 holds detailModel.totalSpaces; bit 0x800 rewrites tvLeftSpaceCount.
     */
    private boolean onTotalCountChanged(ObservableField<Integer> totalSpaces, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x800;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving during this pass
        // queues a new pass instead of being lost. The local copy then gains branch bits 14-37,
        // which record which way each boolean went and are tested later to decide what to read.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> detailModelParkCode = null;
        String detailModelParkCodeGet = null;
        Boolean detailModelShowChargeGet = null;
        int detailModelShowChargeVisibility = 0;
        Drawable collectDrawable = null;
        Drawable parkingTypeDrawable = null;
        ObservableField<Boolean> detailModelLoading = null;
        Boolean detailModelLoadingGet = null;
        String detailModelDescriptionGet = null;
        Boolean detailModelShowPhoneGet = null;
        int detailModelShowPhoneVisibility = 0;
        Boolean detailModelShowNavigationGet = null;
        int detailModelShowNavigationVisibility = 0;
        String indentText = null;
        String totalSpacesText = null;
        DetailViewModel detailModel = this.detailModel;

        // 0x3fff covers the twelve field bits plus the model and full-rebind bits.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                if (detailModel != null) {
                    detailModelParkCode = detailModel.parkCode;
                }
                // Registration runs even when the field is null, so slot 0 follows whatever the
                // current model holds.
                updateRegistration(0, detailModelParkCode);
                if (detailModelParkCode != null) {
                    detailModelParkCodeGet = detailModelParkCode.get();
                }
            }
            // Bits 1, 4 and 8 (showCharge, loading, showReserve) all feed the tvParkingName chain,
            // so a change in any of them re-reads showCharge.
            if ((dirtyFlags & 0x3112L) != 0) {
                ObservableField<Boolean> detailModelShowCharge = null;
                if (detailModel != null) {
                    detailModelShowCharge = detailModel.showCharge;
                }
                updateRegistration(1, detailModelShowCharge);
                if (detailModelShowCharge != null) {
                    detailModelShowChargeGet = detailModelShowCharge.get();
                }
                if ((dirtyFlags & 0x3112L) != 0) {
                    // Bit 31 records showCharge true and bit 30 false; bit 31 later forces loading
                    // to be read.
                    if (detailModelShowChargeGet) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x3002L) != 0) {
                    if (detailModelShowChargeGet) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x3002L) != 0 && detailModelShowChargeGet != null) {
                    // GONE when false, so the icon takes no space. With a null value the default
                    // 0, which is View.VISIBLE, stays.
                    detailModelShowChargeVisibility = detailModelShowChargeGet ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableField<Boolean> detailModelCollected = null;
                if (detailModel != null) {
                    detailModelCollected = detailModel.collected;
                }
                updateRegistration(2, detailModelCollected);
                Boolean detailModelCollectedGet = null;
                if (detailModelCollected != null) {
                    detailModelCollectedGet = detailModelCollected.get();
                }
                if ((dirtyFlags & 0x3004L) != 0) {
                    if (detailModelCollectedGet) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // A null collected value leaves collectDrawable null, which clears the icon.
                if (detailModelCollectedGet != null) {
                    collectDrawable = detailModelCollectedGet
                            ? DynamicUtil.getDrawableFromResource(ivCollectIcon, R.drawable.chk_collect_checked)
                            : DynamicUtil.getDrawableFromResource(ivCollectIcon, R.drawable.chk_collect_unchecked);
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableField<Integer> detailModelFreeSpaces = null;
                if (detailModel != null) {
                    detailModelFreeSpaces = detailModel.freeSpaces;
                }
                updateRegistration(3, detailModelFreeSpaces);
                Integer detailModelFreeSpacesGet = detailModelFreeSpaces != null ? detailModelFreeSpaces.get() : null;
                // Null counts as "not two". Example: freeSpaces 2 gives ic_parking_lot, while 0, 5
                // or null give ic_road_park.
                boolean detailModelFreeSpacesNotTwo = detailModelFreeSpacesGet == null || detailModelFreeSpacesGet.intValue() != 2;
                if ((dirtyFlags & 0x3008L) != 0) {
                    if (detailModelFreeSpacesNotTwo) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                parkingTypeDrawable = detailModelFreeSpacesNotTwo
                        ? DynamicUtil.getDrawableFromResource(ivParkingType, R.drawable.ic_road_park)
                        : DynamicUtil.getDrawableFromResource(ivParkingType, R.drawable.ic_parking_lot);
            }
            // Loading is read when its own bit 4 or price's bit 7 is set, because the price text
            // is shown only while loading is true.
            if ((dirtyFlags & 0x3090L) != 0) {
                if (detailModel != null) {
                    detailModelLoading = detailModel.loading;
                }
                updateRegistration(4, detailModelLoading);
                if (detailModelLoading != null) {
                    detailModelLoadingGet = detailModelLoading.get();
                }
                if ((dirtyFlags & 0x3090L) != 0) {
                    // Bit 27, set for loading true, is the gate for reading price further down.
                    if (detailModelLoadingGet) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableField<String> detailModelDescription = null;
                if (detailModel != null) {
                    detailModelDescription = detailModel.description;
                }
                updateRegistration(5, detailModelDescription);
                if (detailModelDescription != null) {
                    detailModelDescriptionGet = detailModelDescription.get();
                }
            }
            // Bits 4, 6 and 8 all feed the tvBookLabel chain, so each of them re-reads showPhone.
            if ((dirtyFlags & 0x3150L) != 0) {
                ObservableField<Boolean> detailModelShowPhone = null;
                if (detailModel != null) {
                    detailModelShowPhone = detailModel.showPhone;
                }
                updateRegistration(6, detailModelShowPhone);
                if (detailModelShowPhone != null) {
                    detailModelShowPhoneGet = detailModelShowPhone.get();
                }
                if ((dirtyFlags & 0x3150L) != 0) {
                    // Bit 15 records showPhone true and later forces loading to be read.
                    if (detailModelShowPhoneGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                    if (detailModelShowPhoneGet) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Maps showPhone to ivBookIcon visibility: VISIBLE for true, GONE for false,
                // unchanged default for null.
                if ((dirtyFlags & 0x3040L) != 0 && detailModelShowPhoneGet != null) {
                    detailModelShowPhoneVisibility = detailModelShowPhoneGet ? View.VISIBLE : View.GONE;
                }
            }
            // Bits 4, 8 and 9 all feed the tvTollLabel chain; showNavigation is registered in slot
            // 9.
            if ((dirtyFlags & 0x3310L) != 0) {
                ObservableField<Boolean> detailModelShowNavigation = null;
                if (detailModel != null) {
                    detailModelShowNavigation = detailModel.showNavigation;
                }
                updateRegistration(9, detailModelShowNavigation);
                if (detailModelShowNavigation != null) {
                    detailModelShowNavigationGet = detailModelShowNavigation.get();
                }
                if ((dirtyFlags & 0x3310L) != 0) {
                    // Bit 17 records showNavigation true and later forces loading to be read.
                    if (detailModelShowNavigationGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3200L) != 0) {
                    if (detailModelShowNavigationGet) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x3200L) != 0 && detailModelShowNavigationGet != null) {
                    detailModelShowNavigationVisibility = detailModelShowNavigationGet ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                ObservableField<String> detailModelParkName = null;
                if (detailModel != null) {
                    detailModelParkName = detailModel.parkName;
                }
                updateRegistration(10, detailModelParkName);
                String detailModelParkNameGet = detailModelParkName != null ? detailModelParkName.get() : null;
                // parkName is passed as the argument of the indent_format string resource, and the
                // result becomes tvIndent's text.
                indentText = tvIndent.getResources().getString(R.string.indent_format, detailModelParkNameGet);
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                ObservableField<Integer> detailModelTotalSpaces = null;
                if (detailModel != null) {
                    detailModelTotalSpaces = detailModel.totalSpaces;
                }
                updateRegistration(11, detailModelTotalSpaces);
                Integer detailModelTotalSpacesGet = detailModelTotalSpaces != null ? detailModelTotalSpaces.get() : null;
                // String.valueOf on a boxed Integer: 120 becomes "120", and a null value becomes
                // "null".
                totalSpacesText = String.valueOf(detailModelTotalSpacesGet);
            }
        }
        // 0x80028000 is bits 31, 17 and 15: showCharge, showNavigation or showPhone is true.
        // Loading is read here too, so the AND steps below have its value whenever one of them is
        // true, even if only that flag's bit was dirty and the earlier loading group did not run.
        if ((dirtyFlags & 0x80028000L) != 0) {
            if (detailModel != null) {
                detailModelLoading = detailModel.loading;
            }
            updateRegistration(4, detailModelLoading);
            if (detailModelLoading != null) {
                detailModelLoadingGet = detailModelLoading.get();
            }
            if ((dirtyFlags & 0x3090L) != 0) {
                if (detailModelLoadingGet) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
        Boolean showPhoneAndLoading = null;
        // showPhoneAndLoading is false when showPhone is false, without consulting loading;
        // otherwise it takes loading's value. Example: showPhone true and loading false give
        // false.
        if ((dirtyFlags & 0x3150L) != 0) {
            if (detailModelShowPhoneGet != null) {
                showPhoneAndLoading = detailModelShowPhoneGet ? detailModelLoadingGet.booleanValue() : false;
            }
            if ((dirtyFlags & 0x3150L) != 0) {
                // Bit 25, set for a true result, is one of the gates for reading showReserve.
                if (showPhoneAndLoading) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        }
        Boolean showNavigationAndLoading = null;
        if ((dirtyFlags & 0x3310L) != 0) {
            if (detailModelShowNavigationGet != null) {
                // Same AND step for showNavigation; bit 29 marks a true result.
                showNavigationAndLoading = detailModelShowNavigationGet ? detailModelLoadingGet.booleanValue() : false;
            }
            if ((dirtyFlags & 0x3310L) != 0) {
                if (showNavigationAndLoading) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        Boolean showChargeAndLoading = null;
        if ((dirtyFlags & 0x3112L) != 0) {
            if (detailModelShowChargeGet != null) {
                // Same AND step for showCharge; bit 33 marks a true result.
                showChargeAndLoading = detailModelShowChargeGet ? detailModelLoadingGet.booleanValue() : false;
            }
            if ((dirtyFlags & 0x3112L) != 0) {
                if (showChargeAndLoading) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        }
        String priceText = null;
        // Price is read and registered only when bit 27 shows that loading is true. String.valueOf
        // turns price 8 into "8" and a null price into "null".
        if ((dirtyFlags & 0x8000000L) != 0) {
            ObservableField<Integer> detailModelPrice = null;
            if (detailModel != null) {
                detailModelPrice = detailModel.price;
            }
            updateRegistration(7, detailModelPrice);
            Integer detailModelPriceGet = detailModelPrice != null ? detailModelPrice.get() : null;
            priceText = String.valueOf(detailModelPriceGet);
        }
        Boolean detailModelShowReserveGet = null;
        // 0x222000000 is bits 33, 29 and 25, so showReserve is read only when at least one of the
        // three AND chains is still true.
        if ((dirtyFlags & 0x222000000L) != 0) {
            ObservableField<Boolean> detailModelShowReserve = null;
            if (detailModel != null) {
                detailModelShowReserve = detailModel.showReserve;
            }
            updateRegistration(8, detailModelShowReserve);
            if (detailModelShowReserve != null) {
                detailModelShowReserveGet = detailModelShowReserve.get();
            }
        }
        Boolean tvBookLabelEnabled = null;
        // True only if showPhone, loading and showReserve are all true. Example: true, true and
        // false give a disabled tvBookLabel.
        if ((dirtyFlags & 0x3150L) != 0 && showPhoneAndLoading != null) {
            tvBookLabelEnabled = showPhoneAndLoading ? detailModelShowReserveGet.booleanValue() : false;
        }
        String ruleLabelText = null;
        // The rule label shows priceText only while loading is true; otherwise it gets null.
        // Example: loading true and price 8 give "8".
        if ((dirtyFlags & 0x3090L) != 0 && detailModelLoadingGet != null && detailModelLoadingGet) {
            ruleLabelText = priceText;
        }
        Boolean tvTollLabelEnabled = null;
        // tvTollLabel is enabled only when showNavigation, loading and showReserve are all true.
        if ((dirtyFlags & 0x3310L) != 0 && showNavigationAndLoading != null) {
            tvTollLabelEnabled = showNavigationAndLoading ? detailModelShowReserveGet.booleanValue() : false;
        }
        Boolean tvParkingNameEnabled = null;
        // tvParkingName is enabled only when showCharge, loading and showReserve are all true.
        if ((dirtyFlags & 0x3112L) != 0 && showChargeAndLoading != null) {
            tvParkingNameEnabled = showChargeAndLoading ? detailModelShowReserveGet.booleanValue() : false;
        }

        // Each write below uses the same mask that computed its value, so views whose inputs did
        // not change are left alone.
        if ((dirtyFlags & 0x3040L) != 0) {
            this.ivBookIcon.setVisibility(detailModelShowPhoneVisibility);
        }
        if ((dirtyFlags & 0x3150L) != 0) {
            this.tvBookLabel.setEnabled(tvBookLabelEnabled);
            // The same enabled flag is also handed to ParkingItemViewModel.bindTextColor for this
            // label.
            ParkingItemViewModel.bindTextColor(this.tvBookLabel, tvBookLabelEnabled);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.ivTollIcon.setVisibility(detailModelShowNavigationVisibility);
        }
        if ((dirtyFlags & 0x3310L) != 0) {
            this.tvTollLabel.setEnabled(tvTollLabelEnabled);
            ParkingItemViewModel.bindTextColor(this.tvTollLabel, tvTollLabelEnabled);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivCollectIcon, collectDrawable);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.ivNavigateIcon.setVisibility(detailModelShowChargeVisibility);
        }
        if ((dirtyFlags & 0x3112L) != 0) {
            this.tvParkingName.setEnabled(tvParkingNameEnabled);
            ParkingItemViewModel.bindTextColor(this.tvParkingName, tvParkingNameEnabled);
        }
        if ((dirtyFlags & 0x3090L) != 0) {
            TextViewBindingAdapter.setText(this.tvRuleLabel, ruleLabelText);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // description goes to the private tvBookButton.
            TextViewBindingAdapter.setText(this.tvBookButton, detailModelDescriptionGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // parkCode goes to tvTitle.
            TextViewBindingAdapter.setText(this.tvTitle, detailModelParkCodeGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.tvIndent, indentText);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivParkingType, parkingTypeDrawable);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // The totalSpaces text goes to tvLeftSpaceCount.
            TextViewBindingAdapter.setText(this.tvLeftSpaceCount, totalSpacesText);
        }
    }

    public static FragmentParkingDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's expected tag is rejected with RuntimeException
        // before any view is mapped.
        if (!"layout/fragment_parking_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentParkingDetailBinding(bindingComponent, view);
    }
}
