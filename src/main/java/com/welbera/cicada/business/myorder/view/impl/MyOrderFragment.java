/*
 * Lists the user's orders in a RecyclerView backed by orderInfoList, with pull-to-refresh and
 * load-more from SwipeToLoadLayout. Every load goes through OrderPresenter.myOrders and comes back
 * in showOrder, which replaces the list or appends a page and then chooses between the empty view,
 * the list and the loaded-all note. Load-more pages are keyed by a timestamp taken from the last
 * order shown. Rows and clicks depend on the order type: VIP orders open the native detail screen
 * and PAY_ORDER orders a hybrid web page. An EMsgPaySuccess event triggers a reload.
 */
package com.welbera.cicada.business.myorder.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.myorder.domain.EMsgPaySuccess;
import com.welbera.cicada.business.myorder.domain.OrderInfo;
import com.welbera.cicada.business.myorder.domain.OrderTypeEnum;
import com.welbera.cicada.business.myorder.presenter.OrderPresenter;
import com.welbera.cicada.business.myorder.view.IMyOrderView;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment implements IMyOrderView,OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.fr_myorder_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.fr_myorder_loadall)
    TextView hasLoadAll;

    /**
     * The adapter and orderInfoList share one list; showOrder edits orderInfoList and passes it
     * back through setDatas.
     */
    CommonAdapter<OrderInfo> adapter;
    List<OrderInfo> orderInfoList;

    private OrderPresenter presenter;

    public MyOrderFragment() {
        super(R.layout.fragment_my_order);
    }

    @Override
    protected void InitView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setNestedScrollingEnabled(false);
        // The list is created first because the adapter is built over it.
        orderInfoList = new ArrayList<>();
        adapter = new CommonAdapter<OrderInfo>(getActivity(), R.layout.list_item_my_order, orderInfoList) {
            @Override
            protected void convert(ViewHolder holder, OrderInfo orderInfo, int position) {
                // Computed once for all three branches; which value counts as success differs by
                // type, as the colour checks below show.
                int orderStatus = presenter.getOrderStatus(orderInfo);
                // Orders of any other type get their status text set; the name, price and date
                // are cleared so the recycled row shows nothing of an earlier order.
                if(OrderTypeEnum.VIP_ORDER.getOrderType().equalsIgnoreCase(orderInfo.getOrderType())){
                    //VIP订单
                    String itemName = orderInfo.getItemName();
                    if(itemName.contains("安全特权")){
                        itemName = itemName.replaceAll("安全特权", "接送助手");
                        orderInfo.setItemName(itemName);
                    }
                    // The row name joins the item attribute and item name with no separator, after
                    // the phrase swap above.
                    holder.setText(R.id.tv_order_name, orderInfo.getItemAttr() + orderInfo.getItemName());
                    holder.setText(R.id.tv_order_price, "￥" + orderInfo.getTotalFee() + "");
                    // lastModDate is also the time onLoadMore sends when the last row is a VIP
                    // order.
                    holder.setText(R.id.tv_order_date, DateUtils.getTime(Long.valueOf(orderInfo.getLastModDate())));

                    if (1 == orderStatus) {
                        holder.setTextColor(R.id.tv_order_status, getActivity().getResources().getColor(R.color.text_color_green1));
                    } else {
                        holder.setTextColor(R.id.tv_order_status, getActivity().getResources().getColor(R.color.text_color_red));
                    }
                }else if(OrderTypeEnum.PAY_ORDER.getOrderType().equalsIgnoreCase(orderInfo.getOrderType())){
                    //支付中心的订单
                    holder.setText(R.id.tv_order_name, orderInfo.getName());
                    holder.setText(R.id.tv_order_price, "￥" + orderInfo.getPrice() + "");
                    // createDate is also the time onLoadMore sends when the last row is a
                    // PAY_ORDER order.
                    holder.setText(R.id.tv_order_date, DateUtils.getTime(Long.valueOf(orderInfo.getCreateDate())));

                    if (2 == orderStatus) {//支付中心是2代表成功
                        holder.setTextColor(R.id.tv_order_status, getActivity().getResources().getColor(R.color.text_color_green1));
                    } else {
                        holder.setTextColor(R.id.tv_order_status, getActivity().getResources().getColor(R.color.text_color_red));
                    }
                }else{
                    holder.setText(R.id.tv_order_name, "");
                    holder.setText(R.id.tv_order_price, "");
                    holder.setText(R.id.tv_order_date, "");
                    // The status text of these orders reads their trade status, where 1 is paid.
                    holder.setTextColor(R.id.tv_order_status, getActivity().getResources().getColor(1 == orderStatus ? R.color.text_color_green1 : R.color.text_color_red));
                }

                // Set after the branches, so every row, whatever its type, shows the presenter's
                // status tip.
                holder.setText(R.id.tv_order_status, presenter.getOrderStatusTip(orderInfo));
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                OrderInfo orderInfo = (OrderInfo) o;
                // Passes the order under the same key that MyOrderDetailFragment reads in its
                // InitView.
                if(OrderTypeEnum.VIP_ORDER.getOrderType().equalsIgnoreCase(orderInfo.getOrderType())) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("transfer_data", orderInfo);
                    Router.sharedRouter().open("yxb://my_order_detail", bundle);
                }else if(OrderTypeEnum.PAY_ORDER.getOrderType().equalsIgnoreCase(orderInfo.getOrderType())) {
                    Bundle bundle = new Bundle();
                    // The hybrid screen receives its URL and a has_refresh flag nested under
                    // bundle_key_args; rows of any other type do nothing when clicked.
                    bundle.putString("load_url", BaseURL.getPaymentDetailUrl(UserPreferences.getInstance().getCustomType(), orderInfo.getOrderId(), orderInfo.getSchoolId()));
                    bundle.putBoolean("has_refresh", false);
                    Bundle extra = new Bundle();
                    extra.putBundle("bundle_key_args", bundle);
                    Router.sharedRouter().open("yxb://hybrid", extra);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        recyclerview.setAdapter(adapter);


        initRefreshView();
        // Created before the first load and before EventBus registration, because the sticky
        // paySuccess handler may run during register and calls the presenter.
        presenter = new OrderPresenter(getActivity(), this);
        // The first load passes true with time 0; refreshes and later loads pass false.
        presenter.myOrders(true,0L);

        EventBus.getDefault().register(this);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshView() {
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more stays off until showOrder receives a nonempty page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(true);
    }

    @Override
    public void onRefresh() {
        // A refresh always loads from time 0, like a pay success.
        presenter.myOrders(false,0L);
    }

    @Override
    public void showOrder(List<OrderInfo> orderInfos, boolean isLoadMore) {
        // Whichever spinner is running is stopped, whether the page answers a refresh or a
        // load-more.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }

        //是否加载更多
        if (!isLoadMore) {
            // A first load or refresh replaces the list; a load-more page is appended.
            orderInfoList.clear();
        }

        orderInfoList.addAll(orderInfos);
        // Tested on the whole list, so the empty view appears only when nothing at all is loaded;
        // for example, 10 orders shown plus a load-more page of 0 keeps the list and shows the
        // loaded-all note instead.
        if (ListUtils.isEmpty(orderInfoList)) {
            llNodata.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            hasLoadAll.setVisibility(View.GONE);
        }else{
            llNodata.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);

            if(ListUtils.isEmpty(orderInfos)){
                hasLoadAll.setVisibility(View.VISIBLE);
            }else{
                hasLoadAll.setVisibility(View.GONE);
            }
        }
        adapter.setDatas(orderInfoList);

        // Enabled only when the latest page was nonempty, which also means the list has a last
        // item whenever onLoadMore can run.
        if (ListUtils.isNotEmpty(orderInfos)) {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void getOrderFailed() {
        // A failure only stops the spinners; the list and its views keep their state.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        long queryTime = 0L;
        // The list is nonempty here because load-more is enabled only after a nonempty page has
        // been added.
        OrderInfo orderInfo = orderInfoList.get(orderInfoList.size() - 1);
        // VIP orders page by lastModDate and PAY_ORDER orders by createDate; any other type leaves
        // 0, the same time a refresh sends.
        if(OrderTypeEnum.VIP_ORDER.getOrderType().equalsIgnoreCase(orderInfo.getOrderType())){
            queryTime = orderInfo.getLastModDate();
        }else if(OrderTypeEnum.PAY_ORDER.getOrderType().equalsIgnoreCase(orderInfo.getOrderType())){
            queryTime = orderInfo.getCreateDate();
        }
        presenter.myOrders(false,queryTime);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void paySuccess(EMsgPaySuccess event) {
        // Reloads from time 0 with false, the same call a pull-to-refresh makes.
        presenter.myOrders(false,0L);//支付成功刷新记录
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubcrible();
        EventBus.getDefault().unregister(this);
    }
}
