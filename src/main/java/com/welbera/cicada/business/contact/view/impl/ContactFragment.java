/*
 * Shows the contact screen: a full contact list with a letter index sidebar, and a separate
 * search-result list, each with its own ContactAdapter. InitView wires the views, creates the
 * presenter and registers with EventBus, then loads cached contacts from the database and, when
 * the network is up and a stored login has a token, asks the server for the user context. The
 * presenter answers through the IContactView callbacks below, which fill the lists and hide the
 * loading overlay. Typed keywords are matched locally first; when nothing matches, a button offers
 * a server query whose answer is accepted only while searchFromServer is set. Sticky EventBus
 * events trigger reloads from the database or the server.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.home.domain.EMsgGetPermissionSuccess;
import com.welbera.cicada.business.contact.domain.BizContactInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.EMsgRefreshContact;
import com.welbera.cicada.business.contact.domain.EMsgRefreshContactUser;
import com.welbera.cicada.business.contact.presenter.ContactPresenter;
import com.welbera.cicada.business.contact.view.IContactView;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.cicada.ui.view.MyLetterListView;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomPopWindow;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.LogUtils;
import com.welbera.startup.common.utils.NetworkUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.StatusBarCompat;
import com.welbera.startup.common.utils.UiHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragment implements IContactView{

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ed_search)
    EditText ed_Search;
    @BindView(R.id.contact_home_cancel)
    TextView cancelTv;
    @BindView(R.id.tv_add)
    TextView tv_Add;

    @BindView(R.id.tv_index_show)
    TextView tv_index_show;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_search)
    RecyclerView recyclerviewSearch;
    @BindView(R.id.letterlist)
    MyLetterListView letterlist;
    @BindView(R.id.ll_btn_search)
    LinearLayout ll_btn_search;
    @BindView(R.id.search_txt)
    TextView tvSearch;
    @BindView(R.id.search_line)
    View searchLine;
    @BindView(R.id.search_nodata)
    TextView tvNoData;
    @BindView(R.id.ll_joinclass)
    LinearLayout llJoinClass;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    private ContactPresenter contactPresenter;
    /**
     * Backing list for the main list; showContactInfo replaces this reference with the presenter's
     * list and passes it to contactAdapter through setDatas, and local searches run against it.
     */
    private List<BizContactInfo> contactInfoList;
    /**
     * searchAdapter holds this exact list from construction, so results are cleared and refilled
     * in place rather than by assigning a new list, which the adapter would never see.
     */
    private List<BizContactInfo> searchResultList;
    private ContactAdapter contactAdapter;
    private ContactAdapter searchAdapter;
    /**
     * Labels for the add popup; rebuilt from permissions when the popup is first created, and item
     * clicks read the tapped label from here by position.
     */
    private String[] popStr = {"幼儿", "教职工"};
    /**
     * Created on the first add tap and reused afterwards, so its labels stay as computed at that
     * first tap.
     */
    private CustomPopWindow pop;
    private ContextInfo contextInfo;
    /**
     * Last keyword handed to doSearch; it is not reset when the box is cleared, and the server
     * search button sends it.
     */
    private String searchStr;
    /**
     * Set only by the server search button and cleared in initSearchResult, so searchContactList
     * results that arrive at other times are dropped.
     */
    private boolean searchFromServer = false;

    public ContactFragment() {
        super(R.layout.fragment_contact);
    }

    /**
     * Set in InitView; setUserVisibleHint can run before the views exist, and it does nothing
     * until this is true.
     */
    boolean isCreated = false;
    /** True while a page start has been reported without its matching page end. */
    private boolean pageStarted = false;
    @Override
    protected void InitView() {

        isCreated = true;

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactInfoList = new ArrayList<>();
        searchResultList = new ArrayList<>();
        // The false flag marks the main list and the true flag on searchAdapter marks the result
        // list; each adapter gets its own backing list.
        contactAdapter = new ContactAdapter(getActivity(), contactInfoList, false);
        recyclerview.setAdapter(contactAdapter);
        recyclerviewSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchAdapter = new ContactAdapter(getActivity(), searchResultList, true);
        recyclerviewSearch.setAdapter(searchAdapter);
        // The presenter gets this fragment as its IContactView, so its results come back through
        // the callback methods of this class.
        contactPresenter = new ContactPresenter(getActivity(), this);

        ed_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so spaces-only input counts as empty: the full list returns, the search
                // controls hide and the keyboard is hidden after a 500 ms delay.
                String keyWord = s.toString().trim();
                if(TextUtils.isEmpty(keyWord)){
                    recyclerview.setVisibility(View.VISIBLE);
                    recyclerviewSearch.setVisibility(View.GONE);
                    ll_btn_search.setVisibility(View.GONE);
                    cancelTv.setVisibility(View.GONE);
                    tvSearch.setText(getString(R.string.search));
                    UiHelper.hideSoftInputDelayed(getActivity(), 500);
                }else {
                    doSearch(keyWord);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);

        // Registered here and unregistered in onDestroy; sticky events posted before this point
        // are delivered now.
        EventBus.getDefault().register(this);

        // Runs last, since the presenter and adapters it relies on are created above.
        initData();

    }

    private void initData() {
        // The overlay shown here is hidden only by getContactsUserInfoSuccess or
        // getContactDataFailed.
        flLoading.setVisibility(View.VISIBLE);
        // Cached contacts are requested first even when offline; the server request also needs a
        // stored login with a non-empty token.
        contactPresenter.showcontactDatafromDb();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            //本地存储登录用户信息，用于判断用户是否登录token
            LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(getContext(), "user_info");
            if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getToken())) {
                contactPresenter.getUserContext(false);
            }
        }
    }

    @Override
    public void baseContactInfo(ContextInfo baseContextInfo) {
        // Kept so refreshContactUser can pass its customer type; until it is set, that handler
        // does nothing.
        contextInfo = baseContextInfo;
        // The add button shows when the user holds childManage, teacherManage or both, and hides
        // only when both are missing.
        if (!DBPermissionHelper.getInstance(getActivity()).hasPermission("childManage") && !DBPermissionHelper.getInstance(getActivity()).hasPermission("teacherManage")) {
            tv_Add.setVisibility(View.GONE);
        } else {
            tv_Add.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showContactInfo(List<BizContactInfo> bizContactInfoList) {
        contactInfoList = bizContactInfoList;
        contactAdapter.setDatas(contactInfoList);
        // Runs after every list change so the index sidebar reads the presenter's current
        // sections.
        initIndex();
        // An empty list swaps the search bar for the join-class prompt; a non-empty one does the
        // reverse.
        if(ListUtils.isEmpty(contactInfoList)){
            llJoinClass.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        }else{
            llJoinClass.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void searchContactList(List<BizContactInfo> bizContactInfoList) {
        // Only answers to the server search button are shown; other deliveries leave the search
        // views untouched.
        if(searchFromServer){
            initSearchResult(bizContactInfoList);
        }

    }

    @Override
    public void getContactsUserInfoSuccess() {
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void getContactDataFailed() {
        flLoading.setVisibility(View.GONE);
    }

    private void initSearchResult(List<BizContactInfo> bizContactInfoList) {
        // No match: the button area stays visible but shows only the no-data text, with its search
        // label and divider hidden.
        if (ListUtils.isEmpty(bizContactInfoList)) {
            tvSearch.setVisibility(View.GONE);
            searchLine.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            ll_btn_search.setVisibility(View.VISIBLE);
            recyclerviewSearch.setVisibility(View.GONE);
        } else {
            ll_btn_search.setVisibility(View.GONE);
            recyclerviewSearch.setVisibility(View.VISIBLE);
            searchResultList.clear();
            searchResultList.addAll(bizContactInfoList);
            searchAdapter.notifyDataSetChanged();
        }
        // Cleared on both branches, so a later callback is not taken as an answer to this search.
        searchFromServer = false;
    }

    private void initIndex() {
        letterlist.setVisibility(View.VISIBLE);
        // Called on each list update, so the listener is set again each time; touching a letter
        // scrolls the main list through the presenter and shows the letter in the overlay, and
        // releasing hides it.
        letterlist.setLetter(contactPresenter.getSections());
        letterlist.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                contactPresenter.MoveToPosition(recyclerview, s);
                tv_index_show.setText(s);
                tv_index_show.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUntouched() {
                tv_index_show.setVisibility(View.GONE);
            }
        });
    }

    private void doSearch(String keyword) {
        searchStr = keyword;
        cancelTv.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        // Filters the cached contacts held in contactInfoList without any network call.
        List<BizContactInfo> searchResult = contactPresenter.doSearch(keyword, contactInfoList);
        if (ListUtils.isNotEmpty(searchResult)) { //如果本地查找到数据，直接显示
            recyclerviewSearch.setVisibility(View.VISIBLE);
            ll_btn_search.setVisibility(View.GONE);
            tvNoData.setVisibility(View.GONE);
            searchResultList.clear();
            searchResultList.addAll(searchResult);
            searchAdapter.notifyDataSetChanged();
        }else{ //没有数据提示请求服务端
            recyclerviewSearch.setVisibility(View.GONE);
            ll_btn_search.setVisibility(View.VISIBLE);
            // With no local match, the button reads the search label followed by the keyword, for
            // example search text plus "Li"; tapping it runs the server search in onClick.
            String txt = getString(R.string.search) + keyword;
            tvSearch.setText(txt);
            tvSearch.setVisibility(View.VISIBLE);
            searchLine.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before the presenter is torn down keeps the event handlers from starting
        // new presenter requests during teardown.
        EventBus.getDefault().unregister(this);
        contactPresenter.setUserContextgetting(false);
        contactPresenter.unsubcrible();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshContact(EMsgRefreshContact eMsgRefreshContact) {
        // Server events skip the request while a user-context fetch is already running or no login
        // token is stored; other events only re-read the database.
        if(eMsgRefreshContact.isFromServer()){
            if (!contactPresenter.isUserContextgetting()) {
                LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(getContext(), "user_info");
                if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getToken())) {
                    contactPresenter.getUserContext(false);
                }
            }
        }else{
            contactPresenter.showcontactDatafromDb();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshContactUser(EMsgRefreshContactUser eMsgRefreshContactUser) {
        // Needs contextInfo for the customer type and skips while a user-context fetch is running;
        // an empty keyword is passed.
        if (!contactPresenter.isUserContextgetting() && contextInfo != null) {
            LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(getContext(), "user_info");
            if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getToken())) {
                contactPresenter.getContactsUserInfo(false, false, contextInfo.getCustomerType(), "");
            }
        }
    }

    /**
     * 权限获取成功的事件，当前不做处理。
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getPermissionSuccess(EMsgGetPermissionSuccess permissionSuccess) {
    }

    @OnClick({R.id.contact_home_cancel, R.id.tv_add, R.id.search_txt, R.id.tv_join_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact_home_cancel: //点击搜索框取消按钮
                // Clearing the text also fires the watcher's empty-keyword branch.
                ed_Search.setText("");
                cancelTv.setVisibility(View.GONE);
                ll_btn_search.setVisibility(View.GONE);
                tvSearch.setText(getString(R.string.search));
                recyclerviewSearch.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                UiHelper.hideSoftInputDelayed(getActivity(), 500);
                break;
            case R.id.tv_join_class: //立即加班
                Router.sharedRouter().open("yxb://yxb_joinclass");
                StatisticsManager.getInstance().event(getActivity(), "联系人首页·立即加班", "联系人首页·立即加班");
                break;
            case R.id.tv_add: //添加按钮
                StatisticsManager.getInstance().event(getActivity(), "联系人首页·添加按钮", "联系人首页·添加按钮");
                DBContactsHelper.getInstance(getActivity()).getContextInfo();
                DBContactsHelper.getInstance(getActivity()).getContactSchoolList();
                DBContactsHelper.getInstance(getActivity()).getContextUserInfoList();
                if (pop == null) {

                    // Both permissions give two labels and one gives that one; with neither,
                    // popStr keeps its current value, initially both labels.
                    if (DBPermissionHelper.getInstance(getActivity()).hasPermission("childManage") && DBPermissionHelper.getInstance(getActivity()).hasPermission("teacherManage")) {
                        popStr = new String[]{"幼儿", "教职工"};
                    } else {
                        if (DBPermissionHelper.getInstance(getActivity()).hasPermission("childManage")) {
                            popStr = new String[]{"幼儿"};
                        } else if (DBPermissionHelper.getInstance(getActivity()).hasPermission("teacherManage")) {
                            popStr = new String[]{"教职工"};
                        }
                    }

                    pop = new CustomPopWindow(getActivity(), ScreenUtils.dip2px(getActivity(), 120), ViewGroup.LayoutParams.WRAP_CONTENT, null, popStr);
                    pop.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            pop.dismiss();
                            // Matched by label text rather than position, so any order or subset
                            // of popStr routes correctly.
                            if ("幼儿".equalsIgnoreCase(popStr[position])) {
                                StatisticsManager.getInstance().event(getActivity(), "联系人首页·添加按钮", "联系人首页·添加按钮·幼儿");
                                Router.sharedRouter().open("yxb://addChild");
                            } else if ("教职工".equalsIgnoreCase(popStr[position])) {
                                StatisticsManager.getInstance().event(getActivity(), "联系人首页·添加按钮", "联系人首页·添加按钮·教职工");
                                Router.sharedRouter().open("yxb://addEmployee");
                            }
                        }
                    });
                }
                pop.showPopupWindow(findViewById(R.id.tv_add), 5, 0);
                break;
            case R.id.search_txt:
                // searchStr is empty only before the first keyword is typed.
                if(!TextUtils.isEmpty(searchStr)){
                    StatisticsManager.getInstance().event(getActivity(), "联系人首页·搜索", "联系人首页·搜索");

                    UiHelper.hideSoftInput(getActivity());
                    // Set before the request so searchContactList accepts the answer.
                    searchFromServer = true;

                    LoginResponse loginResponse = (LoginResponse) PreferencesUtil.getPreferences(getActivity(), "user_info");
                    if (loginResponse != null) {
                        // The server search takes the customer type from the stored login, not
                        // from contextInfo.
                        contactPresenter.getContactsUserInfo(true, true, loginResponse.getLiteUserContext().getCustomerType(), searchStr);
                    }
                }
                break;
        }
    }



    @Override
    public void onPause() {
        super.onPause();

        LogUtils.d(ContactFragment.class.getSimpleName(),"onPause");

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(ContactFragment.class.getSimpleName(),"onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Calls made before InitView have no tracking and no views to touch.
        if(isCreated) {

            if (isVisibleToUser) {
                TCAgent.onPageStart(getActivity(), this.getClass().getSimpleName());
                pageStarted = true;
            } else {
                // Hides the letter overlay so it is not still showing when the page becomes
                // visible again.
                if (tv_index_show != null) {
                    tv_index_show.setVisibility(View.GONE);
                }
                // Stops a hide without an earlier show from reporting a page end.
                if (pageStarted) {
                    TCAgent.onPageEnd(getActivity(), this.getClass().getSimpleName());
                    pageStarted = false;
                }
            }
            LogUtils.d(ContactFragment.class.getSimpleName(),"isVisibleToUser："+isVisibleToUser);
        }
    }
}
