/*
 * Binds a parking-record detail screen to a ParkRecordDetailViewModel. The constructor maps the
 * inflated layout's views into fields. setViewModel and the observable-field callbacks set bits in
 * a dirty mask, and executeBindings later reads the marked view-model fields and pushes text,
 * visibility and tags into the views. Each ObservableField of the view model is registered under a
 * local index from 0 to 13, and a change to it sets the matching low bit through onFieldChange.
 * Bit 14 means a new view model and bit 15 means everything is redrawn. The methods read and
 * change the mask only inside blocks synchronized on this object, and some views depend on two
 * fields, so either field's bit refreshes them.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.beilun.R;
import com.hikvision.park.park.ParkRecordDetailViewModel;

/**
 * Holds one field per view of the layout: public ones are open to callers, and the private
 * mboundView fields exist only so executeBindings can change their visibility.
 */
@SuppressWarnings("all")
public class ParkRecordDetailBinding extends ViewDataBinding {
  /**
   * Null means the layout pulls in no included layouts, so mapBindings resolves no include tags.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to fixed slots 24 to 38 of the bindings array, for views that carry no binding
   * expression and are found by id instead of by binding tag.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 24);
    // This id comes from a different R class than the others and fills slot 25, which becomes
    // toolbarTitleTv.
    sViewsWithIds.put(com.cloud.api.R.id.title, 25);
    sViewsWithIds.put(R.id.bottom_fl, 26);
    sViewsWithIds.put(R.id.top_plate_info_layout, 27);
    sViewsWithIds.put(R.id.decoration_bar_img, 28);
    sViewsWithIds.put(R.id.parking_name_title_tv, 29);
    sViewsWithIds.put(R.id.parking_addr_title_tv, 30);
    sViewsWithIds.put(R.id.berth_num_title_tv, 31);
    sViewsWithIds.put(R.id.park_in_time_title_tv, 32);
    sViewsWithIds.put(R.id.park_total_time_title_tv, 33);
    sViewsWithIds.put(R.id.fee_title_tv, 34);
    sViewsWithIds.put(R.id.pay_record_title_tv, 35);
    sViewsWithIds.put(R.id.pay_record_list_recycler_view, 36);
    sViewsWithIds.put(R.id.charging_rule_rl, 37);
    sViewsWithIds.put(R.id.charging_rule_title_tv, 38);
  }
  // views
  public final TextView berthNumTitleTv;
  public final TextView berthNumTv;
  public final LinearLayout detailLayout;
  public final TextView statusTv;
  public final FrameLayout bottomFl;
  public final RelativeLayout chargingRuleRl;
  public final TextView chargingRuleTitleTv;
  public final TextView titleTv;
  public final ImageView decorationBarImg;
  public final TextView feeTitleTv;
  public final TextView feeValueTv;
  public final TextView payHintTv;
  /**
   * Unnamed container whose visibility follows whether viewModel.parkingName is empty; only
   * executeBindings touches it.
   */
  private final android.widget.RelativeLayout mboundView1;
  private final android.widget.RelativeLayout mboundView15;
  /**
   * Plain View hidden together with mboundView15 whenever viewModel.berthNo is empty.
   */
  private final View mboundView17;
  public final TextView parkAddrValueTv;
  public final TextView parkInTimeTitleTv;
  /**
   * The text set here comes from viewModel.parkInTime.
   */
  public final TextView parkNameTv;
  /**
   * The text set here comes from viewModel.parkingName.
   */
  public final TextView parkAddrTv;
  public final TextView parkTotalTimeTitleTv;
  /**
   * The text set here comes from viewModel.parkPeriodTime.
   */
  public final TextView parkInTimeTv;
  public final TextView parkingAddrTitleTv;
  public final TextView parkingNameTitleTv;
  public final Button payButton;
  public final RelativeLayout plateRl;
  public final RecyclerView payRecordRecyclerView;
  /**
   * Hidden only when viewModel.payState holds false; a null value leaves visibility 0, which is
   * View.VISIBLE.
   */
  public final android.widget.LinearLayout payInfoLayout;
  public final TextView payRecordTitleTv;
  public final android.widget.RelativeLayout plateRootRl;
  public final TextView parkTotalTimeTv;
  /**
   * The text set here comes from viewModel.plateNo.
   */
  public final TextView refundTv;
  /**
   * Receives viewModel.stopPicture as its tag, so the string is stored on the view rather than
   * displayed.
   */
  public final android.widget.ImageButton backBtn;
  public final TextView confirmTv;
  public final TextView cancelTv;
  public final TextView toolbarTitleTv;
  public final Toolbar toolbar;
  public final RelativeLayout topPlateInfoRl;
  public final android.widget.LinearLayout rootLl;
  public final TextView payStatusTv;
  // variables
  private com.hikvision.park.park.ParkRecordDetailViewModel mViewModel;

  /**
   * Expects the root of the layout that bind() checks; views are found through their binding tags
   * and through the ids in sViewsWithIds.
   */
  public ParkRecordDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 14 is the number of observable registrations, one per local field id 0 to 13 handled in
    // onFieldChange.
    super(bindingComponent, root, 14);
    // The array has 39 slots: 0 to 23 for views carrying binding tags in the layout and 24 to 38
    // for the id-mapped views; sIncludes is null, so no included layouts are resolved.
    final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
    this.berthNumTitleTv = (android.widget.TextView) bindings[31];
    this.berthNumTv = (android.widget.TextView) bindings[16];
    // Clearing the tag removes the binding marker mapBindings used to find this view; views taken
    // from sViewsWithIds were found by id and keep their tags.
    this.berthNumTv.setTag(null);
    this.detailLayout = (android.widget.LinearLayout) bindings[12];
    this.detailLayout.setTag(null);
    this.statusTv = (android.widget.TextView) bindings[3];
    this.statusTv.setTag(null);
    this.bottomFl = (android.widget.FrameLayout) bindings[26];
    this.chargingRuleRl = (android.widget.RelativeLayout) bindings[37];
    this.chargingRuleTitleTv = (android.widget.TextView) bindings[38];
    this.titleTv = (android.widget.TextView) bindings[23];
    this.titleTv.setTag(null);
    this.decorationBarImg = (android.widget.ImageView) bindings[28];
    this.feeTitleTv = (android.widget.TextView) bindings[34];
    this.feeValueTv = (android.widget.TextView) bindings[21];
    this.feeValueTv.setTag(null);
    this.payHintTv = (android.widget.TextView) bindings[7];
    this.payHintTv.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView17 = (android.view.View) bindings[17];
    this.mboundView17.setTag(null);
    this.parkAddrValueTv = (android.widget.TextView) bindings[14];
    this.parkAddrValueTv.setTag(null);
    this.parkInTimeTitleTv = (android.widget.TextView) bindings[32];
    this.parkNameTv = (android.widget.TextView) bindings[18];
    this.parkNameTv.setTag(null);
    this.parkAddrTv = (android.widget.TextView) bindings[13];
    this.parkAddrTv.setTag(null);
    this.parkTotalTimeTitleTv = (android.widget.TextView) bindings[33];
    this.parkInTimeTv = (android.widget.TextView) bindings[19];
    this.parkInTimeTv.setTag(null);
    this.parkingAddrTitleTv = (android.widget.TextView) bindings[30];
    this.parkingNameTitleTv = (android.widget.TextView) bindings[29];
    this.payButton = (android.widget.Button) bindings[8];
    this.payButton.setTag(null);
    this.plateRl = (android.widget.RelativeLayout) bindings[4];
    this.plateRl.setTag(null);
    this.payRecordRecyclerView = (android.support.v7.widget.RecyclerView) bindings[36];
    this.payInfoLayout = (android.widget.LinearLayout) bindings[22];
    this.payInfoLayout.setTag(null);
    this.payRecordTitleTv = (android.widget.TextView) bindings[35];
    this.plateRootRl = (android.widget.RelativeLayout) bindings[2];
    this.plateRootRl.setTag(null);
    this.parkTotalTimeTv = (android.widget.TextView) bindings[10];
    this.parkTotalTimeTv.setTag(null);
    this.refundTv = (android.widget.TextView) bindings[9];
    this.refundTv.setTag(null);
    this.backBtn = (android.widget.ImageButton) bindings[11];
    // The tag cleared here is overwritten with viewModel.stopPicture on each bind pass that has
    // bit 0x200 or bit 14 or 15 set.
    this.backBtn.setTag(null);
    this.confirmTv = (android.widget.TextView) bindings[6];
    this.confirmTv.setTag(null);
    this.cancelTv = (android.widget.TextView) bindings[5];
    this.cancelTv.setTag(null);
    this.toolbarTitleTv = (android.widget.TextView) bindings[25];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[24];
    this.topPlateInfoRl = (android.widget.RelativeLayout) bindings[27];
    // Slot 0 is the root view itself.
    this.rootLl = (android.widget.LinearLayout) bindings[0];
    this.payStatusTv = (android.widget.TextView) bindings[20];
    this.payStatusTv.setTag(null);
    // Links this binding to the root view.
    setRootTag(root);
    // Schedules the first full pass; the views show no view-model data until executeBindings runs.
    invalidateAll();
  }

  /**
   * Replaces the mask with bit 15 alone. No pending update is lost, because 0x8000 is part of
   * every mask tested in executeBindings, so the next pass recomputes and rewrites all views.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8000L;
    }
    requestRebind();
  }

  /**
   * Any bit counts as pending, including the bits set by setViewModel and invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Id 17 is the view model, the same id setViewModel reports through notifyPropertyChanged. Any
   * other id returns false, so the caller learns this layout has no such variable. A value of
   * another type fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        case 17 :
            setViewModel((com.hikvision.park.park.ParkRecordDetailViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  /**
   * Stores the model and sets bit 14, which every mask in executeBindings includes. All fields of
   * the new model are therefore re-read and re-registered, and updateRegistration moves each
   * listener off the previous model's field.
   */
  public void setViewModel(com.hikvision.park.park.ParkRecordDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4000L;
    }
    // Tells observers of this binding that its viewModel variable, id 17, has changed.
    notifyPropertyChanged(17);
    // Only schedules executeBindings; the views keep their old values until that pass runs.
    super.requestRebind();
  }

  /**
   * localFieldId is the index passed to updateRegistration in executeBindings. For example, id 0,
   * handled by onFeeChanged, is viewModel.shouldPayLeft, and each handler sets bit 1 <<
   * localFieldId. The boolean returned tells the base class whether to schedule a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onFeeChanged((android.databinding.ObservableField<Integer>) object, fieldId);
        case 1 :
            return onRemarkChanged((android.databinding.ObservableField<String>) object, fieldId);
        case 2 :
            return onParkNameChanged((android.databinding.ObservableField<String>) object, fieldId);
        case 3 :
            return onStatusChanged((android.databinding.ObservableField<Integer>) object, fieldId);
        case 4 :
            return onParkInTimeChanged((android.databinding.ObservableField<String>) object, fieldId);
        case 5 :
            return onTotalTimeChanged((android.databinding.ObservableField<Integer>) object, fieldId);
        case 6 :
            return onParkingAddrChanged((android.databinding.ObservableField<String>) object, fieldId);
        case 7 :
            return onParkingNameChanged((android.databinding.ObservableField<String>) object, fieldId);
        case 8 :
            return onRefundChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
        case 9 :
            return onPayRecordChanged((android.databinding.ObservableField<String>) object, fieldId);
        case 10 :
            return onPayFreeChanged((android.databinding.ObservableField<String>) object, fieldId);
        case 11 :
            return onConfirmChanged((android.databinding.ObservableField<String>) object, fieldId);
        case 12 :
            return onStatusCodeChanged((android.databinding.ObservableField<Integer>) object, fieldId);
        case 13 :
            return onPayStateChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, which ObservableField reports for a whole-value change such as set(), marks
   * bit 0x1 (viewModel.shouldPayLeft). Any other id returns false and causes no rebind.
   */
  private boolean onFeeChanged(android.databinding.ObservableField<Integer> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x2 is registration 1, viewModel.plateNo, which feeds refundTv.
   */
  private boolean onRemarkChanged(android.databinding.ObservableField<String> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x4 is registration 2, viewModel.parkingAddr, shown in parkAddrValueTv.
   */
  private boolean onParkNameChanged(android.databinding.ObservableField<String> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x8 is registration 3, viewModel.status, which affects statusTv, plateRl and plateRootRl.
   */
  private boolean onStatusChanged(android.databinding.ObservableField<Integer> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x10 is registration 4, viewModel.parkPeriodTime, shown in parkInTimeTv.
   */
  private boolean onParkInTimeChanged(android.databinding.ObservableField<String> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x20 is registration 5, viewModel.plateColor, handed to setPlateColor together with
   * parkTotalTimeTv.
   */
  private boolean onTotalTimeChanged(android.databinding.ObservableField<Integer> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x40 is registration 6, viewModel.parkingName, which sets parkAddrTv's text and
   * mboundView1's visibility.
   */
  private boolean onParkingAddrChanged(android.databinding.ObservableField<String> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x80 is registration 7, viewModel.payRuleDes, shown in titleTv.
   */
  private boolean onParkingNameChanged(android.databinding.ObservableField<String> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x100 is registration 8, viewModel.payState, which controls payInfoLayout's visibility.
   */
  private boolean onRefundChanged(android.databinding.ObservableField<Boolean> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x200 is registration 9, viewModel.stopPicture, stored as backBtn's tag.
   */
  private boolean onPayRecordChanged(android.databinding.ObservableField<String> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x400 is registration 10, viewModel.berthNo, which sets berthNumTv and the visibility of
   * mboundView15 and mboundView17.
   */
  private boolean onPayFreeChanged(android.databinding.ObservableField<String> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x800 is registration 11, viewModel.parkInTime, shown in parkNameTv.
   */
  private boolean onConfirmChanged(android.databinding.ObservableField<String> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x1000 is registration 12, viewModel.shouldPayTotal, which drives feeValueTv's text and,
   * together with payInfoUnavailable, payStatusTv's visibility.
   */
  private boolean onStatusCodeChanged(android.databinding.ObservableField<Integer> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x2000 is registration 13, viewModel.payInfoUnavailable, which drives the pay button text,
   * four visibilities and, with the total, payStatusTv.
   */
  private boolean onPayStateChanged(android.databinding.ObservableField<Boolean> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Runs one bind pass. It takes the pending bits, reads only the fields whose bit (or bit 14 or
   * 15) is set, derives texts and visibilities, then applies them to views under the same masks.
   * Bits above 0xffff are set only on the local copy and record which branch of a condition was
   * taken, so a derived value is computed only on the path that needs it.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the mask in one locked step means a change reported during this pass
    // sets a fresh bit and schedules another pass instead of being wiped out.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelPlateNoGet = null;
    ObservableField<java.lang.Integer> viewModelShouldPayLeft = null;
    // The view model is read once, so the whole pass works on one instance even if setViewModel is
    // called meanwhile.
    com.hikvision.park.park.ParkRecordDetailViewModel viewModel = mViewModel;
    int viewModelStatusMinusOneViewVISIBLEViewGONE = 0;
    java.lang.String viewModelParkingNameGet = null;
    java.lang.Integer viewModelShouldPayTotalGet = null;
    java.lang.String viewModelBerthNoGet = null;
    java.lang.Integer viewModelPlateColorGet;
    int viewModelParkingNameIsEmptyViewGONEViewVISIBLE;
    java.lang.String viewModelPayButtonText;
    java.lang.String viewModelParkInTimeGet;
    int viewModelPayStateViewVISIBLEViewGONE;
    java.lang.String viewModelParkPeriodTimeGet;
    java.lang.String viewModelStopPictureGet;
    ObservableField<java.lang.Boolean> viewModelPayInfoUnavailable;
    java.lang.Integer viewModelStatusGet;
    boolean viewModelStatusZero;
    java.lang.String viewModelParkingAddrGet;
    java.lang.String viewModelPayRuleDesGet;
    int viewModelBerthNoIsEmptyViewGONEViewVISIBLE;
    boolean viewModelShouldPayTotalZero;
    java.lang.String viewModelShouldPayLeftText;
    int viewModelPayInfoUnavailableViewGONEViewVISIBLE;
    java.lang.Boolean viewModelPayInfoUnavailableGet;

    // 0xffff covers the 16 bits that callbacks and setters can set. If none is set, every derived
    // local falls back to null, false or 0 and no view is written.
    if ((dirtyFlags & 0xffffL) != 0) {

        // Every mask below includes 0xc000, so a new view model (bit 14) or invalidateAll (bit 15)
        // recomputes each value along with its own field bit; here bit 0x1 is
        // viewModel.shouldPayLeft.
        if ((dirtyFlags & 0xc001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shouldPayLeft
                    viewModelShouldPayLeft = viewModel.shouldPayLeft;
                }
                // Attaches a change listener to this field under local id 0, so a later set()
                // reaches onFieldChange with localFieldId 0. The value is then shown divided by
                // 100 as a float string: 350 becomes 350 / 100F = 3.5, giving "3.5", and 1200
                // gives "12.0".
                updateRegistration(0, viewModelShouldPayLeft);

                // read viewModel.shouldPayLeft.get() / 100F
                viewModelShouldPayLeftText = java.lang.String.valueOf((viewModelShouldPayLeft != null ? viewModelShouldPayLeft.get() : null).intValue() / 100F);
        } else {
                viewModelShouldPayLeftText = null;
        }

        if ((dirtyFlags & 0xc002L) != 0) {
                ObservableField<java.lang.String> viewModelPlateNo = null;

                if (viewModel != null) {
                    // read viewModel.plateNo
                    viewModelPlateNo = viewModel.plateNo;
                }
                updateRegistration(1, viewModelPlateNo);

                if (viewModelPlateNo != null) {
                    // read viewModel.plateNo.get()
                    viewModelPlateNoGet = viewModelPlateNo.get();
                }
        }

        if ((dirtyFlags & 0xc004L) != 0) {
                ObservableField<java.lang.String> viewModelParkingAddr = null;

                if (viewModel != null) {
                    // read viewModel.parkingAddr
                    viewModelParkingAddr = viewModel.parkingAddr;
                }
                updateRegistration(2, viewModelParkingAddr);

                if (viewModelParkingAddr != null) {
                    // read viewModel.parkingAddr.get()
                    viewModelParkingAddrGet = viewModelParkingAddr.get();
                } else {
                    viewModelParkingAddrGet = null;
                }
        } else {
                viewModelParkingAddrGet = null;
        }

        if ((dirtyFlags & 0xc008L) != 0) {
                ObservableField<java.lang.Integer> viewModelStatus = null;

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.status;
                }
                // Status drives three views: the raw value goes to setParkStatus, -1 shows
                // plateRl, and 0, 2 or 3 show plateRootRl.
                updateRegistration(3, viewModelStatus);

                if (viewModelStatus != null) {
                    // read viewModel.status.get()
                    viewModelStatusGet = viewModelStatus.get();
                } else {
                    viewModelStatusGet = null;
                }

                boolean viewModelStatusMinusOne = viewModelStatusGet.intValue() == -1;
                viewModelStatusZero = viewModelStatusGet.intValue() == 0;
                // Records on the local mask whether status is -1 (0x20000000) or not (0x10000000).
                if ((dirtyFlags & 0xc008L) != 0) {
                    if (viewModelStatusMinusOne) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // Bit 0x1000000, meaning status is not 0, is what lets the status == 2 test run
                // further down, so that test is skipped when status is already known to be 0.
                if ((dirtyFlags & 0xc008L) != 0) {
                    if (viewModelStatusZero) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                // read viewModel.status.get() == -1 ? View.VISIBLE : View.GONE
                viewModelStatusMinusOneViewVISIBLEViewGONE = viewModelStatusMinusOne ? View.VISIBLE : View.GONE;
        } else {
                viewModelStatusZero = false;
                viewModelStatusGet = null;
        }

        if ((dirtyFlags & 0xc010L) != 0) {
                ObservableField<java.lang.String> viewModelParkPeriodTime = null;

                if (viewModel != null) {
                    // read viewModel.parkPeriodTime
                    viewModelParkPeriodTime = viewModel.parkPeriodTime;
                }
                updateRegistration(4, viewModelParkPeriodTime);

                if (viewModelParkPeriodTime != null) {
                    // read viewModel.parkPeriodTime.get()
                    viewModelParkPeriodTimeGet = viewModelParkPeriodTime.get();
                } else {
                    viewModelParkPeriodTimeGet = null;
                }
        } else {
                viewModelParkPeriodTimeGet = null;
        }

        if ((dirtyFlags & 0xc020L) != 0) {
                ObservableField<java.lang.Integer> viewModelPlateColor = null;

                if (viewModel != null) {
                    // read viewModel.plateColor
                    viewModelPlateColor = viewModel.plateColor;
                }
                updateRegistration(5, viewModelPlateColor);

                if (viewModelPlateColor != null) {
                    // read viewModel.plateColor.get()
                    viewModelPlateColorGet = viewModelPlateColor.get();
                } else {
                    viewModelPlateColorGet = null;
                }
        } else {
                viewModelPlateColorGet = null;
        }

        if ((dirtyFlags & 0xc040L) != 0) {
                ObservableField<java.lang.String> viewModelParkingName = null;

                if (viewModel != null) {
                    // read viewModel.parkingName
                    viewModelParkingName = viewModel.parkingName;
                }
                updateRegistration(6, viewModelParkingName);

                if (viewModelParkingName != null) {
                    // read viewModel.parkingName.get()
                    viewModelParkingNameGet = viewModelParkingName.get();
                } else {
                    viewModelParkingNameGet = null;
                }

                // TextUtils.isEmpty treats both null and "" as empty, so a missing parking name
                // also hides mboundView1.
                boolean viewModelParkingNameIsEmpty = TextUtils.isEmpty(viewModelParkingNameGet);
                if ((dirtyFlags & 0xc040L) != 0) {
                    if (viewModelParkingNameIsEmpty) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                // read TextUtils.isEmpty(viewModel.parkingName.get()) ? View.GONE : View.VISIBLE
                viewModelParkingNameIsEmptyViewGONEViewVISIBLE = viewModelParkingNameIsEmpty ? View.GONE : View.VISIBLE;
        } else {
                // 0 equals View.VISIBLE, but this default is never written to a view, since
                // mboundView1 is only updated under the same mask 0xc040.
                viewModelParkingNameIsEmptyViewGONEViewVISIBLE = 0;
        }

        if ((dirtyFlags & 0xc080L) != 0) {
                ObservableField<java.lang.String> viewModelPayRuleDes = null;

                if (viewModel != null) {
                    // read viewModel.payRuleDes
                    viewModelPayRuleDes = viewModel.payRuleDes;
                }
                updateRegistration(7, viewModelPayRuleDes);

                if (viewModelPayRuleDes != null) {
                    // read viewModel.payRuleDes.get()
                    viewModelPayRuleDesGet = viewModelPayRuleDes.get();
                } else {
                    viewModelPayRuleDesGet = null;
                }
        } else {
                viewModelPayRuleDesGet = null;
        }

        if ((dirtyFlags & 0xc100L) != 0) {
                ObservableField<java.lang.Boolean> viewModelPayState = null;

                if (viewModel != null) {
                    // read viewModel.payState
                    viewModelPayState = viewModel.payState;
                }
                updateRegistration(8, viewModelPayState);

                java.lang.Boolean viewModelPayStateGet = null;
                if (viewModelPayState != null) {
                    // read viewModel.payState.get()
                    viewModelPayStateGet = viewModelPayState.get();
                }
                if ((dirtyFlags & 0xc100L) != 0) {
                    if (java.lang.Boolean.TRUE.equals(viewModelPayStateGet)) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // Boolean TRUE shows payInfoLayout and FALSE hides it; a null value leaves 0,
                // which is View.VISIBLE.
                if (viewModelPayStateGet != null) {
                    // read viewModel.payState.get() ? View.VISIBLE : View.GONE
                    viewModelPayStateViewVISIBLEViewGONE = viewModelPayStateGet.booleanValue() ? View.VISIBLE : View.GONE;
                } else {
                    viewModelPayStateViewVISIBLEViewGONE = 0;
                }
        } else {
                viewModelPayStateViewVISIBLEViewGONE = 0;
        }

        if ((dirtyFlags & 0xc200L) != 0) {
                ObservableField<java.lang.String> viewModelStopPicture = null;

                if (viewModel != null) {
                    // read viewModel.stopPicture
                    viewModelStopPicture = viewModel.stopPicture;
                }
                updateRegistration(9, viewModelStopPicture);

                if (viewModelStopPicture != null) {
                    // read viewModel.stopPicture.get()
                    viewModelStopPictureGet = viewModelStopPicture.get();
                } else {
                    viewModelStopPictureGet = null;
                }
        } else {
                viewModelStopPictureGet = null;
        }

        if ((dirtyFlags & 0xc400L) != 0) {
                ObservableField<java.lang.String> viewModelBerthNo = null;

                if (viewModel != null) {
                    // read viewModel.berthNo
                    viewModelBerthNo = viewModel.berthNo;
                }
                updateRegistration(10, viewModelBerthNo);

                if (viewModelBerthNo != null) {
                    // read viewModel.berthNo.get()
                    viewModelBerthNoGet = viewModelBerthNo.get();
                } else {
                    viewModelBerthNoGet = null;
                }

                // An empty or null berth number hides both mboundView15 and mboundView17, while
                // berthNumTv still receives the value as text.
                boolean viewModelBerthNoIsEmpty = TextUtils.isEmpty(viewModelBerthNoGet);
                if ((dirtyFlags & 0xc400L) != 0) {
                    if (viewModelBerthNoIsEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read TextUtils.isEmpty(viewModel.berthNo.get()) ? View.GONE : View.VISIBLE
                viewModelBerthNoIsEmptyViewGONEViewVISIBLE = viewModelBerthNoIsEmpty ? View.GONE : View.VISIBLE;
        } else {
                viewModelBerthNoIsEmptyViewGONEViewVISIBLE = 0;
        }

        if ((dirtyFlags & 0xc800L) != 0) {
                ObservableField<java.lang.String> viewModelParkInTime = null;

                if (viewModel != null) {
                    // read viewModel.parkInTime
                    viewModelParkInTime = viewModel.parkInTime;
                }
                updateRegistration(11, viewModelParkInTime);

                if (viewModelParkInTime != null) {
                    // read viewModel.parkInTime.get()
                    viewModelParkInTimeGet = viewModelParkInTime.get();
                } else {
                    viewModelParkInTimeGet = null;
                }
        } else {
                viewModelParkInTimeGet = null;
        }

        // Mask 0xf000 adds bit 13 because payStatusTv's visibility depends on both shouldPayTotal
        // and payInfoUnavailable, so a change to either recomputes the zero test.
        if ((dirtyFlags & 0xf000L) != 0) {
                ObservableField<java.lang.Integer> viewModelShouldPayTotal = null;

                if (viewModel != null) {
                    // read viewModel.shouldPayTotal
                    viewModelShouldPayTotal = viewModel.shouldPayTotal;
                }
                updateRegistration(12, viewModelShouldPayTotal);

                if (viewModelShouldPayTotal != null) {
                    // read viewModel.shouldPayTotal.get()
                    viewModelShouldPayTotalGet = viewModelShouldPayTotal.get();
                } else {
                    viewModelShouldPayTotalGet = null;
                }

                // read viewModel.shouldPayTotal.get().intValue() == 0
                viewModelShouldPayTotalZero = viewModelShouldPayTotalGet.intValue() == 0;
                // Bit 0x40000 marks a non-zero total, the only case in which payInfoUnavailable
                // must be read for the OR further down.
                if ((dirtyFlags & 0xf000L) != 0) {
                    if (viewModelShouldPayTotalZero) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Under 0xd000, which leaves out the payInfoUnavailable bit, bit 0x100000000 marks
                // a non-zero total, the only case in which the amount is formatted. 1250 becomes
                // "12.5", while 0 skips formatting and shows the free string instead.
                if ((dirtyFlags & 0xd000L) != 0) {
                    if (viewModelShouldPayTotalZero) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
        } else {
                viewModelShouldPayTotalZero = false;
        }

        // payInfoUnavailable feeds the button text and four visibilities. Its mask 0xe000 leaves
        // out bit 12, so a change to shouldPayTotal alone does not touch these views.
        if ((dirtyFlags & 0xe000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.payInfoUnavailable
                    viewModelPayInfoUnavailable = viewModel.payInfoUnavailable;
                } else {
                    viewModelPayInfoUnavailable = null;
                }
                updateRegistration(13, viewModelPayInfoUnavailable);

                if (viewModelPayInfoUnavailable != null) {
                    // read viewModel.payInfoUnavailable.get()
                    viewModelPayInfoUnavailableGet = viewModelPayInfoUnavailable.get();
                } else {
                    viewModelPayInfoUnavailableGet = null;
                }
                if ((dirtyFlags & 0xe000L) != 0) {
                    if (viewModelPayInfoUnavailableGet) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }

                // True selects the refresh_bill_info string and hides feeValueTv, payHintTv,
                // confirmTv and cancelTv. False selects confirm_pay and shows them.
                if (viewModelPayInfoUnavailableGet != null) {
                    // read viewModel.payInfoUnavailable.get() ? refresh_bill_info : confirm_pay
                    viewModelPayButtonText = viewModelPayInfoUnavailableGet.booleanValue() ? this.payButton.getResources().getString(R.string.refresh_bill_info) : this.payButton.getResources().getString(R.string.confirm_pay);
                    // read viewModel.payInfoUnavailable.get() ? View.GONE : View.VISIBLE
                    viewModelPayInfoUnavailableViewGONEViewVISIBLE = viewModelPayInfoUnavailableGet.booleanValue() ? View.GONE : View.VISIBLE;
                } else {
                    viewModelPayButtonText = null;
                    viewModelPayInfoUnavailableViewGONEViewVISIBLE = 0;
                }
        } else {
                viewModelPayInfoUnavailableGet = null;
                viewModelPayInfoUnavailable = null;
                viewModelPayButtonText = null;
                viewModelPayInfoUnavailableViewGONEViewVISIBLE = 0;
        }
    } else {
        // Nothing was dirty, so each local gets a neutral value only to satisfy Java's
        // definite-assignment rule; none of these values reaches a view.
        viewModelPayInfoUnavailableGet = null;
        viewModelPayInfoUnavailableViewGONEViewVISIBLE = 0;
        viewModelParkPeriodTimeGet = null;
        viewModelStopPictureGet = null;
        viewModelStatusZero = false;
        viewModelParkingAddrGet = null;
        viewModelShouldPayTotalZero = false;
        viewModelPlateColorGet = null;
        viewModelParkingNameIsEmptyViewGONEViewVISIBLE = 0;
        viewModelParkingNameGet = null;
        viewModelPayInfoUnavailable = null;
        viewModelStatusGet = null;
        viewModelPayButtonText = null;
        viewModelParkInTimeGet = null;
        viewModelShouldPayLeftText = null;
        viewModelPayStateViewVISIBLEViewGONE = 0;
        viewModelPayRuleDesGet = null;
        viewModelBerthNoIsEmptyViewGONEViewVISIBLE = 0;
        viewModelStatusMinusOneViewVISIBLEViewGONE = 0;
        viewModelPlateNoGet = null;
    }

    // Reached when the total is non-zero. The 0xe000 block above may not have run (for example,
    // when only bit 12 was dirty), so payInfoUnavailable is read and registered here to supply the
    // second operand of the OR below.
    if ((dirtyFlags & 0x40000L) != 0) {

            if (viewModel != null) {
                // read viewModel.payInfoUnavailable
                viewModelPayInfoUnavailable = viewModel.payInfoUnavailable;
            }
            updateRegistration(13, viewModelPayInfoUnavailable);

            if (viewModelPayInfoUnavailable != null) {
                // read viewModel.payInfoUnavailable.get()
                viewModelPayInfoUnavailableGet = viewModelPayInfoUnavailable.get();
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                if (viewModelPayInfoUnavailableGet) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x1000000000L;
                }
            }
    }

    // read viewModel.shouldPayTotal.get() / 100F
    java.lang.String viewModelShouldPayTotalText = (dirtyFlags & 0x100000000L) != 0 ? java.lang.String.valueOf(viewModelShouldPayTotalGet.intValue() / 100F) : null;
    // read viewModel.status.get() == 2
    boolean viewModelStatusZeroOrTwo = (dirtyFlags & 0x1000000L) != 0 && viewModelStatusGet.intValue() == 2;

    // payStatusTv is hidden when the total is 0 or pay info is unavailable. A total of 500 with
    // payInfoUnavailable false gives View.VISIBLE, while a total of 0 gives View.GONE without
    // consulting the flag.
    int viewModelPayStatusVisibility;
    if ((dirtyFlags & 0xf000L) != 0) {
            boolean viewModelShouldPayTotalZeroOrPayInfoUnavailable;
            if (viewModelShouldPayTotalZero) {
                viewModelShouldPayTotalZeroOrPayInfoUnavailable = true;
            } else {
                viewModelShouldPayTotalZeroOrPayInfoUnavailable = viewModelPayInfoUnavailableGet;
            }
            if ((dirtyFlags & 0xf000L) != 0) {
                if (viewModelShouldPayTotalZeroOrPayInfoUnavailable) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }

            // read viewModel.shouldPayTotal.get() == 0 || viewModel.payInfoUnavailable.get() ? View.GONE : View.VISIBLE
            viewModelPayStatusVisibility = viewModelShouldPayTotalZeroOrPayInfoUnavailable ? View.GONE : View.VISIBLE;
    } else {
            viewModelPayStatusVisibility = 0;
    }

    // Builds status == 0 || status == 2. Status 0 sets it here, and status 2 was tested above only
    // when bit 0x1000000 (status not 0) was set.
    if ((dirtyFlags & 0xc008L) != 0) {
            // read viewModel.status.get() == 0 || viewModel.status.get() == 2
            if (viewModelStatusZero) {
                viewModelStatusZeroOrTwo = true;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                if (viewModelStatusZeroOrTwo) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
    } else {
            viewModelStatusZeroOrTwo = false;
    }

    // read viewModel.shouldPayTotal.get() == 0 ? free : viewModel.shouldPayTotal.get() / 100F
    java.lang.String viewModelFeeText = (dirtyFlags & 0xd000L) != 0 ? (viewModelShouldPayTotalZero ? this.feeValueTv.getResources().getString(R.string.free) : viewModelShouldPayTotalText) : null;

    // read viewModel.status.get() == 3
    boolean viewModelStatusZeroTwoOrThree = (dirtyFlags & 0x4000000000L) != 0 && viewModelStatusGet.intValue() == 3;

    // Completes the chain to status 0, 2 or 3; the == 3 test ran only under bit 0x4000000000
    // (neither 0 nor 2). For status 3: not 0 and not 2, so 0x4000000000 is set, == 3 holds and
    // plateRootRl becomes visible. Status 1 fails all three tests and plateRootRl is GONE.
    int viewModelPlateRootVisibility;
    if ((dirtyFlags & 0xc008L) != 0) {
            if (viewModelStatusZeroOrTwo) {
                viewModelStatusZeroTwoOrThree = true;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                if (viewModelStatusZeroTwoOrThree) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

            // read status 0, 2 or 3 ? View.VISIBLE : View.GONE
            viewModelPlateRootVisibility = viewModelStatusZeroTwoOrThree ? View.VISIBLE : View.GONE;
    } else {
            viewModelPlateRootVisibility = 0;
    }
    // batch finished
    if ((dirtyFlags & 0xc400L) != 0) {
        // Views are written only after all values are derived, and each group uses the mask under
        // which its values were computed.
        TextViewBindingAdapter.setText(this.berthNumTv, viewModelBerthNoGet);
        this.mboundView15.setVisibility(viewModelBerthNoIsEmptyViewGONEViewVISIBLE);
        this.mboundView17.setVisibility(viewModelBerthNoIsEmptyViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xc008L) != 0) {
        // The static setParkStatus on the view model class receives statusTv and the raw Integer
        // status; this binding applies nothing else to statusTv.
        ParkRecordDetailViewModel.setParkStatus(this.statusTv, viewModelStatusGet);
        this.plateRl.setVisibility(viewModelStatusMinusOneViewVISIBLEViewGONE);
        this.plateRootRl.setVisibility(viewModelPlateRootVisibility);
    }
    if ((dirtyFlags & 0xc080L) != 0) {
        TextViewBindingAdapter.setText(this.titleTv, viewModelPayRuleDesGet);
    }
    if ((dirtyFlags & 0xd000L) != 0) {
        // Shows the free string when shouldPayTotal is 0, otherwise the amount divided by 100; 800
        // shows "8.0".
        TextViewBindingAdapter.setText(this.feeValueTv, viewModelFeeText);
    }
    if ((dirtyFlags & 0xe000L) != 0) {
        // feeValueTv gets its visibility here from payInfoUnavailable and its text separately
        // under 0xd000 from shouldPayTotal.
        this.feeValueTv.setVisibility(viewModelPayInfoUnavailableViewGONEViewVISIBLE);
        this.payHintTv.setVisibility(viewModelPayInfoUnavailableViewGONEViewVISIBLE);
        TextViewBindingAdapter.setText(this.payButton, viewModelPayButtonText);
        this.confirmTv.setVisibility(viewModelPayInfoUnavailableViewGONEViewVISIBLE);
        this.cancelTv.setVisibility(viewModelPayInfoUnavailableViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xc001L) != 0) {
        // payHintTv likewise takes its text from shouldPayLeft here and its visibility from
        // payInfoUnavailable above.
        TextViewBindingAdapter.setText(this.payHintTv, viewModelShouldPayLeftText);
    }
    if ((dirtyFlags & 0xc040L) != 0) {
        this.mboundView1.setVisibility(viewModelParkingNameIsEmptyViewGONEViewVISIBLE);
        TextViewBindingAdapter.setText(this.parkAddrTv, viewModelParkingNameGet);
    }
    if ((dirtyFlags & 0xc004L) != 0) {
        TextViewBindingAdapter.setText(this.parkAddrValueTv, viewModelParkingAddrGet);
    }
    if ((dirtyFlags & 0xc800L) != 0) {
        TextViewBindingAdapter.setText(this.parkNameTv, viewModelParkInTimeGet);
    }
    if ((dirtyFlags & 0xc010L) != 0) {
        TextViewBindingAdapter.setText(this.parkInTimeTv, viewModelParkPeriodTimeGet);
    }
    if ((dirtyFlags & 0xc100L) != 0) {
        this.payInfoLayout.setVisibility(viewModelPayStateViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xc020L) != 0) {
        // The static setPlateColor receives parkTotalTimeTv and the plate colour Integer, which
        // may be null when the field is unset.
        ParkRecordDetailViewModel.setPlateColor(this.parkTotalTimeTv, viewModelPlateColorGet);
    }
    if ((dirtyFlags & 0xc002L) != 0) {
        TextViewBindingAdapter.setText(this.refundTv, viewModelPlateNoGet);
    }
    if ((dirtyFlags & 0xc200L) != 0) {
        // Stores the stop picture string on backBtn as its tag; code reading the tag gets whatever
        // string the view model held at the last pass, or null.
        this.backBtn.setTag(viewModelStopPictureGet);
    }
    if ((dirtyFlags & 0xf000L) != 0) {
        // Applied whenever the total or payInfoUnavailable changes, using the OR computed above.
        this.payStatusTv.setVisibility(viewModelPayStatusVisibility);
    }
  }

  /**
   * Wraps an existing view only if its tag equals this layout's tag string; any other view fails
   * with a RuntimeException that names the tag it found.
   */
  public static ParkRecordDetailBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_park_record_detail_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ParkRecordDetailBinding(bindingComponent, view);
  }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shouldPayLeft
        flag 1 (0x2L): viewModel.plateNo
        flag 2 (0x4L): viewModel.parkingAddr
        flag 3 (0x8L): viewModel.status
        flag 4 (0x10L): viewModel.parkPeriodTime
        flag 5 (0x20L): viewModel.plateColor
        flag 6 (0x40L): viewModel.parkingName
        flag 7 (0x80L): viewModel.payRuleDes
        flag 8 (0x100L): viewModel.payState
        flag 9 (0x200L): viewModel.stopPicture
        flag 10 (0x400L): viewModel.berthNo
        flag 11 (0x800L): viewModel.parkInTime
        flag 12 (0x1000L): viewModel.shouldPayTotal
        flag 13 (0x2000L): viewModel.payInfoUnavailable
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): invalidate all
        higher flags: branch results of the expressions above
    flag mapping end*/
}
