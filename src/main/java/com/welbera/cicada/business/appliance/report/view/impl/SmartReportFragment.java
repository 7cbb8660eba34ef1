/*
 * Drives a menu of school reports: it picks the current school, then opens the report the user
 * taps. InitView takes the school from the fragment arguments, else the first school the presenter
 * lists, else a placeholder, and marks a chat conversation's messages as read. Attendance items
 * open their report route at once. Finance and materials items first store a number in Tag and ask
 * the presenter about the school's "finances" or "materialsManage" menu; schoolOpenMenu then reads
 * Tag and opens either that report or the "not_vip" page through gotoNext. Tag and curSchoolInfo
 * are state shared between the click handler and that callback.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.report.presenter.SmartReportPresenter;
import com.welbera.cicada.business.appliance.report.view.SmartReportView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.ListUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.List;

/**
 * 智能报表
 */

public class SmartReportFragment extends BaseFragment implements SmartReportView {
    @BindView(R.id.fr_smartreport_ll_chargetotal)
    LinearLayout ll_chargeTotal;
    @BindView(R.id.fr_smartreport_ll_hascharge)
    LinearLayout ll_hasCharge;
    @BindView(R.id.fr_smartreport_ll_childrate)
    LinearLayout ll_childRate;
    @BindView(R.id.fr_smartreport_ll_fullbaby)
    LinearLayout ll_fullBaby;
    @BindView(R.id.fr_smartreport_ll_attendancedetail)
    LinearLayout ll_attendanceDetail;
    @BindView(R.id.fr_smartreport_ll_teacherattendance)
    LinearLayout ll_teacherAttendance;
    @BindView(R.id.fr_smartreport_ll_school)
    LinearLayout ll_school;
    @BindView(R.id.fr_smartreport_school)
    TextView schoolNmae;
    @BindView(R.id.fr_smartreport_down)
    ImageView down;
    @BindView(R.id.fr_smartreport_ll_income)
    LinearLayout ll_income;

    /**
     * School that every report is opened for. It comes from the "school_info" argument, the first
     * listed school, the placeholder in resetSchoolInfo, or showSelectedSchool. Each click handler
     * returns early while it or its id is null.
     */
    private SchoolInfo curSchoolInfo;

    private SmartReportPresenter mPresenter;
    /**
     * Report chosen by the last finance or materials click: 1 to 3 are finance reports, 4 to 8 are
     * materials reports. It stays 0 until such a click. Attendance clicks leave it unchanged.
     */
    private int Tag;

    public SmartReportFragment() {
        super(R.layout.fr_smartreport);
    }

    @Override
    protected void InitView() {
        // Requires an arguments bundle. The "school_info" key may be absent, which leaves the
        // field null until the list below fills it in.
        curSchoolInfo = (SchoolInfo) getArguments().getParcelable("school_info");
        mPresenter = new SmartReportPresenter(this);
        // The presenter is created with this view and its popup data is set up before the school
        // list is read from it.
        mPresenter.initPopData();
        List<SchoolInfo> mList = mPresenter.getSchoolInfoList();
        // The arrow shows and the school row is clickable only when there is more than one school.
        // Three schools make the picker active; one school hides it. A school passed in the
        // arguments is kept over the first list entry.
        if (ListUtils.isNotEmpty(mList)) {
            if (mList.size() > 1) {
                initViewVisible(true);
            } else {
                initViewVisible(false);
            }
            if (curSchoolInfo == null) {
                curSchoolInfo = mList.get(0);
                schoolNmae.setText(curSchoolInfo.getSchoolName());
            } else {
                schoolNmae.setText(curSchoolInfo.getSchoolName());
            }
        } else {
            // With no schools, the placeholder has id 0, not null. The click guards therefore
            // still pass, and reports open for school id 0 under the title string.
            resetSchoolInfo();
            initViewVisible(false);
        }

        //清空统计报表消息
        EMClient.getInstance().chatManager().getConversation(
                CustomConversation.STATISTICAL_ANALYSIS.getConversationId(),
                EMConversation.EMConversationType.Chat,true).markAllMessagesAsRead();
    }

    /**
     * Builds the stand-alone placeholder school and hides the arrow. initViewVisible(false) runs
     * right after it and also makes the row unclickable.
     */
    private void resetSchoolInfo() {
        curSchoolInfo = new SchoolInfo();
        curSchoolInfo.setSchoolId(0L);
        curSchoolInfo.setSchoolName(getString(R.string.smart_report_title));
        down.setVisibility(View.GONE);
    }

    /**
     * Toggles the school picker as a pair: the arrow's visibility and whether the school row
     * reacts to taps.
     */
    private void initViewVisible(boolean isShow) {
        if (isShow) {
            down.setVisibility(View.VISIBLE);
            ll_school.setClickable(true);
        } else {
            down.setVisibility(View.GONE);
            ll_school.setClickable(false);
        }
    }

    /**
     * One handler serves every report row, including rows with no bound field. Its cases fall into
     * three kinds: the school picker, finance/materials reports that go through the menu check,
     * and attendance reports opened directly.
     */
    @OnClick({R.id.fr_smartreport_ll_chargetotal, R.id.fr_smartreport_ll_income, R.id.fr_smartreport_ll_hascharge,
            R.id.fr_smartreport_ll_consumablesinventory, R.id.fr_smartreport_ll_consumablesout, R.id.fr_smartreport_ll_school,
            R.id.fr_smartreport_ll_consumablesapply, R.id.fr_smartreport_ll_fixedassetsuse_report, R.id.fr_smartreport_ll_fixedassetsapplyuse_report,
            R.id.fr_smartreport_ll_childrate, R.id.fr_smartreport_ll_attendancedetail, R.id.fr_smartreport_ll_fullbaby, R.id.fr_smartreport_ll_teacherattendance})
    public void onClick(View view) {
        switch (view.getId()) {
            // The popup is anchored on the name, arrow and row. The school picked in it is meant
            // to come back through showSelectedSchool.
            case R.id.fr_smartreport_ll_school:
                mPresenter.showPopWin(getContext(), schoolNmae, down, ll_school);
                break;
            case R.id.fr_smartreport_ll_hascharge:
                // Tag is assigned before the guard, so it changes even when this click returns
                // early without asking the presenter.
                Tag = 2;
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }
                // Tags 1 to 3 all query the "finances" menu. The answer arrives in schoolOpenMenu,
                // which turns Tag into the report to open.
                mPresenter.getSchoolOpenMenu(curSchoolInfo.getSchoolId(), "finances");

                // The statistics event is sent only after the presenter call. It passes the same
                // label twice, plus the current school's name and id.
                StatisticsManager.getInstance().event(this.getContext(), "智能报表·已缴费/待缴费报表", "智能报表·已缴费/待缴费报表", curSchoolInfo.getSchoolName(), curSchoolInfo.getSchoolId());
                break;
            case R.id.fr_smartreport_ll_chargetotal:
                Tag = 1;
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }
                mPresenter.getSchoolOpenMenu(curSchoolInfo.getSchoolId(), "finances");

                StatisticsManager.getInstance().event(this.getContext(), "智能报表·收费汇总报表", "智能报表·收费汇总报表", curSchoolInfo.getSchoolName(), curSchoolInfo.getSchoolId());
                break;
            case R.id.fr_smartreport_ll_income:
                Tag = 3;
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }
                mPresenter.getSchoolOpenMenu(curSchoolInfo.getSchoolId(), "finances");

                StatisticsManager.getInstance().event(this.getContext(), "智能报表·收入/支出报表", "智能报表·收入/支出报表", curSchoolInfo.getSchoolName(), curSchoolInfo.getSchoolId());
                break;
            case R.id.fr_smartreport_ll_consumablesinventory:
                // Tags 4 to 8 query the "materialsManage" menu instead of "finances".
                Tag = 4;
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }
                mPresenter.getSchoolOpenMenu(curSchoolInfo.getSchoolId(), "materialsManage");

                StatisticsManager.getInstance().event(this.getContext(), "智能报表·易耗品库存报表", "智能报表·易耗品库存报表", curSchoolInfo.getSchoolName(), curSchoolInfo.getSchoolId());
                break;
            case R.id.fr_smartreport_ll_consumablesout:
                Tag = 5;
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }
                mPresenter.getSchoolOpenMenu(curSchoolInfo.getSchoolId(), "materialsManage");

                StatisticsManager.getInstance().event(this.getContext(), "智能报表·易耗品出入库报表", "智能报表·易耗品出入库报表", curSchoolInfo.getSchoolName(), curSchoolInfo.getSchoolId());
                break;
            case R.id.fr_smartreport_ll_consumablesapply:
                Tag = 6;
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }
                mPresenter.getSchoolOpenMenu(curSchoolInfo.getSchoolId(), "materialsManage");

                StatisticsManager.getInstance().event(this.getContext(), "智能报表·易耗品领用报表", "智能报表·易耗品领用报表", curSchoolInfo.getSchoolName(), curSchoolInfo.getSchoolId());
                break;
            case R.id.fr_smartreport_ll_fixedassetsuse_report:
                Tag = 7;
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }

                // Same flow for fixed-asset reports, which share the materials menu with the
                // consumables cases above.
                mPresenter.getSchoolOpenMenu(curSchoolInfo.getSchoolId(),"materialsManage");

                StatisticsManager.getInstance().event(this.getContext(),"智能报表·固定资产库存及使用中报表","智能报表·固定资产库存及使用中报表",
                        curSchoolInfo.getSchoolName(),curSchoolInfo.getSchoolId());
                break;
            case R.id.fr_smartreport_ll_fixedassetsapplyuse_report:
                Tag = 8;
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }

                mPresenter.getSchoolOpenMenu(curSchoolInfo.getSchoolId(),"materialsManage");

                StatisticsManager.getInstance().event(this.getContext(),"智能报表·固定资产领用归还报表","智能报表·固定资产领用归还报表",
                        curSchoolInfo.getSchoolName(),curSchoolInfo.getSchoolId());
                break;

            // Attendance reports skip the menu check and leave Tag alone. The route gets "from" (1
            // here, 2 and 3 below) to pick the report variant, plus a display title and the
            // school.
            case R.id.fr_smartreport_ll_childrate:
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }

                Bundle bd = new Bundle();
                bd.putInt("from", 1);
                bd.putString("title", "幼儿出勤率报表");
                bd.putParcelable("school_info", curSchoolInfo);
                Router.sharedRouter().open("yxb://child_attendance_report", bd);

                StatisticsManager.getInstance().event(getContext(), "智能报表·幼儿出勤率报表", "智能报表·幼儿出勤率报表", curSchoolInfo.getSchoolName(), curSchoolInfo
                        .getSchoolId());

                break;
            case R.id.fr_smartreport_ll_attendancedetail:
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }

                Bundle bd2 = new Bundle();
                bd2.putInt("from", 2);
                bd2.putString("title", "幼儿考勤明细报表");
                bd2.putParcelable("school_info", curSchoolInfo);
                Router.sharedRouter().open("yxb://child_attendance_report", bd2);

                StatisticsManager.getInstance().event(getContext(), "智能报表·幼儿出勤明细报表", "智能报表·幼儿出勤明细报表", curSchoolInfo.getSchoolName(), curSchoolInfo.getSchoolId());

                break;
            case R.id.fr_smartreport_ll_fullbaby:
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }

                Bundle bd3 = new Bundle();
                bd3.putInt("from", 3);
                bd3.putString("title", "月度全勤宝宝报表");
                bd3.putParcelable("school_info", curSchoolInfo);
                Router.sharedRouter().open("yxb://child_attendance_report", bd3);

                StatisticsManager.getInstance().event(getContext(), "智能报表·月度全勤宝宝报表", "智能报表·月度全勤宝宝报表", curSchoolInfo.getSchoolName(), curSchoolInfo
                        .getSchoolId());

                break;
            case R.id.fr_smartreport_ll_teacherattendance:
                if (curSchoolInfo == null || curSchoolInfo.getSchoolId() == null) {
                    return;
                }

                // Staff attendance uses a separate route and only passes the school.
                Bundle bd4 = new Bundle();
                bd4.putParcelable("school_info", curSchoolInfo);
                Router.sharedRouter().open("yxb://teacher_attendance_report", bd4);

                StatisticsManager.getInstance().event(getContext(), "智能报表·职工考勤明细报表", "智能报表·职工考勤明细报表", curSchoolInfo.getSchoolName(), curSchoolInfo
                        .getSchoolId());

                break;
        }
    }

    /**
     * Callback for a school chosen in the popup. A null argument still clears curSchoolInfo but
     * keeps the old label, so later report clicks return early.
     */
    @Override
    public void showSelectedSchool(SchoolInfo schoolInfo) {
        curSchoolInfo = schoolInfo;
        if (curSchoolInfo != null) {
            schoolNmae.setText(curSchoolInfo.getSchoolName());
        }
    }

    @Override
    public void schoolOpenMenu(boolean isOpen) {
        switch (Tag) {
            // The finance cases share one route; "from" 1, 2 and 3 tell it which of the three
            // finance reports to show.
            case 1:
                if (isOpen) {
                    Bundle chargeTotalBd = new Bundle();
                    chargeTotalBd.putInt("from", 1);
                    chargeTotalBd.putParcelable("school_info", curSchoolInfo);
                    Router.sharedRouter().open("yxb://finance", chargeTotalBd);
                } else {
                    gotoNext(curSchoolInfo);
                }
                break;
            case 2:
                if (isOpen) {
                    Bundle hasChargeBd = new Bundle();
                    hasChargeBd.putInt("from", 2);
                    hasChargeBd.putParcelable("school_info", curSchoolInfo);
                    Router.sharedRouter().open("yxb://finance", hasChargeBd);
                } else {
                    gotoNext(curSchoolInfo);
                }
                break;
            case 3:
                if (isOpen) {
                    Bundle incomeBd = new Bundle();
                    incomeBd.putInt("from", 3);
                    incomeBd.putParcelable("school_info", curSchoolInfo);
                    Router.sharedRouter().open("yxb://finance", incomeBd);
                } else {
                    gotoNext(curSchoolInfo);
                }
                break;
            // The inventory route serves both consumables (type 1, here) and fixed assets (type 2,
            // case 7).
            case 4:
                if (isOpen) {
                    Bundle bd = new Bundle();
                    bd.putInt("type", 1);
                    bd.putParcelable("school_info", curSchoolInfo);
                    Router.sharedRouter().open("yxb://consumables_inventory_report", bd);
                } else {
                    gotoNext(curSchoolInfo);
                }
                break;
            // The in/out report has its own route and gets no "type" value.
            case 5:
                if (isOpen) {
                    Bundle bd = new Bundle();
                    bd.putParcelable("school_info", curSchoolInfo);
                    Router.sharedRouter().open("yxb://consumables_incomeout_inventory_report", bd);
                } else {
                    gotoNext(curSchoolInfo);
                }
                break;
            // The apply route likewise takes type 1 for consumables and type 2 for fixed-asset
            // apply/return in case 8.
            case 6:
                if (isOpen) {
                    Bundle bd = new Bundle();
                    bd.putInt("type", 1);
                    bd.putParcelable("school_info", curSchoolInfo);
                    Router.sharedRouter().open("yxb://consumables_apply_report", bd);
                } else {
                    gotoNext(curSchoolInfo);
                }
                break;
            case 7: //固定资产报表
                if (isOpen) {
                    Bundle  bd = new Bundle();
                    bd.putInt("type", 2);
                    bd.putParcelable("school_info", curSchoolInfo);
                    Router.sharedRouter().open("yxb://consumables_inventory_report",bd);
                } else {
                    gotoNext(curSchoolInfo);
                }
                break;
            case 8: //固定资产领用归还报表
                if (isOpen) {
                    Bundle  bd = new Bundle();
                    bd.putInt("type", 2);
                    bd.putParcelable("school_info", curSchoolInfo);
                    Router.sharedRouter().open("yxb://consumables_apply_report",bd);
                } else {
                    gotoNext(curSchoolInfo);
                }
                break;
        }
    }

    /**
     * Fallback page used when the menu is not open. The parameter hides the field of the same
     * name, but every caller passes the field itself. "from" is 1 for finance tags and 3 for
     * materials tags, and the title names the report the user tapped.
     */
    private void gotoNext(SchoolInfo curSchoolInfo) {
        Bundle bdSmartReport = new Bundle();
        if (1 == Tag) {
            bdSmartReport.putInt("from", 1);
            bdSmartReport.putString("title", "收费汇总报表");
        } else if (2 == Tag) {
            bdSmartReport.putInt("from", 1);
            bdSmartReport.putString("title", "已缴费/待缴费报表");
        } else if (3 == Tag) {
            bdSmartReport.putInt("from", 1);
            bdSmartReport.putString("title", "收入/支出报表");
        } else if (4 == Tag) {
            bdSmartReport.putInt("from", 3);
            bdSmartReport.putString("title", "易耗品库存报表");
        } else if (5 == Tag) {
            bdSmartReport.putInt("from", 3);
            bdSmartReport.putString("title", "易耗品出入库报表");
        } else if (6 == Tag) {
            bdSmartReport.putInt("from", 3);
            bdSmartReport.putString("title", "易耗品领用报表");
        } else if(7 == Tag){
            bdSmartReport.putInt("from", 3);
            bdSmartReport.putString("title", "固定资产库存及使用中报表");
        } else{
            bdSmartReport.putInt("from", 3);
            bdSmartReport.putString("title", "固定资产领用归还报表");
        }
        // The school goes along so the fallback page gets the same context as the report would
        // have.
        bdSmartReport.putParcelable("school_info", curSchoolInfo);
        Router.sharedRouter().open("yxb://not_vip", bdSmartReport);
    }

}
