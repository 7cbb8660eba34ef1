/*
 * Lists, page by page, the charge records of one class for a school and date range, as returned by
 * FinancePresenter.getPlanChargeChildList. InitView reads the arguments, wires the list and swipe
 * layout, registers this fragment as the adapter's custom click listener, and posts
 * setRefreshing(true) to begin the first load. onRefresh and onLoadMore set the page and request
 * data. getPlanChargeChildList merges the result and toggles the empty-state panel and load-more,
 * while Faild stops the spinners and rolls back the page. A tap on a row's contact view passes
 * from the adapter to onCustomerListener, which reads that row from the shared list and hands the
 * name and phone numbers to the presenter's call dialog.
 */
package com.welbera.cicada.business.appliance.finance.view.impl;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.finance.domain.PlanChargeInfo;
import com.welbera.cicada.business.appliance.finance.presenter.FinancePresenter;
import com.welbera.cicada.business.appliance.finance.view.PlanChargeView;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanChargeChildFragment extends BaseFragment implements PlanChargeView, OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnCustomListener{

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;

    @BindView(R.id.fr_myorder_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private PlanChargeAdapter adapter;
    private FinancePresenter mPresenter;
    private List<PlanChargeInfo> list;
    private Long schoolId;
    private Long classId;
    private String className;
    private Long startDate;
    private Long endDate;
    /**
     * One-based number of the last page requested; it is stepped back when a later page is empty
     * or its request fails.
     */
    private int page=1;

    public PlanChargeChildFragment(){
        super(R.layout.fragment_my_order);
    }

    @Override
    protected void InitView() {
        schoolId = getArguments().getLong("schoolId");
        // getLong returns 0 for any missing numeric argument, and getString returns null when
        // class_info is absent.
        classId = getArguments().getLong("class_id");
        startDate = getArguments().getLong("start_date");
        endDate = getArguments().getLong("end_date");
        className = getArguments().getString("class_info");

        // The empty-state text is set once here; getPlanChargeChildList only toggles the panel's
        // visibility.
        tvNoData.setText("暂无未收费学生");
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
        adapter = new PlanChargeAdapter(getContext(),R.layout.fr_finance_plancharge_item,list);
        recyclerView.setAdapter(adapter);
        // Routes the contact-parent taps from each row to onCustomerListener below.
        adapter.setOnCustomListener(this);
        mPresenter = new FinancePresenter(this);
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the result handler clear the current rows before adding the new ones.
        page=1;
        mPresenter.getPlanChargeChildList(schoolId, classId, className, page,startDate, endDate);
    }

    @Override
    public void onLoadMore() {
        page++;
        // In this presenter call the page argument comes before the two dates.
        mPresenter.getPlanChargeChildList(schoolId, classId, className,page,startDate, endDate);
    }

    @Override
    public void getPlanChargeChildList(List<PlanChargeInfo> mList) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if(page==1){
            list.clear();
        }
        // An empty later page undoes the increment from onLoadMore, so the next load-more requests
        // the same page again.
        if(ListUtils.isNotEmpty(mList)){
            list.addAll(mList);
        }else if(page != 1){
            page--;
        }
        // With no rows at all, the empty-state panel shows and load-more is off. Otherwise
        // load-more stays on only when the latest page held at least 10 rows: 12 rows enable it,
        // while 4 rows or an empty page disable it.
        if(list.isEmpty()){
            ll_nodata.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }else{
            ll_nodata.setVisibility(View.GONE);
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
        // A failed refresh leaves page at 1 and the old rows in place; a failed load-more moves
        // page back by one.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if(page > 1){
            page--;
        }
    }

    @Override
    public void onCustomerListener(View v, int position) {
        // Only the contact-parent view is handled; taps from any other view id are ignored.
        switch (v.getId()){
            case R.id.fr_finance_plancharge_contactparent:
                String montherPhone = "";
                String fatherPhone = "";
                // Null or empty contacts are passed as empty strings, so the dialog always
                // receives two non-null numbers.
                if(!TextUtils.isEmpty(list.get(position).getMotherContact())){
                    montherPhone = list.get(position).getMotherContact();
                }
                if(!TextUtils.isEmpty(list.get(position).getFatherContact())){
                    fatherPhone = list.get(position).getFatherContact();
                }
                mPresenter.showCallPhoneDialog(getContext(),list.get(position).getChildName(),montherPhone,fatherPhone);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // This fragment calls unsubcrible in onDestroy, not onDestroyView; the null check covers a
        // fragment whose InitView never ran.
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.unsubcrible();
        }
    }

    /**
     * Renders one PlanChargeInfo row and forwards taps on its contact view, by position, to the
     * adapter's listener.
     */
    private class PlanChargeAdapter extends CommonAdapter<PlanChargeInfo> {
        public PlanChargeAdapter(Context context, int layoutId, List<PlanChargeInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final PlanChargeInfo info, final int position) {
            TextView subName = (TextView) holder.getView(R.id.fr_finance_plancharge_subname);
            TextView childName = (TextView) holder.getView(R.id.fr_finance_plancharge_name);
            TextView contactParent = (TextView) holder.getView(R.id.fr_finance_plancharge_contactparent);

            // With no child name, the circle shows a placeholder and the name line shows only the
            // sex, if any. Otherwise the circle gets the name's last character and the line shows
            // the name, followed by three spaces and the sex when present.
            if(TextUtils.isEmpty(info.getChildName())){
                subName.setText("^_^");
                if(TextUtils.isEmpty(info.getChildSex())){
                    childName.setText("");
                }else{
                    childName.setText(""+info.getChildSex());
                }
            }else{
                subName.setText(info.getChildName().substring(info.getChildName().length() - 1, info.getChildName().length()));
                if(TextUtils.isEmpty(info.getChildSex())){
                    childName.setText(info.getChildName());
                }else{
                    childName.setText(info.getChildName()+"   "+info.getChildSex());
                }
            }

            // A new click listener is attached each time the row is bound, capturing that bind's
            // position; when the adapter's listener is null, taps do nothing.
            contactParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
        }
    }
}
