// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

/**
 * Settings handed to {@link EMClient#init}. The stand-in keeps everything in memory and has no
 * server, receipts, invitations or groups, so it records these settings and nothing depends on
 * them.
 */
public class EMOptions {

    private boolean autoLogin = true;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private boolean acceptInvitationAlways;
    private boolean autoAcceptGroupInvitation;
    private boolean deleteMessagesAsExitGroup = true;
    private boolean chatroomOwnerLeaveAllowed = true;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setAutoAcceptGroupInvitation(boolean autoAcceptGroupInvitation) {
        this.autoAcceptGroupInvitation = autoAcceptGroupInvitation;
    }

    public void setDeleteMessagesAsExitGroup(boolean deleteMessagesAsExitGroup) {
        this.deleteMessagesAsExitGroup = deleteMessagesAsExitGroup;
    }

    public void allowChatroomOwnerLeave(boolean allowed) {
        this.chatroomOwnerLeaveAllowed = allowed;
    }
}
