/*
 * Shows a school's notices in a list with pull-to-refresh and load-more, and plays a notice's
 * voice clip inside its row. InitView sets up the list, the adapter and the presenter, shows the
 * cached first page and then requests fresh data; the presenter answers through
 * showSchoolNoticeList or Faild. Paging works by cursor: a refresh asks from "0", and a load-more
 * asks from the createDate of the last row shown, so page only records whether the next answer
 * replaces the list or extends it. Row taps arrive in onCustomerListener and either open a route
 * or play audio through one shared MediaPlayer, which onPause releases.
 */
package com.welbera.cicada.business.appliance.schoolnotice.view.impl;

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
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.fresh.domain.JumpEvent;
import com.welbera.cicada.business.appliance.publish.view.impl.PublishActivity;
import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeInfo;
import com.welbera.cicada.business.appliance.schoolnotice.presenter.SchoolNoticePresenter;
import com.welbera.cicada.business.appliance.schoolnotice.view.SchoolNoticeView;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.cicada.storage.preference.UserPreferences;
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
 * 园所通知
 */

public class SchoolNoticeFragment extends BaseFragment implements SchoolNoticeView, OnRefreshListener, OnLoadMoreListener, MultiItemTypeAdapter.OnCustomListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {

    @BindView(R.id.fr_fresh_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_fresh_back)
    ImageView back;
    @BindView(R.id.fr_fresh_title)
    TextView titleTv;
    @BindView(R.id.fr_fresh_nodata)
    TextView noDataTv;
    @BindView(R.id.fr_fresh_loadall)
    TextView hasLoadAll;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;

    private SchoolNoticeAdapter adapter;
    /**
     * The adapter shares this list instance, so it is cleared and refilled in place and never
     * replaced; each change ends with notifyDataSetChanged.
     */
    private List<SchoolNoticeInfo> list;
    private SchoolNoticePresenter mPresenter;
    /**
     * Request code for PublishActivity, checked again in onActivityResult.
     */
    private final int PUBLISH = 30;
    /**
     * When 1, the next list answer replaces the rows; a load-more raises it and an empty load-more
     * answer lowers it again.
     */
    private int page = 1;
    /**
     * Read from the "schoolId" argument; Bundle.getLong gives 0 when that key is missing.
     */
    private Long schoolId;
    private int currentPosition;
    /**
     * Offset in milliseconds that onPrepared seeks to; a pause keeps it, and completion or
     * choosing a different clip sets it back to 0.
     */
    private int currentPlayPosition = 0;
    /**
     * URL of the clip that currentPlayPosition belongs to.
     */
    private String currentVoiceUrl;
    /**
     * 音频播放
     */
    private MediaPlayer player;
    /**
     * Animation of the icon of the row last passed to playMedia; a pause or a completion stops
     * this one, whichever row was tapped.
     */
    private AnimationDrawable recordAnimation;
    /**
     * True from onPrepared until a pause, a completion or onPause; the next voice tap pauses when
     * true and plays when false.
     */
    private boolean isPlaying;

    public SchoolNoticeFragment() {
        super(R.layout.fr_fresh);
    }

    @Override
    protected void InitView() {
        list = new ArrayList<>();
        noDataTv.setText("暂无园所通知");
        // Registered here and unregistered in onDestroy, so goToDetail gets JumpEvent posts while
        // the fragment exists.
        EventBus.getDefault().register(this);
        titleTv.setText(getString(R.string.school_notice));
        back.setOnClickListener(this);
        schoolId = getArguments().getLong("schoolId");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SchoolNoticeAdapter(getActivity(), R.layout.personcenter_recyclerviewitem, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomListener(this);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The presenter must exist before initHistoryData, because with cached data that method
        // calls onRefresh at once and onRefresh uses mPresenter.
        mPresenter = new SchoolNoticePresenter(this);
        initHistoryData( schoolId);
        initPublishView();
    }

    private void initHistoryData(Long schoolId) {
        // One cache entry per school, e.g. school 12 reads "schoolNotice_12", the same key that
        // showSchoolNoticeList writes on a first page.
        String key = "schoolNotice_" + schoolId;
        List<SchoolNoticeInfo> mList = (List) PreferencesUtil.getHistoryData(getActivity(), key);
        list.clear();
        // With cached rows, they show at once and a refresh runs without the spinner; with none,
        // the refresh spinner is shown instead.
        if (!ListUtils.isEmpty(mList)) {
            list.addAll(mList);
            adapter.notifyDataSetChanged();
            onRefresh();
        } else {
            adapter.notifyDataSetChanged();
            // Posted so it runs from the layout's message queue after the current setup has
            // finished.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }


    }

    private void initPublishView() {
        // The publish button appears only when the stored permission "rSchoolNotice" is granted
        // for this school.
        if (DBPermissionHelper.getInstance(getActivity()).hasPermission("rSchoolNotice", getArguments().getLong("schoolId"))) {
            ivPublish.setVisibility(View.VISIBLE);
            ivPublish.setOnClickListener(this);
        } else {
            ivPublish.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from cursor "0" with a page size of 20.
        page = 1;
        mPresenter.getSchoolNoticeList(schoolId, UserPreferences.getInstance().getCustomType(), String.valueOf(0), 20);
    }


    @Override
    public void onLoadMore() {
        // page goes up before the request, so showSchoolNoticeList appends instead of replacing.
        page++;
        // With no rows there is no last item to give a cursor, so the request starts from "0" like
        // a refresh.
        if (list.isEmpty()) {
            mPresenter.getSchoolNoticeList(schoolId, UserPreferences.getInstance().getCustomType(), String.valueOf(0), 20);
        } else {
            // The cursor is the last shown row's createDate as text, so the next 20 continue from
            // the end of the list.
            mPresenter.getSchoolNoticeList(schoolId, UserPreferences.getInstance().getCustomType(), "" + list.get(list.size() - 1).getCreateDate(), 20);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish reloads the list; a cancelled return leaves it as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PUBLISH:
                    // Reset so the answer to the coming refresh replaces the rows.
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
    }

    @Override
    public void showSchoolNoticeList(List<SchoolNoticeInfo> mList) {
        // Both indicators stop because this one method answers both refresh and load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (page == 1) {
            list.clear();
        }

        if (ListUtils.isNotEmpty(mList)) {


            list.addAll(mList);
            // Only a first page is cached, overwriting the earlier entry; appended pages are never
            // saved.
            if (1 == page) {
                PreferencesUtil.setHistoryData(getActivity(), "schoolNotice_" + schoolId, mList);
            }

        } else {
            // An empty load-more undoes its increment, e.g. page 2 returns nothing, so page goes
            // back to 1.
            if (page != 1) {
                --page;
            }

        }

        // Three end states: no rows shows the no-data text and turns load-more off; rows but an
        // empty last answer shows the all-loaded text and turns load-more off; otherwise load-more
        // stays on. For example, an empty page 2 after 20 rows shows the all-loaded text.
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
    public void Faild(String errorCode, String errorMessage) {
        // On error the rows and page stay as they were; only the indicators stop, and the error
        // goes to ExceptionProcessor.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        ExceptionProcessor.handleException(errorCode, errorMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_fresh_back:
                getActivity().finish();
                break;
            case R.id.iv_publish:
                // Logs a statistics event, then opens PublishActivity; its result returns through
                // onActivityResult with PUBLISH.
                StatisticsManager.getInstance().event(getActivity(), "园所通知列表·发布按钮", "园所通知列表·发布·园所通知");
                Intent intent = new Intent(getActivity(), PublishActivity.class);
                intent.putExtra("title", getString(R.string.school_notice));
                intent.putExtra("schoolId", schoolId);
                startActivityForResult(intent, PUBLISH);
                break;
        }
    }

    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            case R.id.personcenter_listitem_llvideo:
                // Only the first video of the notice is used; it is a JSON string read for
                // videoUrl and videoThumbUrl.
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
                // The icon inside the tapped voice area, passed to playMedia to carry the playing
                // animation.
                ImageView voice = (ImageView) v.findViewById(R.id.personcenter_listitem_voiceiv);
                String voiceStr = list.get(position).getMessageVoices()[0];
                String voiceUrl = ((JSONObject) JSON.parse(voiceStr)).getString("url");
                // Tapping any voice item while audio plays pauses it and keeps the position, so
                // the next tap on the same clip resumes from there through onPrepared's seekTo;
                // another clip starts from its beginning.
                if (isPlaying) {
                    currentPlayPosition = player.getCurrentPosition();
                    player.pause();
                    recordAnimation.stop();
                    isPlaying = false;
                } else {
                    // A null URL never equals the stored one, so it also resets the offset to 0.
                    if (voiceUrl == null || !voiceUrl.equals(currentVoiceUrl)) {
                        currentPlayPosition = 0;
                        currentVoiceUrl = voiceUrl;
                    }
                    playMedia(voiceUrl, voice);
                }
                break;
            case R.id.personcenter_listitem:
                // Saves the index of the opened row before routing to the detail page.
                currentPosition = position;
                Bundle bd = new Bundle();
                bd.putLong("schoolId", schoolId);
                bd.putString("messageId", list.get(position).getMessageId());
                bd.putParcelable("transfer_data", list.get(position));
                Router.sharedRouter().open("yxb://school_notice_detail", bd);
                break;
            case R.id.personcenter_listitem_pic:
                Bundle bds = new Bundle();
                // Tapping the avatar opens the poster's home page with the notice's user info.
                bds.putParcelable("transfer_data", list.get(position).getUserInfo());
                bds.putLong("schoolId", getArguments().getLong("schoolId"));
                Router.sharedRouter().open("yxb://user_homepage", bds);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus calls this on the main thread; event.position must be a valid index into list, and
     * the route is the same as for a row tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToDetail(JumpEvent event) {
        currentPosition = event.position;
        Bundle bd = new Bundle();
        bd.putLong("schoolId", schoolId);
        bd.putString("messageId", list.get(event.position).getMessageId());
        bd.putParcelable("transfer_data", list.get(event.position));
        Router.sharedRouter().open("yxb://school_notice_detail", bd);
    }


    /**
     * Always builds a fresh player; any earlier one is reset and released first. Preparing is
     * async, and playback starts in onPrepared.
     */
    public void playMedia(String path, ImageView iv_voice) {

        try {
            // Releasing the earlier player first keeps only one player alive.
            if (player != null) {
                player.reset();
                player.release();
            }

            player = new MediaPlayer();
            // The music stream is used, so the media volume controls playback.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            // The background is read back and cast to AnimationDrawable, so audio_record must be
            // an animation drawable or this cast throws into the catch below.
            iv_voice.setBackgroundResource(R.drawable.audio_record);
            recordAnimation = (AnimationDrawable) iv_voice.getBackground();
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // The failed player is released and set to null, so onPause and the next playMedia do
            // not touch it.
            if (player != null) {
                player.release();
                player = null;
            }
            Toast.makeText(getActivity(), "语音播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPlaying = true;
        // Resumes from the saved offset, e.g. pausing at 4200 ms and tapping the same clip makes
        // the new player seek to 4200 before it starts.
        player.seekTo(currentPlayPosition);
        player.start();
        recordAnimation.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying = false;
        // The player is stopped but kept; the next playMedia releases it.
        player.stop();
        recordAnimation.stop();
        // Set to 0 so that replaying this clip starts at its beginning.
        currentPlayPosition = 0;

    }

    @Override
    public void onPause() {
        // Leaving the screen stops and releases audio; setting player to null keeps playMedia from
        // resetting a released player, and clearing isPlaying makes the next voice tap play
        // instead of pause.
        if (player != null) {
            player.stop();
            player.release();
            if (recordAnimation != null) {
                recordAnimation.stop();
            }
            player = null;
            isPlaying = false;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in InitView.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            // The presenter's unsubcrible runs, then the reference is dropped.
            mPresenter.unsubcrible();
            mPresenter = null;
        }

        super.onDestroy();
    }
}
