/*
 * A fragment that shows one class's child attendance either for a single day or summed over a date
 * range, depending on the "from" argument. InitView reads the arguments, titles the host activity
 * with the class name, sets up the list, then builds only the list and adapter for the chosen mode
 * before asking SmartReportPresenter for data. The presenter answers through the matching view
 * callback, which refills that list in place and notifies its adapter. A callback only works for
 * the mode InitView set up, because the other mode's list and adapter are never created and stay
 * null.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.report.domain.ChildCardRecord;
import com.welbera.cicada.business.appliance.report.domain.ChildWMYCardRecord;
import com.welbera.cicada.business.appliance.report.domain.ClassInfoNum;
import com.welbera.cicada.business.appliance.report.presenter.SmartReportPresenter;
import com.welbera.cicada.business.appliance.report.view.ChildAttendanceDetailView;
import com.welbera.cicada.business.attendance_child.domain.ChildCardRecordDTO;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildAttendanceReportDetail extends BaseFragment implements ChildAttendanceDetailView {

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.fr_childattendance_day_report_date)
    TextView tvDate;

    @BindView(R.id.fr_childattendance_day_report_date_childnum)
    TextView childNum;

    @BindView(R.id.fr_childattendance_day_report_shouldnum)
    TextView shouldNum;

    @BindView(R.id.fr_childattendance_day_report_normalnum)
    TextView normalNum;

    @BindView(R.id.fr_childattendance_day_report_llnum)
    LinearLayout ll_reportNum;

    @BindView(R.id.fr_childattendance_day_report_count)
    LinearLayout ll_reportCount;


    private SchoolInfo schoolInfo;

    private SmartReportPresenter mPresenter;

    /**
     * Backing list shared with cardRecordAdapter; it is created only when from is 1 and is
     * refilled in place so the adapter keeps seeing the same reference.
     */
    private List<ChildCardRecordDTO> cardRecordList;
    private CardRecordAdapter cardRecordAdapter;

    /**
     * Backing list shared with attendanceChildAdapter; it is created only when from is not 1.
     */
    private List<ChildWMYCardRecord> attendanceList;
    private AttendanceChildAdapter attendanceChildAdapter;
    private Long classId;
    private String className;
    private String date;
    /**
     * Mode switch read once in InitView: 1 selects the single-day card records, and any other
     * value, including 0 when the key is absent, selects the range summary.
     */
    private int from;

    public ChildAttendanceReportDetail() {
        super(R.layout.fr_childattendance_day_report);
    }

    @Override
    protected void InitView() {
        // getArguments() must be non-null here; Bundle getters return 0 or null for missing keys,
        // so a missing class_id becomes 0.
        schoolInfo = getArguments().getParcelable("school_info");
        classId = getArguments().getLong("class_id");
        className = getArguments().getString("class_name");
        date = getArguments().getString("transfer_data");
        // Only the range mode uses start_date; the day mode passes just endDate to the presenter.
        long srartDate = getArguments().getLong("start_date");
        long endDate = getArguments().getLong("end_date");
        from = getArguments().getInt("from");

        tvDate.setText(date);

        // Assumes the host activity is a CompontentActivity; any other host makes this cast throw.
        CompontentActivity activity = (CompontentActivity) getActivity();
        activity.setViewTitle(className);

        LinearLayoutManager LinearManager = new LinearLayoutManager(getContext());
        //设置为垂直布局，这也是默认的
        LinearManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(LinearManager);

        // Turns off nested scrolling so the list does not hand nested scroll events on to its
        // parents.
        recyclerView.setNestedScrollingEnabled(false);

        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Data is requested once below, so both pull-to-refresh and load-more are switched off.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // The presenter receives this fragment as its view and reports results through
        // getChildCardRecord or getChildWMYCardRecord.
        mPresenter = new SmartReportPresenter(this);

        // Each branch shows the wait dialog only after its adapter is attached, so the callback
        // that follows has a list to fill.
        if(1 == from){
            cardRecordList = new ArrayList<>();
            cardRecordAdapter = new CardRecordAdapter(getContext(),R.layout.fr_childattendance_detail_item,cardRecordList);
            recyclerView.setAdapter(cardRecordAdapter);

            showWaitDialog();
            mPresenter.getChildCardRecord(schoolInfo.getSchoolId(),classId,endDate);
        }else{
            // The range mode hides the head-count row and shows the count section instead.
            ll_reportNum.setVisibility(View.GONE);
            ll_reportCount.setVisibility(View.VISIBLE);
            attendanceList = new ArrayList<>();
            attendanceChildAdapter = new AttendanceChildAdapter(getContext(),R.layout.activity_attendance_child_month_item,attendanceList);
            recyclerView.setAdapter(attendanceChildAdapter);

            showWaitDialog();
            mPresenter.getChildWMYCardRecord(schoolInfo.getSchoolId(),classId,srartDate,endDate);
        }

    }

    /**
     * Day-mode callback: a null or empty attendanceInfo leaves the list empty. When classInfo is
     * null the three head-count labels keep their previous text. cardRecord itself must be
     * non-null.
     */
    @Override
    public void getChildCardRecord(ChildCardRecord cardRecord) {
        cardRecordList.clear();
        List<ChildCardRecordDTO> mList = cardRecord.getAttendanceInfo();
        if(ListUtils.isNotEmpty(mList)){
            cardRecordList.addAll(mList);
        }
        cardRecordAdapter.notifyDataSetChanged();

        ClassInfoNum infoNum = cardRecord.getClassInfo();
        if(infoNum != null){
            // Labels read class size, present and absent. For example, required 30, attended 28
            // and unattended 2 give "班级 30人", "实到 28人" and "未到 2人".
            childNum.setText("班级 " + infoNum.getRequiredNum() + "人");
            shouldNum.setText("实到 " + infoNum.getAttendanceNum() + "人");
            normalNum.setText("未到 " + infoNum.getUnAttendanceNum() + "人");
        }
    }

    /**
     * Range-mode callback: the list is cleared first, so a null or empty result shows an empty
     * list rather than stale rows.
     */
    @Override
    public void getChildWMYCardRecord(List<ChildWMYCardRecord> mList) {
        attendanceList.clear();
        if(ListUtils.isNotEmpty(mList)){
            attendanceList.addAll(mList);
        }
        attendanceChildAdapter.notifyDataSetChanged();
    }


    /**
     * Binds one child's card record: the date and operation text, the name, a rounded avatar and a
     * status icon.
     */
    private class CardRecordAdapter extends CommonAdapter<ChildCardRecordDTO> {

        public CardRecordAdapter(Context context, int layoutId, List<ChildCardRecordDTO> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ChildCardRecordDTO attendanceRecord, int position) {
            TextView dateNmae = holder.getView(R.id.fr_childattendance_detail_item_tv_card_date);
            // The date and operation name are joined with no separator.
            dateNmae.setText(attendanceRecord.getOpearteDate() + attendanceRecord.getOperateName());
            dateNmae.setVisibility(View.VISIBLE);
            holder.setText(R.id.fr_childattendance_detail_item_tv_name, attendanceRecord.getChildName());

            ImageView ivAvatar = holder.getView(R.id.fr_childattendance_detail_item_iv_avatar);
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, ivAvatar,attendanceRecord.getChildIcon(),R.drawable.default_user_icon);
            // The status icon is drawn at 60% opacity.
            holder.setAlpha(R.id.fr_childattendance_detail_item_iv_status,0.6f);
            holder.setImageResource(R.id.fr_childattendance_detail_item_iv_status, getAttendanceStatusRes(attendanceRecord.getAttendanceStatus()));
        }
        /**
         * Maps status codes to icons: 1 gives done, 2 absence, 5 thing and 6 sick. Any other code,
         * such as 3, keeps the initial done icon because no case matches.
         */
        public int getAttendanceStatusRes(int status) {
            int resId = R.drawable.icon_attendance_status_done;
            switch (status) {
                case 1:// 到校
                    resId = R.drawable.icon_attendance_status_done;
                    break;
                case 2:// 缺
                    resId = R.drawable.icon_attendance_status_absence;
                    break;
                case 5:// 事
                    resId = R.drawable.icon_attendance_status_thing;
                    break;
                case 6:// 病
                    resId = R.drawable.icon_attendance_status_sick;
                    break;
            }
            return resId;
        }

    }

    /**
     * Binds one child's range totals: the name followed by the normal, absence, personal-leave and
     * sick-leave counts.
     */
    private class AttendanceChildAdapter extends CommonAdapter<ChildWMYCardRecord> {

        public AttendanceChildAdapter(Context context, int layoutId, List<ChildWMYCardRecord> attendanceTeacherMonthInfoList) {
            super(context, layoutId, attendanceTeacherMonthInfoList);
        }

        @Override
        protected void convert(ViewHolder holder, ChildWMYCardRecord cardRecord, int position) {
            TextView tv = holder.getView(R.id.tv_class_name);
            // The cast requires the name TextView's parent to be a LinearLayout. The weight is set
            // to 2 on every bind, because rows are reused.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params.weight = 2;
            tv.setLayoutParams(params);

            tv.setText(cardRecord.getChildName());

            // Concatenating with "" turns each count into text, so a count of 20 shows as "20".
            holder.setText(R.id.tv_attendance_count, "" + cardRecord.getNormalNum());
            holder.setText(R.id.tv_absence_count, "" + cardRecord.getAbsenceNum());
            holder.setText(R.id.tv_affair_leave, "" + cardRecord.getPersonalLeave());
            holder.setText(R.id.tv_sick_leave, "" + cardRecord.getSickLeave());

        }
    }


    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
