/*
 * Binds the header row of the personal center list, which is chosen when the item's header flag is
 * set. It shows the sender's nickname and avatar and wires the call, message and back buttons. The
 * context must be an Activity, because the back button casts it and finishes it.
 */
package com.welbera.cicada.business.contact.view.delegate.personCenterDelegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

public class PersonCenterHeaderDelegate implements ItemViewDelegate<FreshInfo> {
    private Context mContext;

    public PersonCenterHeaderDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_personcenter_header;
    }

    @Override
    public boolean isForViewType(FreshInfo item, int position) {
        // The opposite of PersonCenterDelegate's test, so header items come only here.
        return item.isPersonCenterHeaderView();
    }

    @Override
    public void convert(ViewHolder holder, FreshInfo freshInfo, int position) {
        // All header data comes from the item's sender.
        final ContextUserInfo userInfo = freshInfo.getSender();
        //姓名
        holder.setText(R.id.personcenter_personname, userInfo.getUserNickName());
        //加载头像
        ImageView personPic = holder.getView(R.id.personcenter_personpic);
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext,personPic,userInfo.getUserIcon(),R.drawable.default_user_icon);
        //打电话
        holder.setOnClickListener(R.id.personcenter_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no phone number the tap does nothing. The DIAL action only opens the dialer
                // with the number filled in and does not place the call.
                if (!TextUtils.isEmpty(userInfo.getPhoneNum())){
                    Intent phoneIntent = new Intent(
                            "android.intent.action.DIAL", Uri.parse("tel:" + userInfo.getPhoneNum()));
                    mContext.startActivity(phoneIntent);
                }
            }
        });
        //发送信息
        holder.setOnClickListener(R.id.personcenter_sendmsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入聊天页面
                Bundle bundle = new Bundle();
                // The chat route reads the target id as a string, along with a name and a type.
                bundle.putString("to_chat_id", String.valueOf(userInfo.getUserId()));
                bundle.putString("to_chat_name", userInfo.getUserNickName());
                bundle.putInt("to_chat_type", 1);
                //保存聊天对象
                DBContactsHelper.getInstance(mContext).insertOrReplaceChatUserInfo(new ChatUserInfo(userInfo));
                // 发送信息
                Router.sharedRouter().open("yxb://chat", bundle);
            }
        });
        // Finishes the host; a context that is not an Activity makes this cast throw
        // ClassCastException.
        holder.setOnClickListener(R.id.personcenter_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).finish();
            }
        });
    }
}
