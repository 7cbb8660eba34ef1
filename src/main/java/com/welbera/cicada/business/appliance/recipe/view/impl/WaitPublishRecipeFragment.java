/*
 * Shows a paged, pull-to-refresh list of recipes for one school, filtered by the isSend value read
 * from the arguments, with an empty label and an all-loaded label. InitView wires up the list and
 * the swipe layout, registers for EventBus and switches the refresh indicator on. onRefresh and
 * onLoadMore ask the presenter for a page, and getRecipeListSuccess or Faild handle the reply and
 * stop the swipe animations. Tapping a row stores its index in currentPosition and opens a detail
 * route, and the two event handlers later use that index to remove the row or update its picture.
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

public class WaitPublishRecipeFragment extends BaseFragment implements RecipeListView, OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnItemClickListener {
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

    private Long schoolId;
    private List<RecipeInfo> list;
    private RecipeAdapter adapter;
    private RecipePresenter mPresenter;
    /**
     * Read from the "transfer_data" argument, defaulting to 0; it is sent with every list request,
     * forwarded to the detail screen and compared against picture events.
     */
    private int isSend;
    /**
     * One-based number of the last page requested; onRefresh resets it to 1, onLoadMore increments
     * it, and an empty or failed load-more steps it back so the next load-more asks for the same
     * page again.
     */
    private int page = 1;

    /**
     * Adapter index of the last tapped row; both event handlers act on this index, so onItemClick
     * must have set it before such an event arrives.
     */
    private int currentPosition;

    public WaitPublishRecipeFragment() {
        super(R.layout.fr_mypublish);
    }

    @Override
    protected void InitView() {
        rl_top.setVisibility(View.GONE);
        tvNoData.setText("暂无未发布食谱");
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        isSend = getArguments().getInt("transfer_data", 0);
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
        // The adapter holds this same list instance, so the clear and addAll calls on list are
        // what the RecyclerView shows after a notify call.
        list = new ArrayList<>();
        adapter = new RecipeAdapter(getContext(), R.layout.fr_recipe_item, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Paired with unregister in onDestroy; because both subscribers are sticky, an event
        // posted before this registration is delivered as soon as it happens.
        EventBus.getDefault().register(this);

        mPresenter = new RecipePresenter(this);
        // Posted so the refresh state is set after the layout has been laid out; InitView itself
        // makes no list request.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, and getRecipeListSuccess then clears the list
        // before adding the results.
        page = 1;
        mPresenter.getRecipeList(schoolId, page, isSend);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the reply arrives; if the page comes back empty or the call fails, it is
        // stepped back. Example: page 3 is requested and returns nothing, so page goes back to 2.
        page++;
        mPresenter.getRecipeList(schoolId, page, isSend);
    }

    @Override
    public void getRecipeListSuccess(List<RecipeInfo> mList) {
        // Both animations are stopped, whichever of refresh or load-more was running.
        exitAnim();
        // A page-1 result replaces the rows, and any later page is appended to them.
        if (page == 1) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        } else {
            // An empty later page means the previous page was the last one, so page returns to it.
            if (page != 1) {
                page--;
            }
        }
        // Three outcomes: no rows shows the empty label and disables load-more; rows plus an empty
        // or short page shows the all-loaded label and disables load-more; a full page keeps
        // load-more on. Example: page 1 returns 7 items, so the all-loaded label shows.
        if (list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                // a page shorter than 10 items means there is nothing more to load
                if (mList.size() < 10) {
                    hasLaodAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    hasLaodAll.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
            }
        }
        // A full rebind is used because the list may have been cleared and refilled.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void Faild() {
        exitAnim();
        if (page != 1) {
            // A failed load-more steps page back to the last page shown.
            page--;
        }
    }

    /**
     * Clears both the refreshing and the loading-more states, since either one may be the one
     * running.
     */
    private void exitAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Runs on the main thread; type 1 removes the row at currentPosition, and any other type
     * reloads from page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshList(EmsRefreshRecipeList msg) {
        if (1 == msg.type) {
            // Example: with 5 rows and currentPosition 2, the row is removed, leaving 4, and rows
            // 2 to 3 are rebound so their positions stay current.
            list.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
            if (currentPosition != list.size()) { // 如果移除的是最后一个，忽略
                adapter.notifyItemRangeChanged(currentPosition, list.size() - currentPosition);
            }
        } else {
            // page is reset before the posted refresh so the reload starts from page 1.
            page = 1;
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshPic(EmsRefreshRecipePic msg) {
        // Only events whose type equals this fragment's isSend apply; the new picture is set on
        // the row at currentPosition, and only that row is rebound.
        if (isSend == msg.type) {
            list.get(currentPosition).setFirstPic(msg.picPath);
            adapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // Saved so the event handlers can find this row when the detail screen reports back.
        currentPosition = position;
        Bundle bd = new Bundle();
        bd.putLong("schoolId", schoolId);
        bd.putString("schoolName", getArguments().getString("schoolName"));
        bd.putLong("from", list.get(position).getId());
        bd.putInt("transfer_data", isSend);
        bd.putInt("diet", list.get(position).getRecipeType());
        // The bundle carries the school, the recipe id, the isSend flag and the recipe type to the
        // detail route.
        Router.sharedRouter().open("yxb://recipe_detail", bd);
        StatisticsManager.getInstance().event(getContext(), "今日食谱·详情页",
                "今日食谱·详情页", getArguments().getString("schoolName"), schoolId);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // Returning false leaves long clicks unhandled.
        return false;
    }

    /**
     * Binds each RecipeInfo to a row; every branch either sets or hides each view, so a recycled
     * row does not keep values from an earlier item.
     */
    private class RecipeAdapter extends CommonAdapter<RecipeInfo> {
        public RecipeAdapter(Context context, int layoutId, List<RecipeInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, RecipeInfo recipeInfo, int position) {
            TextView subName = (TextView) holder.getView(R.id.fr_recipe_item_ovaltxt);
            ImageView pic = (ImageView) holder.getView(R.id.fr_recipe_item_pic);
            TextView recipeName = (TextView) holder.getView(R.id.fr_recipe_item_name);
            TextView useDate = (TextView) holder.getView(R.id.fr_recipe_item_usedate);
            TextView detail = (TextView) holder.getView(R.id.fr_recipe_item_detail);
            TextView createUser = (TextView) holder.getView(R.id.fr_recipe_item_createuser);
            TextView publishDate = (TextView) holder.getView(R.id.fr_recipe_item_publishdate);
            TextView recipeType = (TextView) holder.getView(R.id.fr_recipe_item_recipetype);
            // With a picture, the image replaces the circle label; without one, the label shows
            // the first character of the name.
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
                    // With no picture and no name, recipeName is cleared, so a recycled row does not
                    // keep the previous item's name.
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
            // A null or non-positive timestamp shows an empty date instead of a formatted one.
            if (recipeInfo.getTime() != null && recipeInfo.getTime() > 0) {
                useDate.setText("使用时间: " + DateUtils.getFormatDateToYMD(recipeInfo.getTime()) + "(" + DateUtils.getDayOfWeekCN(new Date(recipeInfo.getTime())) + ")");
            } else {
                useDate.setText("");
            }
            createUser.setText("创建人: " + recipeInfo.getMakerName());
            // The publish date follows the same rule: it is formatted only when sendTime is set
            // and positive.
            if (recipeInfo.getSendTime() != null && recipeInfo.getSendTime() > 0) {
                publishDate.setText("发布时间: " + DateUtils.getFormatDateToYMD(recipeInfo.getSendTime()));
            } else {
                publishDate.setText("");
            }
            // recipeType 1 gets the red style, and every other value, including 0, gets the blue
            // style.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers the case where InitView never ran and no presenter was created.
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }
}
