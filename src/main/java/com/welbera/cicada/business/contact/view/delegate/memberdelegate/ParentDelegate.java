/*
 * Renders view type 3 rows for a parent with icon and nickname; tapping either one opens that
 * user's home page through the router. The signed-in user's own row hides the call and chat
 * buttons. For other users, the buttons are shown and wired only when a phone number exists.
 * Unless the member came from the family home, their visibility is then replaced by the customer
 * type of the login record read from preferences. Call opens the dialer and may post a call record
 * first. Chat saves the chat user locally, then opens the chat route.
 */
package com.welbera.cicada.business.contact.view.delegate.memberdelegate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.presenter.ContactPresenter;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.PreferencesUtil;

public class ParentDelegate implements ItemViewDelegate<BizMemberInfo> {

    /**
     * Context used for image loading, preferences, the database helpers and starting the dialer.
     */
    private Context mContext;

    public ParentDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_member;
    }

    @Override
    public boolean isForViewType(BizMemberInfo item, int position) {
        // view type 3: parent entry
        return 3 == item.getViewType();
    }

    @Override
    public void convert(final ViewHolder holder, final BizMemberInfo bizMemberInfo, int position) {

        // The sub-name view is hidden, yet its text is still filled in below.
        holder.setVisible(R.id.tv_sub_name, false);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, iv_icon, bizMemberInfo.getUserInfo().getUserIcon(), R.drawable.default_user_icon);
        holder.setText(R.id.tv_name, bizMemberInfo.getUserInfo().getUserNickName());
        TextView tvName = holder.getView(R.id.tv_name);
        // Middle ellipsis keeps both the start and the end of a long nickname visible.
        tvName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        holder.setText(R.id.tv_sub_name, bizMemberInfo.getUserInfo().getTeach());

        holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPersoncenter(bizMemberInfo);
            }
        });
        holder.setOnClickListener(R.id.iv_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPersoncenter(bizMemberInfo);
            }
        });

        // The member's boxed id is unboxed with longValue, so a null user id throws
        // NullPointerException. Equal ids mean this row is the signed-in user.
        if (AppPreferences.getInstance().getUserId() == bizMemberInfo.getUserInfo().getUserId().longValue()) {

            holder.setVisible(R.id.iv_call, false);
            holder.setVisible(R.id.iv_chat, false);

        } else {

            // Read once per bind and used only by the customer-type check below; the result may be
            // null, and that check handles null.
            LoginResponse userInfoSaveTask = (LoginResponse) PreferencesUtil.getPreferences(mContext, "user_info");
            if (!TextUtils.isEmpty(bizMemberInfo.getUserInfo().getPhoneNum())) {
                holder.setVisible(R.id.iv_call, true);
                holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The DIAL action opens the dialer with the number filled in but does not
                        // place the call.
                        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + bizMemberInfo.getUserInfo().getPhoneNum()));

                        // record the call when the user is not in the local contacts
                        if (DBContactsHelper.getInstance(mContext).getUserInfoByUserId(String.valueOf(bizMemberInfo.getUserInfo().getUserId())) == null) {
                            new ContactPresenter(mContext).callRecord(String.valueOf(bizMemberInfo.getUserInfo().getUserId()));
                        }
                        // The dialer is started straight after the record request is issued,
                        // without waiting on it.
                        mContext.startActivity(phoneIntent);
                    }
                });
                holder.setVisible(R.id.iv_chat, true);
                holder.setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Falls back to the user name when the nickname is null or empty.
                        String userName = bizMemberInfo.getUserInfo().getUserNickName();
                        if (TextUtils.isEmpty(userName)) {
                            userName = bizMemberInfo.getUserInfo().getUserName();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("to_chat_id", String.valueOf(bizMemberInfo.getUserInfo().getUserId()));
                        bundle.putString("to_chat_name", userName);
                        bundle.putInt("to_chat_type", 1);
                        // The chat user is written to the local database before the chat route
                        // opens.
                        DBContactsHelper.getInstance(mContext).insertOrReplaceChatUserInfo(new ChatUserInfo(bizMemberInfo.getUserInfo()));
                        Router.sharedRouter().open("yxb://chat", bundle);

                    }
                });
            } else {
                // With no phone number, the call button is hidden and both listeners are removed,
                // so tapping either view does nothing.
                holder.setVisible(R.id.iv_call, false);
                holder.setOnClickListener(R.id.iv_call, (View.OnClickListener) null);
                holder.setOnClickListener(R.id.iv_chat, (View.OnClickListener) null);
            }

            // Outside the family home, this check overrides the phone-based visibility above. A
            // customer type above 1 shows both buttons even without a number, and then their
            // listeners were cleared above, so tapping them does nothing.
            if(!bizMemberInfo.isFromFamilyHome()) {
                // A customer type above 1, such as 2, shows both buttons. A type of 1 or lower, or
                // no saved login record, hides them. getLiteUserContext must be non-null whenever
                // the record exists.
                if (userInfoSaveTask != null && 1 < userInfoSaveTask.getLiteUserContext().getCustomerType()) {
                    holder.setVisible(R.id.iv_chat, true);
                    holder.setVisible(R.id.iv_call, true);
                } else {
                    holder.setVisible(R.id.iv_chat, false);
                    holder.setVisible(R.id.iv_call, false);
                    holder.setVisible(R.id.iv_call, false);
                }
            }

        }

    }

    /**
     * Opens the user home page with the user info as a parcelable. When the member has no school
     * id, 0 is passed as the school id.
     */
    private void gotoPersoncenter(BizMemberInfo bizMemberInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("transfer_data", bizMemberInfo.getUserInfo());
        if (bizMemberInfo.getSchoolId() != null) {
            bundle.putLong("schoolId", bizMemberInfo.getSchoolId());
        } else {
            bundle.putLong("schoolId", 0);
        }
        Router.sharedRouter().open("yxb://user_homepage", bundle);
    }
}
