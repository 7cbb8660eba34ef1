package com.welbera.cicada.business.msg.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.home.domain.EMsgGetPermissionSuccess;
import com.welbera.cicada.business.contact.domain.EMsgGetUserContextSuccess;
import com.welbera.cicada.business.msg.domain.BizConversation;
import com.welbera.cicada.business.msg.domain.CustomConversation;
import com.welbera.cicada.business.msg.domain.EMsgRefreshChatMsg;
import com.welbera.cicada.business.msg.domain.EMsgRefreshPublishMsg;
import com.welbera.cicada.business.msg.presenter.ConversationPresenter;
import com.welbera.cicada.business.msg.view.IConversationView;
import com.welbera.cicada.business.msg.view.IRefreshTotalUnReadCountView;
import com.welbera.cicada.im.ImUtils;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialogOperationMenus;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.LogUtils;
import com.welbera.startup.common.utils.StatusBarCompat;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends BaseFragment implements IConversationView {

    @BindView(R.id.main_msg_recyclerview)
    RecyclerView recyclerView;

    private List<BizConversation> conversationList;

    private CommonAdapter<BizConversation> adapter;

    @BindView(R.id.main_msg_tile)
    RelativeLayout topTitle;

    @BindView(R.id.main_msg_publish)
    TextView mainMsgPublish;

    private ConversationPresenter presenter;

    private IRefreshTotalUnReadCountView refreshTotalUnReadCountView;

    private int freshStatus = 1;

    public MsgFragment() {
        super(R.layout.fragment_msg);
    }

    boolean isCreated = false;
    /** True while a page start has been reported without its matching page end. */
    private boolean pageStarted = false;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        refreshTotalUnReadCountView = (IRefreshTotalUnReadCountView) getActivity();
    }

    @Override
    protected void InitView() {
        isCreated = true;
        presenter = new ConversationPresenter(getActivity(), this);
        conversationList = new ArrayList<BizConversation>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommonAdapter<BizConversation>(getActivity(), R.layout.list_item_conversation,
                conversationList) {
            @Override
            protected void convert(ViewHolder holder, final BizConversation bizConversation, int position) {
                EMConversation emConversation = bizConversation.getConversation();
                holder.setText(R.id.tv_conversation_name, bizConversation.getConversationName());
                ImageView conversationImage = holder.getView(R.id.iv_conversation_icon);
                if(bizConversation.getConversationRes()>0){
                    GlideImageDisplayer.displayRoundImageWithRadius10(mContext, conversationImage, "", bizConversation.getConversationRes());
                }else{
                    GlideImageDisplayer.displayRoundImageWithRadius10(mContext, conversationImage, bizConversation.getConversationIcon(), R.drawable.default_user_icon);
                }
                if (ListUtils.isNotEmpty(emConversation.getAllMessages())) {
                    String conversationContent = ImUtils.getMessageDigest(emConversation.getLastMessage(), mContext);
                    if (!TextUtils.isEmpty(conversationContent)) {
                        Spannable span = SmileUtils.getSmiledText(AppContext.getContext(), conversationContent);
                        holder.setText(R.id.tv_lastmsg_content, span);
                    } else {
                        holder.setText(R.id.tv_lastmsg_content, "");
                    }
                } else {
                    holder.setText(R.id.tv_lastmsg_content, "");
                    holder.setText(R.id.tv_date, "");
                }
                if (!TextUtils.isEmpty(emConversation.getExtField())) {
                    holder.setText(R.id.tv_date, DateUtils.getTime(Long.valueOf(emConversation.getExtField())));
                }
                int unReadMsgCount = bizConversation.getUnReadMsgCount();
                TextView tv_unRead = holder.getView(R.id.tv_unread);
                if (unReadMsgCount > 0) {
                    tv_unRead.setVisibility(LinearLayout.VISIBLE);
                    String unReadMsgCountStr = String.valueOf(unReadMsgCount);
                    if (unReadMsgCount < 10) {
                        tv_unRead.setBackgroundResource(R.drawable.bg_red_round);
                    } else {
                        tv_unRead.setBackgroundResource(R.drawable.bg_red_oval);
                        if (unReadMsgCount > 99) {
                            unReadMsgCountStr = "99+";
                        }
                    }
                    tv_unRead.setText(unReadMsgCountStr);
                } else {
                    tv_unRead.setText("");
                    tv_unRead.setVisibility(LinearLayout.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                BizConversation conversation = (BizConversation) o;
                presenter.conversationOnClick(conversation);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                BizConversation bizConversation = conversationList.get(position);
                final EMConversation conversation = bizConversation.getConversation();
                if (!CustomConversation.YUANXIAOBO.getConversationId().equalsIgnoreCase(conversation.conversationId()) && !CustomConversation.STATISTICAL_ANALYSIS.getConversationId().equalsIgnoreCase(conversation.conversationId())) {
                    final CustomDialogOperationMenus customdialogoperationmenus = new CustomDialogOperationMenus(getActivity(), position, false, false, true, false, false);
                    customdialogoperationmenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
                        @Override
                        public void onOperationEdit(int pisition) {

                        }

                        @Override
                        public void onOperationDelete(int pisition) {
                            conversationList.remove(pisition);
                            conversation.markAllMessagesAsRead();
                            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                            refreshTotalUnReadCountView.refreshTotalUnReadCount(presenter.getTotalUnReadCount(), presenter);
                        }

                        @Override
                        public void onOperationCopy(int pisition) {

                        }

                        @Override
                        public void onOperationForwarding(int pisition) {

                        }

                        @Override
                        public void onOperationSave(int pisition) {

                        }
                    });
                    customdialogoperationmenus.show();
                }
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        EventBus.getDefault().register(this);
        setPublishView();
    }

    private void setPublishView() {
        if (DBPermissionHelper.getInstance(getActivity()).msgFragmentShowPublish()) {
            mainMsgPublish.setVisibility(View.VISIBLE);
        } else {
            mainMsgPublish.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadAllConversationSuccess(List<BizConversation> conversations) {
        conversationList.clear();
        conversationList.addAll(conversations);
        adapter.setDatas(conversationList);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null!=refreshTotalUnReadCountView) {
            //刷新总的未读消息个数
            refreshTotalUnReadCountView.refreshTotalUnReadCount(presenter.getTotalUnReadCount(),presenter);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理收到的消息
     *
     * @param newMessage
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewMessageArrived(EMsgRefreshChatMsg newMessage) {
        if(null!=refreshTotalUnReadCountView) {
            //刷新总的未读消息个数
            refreshTotalUnReadCountView.refreshTotalUnReadCount(presenter.getTotalUnReadCount(),presenter);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshFreshPublishStatus(EMsgRefreshPublishMsg msg) {
        freshStatus = msg.status;

    }

    @OnClick(R.id.main_msg_publish)
    public void onClick() {
        presenter.showPublishPopWin(getActivity(), topTitle, freshStatus);
    }

    public ConversationPresenter getPresenter() {
        return presenter;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserContextSuccess(EMsgGetUserContextSuccess userContextSuccess) {
        if(null!=refreshTotalUnReadCountView) {
            //刷新总的未读消息个数
            refreshTotalUnReadCountView.refreshTotalUnReadCount(presenter.getTotalUnReadCount(),presenter);
        }

    }

    /**
     * 获取权限成功后设置发布按钮状态
     * @param model
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getPermissionSuccess(EMsgGetPermissionSuccess model) {
        if(null!=refreshTotalUnReadCountView) {
            //刷新总的未读消息个数
            refreshTotalUnReadCountView.refreshTotalUnReadCount(presenter.getTotalUnReadCount(),presenter);
        }
        if (null != mainMsgPublish)
            //设置发布图标状态
            setPublishView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated) {
            if (isVisibleToUser) {
                TCAgent.onPageStart(getActivity(), getClass().getSimpleName());
                pageStarted = true;
            } else if (pageStarted) {
                TCAgent.onPageEnd(getActivity(), getClass().getSimpleName());
                pageStarted = false;
            }
            LogUtils.d(getClass().getSimpleName(), "isVisibleToUser：" + isVisibleToUser);
        }
    }
}
