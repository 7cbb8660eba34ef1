/*
 * Renders one attendance summary card: a ring chart, count-or-percentage rows, a centre figure and
 * a detail link. Callers pick the child or teacher loader and pass a typeFlag. A flag of 0 shows
 * raw counts and any other value shows two-decimal percentages; the flag also decides which detail
 * route, if any, the link opens. Both loaders build PieBean slices and hand them to
 * loadAttendanceData, which sizes the chart to the screen before setting its data. Zero totals
 * switch to a grey placeholder through setNoDataView, and the teacher path can also show a
 * separate hint block. State lives only in the bound views, and each call changes only the
 * visibilities it touches, so what is shown depends on earlier calls on the same instance.
 */
package com.welbera.cicada.business.StatisticalAnalysis.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbera.cicada.R;
import com.welbera.cicada.business.StatisticalAnalysis.domain.ChildAttendanceData;
import com.welbera.cicada.business.StatisticalAnalysis.domain.PieBean;
import com.welbera.cicada.business.StatisticalAnalysis.domain.TeacherAttandanceData;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisView extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.pieChat)
    PieChatView pieChat;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.ll_done)
    LinearLayout llDone;
    @BindView(R.id.tv_thing)
    TextView tvThing;
    @BindView(R.id.ll_thing)
    LinearLayout llThing;
    @BindView(R.id.tv_absence)
    TextView tvAbsence;
    @BindView(R.id.ll_absence)
    LinearLayout llAbsence;
    @BindView(R.id.tv_sick)
    TextView tvSick;
    @BindView(R.id.ll_sick)
    LinearLayout llSick;
    @BindView(R.id.tv_done_per)
    TextView tvDonePer;
    /**
     * Shows the percentage in the ring centre; tvAllAtendance replaces it at full attendance, and
     * setCenterView keeps one of the two visible.
     */
    @BindView(R.id.ll_center_per)
    LinearLayout llCenterPer;
    @BindView(R.id.tv_all_atendance)
    TextView tvAllAtendance;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    /**
     * Legend rows container: setNodataTeacher hides it, the teacher data branch and setNoDataChild
     * show it again, and the child loader leaves it as it is.
     */
    @BindView(R.id.ll_section)
    LinearLayout llSection;
    /**
     * Block holding the teacher no-data hint; only setNodataTeacher shows it, and the teacher data
     * branch hides it again.
     */
    @BindView(R.id.linearLayoutNoDataIn)
    LinearLayout linearLayoutNoDataIn;

    public AnalysisView(Context context) {
        super(context);
        initView(context);
    }

    public AnalysisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnalysisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with no parent and adds the root as this layout's child at full width and wrapped
     * height; fields are bound against rootView, so this must run before any loader touches them.
     */
    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.view_analysis, null);
        ButterKnife.bind(this, rootView);
        this.addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void loadChildAttendanceData(final Context context, ChildAttendanceData childAttendanceData, int typeFlag, final SchoolInfo schoolInfo, final long requestDate) {
        // Slice order fixes the drawing order and colours: sick yellow, personal leave green,
        // absence red, normal blue.
        List<PieBean> mList = new ArrayList<PieBean>();
        mList.add(new PieBean(childAttendanceData.getSickLeaveTotal(), ContextCompat.getColor(context, R.color.pie_color_yellow)));

        mList.add(new PieBean(childAttendanceData.getPersonalLeaveTotal(), ContextCompat.getColor(context, R.color.pie_color_green)));

        mList.add(new PieBean(childAttendanceData.getAbsenceNumTotal(), ContextCompat.getColor(context, R.color.pie_color_red)));

        mList.add(new PieBean(childAttendanceData.getNormalNumTotal(), ContextCompat.getColor(context, R.color.pie_color_blue)));

        // The chart is sized and filled before the zero check; on zero totals setNoDataView
        // reloads it with the grey placeholder, replacing these four slices.
        loadAttendanceData(context, mList);

        tvTitle.setText(context.getResources().getString(R.string.attendance_child_per));

        // For example, counts 0, 0, 0, 0 sum to 0 and take the placeholder path, while 1 sick plus
        // 9 normal sum to 10 and show real data.
        if (getTotalValue(mList) == 0) {
            tvDetail.setVisibility(INVISIBLE);
            setNoDataView(context, typeFlag);
        } else {
            // Flag 0 shows whole counts with a unit suffix and always offers a detail link.
            if (typeFlag == 0) {
                tvDone.setText(childAttendanceData.getNormalNumTotal() + "人");
                tvAbsence.setText(childAttendanceData.getAbsenceNumTotal() + "人");
                tvSick.setText(childAttendanceData.getSickLeaveTotal() + "人");
                tvThing.setText(childAttendanceData.getPersonalLeaveTotal() + "人");

                tvDetail.setVisibility(VISIBLE);

                tvDetail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The opened route receives the request date and the school under these
                        // keys, so renaming them breaks the hand-over.
                        Bundle bundle = new Bundle();
                        bundle.putLong("requestDate", requestDate);
                        bundle.putParcelable("school_info", schoolInfo);
                        Router.sharedRouter().open("yxb://yxb_child_atteadance_master", bundle);
                    }
                });
            } else {

                // Any other flag shows percentages to two decimals, e.g. 87.5 becomes 87.50%;
                // String.format uses the default locale, so the decimal separator can differ.
                tvDone.setText(String.format("%.2f", childAttendanceData.getNormalNumTotalPer()) + "%");
                tvAbsence.setText(String.format("%.2f", childAttendanceData.getAbsenceTotalPer()) + "%");
                tvSick.setText(String.format("%.2f", childAttendanceData.getSickTotalPer()) + "%");
                tvThing.setText(String.format("%.2f", childAttendanceData.getPersonalLeaveTotalPer()) + "%");

                // Only flag 2 keeps a detail link here, to a monthly route rather than the flag-0
                // one; other non-zero flags hide the link.
                if (2 == typeFlag) {
                    tvDetail.setVisibility(VISIBLE);

                    tvDetail.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("school_info", schoolInfo);
                            bundle.putLong("requestDate", requestDate);
                            Router.sharedRouter().open("yxb://yxb_child_attendance_month", bundle);
                        }
                    });
                } else {
                    tvDetail.setVisibility(INVISIBLE);
                }
            }
            // The centre figure uses the normal-attendance percentage in every flag mode, even
            // when the rows show counts.
            setCenterView(childAttendanceData.getNormalNumTotalPer());
        }
    }

    public void loadTeacherAttendanceData(final Context context, TeacherAttandanceData teacherAttandanceData, final int typeFlag, final SchoolInfo schoolInfo, final long requestDate) {

        List<PieBean> mList = new ArrayList<PieBean>();
        // Two slices only: absence red, attendance blue.
        mList.add(new PieBean(teacherAttandanceData.getAbsenceCount(), ContextCompat.getColor(context, R.color.pie_color_red)));

        mList.add(new PieBean(teacherAttandanceData.getAttendanceCount(), ContextCompat.getColor(context, R.color.pie_color_blue)));

        loadAttendanceData(context, mList);

        // Teacher data has no sick or personal-leave rows, so those rows are removed from the
        // layout; nothing in this class shows them again.
        llThing.setVisibility(GONE);
        llSick.setVisibility(GONE);
        tvTitle.setText(context.getResources().getString(R.string.attendance_teacher_per));

        // Flags 0 and 2 link to different teacher routes and flag 1 hides the link; any other
        // value leaves the link's visibility and listener as earlier calls set them.
        if (typeFlag == 0) {
            tvDetail.setVisibility(VISIBLE);

            tvDetail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("requestDate", requestDate);
                    bundle.putParcelable("school_info", schoolInfo);
                    Router.sharedRouter().open("yxb://yxb_teacher_atteadance", bundle);
                }
            });
        } else if (1 == typeFlag) {
            tvDetail.setVisibility(INVISIBLE);
        } else if (2 == typeFlag) {
            tvDetail.setVisibility(VISIBLE);

            tvDetail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("school_info", schoolInfo);
                    bundle.putLong("requestDate", requestDate);
                    Router.sharedRouter().open("yxb://yxb_teacher_attendance_month", bundle);
                }
            });
        }

        // The hint view appears only when both counts are zero and the attendance type is 1; zero
        // counts with any other type fall through to the data branch.
        if (getTotalValue(mList) == 0 && 1 == teacherAttandanceData.getAttendanceType()) {

            setNodataTeacher(context, typeFlag);

        } else {
            // These three lines undo what setNodataTeacher hides, so a view reused after a no-data
            // call shows its chart and rows again.
            llSection.setVisibility(VISIBLE);
            linearLayoutNoDataIn.setVisibility(GONE);
            pieChat.setVisibility(VISIBLE);
            if (typeFlag == 0) {
                // With flag 0 and no counts, the grey placeholder and zero labels are drawn, and
                // the next two lines then write the same zero counts.
                if (teacherAttandanceData.getAbsenceCount() == 0 && teacherAttandanceData.getAttendanceCount() == 0) {
                    setNoDataView(context, typeFlag);
                }
                tvDone.setText(teacherAttandanceData.getAttendanceCount() + "人");
                tvAbsence.setText(teacherAttandanceData.getAbsenceCount() + "人");
            } else {
                tvDone.setText(String.format("%.2f", teacherAttandanceData.getAttendancePer()) + "%");
                tvAbsence.setText(String.format("%.2f", teacherAttandanceData.getAbsencePer()) + "%");
            }

            setCenterView(teacherAttandanceData.getAttendancePer());
        }
    }

    /**
     * Compares integer parts, so any value from 100.0 up to but not including 101 counts as full
     * attendance and shows the full-attendance label; 99.99 truncates to 99 and prints 99.99 in
     * the centre.
     */
    private void setCenterView(float attendanceper) {
        if (Float.valueOf(100).intValue() == Float.valueOf(attendanceper).intValue()) {
            llCenterPer.setVisibility(GONE);
            tvAllAtendance.setVisibility(VISIBLE);
        } else {
            llCenterPer.setVisibility(VISIBLE);
            tvAllAtendance.setVisibility(GONE);
            tvDonePer.setText(String.format("%.2f", attendanceper));
        }
    }

    /**
     * Chooses ring radii from the screen width reported by DeviceUtils: 1080 or more gives
     * 240/160, 480 or less gives 110/76, and anything between gives 180/130.
     */
    private void loadAttendanceData(Context context, List<PieBean> pieBeanList) {
        int width = DeviceUtils.getScreenWidth(context);
        LogUtils.d(getClass().getSimpleName(), width + "");
        if (width >= 1080) {
            pieChat.setOuterRadius(240);
            pieChat.setInnerRadius(160);
        } else if (width <= 480) {
            pieChat.setOuterRadius(110);
            pieChat.setInnerRadius(76);
        } else {
            pieChat.setOuterRadius(180);
            pieChat.setInnerRadius(130);
        }

        // The cast requires the chart's parent in the layout to be a FrameLayout; the height in
        // pixels is set to the diameter, e.g. 480 for outer radius 240, so the ring fits
        // vertically.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pieChat.getLayoutParams();
        layoutParams.height = pieChat.getOuterRadius() * 2;
        pieChat.setLayoutParams(layoutParams);
        pieChat.setDatas(pieBeanList);
    }

    /**
     * Public empty state for the child card: hides the link, both centre labels and the teacher
     * hint block, shows the legend rows, then draws the grey placeholder with zero labels for
     * typeFlag.
     */
    public void setNoDataChild(Context context, int typeFlag) {
        tvTitle.setText(context.getResources().getString(R.string.attendance_child_per));

        tvDetail.setVisibility(INVISIBLE);

        llCenterPer.setVisibility(GONE);
        tvAllAtendance.setVisibility(GONE);
        linearLayoutNoDataIn.setVisibility(GONE);
        llSection.setVisibility(VISIBLE);
        setNoDataView(context, typeFlag);
    }

    /**
     * Sums the slice values; the loaders compare the result with zero to detect an empty period,
     * and an empty list gives 0.
     */
    private int getTotalValue(List<PieBean> mList) {
        int total = 0;
        for (PieBean pieBean : mList) {
            total += pieBean.getValue();
        }
        return total;
    }

    /**
     * Teacher empty state: the grey placeholder and zero labels come first, then the hint block is
     * shown while the chart, rows and both centre labels are hidden.
     */
    public void setNodataTeacher(Context context, int typeFlag) {
        tvTitle.setText(context.getResources().getString(R.string.attendance_teacher_per));
        setNoDataView(context, typeFlag);

        linearLayoutNoDataIn.setVisibility(VISIBLE);
        String strNoData = context.getResources().getString(R.string.analysis_teacher_no_data_tip);
        SpannableString sp = new SpannableString(strNoData);// 也能够改变部分字体颜色
        // Only the fixed phrase inside the hint string is coloured blue, from its first occurrence
        // to its end; EXCLUSIVE_INCLUSIVE lets the span grow if text is inserted right after it.
        int fstart = strNoData.indexOf("明细-月度统计");
        int fend = fstart + "明细-月度统计".length();

        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_blue)), fstart, fend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvNoData.setText(sp);
        pieChat.setVisibility(INVISIBLE);
        tvAllAtendance.setVisibility(GONE);
        llSection.setVisibility(GONE);
        llCenterPer.setVisibility(GONE);
        // Link visibility follows the same flags as the loader, but no listener is set here, so
        // the one registered earlier by loadTeacherAttendanceData stays in effect.
        if (typeFlag == 0 || 2 == typeFlag) {
            tvDetail.setVisibility(VISIBLE);
        } else {
            tvDetail.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shared zero state: a single grey slice of value 1 gives the chart something nonzero to draw,
     * and the labels read 0 with the count suffix for flag 0, or 0.00% otherwise.
     */
    private void setNoDataView(Context context, int typeFlag) {
        List<PieBean> mList = new ArrayList<PieBean>();
        mList.add(new PieBean(1, ContextCompat.getColor(context, R.color.text_color_common_gray)));
        loadAttendanceData(context, mList);

        if (typeFlag == 0) {
            tvDone.setText("0人");
            tvAbsence.setText("0人");
            tvSick.setText("0人");
            tvThing.setText("0人");
        } else {
            tvDone.setText("0.00%");
            tvAbsence.setText("0.00%");
            tvSick.setText("0.00%");
            tvThing.setText("0.00%");
        }
    }
}
