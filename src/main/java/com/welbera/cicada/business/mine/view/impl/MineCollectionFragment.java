/*
 * Shows the user's collected items in a pull-to-refresh, load-more list and lets them open or
 * uncollect entries. InitView wires the adapter to the shared collectionInfos list, creates the
 * presenter with this fragment as its view, and requests the first 20 items. Results come back
 * through the IMineCollectionView callbacks getMyCollectionSuccess, Faild and
 * deleteCollectionSuccess. A refresh sends the cursor "0", while load-more sends the lastModDate
 * of the last item, so the list must keep the order it was received in. EventBus registration in
 * InitView is matched by the unregister in onDestroy, and while registered the fragment reacts to
 * JumpEvent and EMsgCollect posts.
 */
package com.welbera.cicada.business.mine.view.impl;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.Cicada2RichTxtInfo;
import com.welbera.cicada.business.appliance.fresh.domain.JumpEvent;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.mine.domain.CollectionInfo;
import com.welbera.cicada.business.mine.domain.EMsgCollect;
import com.welbera.cicada.business.mine.domain.EMsgRefreshMineCountInfo;
import com.welbera.cicada.business.mine.presenter.MineCollectionPresenter;
import com.welbera.cicada.business.mine.view.IMineCollectionView;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialogOperationMenus;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCollectionFragment extends BaseFragment implements IMineCollectionView, OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnCustomListener {

    private static final String TAG = "MineCollectionFragment:";
    @BindView(R.id.fr_mycollection_rltitle)
    RelativeLayout titleLayout;
    @BindView(R.id.fr_mycollection_back)
    ImageView ivBack;
    @BindView(R.id.fr_mycollection_title)
    TextView tvTitle;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.fr_mycollection_nodata)
    TextView tvNoData;
    @BindView(R.id.fr_mycollection_loadall)
    TextView hasLoadAll;
    @BindView(R.id.fr_mycollection_recyclerview)
    RecyclerView collectionRecycleView;
    /**
     * Starts at 1. It only decides whether a result replaces the list (page 1) or is appended, and
     * it is stepped back when a later page comes back empty. The request itself is driven by the
     * lastModDate cursor, not by this number.
     */
    private int page = 1;
    private MineCollectionAdapter collectionAdapter;
    private MineCollectionPresenter collectionPresenter;
    /**
     * This is the same list instance the adapter was built over. Each edit is followed by
     * setDatas. collect() may replace it with the list returned by the presenter.
     */
    private List<CollectionInfo> collectionInfos;

    public MineCollectionFragment() {
        super(R.layout.fr_mycollection);

    }

    /**
     * Finishes the whole host activity rather than removing only this fragment.
     */
    @OnClick(R.id.fr_mycollection_back)
    public void onClick() {
        getActivity().finish();
    }

    /**
     * The order of steps matters here. collectionInfos must exist before the adapter is built over
     * it, and the presenter must exist before the initial request near the end.
     */
    @Override
    protected void InitView() {
        EventBus.getDefault().register(this);
        collectionInfos = new ArrayList<>();
        collectionRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        collectionAdapter = new MineCollectionAdapter(getActivity(), collectionInfos, this);
        collectionRecycleView.setAdapter(collectionAdapter);
        collectionPresenter = new MineCollectionPresenter(this);
        collectionRecycleView.setNestedScrollingEnabled(false);
        collectionRecycleView.setClipToPadding(false);
        collectionRecycleView.setItemAnimator(new DefaultItemAnimator());
        collectionAdapter.setOnCustomListener(this);
        swipeToLoadLayout.setRefreshHeaderView(swipeRefreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Initial request with cursor "0" and a page size of 20. Only this call passes true as the
        // first argument; refresh and load-more pass false.
        collectionPresenter.getMineCollection(true, String.valueOf(0), 20);
        collectionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
            }

            // A long press opens an operation menu. Only its delete callback does any work.
            // Returning true consumes the event, so no click follows.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object datas, int position) {
                final CustomDialogOperationMenus customDialogOperationMenus = new CustomDialogOperationMenus(getActivity(),
                        position, false, false, true, false, false);
                customDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
                    @Override
                    public void onOperationSave(int position) {

                    }

                    @Override
                    public void onOperationCopy(int position) {

                    }

                    @Override
                    public void onOperationDelete(int position) {
                        // "NOTICE" entries are uncollected by message id. Every other type is
                        // uncollected by source business id, with 0 as the second argument.
                        if(collectionInfos.get(position).getCollectionType().equals("NOTICE")){
                            collectionPresenter.cancelCollectionFresh(collectionInfos.get(position).getMessageId());
                        }else{
                            collectionPresenter.cancelCollectionArticle(collectionInfos.get(position).getSourceBizId(),0);
                        }

                        // The row is removed locally right after the request is issued, without
                        // waiting for deleteCollectionSuccess. The position is the one captured
                        // when the menu opened.
                        collectionInfos.remove(position);
                        collectionAdapter.setDatas(collectionInfos);
                    }

                    @Override
                    public void onOperationEdit(int position) {

                    }

                    @Override
                    public void onOperationForwarding(int position) {

                    }
                });
                customDialogOperationMenus.show();
                return true;
            }
        });
    }

    @Override
    public void getMyCollectionSuccess(List<CollectionInfo> mList) {
        // Both spinners are stopped first, so whichever gesture started the request ends whatever
        // the result.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (page == 1) {
            collectionInfos.clear();
        }
        if (mList != null && mList.size() != 0) {
            collectionInfos.addAll(mList);
        } else {
            // An empty later page undoes the page++ from onLoadMore. For example, if page 3 is
            // requested and comes back empty, page returns to 2.
            if (page != 1) {
                page--;
            }
        }
        // There are three outcomes. With no items at all, the no-data text shows and load-more is
        // disabled. If the last fetch was empty but older items exist, the "all loaded" text shows
        // and load-more is disabled. Otherwise load-more is enabled again, even for a page shorter
        // than 20.
        if (collectionInfos.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            hasLoadAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)) {
                hasLoadAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                hasLoadAll.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
        collectionAdapter.setDatas(collectionInfos);

    }

    /**
     * The list was already edited when delete was chosen. Here the fragment only clears the
     * indicators and posts EMsgRefreshMineCountInfo on the default bus.
     */
    @Override
    public void deleteCollectionSuccess() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        dismissWaitDialog();
        EventBus.getDefault().post(new EMsgRefreshMineCountInfo());
    }

    @Override
    public void showToastInfo(String msg) {
        ToastUtils.toastShort(getActivity(), msg);
    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
        if (isShow) {
            showWaitDialog();
        } else {
            dismissWaitDialog();
        }
    }

    /**
     * Only the spinners are reset. The list, the page counter and the empty or all-loaded views
     * are left as they were.
     */
    @Override
    public void Faild(String errorCode, String errorMessage) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * The cursor is the last item's lastModDate as a string; for example, a last item with
     * lastModDate 1500 sends "1500". With an empty list it falls back to "0", the same cursor a
     * refresh uses.
     */
    @Override
    public void onLoadMore() {
        page++;
        if (collectionInfos.isEmpty()) {
            collectionPresenter.getMineCollection(false, String.valueOf(0), 20);

        } else {
            collectionPresenter.getMineCollection(false, "" + collectionInfos.get(collectionInfos.size() - 1).getLastModDate(), 20);
        }
    }

    /**
     * Resetting page to 1 makes getMyCollectionSuccess clear the list before adding the reply.
     */
    @Override
    public void onRefresh() {
        page = 1;
        collectionPresenter.getMineCollection(false, String.valueOf(0), 20);
    }


    /**
     * Dispatches on the id of the tapped subview. The position indexes collectionInfos, so the
     * adapter must display that same list in the same order.
     */
    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            case R.id.collection_fresh_item_root_layout: {
                Bundle bds = new Bundle();
                bds.putString("messageId", collectionInfos.get(position).getMessageId());
                Router.sharedRouter().open("yxb://freshDetail", bds);
                break;
            }
            // Opens the sender's home page. It builds a ContextUserInfo from the item's send-user
            // id, icon and name and passes it as "transfer_data".
            case R.id.collection_fresh_head_view: {
                Bundle bd = new Bundle();
                ContextUserInfo contextUserInfo = new ContextUserInfo();
                contextUserInfo.setUserId(collectionInfos.get(position).getSendUserId());
                contextUserInfo.setUserIcon(collectionInfos.get(position).getSendUserIcon());
                contextUserInfo.setUserName(collectionInfos.get(position).getSendUserName());
                bd.putParcelable("transfer_data", contextUserInfo);
                Router.sharedRouter().open("yxb://user_homepage", bd);
                break;
            }
            case R.id.personcenter_listitem_llvideo: {
                // The first entry of getMessageVoices() is a JSON object string. fastjson reads
                // its "videoUrl" and "videoThumbUrl", and these are passed to the live route as a
                // VideoInfo.
                String jsonStr = collectionInfos.get(position).getMessageVoices()[0];
                com.alibaba.fastjson.JSONObject object = (com.alibaba.fastjson.JSONObject) JSON.parse(jsonStr);
                String videoUrl = object.getString("videoUrl");
                Bundle bund = new Bundle();
                VideoInfo videoInfo = new VideoInfo(videoUrl, 1, 1);
                videoInfo.setVideoThumbUrl(object.getString("videoThumbUrl"));
                bund.putParcelable("transfer_data", videoInfo);
                Router.sharedRouter().open("yxb://live", bund);
                break;
            }
            case R.id.personcenter_listitem_llink: {
                String linkStr = collectionInfos.get(position).getPasteInfoJson();
                String url = "";
                // Prefer the pasted link; otherwise fall back to the share JSON
                if (!TextUtils.isEmpty(linkStr)) {
                    com.alibaba.fastjson.JSONObject link = (com.alibaba.fastjson.JSONObject) JSON.parse(linkStr);
                    url = link.getString("link");
                } else if (!TextUtils.isEmpty(collectionInfos.get(position).getShareJson())) {
                    Cicada2RichTxtInfo richTxtInfo = JSON.parseObject(collectionInfos.get(position).getShareJson(), Cicada2RichTxtInfo.class);
                    // Within the share JSON, contenturl takes priority; detailUrl is used only
                    // when contenturl is empty.
                    if (TextUtils.isEmpty(richTxtInfo.getContenturl())) {
                        url = richTxtInfo.getDetailUrl();
                    } else {
                        url = richTxtInfo.getContenturl();
                    }
                }
                // If no URL was found, nothing opens. URLs containing "recipesDetailApp" go to the
                // native recipe screen; any other URL goes to the hybrid page, nested under
                // "bundle_key_args".
                if (!TextUtils.isEmpty(url)) {

                    if (url.contains("recipesDetailApp")) {
                        gotoRecipeDetail(url);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("load_url", url);
                        Bundle extra = new Bundle();
                        extra.putBundle("bundle_key_args", bundle);
                        Router.sharedRouter().open("yxb://hybrid", extra);
                    }
                }
                break;
            }
            case R.id.collection_head_news_root_layout: {
                Bundle bundle = new Bundle();
                // The detail page URL is built from the item's sourceBizId, and has_refresh is set
                // to false for this page.
                bundle.putString("load_url", BaseURL.getNewsDetailUrl(collectionInfos.get(position).getSourceBizId()));
                bundle.putBoolean("has_refresh", false);
                Bundle extra = new Bundle();
                extra.putBundle("bundle_key_args", bundle);
                Router.sharedRouter().open("yxb://hybrid", extra);
                break;
            }
        }
    }

    /**
     * Pulls recipeType, recipeId and schoolId out of the URL by splitting on the literal markers.
     * For example, "x&recipeType=2&recipeId=17&schoolId=5&k=v" yields type "2", id "17" and school
     * "5". The parameters must appear in exactly that order, with recipeType directly before
     * recipeId. Any other layout either fails a length check or leaves non-numeric text, and then
     * nothing opens.
     */
    private void gotoRecipeDetail(String url) {
        String[] str = url.split("&recipeId=");
        if (str.length > 0) {
            String[] dietType = str[0].split("&recipeType=");
            if (dietType.length > 1) {
                String recipeType = dietType[1];

                if (str.length > 1) {
                    String[] schools = str[1].split("&schoolId=");
                    if (schools.length > 1) {
                        String recipeId = schools[0];

                        String[] ids = schools[1].split("&");
                        if (ids.length > 0) {
                            String schoolId = ids[0];


                            Bundle bundle = new Bundle();
                            // Long.parseLong throws NumberFormatException if any extracted part is
                            // not numeric; such a link opens nothing.
                            try {
                                bundle.putLong("schoolId", Long.parseLong(schoolId));
                                // The school name comes from this fragment's arguments, not from
                                // the URL.
                                bundle.putString("schoolName", getArguments().getString("schoolName"));
                                bundle.putString("share", "分享的食谱");
                                bundle.putLong("from", Long.parseLong(recipeId));
                                bundle.putLong("diet", Long.parseLong(recipeType));
                                Router.sharedRouter().open("yxb://recipe_detail", bundle);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Runs on the main thread for every JumpEvent posted while this fragment is registered.
     * event.position is read as an index into this fragment's own list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpFragment(JumpEvent event) {
        Bundle bds = new Bundle();
        bds.putString("messageId", collectionInfos.get(event.position).getMessageId());
        Router.sharedRouter().open("yxb://freshDetail", bds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collect(EMsgCollect collect) {
        // An isCollect of 0 means the article was uncollected elsewhere. The presenter returns the
        // list to use, which replaces the field and is handed to the adapter. Any other value
        // triggers a full refresh so the new item appears.
        if (collect.getIsCollect() == 0) {
            collectionInfos = collectionPresenter.removeCollect(collectionInfos, collect.getArticleId());
            collectionAdapter.setDatas(collectionInfos);
        } else {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in InitView so the bus stops delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
