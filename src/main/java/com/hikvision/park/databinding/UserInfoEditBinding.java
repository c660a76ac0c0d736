/*
 * Binds a UserInfoEditViewModel to the profile edit form. The model's birthday, user name, rename
 * permission and gender fields drive an age text, the name edit box with its hint and enabled
 * state, and a gender text. It uses the same dirty-bit scheme as UserCenterBinding: setUser, field
 * changes and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings
 * consumes them and refreshes only the affected views. The toolbar, buttons, avatar and edit rows
 * are only looked up and exposed as public fields for callers to wire.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.AgeUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.user.UserInfoEditViewModel;

/**
 * 车主信息编辑页面的数据绑定
 */
public class UserInfoEditBinding extends ViewDataBinding {

  /**
   * No included layouts; every view comes from this hierarchy.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids of views without binding expressions to slots 6 to 15. The title id is taken from
   * another module's R class.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(com.cloud.api.R.id.title, 7);
    sViewsWithIds.put(R.id.cancel_tv_btn, 8);
    sViewsWithIds.put(R.id.done_tv_btn, 9);
    sViewsWithIds.put(R.id.avatar_edit_layout, 10);
    sViewsWithIds.put(R.id.avatar_simple_dv, 11);
    sViewsWithIds.put(R.id.avatar_change_tv_btn, 12);
    sViewsWithIds.put(R.id.user_name_edit_layout, 13);
    sViewsWithIds.put(R.id.gender_edit_layout, 14);
    sViewsWithIds.put(R.id.age_edit_layout, 15);
  }

  // views
  public final FrameLayout ageEditLayout;
  public final TextView avatarChangeButton;
  public final LinearLayout avatarEditLayout;
  public final SimpleDraweeView avatar;
  public final TextView birthdayText;
  public final TextView cancelButton;
  public final TextView doneButton;
  public final FrameLayout genderEditLayout;
  public final TextView genderText;
  public final TextInputLayout userNameLayout;
  public final ClearEditText userNameEdit;
  public final FrameLayout userNameEditLayout;
  public final TextView titleText;
  public final Toolbar toolbar;
  // variables
  private UserInfoEditViewModel user;
  // dirty bits: 0-3 observable fields, 4 user variable, 5 invalidate all
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  private final LinearLayout contentLayout;

  /**
   * Four tracked fields and 16 slots. Slots 0 to 5 hold the expression-bound views, and their tags
   * are cleared once they are found.
   */
  public UserInfoEditBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 4);
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.ageEditLayout = (FrameLayout) bindings[15];
    this.birthdayText = (TextView) bindings[5];
    this.birthdayText.setTag(null);
    this.avatarChangeButton = (TextView) bindings[12];
    this.avatarEditLayout = (LinearLayout) bindings[10];
    this.avatar = (SimpleDraweeView) bindings[11];
    this.cancelButton = (TextView) bindings[8];
    this.doneButton = (TextView) bindings[9];
    this.genderEditLayout = (FrameLayout) bindings[14];
    this.genderText = (TextView) bindings[4];
    this.genderText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.userNameLayout = (TextInputLayout) bindings[2];
    this.userNameLayout.setTag(null);
    this.titleText = (TextView) bindings[7];
    this.toolbar = (Toolbar) bindings[6];
    this.userNameEditLayout = (FrameLayout) bindings[13];
    this.userNameEdit = (ClearEditText) bindings[3];
    this.userNameEdit.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Throws unless the view's tag marks this layout, which guards against binding the wrong layout.
   */
  public static UserInfoEditBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/activity_user_info_edit_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new UserInfoEditBinding(bindingComponent, view);
  }

  /**
   * Bit 0x10 forces every field to be re-read from the new model. A null model clears the texts
   * and disables name editing.
   */
  public void setUser(UserInfoEditViewModel user) {
    this.user = user;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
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
      case 16:
        setUser((UserInfoEditViewModel) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onBirthdayChanged((ObservableField<String>) object, fieldId);
      case 1:
        return onNameChanged((ObservableField<String>) object, fieldId);
      case 2:
        return onEditableChanged((ObservableField<Boolean>) object, fieldId);
      case 3:
        return onGenderChanged((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onBirthdayChanged(
      ObservableField<String> UserInfoEditViewModelBirthday, int fieldId) {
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

  private boolean onNameChanged(
      ObservableField<String> UserInfoEditViewModelUserName, int fieldId) {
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

  /**
   * As with the other handlers, only a whole-value change (fieldId 0) sets its bit, 0x4.
   */
  private boolean onEditableChanged(
      ObservableField<Boolean> UserInfoEditViewModelRenameAllowed, int fieldId) {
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

  private boolean onGenderChanged(ObservableField<Integer> UserInfoEditViewModelGender,
      int fieldId) {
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ObservableField<String> userBirthdayField = null;
    String userName = null;
    boolean isUserGenderInt0 = false;
    UserInfoEditViewModel user = this.user;
    Boolean userRenameAllowed = null;
    Integer realUserGender = null;
    boolean isBirthdayBlank = false;
    String userNameHint = null;
    String userBirthday;
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        if (user != null) {
          userBirthdayField = user.birthday;
        }
        // Swaps the listener onto the current model's birthday field; a null field removes it.
        updateRegistration(0, userBirthdayField);
        if (userBirthdayField != null) {
          userBirthday = userBirthdayField.get();
        } else {
          userBirthday = null;
        }
        isBirthdayBlank = TextUtils.isEmpty(userBirthday);
        if ((dirtyFlags & 0x31L) != 0) {
          if (isBirthdayBlank) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }
        }
      } else {
        userBirthday = null;
      }
      if ((dirtyFlags & 0x32L) != 0) {
        ObservableField<String> userNameField;
        if (user != null) {
          userNameField = user.userName;
        } else {
          userNameField = null;
        }
        updateRegistration(1, userNameField);
        if (userNameField != null) {
          userName = userNameField.get();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        ObservableField<Boolean> userRenameAllowedField;
        if (user != null) {
          userRenameAllowedField = user.renameAllowed;
        } else {
          userRenameAllowedField = null;
        }
        updateRegistration(2, userRenameAllowedField);
        if (userRenameAllowedField != null) {
          userRenameAllowed = userRenameAllowedField.get();
        } else {
          userRenameAllowed = null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
          // Boolean.TRUE.equals treats a null flag as false.
          if (Boolean.TRUE.equals(userRenameAllowed)) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
        // Example: true shows the one-time-change hint; false or null leaves the hint empty.
        if (userRenameAllowed != null) {
          userNameHint = userRenameAllowed.booleanValue() ? userNameLayout.getResources()
              .getString(R.string.user_name_can_be_changed_only_one_time) : null;
        } else {
          userNameHint = null;
        }
      } else {
        userNameHint = null;
        userRenameAllowed = null;
      }
      if ((dirtyFlags & 0x38L) != 0) {
        ObservableField<Integer> userGenderField;
        if (user != null) {
          userGenderField = user.gender;
        } else {
          userGenderField = null;
        }
        updateRegistration(3, userGenderField);
        if (userGenderField != null) {
          realUserGender = userGenderField.get();
        } else {
          realUserGender = null;
        }
        // A null or zero gender means no gender text will be shown.
        isUserGenderInt0 = realUserGender == null || realUserGender.intValue() == 0;
        if ((dirtyFlags & 0x38L) != 0) {
          if (isUserGenderInt0) {
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          }
        }
      }
    } else {
      userBirthday = null;
    }

    String genderName;
    // This block runs only under 0x40, which requires a non-null, non-zero gender, so unboxing is
    // safe from null. Example: 1 gives R.string.male, and any other non-zero value gives
    // R.string.female.
    if ((dirtyFlags & 0x40L) != 0) {
      boolean isUserGenderInt1 = realUserGender.intValue() == 1;
      if ((dirtyFlags & 0x40L) != 0) {
        if (isUserGenderInt1) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
      genderName = isUserGenderInt1 ? this.genderText.getResources().getString(R.string.male)
          : this.genderText.getResources().getString(R.string.female);
    } else {
      genderName = null;
    }
    String ageFormat;
    // A non-empty birthday is turned into a general age by AgeUtils and wrapped by
    // R.string.after_format.
    if ((dirtyFlags & 0x100L) != 0) {
      String generalAge = AgeUtils.birthdayToGeneralAge(userBirthday);
      ageFormat = birthdayText.getResources().getString(R.string.after_format, generalAge);
    } else {
      ageFormat = null;
    }
    // An empty or null birthday clears the text; there is no placeholder here, unlike the
    // user-center page. A null or zero gender clears the gender text.
    String genderValue = (dirtyFlags & 0x38L) != 0 ? (isUserGenderInt0 ? null : genderName) : null;
    String birthdayValue = (dirtyFlags & 0x31L) != 0 ? (isBirthdayBlank ? null : ageFormat) : null;

    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.birthdayText, birthdayValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewBindingAdapter.setText(this.genderText, genderValue);
    }
    // Hint and enabled state change together. The name box is editable only when the flag is
    // exactly true, and that is also the only case that shows the hint.
    if ((dirtyFlags & 0x34L) != 0) {
      this.userNameLayout.setHint(userNameHint);
      this.userNameEdit.setEnabled(Boolean.TRUE.equals(userRenameAllowed));
    }
    // The name text is refreshed only when the name field, the model or invalidate-all is dirty.
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.userNameEdit, userName);
    }
  }
}
