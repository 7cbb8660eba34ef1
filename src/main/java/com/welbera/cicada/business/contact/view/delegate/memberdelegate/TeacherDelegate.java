/*
 * Binds a member row of view type 0 in a member list: it fills the avatar, the name and an
 * optional teaching subject, and decides whether the call and chat buttons appear. Tapping the
 * name or the avatar opens the user homepage route with the member's info and school id. The call
 * button opens the phone dialer, but first has ContactPresenter record the call when the member is
 * not in the local contacts database. The chat button stores the member as a chat user and then
 * opens the chat route. Which buttons show depends on the signed-in user id from AppPreferences
 * and the custom type from UserPreferences.
 */
package com.welbera.cicada.business.contact.view.delegate.memberdelegate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.presenter.ContactPresenter;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

/**
 * 成员类型
 * */
public class TeacherDelegate implements ItemViewDelegate<BizMemberInfo> {

    /**
     * Context used for image loading, database access, the presenter and starting the dialer
     * activity.
     */
    private Context mContext;

    public TeacherDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_member;
    }

    @Override
    public boolean isForViewType(BizMemberInfo item, int position) {
        // Only view type 0 rows use this delegate; TeacherRemoveDelegate takes view type 1 and
        // TitleDelegate takes -1.
        return item.getViewType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, final BizMemberInfo bizMemberInfo, int position) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);

        // 头像
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, iv_icon, bizMemberInfo.getUserInfo().getUserIcon(), R.drawable.default_user_icon);
        // 名字
        holder.setText(R.id.tv_name, bizMemberInfo.getUserInfo().getUserName());

        // A null or empty subject hides the subtitle, and the else branch shows it again, so a
        // reused row view never keeps another member's visibility.
        if (TextUtils.isEmpty(bizMemberInfo.getUserInfo().getTeach())){
            holder.setVisible(R.id.tv_sub_name, false);
        } else {
            holder.setText(R.id.tv_sub_name, bizMemberInfo.getUserInfo().getTeach());
            holder.setVisible(R.id.tv_sub_name, true);
        }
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

        // Call and chat are hidden on the signed-in user's own row, and also on a member that
        // isMaster accepts when the viewer's custom type is 1. The user id is unboxed with
        // longValue, so a null id throws here.
        if (AppPreferences.getInstance().getUserId() == bizMemberInfo.getUserInfo().getUserId().longValue() ||
                (1 == UserPreferences.getInstance().getCustomType() && isMaster(bizMemberInfo.getUserInfo()))) {
            holder.setVisible(R.id.iv_call, false);
            holder.setVisible(R.id.iv_chat, false);
        } else {

            // In this branch call shows only when there is a phone number and the viewer's custom
            // type is not 1, while chat always shows.
            if (!TextUtils.isEmpty(bizMemberInfo.getUserInfo().getPhoneNum())) {
                if (1 == UserPreferences.getInstance().getCustomType()) {
                    holder.setVisible(R.id.iv_call, false);
                } else {
                    holder.setVisible(R.id.iv_call, true);
                }
            } else {
                holder.setVisible(R.id.iv_call, false);
            }

            holder.setVisible(R.id.iv_chat, true);
            // 打电话
            holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The DIAL action only fills the number into the dialer; the user still places
                    // the call.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + bizMemberInfo.getUserInfo().getPhoneNum()));

                    // 数据库中没有这个联系人时上传通话记录
                    if (DBContactsHelper.getInstance(mContext)
                            .getUserInfoByUserId(String.valueOf(bizMemberInfo.getUserInfo().getUserId())) == null) {
                        // A member missing from the local contacts table gets a call record sent
                        // through a new presenter before the dialer starts.
                        ContactPresenter presenter = new ContactPresenter(mContext);
                        presenter.callRecord(String.valueOf(bizMemberInfo.getUserInfo().getUserId()));
                    }
                    mContext.startActivity(phoneIntent);
                }
            });
            //聊天
            holder.setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The nickname is preferred as the chat title, falling back to the user name
                    // when it is null or empty.
                    String userName = bizMemberInfo.getUserInfo().getUserNickName();
                    if (TextUtils.isEmpty(userName)) {
                        userName = bizMemberInfo.getUserInfo().getUserName();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("to_chat_id", String.valueOf(bizMemberInfo.getUserInfo().getUserId()));
                    bundle.putString("to_chat_name", userName);
                    bundle.putInt("to_chat_type", 1);

                    DBContactsHelper.getInstance(mContext)
                            .insertOrReplaceChatUserInfo(new ChatUserInfo(bizMemberInfo.getUserInfo()));

                    Router.sharedRouter().open("yxb://chat", bundle);
                }
            });
        }
    }

    /**
     * True when getIsHeader returns 3 or when the role name equals the fixed role string, ignoring
     * case. The isEmpty check keeps a null role name from reaching equalsIgnoreCase.
     */
    private boolean isMaster(ContextUserInfo userInfo) {
        return 3 == userInfo.getIsHeader() || !TextUtils.isEmpty(userInfo.getRoleName()) && userInfo.getRoleName().equalsIgnoreCase("园长");
    }

    /**
     * Sends the member's user info as a parcelable to the homepage route. A null school id is sent
     * as 0, because Bundle.putLong takes a primitive long.
     */
    private void gotoPersoncenter(BizMemberInfo bizMemberInfo) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("transfer_data", bizMemberInfo.getUserInfo());
        if (null != bizMemberInfo.getSchoolId()) {
            bundle.putLong("schoolId", bizMemberInfo.getSchoolId());
        } else {
            bundle.putLong("schoolId", 0);
        }
        Router.sharedRouter().open("yxb://user_homepage", bundle);
    }
}
