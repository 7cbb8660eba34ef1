/*
 * Shows a paged list of letters for one school, with pull-to-refresh, load-more, voice clip
 * playback and routing to video, detail and user pages. Startup fills the list from a per-school
 * cache and then asks the presenter for the first page. The presenter answers through
 * getMasterLetterListSuccess or Faild, which stop the spinners and update the list and the empty
 * and end-of-list labels. Voice playback shares player, isPlaying, currentPlayPosition,
 * currentVoiceUrl and recordAnimation between the tap handler, the MediaPlayer callbacks and
 * onPause.
 */
package com.welbera.cicada.business.appliance.masterletter.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.welbera.cicada.business.appliance.fresh.domain.JumpEvent;
import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterComment;
import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterInfo;
import com.welbera.cicada.business.appliance.masterletter.presenter.MasterLetterPresenter;
import com.welbera.cicada.business.appliance.masterletter.view.MasterLetterView;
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

public class MasterLetterFragment extends BaseFragment implements MasterLetterView, MultiItemTypeAdapter.OnCustomListener, OnRefreshListener, OnLoadMoreListener, MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener {

    @BindView(R.id.fr_fresh_back)
    ImageView back;

    @BindView(R.id.fr_fresh_title)
    TextView titleTv;

    @BindView(R.id.fr_fresh_nodata)
    TextView noDataTv;

    @BindView(R.id.fr_fresh_loadall)
    TextView hasLoadAll;

    @BindView(R.id.fr_fresh_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.iv_publish)
    ImageView fab;

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private MasterLetterAdapter adapter;
    /**
     * The list handed to the adapter; this class changes it in place and then notifies the
     * adapter.
     */
    private List<MasterLetterInfo> list;
    private String title;
    private LinearLayoutManager manager;
    private MasterLetterPresenter mPresenter;
    /**
     * Customer type of the logged-in user, read from stored preferences and sent with every list
     * request.
     */
    private int userCustomType;
    /**
     * Request code for PublishActivity, matched in onActivityResult.
     */
    private final int PUBLISH = 10;
    private long schoolId;
    /**
     * Only tells whether an answer is the first page: 1 means clear the list and cache the result.
     * The cursor for later pages is the last item's create date, not this number.
     */
    private int page = 1;

    //当前播放位置
    private int currentPlayPosition = 0;
    //打开详情的列表项位置
    private int currentPosition;

    /**
     * Rebuilt for each playback in playMedia and released in onPause, so it can be null between
     * plays.
     */
    private MediaPlayer player;
    // Voice url that currentPlayPosition belongs to.
    private String currentVoiceUrl;

    /**
     * True from onPrepared until a pause, completion or onPause; the voice tap handler uses it to
     * choose between pausing and playing.
     */
    private boolean isPlaying;
    private AnimationDrawable recordAnimation;
    /**
     * Holds the list size just before the latest append.
     */
    int last_position ;
    public MasterLetterFragment() {
        super(R.layout.fr_fresh);
    }

    @Override
    protected void InitView() {
        init();
    }

    /**
     * Needs arguments with title and schoolId and a stored user_info entry. The order matters: the
     * list and adapter must exist before initHistoryData appends to them, and the presenter before
     * it may call onRefresh.
     */
    private void init() {
        title = getArguments().getString("title");
        schoolId = getArguments().getLong("schoolId");
        titleTv.setText(title);
        EventBus.getDefault().register(this);
        mPresenter = new MasterLetterPresenter(this);
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        noDataTv.setText("暂无园长信");
        list = new ArrayList<>();
        adapter = new MasterLetterAdapter(getActivity(), R.layout.personcenter_recyclerviewitem, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomListener(this);
        LoginResponse userInfo = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
        userCustomType = userInfo.getLiteUserContext().getCustomerType();
        if (userCustomType != 0 && 1 != userCustomType) {
            fab.setVisibility(View.GONE);
        }
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initHistoryData(String.valueOf(schoolId));
        // The final visibility of the publish button comes from this stored permission check.
        if (DBPermissionHelper.getInstance(getActivity()).hasSendMasterLetterPermission()) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    /**
     * Cached pages are keyed by the school id as a string. On a hit the cached items show at once
     * and onRefresh fetches fresh data directly. On a miss the refresh header is switched on
     * instead, queued with post so it runs after init has returned.
     */
    private void initHistoryData(String schoolId) {
        List<MasterLetterInfo> mList = (List<MasterLetterInfo>) PreferencesUtil.getHistoryData(getActivity(), schoolId);
        if (!ListUtils.isEmpty(mList)) {
            list.addAll(mList);
            adapter.notifyDataSetChanged();
            onRefresh();
        } else {
            swipeToLoadLayout.post(new Runnable() {
                                       @Override
                                       public void run() {
                                           swipeToLoadLayout.setRefreshing(true);
                                       }
                                   }
            );
        }
    }


    @OnClick({R.id.fr_fresh_back, R.id.iv_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_fresh_back:
                getActivity().finish();
                break;
            case R.id.iv_publish:
                StatisticsManager.getInstance().event(getActivity(), "园长信箱列表·发布按钮", "园长信箱列表·发布·园长信箱");
                Intent intent = new Intent(getActivity(), PublishActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("schoolId", getArguments().getLong("schoolId"));
                startActivityForResult(intent, PUBLISH);
                break;
            default:
                break;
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
     * Any failure stops the wait dialog and both spinners; page is left as it was, so a failed
     * load-more keeps its increment.
     */
    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void getMasterLetterListSuccess(List<MasterLetterInfo> mList) {
        showOrHideLoadingIndicator(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (page == 1) {
            list.clear();
        }
        last_position = list.size();
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
            if (1 == page) {
                // Only a non-empty first page is cached, so the cache keeps the newest first page
                // that came back with data.
                PreferencesUtil.setHistoryData(getActivity(), String.valueOf(schoolId), mList);
            }
        } else {
            // Example: after a first page, load-more sets page to 2; an empty answer brings it
            // back to 1, so the next load-more asks for page 2 again with the same date cursor.
            if (page != 1) {
                page--;
            }
        }
        if (list.isEmpty()) {
            noDataTv.setVisibility(View.VISIBLE);
            hasLoadAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            noDataTv.setVisibility(View.GONE);
            // With items on screen, an empty answer means the end: the label shows and load-more
            // turns off, while a non-empty answer turns load-more back on.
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
    public void onDestroy() {
        // Unregisters from the event bus joined in init, calls the presenter's unsubcrible and
        // drops the presenter reference.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            case R.id.personcenter_listitem_llvideo:
                // Only the first video entry of a message is used; the entry is a JSON string
                // parsed here for its URL and thumbnail.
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
                // The icon inside the tapped row is the one that gets the playing animation.
                ImageView voice = (ImageView) v.findViewById(R.id.personcenter_listitem_voiceiv);
                String voiceStr = list.get(position).getMessageVoices()[0];
                JSONObject voiceObject = (JSONObject) JSON.parse(voiceStr);
                String voiceUrl = voiceObject.getString("url");

                // Tapping while audio plays pauses it and keeps the position; the next tap
                // prepares a fresh player that seeks back to that position for the same voice;
                // a different voice starts from the beginning.
                if (isPlaying) {
                    currentPlayPosition = player.getCurrentPosition();
                    player.pause();
                    recordAnimation.stop();
                    isPlaying = false;
                }else {
                    if (!TextUtils.equals(voiceUrl, currentVoiceUrl)) {
                        currentPlayPosition = 0;
                    }
                    currentVoiceUrl = voiceUrl;
                    playMedia(voiceUrl,voice);
                }
            break;
            case R.id.personcenter_listitem:
                // Remembered so the reply event below can mark this row after the detail page is
                // opened.
                currentPosition = position;
                Bundle bd = new Bundle();
                bd.putString("messageId", list.get(position).getMessageId());
                bd.putLong("schoolId", getArguments().getLong("schoolId"));
                Router.sharedRouter().open("yxb://masterLetterDetail", bd);
                break;
            case R.id.personcenter_listitem_pic:
                Bundle bds = new Bundle();
                bds.putParcelable("transfer_data", list.get(position).getUserInfo());
                bds.putLong("schoolId", getArguments().getLong("schoolId"));
                Router.sharedRouter().open("yxb://user_homepage", bds);
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhotoPreview(MasterLetterComment event) {
        list.get(currentPosition).setReplied(true);
        adapter.notifyItemChanged(currentPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpFragmrnt(JumpEvent event) {
        Bundle bd = new Bundle();
        bd.putString("messageId", list.get(event.position).getMessageId());
        Router.sharedRouter().open("yxb://masterLetterDetail", bd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish acts: page goes back to 1 and the refresh header is switched
        // on, queued on the layout.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case PUBLISH:
                    page = 1;
                    swipeToLoadLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeToLoadLayout.setRefreshing(true);
                        }
                    });
                    break;
            }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Always asks from cursor "0" for 20 items; page 1 makes the success handler replace the
        // list and cache.
        mPresenter.getMasterLetterList(schoolId, userCustomType, String.valueOf(0), 20);
    }

    @Override
    public void onLoadMore() {
        page++;
        if (list.isEmpty()) {
            mPresenter.getMasterLetterList(schoolId, userCustomType, String.valueOf(0), 20);
        } else {
            mPresenter.getMasterLetterList(schoolId, userCustomType, "" + list.get(list.size() - 1).getCreateDate(), 20);
        }
    }


    //开始播放音频
    public void playMedia(String path, ImageView iv_voice) {
        // Each play releases the previous player and builds a new one, so one clip plays at a
        // time; preparation runs asynchronously and playback begins in onPrepared.
        try {
            if (player != null) {
                player.reset();
                player.release();
            }
            player = new MediaPlayer();
            // Plays on the music stream, so the media volume controls how loud it is.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置数据源
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            // The row icon's background becomes the animation drawable, which onPrepared starts
            // and pause, completion and onPause stop.
            iv_voice.setBackgroundResource(R.drawable.audio_record);
            recordAnimation = (AnimationDrawable) iv_voice.getBackground();
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
                player = null;
            }
            showToastInfo("语音播放失败");
        }
    }

    //音频播放完成
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resets the saved position so the next play starts at the beginning; the player is
        // stopped but kept until the next play or onPause releases it.
        isPlaying = false;
        mediaPlayer.stop();
        recordAnimation.stop();
        currentPlayPosition = 0;
    }

    //音频准好
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isPlaying = true;
        // Seeks to the saved position: 0 for a new clip or after completion, or where a pause of
        // the same URL left off.
        mediaPlayer.seekTo(currentPlayPosition);
        mediaPlayer.start();
        recordAnimation.start();
    }

    @Override
    public void onPause() {
        // The player is released on pause, but currentPlayPosition is saved and kept, so playing
        // later resumes from the saved position.
        if (player != null) {
            // The position is read only while playing; if playback was already paused, the value
            // saved by that pause is kept.
            if (isPlaying) {
                currentPlayPosition = player.getCurrentPosition();
            }
            player.stop();
            player.release();
            recordAnimation.stop();
            player = null;
            isPlaying = false;
        }
        super.onPause();
    }


}
