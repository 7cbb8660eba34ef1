/*
 * Shows a paged feed of FreshInfo posts for either a set of classes or a school picked from a
 * list, with FreshPresenter loading data and calling back through the FreshView methods. init
 * reads the fragment arguments to choose school-switch mode or class mode and builds classIdArray.
 * initHistoryData then shows the cached first page stored under that array's preference key and
 * starts a network refresh. Pull-to-refresh reloads from cursor "0", while load-more passes the
 * last row's send time as the cursor. Row taps, presenter callbacks and EventBus events share
 * currentPosition and Tag: an action records the row index before the call whose success handler
 * edits that row.
 */
package com.welbera.cicada.business.appliance.fresh.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.Cicada2RichTxtInfo;
import com.welbera.cicada.business.appliance.fresh.domain.ClassMaterEvent;
import com.welbera.cicada.business.appliance.fresh.domain.CommentEvent;
import com.welbera.cicada.business.appliance.fresh.domain.EMsgRefreshFresh;
import com.welbera.cicada.business.appliance.fresh.domain.FreshEvent;
import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.appliance.fresh.domain.JumpEvent;
import com.welbera.cicada.business.appliance.fresh.domain.MessageInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Praisers;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.cicada.business.appliance.fresh.presenter.FreshPresenter;
import com.welbera.cicada.business.appliance.fresh.view.FreshView;
import com.welbera.cicada.business.appliance.home.domain.EMsgGetPermissionSuccess;
import com.welbera.cicada.business.appliance.home.domain.PhotoPreviewEvent;
import com.welbera.cicada.business.appliance.publish.view.impl.PublishActivity;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.EMsgGetUserContextSuccess;
import com.welbera.cicada.business.contact.view.impl.PersonCenterAdapter;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.msg.domain.EMsgRefreshPublishMsg;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.manager.AppManager;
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
 * Acts as the view for FreshPresenter, the row-click listener for the adapter, and the refresh and
 * load-more listener for the swipe layout, so all four flows go through the same list and position
 * fields.
 */
public class FreshFragment extends BaseFragment implements FreshView,MultiItemTypeAdapter.OnCustomListener,OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    @BindView(R.id.fr_fresh_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_fresh_back)
    ImageView back;
    @BindView(R.id.fr_fresh_nodata)
    TextView noDataTv;
    @BindView(R.id.fr_fresh_loadall)
    TextView hasLoadAll;
    @BindView(R.id.fr_fresh_title)
    TextView titleTv;
    @BindView(R.id.fr_fresh_iv_down)
    ImageView arrowDown;
    @BindView(R.id.fr_fresh_setting)
    ImageView setting;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;

    private PersonCenterAdapter adapter;
    private FreshPresenter mPresenter;
    /**
     * The adapter is built on this same list instance, so every change here must be followed by a
     * notify call on the adapter to reach the screen.
     */
    private List<FreshInfo> list;
    /**
     * classId holds the single class picked in the popup and is only assigned in clearList.
     * arrayId is the raw JSON array string taken from the "classId" argument and is used to
     * rebuild the "all classes" selection.
     */
    private String classId,arrayId;
    /**
     * currentPosition is the index of the row the last action targeted. Tag is set to 1 when a
     * row's detail page was opened from here and 2 when a sender's homepage was opened.
     * onRefreshListData uses Tag to choose between updating currentPosition and searching the list
     * by messageId.
     */
    private int currentPosition, Tag;
    /**
     * Sent with every feed request and also used to build the preference key for the cached first
     * page, so a different selection reads a different cache.
     */
    private JSONArray classIdArray;
    private ArrayList<ClassInfo> classList;
    private List<BaseSchoolInfo> schoolInfoList;
    private BaseSchoolInfo curSchoolInfo;
    private boolean switchSchool;

    /**
     * Request code for the publish screen, checked in onActivityResult.
     */
    private final int PUBLISH = 10;

    /**
     * Only the value 1 has a special meaning: it clears the list, caches the result and scrolls to
     * the top. Later pages are fetched by a time cursor, not by this number.
     */
    private int page = 1;

    /**
     * Feed status from the arguments or from EMsgRefreshPublishMsg. For custom type 1, the publish
     * icon is shown only when this is 1.
     */
    private int freshStatus = 1;

    public FreshFragment() {
        super(R.layout.fr_fresh);
    }

    @Override
    protected void InitView() {
        init();
    }

    private void init() {
        // Paired with the unregister call in onDestroy. Sticky subscribers below receive the
        // latest posted sticky event of their type as soon as this runs.
        EventBus.getDefault().register(this);
        mPresenter = new FreshPresenter(this);
        list = new ArrayList<>();
        // Requires arguments to be set. A missing "switchSchool" key reads as false and selects
        // class mode.
        switchSchool = getArguments().getBoolean("switchSchool");
        if (switchSchool){
            back.setVisibility(View.INVISIBLE);
            initSwitchSchoolData();
        }else {
            arrayId = getArguments().getString("classId");
            classList = getArguments().getParcelableArrayList("classList");
            if (ListUtils.isNotEmpty(classList)) {
                // With several classes, a synthetic entry that has only a name is put at index 0.
                // The popup therefore offers "all classes" first, and the size check in onClick
                // counts this entry.
                if (classList.size() > 1) {
                    titleTv.setText("全部班级");
                    arrowDown.setVisibility(View.VISIBLE);
                    ClassInfo classInfo = new ClassInfo();
                    classInfo.setClassName("全部班级");
                    classList.add(0, classInfo);
                    mPresenter.initPop(classList);
                } else {
                    titleTv.setText(classList.get(0).getFinalClassName());
                }
            } else {
                titleTv.setText(getString(R.string.refresh));
                arrowDown.setVisibility(View.GONE);
            }
            // arrayId is parsed as a JSON array of class ids. Without it, the code falls back to
            // classId, but that field is still unset during init, so the result is an empty array.
            if (!TextUtils.isEmpty(arrayId)) {
                classIdArray = JSON.parseArray(arrayId);
            } else {
                classIdArray = new JSONArray();
                if (!TextUtils.isEmpty(classId)) {
                    classIdArray.add(classId);
                }
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The RecyclerView sits inside the NestedScrollView that serves as the swipe target, so
        // scrolling is left to the outer view; scrollToTop scrolls that outer view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the schoolId argument as it is at creation time, along with the
        // shared list.
        adapter = new PersonCenterAdapter(getActivity(), R.layout.personcenter_recyclerviewitem, list,getArguments().getLong("schoolId"));
        adapter.setType(1);
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomListener(this);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The settings icon is shown only for custom types above 1 and is hidden by the layout
        // otherwise.
        if (UserPreferences.getInstance().getCustomType()>1){
            setting.setVisibility(View.VISIBLE);
        }
        // History is loaded before freshStatus is read. The publish icon's visibility is settled
        // right after.
        initHistoryData(classIdArray);
        freshStatus = getArguments().getInt("schoolFeedStatus",1);
        initPublishView(freshStatus);

    }

    /**
     * Custom type 1 follows the feed status only. Every other type needs the "rMessageNotice"
     * permission for the current schoolId argument, whatever the status. For example, type 2 with
     * that permission sees the icon even when the status is 0.
     */
    private void initPublishView(int status){
        if (1 == UserPreferences.getInstance().getCustomType()){
            if (1 == status){
                ivPublish.setVisibility(View.VISIBLE);
            }else {
                ivPublish.setVisibility(View.GONE);
            }
        }else {
            if (DBPermissionHelper.getInstance(getActivity()).hasPermission("rMessageNotice",getArguments().getLong("schoolId"))){
                ivPublish.setVisibility(View.VISIBLE);
            }else {
                ivPublish.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first school returned by the database becomes current. Its id is written into the
     * arguments, so every later getArguments().getLong("schoolId") follows the selection. The
     * popup is prepared only when there is more than one school.
     */
    private void initSwitchSchoolData(){
        schoolInfoList = DBContactsHelper.getInstance(getActivity()).getSchoolList();
        if (ListUtils.isNotEmpty(schoolInfoList)){
            curSchoolInfo = schoolInfoList.get(0);
            getArguments().putLong("schoolId",curSchoolInfo.getSchoolId());
            titleTv.setText(curSchoolInfo.getSchoolName());
            if (schoolInfoList.size() > 1){
                arrowDown.setVisibility(View.VISIBLE);
                mPresenter.initPopWithSchoolInfo(schoolInfoList);
            }else {
                arrowDown.setVisibility(View.GONE);
            }
            // The class ids of the chosen school come from the presenter and replace the current
            // array, which also changes the cache key.
            classIdArray = mPresenter.getClassIdList(getActivity(),curSchoolInfo.getSchoolId());
        }else {
            // Without any school, an empty id array is used and a generic title is shown.
            classIdArray = new JSONArray();
            titleTv.setText(getString(R.string.refresh));
            arrowDown.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list with the cached first page for this class selection and then fetches fresh
     * data. With a cache, rows appear at once and onRefresh is called directly. Without one, the
     * list is emptied and the layout is put into its refreshing state.
     */
    private void initHistoryData(JSONArray classIdArray) {
        String key = mPresenter.getPreferenceKey(classIdArray);
        // The stored value comes back untyped and is cast to a list of FreshInfo.
        List<FreshInfo> mList = (List) PreferencesUtil.getHistoryData(getActivity(), key);
        list.clear();
        if (!ListUtils.isEmpty(mList)) {
            list.addAll(mList);
            adapter.notifyDataSetChanged();
            scrollToTop();
            onRefresh();
        } else {
            adapter.notifyDataSetChanged();
            // Posted to the layout's queue so the refreshing state is applied after the view is
            // laid out. onActivityResult starts a reload the same way.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Rebuilds and also stores classIdArray, the same way init does.
     */
    private JSONArray getClassIdArray(String array){
        if (!TextUtils.isEmpty(array)) {
            classIdArray = JSON.parseArray(array);
        } else {
            classIdArray = new JSONArray();
            if (!TextUtils.isEmpty(classId)) {
                classIdArray.add(classId);
            }
        }
        return classIdArray;
    }

    /**
     * Runs on the main looper so the delayed scroll touches views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private void scrollToTop(){
        // The 100 ms delay lets the RecyclerView lay out the new rows before the outer scroll view
        // is moved to 0,0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0,0);
            }
        },100);
    }

    @OnClick({R.id.fr_fresh_back,R.id.ll_class,R.id.fr_fresh_setting,R.id.iv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_fresh_back:
                // When the screen was opened from a notice ("noticeclick" set) and no MainActivity
                // is on the stack, the main route is opened first, so finishing does not leave the
                // user outside the app.
                if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && AppManager.getInstance().findActivity(MainActivity.class) == null){
                    Router.sharedRouter().open("yxb://main");
                }
                getActivity().finish();
                break;
            case R.id.ll_class:
                // The picker opens only when there is a real choice: at least one school in switch
                // mode, or more than one class entry (including the synthetic "all" entry) in
                // class mode.
                if (switchSchool){
                    if (ListUtils.isNotEmpty(schoolInfoList)){
                        mPresenter.showPopWinWithSchoolInfo(getActivity(),titleTv,arrowDown,schoolInfoList,findViewById(R.id.ll_top));
                    }
                }else {
                    if (classList != null && classList.size() > 1) {
                        mPresenter.showPopWin(getActivity(),titleTv,arrowDown,classList,findViewById(R.id.ll_top));
                    }
                }
                break;
            case R.id.fr_fresh_setting:
                Bundle bd = new Bundle();
                // The settings screen receives the current feed status and school, so a status
                // change there can come back through EMsgRefreshPublishMsg.
                bd.putInt("schoolFeedStatus",freshStatus);
                bd.putLong("schoolId",getArguments().getLong("schoolId"));
                Router.sharedRouter().open("yxb://fresh_setting",bd);
                break;
            case R.id.iv_publish:
                StatisticsManager.getInstance().event(FreshFragment.this.getActivity(),"新鲜事列表·发布按钮","新鲜事列表·发布·新鲜事");
                Intent intent = new Intent(getActivity(), PublishActivity.class);
                intent.putExtra("title",getString(R.string.refresh));
                if (switchSchool && curSchoolInfo != null){
                    // In school-switch mode the id comes from curSchoolInfo when a school exists;
                    // otherwise it comes from the arguments.
                    intent.putExtra("schoolId",curSchoolInfo.getSchoolId());
                }else {
                    intent.putExtra("schoolId",getArguments().getLong("schoolId"));
                }
                // A result of RESULT_OK for this request code reloads the feed in
                // onActivityResult.
                startActivityForResult(intent,PUBLISH);
                break;
            default:
                break;
        }

    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
        if (isShow){
            showWaitDialog();
        }else {
            dismissWaitDialog();
        }

    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    /**
     * Both the refresh and the load-more indicators are cleared, so the layout does not keep
     * spinning after any failed request.
     */
    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void getFreshListSuccess(List<FreshInfo> mList) {
        // Each successful load clears the unread count for the school currently in the arguments.
        mPresenter.clearRefreshUnReadCount(getArguments().getLong("schoolId"));
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // The first page replaces the list, and later pages are appended to it.
        if (page == 1){
            list.clear();
        }
        if (ListUtils.isNotEmpty(mList)){
            list.addAll(mList);
            // Only a non-empty first page is cached, under the key of the current selection, and
            // initHistoryData reads it back on the next visit.
            if (1 == page){
                String key = mPresenter.getPreferenceKey(classIdArray);
                PreferencesUtil.setHistoryData(getActivity(),key, mList);
            }
        }else {
            // An empty later page undoes the increment made in onLoadMore. For example, page 3
            // coming back empty leaves page at 2.
            if (page != 1){
                page--;
            }
        }
        // Empty list: the no-data text shows and load-more is off. Rows present but this page
        // empty: the "all loaded" text shows and load-more is off. Otherwise load-more stays on.
        if (list.isEmpty()) {
            noDataTv.setVisibility(View.VISIBLE);
            hasLoadAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }else {
            noDataTv.setVisibility(View.GONE);
            if (ListUtils.isEmpty(mList)){
                hasLoadAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }else {
                hasLoadAll.setVisibility(View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
        adapter.notifyDataSetChanged();
        if (1 == page){
            scrollToTop();
        }
    }

    /**
     * Removes the row at currentPosition. That index is set by the hide click or left from an
     * earlier action when a MessageInfo event triggers this.
     */
    @Override
    public void hiddenMessageSuccess() {
        showOrHideLoadingIndicator(false);
        list.remove(currentPosition);
        adapter.notifyItemRemoved(currentPosition);
        if (currentPosition != list.size()) { // 如果移除的是最后一个，忽略
            // Rows after the removed one have shifted up and are rebound. For example, removing
            // index 2 from five rows leaves four and rebinds positions 2 to 3, a count of 2.
            adapter.notifyItemRangeChanged(currentPosition,
                    list.size() - currentPosition);
        }
    }

    @Override
    public void praiseMessageSuccess() {
        showOrHideLoadingIndicator(false);
        setLikeData(currentPosition);
    }

    /**
     * Flips the row's praise state after the server accepted the toggle. Unpraising lowers the
     * count and removes the first praiser whose id matches the current user. Praising raises the
     * count and appends that user. Ids are compared as strings.
     */
    private void setLikeData(int currentPosition) {
        ContextInfo info = DBContactsHelper.getInstance(getActivity()).getContextInfo();
        List<Praisers> praisersList = list.get(currentPosition).getPraisers();
        if (list.get(currentPosition).isPraised()) {
            list.get(currentPosition).setPraised(false);
            list.get(currentPosition).setPraiserCount(list.get(currentPosition).getPraiserCount() - 1);
            for (int i = 0; i < praisersList.size(); i++) {
                if (TextUtils.equals("" + praisersList.get(i).getUserId(), "" + info.getUserInfo().getUserId())) {
                    praisersList.remove(i);
                    break;
                }
            }
        } else {
            list.get(currentPosition).setPraised(true);
            list.get(currentPosition).setPraiserCount(list.get(currentPosition).getPraiserCount() + 1);
            Praisers praisers = new Praisers();
            praisers.setUserName(info.getUserInfo().getUserName());
            praisers.setUserId(info.getUserInfo().getUserId());
            praisersList.add(praisers);
        }
        list.get(currentPosition).setPraisers(praisersList);
        adapter.notifyItemChanged(currentPosition);
    }

    /**
     * Replaces the replies of the row chosen by the last action.
     */
    @Override
    public void getCommentListSuccess(List<Reply> mList) {
        list.get(currentPosition).setReplys(mList);
        adapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void clearList(Long classIds, JSONArray classIdArraySelected,BaseSchoolInfo schoolInfo) {
        if (switchSchool){
            curSchoolInfo = schoolInfo;
            getArguments().putLong("schoolId",schoolInfo.getSchoolId());
            initPublishView(freshStatus);
            classIdArray = classIdArraySelected;
        }else {
            if (null != classIds){
                if (classIds > 0L){
                    classId = "" + classIds;
                    // The existing array object is cleared and reused instead of being replaced.
                    classIdArray.clear();
                    classIdArray.add(classId);
                }else {
                    classId = null;
                    getClassIdArray(arrayId);
                }
            }
        }
        initHistoryData(classIdArray);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mPresenter != null){
            // Drops the presenter's subscriptions and its reference once the fragment is
            // destroyed.
            mPresenter.unsubcrible();
            mPresenter = null;
        }
        super.onDestroy();
    }


    @Override
    public void onCustomerListener(View v, int position) {

        switch (v.getId()) {
            // The index is stored before the request, so hiddenMessageSuccess removes this row.
            case R.id.personcenter_listitem_date://隐藏消息
                currentPosition = position;
                mPresenter.hiddenMessage(1, list.get(position).getMessageInfo().getMessageId());
                break;
            case R.id.personcenter_listitem_llvideo://视频
                // Only the first entry of the voices array is used. It must be a JSON object with
                // "videoUrl" and "videoThumbUrl".
                String jsonStr = list.get(position).getMessageInfo().getMessageVoices()[0];
                JSONObject object = (JSONObject) JSON.parse(jsonStr);
                String videoUrl = object.getString("videoUrl");
                VideoInfo cameraLivePlayInfo = new VideoInfo(videoUrl, 1, 1);
                cameraLivePlayInfo.setVideoThumbUrl(object.getString("videoThumbUrl"));
                Bundle bund = new Bundle();
                bund.putParcelable("transfer_data", cameraLivePlayInfo);
                Router.sharedRouter().open("yxb://live", bund);
                break;
            case R.id.personcenter_listitem_llink://网址
                // The paste-info link is used first. Otherwise the share JSON's content URL is
                // used, or its detail URL when the content URL is empty.
                String linkStr = list.get(position).getMessageInfo().getPasteInfoJson();
                String url = "";
                if (!TextUtils.isEmpty(linkStr)) {
                    JSONObject link = (JSONObject) JSON.parse(linkStr);
                    url = link.getString("link");
                } else if (!TextUtils.isEmpty(list.get(position).getMessageInfo().getShareJson())) {
                    Cicada2RichTxtInfo richTxtInfo = JSON.parseObject(list.get(position).getMessageInfo().getShareJson(), Cicada2RichTxtInfo.class);
                    if (TextUtils.isEmpty(richTxtInfo.getContenturl())) {
                        url = richTxtInfo.getDetailUrl();
                    } else {
                        url = richTxtInfo.getContenturl();
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    // Recipe links open the native recipe screen. Any other URL goes to the hybrid
                    // web route, with "load_url" nested under "bundle_key_args".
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
            case R.id.personcenter_listitem:
            case R.id.personcenter_listitem_commentnum://跳转评论详情页
                // Tag 1 tells onRefreshListData that the detail page belongs to the row at
                // currentPosition.
                Tag = 1;
                currentPosition = position;
                Bundle bds = new Bundle();
                bds.putParcelable("fresh_detail", list.get(position));
                bds.putString("class_id", classIdArray.toJSONString());
                bds.putString("messageId",list.get(position).getMessageInfo().getMessageId());
                Router.sharedRouter().open("yxb://freshDetail", bds);
                break;
            case R.id.personcenter_listitem_pic://跳转个人详情页
                // currentPosition is left untouched here, so with Tag 2 later FreshEvents find
                // their row by messageId.
                Tag = 2;
                Bundle bd = new Bundle();
                bd.putParcelable("transfer_data", list.get(position).getSender());
                bd.putLong("schoolId", getArguments().getLong("schoolId"));
                Router.sharedRouter().open("yxb://user_homepage", bd);
                break;
            case R.id.personcenter_listitem_likenum://点赞
                currentPosition = position;
                int operate;
                // 1001 is sent when the row is already praised and 1000 when it is not;
                // setLikeData flips the row after success.
                if (list.get(position).isPraised()) {
                    operate = 1001;
                } else {
                    operate = 1000;
                }
                String tempId;
                // The class sent with a praise is the selected classId, else the first class the
                // post was sent to, else "0". For example, no selection and receiver classes [42,
                // 7] give "42".
                if (TextUtils.isEmpty(classId)){
                    if (list.get(position).getReceiverInfo() != null){
                        if (list.get(position).getReceiverInfo().getClasses().size() > 0){
                            tempId = list.get(position).getReceiverInfo().getClasses().get(0).getClassId()+"";
                        }else {
                            tempId = "0";
                        }
                    }else {
                        tempId = "0";
                    }
                }else {
                    tempId = classId;
                }
                mPresenter.praiseMessage(1, list.get(position).getMessageInfo().getMessageId(),
                        tempId, operate);
                break;

        }

    }

    // 从链接中解析 recipeType、recipeId 和 schoolId
    private void gotoRecipeDetail(String url) {
        // Reads the values from the text between the markers, for example
        // "...&recipeType=2&recipeId=15&schoolId=7&x=1" gives type 2, recipe 15 and school 7. The
        // markers must appear in this order. The ids must be numeric, otherwise the link opens
        // nothing.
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
                            try {
                                bundle.putLong("schoolId", Long.parseLong(schoolId));
                                // The school name comes from the fragment arguments, not from the
                                // link.
                                bundle.putString("schoolName", getArguments().getString("schoolName"));
                                bundle.putString("share", "分享的食谱");
                                // The recipe id goes under "from" and the recipe type under
                                // "diet".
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListData(FreshEvent event) {
        if (event.isPraised && event.isReply == true) {
            if (1 == Tag) {
                UpdateCurrentData(event, 1);
            } else {
                updateCommentData(event);
            }
        } else if (event.isPraised) {
            if (1 != Tag) {
                for (int i=0;i<list.size();i++){
                    if (TextUtils.equals(list.get(i).getMessageInfo().getMessageId(),event.messageId)){
                        updatePraiseStatus(i, true);
                        break;
                    }
                }
            }else {
                updatePraiseStatus(currentPosition, true);
            }

        } else {
            if (1 == Tag) {
                if (event.isReply == true) {
                    if (!event.isPraised) {
                        UpdateCurrentData(event, 1);
                    } else {
                        UpdateCurrentData(event, 2);
                    }
                } else {
                    UpdateCurrentData(event, 1);
                }
            } else {
                updateCommentData(event);
            }
        }
    }

    /**
     * Sets the reply count from the size of the event's comment list, so commentList must not be
     * null. Type 1 also syncs the praise state, which refreshes the row; any other type only
     * refreshes the row.
     */
    private void UpdateCurrentData(FreshEvent event, int type) {
        list.get(currentPosition).setReplyCount(event.commentList.size());
        if (1 == type) {
            updatePraiseStatus(currentPosition, event.isPraised);
        } else {
            adapter.notifyItemChanged(currentPosition);
        }
    }

    private void updateCommentData(FreshEvent event) {
        // A null messageId changes nothing. Otherwise only the first row with that id is updated.
        if (event.messageId != null){
            for (int i = 0;i<list.size();i++){
                if (TextUtils.equals(list.get(i).getMessageInfo().getMessageId(),event.messageId)){
                    list.get(i).setReplyCount(event.commentList.size());
                    updatePraiseStatus(i, event.isPraised);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Praising changes only a row that is not yet praised, so a repeated true event leaves the
     * count alone. Unpraising sets the flag false, lowers the count only while it is above zero,
     * and removes the user's first praiser entry. For example, count 3 with a false event gives 2.
     */
    private void updatePraiseStatus(int position, boolean isPraise) {
        ContextInfo info = DBContactsHelper.getInstance(getActivity()).getContextInfo();
        List<Praisers> praisersList = list.get(position).getPraisers();
        if (isPraise == false) {
            list.get(position).setPraised(false);
            if (list.get(position).getPraiserCount() > 0) {
                list.get(position).setPraiserCount(list.get(position).getPraiserCount() - 1);
            }
            for (int i = 0; i < praisersList.size(); i++) {
                if (TextUtils.equals("" + praisersList.get(i).getUserId(), "" + info.getUserInfo().getUserId())) {
                    praisersList.remove(i);
                    break;
                }
            }
        } else {
            if (list.get(position).isPraised() == false) {
                list.get(position).setPraised(true);
                list.get(position).setPraiserCount(list.get(position).getPraiserCount() + 1);
                Praisers praisers = new Praisers();
                praisers.setUserName(info.getUserInfo().getUserName());
                praisers.setUserId(info.getUserInfo().getUserId());
                praisersList.add(praisers);
            }
        }
        list.get(position).setPraisers(praisersList);
        adapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhotoPreview(PhotoPreviewEvent event){
        // The local list shadows the feed field and holds a copy of the event's paths, which is
        // passed as both image lists.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(event.mList);
        new ImagePresenter(getActivity())
                .previewImage(AppContext.getAppSaveImageDir(),event.position, list,list,true,false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hiddenMessage(MessageInfo event) {
        // Any MessageInfo event removes the row at currentPosition; the event's contents are not
        // read.
        hiddenMessageSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollection(ClassMaterEvent event) {
        // Applies the new collection flag to the row of the last action.
        list.get(currentPosition).setCollectionFlag(event.flag);
        adapter.notifyItemChanged(currentPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpFragmrnt(JumpEvent event) {
        Bundle bd = new Bundle();
        bd.putParcelable("fresh_detail", list.get(event.position));
        bd.putString("class_id", classIdArray.toJSONString());
        bd.putString("messageId",list.get(event.position).getMessageInfo().getMessageId());
        Router.sharedRouter().open("yxb://freshDetail", bd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpToDetail(CommentEvent event){
        // Same as a row tap on the comment count, and additionally passes the user and name the
        // tapped comment refers to.
        Tag = 1;
        currentPosition = event.parentPosition;
        Bundle bd = new Bundle();
        bd.putParcelable("fresh_detail", list.get(event.parentPosition));
        bd.putString("class_id", classIdArray.toJSONString());
        bd.putString("messageId",list.get(event.parentPosition).getMessageInfo().getMessageId());
        bd.putParcelable("user_info",event.userInfo);
        bd.putString("user_name",event.UserName);
        Router.sharedRouter().open("yxb://freshDetail",bd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the publish screen is handled. Page is reset and the
        // refreshing state is posted to reload from the top.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case PUBLISH://发送成功
                    page = 1;
                    swipeToLoadLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeToLoadLayout.setRefreshing(true);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // The first page always uses cursor "0", whatever is already shown.
        page = 1;
        mPresenter.getFreshList(false,classIdArray,""+0);
    }

    @Override
    public void onLoadMore() {
        // Page is raised before the request, and getFreshListSuccess lowers it again if nothing
        // comes back. The cursor is the send time of the last row shown, or "0" when the list is
        // empty.
        page++;
        if (list.isEmpty()){
            mPresenter.getFreshList(false,classIdArray,""+0);
        }else {
            mPresenter.getFreshList(false,classIdArray,""+list.get(list.size() - 1).getMessageInfo().getMessageSendTime());
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getUserContextSuccess(EMsgGetUserContextSuccess msg){
        if (switchSchool){
            initSwitchSchoolData();
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getPermissionSuccess(EMsgGetPermissionSuccess msg){
        // Publish visibility is recomputed once permissions have been loaded, because non-type-1
        // users depend on them.
        initPublishView(freshStatus);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void refreshFresh(EMsgRefreshFresh msg){
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void refreshFreshPublishStatus(EMsgRefreshPublishMsg msg){
        // The new status is stored so the settings screen and later visibility checks use it.
        freshStatus = msg.status;
        initPublishView(msg.status);
    }

    /**
     * Does the same as the back icon: opens the main route for notice launches that have no
     * MainActivity, then finishes the activity.
     */
    public void onBackPress(){
        if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && AppManager.getInstance().findActivity(MainActivity.class) == null){
            Router.sharedRouter().open("yxb://main");
        }
        getActivity().finish();
    }

}
