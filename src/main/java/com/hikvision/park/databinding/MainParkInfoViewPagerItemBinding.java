/*
 * Binds one park card in a view pager to a ParkingItemViewModel whose nine ObservableField members
 * feed three text views, three enabled flags and the tag of five views. Listener slots 0-8 map
 * one-to-one to those fields: when a field fires, onFieldChange sets its bit in mDirtyFlags, and
 * setParkInfo sets bit 9. executeBindings takes and clears the flags and re-reads only the fields
 * whose mask is hit. It registers the current field objects and records each boolean branch taken
 * in higher, local-only bits; those bits decide which later values are computed. Views are written
 * only for masks that were hit, so an unrelated change leaves them untouched.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.main.ParkingItemViewModel;

public class MainParkInfoViewPagerItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views 12 and 13 carry no binding tag; mapBindings finds them by resource id and stores them
     * at these indices.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.parking_name_tv, 12);
        sViewsWithIds.put(R.id.bottom_btn_layout, 13);
    }

    // views
    public final android.widget.TextView tvPlateNumber;
    public final android.widget.FrameLayout layoutRechargeBtn;
    public final android.widget.TextView tvRechargeBtn;
    public final android.widget.FrameLayout layoutNavigateBtn;
    public final android.widget.LinearLayout layoutBottomBtns;
    public final android.widget.TextView tvNavigateBtn;
    public final android.widget.FrameLayout layoutCarRecord;
    public final android.widget.TextView tvParkingCount;
    public final android.widget.TextView tvParkingInfo;
    private final android.widget.FrameLayout layoutInfoHeader;
    public final android.widget.TextView tvParkingName;
    public final android.widget.LinearLayout layoutTimes;
    public final com.hikvision.common.widget.ComposeTextView composeTextView;
    public final android.widget.TextView tvStatus;
    // variables
    private ParkingItemViewModel mParkInfo;

    // bits 0-8: observed fields changed, bit 9: parkInfo set, bit 10: full rebind;
    // higher bits record which branch each value took
    private long mDirtyFlags = -1;

    public MainParkInfoViewPagerItemBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of observed-field slots, one per case of onFieldChange.
        super(bindingComponent, root, 9);
        // Maps 14 view slots: indices 0-11 come from tagged views in the layout, 12 and 13 from
        // the id table, and index 0 is the root that bind() checks.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.tvPlateNumber = (android.widget.TextView) bindings[9];
        // Clears the tag mapBindings used to locate the view; five of these views later get the
        // park id as their tag in executeBindings.
        this.tvPlateNumber.setTag(null);
        this.layoutRechargeBtn = (android.widget.FrameLayout) bindings[8];
        this.layoutRechargeBtn.setTag(null);
        this.tvRechargeBtn = (android.widget.TextView) bindings[11];
        this.tvRechargeBtn.setTag(null);
        this.layoutNavigateBtn = (android.widget.FrameLayout) bindings[10];
        this.layoutNavigateBtn.setTag(null);
        // Found by id, so there is no binding tag to clear; composeTextView is the same.
        this.layoutBottomBtns = (android.widget.LinearLayout) bindings[13];
        this.tvNavigateBtn = (android.widget.TextView) bindings[7];
        this.tvNavigateBtn.setTag(null);
        this.layoutCarRecord = (android.widget.FrameLayout) bindings[6];
        this.layoutCarRecord.setTag(null);
        this.tvParkingCount = (android.widget.TextView) bindings[2];
        this.tvParkingCount.setTag(null);
        this.tvParkingInfo = (android.widget.TextView) bindings[5];
        this.tvParkingInfo.setTag(null);
        this.layoutInfoHeader = (android.widget.FrameLayout) bindings[0];
        this.tvParkingName = (android.widget.TextView) bindings[3];
        this.tvParkingName.setTag(null);
        this.layoutTimes = (android.widget.LinearLayout) bindings[1];
        this.layoutTimes.setTag(null);
        this.composeTextView = (com.hikvision.common.widget.ComposeTextView) bindings[12];
        this.tvStatus = (android.widget.TextView) bindings[4];
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Queues only the full-rebind bit, so the first pass computes every value even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 10 alone is enough, because every field mask tested in executeBindings includes
            // 0x400.
            mDirtyFlags = 0x400L;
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
        // Only variable id 12 is accepted; any other id returns false.
        switch (variableId) {
            case 12:
                setParkInfo((ParkingItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setParkInfo(ParkingItemViewModel ParkInfo) {
        // The view model itself is not registered; its ObservableField members are registered in
        // executeBindings, so replacing one of those member objects is picked up only at the next
        // rebind.
        this.mParkInfo = ParkInfo;
        synchronized (this) {
            // Bit 9 (0x200) is in every field mask, so a new view model recomputes all nine
            // values.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration indices in executeBindings: 0
        // totalSpaces, 1 canBeBooked, 2 parkId, 3 operating, 4 leftSpaces, 5 offline, 6
        // canBeBagged, 7 distanceText, 8 hasCoupon.
        switch (localFieldId) {
            case 0:
                return onChangeParkInfoTotalSpaces((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeParkInfoCanBeBooked((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeParkInfoParkId((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeParkInfoOperating((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeParkInfoLeftSpaces((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeParkInfoOffline((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onChangeParkInfoCanBeBagged((ObservableField<Boolean>) object, fieldId);
            case 7:
                return onChangeParkInfoDistanceText((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeParkInfoHasCoupon((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeParkInfoTotalSpaces(ObservableField<Integer> ParkInfoTotalSpaces, int fieldId) {
        // Each handler sets bit 1 << slot when field id 0 arrives; any other id returns false, so
        // no rebind is requested.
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

    private boolean onChangeParkInfoCanBeBooked(ObservableField<Boolean> ParkInfoCanBeBooked, int fieldId) {
        // Bit 0x2 is only in mask 0x62a, the inputs of tvNavigateBtn's enabled state.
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

    private boolean onChangeParkInfoParkId(ObservableField<Integer> ParkInfoParkId, int fieldId) {
        // Bit 0x4 only reaches the five view tags, through mask 0x604.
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

    private boolean onChangeParkInfoOperating(ObservableField<Boolean> ParkInfoOperating, int fieldId) {
        // Bit 0x8 sits in masks 0x62a, 0x668 and 0x728, so an operating change recomputes all
        // three enabled states.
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

    private boolean onChangeParkInfoLeftSpaces(ObservableField<Integer> ParkInfoLeftSpaces, int fieldId) {
        // Bit 0x10 is only in mask 0x630, and leftSpaces is re-read there only while offline is
        // false.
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

    private boolean onChangeParkInfoOffline(ObservableField<Boolean> ParkInfoOffline, int fieldId) {
        // Bit 0x20 sits in masks 0x62a, 0x630, 0x668 and 0x728, which covers every value that
        // depends on offline.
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

    private boolean onChangeParkInfoCanBeBagged(ObservableField<Boolean> ParkInfoCanBeBagged, int fieldId) {
        // Bit 0x40 is only in mask 0x668, the inputs of tvPlateNumber's enabled state.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeParkInfoDistanceText(ObservableField<String> ParkInfoDistanceText, int fieldId) {
        // Bit 0x80 is only in mask 0x680, which sets tvParkingCount's text.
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

    private boolean onChangeParkInfoHasCoupon(ObservableField<Boolean> ParkInfoHasCoupon, int fieldId) {
        // Bit 0x100 is only in mask 0x728, the inputs of tvRechargeBtn's enabled state.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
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
            // Taking and clearing under one lock means a field change during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // A value whose block is skipped stays null, and the view that uses it is not written
        // below.
        String parkInfoTotalSpacesToString = null;
        ObservableField<Integer> parkInfoTotalSpaces = null;
        ObservableField<Boolean> parkInfoOffline = null;
        Boolean parkInfoCanBeBookedGet = null;
        Boolean parkInfoHasCouponGet = null;
        ParkingItemViewModel parkInfo = mParkInfo;
        Integer parkInfoParkIdGet;
        String parkInfoDistanceTextGet;
        Boolean parkInfoCanBeBaggedGet;
        Boolean parkInfoOfflineGet;
        // 0x7ff is any of bits 0-10; with none set, nothing is read, no branch bit is added and no
        // view is written.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x601 is a full rebind, a new view model, or a totalSpaces change.
            if ((dirtyFlags & 0x601L) != 0) {
                if (parkInfo != null) {
                    // read parkInfo.totalSpaces
                    parkInfoTotalSpaces = parkInfo.totalSpaces;
                }
                // Points slot 0 at the current field, or clears it when the field is null, so
                // later set() calls reach onChangeParkInfoTotalSpaces.
                updateRegistration(0, parkInfoTotalSpaces);
                Integer parkInfoTotalSpacesGet;
                if (parkInfoTotalSpaces != null) {
                    parkInfoTotalSpacesGet = parkInfoTotalSpaces.get();
                } else {
                    parkInfoTotalSpacesGet = null;
                }
                // A null count leaves tvStatus with null text; a count of 120 becomes "120".
                if (parkInfoTotalSpacesGet != null) {
                    parkInfoTotalSpacesToString = parkInfoTotalSpacesGet.toString();
                }
            }
            // 0x62a covers canBeBooked, operating and offline, the three inputs of
            // canBeBookedEnabled.
            if ((dirtyFlags & 0x62aL) != 0) {
                ObservableField<Boolean> parkInfoCanBeBooked;
                if (parkInfo != null) {
                    // read parkInfo.canBeBooked
                    parkInfoCanBeBooked = parkInfo.canBeBooked;
                } else {
                    parkInfoCanBeBooked = null;
                }
                updateRegistration(1, parkInfoCanBeBooked);
                if (parkInfoCanBeBooked != null) {
                    parkInfoCanBeBookedGet = parkInfoCanBeBooked.get();
                }
                // Records the branch in a local bit: 0x1000 for true and 0x800 for false; 0x1000
                // later makes offline be read for notParkInfoOffline.
                if ((dirtyFlags & 0x62aL) != 0) {
                    if (parkInfoCanBeBookedGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<Integer> parkInfoParkId;
                if (parkInfo != null) {
                    // read parkInfo.parkId
                    parkInfoParkId = parkInfo.parkId;
                } else {
                    parkInfoParkId = null;
                }
                updateRegistration(2, parkInfoParkId);
                if (parkInfoParkId != null) {
                    parkInfoParkIdGet = parkInfoParkId.get();
                } else {
                    parkInfoParkIdGet = null;
                }
            } else {
                // When parkId's mask is not hit, the tags are not rewritten.
                parkInfoParkIdGet = null;
            }
            // 0x630 covers offline and leftSpaces, the inputs of tvParkingInfo's text.
            if ((dirtyFlags & 0x630L) != 0) {
                if (parkInfo != null) {
                    // read parkInfo.offline
                    parkInfoOffline = parkInfo.offline;
                } else {
                    parkInfoOffline = null;
                }
                updateRegistration(5, parkInfoOffline);
                if (parkInfoOffline != null) {
                    parkInfoOfflineGet = parkInfoOffline.get();
                } else {
                    parkInfoOfflineGet = null;
                }
                // 0x2000 marks offline false, which later gates reading leftSpaces; 0x4000 marks
                // offline true.
                if ((dirtyFlags & 0x630L) != 0) {
                    if (parkInfoOfflineGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                parkInfoOfflineGet = null;
            }
            // 0x668 covers canBeBagged, operating and offline.
            if ((dirtyFlags & 0x668L) != 0) {
                ObservableField<Boolean> parkInfoCanBeBagged;
                if (parkInfo != null) {
                    // read parkInfo.canBeBagged
                    parkInfoCanBeBagged = parkInfo.canBeBagged;
                } else {
                    parkInfoCanBeBagged = null;
                }
                updateRegistration(6, parkInfoCanBeBagged);
                if (parkInfoCanBeBagged != null) {
                    parkInfoCanBeBaggedGet = parkInfoCanBeBagged.get();
                } else {
                    parkInfoCanBeBaggedGet = null;
                }
                // 0x10000 marks canBeBagged true and 0x8000 false.
                if ((dirtyFlags & 0x668L) != 0) {
                    if (parkInfoCanBeBaggedGet) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                parkInfoCanBeBaggedGet = null;
            }
            // 0x680 covers only distanceText.
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> parkInfoDistanceText;
                if (parkInfo != null) {
                    // read parkInfo.distanceText
                    parkInfoDistanceText = parkInfo.distanceText;
                } else {
                    parkInfoDistanceText = null;
                }
                updateRegistration(7, parkInfoDistanceText);
                if (parkInfoDistanceText != null) {
                    parkInfoDistanceTextGet = parkInfoDistanceText.get();
                } else {
                    parkInfoDistanceTextGet = null;
                }
            } else {
                parkInfoDistanceTextGet = null;
            }
            // 0x728 covers hasCoupon, operating and offline.
            if ((dirtyFlags & 0x728L) != 0) {
                ObservableField<Boolean> parkInfoHasCoupon;
                if (parkInfo != null) {
                    // read parkInfo.hasCoupon
                    parkInfoHasCoupon = parkInfo.hasCoupon;
                } else {
                    parkInfoHasCoupon = null;
                }
                updateRegistration(8, parkInfoHasCoupon);
                if (parkInfoHasCoupon != null) {
                    parkInfoHasCouponGet = parkInfoHasCoupon.get();
                } else {
                    parkInfoHasCouponGet = null;
                }
                // 0x40000 marks hasCoupon true and 0x20000 false.
                if ((dirtyFlags & 0x728L) != 0) {
                    if (parkInfoHasCouponGet) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
        } else {
            // No field bit is set, so every value stays null and the masks below all miss.
            parkInfoCanBeBookedGet = null;
            parkInfoOffline = null;
            parkInfoOfflineGet = null;
            parkInfoDistanceTextGet = null;
            parkInfoParkIdGet = null;
            parkInfoCanBeBaggedGet = null;
            parkInfoTotalSpacesToString = null;
        }
        // !parkInfo.offline, needed once any of canBeBooked, canBeBagged or hasCoupon is true
        Boolean notParkInfoOffline;
        // 0x51000 is the union of the true branches 0x1000, 0x10000 and 0x40000. Offline is read
        // here even when its own block was skipped: if only hasCoupon changed, 0x728 is hit but
        // 0x630 is not.
        if ((dirtyFlags & 0x51000L) != 0) {
            if (parkInfo != null) {
                parkInfoOffline = parkInfo.offline;
            }
            // Re-registering slot 5 keeps the offline listener on the current field object.
            updateRegistration(5, parkInfoOffline);
            if (parkInfoOffline != null) {
                parkInfoOfflineGet = parkInfoOffline.get();
            }
            if ((dirtyFlags & 0x630L) != 0) {
                if (parkInfoOfflineGet) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            notParkInfoOffline = !parkInfoOfflineGet;
        } else {
            notParkInfoOffline = null;
        }
        Boolean canBeBookedOnline;
        // canBeBookedOnline is canBeBooked and not offline: canBeBooked true with offline false
        // gives true and sets 0x1000000, while canBeBooked false gives false without consulting
        // offline.
        if ((dirtyFlags & 0x62aL) != 0) {
            if (parkInfoCanBeBookedGet != null) {
                canBeBookedOnline = parkInfoCanBeBookedGet.booleanValue() ? notParkInfoOffline.booleanValue() : false;
            } else {
                canBeBookedOnline = null;
            }
            if ((dirtyFlags & 0x62aL) != 0) {
                if (canBeBookedOnline) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            canBeBookedOnline = null;
        }
        Boolean canBeBaggedOnline;
        // Same rule for canBeBagged, with branch bits 0x100000 for true and 0x80000 for false.
        if ((dirtyFlags & 0x668L) != 0) {
            if (parkInfoCanBeBaggedGet != null) {
                canBeBaggedOnline = parkInfoCanBeBaggedGet.booleanValue() ? notParkInfoOffline.booleanValue() : false;
            } else {
                canBeBaggedOnline = null;
            }
            if ((dirtyFlags & 0x668L) != 0) {
                if (canBeBaggedOnline) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            canBeBaggedOnline = null;
        }
        Boolean hasCouponOnline;
        // Same rule for hasCoupon, with branch bits 0x400000 for true and 0x200000 for false.
        if ((dirtyFlags & 0x728L) != 0) {
            if (parkInfoHasCouponGet != null) {
                hasCouponOnline = parkInfoHasCouponGet.booleanValue() ? notParkInfoOffline.booleanValue() : false;
            } else {
                hasCouponOnline = null;
            }
            if ((dirtyFlags & 0x728L) != 0) {
                if (hasCouponOnline) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            hasCouponOnline = null;
        }
        Boolean parkInfoOperatingGet;
        // 0x1500000 is any of the three online-true branches, so operating is read only when it
        // can still decide an enabled state.
        if ((dirtyFlags & 0x1500000L) != 0) {
            ObservableField<Boolean> parkInfoOperating;
            if (parkInfo != null) {
                // read parkInfo.operating
                parkInfoOperating = parkInfo.operating;
            } else {
                parkInfoOperating = null;
            }
            updateRegistration(3, parkInfoOperating);
            if (parkInfoOperating != null) {
                parkInfoOperatingGet = parkInfoOperating.get();
            } else {
                parkInfoOperatingGet = null;
            }
        } else {
            parkInfoOperatingGet = null;
        }
        String parkInfoLeftSpacesToString;
        // 0x2000 is the offline-false branch, so leftSpaces is read and registered only for a park
        // that is online.
        if ((dirtyFlags & 0x2000L) != 0) {
            ObservableField<Integer> parkInfoLeftSpaces;
            if (parkInfo != null) {
                // read parkInfo.leftSpaces
                parkInfoLeftSpaces = parkInfo.leftSpaces;
            } else {
                parkInfoLeftSpaces = null;
            }
            updateRegistration(4, parkInfoLeftSpaces);
            Integer parkInfoLeftSpacesGet;
            if (parkInfoLeftSpaces != null) {
                parkInfoLeftSpacesGet = parkInfoLeftSpaces.get();
            } else {
                parkInfoLeftSpacesGet = null;
            }
            if (parkInfoLeftSpacesGet != null) {
                parkInfoLeftSpacesToString = parkInfoLeftSpacesGet.toString();
            } else {
                parkInfoLeftSpacesToString = null;
            }
        } else {
            parkInfoLeftSpacesToString = null;
        }
        // parkInfo.offline ? null : parkInfo.leftSpaces.toString()
        String leftSpacesIfOnline = (dirtyFlags & 0x630L) != 0 && parkInfoOfflineGet != null
                ? parkInfoOfflineGet.booleanValue() ? null : parkInfoLeftSpacesToString : null;
        // Each enabled state is online and operating: canBeBagged true, offline false and
        // operating true give true, while operating false gives false.
        Boolean canBeBaggedEnabled;
        if ((dirtyFlags & 0x668L) != 0 && canBeBaggedOnline != null) {
            canBeBaggedEnabled = canBeBaggedOnline.booleanValue() ? parkInfoOperatingGet.booleanValue() : false;
        } else {
            canBeBaggedEnabled = null;
        }
        Boolean hasCouponEnabled;
        if ((dirtyFlags & 0x728L) != 0 && hasCouponOnline != null) {
            hasCouponEnabled = hasCouponOnline.booleanValue() ? parkInfoOperatingGet.booleanValue() : false;
        } else {
            hasCouponEnabled = null;
        }
        Boolean canBeBookedEnabled;
        if ((dirtyFlags & 0x62aL) != 0 && canBeBookedOnline != null) {
            canBeBookedEnabled = canBeBookedOnline.booleanValue() ? parkInfoOperatingGet.booleanValue() : false;
        } else {
            canBeBookedEnabled = null;
        }
        // Each view is written only when its own mask was hit, using the value computed above.
        if ((dirtyFlags & 0x668L) != 0) {
            this.tvPlateNumber.setEnabled(canBeBaggedEnabled);
            // The same flag that sets the enabled state is passed to
            // ParkingItemViewModel.bindTextColor.
            ParkingItemViewModel.bindTextColor(this.tvPlateNumber, canBeBaggedEnabled);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // The park id becomes the tag of five views; it is null when the view model or its
            // parkId field or value is null.
            this.layoutRechargeBtn.setTag(parkInfoParkIdGet);
            this.layoutNavigateBtn.setTag(parkInfoParkIdGet);
            this.layoutCarRecord.setTag(parkInfoParkIdGet);
            this.tvParkingName.setTag(parkInfoParkIdGet);
            this.layoutTimes.setTag(parkInfoParkIdGet);
        }
        if ((dirtyFlags & 0x728L) != 0) {
            this.tvRechargeBtn.setEnabled(hasCouponEnabled);
            ParkingItemViewModel.bindTextColor(this.tvRechargeBtn, hasCouponEnabled);
        }
        if ((dirtyFlags & 0x62aL) != 0) {
            this.tvNavigateBtn.setEnabled(canBeBookedEnabled);
            ParkingItemViewModel.bindTextColor(this.tvNavigateBtn, canBeBookedEnabled);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // tvParkingCount receives the distance text.
            TextViewBindingAdapter.setText(this.tvParkingCount, parkInfoDistanceTextGet);
        }
        if ((dirtyFlags & 0x630L) != 0) {
            // tvParkingInfo gets the left-space count as text only while online; offline or an
            // unknown offline value gives null text.
            TextViewBindingAdapter.setText(this.tvParkingInfo, leftSpacesIfOnline);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // tvStatus receives the total space count as text.
            TextViewBindingAdapter.setText(this.tvStatus, parkInfoTotalSpacesToString);
        }
    }

    public static MainParkInfoViewPagerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view must carry this layout's tag
        if (!"layout/main_park_info_view_pager_item_layout_0".equals(view.getTag())) {
            // A view inflated from any other layout is refused rather than bound to the wrong
            // views.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainParkInfoViewPagerItemBinding(bindingComponent, view);
    }
}
