/*
 * Shows one homework post (author, class, text, pictures, a video thumbnail and a voice clip) with
 * its comment list and an input bar for posting comments or replies. InitView either renders the
 * HomeWorkInfo parcelled in the arguments at once, or hides the content and asks HomeWorkPresenter
 * for the detail and the reply list. The presenter answers through the HomeWorkDetailView
 * callbacks. Emoji picks arrive as EventBus ClassMaterEvent posts and are inserted into the input
 * field, and on leaving, the comment count is posted as a HomeWorkEvent. Voice playback shares
 * player, isPlaying, currentPlayPosition and recordAnimation across the click handler, onPrepared,
 * onCompletion and onPause.
 */
package com.welbera.cicada.business.appliance.homework.view.impl;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.Protocol.ProtocolCenter;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.ClassMaterEvent;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.cicada.business.appliance.fresh.view.impl.EmojPagerAdapter;
import com.welbera.cicada.business.appliance.homework.domain.HomeWorkEvent;
import com.welbera.cicada.business.appliance.homework.domain.HomeWorkInfo;
import com.welbera.cicada.business.appliance.homework.presenter.HomeWorkPresenter;
import com.welbera.cicada.business.appliance.homework.view.HomeWorkDetailView;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.view.impl.FreshImgAdapter;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.BannerPager;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.UiHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as the listener for taps inside comment rows, and as the
 * prepared and completion listener for the MediaPlayer it creates in playMedia.
 */
public class HomeWorkDetailFragment extends BaseFragment implements HomeWorkDetailView, MultiItemTypeAdapter.OnCustomListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {


    //返回按钮
    @BindView(R.id.fr_masterlatterdetail_back)
    ImageView back;

    //标题
    @BindView(R.id.fr_masterlatterdetail_title)
    TextView titleTv;

    //布局
    @BindView(R.id.fr_masterlatterdetail_recyclerview)
    NestedScrollView scrollView;
    @BindView(R.id.fr_masterlatterdetail_sendto)
    TextView publishTo;

    @BindView(R.id.fr_masterlatterdetail_ll_content)
    LinearLayout ll_content;

    @BindView(R.id.fr_masterlatterdetail_pic)
    ImageView userPic;

    @BindView(R.id.fr_masterlatterdetail_name)
    TextView userName;

    @BindView(R.id.fr_masterlatterdetail_subtitle)
    TextView subTitle;

    @BindView(R.id.fr_masterlatterdetail_date)
    TextView date;

    @BindView(R.id.fr_masterlatterdetail_commentnum)
    TextView commentNum;

    @BindView(R.id.fr_masterlatterdetail_conent)
    TextView conent;

    @BindView(R.id.fr_masterlatterdetail_picrecyclerview)
    RecyclerView picRecyclerView;

    //观看视频
    @BindView(R.id.fr_masterlatterdetail_videothumbial)
    ImageView videoThumbial;

    //播放语音
    @BindView(R.id.fr_masterlatterdetail_voiceiv)
    ImageView voiceIv;

    @BindView(R.id.fr_masterlatterdetail_voicelength)
    TextView voiceLength;

    @BindView(R.id.fr_masterlatterdetail_commentrecyclerview)
    RecyclerView commentRecyclerView;

    @BindView(R.id.fr_masterlatterdetail_llsendto)
    LinearLayout ll_sendto;

    @BindView(R.id.fr_masterlatterdetail_sendtotxt)
    TextView sendToUser;

    @BindView(R.id.fr_masterlatterdetail_llvoice)
    LinearLayout llVoice;

    @BindView(R.id.fr_masterlatterdetail_llvideo)
    RelativeLayout llVideo;

    @BindView(R.id.fr_masterlatterdetail_llcomment)
    LinearLayout llComment;
    //表情
    @BindView(R.id.fr_masterlatterdetail_smile)
    ImageView smile;
    @BindView(R.id.fr_masterlatterdetail_llbanner)
    LinearLayout ll_banner;
    @BindView(R.id.fr_masterlatterdetail_banner)
    BannerPager banner;
    @BindView(R.id.fr_masterlatterdetail_banner_dots)
    LinearLayout ll_dots;
    //输入框弹起时的表情、输入框和发送
    @BindView(R.id.fr_masterlatterdetail_llet)
    LinearLayout ll_inputsmile;
    @BindView(R.id.fr_masterlatterdetail_content)
    EditText et_content;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    /**
     * Pager adapter over the 40 emoji names built by getExpressionRes; set up once in
     * initEmojBanner.
     */
    private EmojPagerAdapter bannerAdapter;


    private HomeWorkPresenter mPresenter;

    /**
     * Read from the arguments in InitView; it is the key for the detail, reply-list and send
     * requests, and it is stamped on each locally added Reply.
     */
    private Long messageId;

    /**
     * Null until the arguments supply it or a detail load succeeds; the avatar, name, video and
     * voice taps do nothing while it is null.
     */
    private HomeWorkInfo homeWorkInfo;

    /**
     * Same list instance the comment adapter renders, so every change must be followed by
     * notifyDataSetChanged; its size is the count posted in HomeWorkEvent.
     */
    private List<Reply> commentList;

    //评论适配器
    private HomeWorkCommentAdapter commentAdapter;

    /**
     * Author id of the comment tapped last; publishComment sends it as replyTo only when it is
     * positive and not the current user, and commentSuccess clears it.
     */
    private Long replyUserId;

    /**
     * Set only when another user's comment is tapped; commentSuccess attaches it to the locally
     * built Reply as the reply target.
     */
    private ContextUserInfo replyToUser;

    /**
     * Filled by getDisplayName after a reply list loads; commentSuccess uses it as the current
     * user's name on new replies, or falls back to the user name when it is empty.
     */
    private String displayName;

    /**
     * Hands the layout to BaseFragment, which inflates it and binds the views before InitView
     * runs.
     */
    public HomeWorkDetailFragment() {
        super(R.layout.fr_masterletter_detail);
    }

    /**
     * Registers with EventBus here; onDestroy unregisters, so the emoji events only reach this
     * fragment between those two calls.
     */
    @Override
    protected void InitView() {
        titleTv.setText(getString(R.string.home_work) + "详情");
        publishTo.setText(getString(R.string.publishwhere));
        et_content.setHint(getString(R.string.write_comment));
        ll_sendto.setVisibility(View.VISIBLE);
        //评论
        llComment.setVisibility(View.VISIBLE);
        //设置注册eventbus
        EventBus.getDefault().register(this);
        // Created before any request is made below; onDestroy unsubscribes it and sets it to null.
        mPresenter = new HomeWorkPresenter(this);

        //获得传递数据
        homeWorkInfo = getArguments().getParcelable("transfer_data");
        //获得messageId
        messageId = getArguments().getLong("messageId");
        //获得schoolId
        Long schoolId = getArguments().getLong("schoolId");
        // Attached before any text is set, so every change, including emoji inserts, passes
        // through the lone-space check.
        et_content.addTextChangedListener(new CurrentContentTextWatcher());
        commentList = new ArrayList<>();
        initEmojBanner();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        // Nested scrolling is off so the comment list scrolls with the outer NestedScrollView
        // instead of scrolling on its own.
        commentRecyclerView.setNestedScrollingEnabled(false);
        commentRecyclerView.setLayoutManager(manager);
        commentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        commentAdapter = new HomeWorkCommentAdapter(getActivity(), R.layout.act_freshltem_commentitem, commentList);
        // schoolId comes from Bundle.getLong, which gives 0 when the key is absent.
        commentAdapter.setSchoolId(schoolId);
        commentRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnCustomListener(this);

        //有评论或者回复执行刷新
        if (homeWorkInfo != null) {
            if (homeWorkInfo.getReplyCount() > 0) {
                mPresenter.getReplyList(messageId);
            }
            getHomeWorkDetailSuccess(homeWorkInfo);
        } else {
            //先隐藏内容和回复部分的数据
            ll_content.setVisibility(View.GONE);
            ll_inputsmile.setVisibility(View.GONE);
            //获取详情数据
            mPresenter.getHomeWorkDetail(messageId);
            //获取评论列表
            mPresenter.getReplyList(messageId);
        }
    }

    /**
     * Builds a non-swipeable pager of emoji pages with indicator dots in ll_dots and marks the
     * first dot selected. That line depends on setOvalLayout having added at least one child to
     * ll_dots.
     */
    private void initEmojBanner() {
        bannerAdapter = new EmojPagerAdapter(getActivity(), getExpressionRes(40));
        banner.setAdapter(bannerAdapter);
        banner.setCanScroll(false);
        banner.startScroll(getActivity());
        banner.setOvalLayout(getActivity(), ll_dots, 2, R.drawable.banner_point_drawable);
        ll_dots.getChildAt(0).setSelected(true);
        bannerAdapter.notifyDataSetChanged();
        banner.setCurrentItem(0);
    }

    /**
     * Produces numbered names, e.g. getSum 3 gives ee_1, ee_2 and ee_3; a getSum of 0 or less
     * gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<>();

        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    @OnClick({R.id.iv_send, R.id.fr_masterlatterdetail_back, R.id.fr_masterlatterdetail_pic, R.id.fr_masterlatterdetail_name,
            R.id.fr_masterlatterdetail_conent, R.id.fr_masterlatterdetail_videothumbial, R.id.fr_masterlatterdetail_voiceiv,
            R.id.fr_masterlatterdetail_smile
    })
    public void onClick(View view) {
        // One handler serves all the ids bound above; the branches share the soft keyboard and the
        // emoji panel (ll_banner).
        switch (view.getId()) {
            // The keyboard and emoji panel close before publishComment validates and sends, so
            // they also close when the input is empty.
            case R.id.iv_send:
                UiHelper.hideSoftInput(getActivity());
                ll_banner.setVisibility(View.GONE);
                //发布评论
                publishComment();
                break;
            // Same two-step behaviour as onBackPress: an open emoji panel is closed first, and
            // only a press with the panel closed posts the count and finishes the activity.
            case R.id.fr_masterlatterdetail_back:
                UiHelper.hideSoftInput(getActivity());
                if (ll_banner.getVisibility() == View.VISIBLE){
                    ll_banner.setVisibility(View.GONE);
                }else {
                    //发送评论总数
                    EventBus.getDefault().post(new HomeWorkEvent(commentList.size()));
                    getActivity().finish();
                }
                break;
            case R.id.fr_masterlatterdetail_name:
            // Avatar and name both open the author's homepage with the author's user info and the
            // schoolId read again from the arguments.
            case R.id.fr_masterlatterdetail_pic:
                if (homeWorkInfo != null) {
                    Bundle bds = new Bundle();
                    bds.putParcelable("transfer_data", homeWorkInfo.getUserInfo());
                    bds.putLong("schoolId", getArguments().getLong("schoolId"));
                    Router.sharedRouter().open("yxb://user_homepage", bds);
                }
                break;
            case R.id.fr_masterlatterdetail_conent:
                ll_banner.setVisibility(View.GONE);
                break;
            case R.id.fr_masterlatterdetail_videothumbial:
                if (homeWorkInfo != null) {
                    // Reads the first entry of getMessageVideos as a JSON object and takes its
                    // videoUrl and videoThumbUrl fields for the VideoInfo handed to the route.
                    String jsonStr = homeWorkInfo.getMessageVideos()[0];
                    JSONObject object = (JSONObject) JSON.parse(jsonStr);
                    //视频url
                    String videoUrl = object.getString("videoUrl");
                    Bundle bund = new Bundle();
                    VideoInfo videoInfo = new VideoInfo(videoUrl, 1, 1);
                    videoInfo.setVideoThumbUrl(object.getString("videoThumbUrl"));
                    bund.putParcelable("transfer_data", videoInfo);
                    Router.sharedRouter().open("yxb://live", bund);
                }
                break;
            // Toggles playback. While playing, it saves the position and pauses both the player
            // and the animation. Otherwise playMedia builds a new player, and onPrepared seeks to
            // the saved position, so a pause followed by a tap resumes where it stopped.
            case R.id.fr_masterlatterdetail_voiceiv:
                if (homeWorkInfo != null) {
                    String jsonStr = homeWorkInfo.getMessageVoices()[0];
                    //播放地址url
                    String url = ((JSONObject) JSON.parse(jsonStr)).getString("url");
                    //判断是否在播放
                    if (isPlaying) {
                        //保存播放位置
                        currentPlayPosition = player.getCurrentPosition();
                        //暂停
                        player.pause();
                        recordAnimation.stop();
                        isPlaying = false;
                    } else {
                        playMedia(url);
                    }
                }
                break;
            // Opening the emoji panel hides the soft keyboard first, so the two never show
            // together; a second tap closes the panel.
            case R.id.fr_masterlatterdetail_smile:
                if (ll_banner.getVisibility() == View.VISIBLE) {
                    ll_banner.setVisibility(View.GONE);
                } else {
                    UiHelper.hideSoftInput(getActivity());
                    ll_banner.setVisibility(View.VISIBLE);
                }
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

    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void commentSuccess() {
        showOrHideLoadingIndicator(false);
        Reply reply = new Reply();
        ContextInfo contextInfo = DBContactsHelper.getInstance(getActivity()).getContextInfo();
        ContextUserInfo userInfo = contextInfo.getUserInfo();
        if (!TextUtils.isEmpty(displayName)) {
            userInfo.setDisplayName(displayName);
        } else {
            userInfo.setDisplayName(userInfo.getUserName());
        }
        reply.setUserInfo(userInfo);
        reply.setContent(et_content.getText().toString());
        // With no reply target, the Reply stays a top-level comment; this also covers tapping
        // one's own comment, which leaves replyToUser null.
        if (replyToUser != null) {
            reply.setReplyTo(replyToUser);
        }
        reply.setMessageId(messageId);
        commentList.add(reply);
        commentAdapter.notifyDataSetChanged();
        // Caps the label: 100 items shows 99+, while 42 shows 42.
        if (commentList.size() > 99) {
            commentNum.setText("99+");
        } else {
            commentNum.setText(commentList.size() + "");
        }
        // Clearing the text, hint and both reply fields makes the next comment top-level unless
        // another comment is tapped.
        et_content.setText("");
        et_content.setHint(getString(R.string.write_comment));
        replyToUser = null;
        replyUserId = null;
        // The 500 ms delay gives the new row time to be laid out before the scroll view jumps to
        // its bottom.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
    }

    @Override
    public void getCommentListSuccess(List<Reply> mList) {
        showOrHideLoadingIndicator(false);
        if (ListUtils.isNotEmpty(mList)) {
            commentList.addAll(mList);
            commentAdapter.notifyDataSetChanged();
            mPresenter.getUserDisplayName(mList);
        }
    }

    @Override
    public void getDisplayName(String displayNames) {
        displayName = displayNames;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commentAdapter != null)
            commentAdapter.setShouldResponseClick(true);
    }

    @Override
    public void onPause() {
        //释放多媒体资源、播放结束以及仰头播放动画
        if (player != null) {
            if (isPlaying) {
                currentPlayPosition = player.getCurrentPosition();
            }
            //停止
            player.stop();
            //释放
            player.release();
            // recordAnimation is set whenever player is non-null, because playMedia sets player
            // back to null if it fails before reaching the animation.
            recordAnimation.stop();
            player = null;
            isPlaying = false;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (null != mPresenter) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Mirrors the back-button click: the first press only closes an open emoji panel, and a later
     * press posts the comment count and finishes.
     */
    public void onBackPress() {
        //隐藏键盘
        UiHelper.hideSoftInput(getActivity());
        if (ll_banner.getVisibility() == View.VISIBLE) {
            ll_banner.setVisibility(View.GONE);
        } else {
            //发送评论总数
            EventBus.getDefault().post(new HomeWorkEvent(commentList.size()));
            getActivity().finish();
        }
    }

    /**
     * Rejects text that is blank after trimming, but sends the untrimmed text. replyTo is the
     * tapped author's id, or 0 when no comment was tapped, the id is not positive, or it is the
     * current user. For example, replyUserId 57 with own id 12 sends 57, while 12 sends 0.
     */
    private void publishComment() {
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            showToastInfo("请输入内容");
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("messageId", messageId);
            map.put("content", et_content.getText().toString());
            if (replyUserId != null && replyUserId > 0) {
                if (AppPreferences.getInstance().getUserId() == replyUserId) {
                    map.put("replyTo", 0);
                } else {
                    map.put("replyTo", replyUserId);
                }
            } else {
                map.put("replyTo", 0);
            }
            mPresenter.sendReply(map);
        }
    }


    /**
     * 评论列表item点击事件
     *
     * @param v
     * @param position
     */
    @Override
    public void onCustomerListener(View v, int position) {
        // Only taps on a comment's content view are handled; taps on other views in the row are
        // ignored.
        switch (v.getId()) {
            case R.id.freshitem_commentitem_content:
                // Tapping one's own comment sets only replyUserId and keeps the plain hint.
                // replyToUser is cleared, so the reply added locally shows no target.
                if (AppPreferences.getInstance().getUserId() == commentList.get(position).getUserInfo().getUserId()) {
                    replyToUser = null;
                    replyUserId = commentList.get(position).getUserInfo().getUserId();
                    et_content.setHint(getString(R.string.write_comment));
                } else {
                    // Another user's comment becomes the reply target, and the hint names that
                    // user.
                    replyToUser = commentList.get(position).getUserInfo();
                    replyUserId = commentList.get(position).getUserInfo().getUserId();
                    et_content.setHint("回复" + replyToUser.getDisplayName() + "...");
                }
                //显示键盘
                UiHelper.toggleSoftKeyboardDelay(getActivity(), 100);
                break;
        }
    }

    @Override
    public void getHomeWorkDetailSuccess(HomeWorkInfo masterLetterInfo) {
        showOrHideLoadingIndicator(false);
        if (masterLetterInfo != null) {
            //显示内容和回复部分预留的位置
            ll_content.setVisibility(View.VISIBLE);
            ll_inputsmile.setVisibility(View.VISIBLE);

            this.homeWorkInfo = masterLetterInfo;
            GlideImageDisplayer.displayRoundImage(getActivity(), userPic, masterLetterInfo.getUserInfo().getUserIcon(),
                    R.drawable.default_user_icon, 10);
            //显示名字
            userName.setText(masterLetterInfo.getUserInfo().getDisplayName());
            //显示班级名
            subTitle.setText(masterLetterInfo.getClassInfo().getFinalClassName());
            //显示日期
            date.setText(DateUtils.getTime(masterLetterInfo.getCreateDate()));

            // Shows the server reply count as it is, without the 99+ cap that commentSuccess
            // applies.
            commentNum.setText(masterLetterInfo.getReplyCount() + "");
            //内容
            if (TextUtils.isEmpty(masterLetterInfo.getContent())) {
                conent.setVisibility(View.GONE);
            } else {
                conent.setText(masterLetterInfo.getContent());
                //内容拦截
                ProtocolCenter.interceptLink(conent);
            }
            ll_sendto.setVisibility(View.VISIBLE);
            sendToUser.setText(masterLetterInfo.getClassInfo().getFinalClassName());
            //图片recyclerView显示有图片才显示
            if (masterLetterInfo.getMessagePics().length > 0) {
                picRecyclerView.setVisibility(View.VISIBLE);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
                manager.setOrientation(OrientationHelper.VERTICAL);
                manager.setSmoothScrollbarEnabled(true);
                picRecyclerView.setLayoutManager(manager);
                picRecyclerView.setNestedScrollingEnabled(false);
                picRecyclerView.setItemAnimator(new DefaultItemAnimator());
                List<ImageInfo> imageInfoList = new ArrayList<>();
                List<String> stringImgList = new ArrayList<>();
                for (int i = 0; i < masterLetterInfo.getMessagePics().length; i++) {
                    ImageInfo info = new ImageInfo();
                    info.setUrl(masterLetterInfo.getMessagePics()[i]);
                    stringImgList.add(masterLetterInfo.getMessagePics()[i]);
                    imageInfoList.add(info);
                }
                FreshImgAdapter adapter = new FreshImgAdapter(getActivity(), R.layout.act_listitem_img,
                        imageInfoList);
                adapter.setType(2);
                adapter.setSize(imageInfoList.size());
                //设置查看大图需要的数据
                adapter.setStringImgList(stringImgList);
                adapter.setSubType(20);
                picRecyclerView.setAdapter(adapter);
            } else {
                picRecyclerView.setVisibility(View.GONE);
            }

            // Only the first video entry is used. Its thumbnail is as wide as the screen minus
            // 40dp, with a 4:3 height; for example, a 1080 px screen at density 3 gives a width of
            // 960 and a height of 720.
            if (masterLetterInfo.getMessageVideos().length > 0) {
                String jsonStr = masterLetterInfo.getMessageVideos()[0];
                //视频缩略图url
                String thumbial = ((JSONObject) JSON.parse(jsonStr)).getString("videoThumbUrl");
                llVideo.setVisibility(View.VISIBLE);
                int width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 40);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoThumbial.getLayoutParams();
                params.width = width;
                params.height = width * 3 / 4;
                videoThumbial.setLayoutParams(params);
                GlideImageDisplayer.displayImage(getActivity(), videoThumbial, thumbial, R.drawable.default_image);
            } else {
                llVideo.setVisibility(View.GONE);
            }

            // Only the first voice entry is used; its second field is shown with an s suffix, so
            // 15 appears as 15s.
            if (masterLetterInfo.getMessageVoices().length > 0) {
                String jsonStr = masterLetterInfo.getMessageVoices()[0];
                String second = ((JSONObject) JSON.parse(jsonStr)).getString("second");
                llVoice.setVisibility(View.VISIBLE);
                voiceLength.setText(second + "s");
            } else {
                llVoice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getHomeWorkDetailFaild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
        ll_content.setVisibility(View.GONE);
        ll_sendto.setVisibility(View.GONE);
        commentNum.setVisibility(View.GONE);
        llComment.setVisibility(View.GONE);
        ll_inputsmile.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread. A name other than delete_expression is looked up by reflection as a
     * public static field of SmileUtils, and its value is appended as smiley text. Any lookup
     * failure, such as an unknown name, is caught and only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContent(ClassMaterEvent event) {
        try {
            String filename = event.name;
            if (!"delete_expression".equals(filename)) {
                //通过反射取SmileUtils中同名字段的表情文本
                Class<?> clz = Class.forName("com.welbera.im.chat.utils.SmileUtils");
                Field field = clz.getField(filename);
                et_content.append(SmileUtils.getSmiledText(getActivity(), (String) field.get(null)));
            } else {
                if (!TextUtils.isEmpty(et_content.getText())) {

                    // Deletes backward from the cursor. If the text from the last [ up to the
                    // cursor is a key SmileUtils knows, the whole token is removed; otherwise one
                    // character is. For example, with hi[x] and the cursor at 5, characters 2 to 5
                    // go if [x] is a key, else only the last one. A cursor at 0 deletes nothing.
                    int selectionStart = et_content.getSelectionStart();
                    if (selectionStart > 0) {
                        String tempStr = et_content.getText().toString().substring(0, selectionStart);
                        int i = tempStr.lastIndexOf("[");
                        if (i != -1) {
                            CharSequence cs = tempStr.substring(i, selectionStart);
                            if (SmileUtils.containsKey(cs.toString()))
                                et_content.getEditableText().delete(i, selectionStart);
                            else
                                et_content.getEditableText().delete(
                                        selectionStart - 1, selectionStart);
                        } else {
                            et_content.getEditableText().delete(
                                    selectionStart - 1, selectionStart);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //多媒体部分1
    private MediaPlayer player;
    /**
     * Position in milliseconds that the next onPrepared seeks to; set on pause and in onPause, and
     * reset to 0 on completion.
     */
    private int currentPlayPosition = 0;
    /**
     * True from onPrepared until a pause tap, completion or onPause.
     */
    private boolean isPlaying;
    /**
     * Background animation of voiceIv; playMedia sets it up each time, and it is started and
     * stopped in step with the player.
     */
    private AnimationDrawable recordAnimation;

    //多媒体部分2
    public void playMedia(String path) {
        // Any earlier player is reset and released first, so at most one exists. Preparation is
        // asynchronous, and onPrepared starts playback. On failure the new player is released and
        // a toast is shown.
        try {
            // Any earlier player is reset and released before a new one is made, so only one
            // player exists at a time.
            if (player != null) {
                player.reset();
                player.release();
            }
            player = new MediaPlayer();
            // Playback uses the music stream, so volume follows the media setting.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            //设置播放声音动画
            voiceIv.setBackgroundResource(R.drawable.audio_record);
            recordAnimation = (AnimationDrawable) voiceIv.getBackground();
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

    @Override
    public void onCompletion(MediaPlayer player) {
        isPlaying = false;
        //停止
        player.stop();
        //暂停动画
        recordAnimation.stop();
        //重置播放位置
        currentPlayPosition = 0;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Seeks before starting, e.g. to 4200 after a pause at 4200 ms, or to 0 after completion.
        isPlaying = true;
        player.seekTo(currentPlayPosition);
        player.start();
        recordAnimation.start();
    }

    /**
     * Main-looper handler used for the delayed scroll in commentSuccess.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private class CurrentContentTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Clears a field whose whole text is one space. For example, typing a space into an
            // empty field gives start 0, and splitting on the space yields no parts, so the text
            // becomes empty. The resulting re-entry into this method sees empty text and does
            // nothing.
            if (s.toString().length() == 1 && s.toString().contains(" ")) {
                //去掉单独输入的空格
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
        }
    }
}
