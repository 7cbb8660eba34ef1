/*
 * Keyword search screen for stock items, which runs in one of three modes chosen by the "from"
 * argument: item list (with list and selection sub-modes), inventory report, or in/out stock
 * records. InitView picks the layout manager, adapter, click handlers and a MaterialPresenter
 * bound to the matching view interface. Pull-to-refresh, load-more and the search icon then send
 * the current keyword and page to the presenter query for that mode. Results return through
 * getConsumablesSuccess, getConsumablesInventory or getConsumInOutInventoryList, which fill list
 * or incomeOutList and decide whether more pages may load. In selection mode, checked items
 * collect in selectList and unchecked ids in idList, and both are posted on EventBus when the
 * confirm button is tapped; sticky EventBus messages replace or remove the row at currentPosition.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.EmsgAddUpdateConsumable;
import com.welbera.cicada.business.appliance.material.domain.EmsgDeleteConsumable;
import com.welbera.cicada.business.appliance.material.domain.EmsgSearchAddConsumable;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryInfo;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.cicada.business.appliance.material.domain.MaterialListInfo;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.material.view.ConsumablesSearchView;
import com.welbera.cicada.business.appliance.report.view.ConsumInOutInventoryView;
import com.welbera.cicada.business.appliance.report.view.ConsumablesInventoryView;
import com.welbera.cicada.business.appliance.report.view.impl.ConsumableInventoryAdapter;
import com.welbera.cicada.business.appliance.report.view.impl.IncomeOutInventoryAdapter;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 易耗品
 */

public class ConsumableSearchFragment extends BaseFragment implements ConsumablesSearchView, ConsumablesInventoryView, ConsumInOutInventoryView, View.OnClickListener, OnRefreshListener,
        OnLoadMoreListener, MultiItemTypeAdapter.OnItemClickListener, MultiItemTypeAdapter.OnCustomListener {

    //    1是物品表，2是库存报表，其他是出入库
    private int from;

    @BindView(R.id.fr_material_search_et)
    EditText et_content;
    @BindView(R.id.fr_material_search_cancel)
    ImageView cancel;
    @BindView(R.id.fr_material_search_ivsearch)
    ImageView search;
    @BindView(R.id.fr_material_search_nodata)
    TextView tvNoData;
    /**
     * Shown when the last response brought fewer than 10 rows or none, while earlier rows are
     * still listed.
     */
    @BindView(R.id.fr_material_search_loadall)
    TextView hasLaodAll;
    //取消选择的id
    private List<Long> idList;

    /**
     * list backs the adapter in modes 1 and 2 and is never reassigned after being handed over.
     * Later code clears or appends in place and then notifies the adapter. selectList exists only
     * in mode 1 and is also passed to every getConsumablesList call.
     */
    private List<MaterialItem> list, selectList;//搜索结果，已选择的
    private ConsumableAdapter adapter;
    private IncomeOutInventoryAdapter incomeOutAdapter;
    private List<IncomeOutInventoryInfo> incomeOutList;
    /**
     * Set when a row is opened or toggled. The sticky update and delete handlers later act on this
     * index, so it must still point at the row that was opened.
     */
    private int currentPosition;
    /**
     * 1-based page number. Load-more raises it before the request, and it is lowered again when
     * that request returns nothing or fails, so it always names the last page that actually
     * arrived.
     */
    private int page = 1;
    private SchoolInfo schoolInfo;

    //(1易耗品 其他固定资产)
    private int type;
    /**
     * Created on the first picture tap and reused afterwards, being cleared each time.
     */
    private ArrayList<String> photoList;

    private MaterialPresenter mPresenter;

    private ConsumableInventoryAdapter reportAdapter;

    @BindView(R.id.fr_material_search_sure)
    TextView tvSure;
    //下拉刷新
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.fr_material_search_recyclerview)
    RecyclerView recyclerView;

    public ConsumableSearchFragment() {
        super(R.layout.fr_consumables_search);
    }


    /**
     * getArguments() must be non-null and carry "from" and "school_info". schoolInfo is
     * dereferenced by every query and statistics call. Each branch creates its backing list before
     * building the adapter, because the adapter is given that list instance.
     */
    @Override
    protected void InitView() {
        from = getArguments().getInt("from");
        schoolInfo = getArguments().getParcelable("school_info");
        // Mode 1: item list, shown as a three-column grid.
        if (1 == from) {
            list = new ArrayList<>();
            selectList = new ArrayList<>();
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            manager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new ConsumableAdapter(getContext(), R.layout.fr_materiallist_item, list);

            type = getArguments().getInt("type");
            // In this mode any type other than 1 switches the hint and empty text to the second
            // set.
            if (1 != type) {
                et_content.setHint("请输入固定资产名称查询");
                tvNoData.setText("暂无固定资产");
            }

            // A non-empty "transfer_data" string argument means selection mode. The same test is
            // repeated in the item click handler and in getConsumablesSuccess, so this argument
            // fixes the mode for the fragment's whole life.
            if (TextUtils.isEmpty(getArguments().getString("transfer_data"))) {
                // 清单模式
                adapter.setType(1);
            } else {
                // 选择模式
                adapter.setType(2);
                // idList is created only in selection mode; it collects ids of rows the user
                // unchecks.
                idList = new ArrayList<>();
                // Items already chosen by the caller seed selectList, so they remain selected and
                // are sent to the presenter with each query.
                ArrayList<MaterialItem> arrayList = getArguments().getParcelableArrayList("arraylist");
                if (ListUtils.isNotEmpty(arrayList)) {
                    selectList.addAll(arrayList);
                }
            }
            recyclerView.setAdapter(adapter);
            // One listener serves three child views of a row: the whole row, its picture and its
            // select control.
            adapter.setOnCustomListener(new MultiItemTypeAdapter.OnCustomListener() {
                @Override
                public void onCustomerListener(View v, int position) {
                    switch (v.getId()) {
                        //进入详情或更改是否选中
                        case R.id.fr_materialist_item_layout:
                            // Kept so a later EmsgAddUpdateConsumable or EmsgDeleteConsumable
                            // event can update this row.
                            currentPosition = position;
                            // List mode opens the detail screen with from=1. onItemClick opens the
                            // same route with from=2.
                            if (TextUtils.isEmpty(getArguments().getString("transfer_data"))) {
                                Bundle bd = new Bundle();
                                bd.putInt("from", 1);
                                bd.putInt("type", type);
                                bd.putParcelable("school_info", schoolInfo);
                                bd.putParcelable("transfer_data", list.get(position));
                                Router.sharedRouter().open("yxb://consumables_detail", bd);
                            } else {
                                // Unchecking finds the selectList entry with the same id by
                                // comparing long values, so it need not be the same object,
                                // removes only the first match and records the id. Example:
                                // selectList ids [5, 8]; unchecking id 8 removes index 1 and adds
                                // 8 to idList.
                                if (list.get(position).isChecked()) {
                                    //更改为未选择
                                    list.get(position).setChecked(false);
                                    if (ListUtils.isNotEmpty(selectList)) {
                                        for (int j = 0; j < selectList.size(); j++) {
                                            if (selectList.get(j).getId().longValue() == list.get(position).getId().longValue()) {
                                                selectList.remove(j);
                                                idList.add(list.get(position).getId());
                                                break;
                                            }

                                        }
                                    }


                                } else {
                                    //更改为选择
                                    list.get(position).setChecked(true);
                                    // contains relies on MaterialItem.equals, so a matching entry
                                    // already present is not added a second time.
                                    if (!selectList.contains(list.get(position))) {
                                        selectList.add(list.get(position));
                                    }

                                }
                                ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                // Change animations are turned off first so only this one row
                                // rebinds, without the default cross-fade.
                                adapter.notifyItemChanged(position);
                            }
                            break;
                        // Tapping the picture previews just that item's image.
                        case R.id.fr_materialist_item_pic:
                            if (photoList == null) {
                                photoList = new ArrayList<>();
                            }
                            photoList.clear();
                            // The preview gets a one-picture list, so it starts at index 0.
                            photoList.add(list.get(position).getPicture());

                            new ImagePresenter(getContext()).

                                    previewImage(AppContext.getAppSaveImageDir(),

                                    0, photoList, photoList, true, false,
                                    null);
                            break;
                        // Same toggle as the row click in selection mode, but reached from the
                        // select control directly without checking the mode.
                        case R.id.fr_materialist_item_select:
                            //更改是否选中
                            if (list.get(position).isChecked()) {
                                //更改为未选择
                                list.get(position).setChecked(false);
                                if (ListUtils.isNotEmpty(selectList)) {
                                    for (int j = 0; j < selectList.size(); j++) {
                                        if (selectList.get(j).getId().longValue() == list.get(position).getId().longValue()) {
                                            selectList.remove(j);
                                            idList.add(list.get(position).getId());
                                            break;
                                        }

                                    }
                                }


                            } else {
                                //更改为选择
                                list.get(position).setChecked(true);
                                if (!selectList.contains(list.get(position))) {
                                    selectList.add(list.get(position));
                                }

                            }
                            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                            adapter.notifyItemChanged(position);
                            break;
                    }
                }
            });

            // The cast selects which MaterialPresenter constructor gets this fragment, and so
            // which view interface it reports to.
            mPresenter = new MaterialPresenter((ConsumablesSearchView) this);
        } else if (2 == from) {
            // Mode 2: inventory report, shown as a two-column grid.
            list = new ArrayList<>();
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            manager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            type = getArguments().getInt("type");
            // Here only type 2 switches the texts, unlike mode 1, which tests for anything other
            // than 1.
            if (2 == type) {
                et_content.setHint("请输入固定资产名称查询");
                tvNoData.setText("暂无固定资产");
            }

            reportAdapter = new ConsumableInventoryAdapter(getContext(), R.layout.fr_consumable_inventory_report_item, list);
            reportAdapter.setFrom(type);
            recyclerView.setAdapter(reportAdapter);
            // Every click builds the same bundle. The clicked view then sets "from": 1 for the
            // stock figures and 2 for the in-use figures. Only the stock path picks its statistics
            // label by type.
            reportAdapter.setOnCustomListener(new MultiItemTypeAdapter.OnCustomListener() {
                @Override
                public void onCustomerListener(View v, int position) {
                    Bundle bd = new Bundle();
                    bd.putInt("type", type);
                    bd.putParcelable("school_info", schoolInfo);
                    bd.putParcelable("transfer_data", list.get(position));
                    // A view id matching neither case leaves "from" unset, but the detail route is
                    // still opened.
                    switch (v.getId()) {
                        case R.id.fr_consumables_inventory_report_inventorytxt:
                        case R.id.fr_consumables_inventory_report_llprice:
                            bd.putInt("from", 1);
                            if (1 == type) {
                                StatisticsManager.getInstance().event(getContext(),
                                        "易耗品库存报表·库存详情",
                                        "易耗品库存报表·库存详情",
                                        schoolInfo.getSchoolName(),
                                        schoolInfo.getSchoolId());
                            } else {
                                StatisticsManager.getInstance().event(getContext(),
                                        "固定资产库存及使用中报表·库存详情",
                                        "固定资产库存及使用中报表·库存详情",
                                        schoolInfo.getSchoolName(),
                                        schoolInfo.getSchoolId());
                            }
                            break;
                        case R.id.fr_consumables_inventory_report_usetxt:
                        case R.id.fr_consumables_inventory_report_lluseprice:
                            bd.putInt("from", 2);
                            StatisticsManager.getInstance().event(getContext(),

                                    "固定资产库存及使用中报表·使用中详情",
                                    "固定资产库存及使用中报表·使用中详情",
                                    schoolInfo.getSchoolName(),
                                    schoolInfo.getSchoolId());
                            break;
                    }
                    Router.sharedRouter().open("yxb://consumables_inventory_report_detail", bd);
                }
            });
            mPresenter = new MaterialPresenter((ConsumablesInventoryView) this);
        } else {
            // Any other "from" value: in/out stock records in a single-column list.
            incomeOutList = new ArrayList<>();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            // setMargins takes pixels. The cast needs the RecyclerView's parent to be a
            // LinearLayout.
            params.setMargins(0, 5, 0, 5);
            recyclerView.setLayoutParams(params);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            incomeOutAdapter = new IncomeOutInventoryAdapter(getContext(), R.layout.fr_incomeoutinventory_listitem, incomeOutList);
            recyclerView.setAdapter(incomeOutAdapter);
            // Row clicks in this mode are handled by this fragment's onCustomerListener.
            incomeOutAdapter.setOnCustomListener(this);
            mPresenter = new MaterialPresenter((ConsumInOutInventoryView) this);
        }

        // Shared by all modes: the header and footer views, plus this fragment as both refresh and
        // load-more listener.
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        et_content.addTextChangedListener(new ContentTextWatcher());
        et_content.setFilters(StringUtil.getSpaceChatInputFilter(20));
        UiHelper.toggleSoftKeyboardDelay(getContext(), 500);
        search.setOnClickListener(this);
        cancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * Pull-to-refresh always restarts at page 1. An empty keyword stops the spinner at once and
     * sends no request.
     */
    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            existAnim();
            showToast("请输入关键字");
            return;
        }
        page = 1;
        if (1 == from) {
            mPresenter.getConsumablesList(type, 2, schoolInfo.getSchoolId(),
                    page, "", et_content.getText().toString(),
                    "",
                    selectList);
        } else if (2 == from) {
            // type 1 queries the inventory report for the first item kind; every other type uses
            // the fixed-asset report.
            if (1 == type) {
                mPresenter.getConsumablesInventory(schoolInfo.getSchoolId(), page, "", et_content.getText().toString(), null, null);
            } else {
                mPresenter.getFixedassetsInventoryReport(schoolInfo.getSchoolId(), page, "", et_content.getText().toString(), null, null);
            }
        } else {
            mPresenter.getConsumablesIncomeOutInventoryList(schoolInfo.getSchoolId(), page,
                    et_content.getText().toString(), "", null,
                    null, null);
        }
    }

    /**
     * Load-more raises page before the request. If the response is empty or the call fails,
     * setData, getConsumInOutInventoryList or Faild lowers it again. Example: page 3, load-more
     * sends page 4, the empty reply sets it back to 3.
     */
    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            existAnim();
            showToast("请输入关键字");
            return;
        }
        page++;
        if (1 == from) {

            mPresenter.getConsumablesList(type, 2, schoolInfo.getSchoolId(),
                    page, "", et_content.getText().toString(),
                    "",
                    selectList);
        } else if (2 == from) {
            if (1 == type) {
                mPresenter.getConsumablesInventory(schoolInfo.getSchoolId(), page, "", et_content.getText().toString(), null, null);
            } else {
                mPresenter.getFixedassetsInventoryReport(schoolInfo.getSchoolId(), page, "", et_content.getText().toString(), null, null);
            }
        } else {
            mPresenter.getConsumablesIncomeOutInventoryList(schoolInfo.getSchoolId(), page,
                    et_content.getText().toString(), "", null,
                    null, null);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the text also fires afterTextChanged, which hides the cancel icon; it is
            // hidden here explicitly as well. All rows of the current mode are dropped.
            case R.id.fr_material_search_cancel:
                et_content.setText("");
                tvNoData.setVisibility(View.GONE);
                hasLaodAll.setVisibility(View.GONE);
                tvSure.setVisibility(View.GONE);
                UiHelper.hideSoftInput(getActivity());
                if (1 == from) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else if (2 == from) {
                    list.clear();
                    reportAdapter.notifyDataSetChanged();
                } else {
                    incomeOutList.clear();
                    incomeOutAdapter.notifyDataSetChanged();
                }
                cancel.setVisibility(View.GONE);

                break;

            // A manual search resets page to 1, so a new keyword always starts on the first page.
            case R.id.fr_material_search_ivsearch:
                // Unlike refresh and load-more, this path has no spinner to stop, so it only shows
                // the toast.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    showToast("请输入关键字");
                    return;
                }
                UiHelper.hideSoftInput(getActivity());
                showWaitDialog();
                page = 1;
                if (1 == from) {
                    mPresenter.getConsumablesList(type, 2, schoolInfo.getSchoolId(),
                            page, "", et_content.getText().toString(),
                            "",
                            selectList);
                } else if (2 == from) {
                    if (1 == type) {
                        mPresenter.getConsumablesInventory(schoolInfo.getSchoolId(), page, "", et_content.getText().toString(), null, null);
                    } else {

                        mPresenter.getFixedassetsInventoryReport(schoolInfo.getSchoolId(), page, "", et_content.getText().toString(), null, null);
                    }
                } else {
                    mPresenter.getConsumablesIncomeOutInventoryList(schoolInfo.getSchoolId(), page,
                            et_content.getText().toString(), "", null,
                            null, null);
                }
                break;

            // The confirm button is made visible only by getConsumablesSuccess in selection mode,
            // where idList exists. Posting passes the current selectList and idList to the
            // subscriber, then the hosting activity closes.
            case R.id.fr_material_search_sure:
                if (ListUtils.isEmpty(selectList)) {
                    if (1 == type) {
                        showToast("请选择易耗品");
                    } else {
                        showToast("请选择固定资产");
                    }
                } else {
                    EventBus.getDefault().post(new EmsgSearchAddConsumable(selectList, idList));
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Mode 1 result. After setData, the confirm button is shown only when rows exist and the
     * screen is in selection mode.
     */
    @Override
    public void getConsumablesSuccess(List<MaterialItem> mList) {
        setData(mList);
        adapter.notifyDataSetChanged();
        //等于空
        if (ListUtils.isEmpty(list)) {
            tvSure.setVisibility(View.GONE);
        } else {
            //不等于空
            if (!TextUtils.isEmpty(getArguments().getString("transfer_data"))) {
                //选择模式
                tvSure.setVisibility(View.VISIBLE);
            } else {
                //清单模式
                tvSure.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared paging rules for modes 1 and 2. Page 1 replaces the rows, later pages append. A reply
     * of 10 or more rows keeps load-more enabled. Fewer than 10 means the last page. Example: page
     * 2 returns 4 rows, so "loaded all" is shown and load-more is disabled; page 2 returns none,
     * so page goes back to 1 with the same result.
     */
    private void setData(List<MaterialItem> mList) {
        existAnim();
        if (page == 1) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        } else {
            // Page 1 is never lowered, so a first search with no results stays on page 1.
            if (page != 1) {
                page--;
            }
        }
        // With no rows at all, the "no data" text is shown and the confirm button is hidden. In
        // the non-empty branch below, tvNoData is hidden again.
        if (list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                // 10 is taken as the full page size; any shorter reply ends paging.
                if (mList.size() < 10) {
                    hasLaodAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    hasLaodAll.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
            }
        }
    }

    /**
     * Mode 2 result. The rows go through the same setData paging, which also hides tvSure when
     * nothing is found.
     */
    @Override
    public void getConsumablesInventory(MaterialListInfo info) {
        setData(info.getRows());
        reportAdapter.notifyDataSetChanged();
    }

    /**
     * Part of ConsumablesInventoryView; unused here.
     */
    @Override
    public void setTime(int year, int month, int day) {

    }

    /**
     * Same paging rules as setData, applied to incomeOutList for the in/out stock mode. Like
     * setData, this branch hides tvNoData once rows exist.
     */
    @Override
    public void getConsumInOutInventoryList(List<IncomeOutInventoryInfo> mList) {
        existAnim();
        if (page == 1) {
            incomeOutList.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            incomeOutList.addAll(mList);
        } else {
            if (page != 1) {
                page--;
            }
        }
        if (incomeOutList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                if (mList.size() < 10) {
                    hasLaodAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    hasLaodAll.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
            }
        }
        // Notified after all paging state is updated, so the list and the footer state change
        // together.
        incomeOutAdapter.notifyDataSetChanged();
    }

    /**
     * Part of ConsumInOutInventoryView; totals are not shown on this screen.
     */
    @Override
    public void getConsumInOutInventorySum(IncomeOutInventoryInfo info) {

    }

    /**
     * Failure path for every mode. It stops the indicators and undoes a load-more increment.
     * Example: page 4 failed, page becomes 3, so the next load-more asks for page 4 again.
     */
    @Override
    public void Faild() {
        existAnim();
        if (page != 1) {
            page--;
        }
    }

    /**
     * Clears both indicators because this one method ends refresh and load-more alike.
     */
    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Mode 1 opens the item detail with from=2. Mode 2 opens the report detail without "from". Any
     * other mode does nothing.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        currentPosition = position;
        Bundle bd = new Bundle();
        bd.putParcelable("school_info", schoolInfo);
        if (1 == from) {
            bd.putInt("from", 2);
            bd.putParcelable("transfer_data", list.get(position));
            Router.sharedRouter().open("yxb://consumables_detail", bd);
        } else if (2 == from) {
            bd.putParcelable("transfer_data", list.get(position));
            Router.sharedRouter().open("yxb://consumables_inventory_report_detail", bd);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    /**
     * In/out row clicks. The range runs from time 0 to now, so the detail covers all records up to
     * this moment. The goods id goes under "title". Here "from" is a String ("2" or "1"), not the
     * int used by the other routes.
     */
    @Override
    public void onCustomerListener(View v, int position) {
        Bundle bd = new Bundle();
        bd.putInt("type", 1);
        bd.putLong("start_date", 0);
        bd.putLong("end_date", System.currentTimeMillis());
        bd.putParcelable("school_info", schoolInfo);
        bd.putLong("title", incomeOutList.get(position).getGoodsId());
        // If neither view id matches, "from" is left unset and the route still opens.
        switch (v.getId()) {
            case R.id.fr_incomeoutinvetory_listitem_ll_rk:
                bd.putString("from", "2");
                break;
            case R.id.fr_incomeoutinvetory_listitem_ll_ck:
                bd.putString("from", "1");
                break;
        }
        Router.sharedRouter().open("yxb://consumables_incomeout_inventory_detail", bd);
    }

    /**
     * Keeps the keyword free of spaces and shows the cancel icon only while text is present.
     */
    private class ContentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 去除空格,禁止输入空格
            if (s.toString().contains(" ")) {
                // Splitting on spaces and joining the parts drops every space. setText fires this
                // watcher again, but the new text has no spaces, so the nested call changes
                // nothing. The cursor goes back to where the change began.
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                et_content.setText(str1);
                et_content.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also runs after the cancel button's setText(""), which hides the icon.
            if (s.toString().length() > 0) {
                cancel.setVisibility(View.VISIBLE);
            } else {
                cancel.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Sticky delivery means the latest posted message is also received when this subscriber
     * registers. Only messages with from 2 and type 2 act, swapping msg.item into the row at
     * currentPosition and rebinding it through the mode 1 adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshItem(EmsgAddUpdateConsumable msg) {
        if (2 == msg.from) {
            if (2 == msg.type) {
                list.set(currentPosition, msg.item);
                adapter.notifyItemChanged(currentPosition);
            }
        }
    }

    /**
     * Removes the row at currentPosition. When rows follow it, the range after it is also reported
     * as changed so those rows rebind.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityDeleteItem(EmsgDeleteConsumable msg) {
        if (2 == msg.from) {
            list.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
            // Rows after the removed one shift up by one position, so they rebind with correct
            // positions. Example: 5 rows, currentPosition 2 leaves 4 rows, and positions 2 to 3 (2
            // rows) rebind; with currentPosition 4 nothing follows it, so no range is reported.
            if (currentPosition != list.size()) {
                adapter.notifyItemRangeChanged(currentPosition, list.size() - currentPosition);
            }
        }
    }


    /**
     * The null check covers the case where InitView never created a presenter. unsubcrible is
     * called once here for all three modes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UiHelper.hideSoftInput(getActivity());
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

}
