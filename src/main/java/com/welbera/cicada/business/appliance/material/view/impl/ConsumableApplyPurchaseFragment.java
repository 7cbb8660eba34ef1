/*
 * Shows a paged, pull-to-refresh list of purchase requests or claim records for one school, with
 * the mode picked by the integer "type" argument. InitView reads the arguments, wires the swipe
 * layout and adapter to this fragment, registers with EventBus and starts a refresh. onRefresh and
 * onLoadMore ask MaterialPresenter for a page, and the presenter answers through
 * getConsumablesApplyListSuccess or Faild. The page field is shared by all of these: it is reset
 * to 1 on refresh, raised before a load-more, and stepped back on an empty or failed page. The add
 * button and row taps open the same detail route, and an EmsgRefreshList event reloads from page
 * 1.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyPurchase;
import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyPurchaseInfo;
import com.welbera.cicada.business.appliance.material.domain.EmsgRefreshList;
import com.welbera.cicada.business.appliance.material.domain.HistoryConsumable;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.material.view.ConsumablesApplyView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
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

/**
 * @Description: 易耗品、固定资产的申购与申领列表
 */
public class ConsumableApplyPurchaseFragment extends BaseFragment implements ConsumablesApplyView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.fr_material_list_ll_type)
    LinearLayout ll_type;

    @BindView(R.id.fr_material_list_nodata)
    TextView tvNoData;

    @BindView(R.id.fr_material_list_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.fr_material_list_loadall)
    TextView hasLaodAll;

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.fr_material_list_add)
    ImageView iv_add;

    /**
     * Mode from the arguments. Values 1 and 2 are sent as-is to getConsumablesApplyList, and any
     * other value goes to getConsumablesFixedassetsApplyList with goodsType instead. The adapter
     * gets the same value to choose its labels.
     */
    private int type;
    /**
     * 1-based number of the page last requested; onRefresh, onLoadMore and both presenter
     * callbacks move it.
     */
    private int page = 1;
    private SchoolInfo schoolInfo;

    /**
     * Owned by the fragment and handed to the adapter as its data, so edits here appear after
     * notifyDataSetChanged, and row positions index this list.
     */
    private List<ConsumableApplyPurchaseInfo> list;
    private ConsumableApplyAdapter adapter;
    private MaterialPresenter mPresenter;
    /**
     * Goods kind sent with claim requests: it stays 1 for type 3, is set to 2 for any type other
     * than 1, 2 or 3, and is not sent for types 1 and 2.
     */
    private int goodsType = 1;
    private int currentPosition;

    public ConsumableApplyPurchaseFragment() {
        super(R.layout.fr_consumables_list);
    }

    @Override
    protected void InitView() {
        ll_type.setVisibility(ViewGroup.GONE);
        // The fragment must be created with an arguments bundle holding type and school_info;
        // without a bundle this call throws, and later requests read schoolInfo without a null
        // check.
        type = getArguments().getInt("type");
        schoolInfo = getArguments().getParcelable("school_info");
        iv_add.setVisibility(ViewGroup.VISIBLE);
        iv_add.setOnClickListener(this);

        // The cast requires the host to be a CompontentActivity. The title and empty text follow
        // the same four-way split on type used elsewhere, where every value other than 1, 2 or 3
        // takes the last branch.
        CompontentActivity activity = (CompontentActivity) getActivity();
        if (1 == type) {
            activity.setViewTitle(getString(R.string.consumables_applypurchase_title));
            tvNoData.setText("暂无易耗品申购记录, 点击右下方按钮申购");
        } else if (2 == type) {
            activity.setViewTitle(getString(R.string.fixedassets_applypurchase_title));
            tvNoData.setText("暂无固定资产申购记录, 点击右下方按钮申购");
        } else if (3 == type) {
            goodsType = 1;
            activity.setViewTitle("易耗品申领");
            tvNoData.setText("暂无易耗品申领记录, 点击右下方按钮申领");
        } else {
            goodsType = 2;
            activity.setViewTitle("固定资产申领");
            tvNoData.setText("暂无固定资产申领记录, 点击右下方按钮申领");
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The cast requires the swipe layout's parent to use FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) swipeToLoadLayout.getLayoutParams();
        layoutParams.topMargin = 0;
        swipeToLoadLayout.setLayoutParams(layoutParams);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        list = new ArrayList<ConsumableApplyPurchaseInfo>();
        adapter = new ConsumableApplyAdapter(getContext(), R.layout.fr_consumableapply_listitem, list);
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Because notifityRefreshList is sticky, a previously posted EmsgRefreshList is delivered
        // as soon as registration happens. Its handler only posts to the view queue, so the
        // presenter created on the next line exists by the time that refresh runs.
        EventBus.getDefault().register(this);

        mPresenter = new MaterialPresenter(this);
        // This fragment is the layout's refresh listener, so the refresh started here runs
        // onRefresh, which is what loads the first page.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the success callback clear the list before adding rows.
        page = 1;
        if (1 == type || 2 == type) {
            mPresenter.getConsumablesApplyList(schoolInfo.getSchoolId(), type, page);
        } else {
            mPresenter.getConsumablesFixedassetsApplyList(schoolInfo.getSchoolId(), goodsType, page);
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the success callback steps it back when the page comes
        // back empty, and the failure callback steps it back when the load fails.
        page++;
        if (1 == type || 2 == type) {
            mPresenter.getConsumablesApplyList(schoolInfo.getSchoolId(), type, page);
        } else {
            mPresenter.getConsumablesFixedassetsApplyList(schoolInfo.getSchoolId(), goodsType, page);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the detail route with only type and school_info, whereas onItemClick also
            // passes the tapped record, then logs one statistics event chosen by type.
            case R.id.fr_material_list_add:     //添加
                Bundle bd = new Bundle();
                bd.putInt("type", type);
                bd.putParcelable("school_info", schoolInfo);
                Router.sharedRouter().open("yxb://consumables_apply_purchase_detail", bd);
                if (1 == type) {
                    StatisticsManager.getInstance().event(getContext(), "易耗品申购·添加按钮", "易耗品申购·添加按钮", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                } else if (2 == type) {
                    StatisticsManager.getInstance().event(getContext(), "固定资产申购·添加固定资产", "固定资产申购·添加固定资产", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                } else if (3 == type) {
                    StatisticsManager.getInstance().event(getContext(), "易耗品申领·添加易耗品", "易耗品申领·添加易耗品", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                } else {
                    StatisticsManager.getInstance().event(getContext(), "固定资产申领·添加固定资产", "固定资产申领·添加固定资产", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example with full pages of 10: a refresh returns 10 rows, so the list holds 10 and load-more
     * stays on. Load-more then asks for page 2 and gets 4 rows, giving 14 rows with the all-loaded
     * label shown and load-more off. Had page 2 come back empty, page would drop back to 1, the
     * list would stay at 10 and the same label would show.
     */
    @Override
    public void getConsumablesApplyListSuccess(ConsumableApplyPurchase info) {
        // Called first so the spinners stop whatever the response holds.
        existAnim();
        // Only page 1 replaces the list; later pages append.
        if (page == 1) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(info.getRows())) {
            list.addAll(info.getRows());
        } else {
            if (page != 1) {
                --page;
            }
        }

        // An empty list after this response shows the no-data text and disables load-more, so only
        // pull-to-refresh can fetch again.
        if (list.isEmpty()) {
            tvNoData.setVisibility(ViewGroup.VISIBLE);
            hasLaodAll.setVisibility(ViewGroup.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(ViewGroup.GONE);
            if (ListUtils.isEmpty(info.getRows())) {
                hasLaodAll.setVisibility(ViewGroup.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                // A page shorter than 10 rows is taken as the last one. A page of exactly 10 keeps
                // load-more on, so a total that is a multiple of 10 needs one more, empty request
                // to reach the end.
                if (info.getRows().size() < 10) {
                    hasLaodAll.setVisibility(ViewGroup.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    hasLaodAll.setVisibility(ViewGroup.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void Faild() {
        // Undoes onLoadMore's increment so the next load-more asks for the same page again. The
        // list and its labels are left as they were.
        existAnim();
        if (page != 1) {
            --page;
        }
    }

    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Binds one record per row. setType must be called before binding, as InitView does, because
     * the labels and status texts depend on it.
     */
    public class ConsumableApplyAdapter extends CommonAdapter<ConsumableApplyPurchaseInfo> {

        DecimalFormat format = new DecimalFormat("0.00");
        int type;
        /**
         * Cleared and refilled by getName for each row rather than creating a new buffer per row.
         */
        StringBuffer namesBuffer = new StringBuffer();

        public ConsumableApplyAdapter(Context context, int layoutId, List<ConsumableApplyPurchaseInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ConsumableApplyPurchaseInfo info, int position) {
            TextView numberKey = holder.getView(R.id.fr_consumableapply_item_number_key);
            TextView nameKey = holder.getView(R.id.fr_consumableapply_item_name_key);
            // For type 1, the number and name keys keep the text the layout already has.
            if (1 == type || 2 == type) {
                if (2 == type) {
                    numberKey.setText("固定资产申购单号");
                    nameKey.setText("固定资产");
                }
                holder.setText(R.id.fr_consumableapply_item_number, info.getCode());
            } else {
                if (3 == type) {
                    numberKey.setText("易耗品申领单号");
                } else {
                    numberKey.setText("固定资产申领单号");
                    nameKey.setText("固定资产");
                }
                // Claim types hide the money row and set the name row's bottom margin to 5 pixels,
                // since LayoutParams margins are in pixels.
                holder.setVisible(R.id.fr_consumableapply_item_ll_money, false);
                LinearLayout ll_name = holder.getView(R.id.fr_consumableapply_item_ll_name);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_name.getLayoutParams();
                params.bottomMargin = 5;
                ll_name.setLayoutParams(params);
                holder.setText(R.id.fr_consumableapply_item_number, info.getCode());
                holder.setText(R.id.fr_consumableapply_item_date_key, "申领日期");
                holder.setText(R.id.fr_consumableapply_item_reqstatus_key, "领用状态");
            }
            holder.setText(R.id.fr_consumableapply_item_name, getName(info));
            holder.setText(R.id.fr_consumableapply_item_date, DateUtils.date2TimeStamp(info.getCreateDate(), "yyyy-MM-dd"));
            if (info.getTotalPrice() != null) {
                // The price is divided by 100 and printed with two decimals, so 12345 shows as
                // 123.45.
                holder.setText(R.id.fr_consumableapply_item_money, format.format(info.getTotalPrice() / 100d));
            }
            if (info.getCancelStatus() != null) {
                // Cancel status 1 gets the first label in blue; any other non-null value gets the
                // second label in red.
                if (1L == info.getCancelStatus()) {
                    holder.setText(R.id.fr_consumableapply_item_cancelstatus, "有效");
                    holder.setTextColor(R.id.fr_consumableapply_item_cancelstatus, ContextCompat.getColor(mContext, R.color.pie_color_blue));
                } else {
                    holder.setText(R.id.fr_consumableapply_item_cancelstatus, "作废");
                    holder.setTextColor(R.id.fr_consumableapply_item_cancelstatus, ContextCompat.getColor(mContext, R.color.pie_color_red));
                }
            }

            if (info.getAuditorStatus() != null) {
                // Auditor status 0 is coloured red; any other non-null value is coloured blue.
                if (!(0L == info.getAuditorStatus())) {
                    holder.setTextColor(R.id.fr_consumableapply_item_auditstatus, ContextCompat.getColor(mContext, R.color.pie_color_blue));
                } else {
                    holder.setTextColor(R.id.fr_consumableapply_item_auditstatus, ContextCompat.getColor(mContext, R.color.pie_color_red));
                }
            }
            // Purchase types show the current auditor's name and blank it when the name is empty.
            // Claim types show a fixed text chosen by auditor status, and blank it when the status
            // is null.
            if (1 == type || 2 == type) {
                if (!TextUtils.isEmpty(info.getCurrentAuditName())) {
                    holder.setText(R.id.fr_consumableapply_item_auditstatus, info.getCurrentAuditName());
                } else {
                    holder.setText(R.id.fr_consumableapply_item_auditstatus, "");
                }
            } else if (info.getAuditorStatus() == null) {
                holder.setText(R.id.fr_consumableapply_item_auditstatus, "");
            } else {
                // Claim records show the audit state from the auditor status.
                if (0L == info.getAuditorStatus()) {
                    holder.setText(R.id.fr_consumableapply_item_auditstatus, "待审核");
                } else {
                    holder.setText(R.id.fr_consumableapply_item_auditstatus, "已审核");
                }
            }

            if (info.getReqStatus() != null) {
                // Request status 1 shows the not-done text (purchase or claim wording by type) in
                // red; any other non-null value shows the done text in blue.
                if (1L == info.getReqStatus()) {
                    if (1 == type || 2 == type) {
                        holder.setText(R.id.fr_consumableapply_item_reqstatus, "未采购");
                    } else {
                        holder.setText(R.id.fr_consumableapply_item_reqstatus, "未领用");
                    }
                    holder.setTextColor(R.id.fr_consumableapply_item_reqstatus, ContextCompat.getColor(mContext, R.color.pie_color_red));
                } else {
                    if (1 == type || 2 == type) {
                        holder.setText(R.id.fr_consumableapply_item_reqstatus, "已采购");
                    } else {
                        holder.setText(R.id.fr_consumableapply_item_reqstatus, "已领用");
                    }
                    holder.setTextColor(R.id.fr_consumableapply_item_reqstatus, ContextCompat.getColor(mContext, R.color.pie_color_blue));
                }
            }
        }

        /**
         * Joins the items as name, "x", count, separated by ", ": items A with count 2 and B with
         * count 1 give "Ax2, Bx1". An empty list gives an empty string; the list itself must not
         * be null.
         */
        private String getName(ConsumableApplyPurchaseInfo info) {
            List<HistoryConsumable> list = info.getReqGoodsHistoryList();
            namesBuffer.delete(0, namesBuffer.length());
            for (int i = 0; i < list.size(); i++) {
                HistoryConsumable goodhty = list.get(i);
                namesBuffer.append(goodhty.getName()).append("x").append(goodhty.getCount());
                if (i < list.size() - 1) {
                    namesBuffer.append(", ");
                }
            }
            return namesBuffer.toString();
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // The adapter's data is this same list, so position picks the tapped record, which is
        // passed on as transfer_data.
        currentPosition = position;
        Bundle bd = new Bundle();
        bd.putInt("type", type);
        bd.putParcelable("school_info", schoolInfo);
        bd.putParcelable("transfer_data", list.get(position));
        Router.sharedRouter().open("yxb://consumables_apply_purchase_detail", bd);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshList(EmsgRefreshList msg) {
        // Delivered on the main thread, and at registration because it is sticky. Page 1 plus the
        // started refresh leads to onRefresh, which reloads and clears the list on success.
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
        // Balances the register in InitView. mPresenter is null only if InitView never ran, and
        // unsubcrible is then skipped.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }
}
