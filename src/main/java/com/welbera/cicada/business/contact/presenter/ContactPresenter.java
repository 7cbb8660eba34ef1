/*
 * Loads the signed-in user's contact context (family groups, schools and classes) and member list
 * from the network, saves them in the local contacts database and rebuilds one flat list of rows
 * for the view from the stored copy. getUserContext saves the context and, when a login token is
 * stored, chains into getContactsUserInfo; both rebuild through showcontactDatafromDb. That method
 * queues the context rows and then the member rows on one shared single-thread worker, so members
 * are always appended after the context rows. The worker writes the shared row list, section
 * letters and letter-to-position map, and results reach the view through the main-thread handler.
 */
package com.welbera.cicada.business.contact.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.BizContactInfo;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.EMsgGetUserContextSuccess;
import com.welbera.cicada.business.contact.domain.EMsgRefreshContactUser;
import com.welbera.cicada.business.contact.model.ContactModel;
import com.welbera.cicada.business.contact.view.IContactView;
import com.welbera.cicada.business.login.model.LoginModel;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.domain.LiteUserContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.PinYinUtils;
import com.welbera.startup.common.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactPresenter extends BasePresenter {

    private IContactView contactView;
    private ContactModel model;
    /**
     * True while getUserContext is in flight; it is cleared only when the view is absent or not
     * destroyed at the time the response arrives.
     */
    private boolean userContextgetting = false;

    private Context mContext;
    /**
     * Flat row list the view shows: context rows (types 0, 1 and 2) first, then member rows (type
     * 3). It is written on the worker thread and read on the UI thread.
     */
    private List<BizContactInfo> bizContactInfoList;
    /**
     * Holds only the member rows from the latest member build; its size gives each new section's
     * offset past the context rows.
     */
    private List<BizContactInfo> contactUserInfoListFast;
    private ContextInfo contextInfo;
    /**
     * Section letters in sorted member order, one entry per distinct first letter; replaced only
     * when a non-empty member list is processed.
     */
    private String[] sections;
    /**
     * Maps a section letter to the absolute position in bizContactInfoList of the first member
     * with that letter, context rows included.
     */
    private HashMap<String, Integer> mapNameIndexer;
    /**
     * Static, so list builds from every presenter instance run one at a time in the order they
     * were submitted.
     */
    private static final ExecutorService listWorker = Executors.newSingleThreadExecutor();
    /**
     * Created on the thread that builds the presenter; worker code posts here so that view calls
     * run on that thread. Message 1 shows the row list and message 2 reports that member info
     * loaded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    contactView.showContactInfo(bizContactInfoList);

                    break;
                case 2:
                    contactView.getContactsUserInfoSuccess();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * Without a view, every view callback is skipped and handleContactData sends no message, but
     * network results are still written to the database and preferences.
     */
    public ContactPresenter(Context context) {
        this.mContext = context;
        model = RetrofitUtils.createService(ContactModel.class);
    }

    public ContactPresenter(Context context, IContactView contactView) {
        this.mContext = context;
        this.contactView = contactView;
        userContextgetting = false;
        model = RetrofitUtils.createService(ContactModel.class);
    }

    public boolean isUserContextgetting() {
        return userContextgetting;
    }

    public void setUserContextgetting(boolean userContextgetting) {
        this.userContextgetting = userContextgetting;
    }

    /**
     * Fetches the user context, persists it, redraws from the database, posts
     * EMsgGetUserContextSuccess and then loads members. showDialog controls the wait dialog here
     * and in the chained member request.
     */
    public void getUserContext(final boolean showDialog) {
        userContextgetting = true;
        if (showDialog && contactView != null) {
            contactView.showWaitDialog();
        }
        Subscription subscription = RetrofitUtils.createService(LoginModel.class)
                .getUserContext(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ContextInfo>() {
                    @Override
                    public void onSuccess(ContextInfo response) {
                        // A null view counts as alive, so the view-less presenter still stores
                        // data; a destroyed view skips all work, including clearing the in-flight
                        // flag.
                        if (contactView == null || !contactView.isDestroy()) {

                            DBContactsHelper.getInstance(mContext).insertContactsInfo(mContext, response);
                            PreferencesUtil.setPreferences(mContext, "child_info_list", response.getChildInfoList());
                            UserPreferences.getInstance().setCustomType(response.getCustomerType());
                            // Merges into the stored login record instead of replacing it: the
                            // phone number is copied only when non-empty, the user id whenever
                            // user info exists, and customer and role type go into its lite
                            // context, which is created if missing.
                            LoginResponse userInfo = (LoginResponse) PreferencesUtil.getPreferences(mContext,
                                    "user_info");
                            if (userInfo == null) {
                                userInfo = new LoginResponse();
                            }
                            if (response.getUserInfo() != null && !TextUtils.isEmpty(response.getUserInfo().getPhoneNum())) {
                                userInfo.setLoginNumber(response.getUserInfo().getPhoneNum());
                            }
                            if (response.getUserInfo() != null) {
                                userInfo.setUserId(response.getUserInfo().getUserId());
                            }
                            LiteUserContext liteUserContext = userInfo.getLiteUserContext();
                            if (liteUserContext == null) {
                                liteUserContext = new LiteUserContext();
                            }
                            liteUserContext.setCustomerType(response.getCustomerType());
                            liteUserContext.setRoleType(response.getRoleType());
                            userInfo.setLiteUserContext(liteUserContext);
                            PreferencesUtil.setPreferences(mContext, "user_info", userInfo);
                            // Rebuilds the rows from what was just written to the database, so the
                            // display always reflects the stored copy.
                            showcontactDatafromDb();
                            if (contactView != null) {
                                contactView.dismissWaitDialog();
                                contactView.baseContactInfo(response);
                            }
                            // Overwrites the value showcontactDatafromDb just read from the
                            // database with the fresh response.
                            contextInfo = response;
                            EventBus.getDefault().post(new EMsgGetUserContextSuccess(response));
                            // Members are requested only when the stored login record has a
                            // non-empty token, using the response's customer type and an empty
                            // search string.
                            if (!TextUtils.isEmpty(userInfo.getToken())) {
                                getContactsUserInfo(showDialog, false, response.getCustomerType(), "");
                            }


                            userContextgetting = false;
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // On failure the cached database copy is still shown, but only when a view
                        // is attached.
                        if (contactView == null || !contactView.isDestroy()) {
                            userContextgetting = false;
                            if (contactView != null) {
                                contactView.dismissWaitDialog();
                                showcontactDatafromDb();
                                contactView.getContactDataFailed();
                            }
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }

                });
        addSubscription(subscription);

    }

    /**
     * Order matters: the context rows are queued first and reset the list, then the member rows
     * are queued and appended after them on the same worker.
     */
    public void showcontactDatafromDb() {
        showUserContextWithDbData();
        showUserInfoWithDbData();
    }

    /**
     * When the database holds no context, no reset is queued, so member rows are appended to
     * whatever list the last build left.
     */
    private void showUserContextWithDbData() {
        contextInfo = DBContactsHelper.getInstance(mContext).getContextInfo();
        if (contextInfo != null) {
            handleContactData(contextInfo);
            if (contactView != null) {
                contactView.baseContactInfo(contextInfo);
            }
        }
    }

    /**
     * An empty stored member list queues nothing, so sections and the letter map keep their
     * previous values.
     */
    private void showUserInfoWithDbData() {
        List<ContextUserInfo> contextUserInfoList = DBContactsHelper.getInstance(mContext).getContextUserInfoList();
        if (ListUtils.isNotEmpty(contextUserInfoList)) {
            handlerContactUserInfo(contextUserInfoList);
        }
    }

    /**
     * In search mode the server results go straight to the view as a flat list; otherwise they
     * replace the stored members and the full list is rebuilt. Both paths send customerType and
     * searchStr as request parameters.
     */
    public void getContactsUserInfo(final boolean showDialog, final boolean isSearch, final int customerType, final String searchStr) {
        if (showDialog && contactView != null) {
            contactView.showWaitDialog();
        }
        Subscription subscription = model.getContactsUserInfo(new Request.Builder()
                .withParam("customerType", customerType)
                .withParam("searchStr", searchStr)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ContextUserInfo>>() {
                    @Override
                    public void onSuccess(List<ContextUserInfo> response) {
                        if (contactView == null || !contactView.isDestroy()) {
                            if (contactView != null) {
                                contactView.dismissWaitDialog();
                            }
                            if (isSearch) {
                                handlerSearchUserInfo(response);
                            } else {
                                // Members are stored before rebuilding because
                                // showcontactDatafromDb reads them back from the database.
                                DBContactsHelper.getInstance(mContext).insertContextUserInfo(mContext, response);
                                showcontactDatafromDb();
                                if (contactView != null) {
                                    contactView.getContactsUserInfoSuccess();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (contactView == null || !contactView.isDestroy()) {
                            if (contactView != null) {
                                contactView.dismissWaitDialog();
                                contactView.getContactDataFailed();
                            }
                            // A failed search leaves the current list as is; a failed full load
                            // redraws from the cached copy.
                            if (!isSearch) {
                                showcontactDatafromDb();
                            }
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }

                });
        addSubscription(subscription);

    }

    public String[] getSections() {
        return sections;
    }

    /**
     * 取得相应字母出现的位置
     */
    private int getSecectedIndexPositionAtList(String targetLetter) {
        int position = 0;
        if (mapNameIndexer.containsKey(targetLetter)) {
            position = mapNameIndexer.get(targetLetter);
        }
        return position;
    }

    /**
     * 滚动到相应字母出现的位置
     */
    public void MoveToPosition(RecyclerView mRecyclerView, String selectIndex) {
        // Falls back to position 0 when the letter has no entry. mapNameIndexer is only created by
        // handlerContactUserInfo, so members must have been loaded once before this is called.
        int n = getSecectedIndexPositionAtList(selectIndex);
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

        // A target at or above the first visible row is scrolled to directly.
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // For a visible target, the child index is its offset from the first visible row, and
            // scrolling by that child's top brings it to the top edge; e.g. first visible 10 and
            // target 14 uses child 4.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);

        }

    }

    /**
     * 搜索用户详情
     */

    private void handlerSearchUserInfo(final List<ContextUserInfo> contextUserInfoList) {
        // Runs on the main thread from the request callback; the results are not sorted and get no
        // sections, and nothing happens without a view.
        if (contactView != null) {
            final List<BizContactInfo> searchUserInfoList = new ArrayList<BizContactInfo>();
            if (ListUtils.isNotEmpty(contextUserInfoList)) {
                for (int i = 0; i < contextUserInfoList.size(); i++) {
                    ContextUserInfo contactUserInfo = contextUserInfoList.get(i);
                    // The entry for the logged-in user is skipped and is not shown.
                    if (AppPreferences.getInstance().getUserId() == contactUserInfo.getUserId().longValue()) {
                        continue;
                    }
                    BizContactInfo user = new BizContactInfo(3);
                    user.setUserInfo(contactUserInfo);
                    searchUserInfoList.add(user);
                }
            }
            contactView.searchContactList(searchUserInfoList);
        }
    }

    /**
     * 处理成员详情
     *
     * @param contextUserInfoList
     */
    public void handlerContactUserInfo(final List<ContextUserInfo> contextUserInfoList) {
        // Sorts the members by pinyin, appends one type-3 row per member after any rows already in
        // the list, and records section letters and their positions, then notifies the view on the
        // UI thread.
        listWorker.execute(new Runnable() {

            @Override
            public void run() {

                // A non-empty list is kept and appended to; handleContactData is what resets it
                // when a context is present.
                if (ListUtils.isEmpty(bizContactInfoList)) {
                    bizContactInfoList = new ArrayList<BizContactInfo>();
                }
                // Section positions are offset by the rows already present. For example, with 5
                // context rows and sorted members "an", "bo", "bai", A maps to 5 and B to 6.
                int baseindex = bizContactInfoList.size();
                contactUserInfoListFast = new ArrayList<BizContactInfo>();
                if (ListUtils.isNotEmpty(contextUserInfoList)) {
                    sortContactUserByName(contextUserInfoList);
                    List<String> sectionList = new ArrayList<String>();
                    mapNameIndexer = new HashMap<String, Integer>();

                    for (int i = 0; i < contextUserInfoList.size(); i++) {
                        ContextUserInfo contactUserInfo = contextUserInfoList.get(i);
                        // Skips the logged-in user, the same rule as in search results.
                        if (AppPreferences.getInstance().getUserId() == contactUserInfo.getUserId().longValue()) {
                            continue;
                        }
                        String currentStr = getFirstWord(contactUserInfo.getUserNamePinyin());
                        contactUserInfo.setSections(currentStr);
                        // The list is sorted, so equal letters are adjacent and comparing with the
                        // last recorded section finds each new letter; the starting blank never
                        // matches a letter.
                        String previewStr = !sectionList.isEmpty() ? sectionList.get(sectionList.size() - 1) : " ";
                        if (!previewStr.equalsIgnoreCase(currentStr)) {
                            sectionList.add(currentStr);
                            // Uses the count of rows actually added, so the skipped logged-in user
                            // does not shift later positions.
                            mapNameIndexer.put(currentStr, baseindex + contactUserInfoListFast.size());
                        }

                        BizContactInfo user = new BizContactInfo(3);
                        user.setUserInfo(contactUserInfo);
                        bizContactInfoList.add(user);

                        contactUserInfoListFast.add(user);

                    }
                    sections = new String[sectionList.size()];
                    for (int i = 0; i < sectionList.size(); i++) {
                        sections[i] = sectionList.get(i);
                    }
                }

                // mContext must be an Activity whenever a view is attached, because of this cast.
                if (contactView != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The view receives showContactInfo directly here and again when
                            // message 1 is handled.
                            if (ListUtils.isNotEmpty(bizContactInfoList)) {
                                mHandler.sendEmptyMessage(2);
                            }
                            mHandler.sendEmptyMessage(1);
                            contactView.showContactInfo(bizContactInfoList);
                        }
                    });
                }
            }
        });
    }


    /**
     * Returns the first character of the trimmed string in upper case for the default locale, e.g.
     * "zhangsan" gives "Z"; null or empty input gives "#".
     */
    private String getFirstWord(String str) {
        String info;
        if (TextUtils.isEmpty(str)) {
            info = "#";
        } else {
            char ch = str.trim().substring(0, 1).charAt(0);
            info = ch + "";
            info = info.toUpperCase(Locale.getDefault());
        }
        return info;
    }

    /**
     * Every member gets its pinyin set first, even a list of one that is never compared; each
     * comparison recomputes it as well, and ordering ignores case.
     */
    private void sortContactUserByName(List<ContextUserInfo> conversationList) {
        // Writes the pinyin onto the caller's objects, where getFirstWord and doSearch read it
        // later.
        for (ContextUserInfo info : conversationList) {
            info.setUserNamePinyin(PinYinUtils.getPinYinAll(mContext, info.getUserName()));
        }
        Collections.sort(conversationList, new Comparator<ContextUserInfo>() {

            @Override
            public int compare(ContextUserInfo con1, ContextUserInfo con2) {
                con1.setUserNamePinyin(PinYinUtils.getPinYinAll(mContext, con1.getUserName()));
                con2.setUserNamePinyin(PinYinUtils.getPinYinAll(mContext, con2.getUserName()));
                return con1.getUserNamePinyin().compareToIgnoreCase(con2.getUserNamePinyin());

            }
        });

    }


    /**
     * Replaces the row list with the context rows: a type-0 header for the user's own children,
     * type-0 rows for relatives' children, then for each school a type-1 row followed by type-2
     * class rows.
     */
    private void handleContactData(final ContextInfo contextInfo) {
        listWorker.execute(new Runnable() {

            @Override
            public void run() {
                bizContactInfoList = new ArrayList<BizContactInfo>();
                // The header only appears when the user has children of their own and carries just
                // the label, with no child data.
                if (ListUtils.isNotEmpty(contextInfo.getChildInfoList())) {
                    BizContactInfo user = new BizContactInfo(0);
                    user.setName(mContext.getResources().getString(R.string.my_family));
                    bizContactInfoList.add(user);
                }
                if (ListUtils.isNotEmpty(contextInfo.getRelativeChildInfoList())) {
                    List<List<Integer>> familyChildren = contextInfo.getFamilyChildren();
                    // Without grouping data each relative child gets its own row with a single-id
                    // list; with grouping data there is one row per group.
                    if (ListUtils.isEmpty(familyChildren)) {
                        for (ChildInfo childInfo : contextInfo.getRelativeChildInfoList()) {
                            BizContactInfo user = new BizContactInfo(0);
                            user.setChildInfo(childInfo);
                            user.setChildIds(Collections.singletonList(childInfo.getChildId().intValue()));
                            String name = String.format(mContext.getResources().getString(R.string.other_family), childInfo.getChildName());
                            user.setName(name);
                            bizContactInfoList.add(user);
                        }
                    } else {
                        // Keyed by Long, so the Integer ids from the groups are converted with
                        // longValue before lookup; an Integer key would never match.
                        Map<Long, ChildInfo> childInfoMap = new HashMap<Long, ChildInfo>();
                        for (ChildInfo childInfo : contextInfo.getRelativeChildInfoList()) {
                            childInfoMap.put(childInfo.getChildId(), childInfo);
                        }
                        for (List<Integer> childIds : familyChildren) {
                            BizContactInfo user = new BizContactInfo(0);
                            user.setChildIds(childIds);
                            String tname = "";
                            for (int i = 0; i < childIds.size(); i++) {
                                Integer childId = childIds.get(i);
                                ChildInfo childInfo = childInfoMap.get(childId.longValue());
                                if (!TextUtils.isEmpty(tname)) {
                                    // Names in a group are joined with "和", e.g. a group of two
                                    // named A and B yields "A和B" inside the other_family text.
                                    tname = tname + "和";
                                }
                                tname = tname + childInfo.getChildName();
                            }

                            String name = String.format(mContext.getResources().getString(R.string.other_family), tname);
                            user.setName(name);
                            bizContactInfoList.add(user);

                        }

                    }
                }
                if (ListUtils.isNotEmpty(contextInfo.getSchoolDetailList())) {
                    for (int i = 0; i < contextInfo.getSchoolDetailList().size(); i++) {
                        ContextSchoolInfo contextSchoolInfo = contextInfo.getSchoolDetailList().get(i);
                        // The entry's role type is copied onto the school info and onto each class
                        // shown, so those rows carry the role.
                        contextSchoolInfo.getSchoolInfo().setRoleType(contextSchoolInfo.getRoleType());
                        BizContactInfo schoolinfo = new BizContactInfo(1);
                        schoolinfo.setSchoolInfo(contextSchoolInfo.getSchoolInfo());
                        bizContactInfoList.add(schoolinfo);
                        if (ListUtils.isNotEmpty(contextSchoolInfo.getClassInfoList())) {
                            int classNum = contextSchoolInfo.getClassInfoList().size();
                            // At most the first three classes get rows; a fourth or later class
                            // adds a single expand row labelled view_all_class instead.
                            if (classNum >= 1) {
                                BizContactInfo class1 = new BizContactInfo(2);
                                contextSchoolInfo.getClassInfoList().get(0).setRoleType(contextSchoolInfo.getRoleType());
                                class1.setClassInfo(contextSchoolInfo.getClassInfoList().get(0));
                                class1.setSchoolInfo(contextSchoolInfo.getSchoolInfo());
                                // Every class row of the last school, the expand row included,
                                // gets the last-class flag.
                                if (isLastSchoolItem(contextInfo, i)) {
                                    class1.setLocalLastClass(true);
                                }
                                bizContactInfoList.add(class1);
                            }
                            if (classNum >= 2) {
                                BizContactInfo class2 = new BizContactInfo(2);
                                contextSchoolInfo.getClassInfoList().get(1).setRoleType(contextSchoolInfo.getRoleType());
                                class2.setClassInfo(contextSchoolInfo.getClassInfoList().get(1));
                                class2.setSchoolInfo(contextSchoolInfo.getSchoolInfo());
                                if (isLastSchoolItem(contextInfo, i)) {
                                    class2.setLocalLastClass(true);
                                }
                                bizContactInfoList.add(class2);
                            }
                            if (classNum >= 3) {
                                BizContactInfo class3 = new BizContactInfo(2);
                                contextSchoolInfo.getClassInfoList().get(2).setRoleType(contextSchoolInfo.getRoleType());
                                class3.setClassInfo(contextSchoolInfo.getClassInfoList().get(2));
                                class3.setSchoolInfo(contextSchoolInfo.getSchoolInfo());
                                if (isLastSchoolItem(contextInfo, i)) {
                                    class3.setLocalLastClass(true);
                                }
                                bizContactInfoList.add(class3);
                                if (classNum > 3) {
                                    BizContactInfo classExpand = new BizContactInfo(2);
                                    classExpand.setLocalExpandClass(true);
                                    classExpand.setName(mContext.getResources().getString(R.string.view_all_class));
                                    classExpand.setSchoolInfo(contextSchoolInfo.getSchoolInfo());
                                    if (isLastSchoolItem(contextInfo, i)) {
                                        classExpand.setLocalLastClass(true);
                                    }
                                    bizContactInfoList.add(classExpand);
                                }
                            }
                        }
                    }
                }
                // Posted to the handler because this runs on the worker thread.
                if (contactView != null) {
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Builds rows for one school with every class listed, without the three-class cap or
     * last-class flags; a null school or school info gives an empty list.
     */
    public List<BizContactInfo> getSchoolContactData(final ContextSchoolInfo schoolDetail) {
        List<BizContactInfo> contactInfoList = new ArrayList<BizContactInfo>();
        if (schoolDetail != null && schoolDetail.getSchoolInfo() != null) {
            BizContactInfo schoolBizContact = new BizContactInfo(1);
            schoolDetail.getSchoolInfo().setRoleType(schoolDetail.getRoleType());
            schoolBizContact.setSchoolInfo(schoolDetail.getSchoolInfo());
            contactInfoList.add(schoolBizContact);
            if (ListUtils.isNotEmpty(schoolDetail.getClassInfoList())) {
                for (ClassInfo classInfo : schoolDetail.getClassInfoList()) {
                    BizContactInfo class1 = new BizContactInfo(2);
                    classInfo.setRoleType(schoolDetail.getRoleType());
                    class1.setClassInfo(classInfo);
                    class1.setSchoolInfo(schoolDetail.getSchoolInfo());
                    contactInfoList.add(class1);
                }

            }

        }
        return contactInfoList;

    }

    /**
     * True only when curPos is the index of the final school entry.
     */
    private boolean isLastSchoolItem(ContextInfo contextInfo, int curPos) {
        boolean isLastSchoolItem = false;
        if (ListUtils.isNotEmpty(contextInfo.getSchoolDetailList()) && curPos == contextInfo.getSchoolDetailList().size() - 1) {
            isLastSchoolItem = true;
        }
        return isLastSchoolItem;
    }


    /**
     * 联系人搜索
     */
    public List<BizContactInfo> doSearch(String s, List<BizContactInfo> orignalList) {

        // Only the query is upper-cased; the name and pinyin are matched with case-sensitive
        // contains. Rows without user info (family, school and class rows) never match.
        s = s.toUpperCase(Locale.getDefault());
        List<BizContactInfo> searchResult = new ArrayList<BizContactInfo>();
        // Searches the list passed in, not the field of the same name.
        List<BizContactInfo> contactUserInfoListFast = orignalList;
        for (BizContactInfo contactInfo : contactUserInfoListFast) {
            ContextUserInfo user = contactInfo.getUserInfo();
            if (user != null && (user.getUserName().contains(s) || user.getUserNamePinyin().contains(s))) {
                searchResult.add(contactInfo);
            }
        }
        return searchResult;
    }

    // 添加拨打纪录信息到服务器
    public void callRecord(String targetUserId) {
        // Sends the called user's id to the server; a success posts EMsgRefreshContactUser and a
        // failure is ignored.
        Subscription subscription = model.callRecord(new Request.Builder().withParam("targetUserId", targetUserId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty response) {
                        EventBus.getDefault().post(new EMsgRefreshContactUser());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                    }

                });
        addSubscription(subscription);
    }


}
