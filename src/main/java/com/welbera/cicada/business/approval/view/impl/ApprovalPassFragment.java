package com.welbera.cicada.business.approval.view.impl;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.approval.domain.ApprovalInfo;
import com.welbera.cicada.business.approval.domain.EmsApprovalEvent;
import com.welbera.cicada.business.approval.presenter.ApprovalPresenter;
import com.welbera.cicada.business.approval.view.ApprovalView;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One approval list of a school ("schoolId"), paged by pull-to-refresh and load-more. The "from"
 * argument picks the list and is handed on to the detail screens, which offer actions by it: 0 待我审批
 * (approve), 1 我已审批 (put back to pending, the default here), 2 我发起的 (read only).
 */
public class ApprovalPassFragment extends BaseFragment implements ApprovalView, OnRefreshListener, OnLoadMoreListener {

    static final int FROM_WAIT_APPROVAL = 0;
    static final int FROM_HAS_APPROVAL = 1;
    static final int FROM_MY_REQUEST = 2;

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.fr_approval_nodata)
    TextView noData;

    private ApprovalPresenter mPresenter;
    private ApprovalAdapter adapter;
    private List<ApprovalInfo> list;
    private Long schoolId;
    /**
     * Which list this is, one of the FROM_ values.
     */
    protected int from;
    /**
     * One-based page; lowered again when a later page comes back empty or fails.
     */
    private int page = 1;

    public ApprovalPassFragment() {
        super(R.layout.fragment_approval_pass);
    }

    @Override
    protected void InitView() {
        schoolId = getArguments().getLong("schoolId");
        from = getArguments().getInt("from", defaultFrom());
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ApprovalAdapter(getContext(), R.layout.fr_approval_item, list);
        // Type 0 hides the "waiting" mark, which every row of the waiting list would carry.
        adapter.setType(from);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                openDetail(list.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        mPresenter = new ApprovalPresenter(this);
        // InitView runs again when a pager page gets its view back; register only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startRefresh();
    }

    /**
     * The list shown when no "from" argument is given.
     */
    protected int defaultFrom() {
        return FROM_HAS_APPROVAL;
    }

    private void loadPage() {
        switch (from) {
            case FROM_WAIT_APPROVAL:
                mPresenter.getWaitApprovalList(schoolId, page);
                break;
            case FROM_MY_REQUEST:
                mPresenter.getRequestByMeList(schoolId, page);
                break;
            default:
                mPresenter.getHasApprovalList(schoolId, page);
                break;
        }
    }

    /**
     * Leave requests (type 1) have their own detail screen; the detail loads by "transfer_data" and
     * approves by "id".
     */
    private void openDetail(ApprovalInfo info) {
        Bundle bd = new Bundle();
        bd.putInt("from", from);
        bd.putInt("type", info.getApproveType());
        bd.putLong("schoolId", schoolId);
        if (info.getId() != null) {
            bd.putLong("id", info.getId());
        }
        if (info.getApproveId() != null) {
            bd.putLong("transfer_data", info.getApproveId());
        }
        if (1 == info.getApproveType()) {
            Router.sharedRouter().open("yxb://leavere_quest_detail", bd);
        } else {
            Router.sharedRouter().open("yxb://approve_detail", bd);
        }
    }

    /**
     * Posted because the layout may not be measured yet; setting the spinner makes the layout call
     * onRefresh.
     */
    private void startRefresh() {
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadPage();
    }

    @Override
    public void getApprovalListSuccess(List<ApprovalInfo> mList) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (1 == page) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        } else if (page > 1) {
            page--;
        }
        noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // An empty page means everything is loaded; the next refresh turns load-more on again.
        swipeToLoadLayout.setLoadMoreEnabled(ListUtils.isNotEmpty(mList));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void Faild() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (page > 1) {
            page--;
        }
        noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A detail screen approved, restored or found the approval gone: reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EmsApprovalEvent event) {
        startRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }
}
