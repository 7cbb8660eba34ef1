/*
 * Renders view type 4 rows for picking parents to remove. The signed-in user's row gets no
 * checkbox; every other row gets one whose checked state is restored from a set of user ids held
 * by this delegate. Each tap updates that set and a running count, then posts a RemoveMemberData
 * event with the action type, the count and the user id on the default EventBus. Outside code can
 * read or reset the count through getCount and setCount.
 */
package com.welbera.cicada.business.contact.view.delegate.memberdelegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.domain.RemoveMemberData;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

public class ParentRemoveDelegate implements ItemViewDelegate<BizMemberInfo> {

    private Context mContext;
    /**
     * Running number of checks since the last setCount. It is public and can be set directly, so
     * it is not derived from mSelectedIds and the two can differ.
     */
    public int count = 0;
    /**
     * Type of the most recent toggle, shared by all rows and used only to build the posted event.
     */
    private int type;
    /**
     * Ids of checked members. HashSet compares Long ids with equals, so two boxed ids with the
     * same value match.
     */
    private final Set<Long> mSelectedIds = new HashSet<>();

    public ParentRemoveDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_member;
    }

    @Override
    public boolean isForViewType(BizMemberInfo item, int position) {
        // view type 4: removable parent entry
        return 4 == item .getViewType();
    }

    @Override
    public void convert(final ViewHolder holder, final BizMemberInfo bizMemberInfo, int position) {

        holder.setVisible(R.id.tv_sub_name,false);
        holder.setVisible(R.id.iv_call,false);
        holder.setVisible(R.id.iv_chat,false);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, iv_icon, bizMemberInfo.getUserInfo().getUserIcon(), R.drawable.default_user_icon);
        holder.setText(R.id.tv_name,bizMemberInfo.getUserInfo().getUserName());
        holder.setText(R.id.tv_sub_name,bizMemberInfo.getUserInfo().getTeach());


        // The signed-in user's own row hides the checkbox, so users cannot select themselves for
        // removal.
        if(AppPreferences.getInstance().getUserId() == bizMemberInfo.getUserInfo().getUserId().longValue()){
            holder.setVisible(R.id.iv_select,false);
        }else{

                holder.setVisible(R.id.iv_select,true);
                // Checked state is kept per member id and restored on every bind, so a recycled
                // holder shows the state of the member it is bound to.
                final ImageView checkBox = holder.getView(R.id.iv_select);
                final Long userId = bizMemberInfo.getUserInfo().getUserId();
                checkBox.setSelected(mSelectedIds.contains(userId));
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // type 2: deselected, type 1: selected
                        if (checkBox.isSelected()) {
                            checkBox.setSelected(false);
                            mSelectedIds.remove(userId);
                            // Floors at zero. For example, after setCount(0), unchecking a box
                            // that was restored as checked leaves count at 0 instead of -1.
                            if (count > 0)
                                count--;
                            type = 2;
                        } else {
                            checkBox.setSelected(true);
                            mSelectedIds.add(userId);
                            count++;
                            type = 1;
                        }
                        // Subscribers receive the updated count and the toggled user id after
                        // every tap.
                        EventBus.getDefault().post(new RemoveMemberData(type,count,bizMemberInfo.getUserInfo().getUserId()));
                    }
                });


        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
