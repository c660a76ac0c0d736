/*
 * Binds a list row to an observable OfflineMapInfo: a city name, a progress bar, a status icon,
 * and two texts of which the status value shows exactly one. setMapInfo and onChangeMapInfo record
 * which properties changed as dirty bits. executeBindings rereads just those getters, works out
 * the visibilities, the icon and the status text, and writes only the views whose inputs changed.
 * Bits from 0x80 up exist only in executeBindings' local copy and mark which branch of a choice
 * was taken.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.bean.OfflineMapInfo;

public class DownloadingListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView cityNameText;
    public final ProgressBar progressBar;
    public final TextView sizeText;
    public final ImageView statusIcon;
    public final TextView statusText;
    private final RelativeLayout rootLayout;
    // variables
    private OfflineMapInfo mMapInfo;

    /**
     * Stored bits are 0x1 for a replaced object or a whole-object change, 0x2 cityName, 0x4
     * status, 0x8 progress, 0x10 downloadSizeUnitStr, 0x20 mapSizeUnitStr and 0x40 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public DownloadingListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cityNameText = (TextView) bindings[1];
        this.cityNameText.setTag(null);
        this.sizeText = (TextView) bindings[5];
        this.sizeText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 remains, and every output mask contains it, so the first pass sets every
            // view.
            mDirtyFlags = 0x40L;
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
            // Id 7 is the only variable accepted here; other ids return false.
            case 7:
                setMapInfo((OfflineMapInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMapInfo(OfflineMapInfo mapInfo) {
        // The listener moves to the new object before the field is stored, and passing null just
        // drops it. The next pass then treats progress as zero and status as 0.
        updateRegistration(0, mapInfo);
        this.mMapInfo = mapInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // fieldId 0 sets 0x1, which every mask in executeBindings includes, so all views are
            // recomputed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // cityName
            case 4: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // downloadSizeUnitStr
            case 5: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // mapSizeUnitStr
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // progress
            case 14: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // status
            case 15: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change made during this pass raise new bits
        // and schedule another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer progressMapInfoGetProgress = null;
        final OfflineMapInfo mapInfo = mMapInfo;
        int progressProgress = 0;
        String cityNameTemp = null;
        boolean statusIs1;
        boolean statusIs2;
        int statusTextVisibility;
        boolean progressIsZero;
        int sizeTextVisibility;

        // Masks per output are 0x49 for the progress bar, 0x45 for the icon and both visibilities,
        // 0x75 for the status text and 0x43 for the city name. Each combines 0x1 and 0x40 with the
        // bits of the properties it reads.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x49L) != 0) {
                if (mapInfo != null) {
                    // read mapInfo.progress
                    progressMapInfoGetProgress = mapInfo.getProgress();
                }
                // A null progress counts as zero, so progressMapInfoGetProgress.intValue later
                // runs only on a non-null value.
                progressIsZero = progressMapInfoGetProgress == null || progressMapInfoGetProgress.intValue() == 0;
                if ((dirtyFlags & 0x49L) != 0) {
                    if (progressIsZero) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                progressIsZero = false;
                progressMapInfoGetProgress = null;
            }
            if ((dirtyFlags & 0x75L) != 0) {
                Integer statusMapInfoGetStatus;
                if (mapInfo != null) {
                    // read mapInfo.status
                    statusMapInfoGetStatus = mapInfo.getStatus();
                } else {
                    statusMapInfoGetStatus = null;
                }
                // A missing status, including one from a null map info, becomes 0, which matches
                // none of 1, 2 or 4. The row then shows ic_downloading, hides sizeText, shows
                // statusText and uses the download_status text.
                if (statusMapInfoGetStatus == null) {
                    statusMapInfoGetStatus = 0;
                }

                if ((dirtyFlags & 0x45L) != 0) {
                    statusIs1 = 1 == statusMapInfoGetStatus.intValue();
                    boolean statusIs4 = 4 == statusMapInfoGetStatus.intValue();
                    boolean statusNot4 = 4 != statusMapInfoGetStatus.intValue();
                    if ((dirtyFlags & 0x45L) != 0) {
                        if (statusIs1) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                    if ((dirtyFlags & 0x45L) != 0) {
                        if (statusIs4) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    if ((dirtyFlags & 0x45L) != 0) {
                        if (statusNot4) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    // Status 4 is the only value that shows sizeText and hides statusText; any
                    // other value does the reverse.
                    sizeTextVisibility = statusIs4 ? View.VISIBLE : View.GONE;
                    statusTextVisibility = statusNot4 ? View.VISIBLE : View.GONE;
                } else {
                    sizeTextVisibility = 0;
                    statusTextVisibility = 0;
                    statusIs1 = false;
                }
                // statusIs2 is computed outside the 0x45 block because the status text also
                // depends on it when only a size string changed.
                statusIs2 = 2 == statusMapInfoGetStatus.intValue();
                if ((dirtyFlags & 0x75L) != 0) {
                    // 0x200 marks that the download status text is needed
                    if (statusIs2) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                statusIs1 = false;
                statusTextVisibility = 0;
                sizeTextVisibility = 0;
                statusIs2 = false;
            }
            if ((dirtyFlags & 0x43L) != 0) {
                // read mapInfo.cityName
                String cityNameMapInfoGetCityName = mapInfo != null ? mapInfo.getCityName() : null;
                // The city name is wrapped in the city_map format string, so a null map info is
                // still formatted, with a null argument.
                cityNameTemp = this.cityNameText.getResources().getString(R.string.city_map, cityNameMapInfoGetCityName);
            }
        } else {
            statusIs2 = false;
            sizeTextVisibility = 0;
            statusTextVisibility = 0;
            progressMapInfoGetProgress = null;
            progressIsZero = false;
            statusIs1 = false;
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // For example, progress 37 sets the bar to 37, while null or 0 sets it to 1, not 0.
            progressProgress = progressIsZero ? 1 : progressMapInfoGetProgress.intValue();
        }
        String downloadStatusTemp;
        // For example, a downloadSizeUnitStr-only change gives dirty 0x10, which misses 0x45, so
        // the visibilities and icon stay as they are. The 0x75 block still reads status, and
        // unless it is 2, 0x200 is set and both size strings are formatted into download_status
        // here.
        if ((dirtyFlags & 0x200L) != 0) {
            String downloadSizeUnitStr;
            String mapSizeUnitStr;
            if (mapInfo != null) {
                downloadSizeUnitStr = mapInfo.getDownloadSizeUnitStr();
                mapSizeUnitStr = mapInfo.getMapSizeUnitStr();
            } else {
                mapSizeUnitStr = null;
                downloadSizeUnitStr = null;
            }
            downloadStatusTemp = this.statusText.getResources().getString(R.string.download_status, downloadSizeUnitStr, mapSizeUnitStr);
        } else {
            downloadStatusTemp = null;
        }
        Drawable statusIconDrawable;
        if ((dirtyFlags & 0x45L) != 0) {
            // Statuses 1 and 2 show ic_pause; every other value, including a null status read as
            // 0, shows ic_downloading.
            boolean showPauseIcon = statusIs1 || statusIs2;
            if ((dirtyFlags & 0x45L) != 0) {
                if (showPauseIcon) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            statusIconDrawable = showPauseIcon ? DynamicUtil.getDrawableFromResource(this.statusIcon, R.drawable.ic_pause)
                    : DynamicUtil.getDrawableFromResource(this.statusIcon, R.drawable.ic_downloading);
        } else {
            statusIconDrawable = null;
        }
        // Status 2 shows waiting_download in place of the size text; downloadStatusTemp is null in
        // that case because 0x200 was not set.
        String statusTextTemp = (dirtyFlags & 0x75L) != 0
                ? statusIs2 ? this.statusText.getResources().getString(R.string.waiting_download) : downloadStatusTemp
                : null;
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.cityNameText, cityNameTemp);
        }
        // sizeText and statusText are set from the same status, so exactly one of them is visible
        // after each status pass.
        if ((dirtyFlags & 0x45L) != 0) {
            this.sizeText.setVisibility(sizeTextVisibility);
            this.statusText.setVisibility(statusTextVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawable);
        }
        if ((dirtyFlags & 0x75L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextTemp);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.progressBar.setProgress(progressProgress);
        }
    }

    public static DownloadingListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag with a RuntimeException.
        if (!"layout/downloading_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadingListItemBinding(bindingComponent, view);
    }
}
