/*
 * Binds a list row to an OfflineMapInfo that is itself observable. The city name goes to
 * cityNameText, hasUpdate shows or hides downloadedIcon and badgeLayout together, and
 * mapSizeUnitStr is formatted into updateHintText. setMapInfo registers this binding on the
 * object, and onChangeMapInfo turns each property id it reports into a dirty bit. executeBindings
 * then rereads only the getters whose bits are set and pushes the results into the views.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.bean.OfflineMapInfo;

public class DownloadedListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView cityNameText;
    public final ImageView downloadedIcon;
    public final TextView updateHintText;
    private final LinearLayout badgeLayout;
    private final RelativeLayout rootLayout;
    // variables
    private OfflineMapInfo mMapInfo;

    /**
     * Dirty bits are 0x1 for a replaced object or a whole-object change, 0x2 hasUpdate, 0x4
     * cityName, 0x8 mapSizeUnitStr and 0x10 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public DownloadedListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cityNameText = (TextView) bindings[2];
        this.cityNameText.setTag(null);
        this.downloadedIcon = (ImageView) bindings[1];
        this.downloadedIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.badgeLayout = (LinearLayout) bindings[3];
        this.badgeLayout.setTag(null);
        this.updateHintText = (TextView) bindings[4];
        this.updateHintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 remains, and every view mask contains it, so the next pass rewrites all
            // three outputs.
            mDirtyFlags = 0x10L;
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
            // Id 6 is the only variable accepted; other ids return false.
            case 6:
                setMapInfo((OfflineMapInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMapInfo(OfflineMapInfo mapInfo) {
        // Registration moves to the new object before it is stored, so property changes on the
        // previous info no longer mark this row dirty. A null argument drops the old listener
        // without adding one.
        updateRegistration(0, mapInfo);
        this.mMapInfo = mapInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMapInfo((OfflineMapInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMapInfo(OfflineMapInfo MapInfo, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means any property may have changed, so it sets 0x1, which lies in all
            // three view masks and rereads everything.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // cityName
            case 4: {
                synchronized (this) {
                    // Property ids 4, 9 and 10 map to bits 0x4, 0x2 and 0x8. An id not handled
                    // here returns false and schedules nothing.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // hasUpdate
            case 9: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // mapSizeUnitStr
            case 10: {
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
            // Snapshotting and clearing under the lock means property changes arriving mid-pass
            // set new bits and trigger another pass.
            mDirtyFlags = 0;
        }
        final OfflineMapInfo mapInfo = mMapInfo;
        String cityNameMapInfoGetCityName = null;
        String updateHintTemp;
        int hasUpdateMapInfoGetHasUpdateViewVISIBLEViewGONE;

        // Masks per view are 0x13 for visibility, 0x15 for the city name and 0x19 for the update
        // hint; each is one property bit plus 0x1 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x13L) != 0) {
                Boolean hasUpdateMapInfoGetHasUpdate;
                if (mapInfo != null) {
                    // read mapInfo.hasUpdate
                    hasUpdateMapInfoGetHasUpdate = mapInfo.getHasUpdate();
                } else {
                    hasUpdateMapInfoGetHasUpdate = null;
                }

                if ((dirtyFlags & 0x13L) != 0) {
                    if (hasUpdateMapInfoGetHasUpdate != null && hasUpdateMapInfoGetHasUpdate) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // true gives VISIBLE and false gives GONE. A null hasUpdate, including a null map
                // info, gives GONE.
                if (hasUpdateMapInfoGetHasUpdate != null) {
                    // read mapInfo.hasUpdate.booleanValue() ? View.VISIBLE : View.GONE
                    hasUpdateMapInfoGetHasUpdateViewVISIBLEViewGONE = hasUpdateMapInfoGetHasUpdate.booleanValue() ? View.VISIBLE : View.GONE;
                } else {
                    hasUpdateMapInfoGetHasUpdateViewVISIBLEViewGONE = View.GONE;
                }
            } else {
                hasUpdateMapInfoGetHasUpdateViewVISIBLEViewGONE = 0;
            }
            // For example, a cityName-only change gives dirty 0x4, so only this getter runs and
            // only cityNameText is set; visibility and the hint stay as they were.
            if ((dirtyFlags & 0x15L) != 0 && mapInfo != null) {
                // read mapInfo.cityName
                cityNameMapInfoGetCityName = mapInfo.getCityName();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // read mapInfo.mapSizeUnitStr
                String updateHintMapInfoGetMapSizeUnitStr = mapInfo != null ? mapInfo.getMapSizeUnitStr() : null;
                // The hint is formatted whenever 0x19 is set, even with a null map info, in which
                // case the size argument is null.
                updateHintTemp = this.updateHintText.getResources().getString(R.string.has_update_format, updateHintMapInfoGetMapSizeUnitStr);
            } else {
                updateHintTemp = null;
            }
        } else {
            updateHintTemp = null;
            hasUpdateMapInfoGetHasUpdateViewVISIBLEViewGONE = 0;
            cityNameMapInfoGetCityName = null;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.cityNameText, cityNameMapInfoGetCityName);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The icon and the badge always share one visibility, so the row shows both markers or
            // neither.
            this.downloadedIcon.setVisibility(hasUpdateMapInfoGetHasUpdateViewVISIBLEViewGONE);
            this.badgeLayout.setVisibility(hasUpdateMapInfoGetHasUpdateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.updateHintText, updateHintTemp);
        }
    }

    public static DownloadedListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails fast with a RuntimeException when the view's tag shows it was not inflated from
        // this binding's layout.
        if (!"layout/downloaded_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadedListItemBinding(bindingComponent, view);
    }
}
