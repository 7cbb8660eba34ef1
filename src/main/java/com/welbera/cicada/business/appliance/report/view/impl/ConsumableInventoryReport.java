/*
 * Shows a paged, two-column stock report for one school. The "type" argument picks the request and
 * labels: consumables when it is 1, fixed assets otherwise. InitView wires the views and posts the
 * first refresh. onRefresh and onLoadMore send requests through the MaterialPresenter.
 * getConsumablesInventory and Faild take the answers, stop the spinners and adjust the page
 * counter. The page counter, the item list and selectDate are shared by these callbacks, and taps
 * on search or on a card's columns open other screens through Router with a Bundle.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.cicada.business.appliance.material.domain.MaterialListInfo;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.report.view.ConsumablesInventoryView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>易耗品/固定资产库存报表</b>
 * <p>
 * 易耗品与固定资产共用此Fragment，UI不同的部分用type区分
 * </p>
 */
public class ConsumableInventoryReport extends BaseFragment implements ConsumablesInventoryView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnCustomListener {

    @BindView(R.id.fr_material_datetxt)
    TextView dateTxt;
    @BindView(R.id.fr_material_list_type)
    TextView type;
    @BindView(R.id.fr_material_list_down)
    ImageView down;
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


    private ConsumableInventoryAdapter adapter;
    private List<MaterialItem> list;
    private SchoolInfo schoolInfo;
    private MaterialPresenter mPresenter;
    /**
     * Stays null until setTime runs, so requests go out with no date filter; once set, it is also
     * passed to the detail screen as "end_date".
     */
    private Long selectDate = null;
    /**
     * Copied from the "type" argument; 1 selects the consumables requests and statistics labels,
     * any other value the fixed-asset ones, and 2 also changes the title and empty-list text.
     */
    private int from;
    /**
     * 1-based page of the latest request: reset to 1 by refresh, raised by load-more, and stepped
     * back when a load-more brings no rows.
     */
    private int page = 1;

    /**
     * Created on the first setTime call and reused after that.
     */
    private DecimalFormat decimal;

    public ConsumableInventoryReport() {
        super(R.layout.fr_consumables_list);
    }

    @Override
    protected void InitView() {

        // getArguments() must not be null; a missing "type" reads as 0, which takes the
        // fixed-asset requests but keeps the default title.
        from = getArguments().getInt("type");
        schoolInfo = getArguments().getParcelable("school_info");

        // The host must be a CompontentActivity or the cast throws; its right title view becomes
        // the search button handled in onClick.
        CompontentActivity activity = (CompontentActivity) getActivity();
        TextView rightTitle = activity.getRightTitleView();
        rightTitle.setText("搜索");
        Paint paint = rightTitle.getPaint();
        paint.setFakeBoldText(true);
        rightTitle.setTextColor(Color.parseColor("#3E7AFF"));
        rightTitle.setOnClickListener(this);
        type.setOnClickListener(this);
        iv_add.setVisibility(View.GONE);
        dateTxt.setVisibility(View.VISIBLE);
        // The date label reads "please choose" until setTime replaces it with the chosen day.
        type.setText(getString(R.string.please_choose));
        if (2 == from) {
            activity.setViewTitle("固定资产库存及使用中报表");
            tvNoData.setText("暂无固定资产");
        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The adapter keeps this same list instance, so the result callbacks change it in place
        // and call notifyDataSetChanged rather than replacing it.
        list = new ArrayList<>();
        adapter = new ConsumableInventoryAdapter(getContext(), R.layout.fr_consumable_inventory_report_item, list);
        adapter.setFrom(from);
        recyclerView.setAdapter(adapter);

        adapter.setOnCustomListener(this);
        mPresenter = new MaterialPresenter(this);
        // Setting refreshing from a posted Runnable defers it until the layout is attached;
        // SwipeToLoadLayout then calls onRefresh for the first load.
        swipeToLoadLayout.post(new Runnable() {
            @Override public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, which tells the result handler to clear the old
        // rows.
        page = 1;
        if(1 == from){
            // Both report calls take the same fixed empty strings and null; only the school id,
            // the page and selectDate vary.
            mPresenter.getConsumablesInventory(schoolInfo.getSchoolId(), page, "", "", null, selectDate);
        }else {
            mPresenter.getFixedassetsInventoryReport(schoolInfo.getSchoolId(), page, "", "", null, selectDate);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; Faild or an empty answer moves it back.
        page++;
        if(1 == from){
            mPresenter.getConsumablesInventory(schoolInfo.getSchoolId(), page, "", "", null, selectDate);
        }else {
            mPresenter.getFixedassetsInventoryReport(schoolInfo.getSchoolId(), page, "", "", null, selectDate);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_title:
                Bundle bd = new Bundle();
                // "from" 2 plus the current type tell the search screen which report opened it.
                bd.putInt("from", 2);
                bd.putInt("type", from);
                bd.putParcelable("school_info", schoolInfo);
                Router.sharedRouter().open("yxb://consumables_search", bd);
                if (1 == from){
                    StatisticsManager.getInstance().event(getContext(),"易耗品库存报表·搜索", "易耗品库存报表·搜索", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }else {
                    StatisticsManager.getInstance().event(getContext(), "固定资产库存及使用中报表·搜索", "固定资产库存及使用中报表·搜索", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }
                break;
            case R.id.fr_material_list_type:
                mPresenter.showDatePicker(getContext(), 2,0);
                if (1 == from){
                    StatisticsManager.getInstance().event(getContext(),"易耗品库存报表·切换日期", "易耗品库存报表·切换日期", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }else {
                    StatisticsManager.getInstance().event(getContext(), "固定资产库存及使用中报表·切换日期", "固定资产库存及使用中报表·切换日期", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }
                break;
        }
    }

    @Override
    public void getConsumablesInventory(MaterialListInfo listInfo) {
        // Both spinners stop first, whichever gesture started the request.
        existAnim();

        if (page == 1) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(listInfo.getRows())) {
            list.addAll(listInfo.getRows());
        } else {
            // An empty load-more is undone: if page 3 returns no rows, page goes back to 2, so the
            // next load-more asks for page 3 again.
            if (page != 1) {
                page--;
            }
        }
        // If page 1 returns no rows, the empty text shows and load-more is disabled. If it returns
        // 4 rows, "loaded all" shows, because fewer than 10 rows counts as the last page. With 10
        // or more rows, load-more stays on.
        if (list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(listInfo.getRows())) {
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                if (listInfo.getRows().size() < 10) {
                    hasLaodAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    hasLaodAll.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTime(int year, int month, int day) {
        if (decimal == null) {
            decimal = new DecimalFormat("00");
        }
        // The "00" pattern pads month and day to two digits (3 becomes "03") and leaves a
        // four-digit year unchanged; the time is fixed at the last second of the chosen day.
        String str = decimal.format(year) + "-" + decimal.format(month) +
                "-" + decimal.format(day) + " 23:59:59";
        String strType = decimal.format(year) + "年" + decimal.format(month) +
                "月" + decimal.format(day) + "日";
        type.setText(strType);
        // 999 is added to the parsed 23:59:59 time, and the result is the date filter for every
        // later request until another day is picked.
        selectDate = DateUtils.strToDate(str, "yyyy-MM-dd HH:mm:ss") + 999L;
        // 刷新数据
        swipeToLoadLayout.post(new Runnable() {
            @Override public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * On failure the spinners stop. A failed load-more steps the page counter back, so the next
     * load-more asks for the same page again.
     */
    @Override
    public void Faild() {
        existAnim();
        if (page != 1) {
            page--;
        }
    }

    /**
     * Stops both the refresh and the load-more indicators; each result callback calls this before
     * anything else.
     */
    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onCustomerListener(View v, int position) {
        // The detail screen gets the type, the school and the tapped item, plus end_date once a
        // date has been picked.
        Bundle bd = new Bundle();
        bd.putInt("type", from);

        if (selectDate != null) {
            bd.putLong("end_date", selectDate);
        }
        bd.putParcelable("school_info", schoolInfo);
        // The position comes from the adapter and indexes the same list the adapter shows.
        bd.putParcelable("transfer_data", list.get(position));
        switch (v.getId()) {
            case R.id.fr_consumables_inventory_report_inventorytxt:
            case R.id.fr_consumables_inventory_report_llprice:
                // "from" is 1 for the stock columns and 2 for the in-use columns; any other view
                // id leaves it unset but still opens the detail route.
                bd.putInt("from", 1);
                if (1 == from){
                    StatisticsManager.getInstance().event(getContext(),"易耗品库存报表·库存详情", "易耗品库存报表·库存详情", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }else {
                    StatisticsManager.getInstance().event(getContext(),"固定资产库存及使用中报表·库存详情", "固定资产库存及使用中报表·库存详情", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }
                break;
            case R.id.fr_consumables_inventory_report_usetxt:
            case R.id.fr_consumables_inventory_report_lluseprice:
                bd.putInt("from", 2);
                StatisticsManager.getInstance().event(getContext(),"固定资产库存及使用中报表·使用中详情", "固定资产库存及使用中报表·使用中详情", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break;
        }
        Router.sharedRouter().open("yxb://consumables_inventory_report_detail", bd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The null check covers a destroy that happens before InitView created the presenter.
            mPresenter.unsubcrible();
        }
    }


}
