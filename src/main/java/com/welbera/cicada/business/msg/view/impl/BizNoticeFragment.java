/*
 * Shows a paged list of notices for one Hyphenate chat conversation, keeping a title header item
 * at position 0. InitView reads the title and to_chat_id arguments, opens the conversation, wires
 * the adapter and presenter, then calls getNewMsg. The presenter answers through showNotices,
 * which swaps in the list and toggles load-more. Pull-to-refresh and EventBus refresh events
 * restart paging from an empty msgId, while load-more passes the last item's message id as the
 * cursor. EventBus registration in InitView is paired with unregistering in onDestroy.
 */
package com.welbera.cicada.business.msg.view.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.business.msg.domain.BizNoticeMsg;
import com.welbera.cicada.business.msg.domain.EMsgRefreshChatMsg;
import com.welbera.cicada.business.msg.domain.EMsgRefreshFamilyMsg;
import com.welbera.cicada.business.msg.presenter.BizNoticePresenter;
import com.welbera.cicada.business.msg.view.INoticeView;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.UiHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BizNoticeFragment extends BaseFragment implements INoticeView, OnRefreshListener, OnLoadMoreListener {

    private BizNoticePresenter presenter;
    private CompontentActivity activity;


    private NoticeAdapter adapter;

    /**
     * Notice category title, used for the header item, for the toolbar and by the presenter.
     */
    String title;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;

    @BindView(R.id.ll_no_more_data)
    LinearLayout llNoMoreData;

    private EMConversation conversation;
    private String toChatUserId = "";
    /**
     * Always begins with a header item built from title, so real notices start at position 1.
     */
    private List<BizNoticeMsg> bizNoticeMsgList = new ArrayList<>();
    /**
     * Paging cursor sent to the presenter: "" asks for the newest notices, otherwise it holds the
     * id of the last loaded message.
     */
    private String msgId = "";


    public BizNoticeFragment() {
        super(R.layout.fragment_biz_notice);
    }

    @Override
    protected void InitView() {
        activity = (CompontentActivity) getActivity();
        // Requires the "title" and "to_chat_id" arguments to be set before the view is built.
        title = getArguments().getString("title");
        activity.setViewTitle(title);
        toChatUserId = getArguments().getString("to_chat_id");
        presenter = new BizNoticePresenter(getActivity(), this, title);

        // The true flag has the SDK create the conversation if it does not exist, so later
        // presenter calls get a conversation object.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUserId, EMConversation.EMConversationType.Chat, true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        BizNoticeMsg noticeMsg = new BizNoticeMsg(title);
        bizNoticeMsgList.add(noticeMsg);
        adapter = new NoticeAdapter(getActivity(), bizNoticeMsgList, presenter);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);

        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mlayoutManager = recyclerView.getLayoutManager();
                if (mlayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) mlayoutManager;
                    int lastVisiblePosition = linearManager.findLastVisibleItemPosition();
                    int findFirstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
                    // show the title in the toolbar once the header item is scrolled away
                    if (findFirstVisibleItemPosition >= 1) {
                        activity.setViewTitle(title);
                    } else {
                        activity.setViewTitle("");
                    }
                }
            }
        });

        initRefreshView();
        // Subscribers are sticky, so registering can immediately deliver a pending refresh event,
        // which calls getNewMsg before the explicit call below.
        EventBus.getDefault().register(this);

        getNewMsg();

    }

    private MultiItemTypeAdapter.OnItemClickListener itemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
            // Position 0 is the header item and is not clickable.
            if (position > 0 && data instanceof BizNoticeMsg) {
                BizNoticeMsg noticeMsg = (BizNoticeMsg) data;
                // Marks the item's messages read in the conversation before the presenter handles
                // the click.
                presenter.setMessageReaded(conversation,noticeMsg.getMessageList());
                presenter.noticeOnClick(adapter, noticeMsg, conversation, position);
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
            return false;
        }
    };


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRefreshView() {
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more stays off until showNotices receives a non-empty page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(true);

        final CompontentActivity activity = (CompontentActivity) getActivity();
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.hideSoftInput(getActivity());
                // When the screen was opened from a notice click and MainActivity is not running,
                // it routes to the main screen so that finishing does not leave the app.
                if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && AppManager.getInstance().findActivity(MainActivity.class) == null) {
                    Router.sharedRouter().open("yxb://main");
                }
                getActivity().finish();
            }
        });

    }

    /**
     * True only until the first showNotices, so only the initial load asks the presenter to show a
     * loading dialog.
     */
    boolean showDialog = true;

    @Override
    public void showNotices(List<BizNoticeMsg> noticeMsgs, boolean isRefreshData) {
        showDialog = false;
        // Guards against a presenter callback arriving while the bound layout is absent.
        if (null == swipeToLoadLayout) return;
        // Ends whichever spinner triggered this load.
        if (swipeToLoadLayout.isLoadingMore() || swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }

        if (isRefreshData) {
            bizNoticeMsgList.clear();
            bizNoticeMsgList.add(new BizNoticeMsg(title));
        }
        // Checked before the header is inserted, so the header never counts as data. Zero notices
        // leave a list of one item with load-more disabled and the no-more-data row shown.
        boolean noData = ListUtils.isEmpty(noticeMsgs);
        // Adopts the presenter's list and inserts the header into it, so the list rebuilt in the
        // refresh branch above is replaced. A page of 3 notices becomes a list of 4.
        this.bizNoticeMsgList = noticeMsgs;
        bizNoticeMsgList.add(0, new BizNoticeMsg(title));
        if (noData) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
            llNoMoreData.setVisibility(View.GONE);
        }
        adapter.setDatas(bizNoticeMsgList);

    }


    @Override
    public void onLoadMore() {
        if (ListUtils.isNotEmpty(bizNoticeMsgList)) {
            // Uses the message id of the last item as the cursor for the next older page.
            msgId = bizNoticeMsgList.get(bizNoticeMsgList.size() - 1).getMessage().getMsgId();
        }
        presenter.loadMoreData(conversation, msgId);
    }

    @Override
    public void onRefresh() {
        getNewMsg();
    }


    private void getNewMsg() {
        // Clears the cursor so the presenter loads from the newest notice again.
        msgId = "";
        presenter.getNewNotices(conversation, msgId, showDialog);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshMsg(EMsgRefreshChatMsg obj) {
        // Reloads only when the event's message was sent to this conversation's user id, compared
        // ignoring case.
        if (obj.getMessage().getTo().equalsIgnoreCase(toChatUserId)) {
            getNewMsg();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshFamilyMsg(EMsgRefreshFamilyMsg obj) {
        // Every family-message refresh event reloads this list, whatever the conversation.
        getNewMsg();
    }

    /**
     * Applies the same main-screen routing as the toolbar navigation handler before finishing.
     */
    public void onBackPress() {
        if (!TextUtils.isEmpty(getArguments().getString("noticeclick")) && AppManager.getInstance().findActivity(MainActivity.class) == null) {
            Router.sharedRouter().open("yxb://main");
        }
        getActivity().finish();
    }


}
