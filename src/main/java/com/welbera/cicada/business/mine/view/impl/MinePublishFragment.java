/*
 * Shows the signed-in user's own posts as a paged list with pull-to-refresh and load-more,
 * starting from a cached first page and replacing it with fresh data from MinePublishPresenter.
 * The presenter reports back through getMyPublishListSuccess, Faild, deletePublishSuccess and
 * showOrHideLoadingIndicator, and those callbacks update the shared list that backs
 * MinePublishAdapter. Row taps arrive in onCustomerListener, which routes to detail, profile,
 * video and web pages, asks the presenter to delete a post, or plays a voice clip. Voice playback
 * keeps one MediaPlayer and its resume offset in fields shared by playMedia, onPrepared,
 * onCompletion and onPause.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.welbera.cicada.business.mine.domain.EMsgRefreshMineCountInfo;
import com.welbera.cicada.business.mine.domain.PublishInfo;
import com.welbera.cicada.business.mine.presenter.MinePublishPresenter;
import com.welbera.cicada.business.mine.view.MinePublishView;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心 ，我的发表
 */

public class MinePublishFragment extends BaseFragment implements MinePublishView, OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnCustomListener, MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener{
    @BindView(R.id.fr_mypublish_back)
    ImageView back;
    @BindView(R.id.fr_mypublish_title)
    TextView title;
    @BindView(R.id.fr_mypublish_nodata)
    TextView noDataTv;
    @BindView(R.id.fr_mypublish_loadall)
    TextView hasLoadAll;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    @BindView(R.id.fr_mypublish_recyclerview)
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; every change to it is followed by an adapter notify
     * call.
     */
    private List<PublishInfo> list;
    private MinePublishAdapter adapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    private MediaPlayer player;
    private AnimationDrawable recordAnimation;
    /**
     * Only compared against 1: it tells getMyPublishListSuccess whether to clear the list and
     * cache the result; the request itself pages by the last item's creation date, not by this
     * number.
     */
    private int page = 1;
    /**
     * Row index of the post whose delete dialog was opened, read again in deletePublishSuccess to
     * remove that row.
     */
    private int currentPosition;
    private boolean isPlaying;
    /**
     * Offset in milliseconds that onPrepared seeks to, so a paused clip resumes where it stopped;
     * reset to 0 on completion or when a different clip is chosen.
     */
    private int currentPlayPosition=0;
    /**
     * Address of the clip that currentPlayPosition belongs to.
     */
    private String currentPlayUrl;
    private MinePublishPresenter mPresenter;

    public MinePublishFragment() {
        super(R.layout.fr_mypublish);
    }

    @Override
    protected void InitView() {
        list = new ArrayList<>();
        EventBus.getDefault().register(this);
        mPresenter = new MinePublishPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setClipToPadding(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the same list instance, so later addAll, clear and remove calls on it
        // show up after a notify.
        adapter = new MinePublishAdapter(getActivity(), R.layout.personcenter_recyclerviewitem, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomListener(this);

        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initHistoryData();
    }

    private void initHistoryData() {
        // Reads the first page stored by getMyPublishListSuccess so the screen has content before
        // the network answers.
        List<PublishInfo> mList = (List<PublishInfo>) PreferencesUtil.getHistoryData(getActivity(), "minepublish_list");
        if (!ListUtils.isEmpty(mList)) {
            list.addAll(mList);
            adapter.notifyDataSetChanged();
            // Scrolls the outer scroll view to the top after a 50 ms delay, giving the refreshed
            // list time to lay out first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, 0);
                }
            }, 50);
            // Cached rows are already visible, so refreshes quietly without the pull-down
            // animation.
            onRefresh();
        } else {
            // Posted so the refresh animation is set only after the layout has been attached and
            // measured; nothing is requested directly in this branch.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    @OnClick(R.id.fr_mypublish_back)
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from the newest post: cursor "0" and a page size of 20.
        page = 1;
        mPresenter.getMinePublishList(false, String.valueOf(0), 20);
    }

    @Override
    public void onLoadMore() {
        // Uses the last loaded item's creation date as the cursor for the next 20 older posts;
        // with an empty list it falls back to the refresh cursor "0".
        page++;
        if (list.isEmpty() == true) {
            mPresenter.getMinePublishList(false, String.valueOf(0), 20);
        } else {
            mPresenter.getMinePublishList(false,""+list.get(list.size()-1).getCreateDate(), 20);
        }

    }

    @Override
    public void onCustomerListener(View view, final int position) {
        switch (view.getId()) {
            case R.id.personcenter_listitem:
                jumpToDetail(position);
                break;
            case R.id.personcenter_listitem_status:
                // Remembered so deletePublishSuccess knows which row to drop once the presenter
                // confirms the delete.
                currentPosition = position;
                String messageId = list.get(position).getMessageId();
                // Posts without a message id are identified by their numeric id turned into a
                // string; jumpToDetail uses the same fallback.
                if (TextUtils.isEmpty(messageId)) {
                    messageId = list.get(position).getId() + "";
                }
                mPresenter.showDeleteDialog(getContext(), list.get(position).getMessageType(), messageId);
                break;
            case R.id.personcenter_listitem_pic:
                Bundle bd = new Bundle();
                // For NOTICE posts the profile opened is the sender's; for other types it is the
                // post's user info.
                if (TextUtils.equals("NOTICE", list.get(position).getMessageType())) {
                    bd.putParcelable("transfer_data", list.get(position).getSenderUserInfo());
                } else {
                    bd.putParcelable("transfer_data", list.get(position).getUserInfo());
                }
                Long schoolId = list.get(position).getSchoolId();
                // A missing school id is sent as 0 instead of leaving the key out.
                if (schoolId == null) {
                    schoolId = 0l;
                }
                bd.putLong("schoolId", schoolId);
                Router.sharedRouter().open("yxb://user_homepage", bd);
                break;
            case R.id.personcenter_listitem_llvoice: {
                ImageView voice = (ImageView) view.findViewById(R.id.personcenter_listitem_voiceiv);
                String voiceStr = "";
                // Only the first audio entry is used; it is a JSON string whose "url" field is the
                // clip address.
                if(TextUtils.equals("NOTICE", list.get(position).getMessageType())) {
                    voiceStr = list.get(position).getMessageAudios()[0];
                } else {
                    voiceStr = list.get(position).getMessageVoices()[0];
                }
                JSONObject voiceObject = (JSONObject) JSON.parse(voiceStr);
                String voiceUrl = voiceObject.getString("url");
                // A tap while playing pauses and saves the offset; a tap while stopped plays,
                // resuming from the saved offset only when the same clip address is tapped again.
                if (isPlaying) {
                    currentPlayPosition=player.getCurrentPosition();
                    player.pause();
                    recordAnimation.stop();
                    isPlaying=false;
                } else{
                    if (!TextUtils.equals(voiceUrl, currentPlayUrl)) {
                        currentPlayPosition = 0;
                    }
                    currentPlayUrl = voiceUrl;
                    playMedia(voiceUrl, voice);
                }
                break;
            }

            case R.id.personcenter_listitem_llvideo: {
                String videoStr;
                if(TextUtils.equals("NOTICE", list.get(position).getMessageType())) {
                    videoStr = list.get(position).getMessageVoices()[0];
                } else {
                    videoStr = list.get(position).getMessageVideos()[0];
                }

                // The first video entry is a JSON string carrying "videoUrl" and "videoThumbUrl",
                // which go to the live page as a VideoInfo.
                JSONObject videoObject = (JSONObject) JSON.parse(videoStr);
                String videoUrl = videoObject.getString("videoUrl");

                Bundle bund = new Bundle();
                VideoInfo videoInfo = new VideoInfo(videoUrl, 1, 1);
                videoInfo.setVideoThumbUrl(videoObject.getString("videoThumbUrl"));

                bund.putParcelable("transfer_data", videoInfo);
                Router.sharedRouter().open("yxb://live", bund);
                break;
            }
            case R.id.personcenter_listitem_llink:
                // Link address comes from the pasted-link JSON's "link" field first; otherwise
                // from the share JSON's content URL, or its detail URL when the content URL is
                // empty.
                String linkStr = list.get(position).getPasteInfoJson();
                String url = "";
                if(!TextUtils.isEmpty(linkStr)){
                    JSONObject link = (JSONObject)JSON.parse(linkStr);
                    url = link.getString("link");
                }else if(!TextUtils.isEmpty(list.get(position).getShareJson())){
                    Cicada2RichTxtInfo richTxtInfo = JSON.parseObject(list.get(position).getShareJson(),Cicada2RichTxtInfo.class);
                    if(TextUtils.isEmpty(richTxtInfo.getContenturl())){
                        url =richTxtInfo.getDetailUrl();
                    }else{
                        url = richTxtInfo.getContenturl();
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    // Recipe links open the native recipe page; any other non-empty address opens
                    // the hybrid web page, with load_url nested under bundle_key_args.
                    if(url.contains("recipesDetailApp")){
                        gotoRecipeDetail(url);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("load_url", url);
                        Bundle extra = new Bundle();
                        extra.putBundle("bundle_key_args", bundle);
                        Router.sharedRouter().open("yxb://hybrid", extra);
                    }
                }
                break;
        }
    }
    /**
     * Pulls recipeType, recipeId and schoolId out of the link by splitting on the literal
     * parameter names, so recipeType must come before recipeId and schoolId right after recipeId.
     * Example: "...&recipeType=2&recipeId=15&schoolId=7&x=1" gives recipeType "2", recipeId "15"
     * and schoolId "7". If any piece is missing, nothing opens.
     */
    private void gotoRecipeDetail(String url){
        String[] str = url.split("&recipeId=");
        if(str.length>0){
            String[] dietType = str[0].split("&recipeType=");
            if(dietType.length>1){
                String recipeType = dietType[1];
                if(str.length>1) {
                    String []schools = str[1].split("&schoolId=");
                    if(schools.length>1){
                        String recipeId = schools[0];
                        // Cuts schoolId off at the next parameter, so "7&x=1" yields "7".
                        String []ids = schools[1].split("&");
                        if(ids.length>0){
                            String schoolId = ids[0];
                            Bundle bundle = new Bundle();
                            // Long.parseLong throws on a non-numeric value; such a link opens
                            // nothing.
                            try {
                            bundle.putLong("schoolId", Long.parseLong(schoolId));
                            // The school name comes from this fragment's own arguments, not from
                            // the link.
                            bundle.putString("schoolName", getArguments().getString("schoolName"));
                            bundle.putString("share","分享的食谱");
                            bundle.putLong("from",Long.parseLong(recipeId));
                            bundle.putLong("diet",Long.parseLong(recipeType));
                            Router.sharedRouter().open("yxb://recipe_detail",bundle);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    private void jumpToDetail(int position) {
        String messageId = list.get(position).getMessageId();
        if (TextUtils.isEmpty(messageId)) {
            messageId = list.get(position).getId() + "";
        }
        Long schoolId = list.get(position).getSchoolId();
        if (schoolId == null) {
            schoolId = 0l;
        }
        Bundle bd = new Bundle();
        // The customer type from the stored login is used only to build the leave and warning
        // detail URLs below.
        LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
        int customerType = response.getLiteUserContext().getCustomerType();
        // Six message types have a detail page; for any other type the tap does nothing.
        if (TextUtils.equals("NOTICE", list.get(position).getMessageType())) {
            bd.putString("messageId", messageId);
            bd.putLong("schoolId", schoolId);
            Router.sharedRouter().open("yxb://freshDetail", bd);
        } else if (TextUtils.equals("MASTER_LETTER", list.get(position).getMessageType())) {
            bd.putString("messageId", messageId);
            bd.putLong("schoolId", schoolId);
            Router.sharedRouter().open("yxb://masterLetterDetail", bd);
        } else if (TextUtils.equals("SCHOOL_NOTICE", list.get(position).getMessageType())) {
            Bundle bds = new Bundle();
            bds.putLong("schoolId", schoolId);
            bds.putString("messageId", messageId);
            Router.sharedRouter().open("yxb://school_notice_detail", bds);
        } else if (TextUtils.equals("HOME_WORK", list.get(position).getMessageType())) {
            Bundle bsd = new Bundle();
            // Homework detail takes the message id as a long, unlike the other pages, which take a
            // string.
            bsd.putLong("messageId", Long.parseLong(messageId));
            bsd.putLong("schoolId", schoolId);
            Router.sharedRouter().open("yxb://homework_detail", bsd);
        } else if (TextUtils.equals("LEAVE_REQUEST", list.get(position).getMessageType())) {
            // Leave and warning details are web pages whose address is built from customer type,
            // message id and school id.
            bd.putString("load_url", BaseURL.getLeaveDetailUrl(customerType, messageId, schoolId));
            Bundle extra = new Bundle();
            extra.putBundle("bundle_key_args", bd);
            Router.sharedRouter().open("yxb://hybrid", extra);
        } else if (TextUtils.equals("WARN_REQUEST", list.get(position).getMessageType())) {
            bd.putString("load_url", BaseURL.getExhortDetailUrl(customerType, messageId, schoolId));
            Bundle extra = new Bundle();
            extra.putBundle("bundle_key_args", bd);
            Router.sharedRouter().open("yxb://hybrid", extra);
        }
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        showToast(errorMessage);
    }

    @Override
    public void getMyPublishListSuccess(List<PublishInfo> mList) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // A first page replaces the list; later pages are appended.
        if (page == 1) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
            if (1 == page) {
                // Only the first page is cached, and it is what initHistoryData shows on the next
                // start.
                PreferencesUtil.setHistoryData(getActivity(), "minepublish_list", mList);
            }
        } else if (page != 1) {
            // An empty later page rolls the counter back, so it keeps counting only pages that
            // returned data.
            page--;
        }
        // Empty list: show the no-data text and stop load-more. A non-empty list with an empty
        // last batch shows the all-loaded text and stops load-more; otherwise load-more stays on.
        if (list.isEmpty() == true) {
            noDataTv.setVisibility(View.VISIBLE);
            hasLoadAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            noDataTv.setVisibility(View.GONE);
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
    public void deletePublishSuccess() {
        // Tells other screens that the user's post count changed.
        EventBus.getDefault().post(new EMsgRefreshMineCountInfo());
        showOrHideLoadingIndicator(false);
        showToast(getString(R.string.delete_success));
        list.remove(currentPosition);
        // Example: 5 rows and row 2 deleted leaves 4, so rows 2 to 3 are rebound; deleting the
        // last row (index 4) leaves nothing after it to rebind.
        adapter.notifyItemRemoved(currentPosition);
        if (currentPosition != list.size()) {
            // items after the removed one shift up, so rebind their positions
            adapter.notifyItemRangeChanged(currentPosition, (list.size() - currentPosition));
        }
    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
        if (isShow) {
            showWaitDialog();
        } else {
            dismissWaitDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpFragmrnt(JumpEvent event) {
        jumpToDetail(event.position);
    }

    public void playMedia(String path,final ImageView iv_voice) {
        // Releases any earlier player before creating a new one, so only one clip plays at a time.
        try {
            if (player != null) {
                player.stop();
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            iv_voice.setBackgroundResource(R.drawable.audio_record);
            // The animation is taken from the background just set, and onPrepared, onCompletion
            // and onPause start or stop it.
            recordAnimation = (AnimationDrawable) iv_voice.getBackground();
            // Playback is started in onPrepared, not here, so it can first seek to the saved
            // offset.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure the half-built player is released and the state reads as
            // stopped.
            if (player != null) {
                player.release();
                player = null;
            }
            isPlaying = false;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying=false;
        mp.stop();
        recordAnimation.stop();
        // The next tap on any clip starts from the beginning.
        currentPlayPosition=0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPlaying=true;
        mp.seekTo(currentPlayPosition);
        mp.start();
        recordAnimation.start();
    }

    @Override
    public void onPause() {
        // Leaving the screen releases the player entirely; the next tap builds a new one through
        // playMedia.
        if(player!=null) {
            player.stop();
            player.release();
            recordAnimation.stop();
            player = null;
            isPlaying = false;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Detaches the presenter so its pending work stops and cannot call back into this
        // fragment.
        if(mPresenter!=null){
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
