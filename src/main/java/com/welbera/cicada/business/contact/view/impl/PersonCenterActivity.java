package com.welbera.cicada.business.contact.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.Cicada2RichTxtInfo;
import com.welbera.cicada.business.appliance.fresh.domain.FreshEvent;
import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.appliance.fresh.domain.JumpEvent;
import com.welbera.cicada.business.appliance.fresh.domain.MessageInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.cicada.business.appliance.fresh.domain.SchoolClass;
import com.welbera.cicada.business.appliance.fresh.presenter.FreshPresenter;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.presenter.ContactPresenter;
import com.welbera.cicada.business.contact.presenter.PersonCenterPresenter;
import com.welbera.cicada.business.contact.view.IPersonCenterView;
import com.welbera.cicada.business.contact.view.IUserInfoView;
import com.welbera.cicada.business.contact.view.delegate.personCenterDelegate.PersonCenterAdapterr;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A user's home page (yxb://user_homepage): the profile at the top (avatar, name, role, call and
 * message buttons, hidden on the user's own page) and below it the posts the user sent, newest
 * first, pulled to refresh and paged by the send time of the last post. The intent carries the
 * user as "transfer_data" (a ContextUserInfo, of which only the id is needed) and the school it
 * was opened from as "schoolId" (0 or missing for none).
 */
public class PersonCenterActivity extends BaseActivity implements IUserInfoView, IPersonCenterView,
        MultiItemTypeAdapter.OnCustomListener, OnRefreshListener, OnLoadMoreListener {

    NestedScrollView scrollView;
    ImageView topBg;
    ImageView userPic;
    ImageView ivCall;
    ImageView centerImage;
    ImageView sendMsg;
    TextView userName;
    TextView userJob;
    RelativeLayout rl_callandsms;
    RecyclerView recyclerview;
    SwipeToLoadLayout swipeToLoadLayout;
    LoadMoreFooterView loadMoreFooterView;
    LinearLayout llNoMoreData;
    TextView noDataTv;

    /**
     * Mode of the post rows that adds each post's latest comments under it.
     */
    private static final int TYPE_WITH_COMMENTS = 3;

    private ContextUserInfo userInfo;
    /**
     * Null when the page was opened without a school.
     */
    private Long schoolId;

    private PersonCenterPresenter userPresenter;
    private FreshPresenter freshPresenter;
    /**
     * The adapter's own list: it is only ever changed in place, because the row delegate keeps
     * the same reference for its like toggling.
     */
    private List<FreshInfo> freshInfoList = new ArrayList<>();
    private PersonCenterAdapterr adapter;
    /**
     * True while the answer awaited is a first page, which replaces the list.
     */
    private boolean refreshing;
    /**
     * The post that a praise, hide or detail visit is about; set before each request.
     */
    private int currentPosition;
    private boolean resumed;
    /**
     * Set while the detail page of the post at currentPosition is open; what it reports on
     * closing applies to that post.
     */
    private boolean detailOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisible(false);
        setContentView(R.layout.activity_person_center);
        EventBus.getDefault().register(this);

        userInfo = getIntent().getParcelableExtra("transfer_data");
        if (userInfo == null) {
            userInfo = new ContextUserInfo();
        }
        long id = getIntent().getLongExtra("schoolId", 0);
        schoolId = id > 0 ? id : null;

        showUserInfo();

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new PersonCenterAdapterr(this, freshInfoList);
        adapter.setType(TYPE_WITH_COMMENTS);
        adapter.setOnCustomListener(this);
        recyclerview.setAdapter(adapter);

        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        userPresenter = new PersonCenterPresenter(this);
        freshPresenter = new FreshPresenter(this);
        if (userInfo.getUserId() != null) {
            userPresenter.getUserInfo(false, userInfo.getUserId(), schoolId);
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        } else {
            // Without a user there are no posts to load.
            swipeToLoadLayout.setRefreshEnabled(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            noDataTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the profile part from userInfo. Calling and messaging are offered only on another
     * user's page, and calling only when the number is known.
     */
    private void showUserInfo() {
        String name = userInfo.getUserNickName();
        if (TextUtils.isEmpty(name)) {
            name = userInfo.getUserName();
        }
        userName.setText(name);
        if (!TextUtils.isEmpty(userInfo.getRoleName())) {
            userJob.setText(userInfo.getRoleName());
        } else if (!TextUtils.isEmpty(userInfo.getRelation())) {
            userJob.setText(userInfo.getRelation());
        } else {
            userJob.setText("");
        }
        GlideImageDisplayer.displayRoundImageWithRadius10(this, userPic, userInfo.getUserIcon(), R.drawable.default_user_icon);
        boolean isMe = userInfo.getUserId() != null
                && AppPreferences.getInstance().getUserId() == userInfo.getUserId().longValue();
        rl_callandsms.setVisibility(isMe || userInfo.getUserId() == null ? View.GONE : View.VISIBLE);
        ivCall.setVisibility(TextUtils.isEmpty(userInfo.getPhoneNum()) ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personcenter_back:
                finish();
                break;
            case R.id.personcenter_call:
                if (!TextUtils.isEmpty(userInfo.getPhoneNum())) {
                    // As on the member lists: a call to someone not in the local contacts is
                    // recorded, so they show up among the recent contacts.
                    if (DBContactsHelper.getInstance(this).getUserInfoByUserId(String.valueOf(userInfo.getUserId())) == null) {
                        new ContactPresenter(this).callRecord(String.valueOf(userInfo.getUserId()));
                    }
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.getPhoneNum())));
                }
                break;
            case R.id.personcenter_sendmsg:
                String chatName = userInfo.getUserNickName();
                if (TextUtils.isEmpty(chatName)) {
                    chatName = userInfo.getUserName();
                }
                Bundle bundle = new Bundle();
                bundle.putString("to_chat_id", String.valueOf(userInfo.getUserId()));
                bundle.putString("to_chat_name", chatName);
                bundle.putInt("to_chat_type", 1);
                DBContactsHelper.getInstance(this).insertOrReplaceChatUserInfo(new ChatUserInfo(userInfo));
                Router.sharedRouter().open("yxb://chat", bundle);
                break;
            case R.id.personcenter_centerview:
                // The avatar, full size.
                if (!TextUtils.isEmpty(userInfo.getUserIcon())) {
                    ArrayList<String> photoList = new ArrayList<>();
                    photoList.add(userInfo.getUserIcon());
                    new ImagePresenter(this).previewImage(AppContext.getAppSaveImageDir(), 0, photoList, photoList, true, false, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(ContextUserInfo data) {
        if (data != null) {
            // The answer lacks nothing the intent had, except when the server leaves the id out.
            if (data.getUserId() == null) {
                data.setUserId(userInfo.getUserId());
            }
            userInfo = data;
            showUserInfo();
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        freshPresenter.getMessageByTargetUser(false, userInfo.getUserId(), 0);
    }

    @Override
    public void onLoadMore() {
        if (freshInfoList.isEmpty()) {
            onRefresh();
            return;
        }
        refreshing = false;
        Long lastTime = freshInfoList.get(freshInfoList.size() - 1).getMessageInfo().getMessageSendTime();
        freshPresenter.getMessageByTargetUser(false, userInfo.getUserId(), lastTime == null ? 0 : lastTime);
    }

    /**
     * A first page replaces the list; a later page is added below it. A page that comes back
     * empty is the end: "no more" shows and loading more stops until the next refresh.
     */
    @Override
    public void getMessageByTargetUserSuccess(List<FreshInfo> list) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (refreshing) {
            freshInfoList.clear();
        }
        freshInfoList.addAll(list);
        adapter.notifyDataSetChanged();
        if (freshInfoList.isEmpty()) {
            noDataTv.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            noDataTv.setVisibility(View.GONE);
            boolean end = ListUtils.isEmpty(list);
            llNoMoreData.setVisibility(end ? View.VISIBLE : View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(!end);
        }
    }

    @Override
    public void getMessageByTargetUserFailed() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        noDataTv.setVisibility(freshInfoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void praiseMessageSuccess() {
        adapter.setLikeData(currentPosition);
    }

    @Override
    public void hiddenMessageSuccess() {
        dismissWaitDialog();
        if (currentPosition < freshInfoList.size()) {
            freshInfoList.remove(currentPosition);
            adapter.notifyDataSetChanged();
        }
        noDataTv.setVisibility(freshInfoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getCommentListSuccess(List<Reply> replyList) {
        if (currentPosition < freshInfoList.size() && replyList != null) {
            FreshInfo freshInfo = freshInfoList.get(currentPosition);
            freshInfo.setReplys(replyList);
            freshInfo.setReplyCount(replyList.size());
            adapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void onCustomerListener(View v, int position) {
        if (position < 0 || position >= freshInfoList.size()) {
            return;
        }
        FreshInfo freshInfo = freshInfoList.get(position);
        switch (v.getId()) {
            case R.id.personcenter_listitem_date://隐藏
                currentPosition = position;
                freshPresenter.hiddenMessage(TYPE_WITH_COMMENTS, freshInfo.getMessageInfo().getMessageId());
                break;
            case R.id.personcenter_listitem_likenum://点赞
                currentPosition = position;
                // 1001 takes a like back, 1000 gives one, chosen from the state before the
                // request.
                int operate = freshInfo.isPraised() ? 1001 : 1000;
                freshPresenter.praiseMessage(TYPE_WITH_COMMENTS, freshInfo.getMessageInfo().getMessageId(),
                        getFirstClassId(freshInfo), operate);
                break;
            case R.id.personcenter_listitem_llvideo://视频
                JSONObject video = (JSONObject) JSON.parse(freshInfo.getMessageInfo().getMessageVoices()[0]);
                VideoInfo videoInfo = new VideoInfo(video.getString("videoUrl"), 1, 1);
                videoInfo.setVideoThumbUrl(video.getString("videoThumbUrl"));
                Bundle videoBundle = new Bundle();
                videoBundle.putParcelable("transfer_data", videoInfo);
                Router.sharedRouter().open("yxb://live", videoBundle);
                break;
            case R.id.personcenter_listitem_llink://网址
                openLink(freshInfo);
                break;
            case R.id.personcenter_listitem:
            case R.id.personcenter_listitem_commentnum://详情
                openDetail(position);
                break;
            default:
                break;
        }
    }

    /**
     * The first class the post was sent to, "0" when it names none; the like is counted there.
     */
    private String getFirstClassId(FreshInfo freshInfo) {
        if (freshInfo.getReceiverInfo() != null && ListUtils.isNotEmpty(freshInfo.getReceiverInfo().getClasses())) {
            SchoolClass schoolClass = freshInfo.getReceiverInfo().getClasses().get(0);
            return String.valueOf(schoolClass.getClassId());
        }
        return "0";
    }

    /**
     * The post's classes as a JSON array string, the form the detail page takes.
     */
    private String getClassIds(FreshInfo freshInfo) {
        JSONArray classIds = new JSONArray();
        if (freshInfo.getReceiverInfo() != null && ListUtils.isNotEmpty(freshInfo.getReceiverInfo().getClasses())) {
            for (SchoolClass schoolClass : freshInfo.getReceiverInfo().getClasses()) {
                classIds.add(schoolClass.getClassId());
            }
        }
        return classIds.toJSONString();
    }

    private void openDetail(int position) {
        currentPosition = position;
        detailOpened = true;
        FreshInfo freshInfo = freshInfoList.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("fresh_detail", freshInfo);
        bundle.putString("class_id", getClassIds(freshInfo));
        bundle.putString("messageId", freshInfo.getMessageInfo().getMessageId());
        if (schoolId != null) {
            bundle.putLong("schoolId", schoolId);
        }
        Router.sharedRouter().open("yxb://freshDetail", bundle);
    }

    /**
     * A pasted link opens its "link"; a shared article its content address, or its detail
     * address when it has none. Web pages open in the hybrid view.
     */
    private void openLink(FreshInfo freshInfo) {
        String url = "";
        if (!TextUtils.isEmpty(freshInfo.getMessageInfo().getPasteInfoJson())) {
            JSONObject link = (JSONObject) JSON.parse(freshInfo.getMessageInfo().getPasteInfoJson());
            url = link.getString("link");
        } else if (!TextUtils.isEmpty(freshInfo.getMessageInfo().getShareJson())) {
            Cicada2RichTxtInfo richTxtInfo = JSON.parseObject(freshInfo.getMessageInfo().getShareJson(), Cicada2RichTxtInfo.class);
            url = TextUtils.isEmpty(richTxtInfo.getContenturl()) ? richTxtInfo.getDetailUrl() : richTxtInfo.getContenturl();
        }
        if (!TextUtils.isEmpty(url)) {
            Bundle args = new Bundle();
            args.putString("load_url", url);
            Bundle extra = new Bundle();
            extra.putBundle("bundle_key_args", args);
            Router.sharedRouter().open("yxb://hybrid", extra);
        }
    }

    /**
     * Back from a post's detail page: its comments are reloaded and its like state taken over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListData(FreshEvent event) {
        if (detailOpened && currentPosition < freshInfoList.size()) {
            FreshInfo freshInfo = freshInfoList.get(currentPosition);
            if (freshInfo.isPraised() != event.isPraised) {
                adapter.setLikeData(currentPosition);
            }
            freshPresenter.getReplyList(TYPE_WITH_COMMENTS, freshInfo.getMessageInfo().getMessageId(), getFirstClassId(freshInfo));
        }
    }

    /**
     * The post last opened was hidden on its detail page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hiddenMessage(MessageInfo event) {
        if (detailOpened) {
            detailOpened = false;
            hiddenMessageSuccess();
        }
    }

    /**
     * The "+n" cell of a post's picture grid opens the post. Only taken while this page is in
     * front, since other post lists hear the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpToDetail(JumpEvent event) {
        if (resumed && event.position < freshInfoList.size()) {
            openDetail(event.position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        detailOpened = false;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (userPresenter != null) {
            userPresenter.unsubcrible();
        }
        if (freshPresenter != null) {
            freshPresenter.unsubcrible();
        }
        super.onDestroy();
    }
}
