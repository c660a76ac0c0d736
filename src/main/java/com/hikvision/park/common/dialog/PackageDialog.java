/*
 * Lets the user pick one package from a list in an options picker shown as a dialog. The
 * constructor turns each package into a label made of its duration and price. It then builds an
 * OptionsPickerView with a custom layout holding a title, a confirm button and a close button, and
 * loads the labels into it. Confirming hands the chosen index, which follows the order of the
 * given list, to the optional OnPickResultListener; closing reports nothing.
 */
package com.hikvision.park.common.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.cloud.api.bean.BasePackage;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.park.beilun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：套餐对话框
 */
public class PackageDialog {

    /**
     * Built once in the constructor; the confirm and close handlers in the custom layout both
     * refer to it.
     */
    OptionsPickerView mPickerViewDialog;

    /**
     * 套餐
     * @param activity
     * @param durationUnit 时间单位(月 or 时)
     * @param title
     * @param bagList
     */
    public PackageDialog(Activity activity, int parkId, final int durationUnit, final String title,
                         List<BasePackage> bagList, FragmentManager fragmentManager, String tag) {
        // An empty list is rejected before any labels or picker are built.
        if (bagList.size() == 0) {
            throw new IllegalArgumentException("package list size not equals price list size");
        }
        Resources resources = activity.getResources();
        final List<String> optionItems = getOptionItems(resources, durationUnit, bagList);
        initPackageDialog(activity, parkId, durationUnit, title, optionItems, fragmentManager, tag);
    }

    private List<String> getOptionItems(Resources resources, int durationUnit, List<BasePackage> bagList) {
        List<String> optionItems = new ArrayList<>();
        for (int i = 0; i < bagList.size(); i++) {
            // Each label is the duration text, three spaces, then the price passed through
            // AmountUtils.fen2yuan into the yuan string. Labels keep the package order, so picker
            // indexes match bagList positions.
            optionItems.add(convertDurationStr(resources, durationUnit, bagList.get(i).getDuration()) + "   " +
                    resources.getString(R.string.yuan,
                            AmountUtils.fen2yuan(Long.valueOf(bagList.get(i).getPrice()))));
        }
        return optionItems;
    }

    private String convertDurationStr(Resources resources, int durationUnit, int duration) {
        String durationStr = "";
        // Unit 1 counts months. Below 12 only months are shown; otherwise the value splits into
        // years and remaining months, so 14 gives 1 year 2 months and 24 gives just 2 years.
        if (durationUnit == 1) { // 月
            if (duration < 12) {
                durationStr = resources.getString(R.string.month_count_format, duration);
            } else {
                int year = duration / 12;
                int month = duration % 12;
                if (month == 0) {
                    durationStr = resources.getString(R.string.year_count_format, year);
                } else {
                    durationStr = resources.getString(R.string.year_month_count_format, year, month);
                }
            }
        } else if (durationUnit == 2) { // 小时
            // Unit 2 multiplies the duration by 60 and formats the result as seconds, so 90 is
            // passed as 5400. Any other unit yields an empty string.
            durationStr = TimeTransUtils.transSecondsToHm(resources, duration * 60);
        }
        return durationStr;
    }

    private void initPackageDialog(Activity activity, int parkId, int durationUnit, final String title,
                                   List<String> optionItems, FragmentManager fragmentManager, String tag) {
        // The builder gives the picker a transparent background (colour 0) and text size 24, stops
        // outside touches from cancelling it, and shows it as a dialog.
        mPickerViewDialog = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int bagPosition, int vipVehicleIndex1, int vipVehicleIndex2, View v) {
                if (mOnPickResultListener != null) {
                    mOnPickResultListener.getPickResult(bagPosition);
                }
            }
        }).setLayoutRes(R.layout.pickerview_package_dialog, new CustomListener() {
            @Override
            public void customLayout(View view) {
                ((TextView) view.findViewById(R.id.title_tv)).setText(title);
                view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current selection to the select listener above, and
                        // only then is the picker closed.
                        mPickerViewDialog.returnData();
                        mPickerViewDialog.dismiss();
                    }
                });
                view.findViewById(R.id.close_img_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close button dismisses without reporting a choice.
                        mPickerViewDialog.dismiss();
                    }
                });
            }
        })
                .setBgColor(0)
                .setContentTextSize(24)
                .setOutSideCancelable(false)
                .isDialog(true).build();
        mPickerViewDialog.setPicker(optionItems);
    }

    public void show() {
        if (mPickerViewDialog != null) {
            mPickerViewDialog.show();
        }
    }

    /**
     * Nullable and package-private. With no listener set, a confirmed choice is simply dropped.
     */
    OnPickResultListener mOnPickResultListener;

    public void setPickResultListener(OnPickResultListener onPickResultListener) {
        mOnPickResultListener = onPickResultListener;
    }

    public interface OnPickResultListener {

        void getPickResult(int position);

    }
}
