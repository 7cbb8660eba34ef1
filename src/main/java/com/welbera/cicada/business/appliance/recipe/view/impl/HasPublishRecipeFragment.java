/*
 * Shows a paged, pull-to-refresh list of recipes for one school, loaded through RecipePresenter
 * using the school id and a flag read from the fragment arguments. InitView wires up the list,
 * adapter and swipe layout, registers with EventBus, then posts a first refresh. onRefresh and
 * onLoadMore ask the presenter for a page. getRecipeListSuccess or Faild then settle the page
 * counter, the no-data and load-all hints, and whether more can be loaded. A click records the
 * row's position and opens the detail route; later EventBus events use that stored position to
 * remove the row or swap its picture.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.recipe.domain.EmsRefreshRecipeList;
import com.welbera.cicada.business.appliance.recipe.domain.EmsRefreshRecipePic;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeInfo;
import com.welbera.cicada.business.appliance.recipe.presenter.RecipePresenter;
import com.welbera.cicada.business.appliance.recipe.view.RecipeListView;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.glide.GlideImageDisplayer;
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
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view callback, the swipe layout's refresh and load-more listener, and
 * the adapter's click listener, so every list event lands on this one object.
 */
public class HasPublishRecipeFragment extends BaseFragment implements RecipeListView, OnRefreshListener,
        OnLoadMoreListener,MultiItemTypeAdapter.OnItemClickListener {
    @BindView(R.id.fr_mypublish_rltitle)
    RelativeLayout rl_top;

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;

    @BindView(R.id.fr_mypublish_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.fr_mypublish_nodata)
    TextView tvNoData;

    /**
     * Hint shown under a non-empty list once no further page can be loaded.
     */
    @BindView(R.id.fr_mypublish_loadall)
    TextView hasLaodAll;

    private RecipePresenter mPresenter;
    private List<RecipeInfo> list;
    private RecipeAdapter adapter;
    /**
     * Flag from the "transfer_data" argument, default 0. It is passed to every list request and to
     * the detail screen, and compared with EmsRefreshRecipePic.type to decide whether a picture
     * event belongs to this list.
     */
    private int isSend;

    private Long schoolId; //学校id

    /**
     * One-based page index of the most recent request. It is rolled back by one when a later page
     * fails or comes back empty, so the next load-more asks for that same page again.
     */
    private int page = 1;
    /**
     * Adapter position of the last clicked row; both EventBus handlers act on this position, so it
     * has to match the row whose detail screen sent the event.
     */
    private int currentPosition;

    public HasPublishRecipeFragment() {
        // The fr_mypublish layout is shared with ParentRecipeFragment; its title bar is hidden in
        // InitView.
        super(R.layout.fr_mypublish);
    }

    @Override
    protected void InitView() {
        rl_top.setVisibility(View.GONE);
        tvNoData.setText("暂无已发布食谱");
        //获取外层绑定的数据
        isSend = getArguments().getInt("transfer_data", 0);

        //获取学校id
        schoolId = getArguments().getLong("schoolId");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Turned off so the RecyclerView does not dispatch its scrolls as nested scrolls to a
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // This list is handed to the adapter and is changed in place by the success and event
        // handlers, each followed by a notify call.
        list = new ArrayList<>();
        adapter = new RecipeAdapter(getContext(), R.layout.fr_recipe_item, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Registration comes after the list and adapter exist, because EventBus delivers
        // already-posted sticky events during register and the handlers touch both.
        EventBus.getDefault().register(this);

        mPresenter = new RecipePresenter(this);

        //第一次加载,手动刷新一次,获取网络数据
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler clear the list before adding the new
        // results.
        page = 1;//第一次请求
        mPresenter.getRecipeList(schoolId, page, isSend);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if that request fails or returns nothing, Faild
        // or getRecipeListSuccess lowers it again.
        page++;
        mPresenter.getRecipeList(schoolId, page, isSend);
    }

    @Override
    public void getRecipeListSuccess(List<RecipeInfo> mList) {
        // Stops both the refresh and load-more indicators, whichever one started this request.
        exitAnim();
        // Page 1 means a refresh, so the old rows are dropped; results for later pages are
        // appended.
        if (page == 1) {
            list.clear();
        }

        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        } else {
            // An empty later page rolls the counter back, e.g. an empty page 3 sets page to 2, so
            // another load-more would request page 3 again.
            if (page != 1) {
                page -= 1;
            }
        }

        // Three outcomes: no rows at all shows the no-data text; an empty or short page shows the
        // load-all hint; a full page keeps load-more on.
        if (list.isEmpty()) {//有缓存数据后根据所加载数据判空
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                //数据不足时给出提示
                if (mList.size() < 10) {//不能加载更多
                    hasLaodAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    hasLaodAll.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(true);//开启加载
                }
            }
        }

        // A whole-list notify is used because rows may have been both cleared and added.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void Faild() {
        // A failed refresh keeps page at 1, while a failed load-more undoes the increment from
        // onLoadMore; the list and hints are left as they were.
        exitAnim();
        if (page != 1) {
            page -= 1;
        }
    }


    private void exitAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Binds each RecipeInfo into an fr_recipe_item row: picture or initial, name, description, use
     * and publish dates, maker and recipe type.
     */
    private class RecipeAdapter extends CommonAdapter<RecipeInfo> {

        public RecipeAdapter(Context context, int layoutId, List<RecipeInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final RecipeInfo recipeInfo, int position) {

            TextView subName = holder.getView(R.id.fr_recipe_item_ovaltxt);
            ImageView pic = holder.getView(R.id.fr_recipe_item_pic);
            TextView recipeName = holder.getView(R.id.fr_recipe_item_name);
            TextView useDate = holder.getView(R.id.fr_recipe_item_usedate);

            TextView detail = holder.getView(R.id.fr_recipe_item_detail);

            TextView createUser = holder.getView(R.id.fr_recipe_item_createuser);

            TextView publishDate = holder.getView(R.id.fr_recipe_item_publishdate);
            TextView recipeType = holder.getView(R.id.fr_recipe_item_recipetype);

            // With a first picture, the round image replaces the initial. Without one, the first
            // character of the name stands in, or "^_^" when the name is empty too.
            if (!TextUtils.isEmpty(recipeInfo.getFirstPic())) {
                pic.setVisibility(View.VISIBLE);
                subName.setVisibility(View.GONE);
                GlideImageDisplayer.displayCircleImage(mContext, pic, recipeInfo.getFirstPic(), R.drawable.icon_recipe_default);
                recipeName.setText(recipeInfo.getRecipeName());
            } else {
                pic.setVisibility(View.GONE);
                subName.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(recipeInfo.getRecipeName())) {
                    subName.setText(recipeInfo.getRecipeName().substring(0, 1));
                    recipeName.setText(recipeInfo.getRecipeName());
                } else {
                    subName.setText("^_^");
                    recipeName.setText("");
                }
            }

            if (!TextUtils.isEmpty(recipeInfo.getDescription())) {
                detail.setText(recipeInfo.getDescription());
                detail.setVisibility(View.VISIBLE);
            } else {
                detail.setVisibility(View.GONE);
            }

            // Times are epoch milliseconds, as passed to new Date; a null or non-positive value
            // leaves the date text empty instead of formatting it.
            if (recipeInfo.getTime() != null && recipeInfo.getTime() > 0L)
                useDate.setText("使用时间: " + DateUtils.getFormatDateToYMD(recipeInfo.getTime()) + "(" + DateUtils.getDayOfWeekCN(new Date(recipeInfo.getTime())) + ")");
            else
                useDate.setText("");

            createUser.setText("创建人: " + recipeInfo.getMakerName());

            if (recipeInfo.getSendTime() != null && recipeInfo.getSendTime() > 0L)
                publishDate.setText("发布时间: " + DateUtils.getFormatDateToYMD(recipeInfo.getSendTime()));
            else
                publishDate.setText("");

            // Type 1 gets the "带量食谱" label with its own text color and background; every other
            // value, including 0, falls to "简易食谱".
            if (1 == recipeInfo.getRecipeType()) {
                recipeType.setText("带量食谱");
                recipeType.setTextColor(Color.parseColor("#F45021"));
                recipeType.setBackgroundResource(R.drawable.red_stoke_white_solid_bg);
            } else {
                recipeType.setText("简易食谱");
                recipeType.setTextColor(Color.parseColor("#4684FF"));
                recipeType.setBackgroundResource(R.drawable.blue_stoke_white_solid_bg);
            }
        }

    }

    /**
     * 刷新列表或移除当前点击的条目
     *
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshList(EmsRefreshRecipeList msg) {
        // Being sticky, the last posted event is also delivered on register, and main-thread mode
        // keeps adapter access on the UI thread. Types 1 and 3 restart from page 1 through a
        // posted refresh; any other type removes the row at currentPosition, the one last clicked.
        if (1 == msg.type || 3 == msg.type) {//刷新列表（1 发布，3 新建）
            page = 1;
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        } else {

            list.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
            // The range update re-binds the rows that shifted up; e.g. removing position 2 of 5
            // leaves 4 rows and re-binds positions 2 and 3. When the last row was removed,
            // currentPosition equals the new size and no rows follow it.
            if (currentPosition != list.size()) { // 如果移除的是最后一个，忽略
                adapter.notifyItemRangeChanged(currentPosition, (list.size() - currentPosition));
            }


        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshPic(EmsRefreshRecipePic msg) {
        // Only an event whose type equals this list's isSend flag replaces the picture of the last
        // clicked row, and then only that row is re-bound.
        if (isSend == msg.type) { //判断当前页面是否是更换的item
            list.get(currentPosition).setFirstPic(msg.picPath);
            adapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // Stored before opening the detail screen so that events posted back from it can find this
        // row.
        currentPosition = position;

        //查看食谱
        Bundle bd = new Bundle();
        bd.putLong("schoolId", schoolId);
        bd.putString("schoolName", getArguments().getString("schoolName"));
        bd.putLong("from", list.get(position).getId());
        bd.putInt("transfer_data", isSend);
        bd.putInt("diet", list.get(position).getRecipeType());
        Router.sharedRouter().open("yxb://recipe_detail",bd);

        // Logs a detail-view statistics event tagged with the school name and id.
        StatisticsManager.getInstance().event(getContext(), "今日食谱·详情页", "今日食谱·详情页", getArguments().getString("schoolName"), schoolId);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a destroyed fragment; unsubcrible is called only if
        // InitView got as far as creating the presenter.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }
}
