/*
 * Shows one leave request and lets the viewer approve or refuse it. InitView reads the fragment
 * arguments and asks an ApprovalPresenter for the leave detail. The presenter answers through the
 * ApprovalDetailView callbacks, and getLeaveDetailSuccess fills the fields and decides which rows
 * and buttons appear. A tap on yes or no stores the choice in passStatus and sends it.
 * approvalLeaveSuccess then reads passStatus to pick the status icon, and fills the approver and
 * date from local data. onDestroy releases the presenter.
 */
package com.welbera.cicada.business.approval.view.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.approval.domain.ApprovalDetail;
import com.welbera.cicada.business.approval.domain.EmsApprovalEvent;
import com.welbera.cicada.business.approval.domain.LeaveDetailInfo;
import com.welbera.cicada.business.approval.presenter.ApprovalPresenter;
import com.welbera.cicada.business.approval.view.ApprovalDetailView;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

public class LeaveRequestDetailFragment extends BaseFragment implements ApprovalDetailView {


    @BindView(R.id.fr_approvaldetail_pic)
    ImageView userPic;
    @BindView(R.id.fr_approvaldetail_name)
    TextView userName;
    @BindView(R.id.fr_approvaldetail_status)
    ImageView approvalStatus;
    @BindView(R.id.fr_approvaldetail_content)
    TextView leaveContent;
    @BindView(R.id.fr_approvaldetail_leavetype)
    TextView leaveType;
    @BindView(R.id.fr_approvaldetail_starttime)
    TextView startTime;
    @BindView(R.id.fr_approvaldetail_endtime)
    TextView endTime;
    @BindView(R.id.fr_approvaldetail_leavelength)
    TextView leaveLength;
    @BindView(R.id.fr_approvaldetail_approveleader)
    TextView approveLeader;
    @BindView(R.id.fr_approvaldetail_ll_approveleader)
    LinearLayout ll_approveLeader;
    @BindView(R.id.fr_approvaldetail_approveldate)
    TextView approvelDate;
    @BindView(R.id.fr_approvaldetail_ll_approveldate)
    LinearLayout ll_approveldate;
    @BindView(R.id.fr_approvaldetail_no)
    TextView tv_no;
    @BindView(R.id.fr_approvaldetail_yes)
    TextView tv_yes;

    /**
     * Holds the yes and no buttons. It becomes visible only for an undecided request, and only
     * when from is not 2, and it is hidden again after a successful decision.
     */
    @BindView(R.id.fr_approvaldetail_bottombtn)
    LinearLayout ll_bottomBtn;

    /**
     * These four rows become visible once the detail has loaded.
     */
    @BindView(R.id.fr_approvaldetail_ll_leavetype)
    LinearLayout ll_leavetype;
    @BindView(R.id.fr_approvaldetail_ll_starttime)
    LinearLayout ll_starttime;
    @BindView(R.id.fr_approvaldetail_ll_endtime)
    LinearLayout ll_endTime;
    @BindView(R.id.fr_approvaldetail_ll_leavelength)
    LinearLayout ll_leavelength;

    /**
     * Created in InitView and null before that, which is why onDestroy checks it.
     */
    private ApprovalPresenter mPresenter;

    /**
     * Read from the "from" argument. The value 2 keeps the decision bar hidden even for an
     * undecided request.
     */
    private int from;
    /**
     * Sent with approveId when loading the detail.
     */
    private int approvalType;
    //审批的id
    private Long id;
    /**
     * Together with id, sent to the presenter when a decision is made.
     */
    private Long schoolId;
    //审批通过状态 1：通过  2：拒绝
    private int passStatus = 0;
    /**
     * Read from the "transfer_data" argument and used only to load the detail. The decision is
     * sent with id instead.
     */
    private Long approveId;

    public LeaveRequestDetailFragment() {
        super(R.layout.fr_leave_detail);
    }


    @Override
    protected void InitView() {
        // getArguments() must be non-null here. A missing key gives Bundle's default of 0, which
        // is then boxed for the Long fields.
        from = getArguments().getInt("from");
        approvalType = getArguments().getInt("type");
        id = getArguments().getLong("id");
        schoolId = getArguments().getLong("schoolId");
        approveId = getArguments().getLong("transfer_data");
        mPresenter = new ApprovalPresenter(this);
        // The result arrives later through getLeaveDetailSuccess, or through Faild on error.
        mPresenter.getLeaveDetail(approveId, approvalType);
    }


    /**
     * Left empty because this screen loads and decides leave requests only.
     */
    @Override
    public void getApprovalDetailSuccess(ApprovalDetail info) {
    }

    @Override
    public void getLeaveDetailSuccess(LeaveDetailInfo info) {
        // A null detail leaves every view exactly as the layout defines it.
        if (info != null) {
            GlideImageDisplayer.displayRoundImageWithRadius10(getContext(), userPic, info.getSubmitUserIcon(), R.drawable.default_user_icon);
            userName.setText(info.getSubmitUserName());
            // TextUtils.isEmpty covers both null and "", so the text view is hidden rather than
            // shown blank.
            if (TextUtils.isEmpty(info.getLeaveContent())) {
                leaveContent.setVisibility(View.GONE);
            } else {
                leaveContent.setText(info.getLeaveContent());
            }
            leaveType.setText(info.getLeaveTypeStr());
            ll_leavetype.setVisibility(View.VISIBLE);
            // The pattern gives four-digit year, month, day, then 24-hour hour and minute,
            // separated by dots and a space.
            startTime.setText(DateUtils.getFormatDate(info.getStartTime(), "yyyy.MM.dd HH:mm"));
            ll_starttime.setVisibility(View.VISIBLE);
            endTime.setText(DateUtils.getFormatDate(info.getEndTime(), "yyyy.MM.dd HH:mm"));
            ll_endTime.setVisibility(View.VISIBLE);
            // The hours are shown as String.valueOf of the value, with no unit added.
            leaveLength.setText(String.valueOf(info.getLeaveHour()));
            ll_leavelength.setVisibility(View.VISIBLE);
            // Status 0 counts as undecided. Only in that case can the decision bar appear, and the
            // approver rows stay hidden.
            if (info.getApproveStatus() == 0) {
                if (2 != from) {
                    ll_bottomBtn.setVisibility(View.VISIBLE);
                }
            } else {
                // Status 1 uses the agree icon and 2 the refuse icon. Any other non-zero status
                // keeps the layout's icon but still shows the approver name and time.
                if (1 == info.getApproveStatus()) {
                    approvalStatus.setBackgroundResource(R.drawable.icon_approval_agree);
                } else if ((2 == info.getApproveStatus())) {
                    approvalStatus.setBackgroundResource(R.drawable.icon_approval_refurse);
                }
                approveLeader.setText(info.getApproverName());
                ll_approveLeader.setVisibility(View.VISIBLE);
                approvelDate.setText(DateUtils.getFormatDate(info.getApproveTime(), "yyyy.MM.dd HH:mm"));
                ll_approveldate.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Always shows the message. For the exact code "0500003" it also posts EmsApprovalEvent and
     * closes the hosting activity.
     */
    @Override
    public void Faild(String errorCode, String errorMessage) {
        showToast(errorMessage);
        if (TextUtils.equals("0500003", errorCode)) {
            EventBus.getDefault().post(new EmsApprovalEvent());
            getActivity().finish();
        }
    }

    /**
     * Left empty because leave decisions report back through approvalLeaveSuccess.
     */
    @Override
    public void approvalSuccess(ApprovalDetail info) {

    }

    /**
     * Updates the screen in place rather than reloading the detail. The EmsApprovalEvent on the
     * default EventBus reaches any subscribers.
     */
    @Override
    public void approvalLeaveSuccess() {
        showToast("审批成功");
        EventBus.getDefault().post(new EmsApprovalEvent());
        // passStatus 1 gives the agree icon. Any other value, including the initial 0, gives the
        // refuse icon.
        if (1 == passStatus) {
            approvalStatus.setBackgroundResource(R.drawable.icon_approval_agree);
        } else {
            approvalStatus.setBackgroundResource(R.drawable.icon_approval_refurse);
        }
        ll_bottomBtn.setVisibility(View.GONE);
        approvalStatus.setVisibility(View.VISIBLE);
        // The approver name comes from the locally stored current user, and the time from the
        // device clock, so it may differ slightly from the server's record.
        ContextInfo userInfo = DBContactsHelper.getInstance(getActivity()).getContextInfo();
        approveLeader.setText(userInfo.getUserInfo().getUserName());
        ll_approveLeader.setVisibility(View.VISIBLE);
        approvelDate.setText(DateUtils.getFormatDate(System.currentTimeMillis(), "yyyy.MM.dd HH:mm"));
        ll_approveldate.setVisibility(View.VISIBLE);

    }

    /**
     * passStatus is set before the request so that approvalLeaveSuccess can pick the matching
     * icon. Each branch also records a statistics event with the same label in both arguments.
     */
    @OnClick({R.id.fr_approvaldetail_no, R.id.fr_approvaldetail_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_approvaldetail_no:
                passStatus = 2;
                mPresenter.approvalLeave(schoolId, id, 2);
                StatisticsManager.getInstance().event(getActivity(), "审批详情·拒绝", "审批详情·拒绝");
                break;
            case R.id.fr_approvaldetail_yes:
                passStatus = 1;
                mPresenter.approvalLeave(schoolId, id, 1);
                StatisticsManager.getInstance().event(getActivity(), "审批详情·同意", "审批详情·同意");
                break;
        }
    }

    /**
     * The presenter is released after the base class teardown. The null check covers a fragment
     * destroyed before InitView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.unsubcrible();

    }
}
