/*
 * Shows a school's balance and a paged list of pay records, with pull-to-refresh and load-more
 * driven by a swipe layout. InitView wires up the list, creates a presenter with this fragment as
 * its view and registers for events. It then requests the balance and starts a refresh. Refresh
 * and load-more ask the presenter for page 1 or the next page, and the fragment takes the results
 * in getEnchashmentList, getEnchashmentMoney and Faild, which update the shared record list, the
 * page counter and the indicators. A sticky balance-success event restarts from page 1 and reloads
 * the balance, and the publish button opens the publish screen only once a complete balance is
 * known.
 */
package com.welbera.cicada.business.appliance.enchashment.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.enchashment.domain.Balance;
import com.welbera.cicada.business.appliance.enchashment.domain.EmsBalanceSuccess;
import com.welbera.cicada.business.appliance.enchashment.domain.PayRecord;
import com.welbera.cicada.business.appliance.enchashment.presenter.EnchashmentPresenter;
import com.welbera.cicada.business.appliance.enchashment.view.EnchashmentView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnchashmentFragment extends BaseFragment implements EnchashmentView, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.fr_enchashment_nodata)
    TextView noDataTv;
    @BindView(R.id.fr_enchashment_loadall)
    TextView hasLoadAll;
    @BindView(R.id.fr_enchashment_totalmoney)
    TextView totalMoney;
    @BindView(R.id.fr_enchashment_applymoney)
    TextView applyMoney;
    @BindView(R.id.fr_enchashment_iv_publish)
    ImageView publish;
    @BindView(R.id.fr_enchashment_recyclerview)
    RecyclerView recyclerView;

    private EnchashmentAdapter adapter;
    /**
     * The adapter and the fragment share this one list instance, so rows are updated by changing
     * this list and then calling notifyDataSetChanged.
     */
    private List<PayRecord> list;
    private EnchashmentPresenter mPresenter;
    /**
     * The 1-based number of the last requested page; it is stepped back when a later page comes
     * back empty or fails, so it tracks the last page actually held.
     */
    private int page = 1;

    /**
     * Read from the school_info argument; its id scopes every presenter request, and it is
     * forwarded to the publish screen.
     */
    private SchoolInfo schoolInfo;
    private DecimalFormat format;
    /**
     * The last balance that had both amounts set; it stays null until one arrives, and while it is
     * null the publish button does nothing.
     */
    private Balance balance;

    public EnchashmentFragment() {
        super(R.layout.fr_enchashment);
    }

    @Override
    protected void InitView() {
        // The arguments must carry a school_info parcelable, or the schoolId calls below throw.
        schoolInfo = getArguments().getParcelable("school_info");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The presenter is created before registering with EventBus, because a sticky event can be
        // delivered during register and refreshList uses the presenter.
        mPresenter = new EnchashmentPresenter(this);
        EventBus.getDefault().register(this);

        publish.setOnClickListener(this);

        list = new ArrayList<>();
        // Formats with two fixed decimals, e.g. 12.5 becomes 12.50; the same instance is handed to
        // the adapter.
        format = new DecimalFormat("0.00");
        adapter = new EnchashmentAdapter(getContext(), R.layout.fr_enchashment_listitem, list, format);
        recyclerView.setAdapter(adapter);
        // The balance and the list are requested separately; the first page is not requested here
        // but from onRefresh, once getList starts the refresh.
        mPresenter.getEnchashmentMoney(schoolInfo.getSchoolId());
        getList();
    }

    private void getList() {
        // Switching on the refresh state, instead of calling the presenter, shows the header and
        // makes the layout call onRefresh, which loads page 1; post defers this to the UI thread's
        // queue.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset so that getEnchashmentList clears the old rows when the result arrives.
        page = 1;
        mPresenter.getEnchashmentList(schoolInfo.getSchoolId(), page);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent; getEnchashmentList or Faild steps it back if
        // nothing comes.
        page++;
        mPresenter.getEnchashmentList(schoolInfo.getSchoolId(), page);
    }

    @Override
    public void getEnchashmentList(List<PayRecord> mList) {
        // Stops both indicators, whichever one started the request.
        existAnim();
        if (page == 1) {
            list.clear();
        }

        // An empty result on a later page means the end was reached, so page steps back. For
        // example, an empty page 3 sets page to 2, keeps the rows, shows the loaded-all note and
        // disables load-more. An empty page 1 leaves an empty list and shows the no-data text.
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        } else if (page != 1) {
            page--;
        }
        if (list.isEmpty()) {
            noDataTv.setVisibility(View.VISIBLE);
            hasLoadAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            noDataTv.setVisibility(View.GONE);
            // Rows exist here; load-more stays enabled only if this call added rows.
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
    public void getEnchashmentMoney(Balance balance) {
        // Both amounts must be present before the balance is kept; otherwise 0.00 is shown for
        // both, and the stored balance keeps its previous value.
        if (balance != null && balance.getBalance()!=null && balance.getAvailableBalance()!=null){
            this.balance = balance;
            totalMoney.setText(format.format(balance.getBalance()));
            applyMoney.setText("可提现余额：" + format.format(balance.getAvailableBalance()) + " 元");
        }else {
            totalMoney.setText(format.format((long)0));
            applyMoney.setText("可提现余额：" + format.format((long)0) + " 元");
        }
    }



    /**
     * On failure the indicators stop. When a load-more fails, page has already been advanced
     * and is rolled back here so the next load-more asks for the same page again.
     */
    @Override
    public void Faild() {
        // isLoadingMore is checked before existAnim clears it; a failed refresh leaves page at 1.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        existAnim();
    }

    private void existAnim(){
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Because it is sticky, an event posted before this fragment registered is still delivered at
     * register time, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshList(EmsBalanceSuccess msg){
        page = 1;
        getList();
        mPresenter.getEnchashmentMoney(schoolInfo.getSchoolId());
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a complete balance has been received, since the publish screen is
        // handed that balance as transfer_data.
        if (balance!=null){
            Bundle bd = new Bundle();
            bd.putParcelable("school_info", schoolInfo);
            bd.putParcelable("transfer_data", balance);
            Router.sharedRouter().open("yxb://publish_enchashment", bd);
            // Records the tap, with the school name and id, after the screen is opened.
            StatisticsManager.getInstance().event(getContext(),"B端应用首页·提现·发起提现","B端应用首页·提现·发起提现",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
        }
    }

    /**
     * Binds one PayRecord per row from the list the fragment owns, using the fragment's shared
     * two-decimal format for amounts.
     */
    private class EnchashmentAdapter extends CommonAdapter<PayRecord> {
        DecimalFormat format;

        public EnchashmentAdapter(Context context, int layoutId, List<PayRecord> datas, DecimalFormat format) {
            super(context, layoutId, datas);
            this.format = format;
        }

        @Override
        protected void convert(ViewHolder holder, PayRecord payRecord, int position) {
            holder.setText(R.id.fr_enchashment_item_date, DateUtils.getFormatDateFromPartten(payRecord.getCreateDate(),"yyyy-MM-dd HH:mm:ss"));
            holder.setText(R.id.fr_enchashment_item_money, format.format(payRecord.getMoney()));
            holder.setText(R.id.fr_enchashment_item_user, payRecord.getOperatorName());
            holder.setText(R.id.fr_enchashment_item_bank, payRecord.getFinalBankName());
            holder.setText(R.id.fr_enchashment_item_status, payRecord.getState());
            // The failure row is hidden explicitly when there is no reason, because a recycled
            // holder may still show an earlier record's failure.
            LinearLayout ll_faild = (LinearLayout) holder.getView(R.id.fr_enchashment_item_ll_faild);
            if (!TextUtils.isEmpty(payRecord.getFailReason())){
                ll_faild.setVisibility(View.VISIBLE);
                holder.setText(R.id.fr_enchashment_item_faildreason, payRecord.getFailReason());
            }else {
                ll_faild.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register in InitView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        // mPresenter is assigned only in InitView, so it is null if that never ran.
        if (mPresenter!=null){
            mPresenter.unsubcrible();
        }
    }
}
