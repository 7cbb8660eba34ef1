/*
 * Shows a school's homework posts as a list. It starts from a cached first page, then refreshes by
 * pull-down and extends by load-more, with both handled through the SwipeToLoadLayout callbacks.
 * Requests go to HomeWorkPresenter, which reports back through getHomeWorkListSuccess or Faild,
 * and the shared list plus the page counter decide what the adapter and footer show. Row taps open
 * a user page, the detail page or a video, or toggle voice playback on a single shared
 * MediaPlayer. EventBus events received between InitView and onDestroy update the reply count of
 * the last opened row or open a row's detail.
 */
package com.welbera.cicada.business.appliance.homework.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.welbera.cicada.business.appliance.fresh.domain.JumpEvent;
import com.welbera.cicada.business.appliance.homework.domain.HomeWorkEvent;
import com.welbera.cicada.business.appliance.homework.domain.HomeWorkInfo;
import com.welbera.cicada.business.appliance.homework.presenter.HomeWorkPresenter;
import com.welbera.cicada.business.appliance.homework.view.HomeWorkView;
import com.welbera.cicada.business.appliance.publish.view.impl.PublishActivity;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.startup.common.domain.LoginResponse;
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
 * 亲子作业列表
 */
public class HomeWorkFragment extends BaseFragment implements HomeWorkView, OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnCustomListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.fr_fresh_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.iv_publish)
    ImageView fab;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    @BindView(R.id.fr_fresh_iv_down)
    ImageView arrowDown;
    @BindView(R.id.fr_fresh_loadall)
    TextView hasLoadAll;
    @BindView(R.id.fr_fresh_back)
    ImageView back;
    @BindView(R.id.fr_fresh_title)
    TextView titleTv;
    @BindView(R.id.fr_fresh_nodata)
    TextView noDataTv;

    private HomeWorkPresenter mPresenter;
    private List<HomeWorkInfo> list;
    private HomeWorkAdapter adapter;
    /**
     * Index in list of the row last opened in detail. updateCollection writes the reply count back
     * at this index.
     */
    private int currentPosition;
    private String title;
    private int userCustomType;
    private long schoolId;
    /**
     * Request code for PublishActivity, matched again in onActivityResult.
     */
    private final int PUBLISH = 10;
    /**
     * Number of pages currently shown. Only "1" versus "more than 1" matters, because later
     * requests page by the last item's creation date, not by this number.
     */
    private int page = 1;

    public HomeWorkFragment() {
        super(R.layout.fr_fresh);
    }

    @Override
    protected void InitView() {
        // The fragment must be created with arguments holding title and schoolId. Bundle.getLong
        // gives 0 when schoolId is absent.
        title = getArguments().getString("title");
        schoolId = getArguments().getLong("schoolId");
        titleTv.setText(title);
        // Registered here and unregistered in onDestroy. The two @Subscribe methods receive events
        // only between those calls.
        EventBus.getDefault().register(this);
        mPresenter = new HomeWorkPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        noDataTv.setText("暂无亲子作业");
        list = new ArrayList<>();
        // The adapter shares this list instance, so every change to list needs a notify call
        // before it becomes visible.
        adapter = new HomeWorkAdapter(getActivity(), R.layout.personcenter_recyclerviewitem, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomListener(this);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The cast assumes the stored user_info object is a LoginResponse. Customer types 0 and 1
        // hide the publish button here.
        LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
        userCustomType = response.getLiteUserContext().getCustomerType();
        if (0 == userCustomType || 1 == userCustomType) {
            fab.setVisibility(View.GONE);
        }
        initHistoryData(schoolId);
        // This permission check sets the publish button's visibility either way, whatever the
        // customer-type check above chose.
        if (DBPermissionHelper.getInstance(getActivity()).hasPermission("rHomework",schoolId)){
            fab.setVisibility(View.VISIBLE);
        }else {
            fab.setVisibility(View.GONE);
        }
    }

    /**
     * Cached rows are stored per school under "homeWork" plus the id. For example, school 42 reads
     * the key homeWork42.
     */
    private void initHistoryData(Long schoolId) {
        List<HomeWorkInfo> mList = (List<HomeWorkInfo>) PreferencesUtil.getHistoryData(getActivity(), "homeWork" + schoolId);
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
            adapter.notifyDataSetChanged();
            // With cached rows on screen, the refresh runs directly without the pull-down header.
            // The cache stays visible until a first-page result replaces it.
            onRefresh();
        } else {
            // With no cache, the refresh header is shown instead. Posting defers the call until
            // the layout's message queue runs, after this initialisation finishes.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    @OnClick({R.id.fr_fresh_back, R.id.iv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_fresh_back:
                getActivity().finish();
                break;
            case R.id.iv_publish:
                StatisticsManager.getInstance().event(getActivity(), "亲子作业列表·发布按钮", "亲子作业列表·发布·亲子作业");
                Intent intent = new Intent(getActivity(), PublishActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("schoolId", getArguments().getLong("schoolId"));
                startActivityForResult(intent, PUBLISH);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PUBLISH:
                // After a successful publish the list restarts from page 1 through the refresh
                // header.
                if (Activity.RESULT_OK == resultCode) {
                    page = 1;
                    swipeToLoadLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeToLoadLayout.setRefreshing(true);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The cursor "0" requests the newest items, 20 per request.
        mPresenter.getHomeWorkList(schoolId, userCustomType, String.valueOf(0), 20);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, and getHomeWorkListSuccess steps it back if the reply
        // is empty.
        page++;
        if (list.isEmpty()) {
            mPresenter.getHomeWorkList(schoolId, userCustomType, String.valueOf(0), 20);
        } else {
            // Later pages start from the creation date of the last row shown, so paging depends on
            // the list's order.
            mPresenter.getHomeWorkList(schoolId, userCustomType, "" + list.get(list.size() - 1).getCreateDate(), 20);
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

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    /**
     * Both the header and the footer are reset on any error, so neither stays spinning.
     */
    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void getHomeWorkListSuccess(List<HomeWorkInfo> mList) {
        showOrHideLoadingIndicator(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Page 1 replaces the list and later pages append to it. Only a non-empty first page is
        // cached, under the key initHistoryData reads.
        if (1 == page) {
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
            if (1 == page) {
                PreferencesUtil.setHistoryData(getActivity(), "homeWork" + schoolId, mList);
            }
        } else {
            // An empty later page means everything is loaded, so page steps back. Example: with
            // page at 2, load more sets it to 3, and an empty reply sets it back to 2.
            if (page != 1){
                page--;
            }
        }
        // There are three end states. An empty list shows the no-data text. An empty reply with
        // rows present shows the all-loaded label. Otherwise load more stays enabled.
        if (list.isEmpty()) {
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
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            case R.id.personcenter_listitem_pic:
                Bundle bds = new Bundle();
                bds.putParcelable("transfer_data", list.get(position).getUserInfo());
                bds.putLong("schoolId", getArguments().getLong("schoolId"));
                Router.sharedRouter().open("yxb://user_homepage", bds);
                break;
            case R.id.personcenter_listitem:
                // Remembered so a later HomeWorkEvent updates this row's reply count.
                currentPosition = position;
                Bundle bd = new Bundle();
                bd.putParcelable("transfer_data", list.get(position));
                bd.putLong("messageId", list.get(position).getId());
                bd.putLong("schoolId", getArguments().getLong("schoolId"));
                Router.sharedRouter().open("yxb://homework_detail", bd);
                break;
            case R.id.personcenter_listitem_llvideo:
                // Only the first video is played. Each entry is a JSON string with videoUrl and
                // videoThumbUrl keys.
                String videoStr = list.get(position).getMessageVideos()[0];
                JSONObject videoObject = (JSONObject) JSON.parse(videoStr);
                String videoUrl = videoObject.getString("videoUrl");
                Bundle bund = new Bundle();
                VideoInfo videoInfo = new VideoInfo(videoUrl, 1, 1);
                videoInfo.setVideoThumbUrl(videoObject.getString("videoThumbUrl"));
                bund.putParcelable("transfer_data", videoInfo);
                Router.sharedRouter().open("yxb://live", bund);
                break;
            case R.id.personcenter_listitem_llvoice:
                ImageView voice = (ImageView) v.findViewById(R.id.personcenter_listitem_voiceiv);
                // Each voice entry is a JSON string whose url key holds the audio address, and
                // only the first entry is used.
                String voiceStr = list.get(position).getMessageVoices()[0];
                String voiceUrl = ((JSONObject) JSON.parse(voiceStr)).getString("url");
                // A tap while audio is playing pauses it and saves the position. The next tap on
                // the same clip makes a new player and continues from that position in onPrepared;
                // another clip starts from the beginning.
                if (isPlaying) {
                    currentPlayPosition = player.getCurrentPosition();
                    player.pause();
                    recordAnimation.stop();
                    isPlaying = false;
                } else {
                    playMedia(voiceUrl, voice);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollection(HomeWorkEvent event) {
        // Relies on currentPosition from the last row tap or JumpEvent, so the list must still
        // hold that index.
        list.get(currentPosition).setReplyCount(event.size);
        adapter.notifyItemChanged(currentPosition);
    }

    /**
     * 跳转到内容详情页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToDetail(JumpEvent event) {
        // event.position indexes the current list, the same way a row tap does.
        currentPosition = event.position;
        Bundle bd = new Bundle();
        bd.putParcelable("transfer_data", list.get(currentPosition));
        bd.putLong("messageId", list.get(currentPosition).getId());
        bd.putLong("schoolId", getArguments().getLong("schoolId"));
        Router.sharedRouter().open("yxb://homework_detail", bd);
    }

    /**
     * Playback state shared by playMedia, the two player callbacks and onPause. It holds one
     * player at a time, the path of its clip and the position to resume from.
     */
    private MediaPlayer player;
    private boolean isPlaying;
    private AnimationDrawable recordAnimation;
    private int currentPlayPosition = 0;
    private String currentPlayPath;

    /**
     * 播放音频
     */
    public void playMedia(String path, ImageView iv_voice) {
        try {
            // A different clip restarts from 0, while the same clip keeps the saved position.
            if (currentPlayPath == null || !currentPlayPath.equals(path)) {
                currentPlayPosition = 0;
                currentPlayPath = path;
            }
            if (player != null) {
                // The previous player is released before a new one is built, so only one player is
                // held at a time.
                player.reset();
                player.release();
            }
            player = new MediaPlayer();
            // Voice clips are played on the music stream, so the media volume controls them.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            iv_voice.setBackgroundResource(R.drawable.audio_record);
            // The cast requires audio_record to be an animation drawable. The animation runs only
            // while audio plays.
            recordAnimation = (AnimationDrawable) iv_voice.getBackground();
            // prepareAsync returns at once, and playback starts in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the half-built player is released, so the next tap starts from a
            // fresh player.
            if (player != null) {
                player.release();
                player = null;
            }
            showToastInfo("语音播放失败");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPlaying = true;
        // Seeks to the saved position first, which is 0 for a new clip. Example: a clip paused at
        // 5000 ms and tapped again plays from 5000 ms.
        player.seekTo(currentPlayPosition);
        player.start();
        recordAnimation.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying = false;
        // The position returns to 0, so the next tap plays the clip from the start. The stopped
        // player is released by the next playMedia call.
        player.stop();
        recordAnimation.stop();
        currentPlayPosition = 0;
    }

    @Override
    public void onPause() {
        if (player != null) {
            if (isPlaying) {
                // The position is saved only while playing. A clip paused by a tap keeps the
                // position saved at that tap.
                currentPlayPosition = player.getCurrentPosition();
            }
            player.stop();
            player.release();
            recordAnimation.stop();
            player = null;
            // With isPlaying false, the next tap goes through playMedia and resumes the same clip
            // from the saved position.
            isPlaying = false;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in InitView. The presenter's subscriptions are ended before
        // the reference is dropped.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
