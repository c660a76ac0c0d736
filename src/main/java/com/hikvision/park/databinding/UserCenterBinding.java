/*
 * Binds a UserInfoEditViewModel to the user-center layout. It looks up the layout's views once and
 * watches four observable fields of the model: birthday, user name, plate and gender. It then
 * pushes their values into the views. Setting the model, a field change or invalidateAll each sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * and refreshes only the views whose inputs changed. Views that are found by id but carry no
 * binding, such as the toolbar, avatar and plate bind button, are exposed as public fields for
 * callers to use directly.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.AgeUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.user.UserInfoEditViewModel;

/**
 * 个人中心页面数据绑定
 */
public class UserCenterBinding extends ViewDataBinding {

  /**
   * No included layouts, so mapBindings resolves every view from this single hierarchy.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id that has no binding expression to its slot in the bindings array (slots 7 to
   * 14). The bound views in slots 0 to 6 are found through their tags instead.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 7);
    sViewsWithIds.put(R.id.collapsing_toolbar, 8);
    sViewsWithIds.put(R.id.avatar_simple_dv, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.plate_bind_rl_btn, 11);
    sViewsWithIds.put(R.id.plate_bind_tv, 12);
    sViewsWithIds.put(R.id.arrow_img, 13);
    sViewsWithIds.put(R.id.more_plate_tv, 14);
  }

  // views
  public final TextView ageText;
  public final AppBarLayout appBar;
  public final ImageView arrowImage;
  public final SimpleDraweeView avatar;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final TextView genderText;
  public final TextView morePlateText;
  public final RelativeLayout plateBindButton;
  public final TextView plateBindText;
  public final RelativeLayout plateLayout;
  public final TextView plateText;
  public final Toolbar toolbar;
  // variables
  private UserInfoEditViewModel user;
  // dirty bits: 0-3 observable fields, 4 user variable, 5 invalidate all
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  private final android.widget.ImageView plateIcon;
  private final TextView plateLabel;

  /**
   * The 4 passed up is the number of tracked observable fields, matching local ids 0 to 3 in
   * onFieldChange. Bound views have their tags cleared once found. invalidateAll at the end
   * schedules the first full binding.
   */
  public UserCenterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 4);
    final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
    this.ageText = (TextView) bindings[2];
    this.ageText.setTag(null);
    this.appBar = (android.support.design.widget.AppBarLayout) bindings[7];
    this.arrowImage = (android.widget.ImageView) bindings[13];
    this.avatar = (SimpleDraweeView) bindings[9];
    this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[8];
    this.plateLayout = (RelativeLayout) bindings[5];
    this.plateLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.plateIcon = (android.widget.ImageView) bindings[3];
    this.plateIcon.setTag(null);
    this.plateLabel = (TextView) bindings[4];
    this.plateLabel.setTag(null);
    this.morePlateText = (TextView) bindings[14];
    this.plateBindButton = (RelativeLayout) bindings[11];
    this.plateBindText = (TextView) bindings[12];
    this.plateText = (TextView) bindings[6];
    this.plateText.setTag(null);
    this.toolbar = (Toolbar) bindings[10];
    this.genderText = (TextView) bindings[1];
    this.genderText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Rejects a view whose tag is not this layout's marker, so the binding is never attached to
   * another layout. The message reports the actual tag.
   */
  public static UserCenterBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/activity_user_center_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new UserCenterBinding(bindingComponent, view);
  }

  /**
   * Sets bit 0x10, which every field mask includes, so the next pass re-reads all four fields from
   * the new model. A null model is accepted: the plate row is hidden, the name and gender icon are
   * cleared, and the age placeholder is shown.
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
        return onPlateChanged((ObservableField<String>) object, fieldId);
      case 3:
        return onGenderChanged((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0, a change of the whole value, marks the birthday bit 0x1; other ids return
   * false. The next three handlers follow the same pattern with bits 0x2, 0x4 and 0x8.
   */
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

  private boolean onPlateChanged(
      ObservableField<String> UserInfoEditViewModelPlate, int fieldId) {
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
    boolean isUserGenderInt0 = false;
    int plateVisibility = 0;
    ObservableField<String> userBirthdayField = null;
    String userName = null;
    UserInfoEditViewModel user = this.user;
    String userPlate = null;
    boolean isBirthdayBlank = false;
    String userBirthday;
    Integer userGender;
    // 0x3f covers every input bit; with none set, no view is touched.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        if (user != null) {
          userBirthdayField = user.birthday;
        }
        // Moves the listener to the current model's birthday field, replacing any earlier
        // registration at id 0. A null field drops the registration.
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
        } else {
          userName = null;
        }
      } else {
        userName = null;
      }
      if ((dirtyFlags & 0x34L) != 0) {
        ObservableField<String> userPlateField;
        if (user != null) {
          userPlateField = user.plate;
        } else {
          userPlateField = null;
        }
        updateRegistration(2, userPlateField);
        if (userPlateField != null) {
          userPlate = userPlateField.get();
        } else {
          userPlate = null;
        }
        // Example: a null or empty plate sets 0x80 and makes the plate layout, icon and label
        // GONE. Any non-empty plate sets 0x40 and shows them.
        boolean isPlateBlank = TextUtils.isEmpty(userPlate);
        if ((dirtyFlags & 0x34L) != 0) {
          if (isPlateBlank) {
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          }
        }
        if (isPlateBlank) {
          plateVisibility = View.GONE;
        } else {
          plateVisibility = View.VISIBLE;
        }
      } else {
        plateVisibility = 0;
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
          userGender = userGenderField.get();
        } else {
          userGender = null;
        }
        // Null and 0 are treated alike: either sets 0x2000 and no gender icon is shown. Any other
        // value sets 0x1000.
        isUserGenderInt0 = userGender == null || userGender.intValue() == 0;
        if ((dirtyFlags & 0x38L) != 0) {
          if (isUserGenderInt0) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
      } else {
        userGender = null;
      }
    } else {
      userGender = null;
      userBirthday = null;
      isBirthdayBlank = false;
      userPlate = null;
    }

    Drawable genderDrawable;
    // This block runs only under 0x1000, which requires a non-null, non-zero gender, so the
    // unboxing cannot meet null. Example: gender 1 picks the male drawable; 2 or -1 picks the
    // female one.
    if ((dirtyFlags & 0x1000L) != 0) {
      boolean isUserGenderInt1 = userGender.intValue() == 1;
      if ((dirtyFlags & 0x1000L) != 0) {
        if (isUserGenderInt1) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
      genderDrawable = isUserGenderInt1 ? DynamicUtil.getDrawableFromResource(genderText,
          R.drawable.ic_gender_male)
          : DynamicUtil.getDrawableFromResource(genderText, R.drawable.ic_gender_female);
    } else {
      genderDrawable = null;
    }
    String ageFormat;
    // Example: with a non-empty birthday, 0x100 is on. AgeUtils turns the birthday into a general
    // age, and R.string.after_format wraps it. With 0x200 this stays null and the R.string.age
    // placeholder is used instead.
    if ((dirtyFlags & 0x100L) != 0) {
      String generalAge = AgeUtils.birthdayToGeneralAge(userBirthday);
      ageFormat = ageText.getResources().getString(R.string.after_format, generalAge);
    } else {
      ageFormat = null;
    }
    String ageValue = (dirtyFlags & 0x31L) != 0
        ? (isBirthdayBlank ? ageText.getResources().getString(R.string.age) : ageFormat)
        : null;
    // Clears the drawable again for a null or zero gender. The end and right drawables below
    // therefore carry an icon only for a non-zero gender.
    if ((dirtyFlags & 0x38L) != 0) {
      if (isUserGenderInt0) {
        genderDrawable = null;
      }
    } else {
      genderDrawable = null;
    }

    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.ageText, ageValue);
    }
    // All three plate views share one visibility value, so they appear and disappear together.
    if ((dirtyFlags & 0x34L) != 0) {
      this.plateLayout.setVisibility(plateVisibility);
      this.plateIcon.setVisibility(plateVisibility);
      this.plateLabel.setVisibility(plateVisibility);
      TextViewBindingAdapter.setText(this.plateText, userPlate);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewBindingAdapter.setDrawableEnd(this.genderText, genderDrawable);
      TextViewBindingAdapter.setDrawableRight(this.genderText, genderDrawable);
    }
    // genderText carries both the name text and the gender icon, and each is refreshed by its own
    // bit.
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.genderText, userName);
    }
  }
}
