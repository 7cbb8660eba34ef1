/*
 * Shows one letter in detail and lets the user reply to it. InitView reads messageId from the
 * arguments and asks MasterLetterPresenter for the letter. The presenter calls back into
 * getMasterLetterDetailSuccess, which fills the header, text, picture grid, video thumbnail, voice
 * clip and existing replies. A reply goes out through publishComment to presenter.sendReply; on
 * commentSuccess the same reply is rebuilt locally and appended to commentList, the list shared
 * with MasterCommentAdapter. Emoji input arrives as EventBus ClassMaterEvents, and one MediaPlayer
 * plays the voice clip, resuming from currentPlayPosition.
 */
package com.welbera.cicada.business.appliance.masterletter.view.impl;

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
import com.welbera.cicada.business.appliance.fresh.view.impl.EmojPagerAdapter;
import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterComment;
import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterInfo;
import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterReplyTo;
import com.welbera.cicada.business.appliance.masterletter.presenter.MasterLetterPresenter;
import com.welbera.cicada.business.appliance.masterletter.view.MasterLetterDetailView;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.view.impl.FreshImgAdapter;
import com.welbera.cicada.business.msg.domain.EMsgRefreshFamilyMsg;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.BannerPager;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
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
 * Acts as the presenter's view, the comment adapter's custom-click listener, and the
 * prepared/completion listener of the voice MediaPlayer it creates.
 */
public class MasterLetterDetailFragment extends BaseFragment implements MasterLetterDetailView, MultiItemTypeAdapter.OnCustomListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.fr_masterlatterdetail_back)
    ImageView back;
    @BindView(R.id.fr_masterlatterdetail_banner)
    BannerPager banner;
    /**
     * Emoji pager, built from the 40 file names returned by getExpressionRes.
     */
    private EmojPagerAdapter bannerAdapter;
    private MasterLetterPresenter mPresenter;
    /**
     * Read once from the arguments; it is sent with the detail request and each reply, and stamped
     * on replies built locally.
     */
    private String messageId;
    /**
     * Stays null until the detail arrives, so the profile, video and voice click branches check it
     * before use.
     */
    private MasterLetterInfo letterInfo;
    @BindView(R.id.fr_masterlatterdetail_pic)
    ImageView userPic;
    @BindView(R.id.fr_masterlatterdetail_subtitle)
    TextView subTitle;
    @BindView(R.id.fr_masterlatterdetail_name)
    TextView userName;
    @BindView(R.id.fr_masterlatterdetail_date)
    TextView date;
    @BindView(R.id.fr_masterlatterdetail_conent)
    TextView conent;
    @BindView(R.id.fr_masterlatterdetail_sendtotxt)
    TextView sendToUser;
    @BindView(R.id.fr_masterlatterdetail_picrecyclerview)
    RecyclerView picRecyclerView;
    @BindView(R.id.fr_masterlatterdetail_commentrecyclerview)
    RecyclerView commentRecyclerView;
    private MasterCommentAdapter commentAdapter;
    @BindView(R.id.fr_masterlatterdetail_videothumbial)
    ImageView videoThumbial;
    @BindView(R.id.fr_masterlatterdetail_voiceiv)
    ImageView voiceIv;
    @BindView(R.id.fr_masterlatterdetail_content)
    EditText et_content;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.fr_masterlatterdetail_llet)
    LinearLayout ll_inputsmile;
    @BindView(R.id.fr_masterlatterdetail_llsendto)
    LinearLayout ll_sendto;
    @BindView(R.id.fr_masterlatterdetail_llbanner)
    LinearLayout ll_banner;
    @BindView(R.id.fr_masterlatterdetail_banner_dots)
    LinearLayout ll_dots;
    @BindView(R.id.fr_masterlatterdetail_voicelength)
    TextView voiceLength;
    @BindView(R.id.fr_masterlatterdetail_llvideo)
    RelativeLayout llVideo;
    @BindView(R.id.fr_masterlatterdetail_llvoice)
    LinearLayout llVoice;
    @BindView(R.id.fr_masterlatterdetail_ll_content)
    LinearLayout ll_content;
    @BindView(R.id.fr_masterlatterdetail_smile)
    ImageView smile;
    @BindView(R.id.fr_masterlatterdetail_recyclerview)
    NestedScrollView scrollView;
    /**
     * Target of the next reply. Null, zero, negative or the user's own id all mean a plain
     * comment; onCustomerListener sets it and commentSuccess clears it.
     */
    private Long replyUserId;
    private String replyUserName;
    /**
     * The same list instance is given to commentAdapter, so adding here and calling
     * notifyDataSetChanged shows new rows; assigning a new list would leave the adapter on the old
     * one.
     */
    private List<MasterLetterReplyTo> commentList;
    /**
     * Filled from the presenter only when userType is not 1.
     */
    private int roleType;
    /**
     * Null until the first playMedia and again after onPause; each playMedia replaces it.
     */
    private MediaPlayer player;
    /**
     * Background animation of voiceIv, taken after the audio_record drawable is set; started in
     * onPrepared and stopped on pause, completion and onPause.
     */
    private AnimationDrawable recordAnimation;
    /**
     * Customer type from the stored login. Type 1 sees the recipient row and gets the input bar
     * only after tapping a comment; other types get the input bar as soon as the detail loads.
     */
    private int userType;
    /**
     * Sender name for locally built replies, set through getDisplayName; when empty,
     * commentSuccess falls back to the contacts database.
     */
    private String displayName;

    public MasterLetterDetailFragment() {
        super(R.layout.fr_masterletter_detail);
    }

    @Override
    protected void InitView() {
        // Registration pairs with the unregister in onDestroy; updateContent gets emoji events
        // only in between.
        EventBus.getDefault().register(this);
        mPresenter = new MasterLetterPresenter(this);

        // getLong yields 0 when schoolId is absent; the same argument is read again when opening a
        // profile.
        messageId = getArguments().getString("messageId");
        Long schoolId = getArguments().getLong("schoolId");

        et_content.addTextChangedListener(new CurrentContentTextWatcher());
        commentList = new ArrayList<>();

        initEmojBanner();
        // The customer type read here picks the layout branch in several handlers below, so it
        // must be set before the detail request returns.
        LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
        userType = response.getLiteUserContext().getCustomerType();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is off so the list grows inside the NestedScrollView instead of
        // scrolling itself, which lets scrollView.fullScroll reach the newest reply.
        commentRecyclerView.setNestedScrollingEnabled(false);
        commentRecyclerView.setLayoutManager(manager);
        commentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        commentAdapter = new MasterCommentAdapter(getActivity(), R.layout.act_freshltem_commentitem, commentList);
        commentAdapter.setSchoolId(schoolId);
        commentRecyclerView.setAdapter(commentAdapter);

        commentAdapter.setOnCustomListener(this);
        // Both stay hidden until getMasterLetterDetailSuccess shows the content and, for non-1
        // users, the input bar.
        ll_content.setVisibility(View.GONE);
        ll_inputsmile.setVisibility(View.GONE);

        //获取老师的角色类型
        if (1 != userType)
            roleType = mPresenter.getTeacherRoleType(getContext(), schoolId);

        // Issued last, after the adapter and listeners exist, because the success callback writes
        // into commentList and the bound views.
        mPresenter.getMasterLetterDetail(messageId);

    }

    // 初始化banner
    private void initEmojBanner() {
        bannerAdapter = new EmojPagerAdapter(getActivity(), getExpressionRes(40));
        banner.setAdapter(bannerAdapter);
        banner.setCanScroll(false);
        banner.startScroll(getActivity());

        // Builds the page dots in ll_dots; the first dot is marked selected to match page 0, which
        // is set below.
        banner.setOvalLayout(getActivity(), ll_dots, 2, R.drawable.banner_point_drawable);
        ll_dots.getChildAt(0).setSelected(true);
        bannerAdapter.notifyDataSetChanged();
        banner.setCurrentItem(0);
    }

    /**
     * @param getSum 表情数量
     * @return 表情文件名集合
     */
    public List<String> getExpressionRes(int getSum) {
        // Builds names "ee_1" to "ee_N" in order; getSum 3 gives ee_1, ee_2, ee_3, and zero or a
        // negative value gives an empty list.
        List<String> reslist = new ArrayList<>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;

            reslist.add(filename);

        }

        return reslist;

    }

    @OnClick({R.id.iv_send, R.id.fr_masterlatterdetail_back, R.id.fr_masterlatterdetail_pic, R.id.fr_masterlatterdetail_name, R.id.fr_masterlatterdetail_conent, R.id.fr_masterlatterdetail_videothumbial, R.id.fr_masterlatterdetail_voiceiv, R.id.fr_masterlatterdetail_smile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_masterlatterdetail_smile:
                // The smile button toggles the emoji panel, hiding the keyboard when opening it so
                // the two don't cover each other.
                if (ll_banner.getVisibility() == View.VISIBLE) {
                    ll_banner.setVisibility(View.GONE);
                } else {
                    UiHelper.hideSoftInput(getActivity());
                    ll_banner.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_send:
                UiHelper.hideSoftInput(getActivity());
                ll_banner.setVisibility(View.GONE);   //使表情列表消失
                publishComment();
                break;
            case R.id.fr_masterlatterdetail_back:
                onBackPress();
                break;
            case R.id.fr_masterlatterdetail_pic:
            case R.id.fr_masterlatterdetail_name:
                // Profile and name taps open the author's homepage with the letter's user info and
                // the schoolId argument, once the detail has loaded.
                if (letterInfo != null) {
                    Bundle bds = new Bundle();
                    bds.putParcelable("transfer_data", letterInfo.getUserInfo());
                    bds.putLong("schoolId", getArguments().getLong("schoolId"));
                    Router.sharedRouter().open("yxb://user_homepage", bds);
                }
                break;
            case R.id.fr_masterlatterdetail_conent:
                ll_banner.setVisibility(View.GONE);
                break;

            case R.id.fr_masterlatterdetail_videothumbial:
                if (letterInfo != null) {
                    // Only the first video entry is used; it is a JSON string that holds videoUrl
                    // and videoThumbUrl.
                    String jsonStr = letterInfo.getMessageVideos()[0];
                    JSONObject object = (JSONObject) JSON.parse(jsonStr);
                    String videoUrl = object.getString("videoUrl");

                    Bundle bund = new Bundle();
                    VideoInfo videoInfo = new VideoInfo(videoUrl, 1, 1);
                    videoInfo.setVideoThumbUrl(object.getString("videoThumbUrl"));
                    bund.putParcelable("transfer_data", videoInfo);

                    Router.sharedRouter().open("yxb://live", bund);
                }
                break;

            case R.id.fr_masterlatterdetail_voiceiv:
                if (letterInfo != null) {
                    String jsonStr = letterInfo.getMessageVoices()[0];
                    JSONObject object = (JSONObject) JSON.parse(jsonStr);
                    String url = object.getString("url");

                    // The tap toggles playback. Pausing saves the position; otherwise playMedia
                    // builds a new player and onPrepared seeks to the saved position. A pause at
                    // 3200 ms therefore resumes at 3200 ms on the next tap.
                    if (isPlaying) {
                        currentPlayPosition = player.getCurrentPosition();
                        player.pause();
                        recordAnimation.stop();
                        isPlaying = false;
                    } else {
                        playMedia(url);
                    }
                }
                break;

        }
    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
        if (isShow)
            showWaitDialog();
        else
            dismissWaitDialog();
    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        // Closes the loading dialog and shows the server's message.
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void commentSuccess() {
        // Rebuilds the sent reply from the input field instead of reloading, so et_content must
        // still hold the sent text; it is cleared only after the reply is added.
        showOrHideLoadingIndicator(false);
        MasterLetterReplyTo replyTo = new MasterLetterReplyTo();
        replyTo.setContent(et_content.getText().toString());

        if (TextUtils.isEmpty(displayName)) {
            ContextInfo info = DBContactsHelper.getInstance(getActivity()).getContextInfo();
            replyTo.setSendUserName(info.getUserInfo().getUserName());
        } else {
            replyTo.setSendUserName(displayName);
        }

        replyTo.setSendUserId(AppPreferences.getInstance().getUserId());
        replyTo.setMessageId(messageId);

        // Same test as in publishComment, so the local row names a reply target exactly when one
        // was sent.
        if (null != replyUserId && replyUserId > 0 && AppPreferences.getInstance().getUserId() != (replyUserId)) {
            replyTo.setReplyToUserName(replyUserName);
            replyTo.setReplyTo(replyUserId);
        }

        commentList.add(replyTo);
        commentAdapter.notifyDataSetChanged();
        et_content.setText("");
        // Reset so the next send is a plain comment unless the user taps a comment again.
        replyUserId = null;
        // Type 1 users lose the input bar again. For the others, commentList has just gained an
        // item, so the size check holds and MasterLetterComment is posted after each success.
        if (1 == userType)   //发送完成后要隐藏发送框
            ll_inputsmile.setVisibility(View.GONE);
        else {
            if (commentList.size() > 0)
                EventBus.getDefault().post(new MasterLetterComment());
        }

        // The 500 ms delay gives the list time to lay out the new row before scrolling to the
        // bottom.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() { //发送消息的时候自动滚动到最底部
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);

    }

    /**
     * Bound to the main looper, so posted scrolls run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public void onResume() {
        super.onResume();
        if (commentAdapter != null) {
            commentAdapter.setShouldResponseClick(true);
        }
    }

    @Override
    public void onPause() {
        // The player is released here so it does not keep playing in the background.
        // currentPlayPosition is saved first, so the next play continues from where it stopped.
        if (player != null) {
            if (isPlaying) {
                currentPlayPosition = player.getCurrentPosition();
            }
            player.stop();
            player.release();
            recordAnimation.stop();
            // Nulling the player sends the next voice tap through playMedia, which builds a new
            // player and seeks to the saved position.
            player = null;
            isPlaying = false;
        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Unregisters before the presenter is torn down; mPresenter is cleared after unsubcrible
        // is called.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }

    //监听back键
    public void onBackPress() {
        UiHelper.hideSoftInput(getActivity());
        if (1 == userType) {
            ll_inputsmile.setVisibility(View.GONE);  //输入框消失
        } else {
            if (ll_banner.getVisibility() == View.VISIBLE) { //表情列表是否显示
                ll_banner.setVisibility(View.GONE);
                return;
            }
        }

        EventBus.getDefault().post(new EMsgRefreshFamilyMsg());
        getActivity().finish();
    }

    private class CurrentContentTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //输入内容只有一个空格时将其清除
            if (s.toString().length() == 1 && s.toString().contains(" ")) {
                // Splitting a lone space yields an empty array, so str1 stays empty and the field
                // is cleared; setText calls the watcher again with length 0, which this check
                // ignores.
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

    //发送信息
    private void publishComment() {
        // Trim is used only for the emptiness check; the untrimmed text is sent.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            showToastInfo("请输入内容");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("messageId", messageId);
            map.put("content", et_content.getText().toString());
            // replyTo is added only for a positive id other than the user's own, so replying to
            // oneself goes out as a plain comment.
            if (null != replyUserId && replyUserId > 0 && AppPreferences.getInstance().getUserId() != replyUserId) {
                map.put("replyTo", replyUserId);
            }

            mPresenter.sendReply(map);
        }
    }

    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()) {
            case R.id.freshitem_commentitem_content:
                // Picks the reply target for a tapped comment. If A replied to C, the target is C;
                // if A replied to the current user, or A's comment replies to no one, the target
                // is A.
                if (commentList.get(position).getReplyTo() > 0) {   //重新赋值replyUserId
                    if (AppPreferences.getInstance().getUserId() != commentList.get(position).getReplyTo()) {
                        replyUserId = commentList.get(position).getReplyTo();
                        replyUserName = commentList.get(position).getReplyToUserName();
                    } else {
                        replyUserId = commentList.get(position).getSendUserId();
                        replyUserName = commentList.get(position).getSendUserName();
                    }
                } else {
                    replyUserId = commentList.get(position).getSendUserId();
                    replyUserName = commentList.get(position).getSendUserName();
                }
                if (1 == userType) {
                    ll_inputsmile.setVisibility(View.VISIBLE);
                }
                // Tapping one's own plain comment targets oneself; the hint then falls back to the
                // generic prompt, and publishComment sends a plain comment.
                if (AppPreferences.getInstance().getUserId() != replyUserId) {
                    et_content.setHint("回复" + replyUserName);
                } else {
                    et_content.setHint(getString(R.string.speeksomething));
                }
                et_content.requestFocus();
                UiHelper.toggleSoftKeyboardDelay(getActivity(), 100);
                break;
        }
    }


    @Override
    public void getMasterLetterDetailSuccess(MasterLetterInfo masterLetterInfo) {
        showOrHideLoadingIndicator(false);
        if (masterLetterInfo != null) {
            ll_content.setVisibility(View.VISIBLE);
            letterInfo = masterLetterInfo;
            //user info
            GlideImageDisplayer.displayRoundImage(getActivity(), userPic, masterLetterInfo.getUserInfo().getUserIcon(), R.drawable.default_user_icon, 10);
            userName.setText(masterLetterInfo.getUserInfo().getDisplayName());
            // Subtitle is the school name, a space, then the class name.
            subTitle.setText(masterLetterInfo.getSchoolInfo().getSchoolName() + " " + masterLetterInfo.getClassInfo().getFinalClassName());
            date.setText(DateUtils.getTime(masterLetterInfo.getCreateDate()));
            if (TextUtils.isEmpty(masterLetterInfo.getContent())) {
                conent.setVisibility(View.GONE);
            } else {
                conent.setText(masterLetterInfo.getContent());
                ProtocolCenter.interceptLink(conent);   //添加截取
            }
            //添加sendTo
            if (1 == userType) {
                ll_sendto.setVisibility(View.VISIBLE);
                sendToUser.setText(masterLetterInfo.getMasterInfo().getDisplayName());
            } else {
                ll_inputsmile.setVisibility(View.VISIBLE);
                et_content.setHint(getString(R.string.speeksomething));
            }
            if (masterLetterInfo.getMessagePics().length > 0) {
                picRecyclerView.setVisibility(View.VISIBLE);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                manager.setSmoothScrollbarEnabled(true);
                picRecyclerView.setLayoutManager(manager);
                picRecyclerView.setNestedScrollingEnabled(false);
                picRecyclerView.setItemAnimator(new DefaultItemAnimator());

                List<ImageInfo> imageInfoList = new ArrayList<>();
                List<String> stringImgList = new ArrayList<>();
                // Each URL goes both into an ImageInfo for the grid cells and into a plain string
                // list given to the adapter separately.
                for (int i = 0; i < masterLetterInfo.getMessagePics().length; i++) {
                    ImageInfo info = new ImageInfo();
                    info.setUrl(masterLetterInfo.getMessagePics()[i]);
                    stringImgList.add(masterLetterInfo.getMessagePics()[i]);
                    imageInfoList.add(info);
                }
                FreshImgAdapter adapter = new FreshImgAdapter(getActivity(), R.layout.act_listitem_img, imageInfoList);
                adapter.setType(2);
                adapter.setSize(imageInfoList.size());
                adapter.setStringImgList(stringImgList);
                adapter.setSubType(20);
                picRecyclerView.setAdapter(adapter);
            } else {
                picRecyclerView.setVisibility(View.GONE);
            }

            if (masterLetterInfo.getMessageVideos().length > 0) {
                String jsonStr = masterLetterInfo.getMessageVideos()[0];
                JSONObject object = (JSONObject) JSON.parse(jsonStr);
                String thumbial = object.getString("videoThumbUrl");

                llVideo.setVisibility(View.VISIBLE);
                // The thumbnail spans the screen minus 40 dp and is 3:4 in height. On a 1080 px
                // screen at density 3, 40 dp is 120 px, so the size is 960 by 720.
                int width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 40);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoThumbial.getLayoutParams();
                params.width = width;
                params.height = 3 * width / 4;
                videoThumbial.setLayoutParams(params);

                GlideImageDisplayer.displayImage(getActivity(), videoThumbial, thumbial, R.drawable.default_image);
            } else {
                llVideo.setVisibility(View.GONE);
            }

            if (masterLetterInfo.getMessageVoices().length > 0) {
                String jsonStr = masterLetterInfo.getMessageVoices()[0];
                JSONObject object = (JSONObject) JSON.parse(jsonStr);
                // The second field is shown with an "s" suffix, so "12" appears as 12s.
                String second = object.getString("second");

                llVoice.setVisibility(View.VISIBLE);
                voiceLength.setText(second + "s");
            } else {
                llVoice.setVisibility(View.GONE);
            }


            if (ListUtils.isNotEmpty(masterLetterInfo.getReplys())) {
                // Replies from the server are appended to the shared list, then the presenter is
                // asked for a display name, which comes back through getDisplayName.
                commentList.addAll(masterLetterInfo.getReplys());
                commentAdapter.notifyDataSetChanged();
                mPresenter.getUserDisplayName(commentList);
            }
        }

    }

    @Override
    public void getDisplayName(String displayNames) {
        // Only stored here; commentSuccess reads it for the next local reply.
        displayName = displayNames;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContent(ClassMaterEvent event) {
        try {
            String filename = event.name;
            if (filename != "delete_expression") { // 不是删除键，显示表情
                // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                Class<?> clz = Class.forName("com.welbera.im.chat.utils.SmileUtils");
                Field field = clz.getField(filename);
                et_content.append(SmileUtils.getSmiledText(getActivity(), (String) field.get(null)));
            } else { // 删除文字或者表情
                if (!TextUtils.isEmpty(et_content.getText())) {
                    int selectionStart = et_content.getSelectionStart();// 获取光标的位置
                    if (selectionStart > 0) {
                        String body = et_content.getText().toString();
                        String tempStr = body.substring(0, selectionStart);
                        // With text "ab[xy]" and the cursor at 6, if "[xy]" is a SmileUtils key,
                        // the range 2..6 is deleted, leaving "ab"; if not, only the "]" is
                        // deleted. Text without "[" before the cursor loses one character.
                        int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                        if (i != -1) {
                            CharSequence cs = tempStr.substring(i, selectionStart);
                            if (SmileUtils.containsKey(cs.toString()))
                                // 删除最后一个表情
                                et_content.getEditableText().delete(i, selectionStart);
                            else
                                et_content.getEditableText().delete(selectionStart - 1, selectionStart);
                        } else {
                            et_content.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Errors such as a missing field name are printed and the input is left unchanged.
            e.printStackTrace();
        }
    }

    //播放语音
    public void playMedia(String path) {
        // Each call builds a new player and prepares it asynchronously; onPrepared starts it. The
        // animation drawable is set before preparing so onPrepared can start it. On failure the
        // player is released, nulled and a toast is shown.
        try {
            // Reset and release the previous player before replacing it, so two clips never play
            // at once and its native resources are freed.
            if (player != null) {
                player.reset();
                player.release();
            }
            player = new MediaPlayer();
            // Voice clips play on the music stream, so the media volume controls how loud they
            // are.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);

            voiceIv.setBackgroundResource(R.drawable.audio_record);
            recordAnimation = (AnimationDrawable) voiceIv.getBackground();

            // Returns at once; isPlaying stays false until onPrepared, so a tap during preparation
            // calls playMedia again and replaces this player.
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

    /**
     * Millisecond offset for the next start. It is set on pause and in onPause, and reset to 0 on
     * completion so a finished clip replays from the start.
     */
    private int currentPlayPosition = 0;

    @Override
    public void onCompletion(MediaPlayer player) {
        // The stopped player is kept until the next playMedia or onPause releases it.
        isPlaying = false;
        player.stop();
        recordAnimation.stop();
        currentPlayPosition = 0;
    }

    /**
     * True from onPrepared until pause, completion or onPause; the voice tap checks it to choose
     * between pausing and playing.
     */
    private boolean isPlaying;

    @Override
    public void onPrepared(MediaPlayer player) {
        isPlaying = true;
        // Seeking before start makes the saved position take effect, so the clip resumes rather
        // than restarting.
        player.seekTo(currentPlayPosition);
        player.start();
        recordAnimation.start();
    }
}
