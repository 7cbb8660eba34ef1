/*
 * Shows a paged, pull-to-refresh list of one school's leave requests, driven by
 * TeacherLeavePresenter, which reports back through the TeacherLeaveView callbacks. InitView wires
 * the list and swipe layout, shows any cached first page and then starts a load. onRefresh resets
 * page to 1 and onLoadMore advances it; getLeaveListSuccess or Faild then settles the page counter
 * and stops the spinners. The shared page field decides whether results replace or extend list,
 * and currentPosition remembers which row a cancel began from. hasApproved and an EmsTeacherLeave
 * event on the EventBus restart loading by turning the refresh spinner on.
 */
package com.welbera.cicada.business.appliance.teacherleave.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.teacherleave.domain.EmsTeacherLeave;
import com.welbera.cicada.business.appliance.teacherleave.domain.TeacherLeaveInfo;
import com.welbera.cicada.business.appliance.teacherleave.presenter.TeacherLeavePresenter;
import com.welbera.cicada.business.appliance.teacherleave.view.TeacherLeaveView;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.presenter.ConversationPresenter;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.UiHelper;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherLeaveFragment extends BaseFragment implements TeacherLeaveView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.fr_fresh_back)
    ImageView back;
    @BindView(R.id.fr_fresh_title)
    TextView titleTv;
    @BindView(R.id.fr_fresh_nodata)
    TextView noDataTv;
    @BindView(R.id.fr_fresh_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_fresh_loadall)
    TextView hasLoadAll;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_publish)
    ImageView fab;
    private TeacherLeavePresenter mPresenter;
    /**
     * Backing list shared with the adapter; it is changed in place and never reassigned after
     * InitView, so the adapter always sees the current rows.
     */
    private List<TeacherLeaveInfo> list;
    /**
     * 1-based number of the last requested page. onLoadMore increments it before the request, and
     * an empty or failed load-more rolls it back so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Adapter position of the row whose cancel button was last tapped; cancelLeaveSuccess updates
     * the row at this position.
     */
    private int currentPosition;
    private LeaveAdapter adapter;
    /**
     * Read from the "schoolId" argument (0 if absent) and sent with every request; it also forms
     * the cache key "teacherLeave" + schoolId.
     */
    private long schoolId;

    public TeacherLeaveFragment() {
        super(R.layout.fr_fresh);
    }

    @Override
    protected void InitView() {
        // Requires arguments to be set on the fragment, or getArguments() returns null here.
        schoolId = getArguments().getLong("schoolId");
        titleTv.setText("我的请假");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        noDataTv.setText("暂无请假");
        // Created before the adapter so the fragment and the adapter hold the same list instance.
        list = new ArrayList<>();
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(TeacherLeaveFragment.this);
        swipeToLoadLayout.setOnLoadMoreListener(TeacherLeaveFragment.this);
        // Must exist before initHistoryData, because the cached path calls onRefresh, which uses
        // the presenter.
        mPresenter = new TeacherLeavePresenter(this);
        adapter = new LeaveAdapter(getContext(), R.layout.fr_teacherleave_item, list);
        recyclerView.setAdapter(adapter);
        // Paired with unregister in onDestroy; without that, events would keep reaching a
        // destroyed fragment.
        EventBus.getDefault().register(this);
        initHistoryData(schoolId);
        new ConversationPresenter().markAllMessagesAsRead(CustomConversation.TEACHER_LEAVE.getConversationId(), EMConversation.EMConversationType.Chat);
        // The cast assumes the host activity is a CompontentActivity; any other host throws
        // ClassCastException.
        CompontentActivity activity = (CompontentActivity) getActivity();
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.hideSoftInput(getActivity());
                // When the screen was opened with a non-empty "noticeclick" argument and
                // AppManager finds no MainActivity, the main route is opened before this activity
                // finishes.
                if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && null == AppManager.getInstance().findActivity(MainActivity.class)) {
                    Router.sharedRouter().open("yxb://main");
                }
                getActivity().finish();
            }
        });
    }

    //读取缓存记录
    private void initHistoryData(Long schoolId) {
        List<TeacherLeaveInfo> mList = PreferencesUtil.getHistoryData(getActivity(), "teacherLeave" + schoolId);
        if (!ListUtils.isEmpty(mList)) {
            list.addAll(mList);
            adapter.notifyDataSetChanged();
            onRefresh();
        } else {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void getLeaveListSuccess(List<TeacherLeaveInfo> mList) {
        // Both spinners are stopped, whichever kind of load produced this response.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // A page-1 response replaces the list, and any later page is appended. Example: rows from
        // pages 1–2 are shown and page 3 comes back empty, so page drops back to 2, the rows stay,
        // the "load all" label appears and load-more is turned off.
        if (page == 1) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
            // Only the first page is cached, and only when it is non-empty, so an empty refresh
            // leaves the earlier cache in place.
            if (1 == page) {
                PreferencesUtil.setHistoryData(getActivity(), "teacherLeave" + schoolId, mList);
            }
        } else if (page != 1) {
            page--;
        }
        if (list.isEmpty()) {
            noDataTv.setVisibility(View.VISIBLE);
            hasLoadAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            noDataTv.setVisibility(View.GONE);
            // The end of the data is detected only by an empty response. A short but non-empty
            // page still enables load-more, so the next pull asks for one more page.
            if (ListUtils.isEmpty(mList)) {
                hasLoadAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                hasLoadAll.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void cancelLeaveSuccess() {
        showToast("撤销成功");
        // Marks the row as -1 locally instead of reloading; notifyItemChanged rebinds it, which
        // hides its cancel button.
        list.get(currentPosition).setApproveStatus(-1);
        adapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void hasApproved() {
        // Turns the refresh spinner on, so the list reloads from page 1 through the swipe layout's
        // refresh callback.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        // Rolls back only a load-more page; a failed refresh leaves page at 1.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        showToast(errorMessage);
    }

    /**
     * Clicks reach this method through the binding class, which attaches debounced listeners to
     * both views.
     */
    @OnClick({R.id.fr_fresh_back, R.id.iv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_fresh_back:
                getActivity().finish();
                break;
            case R.id.iv_publish:
                // Sends a statistics event before routing to the publish screen with the same
                // schoolId.
                StatisticsManager.getInstance().event(getActivity(), "我的请假列表·发布按钮", "我的请假列表·发布·请假");
                Bundle bd = new Bundle();
                bd.putLong("schoolId", getArguments().getLong("schoolId"));
                Router.sharedRouter().open("yxb://teacher_publish_leave", bd);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Every refresh restarts from the first page, so getLeaveListSuccess will clear the list.
        page = 1;
        mPresenter.getLeaveList(schoolId, page);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.getLeaveList(schoolId, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishLeaveSuccess(EmsTeacherLeave event) {
        // Set before the posted spinner change, so any load-more that finishes in between is not
        // treated as page 1.
        page = 1;
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy; the presenter's subscriptions are released next, if
        // InitView created it.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    /**
     * Same navigation as the toolbar listener in InitView: it opens the main route when needed,
     * then finishes the activity.
     */
    public void onBackPress() {
        if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && null == AppManager.getInstance().findActivity(MainActivity.class)) {
            Router.sharedRouter().open("yxb://main");
        }
        getActivity().finish();
    }

    private class LeaveAdapter extends CommonAdapter<TeacherLeaveInfo> {
        public LeaveAdapter(Context context, int layoutId, List<TeacherLeaveInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final TeacherLeaveInfo info, int position) {
            ImageView userPic = holder.getView(R.id.fr_leave_item_pic);
            ContextInfo userInfo = DBContactsHelper.getInstance(getActivity()).getContextInfo();
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, userPic, userInfo.getUserInfo().getUserIcon(),
                    R.drawable.default_user_icon);
            holder.setText(R.id.fr_leave_item_name, userInfo.getUserInfo().getUserName());
            holder.setText(R.id.fr_leave_item_approvetime, DateUtils.getTime(info.getSubmitTime()));
            if (!TextUtils.isEmpty(info.getLeaveContent())) {
                holder.setText(R.id.fr_leave_item_content, info.getLeaveContent());
                holder.setVisible(R.id.fr_leave_item_content, true);
            } else {
                holder.setVisible(R.id.fr_leave_item_content, false);
            }
            holder.setText(R.id.fr_leave_item_leavetype, info.getLeaveTypeStr());
            holder.setText(R.id.fr_leave_item_starttime, DateUtils.getFormatDate(info.getStartTime(), "yyyy.MM.dd HH:mm"));
            holder.setText(R.id.fr_leave_item_endtime, DateUtils.getFormatDate(info.getEndTime(), "yyyy.MM.dd HH:mm"));
            TextView tvStatus = holder.getView(R.id.fr_leave_item_status);
            // -1, 0 and 1 each get their own label and background, and any other status falls
            // through to the last branch. Only status 0 shows the cancel button.
            if (-1 == info.getApproveStatus()) {
                tvStatus.setText("已撤销");
                tvStatus.setBackgroundResource(R.drawable.gradient_horization_black_roundcorner);
                holder.setVisible(R.id.fr_leave_item_approveleader_name, false);
                holder.setVisible(R.id.fr_leave_item_approveleader, false);
                holder.setVisible(R.id.fr_leave_item_cancel, false);
            } else if (0 == info.getApproveStatus()) {
                tvStatus.setText("待审批");
                tvStatus.setBackgroundResource(R.drawable.gradient_horization_red_roundcorner2);
                holder.setVisible(R.id.fr_leave_item_approveleader_name, true);
                holder.setVisible(R.id.fr_leave_item_approveleader, true);
                TextView cancel = holder.getView(R.id.fr_leave_item_cancel);
                cancel.setVisibility(View.VISIBLE);
                // A new listener is set on each bind and captures that bind's position and approve
                // id.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsManager.getInstance().event(getActivity(), "我的请假·撤销", "我的请假·撤销");
                        // Saved before the dialog opens, so that cancelLeaveSuccess can find the
                        // row after the presenter reports success.
                        currentPosition = position;
                        mPresenter.showCancelDialog(mContext, info.getApproveId());
                    }
                });
            } else if (1 == info.getApproveStatus()) {
                tvStatus.setText("已通过");
                tvStatus.setBackgroundResource(R.drawable.gradient_horization_green_roundcorner2);
                holder.setVisible(R.id.fr_leave_item_approveleader_name, true);
                holder.setVisible(R.id.fr_leave_item_approveleader, true);
                holder.setVisible(R.id.fr_leave_item_cancel, false);
            } else {
                tvStatus.setText("未通过");
                tvStatus.setBackgroundResource(R.drawable.gradient_horization_black_roundcorner);
                holder.setVisible(R.id.fr_leave_item_approveleader_name, true);
                holder.setVisible(R.id.fr_leave_item_approveleader, true);
                holder.setVisible(R.id.fr_leave_item_cancel, false);
            }
            // The approver name is set in every branch, even when its views were hidden above.
            holder.setText(R.id.fr_leave_item_approveleader, info.getApproverName());
        }
    }
}
