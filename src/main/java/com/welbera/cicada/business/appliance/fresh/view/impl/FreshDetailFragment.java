/*
 * Shows one feed post in detail: its text, pictures, video or link card, likers and comments. The
 * user can like, collect, share, hide and comment on it, and reply to a comment, typing emoji from
 * a panel. InitView either binds a post passed in the arguments or asks FreshPresenter to load it,
 * and separately requests the comment list. The presenter answers through the FreshDetailView
 * callbacks, which update the views and the shared fields freshInfo, commentList and the 10-valued
 * change markers. On leaving, backClick posts EventBus events describing what changed, while emoji
 * picks arrive as ClassMaterEvent through updateContent.
 */
package com.welbera.cicada.business.appliance.fresh.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.Protocol.ProtocolCenter;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.Cicada2RichTxtInfo;
import com.welbera.cicada.business.appliance.fresh.domain.ClassMaterEvent;
import com.welbera.cicada.business.appliance.fresh.domain.FreshEvent;
import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.appliance.fresh.domain.MessageInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Praisers;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.cicada.business.appliance.fresh.presenter.FreshPresenter;
import com.welbera.cicada.business.appliance.fresh.view.FreshDetailView;
import com.welbera.cicada.business.appliance.home.domain.PhotoEvent;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.view.impl.FreshImgAdapter;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.share.ShareUtils;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.BannerPager;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.utils.DateUtils;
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
 * Acts as the FreshDetailView that FreshPresenter reports back to, and as the comment adapter's
 * OnCustomListener so that tapping a comment can start a reply. Between InitView and onDestroy it
 * is registered with EventBus and receives PhotoEvent and ClassMaterEvent on the main thread.
 */
public class FreshDetailFragment extends BaseFragment implements FreshDetailView, MultiItemTypeAdapter.OnCustomListener {

    @BindView(R.id.fr_freshdetail_content)
    EditText et_content;

    @BindView(R.id.iv_send)
    ImageView ivSend;

    @BindView(R.id.tv_nodata)
    TextView tvData;

    @BindView(R.id.fr_freshdetail_scrollview)
    NestedScrollView scrollView;

    @BindView(R.id.fr_freshdetail_share)
    ImageView share;

    @BindView(R.id.fr_freshdetail_collection)
    ImageView collection;

    @BindView(R.id.fr_freshdetail_pic)
    ImageView userPic;

    @BindView(R.id.fr_freshdetail_commentrecyclerview)
    RecyclerView commentRecyclerView;

    @BindView(R.id.fr_freshdetail_picrecyclerview)
    RecyclerView picRecyclerView;

    @BindView(R.id.fr_freshdetail_videothumbial)
    ImageView videoThumbial;

    @BindView(R.id.fr_freshdetail_commentpeople)
    TextView commentPeople;

    @BindView(R.id.fr_freshdetail_linkpic)
    ImageView linkPic;

    @BindView(R.id.fr_freshdetail_llvideo)
    RelativeLayout rlVideo;
    @BindView(R.id.fr_freshdetail_llink)
    LinearLayout llLlink;
    @BindView(R.id.fr_freshdetail_ll_like)
    RelativeLayout llLike;
    @BindView(R.id.fr_freshdetail_name)
    TextView userName;

    @BindView(R.id.fr_freshdetail_smile)
    ImageView smile;

    @BindView(R.id.fr_freshdetail_linktitle)
    TextView linkTitle;
    @BindView(R.id.fr_freshdetail_subtitle)
    TextView subTitle;
    @BindView(R.id.fr_freshdetail_conent)
    TextView conent;
    @BindView(R.id.fr_freshdetail_commentnum)
    TextView commentNum;
    @BindView(R.id.fr_freshdetail_likenum)
    TextView likeNum;
    @BindView(R.id.fr_freshdetail_date)
    TextView date;
    @BindView(R.id.fr_freshdetail_llcommentpeople)
    LinearLayout llCommentPeople;
    @BindView(R.id.fr_freshdetail_banner)
    BannerPager banner;
    @BindView(R.id.fr_freshdetail_banner_dots)
    LinearLayout ll_dots;
    @BindView(R.id.fr_freshdetail_llbanner)
    LinearLayout ll_banner;
    @BindView(R.id.fr_fresh_detail_content_layout)
    LinearLayout ll_content;
    @BindView(R.id.fr_freshdetail_chat)
    LinearLayout ll_chart;

    /**
     * Created first in InitView because setData and every click use it, and released in onDestroy.
     */
    private FreshPresenter mPresenter;
    /**
     * The post being shown, taken from the arguments or from getFreshDetailSuccess and null until
     * then, which most click cases check. The like and collection callbacks change it in place.
     */
    private FreshInfo freshInfo;
    /**
     * Set only by getReplyList when the class_id argument holds exactly one id. While it stays
     * empty, likes and comments fall back to the post's first receiver class, or to "0".
     */
    private String classId = "";
    /**
     * JSON array text of class ids from the class_id argument; empty means none were given.
     */
    private String classIdArray = "";//所有班群
    /**
     * Class id resolved for the latest like or comment request.
     */
    private String tempId = "";
    private EmojPagerAdapter bannerAdapter;
    /**
     * Set to 10 after a like or unlike succeeds, so backClick reports the new like state.
     */
    private int Tag = 0;//点赞
    /**
     * Set to 10 after a comment succeeds. backClick then reports it, and getCommentListSuccess
     * switches from appending to replacing the list.
     */
    private int comment = 0;//最近是否发表过评论
    /**
     * Set to 10 after collect or uncollect succeeds, so backClick posts the new collection flag.
     */
    private int collect = 0;//最近是否收藏过
    /**
     * Message id from the arguments. It is used for the detail and reply list requests and parsed
     * as a long for replies added locally.
     */
    private String messageId = "";
    /**
     * Id of the user the next comment replies to, as a string; empty means a plain comment.
     * publishComment sends it only when it differs from the logged-in user.
     */
    private String userId = "";//评论回复的人id
    /**
     * Display name for the current user supplied by the presenter, used to label the reply added
     * locally in commentSuccess.
     */
    private String displayName = "";
    /**
     * The same list instance is handed to commentAdapter, so edits here appear after
     * notifyDataSetChanged.
     */
    private List<Reply> commentList;
    /**
     * Decides where setData and onCustomerListener read the comment permission: 1 reads it from
     * the post's MessageInfo, 2 from FreshInfo itself.
     */
    private int type = 0;//1 使用传入的数据 2 网络获取的数据
    /**
     * User the pending comment replies to. It is stored on the locally added Reply and cleared
     * after a comment succeeds.
     */
    private ContextUserInfo replyToUser;
    /**
     * Remembers a failed detail load, so that a comment list arriving afterwards redraws the
     * failure state instead of showing comments.
     */
    private boolean isFaild = false;
    private FreshCommentAdapter commentAdapter;
    /**
     * Bound to the main looper so the delayed scroll-to-bottom runnables touch views on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public FreshDetailFragment() {
        super(R.layout.fr_freshdetail);
    }

    @Override
    protected void InitView() {
        // Order matters: the presenter and commentList must exist before the adapter and setData
        // use them. A post passed as fresh_detail is bound at once. Otherwise the body, input bar
        // and share button stay hidden behind the loading dialog until getFreshDetailSuccess. The
        // comment list is requested in both cases through initReplyList.
        mPresenter = new FreshPresenter(this);
        EventBus.getDefault().register(this);
        et_content.addTextChangedListener(new CurrentContentTextWatcher());
        freshInfo = (FreshInfo) getArguments().getParcelable("fresh_detail");
        classIdArray = getArguments().getString("class_id");
        messageId = getArguments().getString("messageId");
        commentList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The comment list scrolls as part of the outer NestedScrollView, so its own nested
        // scrolling is turned off.
        commentRecyclerView.setNestedScrollingEnabled(false);
        commentRecyclerView.setLayoutManager(manager);
        commentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        commentAdapter = new FreshCommentAdapter(getActivity(), R.layout.act_freshltem_commentitem, commentList);
        commentAdapter.setSchoolId(getArguments().getLong("schoolId"));
        commentRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnCustomListener(this);
        initEmojBanner();

        if (freshInfo != null) {
            type = 1;
            setData(type, freshInfo);
        } else {
            ll_content.setVisibility(View.GONE);
            ll_chart.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            showOrHideLoadingIndicator(true);
            // Without a class_id argument, the detail request gets an empty JSON array of classes.
            if (TextUtils.isEmpty(classIdArray)) {
                mPresenter.getFreshDetail(new JSONArray(), messageId);
            } else {
                JSONArray classIds = JSON.parseArray(classIdArray);
                mPresenter.getFreshDetail(classIds, messageId);
            }
        }
        initReplyList();


        // When the screen is opened to reply to someone, the input is aimed at that user unless
        // they are the current user. The keyboard is raised after 500 ms either way.
        ContextUserInfo replyTo = (ContextUserInfo) getArguments().getParcelable("user_info");
        if (replyTo != null) {
            if (AppPreferences.getInstance().getUserId() != replyTo.getUserId()) {
                replyToUser = replyTo;
                userId = "" + replyTo.getUserId();
                et_content.setHint(getArguments().getString("user_name"));
            }
            UiHelper.toggleSoftKeyboardDelay(getActivity(), 500);
        }
    }

    private void initReplyList() {
        // A passed-in post already states its reply count, so a count of 0 skips the request. A
        // post that is still loading has an unknown count, so the list is always requested.
        if (freshInfo != null) {
            if (freshInfo.getReplyCount() > 0) {
                getReplyList();
            }
        } else {
            getReplyList();
        }
    }

    private void getReplyList() {
        // Picks the class id sent with the reply list request. A single id from class_id is used
        // and kept in classId, while an absent, empty or multi-id array sends "0". For example
        // "[12]" sends "12" and sets classId, but "[12,13]" sends "0" and leaves classId empty.
        if (TextUtils.isEmpty(classIdArray)) {
            mPresenter.getReplyList(2, messageId, "0");
        } else {
            JSONArray classIds = JSON.parseArray(classIdArray);
            if (classIds.size() > 1) {
                mPresenter.getReplyList(2, messageId, "0");
            } else if (classIds.size() == 1) {
                classId = classIds.get(0).toString();
                mPresenter.getReplyList(2, messageId, classId);
            } else {
                mPresenter.getReplyList(2, messageId, "0");
            }
        }
    }

    /**
     * 初始化表情banner
     */
    private void initEmojBanner() {
        // The pager gets 40 expression names, ee_1 to ee_40.
        bannerAdapter = new EmojPagerAdapter(getActivity(), getExpressionRes(40));
        banner.setAdapter(bannerAdapter);
        //设置是否能滑动
        banner.setCanScroll(false);
        //开始自动轮番轮播
        banner.startScroll(getActivity());
        //设置底部小圆点
        banner.setOvalLayout(getActivity(), ll_dots, 2, R.drawable.banner_point_drawable);
        //默认第一个为选中
        ll_dots.getChildAt(0).setSelected(true);
        bannerAdapter.notifyDataSetChanged();
        banner.setCurrentItem(0);
    }

    /**
     * 根据表情名称加载res中的表情
     *
     * @param getSum 表情的数量
     */
    public List<String> getExpressionRes(int getSum) {
        // Names are built, not looked up: getSum 3 gives ee_1, ee_2 and ee_3, and 0 or less gives
        // an empty list.
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);

        }

        return reslist;

    }


    /**
     * Binds every part of the post to the views. It is called from InitView with type 1 or from
     * getFreshDetailSuccess with type 2. Each optional part (text, link card, likers, pictures,
     * video) is shown or hidden here. It dereferences the sender, MessageInfo, praisers list and
     * the picture and video arrays without null checks.
     */
    private void setData(int type, FreshInfo freshInfo) {
        userPic.setVisibility(View.VISIBLE);
        tvData.setVisibility(View.GONE);
        GlideImageDisplayer.displayRoundImage(getActivity(), userPic, freshInfo.getSender().getUserIcon(), R.drawable.default_user_icon, 10);
        userName.setText(freshInfo.getSender().getUserName());
        // The send time is converted from its timestamp form to a Date, then formatted by
        // DateUtils.getTime.
        String time = DateUtils.getTime(DateUtils.getTimeStampToDate(freshInfo.getMessageInfo().getMessageSendTime()).getTime());
        subTitle.setText(time);
        // Commenting is allowed only when the flag equals 1; a null or any other value hides both
        // the count and the comment input bar. Counts above 99 show as "99+".
        if (1 == type) {
            if (freshInfo.getMessageInfo().getCanComment() != null) {
                if (1 == freshInfo.getMessageInfo().getCanComment()) {
                    if (freshInfo.getReplyCount() > 99) {
                        commentNum.setText("99+");
                    } else {
                        commentNum.setText(String.valueOf(freshInfo.getReplyCount()));
                    }
                    commentNum.setVisibility(View.VISIBLE);
                    ll_chart.setVisibility(View.VISIBLE);
                } else {
                    commentNum.setVisibility(View.GONE);
                    ll_chart.setVisibility(View.GONE);
                }
            } else {
                commentNum.setVisibility(View.GONE);
                ll_chart.setVisibility(View.GONE);
            }
        } else {
            if (freshInfo.getCanComment() != null) {
                if (1 == freshInfo.getCanComment()) {
                    if (freshInfo.getReplyCount() > 99) {
                        commentNum.setText("99+");
                    } else {
                        commentNum.setText(String.valueOf(freshInfo.getReplyCount()));
                    }
                    commentNum.setVisibility(View.VISIBLE);
                    ll_chart.setVisibility(View.VISIBLE);
                } else {
                    commentNum.setVisibility(View.GONE);
                    ll_chart.setVisibility(View.GONE);
                }
            } else {
                commentNum.setVisibility(View.GONE);
                ll_chart.setVisibility(View.GONE);
            }
        }

        // The date view doubles as the hide button. It is hidden for customer types 0 and 1 and
        // for the user's own posts. Otherwise it gets the hide label only with the
        // hiddenMessageNotice permission and a sender id other than 1000.
        LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
        int userCustomType = response.getLiteUserContext().getCustomerType();
        if (userCustomType == 0 || 1 == userCustomType) {
            date.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(response.getUserId() + "", freshInfo.getSender().getUserId() + "")) {//自己发的动态 不显示隐藏
                date.setVisibility(View.GONE);
            } else {//对方发的动态
                boolean hasHiddenPermission = DBPermissionHelper.getInstance(getContext()).hasPermission("hiddenMessageNotice");
                if (hasHiddenPermission && !TextUtils.equals("1000", freshInfo.getSender().getUserId() + "")) {//有隐藏权限并且发动态人的ID不是1000
                    date.setText("隐藏");
                } else {
                    date.setVisibility(View.GONE);
                }
            }
        }


        // For example, 120 likers show "99+"; the selected state marks a like by the current user.
        if (freshInfo.getPraiserCount() > 99) {
            likeNum.setText("99+");
        } else {
            likeNum.setText(String.valueOf(freshInfo.getPraiserCount()));
        }
        if (freshInfo.isPraised()) {
            likeNum.setSelected(true);
        } else {
            likeNum.setSelected(false);
        }
        if (TextUtils.isEmpty(freshInfo.getMessageInfo().getMessageContent())) {
            conent.setVisibility(View.GONE);
        } else {
            // SmileUtils turns emoji codes in the text into image spans before
            // ProtocolCenter.interceptLink is applied to the view.
            Spannable span = SmileUtils.getSmiledText(getActivity(), freshInfo.getMessageInfo().getMessageContent());
            conent.setText(span, TextView.BufferType.SPANNABLE);
            ProtocolCenter.interceptLink(conent);
        }

        // A pasted link takes precedence over shared rich text, and both fill the same card. The
        // link case in onClick picks its URL in the same order. Rich text without a title falls
        // back to getPaper.
        if (!TextUtils.isEmpty(freshInfo.getMessageInfo().getPasteInfoJson())) {
            llLlink.setVisibility(View.VISIBLE);
            JSONObject object = (JSONObject) JSON.parse(freshInfo.getMessageInfo().getPasteInfoJson());
            String title = object.getString("title");
            String imageUrl = object.getString("img");
            GlideImageDisplayer.displayImage(getActivity(), linkPic, imageUrl, R.drawable.default_image);
            linkTitle.setText(title);
        } else if (!TextUtils.isEmpty(freshInfo.getMessageInfo().getShareJson())) {
            llLlink.setVisibility(View.VISIBLE);
            Cicada2RichTxtInfo richTxtInfo = JSON.parseObject(freshInfo.getMessageInfo().getShareJson(), Cicada2RichTxtInfo.class);
            String title = richTxtInfo.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = richTxtInfo.getPaper();
            }
            String imageUrl = richTxtInfo.getCoverPic();
            GlideImageDisplayer.displayImage(getActivity(), linkPic, imageUrl, R.drawable.default_image);
            linkTitle.setText(title);
        } else {
            llLlink.setVisibility(View.GONE);
        }

        // The presenter renders the likers as text; LinkMovementMethod lets any clickable spans in
        // it respond to taps.
        if (freshInfo.getPraisers().size() > 0) {//点赞列表
            llCommentPeople.setVisibility(View.VISIBLE);
            commentPeople.setText(mPresenter.getLikePeopleData(freshInfo.getPraisers()));
            commentPeople.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            llCommentPeople.setVisibility(View.GONE);
        }

        if (freshInfo.getCollectionFlag() == 0) {
            collection.setImageResource(R.drawable.collection_normal);
        } else {
            collection.setImageResource(R.drawable.collection_select);
        }
        // Pictures go in a four-column grid. Each URL goes both into an ImageInfo item and into a
        // plain string list handed to the adapter.
        if (freshInfo.getMessageInfo().getMessagePics().length > 0) {
            picRecyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager managers = new GridLayoutManager(getActivity(), 4);
            managers.setOrientation(LinearLayoutManager.VERTICAL);
            managers.setSmoothScrollbarEnabled(true);
            picRecyclerView.setLayoutManager(managers);
            picRecyclerView.setNestedScrollingEnabled(false);
            picRecyclerView.setItemAnimator(new DefaultItemAnimator());
            List<ImageInfo> imageInfoList = new ArrayList<>();
            List<String> stringImgList = new ArrayList<>();
            for (int i = 0; i < freshInfo.getMessageInfo().getMessagePics().length; i++) {
                ImageInfo info = new ImageInfo();
                info.setUrl(freshInfo.getMessageInfo().getMessagePics()[i]);
                stringImgList.add(freshInfo.getMessageInfo().getMessagePics()[i]);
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

        // Only the first video entry is used; it is JSON holding the thumbnail URL. The thumbnail
        // spans the screen width minus 40 dp at 4:3. For example, a 1080 px screen where 40 dp is
        // 120 px gives 960 by 720 px.
        if (freshInfo.getMessageInfo().getMessageVoices().length > 0) {
            String jsonStr = freshInfo.getMessageInfo().getMessageVoices()[0];
            JSONObject object = (JSONObject) JSON.parse(jsonStr);
            String thumbial = object.getString("videoThumbUrl");
            rlVideo.setVisibility(View.VISIBLE);
            int width = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 40));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoThumbial.getLayoutParams();
            params.width = width;
            params.height = width * 3 / 4;
            videoThumbial.setLayoutParams(params);
            GlideImageDisplayer.displayImage(getActivity(), videoThumbial, thumbial, R.drawable.default_image);
        } else {
            rlVideo.setVisibility(View.GONE);
        }


        // Posted with a 100 ms delay rather than run at once, so the scroll to the top happens
        // after the newly bound content has had time to lay out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        }, 100);
    }


    /**
     * A single ButterKnife handler serves every header and input button, dispatching on the view
     * id.
     */
    @OnClick({R.id.fr_freshdetail_back, R.id.fr_freshdetail_collection, R.id.fr_freshdetail_pic,
            R.id.fr_freshdetail_smile, R.id.fr_freshdetail_llvideo, R.id.fr_freshdetail_likenum,
            R.id.fr_freshdetail_llink, R.id.fr_freshdetail_shareUrl,
            R.id.fr_freshdetail_date, R.id.fr_freshdetail_content, R.id.fr_freshdetail_share,
            R.id.iv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_freshdetail_back: //返回
                UiHelper.hideSoftInput(getActivity());
                // Back first closes an open emoji panel. Only a later press reports changes
                // through backClick and finishes the activity.
                if (ll_banner.getVisibility() == View.VISIBLE) {
                    ll_banner.setVisibility(View.GONE);
                } else {
                    backClick();
                    getActivity().finish();
                }
                break;
            // Collect and uncollect both end in collectionSuccess, which flips the local flag.
            case R.id.fr_freshdetail_collection: //收藏
                if (freshInfo != null) {
                    if (freshInfo.getCollectionFlag() == 0) {
                        mPresenter.collection(freshInfo.getMessageInfo().getMessageId());
                    } else {
                        mPresenter.cancelCollection(freshInfo.getMessageInfo().getMessageId());
                    }
                }
                break;
            case R.id.fr_freshdetail_share: //分享
                // freshInfo is not null-checked here; when no post was passed in, the share button
                // stays hidden until getFreshDetailSuccess binds one. The share image is the first
                // picture, else the video thumbnail, else empty.
                String imagUrl = "";
                if (freshInfo.getMessageInfo().getMessagePics() != null && freshInfo.getMessageInfo().getMessagePics().length > 0) {
                    imagUrl = freshInfo.getMessageInfo().getMessagePics()[0];
                } else if (freshInfo.getMessageInfo().getMessageVoices() != null && freshInfo.getMessageInfo().getMessageVoices().length > 0) {
                    String jsonStr = freshInfo.getMessageInfo().getMessageVoices()[0];
                    JSONObject object = (JSONObject) JSON.parse(jsonStr);
                    imagUrl = object.getString("videoThumbUrl");
                }
                ShareUtils.showShare(getActivity(), getResources().getString(R.string.class_refresh), freshInfo.getMessageInfo().getMessageContent(), imagUrl, BaseURL.getFreshShareUrl(freshInfo.getMessageInfo().getMessageId(), mPresenter.getClassIds(freshInfo)));
                break;
            case R.id.fr_freshdetail_pic:
                // Opens the sender's home page only when the is_renew argument is absent or empty.
                if (TextUtils.isEmpty(getArguments().getString("is_renew"))) {
                    Bundle bd = new Bundle();
                    bd.putParcelable("transfer_data", freshInfo.getSender());
                    bd.putLong("schoolId", getArguments().getLong("schoolId"));
                    Router.sharedRouter().open("yxb://user_homepage", bd);
                }
                break;
            case R.id.fr_freshdetail_date://  隐藏
                // Asks the presenter to hide the post; hiddenMessageSuccess then closes the
                // screen.
                if (freshInfo != null) {
                    mPresenter.hiddenMessage(2, freshInfo.getMessageInfo().getMessageId());
                }
                break;

            case R.id.fr_freshdetail_llvideo: //视频播放
                // setData shows the video area only when a video entry exists, so index 0 is
                // present whenever it can be tapped.
                if (freshInfo != null) {
                    String jsonStr = freshInfo.getMessageInfo().getMessageVoices()[0];
                    JSONObject object = (JSONObject) JSON.parse(jsonStr);
                    String videoUrl = object.getString("videoUrl");
                    Bundle bund = new Bundle();
                    VideoInfo videoInfo = new VideoInfo(videoUrl, 1, 1);
                    videoInfo.setVideoThumbUrl(object.getString("videoThumbUrl"));
                    bund.putParcelable("transfer_data", videoInfo);
                    Router.sharedRouter().open("yxb://live", bund);
                }
                break;
            case R.id.fr_freshdetail_llink: //链接跳转
                // URLs containing recipesDetailApp open the native recipe page. Any other URL
                // opens in the hybrid page, passed as load_url inside bundle_key_args. An empty
                // URL does nothing.
                if (freshInfo != null) {
                    String linkStr = freshInfo.getMessageInfo().getPasteInfoJson();
                    String url = "";
                    if (!TextUtils.isEmpty(linkStr)) {
                        JSONObject link = (JSONObject) JSON.parse(linkStr);
                        url = link.getString("link");
                    } else if (!TextUtils.isEmpty(freshInfo.getMessageInfo().getShareJson())) {
                        Cicada2RichTxtInfo richTxtInfo = JSON.parseObject(freshInfo.getMessageInfo().getShareJson(), Cicada2RichTxtInfo.class);
                        url = richTxtInfo.getContenturl();
                    }

                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("recipesDetailApp")) {
                            gotoRecipeDetail(url);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("load_url", url);
                            Bundle bd = new Bundle();
                            bd.putBundle("bundle_key_args", bundle);
                            Router.sharedRouter().open("yxb://hybrid", bd);
                        }
                    }
                }
                break;
            case R.id.fr_freshdetail_likenum: //点赞
                // operate is 1000 to like and 1001 to undo an existing like. The class id is
                // classId when set, else the first receiver class, else "0".
                if (freshInfo != null) {
                    int operate = 1000;
                    if (freshInfo.isPraised()) {
                        operate = 1001;
                    }
                    if (TextUtils.isEmpty(classId)) {
                        if (freshInfo.getReceiverInfo() != null) {
                            if (freshInfo.getReceiverInfo().getClasses() != null && !freshInfo.getReceiverInfo().getClasses().isEmpty()) {
                                tempId = freshInfo.getReceiverInfo().getClasses().get(0).getClassId() + "";
                            } else {
                                tempId = "0";
                            }
                        } else {
                            tempId = "0";
                        }
                    } else {
                        tempId = classId;
                    }
                    mPresenter.praiseMessage(2, freshInfo.getMessageInfo().getMessageId(), tempId, operate);
                }
                break;
            case R.id.fr_freshdetail_content:
                // Tapping the input field closes the emoji panel.
                ll_banner.setVisibility(View.GONE);
                break;
            case R.id.fr_freshdetail_smile:
                // The smile button toggles the emoji panel and hides the keyboard when opening it.
                if (ll_banner.getVisibility() == View.VISIBLE) {
                    ll_banner.setVisibility(View.GONE);
                } else {
                    UiHelper.hideSoftInput(getActivity());
                    ll_banner.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_send:
                // Closes the keyboard and emoji panel, then validates and sends the comment.
                UiHelper.hideSoftInput(getActivity());
                ll_banner.setVisibility(View.GONE);
                publishComment();
                break;

        }
    }

    /**
     * 跳转食谱详情
     */
    private void gotoRecipeDetail(String url){
        // The URL is split on its recipeType, recipeId and schoolId markers. For example,
        // "...&recipeType=2&recipeId=7&schoolId=9&x" gives type 2, id 7 and school 9. The parts
        // must be numeric, otherwise the link opens nothing.
        String[] str = url.split("&recipeId=");
        String share="分享的食谱";
        // The markers must appear in the order recipeType, recipeId, schoolId. recipeType is read
        // from the text before &recipeId= and schoolId from the text after it. Any other order
        // leaves a branch below unmet or a part unparsable, and nothing opens.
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
                            // Long.parseLong throws before Router.open on any non-numeric part, so
                            // a bad link is only logged.
                            try {
                                bundle.putLong("schoolId", Long.parseLong(schoolId));
                                bundle.putString("schoolName", getArguments().getString("schoolName"));
                                bundle.putString("share", share);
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
        // Generic failure callback: closes the loading dialog and shows the server's message.
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);

    }


    /**
     * 获取拉新详情 成功
     */
    @Override
    public void getFreshDetailSuccess(FreshInfo freshInfos) {
        // A null post leaves the body, input bar and share button hidden. Otherwise they are
        // revealed and the post is bound with type 2.
        showOrHideLoadingIndicator(false);
        if (freshInfos != null) {
            ll_content.setVisibility(View.VISIBLE);
            ll_chart.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
            freshInfo = freshInfos;
            type = 2;
            setData(type, freshInfo);
        }


    }

    /**
     * 获取拉新详情 失败
     */
    @Override
    public void getFreshDetailFaild(String errorCode, String errorMessage) {
        // getCommentListSuccess also calls this with null arguments when the comment list arrives
        // after the failure, so each step here may run twice.
        isFaild = true;
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
        collection.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
        ll_chart.setVisibility(View.GONE);
        tvData.setVisibility(View.VISIBLE);

    }

    @Override
    public void getDisplayName(String displayNames) {
        // Kept for commentSuccess, which names the current user's new reply with it when it is not
        // empty.
        displayName = displayNames;
    }

    /**
     * 发布评论成功返回
     */
    @Override
    public void commentSuccess() {
        // Adds the new comment locally instead of reloading the list. The reply is built from the
        // contact database's user info, the text still in the input field and the reply target.
        // The input is read here before it is cleared below, so this order must hold. Long.valueOf
        // needs the messageId argument to be numeric.
        showOrHideLoadingIndicator(false);
        comment = 10;
        Reply reply = new Reply();
        ContextInfo contextInfo = DBContactsHelper.getInstance(getActivity()).getContextInfo();
        ContextUserInfo userInfo = contextInfo.getUserInfo();
        if (!TextUtils.isEmpty(displayName)) {
            userInfo.setUserName(displayName);
        }
        reply.setCreator(userInfo);
        reply.setContent(et_content.getText().toString());
        if (replyToUser != null) {
            reply.setReplyTo(replyToUser);
        }
        reply.setMessageId(Long.valueOf(messageId));
        commentList.add(reply);
        commentAdapter.notifyDataSetChanged();
        if (commentRecyclerView.getVisibility() != View.VISIBLE) {
            commentRecyclerView.setVisibility(View.VISIBLE);
        }
        // The count now comes from the list size, so a 100th comment shows "99+".
        if (commentList.size() > 99) {
            commentNum.setText("99+");
        } else {
            commentNum.setText("" + commentList.size());
        }
        // Resetting the reply target makes the next comment a plain one unless another comment is
        // tapped.
        et_content.setText("");
        et_content.setHint(getString(R.string.write_comment));
        replyToUser = null;
        userId = "";//回复的人置空
        // The 500 ms delay lets the list grow before the page scrolls to the new comment at the
        // bottom.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
    }

    /**
     * 收藏成功
     */
    @Override
    public void collectionSuccess() {
        // One callback serves both requests, so the local flag is flipped. 0 becomes 1 with the
        // selected icon and a toast; 1 becomes 0 with the normal icon and no toast.
        showOrHideLoadingIndicator(false);
        collect = 10;
        if (freshInfo.getCollectionFlag() == 0) {
            freshInfo.setCollectionFlag(1);
            collection.setImageResource(R.drawable.collection_select);

            showToastInfo("收藏成功");
        } else {
            freshInfo.setCollectionFlag(0);
            collection.setImageResource(R.drawable.collection_normal);
        }
    }

    /**
     * 获取评论列表
     */
    @Override
    public void getCommentListSuccess(List<Reply> mList) {
        // Before any comment has been posted (comment 0), the list is appended to, unless the
        // detail load already failed, in which case the failure state is redrawn. After a comment
        // (comment 10), the list is replaced, the count is recomputed and the page scrolls to the
        // bottom. Either way the presenter is then asked for a display name based on the list.
        if (comment == 0) {
            if (isFaild) {
                getFreshDetailFaild(null, null);
            } else {
                commentRecyclerView.setVisibility(View.VISIBLE);
                commentList.addAll(mList);
                isFaild = false;
            }

        } else {
            showOrHideLoadingIndicator(false);
            commentList.clear();
            commentList.addAll(mList);
            if (commentList.size() > 99) {
                commentNum.setText("99+");
            } else {
                commentNum.setText("" + commentList.size());
            }
        }
        commentAdapter.notifyDataSetChanged();
        mPresenter.getUserDisplayName(commentList);
        if (comment != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 500);
        }
    }

    /**
     * 隐藏动态条目成功返回
     */
    @Override
    public void hiddenMessageSuccess() {
        // Closes the screen and posts a new, empty MessageInfo on EventBus for subscribers of that
        // type.
        showOrHideLoadingIndicator(false);
        getActivity().finish();
        EventBus.getDefault().post(new MessageInfo());
    }

    /**
     * 点赞成功  刷新点赞列表和点赞数量
     */
    @Override
    public void praiseMessageSuccess() {
        // The response carries no data, so the like is toggled locally from the current state. A
        // liked post loses one like and the first praiser whose id matches the current user; an
        // unliked post gains one like and a new praiser entry. Example: 99 likes, not yet liked,
        // becomes 100 and shows "99+".
        Tag = 10;
        showOrHideLoadingIndicator(false);
        ContextInfo info = DBContactsHelper.getInstance(getActivity()).getContextInfo();
        // This is freshInfo's own praisers list, so the edits below also change the post that
        // backClick reports.
        List<Praisers> list = freshInfo.getPraisers();
        int likeCount;
        if (freshInfo.isPraised()) {
            likeCount = freshInfo.getPraiserCount() - 1;
            likeNum.setSelected(false);
            freshInfo.setPraised(false);
            freshInfo.setPraiserCount(likeCount);
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals("" + list.get(i).getUserId(), "" + info.getUserInfo().getUserId())) {
                    list.remove(i);
                    break;
                }
            }
            commentPeople.setText(mPresenter.getLikePeopleData(list));
        } else {
            likeCount = freshInfo.getPraiserCount() + 1;
            likeNum.setSelected(true);
            freshInfo.setPraised(true);
            freshInfo.setPraiserCount(likeCount);
            Praisers praisers = new Praisers();
            praisers.setUserName(info.getUserInfo().getUserName());
            praisers.setUserId(info.getUserInfo().getUserId());
            list.add(praisers);
            commentPeople.setText(mPresenter.getLikePeopleData(list));
        }
        if (likeCount > 99) {
            likeNum.setText("99+");
        } else {
            likeNum.setText(String.valueOf(likeCount));
        }

        // The likers row disappears once the last like is removed.
        if (list.isEmpty()) {
            llCommentPeople.setVisibility(View.GONE);
        } else {
            llCommentPeople.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Turns the comment adapter's click response back on each time the fragment resumes.
        if (commentAdapter != null) {
            commentAdapter.setShouldResponseClick(true);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in InitView. The presenter is unsubscribed and the fragment
        // drops its reference to it.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Same two-step back as the back button in onClick: an open emoji panel is closed first.
     */
    public void onBackPress() {
        UiHelper.hideSoftInput(getActivity());
        if (ll_banner.getVisibility() == View.VISIBLE) {
            ll_banner.setVisibility(View.GONE);
        } else {
            backClick();
            getActivity().finish();
        }

    }

    /**
     * Tag==10表示点过赞  comment==10 表示最近发表过评论  collect==10 表示最近收藏过
     */
    private void backClick() {
        // At most one FreshEvent is posted: its comment flag is true when a comment was made (with
        // or without a like), false when only the like changed. It carries the current like state
        // and the full comment list. If the collection changed, a ClassMaterEvent with the current
        // collection flag follows.
        if (10 == Tag && 10 == comment) {
            EventBus.getDefault().post(new FreshEvent(freshInfo.isPraised(), true, commentList));
        } else {
            if (10 == Tag) {
                EventBus.getDefault().post(new FreshEvent(freshInfo.isPraised(), false, commentList));
            }
            if (10 == comment) {
                EventBus.getDefault().post(new FreshEvent(freshInfo.isPraised(), true, commentList));
            }
        }
        if (10 == collect) {
            EventBus.getDefault().post(new ClassMaterEvent(freshInfo.getCollectionFlag()));
        }
    }


    /**
     * 发布评论
     */
    private void publishComment() {
        // Whitespace-only input is rejected, but the untrimmed text is what gets sent. The request
        // map holds messageId, content, a creator object with the logged-in user id, the resolved
        // class id and, only for a reply to someone else, a replyTo object. For example, with
        // classId empty and the post sent to classes 5 then 8, classId "5" is sent.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            showToastInfo("请输入内容");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("messageId", freshInfo.getMessageInfo().getMessageId());
            map.put("content", et_content.getText().toString());
            JSONObject obj = new JSONObject();
            LoginResponse response = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
            obj.put("userId", response.getUserId());
            map.put("creator", obj);
            if (TextUtils.isEmpty(classId)) {
                if (freshInfo != null) {
                    if (freshInfo.getReceiverInfo() != null) {
                        if (freshInfo.getReceiverInfo().getClasses() != null && !freshInfo.getReceiverInfo().getClasses().isEmpty()) {
                            tempId = freshInfo.getReceiverInfo().getClasses().get(0).getClassId() + "";
                        } else {
                            tempId = "0";
                        }
                    } else {
                        tempId = "0";
                    }
                } else {
                    tempId = "0";
                }
            } else {
                tempId = classId;
            }
            map.put("classId", tempId);
            // A reply to oneself is dropped here, because initCommentData sets userId even for the
            // user's own comment.
            if (!TextUtils.isEmpty(userId) && !TextUtils.equals(userId, response.getUserId() + "")) {
                JSONObject replyTo = new JSONObject();
                replyTo.put("userId", userId);
                map.put("replyTo", replyTo);
            }
            mPresenter.sendReply(map);
        }

    }

    @Override
    public void onCustomerListener(View v, int position) {
        // Only taps on a comment's text are handled. They start a reply only when the post allows
        // comments, read from the same place as in setData for the current type.
        switch (v.getId()) {
            case R.id.freshitem_commentitem_content:
                if (freshInfo != null) {
                    if (1 == type) {
                        if (freshInfo.getMessageInfo().getCanComment() != null && 1 == freshInfo.getMessageInfo().getCanComment()) {
                            initCommentData(position);
                        }
                    } else {
                        if (freshInfo.getCanComment() != null && 1 == freshInfo.getCanComment()) {
                            initCommentData(position);
                        }
                    }
                }
                break;
        }
    }

    private void initCommentData(int position) {
        // userId is set from the tapped comment even when it is the user's own, but replyToUser
        // and the reply hint are set only for someone else's comment. Focus is requested before
        // the keyboard is toggled after 50 ms, so typing goes to the input.
        userId = commentList.get(position).getCreator().getUserId() + "";
        if (AppPreferences.getInstance().getUserId() != commentList.get(position).getCreator().getUserId()) {//自己评论自己 不需要回复
            replyToUser = commentList.get(position).getCreator();
            et_content.setHint("回复" + commentList.get(position).getCreator().getUserName() + "...");
        } else {
            et_content.setHint("写评论...");
        }
        et_content.requestFocus();
        UiHelper.toggleSoftKeyboardDelay(getActivity(), 50);
    }

    /**
     * 图片预览
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhotoPreview(PhotoEvent event) {
        // Copies the event's list into an ArrayList and opens the image preview at the event's
        // position, using the app's image directory and the same list for both list arguments.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(event.mList);

        new ImagePresenter(getActivity()).previewImage(
                AppContext.getAppSaveImageDir(),
                event.position,
                list,
                list,
                true,
                true,
                null);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContent(ClassMaterEvent event) {
        // Handles emoji picks. Any name other than the delete key is looked up by reflection as a
        // public static String field of SmileUtils; its value is turned into an image span and
        // appended to the input. A name with no such field throws, the catch below logs it, and
        // nothing is appended.
        try {
            String filename = event.name;
            if (filename != "delete_expression") { // 不是删除键，显示表情

                Class<?> clz = Class.forName("com.welbera.im.chat.utils.SmileUtils");
                Field field = clz.getField(filename);
                et_content.append(SmileUtils.
                        getSmiledText(getActivity(), (String) field.get(null)));

            } else { // 删除文字或者表情
                // Delete removes a whole emoji code when the text from the last "[" before the
                // cursor up to the cursor is a SmileUtils key, else one character. Example: in
                // "ab[x]" with the cursor at 5, "[x]" is checked and, if it is a key, characters 2
                // to 5 are removed; in "abc", only "c" goes. A cursor at 0 deletes nothing.
                if (!TextUtils.isEmpty(et_content.getText())) {

                    int selectionStart = et_content.getSelectionStart();// 获取光标的位置
                    if (selectionStart > 0) {
                        String tempStr = et_content.getText().toString().substring(0, selectionStart);
                        int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                        if (i != -1) {
                            CharSequence cs = tempStr.substring(i, selectionStart);
                            if (SmileUtils.containsKey(cs.toString()))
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
            e.printStackTrace();
        }
    }

    private class CurrentContentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the input from consisting of a single space. When the whole text is exactly "
            // ", splitting it on spaces yields no parts, so str1 stays empty and the field is
            // cleared. That setText fires this watcher again with an empty text, which the length
            // check skips.
            if (s.toString().length() == 1) {
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    et_content.setText(str1);
                    et_content.setSelection(start);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


}
