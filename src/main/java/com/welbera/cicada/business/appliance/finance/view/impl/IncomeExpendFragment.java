/*
 * Shows a paged list of income or expense items for one school and date range; the "from" argument
 * picks which. InitView reads the arguments, wires the RecyclerView and the swipe layout with this
 * fragment as refresh and load-more listener, and posts setRefreshing(true) to begin the first
 * load. onRefresh and onLoadMore set the page and ask FinancePresenter for the matching list. The
 * presenter answers through getIncomeExpendList or Faild, which both stop the spinners and keep
 * the page counter in step with the rows actually shown. The list handed to the adapter is changed
 * in place.
 */
package com.welbera.cicada.business.appliance.finance.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.finance.domain.Income;
import com.welbera.cicada.business.appliance.finance.presenter.FinancePresenter;
import com.welbera.cicada.business.appliance.finance.view.IncomeExpendView;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeExpendFragment extends BaseFragment implements IncomeExpendView, OnRefreshListener, OnLoadMoreListener{

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private IncomeExpendAdapter adapter;
    private FinancePresenter mPresenter;
    private List<Income> list;
    /**
     * Holds the "from" argument: "income" selects the income query, and any other value, including
     * null, selects the expense query, because TextUtils.equals accepts null.
     */
    private String Tag;
    private Long schoolId;
    private Long startDate;
    private Long endDate;
    /**
     * One-based number of the last page requested; it is stepped back when a load-more returns
     * nothing or fails.
     */
    private int page=1;

    public IncomeExpendFragment(){
        super(R.layout.fr_approvalchild);
    }

    @Override
    protected void InitView() {
        // Bundle.getLong returns 0 for an absent key, so a missing id or date reaches the
        // presenter as 0 rather than null.
        schoolId = getArguments().getLong("schoolId");
        startDate = getArguments().getLong("start_date");
        endDate = getArguments().getLong("end_date");
        Tag = getArguments().getString("from");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        list = new ArrayList<>();
        adapter = new IncomeExpendAdapter(getContext(),R.layout.fr_finance_expend_item,list);

        // The cast requires the host activity to be a CompontentActivity; any other host throws
        // ClassCastException here.
        CompontentActivity activity = (CompontentActivity) getActivity();
        if(TextUtils.equals("income",Tag)){
            // The tag chosen here drives the row colours and amount label in the adapter, and the
            // title set beside it matches the same branch.
            adapter.setTag(1);
            activity.setViewTitle("总收入");
        }else{
            adapter.setTag(2);
            activity.setViewTitle("总支出");
        }
        recyclerView.setAdapter(adapter);

        mPresenter = new FinancePresenter(this);
        // Posted so that setRefreshing runs from the view's message queue after InitView returns,
        // rather than during setup.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes getIncomeExpendList clear the old rows before adding the fresh
        // first page.
        page=1;
        if(TextUtils.equals("income",Tag)){
            mPresenter.getIncomeList(schoolId,startDate,endDate,page);
        }else{
            mPresenter.getExpendList(schoolId, startDate, endDate,page);
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; if the page comes back empty or fails, the callbacks
        // step it back. For example, page 3 returning no rows leaves page at 2, so the next
        // load-more asks for page 3 again.
        page++;
        if(TextUtils.equals("income",Tag)){
            mPresenter.getIncomeList(schoolId,startDate,endDate,page);
        }else{
            mPresenter.getExpendList(schoolId,startDate,endDate,page);
        }
    }

    @Override
    public void getIncomeExpendList(List<Income> mList) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // The first page replaces the rows, and later pages are appended.
        if(page==1){
            list.clear();
        }
        if(ListUtils.isNotEmpty(mList)){
            list.addAll(mList);
        }else if(page != 1){
            page--;
        }
        // Load-more stays off when nothing is shown or the latest page had fewer than 10 rows.
        // Only a page of 10 or more enables it: for example, 10 rows on page 1 enable it and 7
        // rows disable it.
        if(list.isEmpty()){
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }else{
            if(ListUtils.isEmpty(mList)){
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }else if(mList.size()<10){
                // a short page means there is nothing more to load
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }else{
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void Faild() {
        // Only a load-more raises page above 1, so only then is the step undone; a failed refresh
        // keeps page 1 and leaves the old rows untouched.
        if(page>1){
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when InitView never created the presenter.
        if(mPresenter!=null){
            mPresenter.unsubcrible();
        }
    }

    /**
     * Renders one Income row; the from value (1 for income, 2 otherwise) picks blue or red styling
     * and the wording of the amount label.
     */
    private class IncomeExpendAdapter extends CommonAdapter<Income> {
        private int from;
        public IncomeExpendAdapter(Context context, int layoutId, List<Income> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, Income info, int position) {
            TextView subName = (TextView) holder.getView(R.id.fr_finance_incomeexpend_subname);
            TextView itemName = (TextView) holder.getView(R.id.fr_finance_incomeexpend_item);
            TextView money = (TextView) holder.getView(R.id.fr_finance_incomeexpend_money);
            TextView percent = (TextView) holder.getView(R.id.fr_finance_incomeexpend_percent);

            if(1 == from){
                subName.setBackgroundResource(R.drawable.shape_circle_blue);
                subName.setTextColor(Color.parseColor("#4684FF"));
                // A null, zero or negative amount leaves only the label; a positive one is divided
                // by 100, so 12345 shows as 123.45.
                if(info.getAmount()==null||info.getAmount().longValue()<=0){
                    money.setText("收入金额: ");
                }else{
                    money.setText("收入金额: "+info.getAmount().doubleValue()/100.0);
                }
            }else{
                subName.setBackgroundResource(R.drawable.shape_circle_red);
                subName.setTextColor(Color.parseColor("#F45021"));
                if(info.getAmount()==null||info.getAmount().longValue()<=0){
                    money.setText("支出金额: ");
                }else{
                    money.setText("支出金额: "+info.getAmount().doubleValue()/100.0);
                }
            }

            if(TextUtils.isEmpty(info.getItemName())){
                subName.setText("^_^");
                itemName.setText("");
            }else{
                // The circle shows only the last character of the item name; for example, a
                // three-character name shows its third character.
                subName.setText(info.getItemName().substring(info.getItemName().length() - 1, info.getItemName().length()));
                itemName.setText(info.getItemName());
            }

            // Null, zero, negative and NaN values all fail the greater-than-zero test and show
            // only the label. Otherwise the fraction is multiplied by 100 and truncated, so 0.256
            // shows as 25%.
            if(info.getPercent()==null||!(info.getPercent()>0.0)){
                percent.setText("百分比: ");
            }else{
                percent.setText("百分比: "+((int)(info.getPercent().doubleValue()*100.0))+"%");
            }
        }

        public int getTag(){
            return from;
        }

        public void setTag(int tag){
            from = tag;
        }
    }
}
