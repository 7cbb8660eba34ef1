/*
 * Chat settings screen for one conversation. InitView reads the chat id and type from the fragment
 * arguments and sets the switch from the stored shield status for that id; each later toggle is
 * saved back under the same id. Tapping the clear-history row opens a confirm dialog that can't be
 * cancelled. On confirm, all messages of the conversation are marked read and deleted, then a wait
 * dialog shows for 600 ms before a success toast.
 */
package com.welbera.cicada.business.msg.view.impl;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.cicada.ui.view.CustomSwitchButton;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

/**
 * 功能 ：聊天设置的界面
 */

public class ChatSettingFragment extends BaseFragment {

    /**
     * Bound by ButterKnife; its on/off state mirrors the shield status stored in UserPreferences
     * for toChatUserId.
     */
    @BindView(R.id.switchButtonNewMessage)
    CustomSwitchButton switchButtonNewMessage;

    /**
     * Stays empty until InitView reads "to_chat_id"; the same id keys both the preference and the
     * conversation lookup.
     */
    private String toChatUserId = "";

    // 聊天的类型群或者用户
    private int chatType = 1;

    /**
     * The layout id goes to BaseFragment, which inflates it and runs the view binding.
     */
    public ChatSettingFragment() {
        super(R.layout.fragment_chat_setting);
    }

    @Override
    protected void InitView() {
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced directly here.
        toChatUserId = getArguments().getString("to_chat_id");
        // If "to_chat_type" is missing this yields 0, not the field's initial value of 1.
        chatType = getArguments().getInt("to_chat_type", 0);
        // The switch is set before the listener is attached, so showing the stored state is not
        // written back to preferences.
        if (UserPreferences.getInstance().getChatShieldStatus(toChatUserId)) {
            switchButtonNewMessage.setSwitchOn(true);
        } else {
            switchButtonNewMessage.setSwitchOn(false);
        }
        switchButtonNewMessage.setOnSwitchChangeListener(new CustomSwitchButton.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(View switchButton, boolean isOpen) {
                // Every toggle is saved at once, so the stored status always follows the switch.
                if (isOpen) {
                    UserPreferences.getInstance().setChatShieldStatus(toChatUserId, true);
                } else {
                    UserPreferences.getInstance().setChatShieldStatus(toChatUserId, false);
                }
            }
        });
    }

    @OnClick({R.id.ll_clear_cache, R.id.ll_search_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                // The negative button only dismisses; the positive button holds the clearing
                // logic.
                final CustomDialog customDialog = new CustomDialog.Builder(getActivity()).setMessage(getString(R.string.clear_chat_message_tip)).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The type is fixed to Chat, and the true flag makes the SDK create the
                        // conversation when none exists yet, so the calls below get an object.
                        EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(toChatUserId, EMConversation.EMConversationType.Chat, true);
                        // Messages are marked read before they are cleared, so the unread count is
                        // reset as well as the history.
                        emConversation.markAllMessagesAsRead();
                        emConversation.clearAllMessages();
                        // 延时显示消息
                        showWaitDialog();
                        // 清除缓存的假数据逻辑
                        new Handler()
                                .postDelayed(new Runnable() {
                                    // The Handler was created on the UI thread, so this runs there
                                    // 600 ms later and can touch dialogs and toasts.
                                    public void run() {
                                        dismissWaitDialog();
                                        // The screen may have been left during the delay.
                                        if (!isDestroy()) {
                                            // The toast needs a live activity and resources, so it
                                            // is shown only while the fragment is not destroyed.
                                            ToastUtils.showToastImage(getActivity(), getResources().getString(R.string.clear_success), Toast.LENGTH_SHORT);
                                        }
                                    }
                                }, 600);
                    }

                }).create();
                // With both flags off, the dialog closes only through one of its two buttons.
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setCancelable(false);
                customDialog.show();
                break;
        }
    }
}
