/*
 * Binds each PlateInfo to a row, with the layout set by the fragment's choose mode. Choose rows
 * show the number, the short color name and a default label. Manage rows add a default toggle,
 * handled by DefaultClickListener, and an auto-deduction badge.
 */
package com.hikvision.park.user.platelist;

import android.content.Context;
import android.widget.TextView;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.beilun.R;

import java.util.List;

class PlateListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<PlateInfo> {

    final PlateListFragment fragment;
    /**
     * The fragment passes the same list here as the adapter data, so DefaultClickListener looks
     * plates up by the same positions the rows use.
     */
    final List plates;

    PlateListAdapter(PlateListFragment fragment, Context context, int layoutId,
                     List<PlateInfo> datas, List plates) {
        super(context, layoutId, datas);
        this.fragment = fragment;
        this.plates = plates;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, PlateInfo plate, int position) {
        if (fragment.chooseMode) {
            holder.setText(R.id.plate_num_tv, plate.getPlateNo());
            // The plate color code indexes the short color names directly, so it must lie within
            // that array's range.
            holder.setText(R.id.plate_color_tv, fragment.plateColors[plate.getPlateColor()]);
            holder.setVisible(R.id.default_plate_label_tv, fragment.isDefaultPlate(plate));
        } else {
            holder.setText(R.id.plate_num_tv, plate.getPlateNo());
            holder.setText(R.id.plate_color_tv, fragment.plateColors[plate.getPlateColor()]);
            // 设置Chk icon
            TextView defaultPlateChkTv = (TextView) holder.getView(R.id.default_set_chk_tv);
            int chkDrawableId = fragment.isDefaultPlate(plate) ?
                    R.drawable.chk_checked : R.drawable.chk_not_checked;
            defaultPlateChkTv.setCompoundDrawablesWithIntrinsicBounds(chkDrawableId, 0, 0, 0);

            // Stores the row position on the toggle so DefaultClickListener can find the plate; it
            // is set again on every bind.
            holder.setTag(R.id.default_set_chk_tv, Integer.valueOf(position));
            // A null deduction state hides the badge; only the value 1 shows it.
            holder.setVisible(R.id.auto_deduction_tag_img, plate.getPlateDeductionState() != null &&
                    plate.getPlateDeductionState() == 1);
            holder.setOnClickListener(R.id.default_set_chk_tv, new DefaultClickListener(this));
            // 设置Chk txt
            int chkTxtId = fragment.isDefaultPlate(plate) ?
                    R.string.default_plate : R.string.set_default;
            String chkText = fragment.getString(chkTxtId);
            holder.setText(R.id.default_set_chk_tv, chkText);
        }
    }
}
