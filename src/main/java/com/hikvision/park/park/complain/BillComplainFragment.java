/*
 * Shows one bill's complaint page, where the user picks a leave time and enters a reason. onCreate
 * hands the park ids to BillComplainPresenter and builds a time picker bounded by the parking
 * start time and the current moment. The presenter's loaded state then selects showEditState,
 * showComplainInfo or showCannotComplain. Helper classes in the package share this fragment's
 * package-private fields: TimeSelectListener fills complainTime and the leave-time text and
 * toggles submitBtn, and SubmitClickListener reads complainTime and contentEt to submit.
 */
package com.hikvision.park.park.complain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.bean.BillComplainInfo;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.common.widget.EmojiEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class BillComplainFragment extends BaseMvpFragment implements BillComplainContract.BillComplainView {

    private RelativeLayout viewRl;
    private TextView titleTv;
    private TextView complainContentTv;
    /**
     * Package-private, like submitBtn, contentEt, timePicker and complainTime, so
     * TimeSelectListener and the click listeners can use it directly.
     */
    TextView leaveTimeValueTv;
    private ImageView nextPageImg;
    Button submitBtn;
    EmojiEditText contentEt;

    /**
     * 选择时间
     */
    com.bigkoo.pickerview.TimePickerView timePicker;
    /**
     * 车场 出场时间
     */
    private RelativeLayout leaveTimeLayout;

    /**
     * Chosen leave time as yyyyMMddHHmm, so a pick at 14:05 ends in 1405. It stays null until
     * TimeSelectListener accepts a pick, and SubmitClickListener sends nothing while it is empty.
     */
    String complainTime;

    static final Logger logger = Logger.getLogger(BillComplainFragment.class);


    @Override
    public BasePresenter createPresenter() {
        return createBillComplainPresenter();
    }

    public BillComplainPresenter createBillComplainPresenter() {
        return new BillComplainPresenter(getActivity());
    }

    /**
     * Runs before onCreateView, so timePicker already exists when the leave-time row can be
     * tapped. The arguments bundle must be present, and a missing park_id becomes 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Integer parkId = args.getInt("park_id", 0);
        String uniqueId = args.getString("unique_id");

        String startTimeStr = args.getString("start_time");
        ((BillComplainPresenter) mPresenter).setParkInfo(uniqueId, parkId);

        // start_time must be yyyy-MM-dd HH:mm:ss. If it fails to parse, the picker's floor falls
        // back to January 1 of last year, and TimeSelectListener only logs when a time is picked.
        Date startTime = parseDate(startTimeStr, "yyyy-MM-dd HH:mm:ss");

        showTimePicker(startTime);

    }

    /**
     * 按指定格式解析日期，解析失败时返回null
     */
    private Date parseDate(String startTimeStr, String formatStr) {
        // Builds a new SimpleDateFormat in the default locale on each call; a ParseException is
        // logged at fatal level and null is returned.
        Date startTime = null;
        try {
            SimpleDateFormat startFormat = new SimpleDateFormat(formatStr);

            startTime = startFormat.parse(startTimeStr);
        } catch (ParseException e) {
            logger.fatal(Log4J.getErrorInfoFromException(e));
        }
        return startTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_complain, container, false);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        viewRl = (RelativeLayout) view.findViewById(R.id.view_rl);
        complainContentTv = (TextView) view.findViewById(R.id.complain_content_tv);
        leaveTimeValueTv = (TextView) view.findViewById(R.id.park_leave_time_value_tv);
        nextPageImg = (ImageView) view.findViewById(R.id.to_next_page_img);
        submitBtn = (Button) view.findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(new SubmitClickListener(this));
        leaveTimeLayout = (RelativeLayout) view.findViewById(R.id.park_leave_edit_rl);
        leaveTimeLayout.setOnClickListener(new LeaveTimeClickListener(this));
        contentEt = (EmojiEditText) view.findViewById(R.id.content_et);
        contentEt.addTextChangedListener(new ContentTextWatcher(BillComplainFragment.this));
        contentEt.setFilters(ClearEditText.getEditTextFilter(100, ClearEditText.INVALID_CHAR));
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.bill_complain));
    }



    /**
     * Read-only state for an existing complaint: the time row stops responding, submit is hidden,
     * and the stored reason replaces the input, with the reason label before it. The end time
     * loses its seconds through formatParkEndTime.
     */
    @Override
    public void showComplainInfo(BillComplainInfo complainInfo) {
        //投诉中
        titleTv.setText(R.string.complain_in_process);
        viewRl.setVisibility(View.VISIBLE);
        leaveTimeValueTv.setText(formatParkEndTime(complainInfo.getParkEndTime()));
        submitBtn.setVisibility(View.GONE);
        leaveTimeLayout.setClickable(false);
        complainContentTv.setText(getString(R.string.complain_reason) + complainInfo.getComplainContent());
        //隐藏内容输入框，显示内容
        contentEt.setVisibility(View.GONE);
        complainContentTv.setVisibility(View.VISIBLE);
        //隐藏下一页
        nextPageImg.setVisibility(View.GONE);
    }

    /**
     * Edit state: the time text is cleared and submit disabled. TimeSelectListener enables submit
     * once a valid time is picked while the content field holds non-blank text.
     */
    @Override
    public void showEditState() {
        //编辑态
        titleTv.setText(R.string.choose_leave_time);
        viewRl.setVisibility(View.VISIBLE);
        leaveTimeValueTv.setText("");
        submitBtn.setVisibility(View.VISIBLE);
        submitBtn.setEnabled(false);
        leaveTimeLayout.setClickable(true);
        contentEt.setVisibility(View.VISIBLE);
        complainContentTv.setVisibility(View.GONE);
    }

    @Override
    public void showSubmitSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.complain_submit_success, true);
        // Closes the host activity, so a successful submit leaves the page.
        getActivity().finish();
    }

    @Override
    public void showCannotComplain() {
        ToastUtils.showShortToast(getActivity(), R.string.cannot_complain, false);
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showServerOrNetworkError() {
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String errMsg) {
        ToastUtils.showShortToast(getActivity(), errMsg, false);
    }

    /**
     * Builds the picker but does not show it; LeaveTimeClickListener does that. The range runs
     * from the park start time to now, the wheels open at now and show year through minute without
     * seconds, and an outside tap does not cancel. The bounds are fixed here, so the upper limit
     * stays at onCreate's moment for as long as the fragment lives.
     */
    private void showTimePicker(Date parkStartTime) {
        Calendar currentTime = Calendar.getInstance();

        //最小时间为停车开始时间
        Calendar minTime;
        if (parkStartTime != null) {
            minTime = (Calendar) currentTime.clone();
            minTime.setTime(parkStartTime);
        } else {
            //如果开始时间为null，最小时间设为去年1月1日
            minTime = (Calendar) currentTime.clone();
            // Months are zero-based, so 0 is January: in year Y the floor is January 1 of Y-1 at
            // 00:00, with seconds and milliseconds left as they are now.
            minTime.set(currentTime.get(Calendar.YEAR) - 1, 0, 1, 0, 0);
        }

        //投诉时间最大值为当前时间
        Calendar maxTime = (Calendar) currentTime.clone();
        // Writes back currentTime's own fields, and this form of set leaves seconds and
        // milliseconds as cloned, so maxTime equals the moment of this call.
        maxTime.set(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH),
                currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE));

        //选择当前时间
        timePicker = new com.bigkoo.pickerview.TimePickerView.Builder(getActivity(),
                new TimeSelectListener(this, parkStartTime, maxTime)).setDate(maxTime)
                .setRangDate(minTime, maxTime)
                .setLayoutRes(R.layout.pickerview_year_month_day_layout, new TimePickerLayoutListener(this))
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .isCyclic(false)
                .setBgColor(0)
                .setContentSize(18)
                .setOutSideCancelable(false)
                .build();
    }

    /**
     * 格式化离场时间
     *
     * @return 格式为yyyy-MM-dd HH:mm
     */
    private String formatParkEndTime(String parkEndTime) {

        // Drops the seconds, e.g. 08:30:15 becomes 08:30 with the date kept; if parsing fails, the
        // input string is returned as is.
        SimpleDateFormat parkEndSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            Date leaveDate = parkEndSdf.parse(parkEndTime);

            SimpleDateFormat antherSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            parkEndTime = antherSdf.format(leaveDate);
        } catch (ParseException e) {
            logger.fatal(Log4J.getErrorInfoFromException(e));
        }
        return parkEndTime;
    }

    /**
     * Used by TimeSelectListener for both complainTime (yyyyMMddHHmm) and the shown text
     * (yyyy-MM-dd HH:mm), with a new formatter in the default locale on each call.
     */
    String formatDate(Date date, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }

}
