/*
 * Lists a school's consumables or fixed assets in a three-column grid, with pull-to-refresh and
 * paged load-more. When the "from" argument is empty the screen is in browse mode, where taps open
 * a detail page. Otherwise it is in pick mode, where the user ticks items and confirms them.
 * InitView reads the arguments, sets up the toolbar, grid and swipe layout, requests the category
 * tree and starts a refresh. The refresh and load-more callbacks ask the presenter for pages, and
 * getConsumablesListSuccess or Faild apply the result. Sticky EventBus messages from the detail
 * and search screens insert, replace or delete rows at currentPosition or replace selectList,
 * which goes along with every page request.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.ConsumablesType;
import com.welbera.cicada.business.appliance.material.domain.ConsumablesTypeInfo;
import com.welbera.cicada.business.appliance.material.domain.EmsgAddConsumable;
import com.welbera.cicada.business.appliance.material.domain.EmsgAddUpdateConsumable;
import com.welbera.cicada.business.appliance.material.domain.EmsgDeleteConsumable;
import com.welbera.cicada.business.appliance.material.domain.EmsgSearchAddConsumable;
import com.welbera.cicada.business.appliance.material.domain.HistoryConsumable;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.material.view.ConsumablesListView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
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

public class ConsumableListFragment extends BaseFragment implements ConsumablesListView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnCustomListener {

    @BindView(R.id.fr_material_list_ll_type)
    LinearLayout ll_type;
    @BindView(R.id.fr_material_list_type)
    TextView tvType;
    @BindView(R.id.fr_material_list_down)
    ImageView down;
    @BindView(R.id.fr_material_list_nodata)
    TextView tvNoData;
    @BindView(R.id.fr_material_list_sure)
    TextView tvSure;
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

    private SchoolInfo schoolInfo;
    /**
     * Read once from the arguments. It picks titles, empty-state text and statistics event names,
     * and it is passed to the presenter and to the search and detail screens.
     */
    private int type;//1是易耗品，其他是固定资产
    /**
     * Category code sent with each page request. It starts empty, becomes the root category code
     * when the tree loads, and changes again when getTypeCode reports a pick.
     */
    private String typeCode = "";
    private ConsumableAdapter adapter;
    /**
     * The adapter is built over this same instance, so it must be changed in place and never
     * reassigned.
     */
    private List<MaterialItem> list;
    private MaterialPresenter mPresenter;
    /**
     * 1-based number of the last requested page. Load-more increments it before the request, and
     * an empty or failed later page rolls it back so the next load-more asks for the same page
     * again.
     */
    private int page = 1;
    private List<ConsumablesType> typeList;
    /**
     * Root copy with an empty child list. The category popup opens only once this is non-null.
     */
    private ConsumablesType typeInfo;//一级目录
    /**
     * Index of the last tapped row. Update and delete events from the detail page act on this
     * index as it stands.
     */
    private int currentPosition;
    /**
     * Empty means browse mode; any other value means pick mode.
     */
    private String from;
    /**
     * Items ticked in pick mode. Seeded from the "arraylist" argument, sent with every page
     * request, and replaceable as a whole by a search event.
     */
    private List<MaterialItem> selectList;
    /**
     * Reused ArrayList copy of selectList, because putParcelableArrayList needs an ArrayList while
     * selectList is declared as a List.
     */
    private ArrayList<MaterialItem> arrayList;
    private ArrayList<String> photoList;
    /**
     * Filled only when getTypeCode gets a non-empty left list. It is handed back to initPopWin
     * together with the two positions below.
     */
    private List<ConsumablesType> popLeftList;//点击一级目录刷新界面时缓存一级目录
    private int popLeftPosition;//二级目录点击前的一级目录的position
    private int popRightPosition;//二级目录点击前的二级目录的position

    public ConsumableListFragment() {
        super(R.layout.fr_consumables_list);
    }

    /**
     * Expects arguments with "type" and "school_info", because schoolInfo is dereferenced without
     * a check. It also expects a CompontentActivity host.
     */
    @Override
    protected void InitView() {
        from = getArguments().getString("from");
        type = getArguments().getInt("type");
        schoolInfo = getArguments().getParcelable("school_info");
        // The right title view becomes a bold blue search button, and its clicks go to onClick.
        final CompontentActivity activity = (CompontentActivity) getActivity();
        activity.getRightTitleView().setText("搜索");
        Paint tp = activity.getRightTitleView().getPaint();
        tp.setFakeBoldText(true);
        activity.getRightTitleView().setTextColor(Color.parseColor("#3E7AFF"));
        activity.getRightTitleView().setOnClickListener(this);
        tvType.setOnClickListener(this);

        // Three columns stacked vertically. Nested scrolling is off so the RecyclerView does not
        // pass its scroll to the swipe layout.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The lists are created before the adapter because the adapter wraps list.
        typeList = new ArrayList<>();
        list = new ArrayList<>();
        selectList = new ArrayList<>();

        adapter = new ConsumableAdapter(getContext(), R.layout.fr_materiallist_item, list);
        if (1 == type) {
            activity.setViewTitle(getString(R.string.consumables_register_title));
            tvNoData.setText("暂无易耗品，点击右下方按钮添加");
        } else {
            activity.setViewTitle(getString(R.string.fixedassets_register_title));
            tvNoData.setText("暂无固定资产，点击右下方按钮添加");
            tvType.setText("全部固定资产");
        }
        // Browse mode uses adapter type 1 and shows the add button. Pick mode uses adapter type 2,
        // hides the add button and wires the confirm button.
        if (TextUtils.isEmpty(from)) {
            adapter.setType(1);
            iv_add.setVisibility(View.VISIBLE);
            iv_add.setOnClickListener(this);
        } else {
            if (1 == type) {
                activity.setViewTitle("添加易耗品");
            } else {
                activity.setViewTitle("添加固定资产");
            }
            adapter.setType(2);
            iv_add.setVisibility(View.GONE);
            tvSure.setOnClickListener(this);
            // Already-chosen history entries become checked MaterialItems in selectList only, not
            // in list. For example, goodsId 42 with a null price becomes id 42, price 0.0.
            ArrayList<HistoryConsumable> mList = getArguments().getParcelableArrayList
                    ("arraylist");
            if (ListUtils.isNotEmpty(mList)) {
                for (int i = 0; i < mList.size(); i++) {
                    MaterialItem historyConsumable = new MaterialItem();
                    historyConsumable.setName(mList.get(i).getName());
                    historyConsumable.setId(mList.get(i).getGoodsId());
                    if (mList.get(i).getPrice() != null) {
                        historyConsumable.setPrice(mList.get(i).getPrice());
                    } else {
                        historyConsumable.setPrice(0.0);
                    }
                    historyConsumable.setCode(mList.get(i).getCode());
                    historyConsumable.setDes(mList.get(i).getDes());
                    historyConsumable.setSpec(mList.get(i).getSpec());
                    historyConsumable.setUnit(mList.get(i).getUnit());
                    historyConsumable.setChecked(true);
                    selectList.add(historyConsumable);
                }
            }
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomListener(this);
        initBack(activity);

        // Registered before any request is made. Because the subscribers are sticky, the latest
        // message of each type is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        mPresenter = new MaterialPresenter(this);
        // Loads the category tree that getConsumablesTypeSuccess later stores.
        mPresenter.getConsumablesType(schoolInfo.getSchoolId(),type);
        // Posting defers the call until the layout is attached. The first page is only ever
        // requested through onRefresh, which this refreshing state is relied on to invoke.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }


    /**
     * Sends toolbar navigation through onBackPress, so an open category popup is dismissed before
     * the screen closes.
     */
    private void initBack(CompontentActivity activity) {
        //统一定义返回按钮的点击事件
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
    }

    private void initConsumeAddPermission() {
        if (DBPermissionHelper.getInstance(getContext()).hasPermission("consumeAdd",
                schoolInfo.getSchoolId())) {
            iv_add.setVisibility(View.VISIBLE);
        } else {
            iv_add.setVisibility(View.GONE);
        }
    }

    /**
     * Resetting to page 1 makes getConsumablesListSuccess clear the old rows before adding the new
     * ones.
     */
    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getConsumablesList(type, 1, schoolInfo.getSchoolId(), page, "", "", typeCode, selectList);
    }

    /**
     * Increments before the request. If page 3 comes back empty or fails, page returns to 2.
     */
    @Override
    public void onLoadMore() {
        ++page;
        mPresenter.getConsumablesList(type, 1, schoolInfo.getSchoolId(), page, "", "", typeCode, selectList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_title:
                // The search screen gets mode 1, type and school. In pick mode it also gets the
                // "select" marker and, when something is ticked, a copy of the selection.
                Bundle bd = new Bundle();
                bd.putInt("from", 1);
                bd.putInt("type", type);
                bd.putParcelable("school_info", schoolInfo);
                if (!TextUtils.isEmpty(from)) {
                    bd.putString("transfer_data", "select");
                    if (ListUtils.isNotEmpty(selectList)) {
                        if (arrayList == null) {
                            arrayList = new ArrayList<>();
                        }
                        arrayList.clear();
                        arrayList.addAll(selectList);
                        bd.putParcelableArrayList("arraylist", arrayList);
                    }
                }
                Router.sharedRouter().open("yxb://consumables_search", bd);
                if (1 == type) {
                    StatisticsManager.getInstance().event(getContext(), "易耗品登记·搜索", "易耗品登记·搜索",
                            schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                } else {
                    StatisticsManager.getInstance().event(getContext(), "固定资产登记·搜索", "固定资产登记·搜索",
                            schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }
                break;
            case R.id.fr_material_list_type:
                // The popup needs both the loaded root and at least one child category. The
                // statistics event is recorded either way.
                if (ListUtils.isNotEmpty(typeList) && typeInfo != null) {
                    mPresenter.initPopWin(getContext(), ll_type, down, typeInfo, typeList,popLeftList,popLeftPosition,popRightPosition);
                }
                if (1 == type) {
                    StatisticsManager.getInstance().event(getContext(), "易耗品登记·易耗品类别",
                            "易耗品登记·易耗品类别", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                } else {
                    StatisticsManager.getInstance().event(getContext(), "固定资产登记·固定资产类别",
                            "固定资产登记·固定资产类别", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }
                break;
            case R.id.fr_material_list_add:
                // The current category code is sent under "title" so the new item starts in that
                // category.
                Bundle bds = new Bundle();
                bds.putString("title", typeCode);
                bds.putInt("type", type);
                bds.putParcelable("school_info", schoolInfo);
                Router.sharedRouter().open("yxb://consumables_detail", bds);
                if (1 == type) {
                    StatisticsManager.getInstance().event(getContext(), "易耗品登记·新增易耗品",
                            "易耗品登记·新增易耗品", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                } else {
                    StatisticsManager.getInstance().event(getContext(), "固定资产登记·新增固定资产",
                            "固定资产登记·新增固定资产", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }
                break;
            case R.id.fr_material_list_sure:
                // With nothing ticked, a toast is shown and the screen stays open. Otherwise the
                // selection is posted and the host activity finishes.
                if (ListUtils.isEmpty(selectList)) {
                    if (1 == type) {
                        showToast("请选择易耗品");
                    } else {
                        showToast("请选择固定资产");
                    }
                    return;
                }
                EventBus.getDefault().post(new EmsgAddConsumable(selectList));
                getActivity().finish();
                break;

        }
    }

    /**
     * A null info leaves typeInfo null, so the category popup never opens. Children are appended
     * to typeList, and with none the drop-down arrow is hidden.
     */
    @Override
    public void getConsumablesTypeSuccess(ConsumablesTypeInfo info) {
        if (info != null) {
            typeInfo = new ConsumablesType();
            typeInfo.setCode(info.getCode());
            typeInfo.setName(info.getName());
            typeInfo.setChildInfo(new ArrayList<ConsumablesType>());
            typeList.addAll(info.getChildInfo());
            typeCode = info.getCode();
            if (typeList.isEmpty()) {
                down.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A full page holds 12 items. Page 1 with 12 items enables load-more. Page 2 with 5 items
     * gives 17 rows, shows the loaded-all label and disables load-more. An empty page 2 rolls page
     * back to 1.
     */
    @Override
    public void getConsumablesListSuccess(List<MaterialItem> mList) {
        // Both animations stop whatever the outcome.
        existAnim();
        if (1 == page) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        } else {
            if (1 != page) {
                --page;
            }
        }
        // With no rows, the confirm button and load-more are off.
        if (list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            // The confirm button only appears in pick mode.
            if (!TextUtils.isEmpty(from)) {
                tvSure.setVisibility(View.VISIBLE);
            }
            if (ListUtils.isEmpty(mList)) {
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                if (mList.size() < 12) {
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

    /**
     * Stores the picked code and label. It caches the popup state only for a non-empty left list.
     * Then it starts a refresh so page 1 reloads under the new code.
     */
    @Override
    public void getTypeCode(String typeName, String typeCode,List<ConsumablesType> leftList,int leftPosition,int rightPosition) {
        this.typeCode = typeCode;
        tvType.setText(typeName);
        if (ListUtils.isNotEmpty(leftList)) {
            if (popLeftList == null) {
                popLeftList = new ArrayList<>();
            }
            popLeftList.clear();
            popLeftList.addAll(leftList);
            this.popLeftPosition = leftPosition;
            this.popRightPosition = rightPosition;
        }
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Rolls back a failed load-more so a retry asks for the same page. A failed refresh keeps page
     * 1 and leaves the current rows.
     */
    @Override
    public void Faild() {
        existAnim();
        if (1 != page) {
            --page;
        }
    }

    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Handles three targets inside a grid cell: the cell itself, its picture and its select mark.
     */
    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            case R.id.fr_materialist_item_layout:
                // Recorded first so later update or delete events from the detail page target this
                // row.
                currentPosition = position;
                if (TextUtils.isEmpty(from)) {
                    Bundle bd = new Bundle();
                    bd.putInt("from", 1);
                    bd.putInt("type", type);
                    bd.putParcelable("school_info", schoolInfo);
                    bd.putParcelable("transfer_data",list.get(position));
                    Router.sharedRouter().open("yxb://consumables_detail",bd);
                } else {
                    // Unticking finds the entry by comparing ids, since selectList may hold
                    // separate instances built from history or search. Ticking adds the row unless
                    // MaterialItem.equals finds it already present.
                    if (list.get(position).isChecked()) {
                        list.get(position).setChecked(false);
                        if (ListUtils.isNotEmpty(selectList)) {
                            for (int j = 0; j < selectList.size(); j++) {
                                if (selectList.get(j).getId().longValue() == list.get(position).getId().longValue()) {
                                    selectList.remove(j);
                                    break;
                                }
                            }
                        }
                    } else {
                        list.get(position).setChecked(true);
                        if (!selectList.contains(list.get(position))) {
                            selectList.add(list.get(position));
                        }
                    }
                    ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    adapter.notifyItemChanged(position);
                }
                break;
            case R.id.fr_materialist_item_pic:
                if (photoList == null) {
                    photoList = new ArrayList<>();
                }
                // The reused list holds just the tapped row's picture, and it is passed as both
                // picture lists.
                photoList.clear();
                photoList.add(list.get(position).getPicture());
                // Preview shows a single picture, so its index is always 0.
                new ImagePresenter(getContext()).previewImage(AppContext.getAppSaveImageDir(), 0, photoList, photoList, true, false, null);
                break;
            // Works the same way as a cell tap in pick mode, but without checking the mode.
            case R.id.fr_materialist_item_select:
                if (list.get(position).isChecked()) {
                    list.get(position).setChecked(false);
                    if (ListUtils.isNotEmpty(selectList)) {
                        for (int j = 0; j < selectList.size(); j++) {
                            if (selectList.get(j).getId().longValue() == list.get(position).getId().longValue()) {
                                selectList.remove(j);
                                break;
                            }
                        }
                    }
                } else {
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

    /**
     * When msg.type is 1, the new item goes to the top. Otherwise the row at currentPosition is
     * replaced, but only if msg.from is 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshItem(EmsgAddUpdateConsumable msg) {
        if (1 == msg.type) {
            // Adding to an empty list hides the no-data and loaded-all labels.
            if (list.isEmpty()) {
                tvNoData.setVisibility(View.GONE);
                hasLaodAll.setVisibility(View.GONE);
            }
            list.add(0, msg.item);
            adapter.notifyItemInserted(0);
            recyclerView.scrollToPosition(0);
        } else {
            if (1 == msg.from) {
                list.set(currentPosition, msg.item);
                adapter.notifyItemChanged(currentPosition);
            }
        }
    }

    /**
     * Only acts when msg.from is 1. For example, in 5 rows deleting index 1 leaves 4 rows, and
     * rows 1 to 3 are re-bound so their positions stay correct.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityDeleteItem(EmsgDeleteConsumable msg) {
        if (1 == msg.from) {
            list.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
            if (currentPosition != list.size()) { // 如果移除的是最后一个，忽略
                adapter.notifyItemRangeChanged(currentPosition, list.size() - currentPosition);
            }
            // Deleting the last remaining row brings the empty-state text back.
            if (list.isEmpty()) {
                tvNoData.setVisibility(View.VISIBLE);
                hasLaodAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * selectList takes the message's list reference as is. Rows whose boxed Long id is in idList
     * are unticked. An empty msg.list changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addSelectList(EmsgSearchAddConsumable msg) {
        if (ListUtils.isNotEmpty(msg.list)) {
            selectList = msg.list;
            List<Long> idList = msg.idList;
            if (ListUtils.isNotEmpty(idList)) {
                for (MaterialItem materialItem : list) {
                    if (idList.contains(materialItem.getId())) {
                        materialItem.setChecked(false);
                    }
                }
            }
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A showing category popup takes the back press. Otherwise the host activity finishes.
     */
    public void onBackPress() {
        if (mPresenter.getPopupWindow() != null && mPresenter.getPopupWindow().isShowing()) {
            mPresenter.getPopupWindow().dismiss();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Unregistering stops the sticky subscribers from touching views after destruction. The null
     * check covers a fragment destroyed before InitView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }
}
