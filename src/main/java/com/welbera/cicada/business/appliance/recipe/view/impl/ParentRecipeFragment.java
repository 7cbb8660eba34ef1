/*
 * Shows a paged, pull-to-refresh list of daily recipes for one school. It uses the same layout,
 * presenter and paging rules as HasPublishRecipeFragment, but always requests with the flag 1.
 * InitView builds the list and posts a first refresh; onRefresh and onLoadMore fetch a page, and
 * the success and failure callbacks fix the page counter, hints and load-more state. Rows show a
 * cycling background, a round picture, the date, dish and praise counts, and a today badge. A
 * click stores the row's position and opens the detail route, and a later EmsRefreshHeartNum event
 * writes a new praise count into that row.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.recipe.domain.EmsRefreshHeartNum;
import com.welbera.cicada.business.appliance.recipe.domain.RecipeInfo;
import com.welbera.cicada.business.appliance.recipe.presenter.RecipePresenter;
import com.welbera.cicada.business.appliance.recipe.view.RecipeListView;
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

public class ParentRecipeFragment extends BaseFragment implements RecipeListView, OnRefreshListener, OnLoadMoreListener,
        MultiItemTypeAdapter.OnItemClickListener {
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

    @BindView(R.id.fr_mypublish_loadall)
    TextView hasLaodAll;

    private RecipePresenter mPresenter;
    private List<RecipeInfo> list;
    private RecipeAdapter adapter;

    /**
     * Read from the "schoolId" argument; 0 when the bundle has no such key.
     */
    private Long schoolId;

    /**
     * One-based page of the last request, lowered again by one when a later page fails or comes
     * back empty.
     */
    private int page = 1;
    /**
     * Position of the last clicked row, used by the praise-count event handler.
     */
    private int currentPosition;

    public ParentRecipeFragment() {
        super(R.layout.fr_mypublish);
    }

    @Override
    protected void InitView() {
        rl_top.setVisibility(View.GONE);
        tvNoData.setText("暂无每日食谱");

        //获取学校id
        schoolId = getArguments().getLong("schoolId");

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
        adapter = new RecipeAdapter(getContext(), R.layout.fr_parentrecipe_item, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        mPresenter = new RecipePresenter(this);
        // Registered after the list and adapter exist, since a sticky event is delivered during
        // register and its handler writes into the list at currentPosition.
        EventBus.getDefault().register(this);
        //第一次加载,手动刷新一次,获取网络数据
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                // Turning refreshing on shows the header and leads the layout to call onRefresh,
                // which loads page 1.
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;//第一次请求
        // The third argument is fixed at 1 here, where HasPublishRecipeFragment passes its isSend
        // flag.
        mPresenter.getRecipeList(schoolId, page, 1);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request and undone by Faild or by an empty result.
        page++;
        mPresenter.getRecipeList(schoolId, page, 1);
    }

    @Override
    public void getRecipeListSuccess(List<RecipeInfo> mList) {
        exitAnim();
        // A refresh replaces the rows; later pages append to them.
        if (page == 1) {
            list.clear();
        }

        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        } else {
            // For example, an empty page 3 sets page back to 2, so the next load-more asks for
            // page 3 again.
            if (page != 1) {
                page -= 1;
            }
        }

        if (list.isEmpty()) {//有缓存数据后根据所加载数据判空
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {//返回为空后提示没有更多数据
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

        adapter.notifyDataSetChanged();

    }

    @Override
    public void Faild() {
        exitAnim();
        // A failed refresh stays at page 1; a failed load-more undoes its increment so the same
        // page is requested next time.
        if (page != 1) {
            page -= 1;
        }
    }


    private void exitAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    private class RecipeAdapter extends CommonAdapter<RecipeInfo> {

        /**
         * Row background drawables used in turn by position: position % 3 picks the entry, so rows
         * 0, 1, 2 and 3 use entries 0, 1, 2 and 0.
         */
        private int[] colors = new int[]{R.drawable.icon_parentrecipe_bgone, R.drawable.shape_white_solid_bg, R.drawable.icon_parentrecipe_bgtwo};

        public RecipeAdapter(Context context, int layoutId, List<RecipeInfo> datas) {
            super(context, layoutId, datas);
        }


        @Override
        protected void convert(ViewHolder holder, final RecipeInfo recipeInfo, int position) {
            LinearLayout item = holder.getView(R.id.fr_parentrecipe_item_all);
            ImageView pic = holder.getView(R.id.fr_parentrecipe_item_iv);
            ImageView todayRecomend = holder.getView(R.id.fr_parentrecipe_item_today);
            TextView recipeName = holder.getView(R.id.fr_parentrecipe_item_title);
            TextView recipeNum = holder.getView(R.id.fr_parentrecipe_item_recipenum);
            TextView heartNum = holder.getView(R.id.fr_parentrecipe_item_heartnum);

            item.setBackgroundResource(colors[position % colors.length]);
            GlideImageDisplayer.displayRoundImage(mContext, pic, recipeInfo.getFirstPic(), R.drawable.icon_recipe_default,10);

            // The title is the date, taken as epoch milliseconds, followed by its weekday; a null
            // or non-positive time leaves it empty.
            if (recipeInfo.getTime() != null && recipeInfo.getTime() > 0L)
                recipeName.setText(DateUtils.getFormatDateToYMD(recipeInfo.getTime()) + "(" + DateUtils.getDayOfWeekCN(new Date(recipeInfo.getTime())) + ")");
            else
                recipeName.setText("");
            recipeNum.setText(recipeInfo.getStapleCount()+ "道菜谱");
            heartNum.setText(recipeInfo.getPraiseCount() + "");
            // The today badge shows only when the time is set and DateUtils.isToday accepts it;
            // unlike the title, a time of 0 is still checked here.
            if (recipeInfo.getTime() != null && DateUtils.isToday(new Date(recipeInfo.getTime()))){
                todayRecomend.setVisibility(View.VISIBLE);
            }else {
                todayRecomend.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        currentPosition = position;

        //查看食谱
        Bundle bd = new Bundle();
        bd.putLong("schoolId", schoolId);
        bd.putString("schoolName", getArguments().getString("schoolName"));
        bd.putLong("from", list.get(position).getId());
        bd.putInt("diet", list.get(position).getRecipeType());
        // Unlike HasPublishRecipeFragment, this bundle has no "transfer_data" entry and no
        // statistics event is logged.
        Router.sharedRouter().open("yxb://recipe_detail", bd);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // Long presses are not consumed.
        return false;
    }



    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshList(EmsRefreshHeartNum msg) {

        // Writes the new praise count into the last clicked row and re-binds only that row. The
        // sticky, main-thread subscription also delivers the latest such event on register and
        // keeps adapter access on the UI thread.
        list.get(currentPosition).setPraiseCount(msg.size);
        adapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps events from reaching a destroyed fragment; the presenter is released
        // only if it was created.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }
}
