/*
 * Lists the user's salary entries for one school and opens a month's detail on tap. InitView
 * builds the adapter over a shared list, registers with EventBus, requests the list from
 * SalaryPresenter and marks the salary chat conversation read; getSalaryList then fills the list.
 * Tapping a row stores its index in currentPosition and routes to the detail screen. Events posted
 * from that screen later delete the row or mark it read at that same index, so currentPosition
 * must still point at the opened row when they arrive. Pull-to-refresh and load-more are turned
 * off.
 */
package com.welbera.cicada.business.appliance.salary.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.salary.domain.EmsgDeleteSalary;
import com.welbera.cicada.business.appliance.salary.domain.EmsgSalaryStatus;
import com.welbera.cicada.business.appliance.salary.domain.SalaryListItem;
import com.welbera.cicada.business.appliance.salary.presenter.SalaryPresenter;
import com.welbera.cicada.business.appliance.salary.view.SalaryView;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SalaryListFragment extends BaseFragment implements SalaryView, MultiItemTypeAdapter.OnItemClickListener{

    @BindView(R.id.fr_mypublish_rltitle)
    RelativeLayout rl_top;

    @BindView(R.id.fr_mypublish_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.fr_mypublish_nodata)
    TextView noDataTv;
    @BindView(R.id.fr_mypublish_loadall)
    TextView hasLoadAll;

    private SalaryAdapter adapter;
    private List<SalaryListItem> list;
    private SalaryPresenter mPresenter;

    private Long schoolId;
    private Long userId;
    /**
     * Page of the current request; while it stays 1, each getSalaryList result replaces the list
     * content.
     */
    private int page = 1;
    /**
     * Index of the row last tapped; both EventBus handlers edit this row, so it only has meaning
     * after a click.
     */
    private int currentPosition;

    public SalaryListFragment() {
        super(R.layout.fr_mypublish);
    }

    @Override
    protected void InitView() {
        rl_top.setVisibility(View.GONE);
        noDataTv.setText("暂无工资信息");
        schoolId = getArguments().getLong("schoolId");
        userId = getArguments().getLong("userid");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With both swipe gestures off, the single request in InitView is the only load.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        list = new ArrayList<>();
        adapter = new SalaryAdapter(getContext(), R.layout.fr_salary_listitem, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // Registered before the request and paired with unregister in onDestroy; events from the
        // detail screen reach this fragment only while it is registered.
        EventBus.getDefault().register(this);

        mPresenter = new SalaryPresenter(this);
        mPresenter.getSalaryList(schoolId, userId);

        // 将聊天界面未读消息改为已读
        EMClient.getInstance().chatManager().getConversation(CustomConversation.SALARY_BILL.getConversationId(), EMConversation.EMConversationType.Chat, true).markAllMessagesAsRead();

        CompontentActivity activity = (CompontentActivity)getActivity();
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
    }

    @Override
    public void getSalaryList(List<SalaryListItem> mlist) {
        // A first page clears the old rows, and an empty later page steps page back by one; for
        // example, an empty page 3 leaves page at 2.
        if (page == 1){
            list.clear();
        }
        if (ListUtils.isNotEmpty(mlist)) {
            list.addAll(mlist);
        }else {
            if (page != 1){
                page--;
            }
        }

        // hasLoadAll stays hidden in both branches; only the no-data text depends on whether the
        // list is empty.
        if (list.isEmpty()){
            noDataTv.setVisibility(View.VISIBLE);
            hasLoadAll.setVisibility(View.GONE);
        }else {
            noDataTv.setVisibility(View.GONE);
            hasLoadAll.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    private class SalaryAdapter extends CommonAdapter<SalaryListItem> {

        public SalaryAdapter(Context context, int layoutId, List<SalaryListItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, SalaryListItem listItem, int position) {

            View point = holder.getView(R.id.fr_salary_item_point);
            TextView month = holder.getView(R.id.fr_salary_item_month);
            TextView name = holder.getView(R.id.fr_salary_item_name);
            TextView date = holder.getView(R.id.fr_salary_item_date);

            // An isread of 0 marks an unread entry, which shows the dot at full opacity; any other
            // value hides the dot and dims the text to 0.6.
            if (listItem.getIsread() == 0) {
                point.setVisibility(View.VISIBLE);
                month.setAlpha(1.0f);
                name.setAlpha(1.0f);
                date.setAlpha(1.0f);
            } else {
                point.setVisibility(View.GONE);
                month.setAlpha(0.6f);
                name.setAlpha(0.6f);
                date.setAlpha(0.6f);
            }

            // The month view shows only the second dash-separated part, while the name line shows
            // the whole month string plus the month suffix.
            month.setText(getMonth(listItem.getMonth()));
            name.setText(listItem.getMonth() + mContext.getResources().getString(R.string.salary_month));
            date.setText(DateUtils.getFormatDateFromPartten(listItem.getLastModDate(), "yyyy-MM-dd HH:mm"));
        }

        /**
         * Returns the second dash-separated field, so "abc-07" gives "07"; null, empty or
         * dash-less input gives an empty string.
         */
        private String getMonth(String yearMonth){
            String month = "";
            if (!TextUtils.isEmpty(yearMonth) && yearMonth.contains("-")){
                String[] date = yearMonth.split("-");
                if (date.length > 1){
                    month = date[1];
                }
            }
            return month;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int i) {
        currentPosition = i;
        Bundle bd = new Bundle();
        // These keys match what SalaryDetailFragment reads in InitView: transfer_data, userid and
        // schoolId.
        bd.putString("transfer_data", list.get(i).getMonth());
        bd.putLong("userid",userId);
        bd.putLong("schoolId", schoolId);
        Router.sharedRouter().open("yxb://salary_detail",bd);
        StatisticsManager.getInstance().event(getContext(), "B端应用首页·工资条·工资详情", "B端应用首页·工资条·工资详情","" , schoolId);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int i) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    /**
     * Runs on the main thread after the detail screen deletes an entry. With 5 rows and index 1
     * removed, the size becomes 4, so rows 1 to 3 are rebound to refresh their positions; removing
     * index 4 leaves the size equal to it and skips that step. An emptied list shows the no-data
     * text.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EmsgDeleteSalary msg) {
        list.remove(currentPosition);
        adapter.notifyItemRemoved(currentPosition);
        if (currentPosition != list.size()){
            adapter.notifyItemRangeChanged(currentPosition, (list.size() - currentPosition));
        }

        if (list.isEmpty()){
            noDataTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the opened row read, so convert hides its dot and dims it when the row is rebound.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshStatus(EmsgSalaryStatus msg) {
        list.get(currentPosition).setIsread(1);
        adapter.notifyItemChanged(currentPosition);
    }

    public void onBackPress(){
        // When the screen was opened with a non-empty noticeclick argument and AppManager finds no
        // MainActivity, the main route is opened before finishing.
        if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && AppManager.getInstance().findActivity(MainActivity.class) == null){
            Router.sharedRouter().open("yxb://main");
        }
        getActivity().finish();
    }

    /**
     * Counts entries whose isread is 0; a null or empty list gives 0.
     */
    public int getUnReadCount(List<SalaryListItem> messageList){
        int unReadCount = 0;
        if (ListUtils.isNotEmpty(messageList)) {
            for (SalaryListItem listItem : messageList) {
                if (listItem.getIsread() == 0) {
                    unReadCount++;
                }
            }
        }
        return unReadCount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the subscription made in InitView, then calls the presenter's unsubcrible if a
        // presenter exists.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) mPresenter.unsubcrible();
    }
}
