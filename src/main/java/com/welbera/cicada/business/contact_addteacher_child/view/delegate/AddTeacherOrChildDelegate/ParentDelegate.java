/*
 * Binds a parent-info row (view type 8) in the family section. The row's key is shown as the
 * relation label, and the presenter's value under that key, a FamilyListBean, supplies the name
 * and phone. Tapping the close icon looks the bean up again and posts an EMsgRemoveFamilyParent
 * carrying it on the EventBus, leaving the removal to a subscriber. Both lookups cast the stored
 * value to AddChildRequestData.FamilyListBean, so any non-null value under a parent key must be of
 * that type or a ClassCastException follows.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddChildRequestData;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgRemoveFamilyParent;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * @类的介绍:添加班级老师和孩子，家长信息代理
 */
public class ParentDelegate implements ItemViewDelegate<AddMemberInfo> {

    private Context mContext;
    private AddTeacherOrChildPresenter presenter;

    public ParentDelegate(Context mContext,AddTeacherOrChildPresenter presenter) {
        this.mContext = mContext;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_add_member_parent_info;
    }

    @Override
    public boolean isForViewType(AddMemberInfo item, int position) {
        return 8 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final AddMemberInfo addMemberInfo, int position) {
        holder.setText(R.id.tv_relation,addMemberInfo.getKey());
        // When nothing is stored under the key, convert sets only the relation label.
        Object object = presenter.getAddInfoValue(addMemberInfo.getKey());
        if (object != null) {
            AddChildRequestData.FamilyListBean familyListBean = (AddChildRequestData.FamilyListBean)object;
            holder.setText(R.id.tv_name,familyListBean.getName());
            holder.setText(R.id.tv_phone,familyListBean.getPhoneNum());
        }
        ImageView iv_close = (ImageView) holder.getView(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read when the icon is tapped rather than captured at bind time, so
                // the event carries whatever the presenter holds at that moment. With nothing
                // stored, the tap does nothing.
                Object object = presenter.getAddInfoValue(addMemberInfo.getKey());
                if (object != null) {
                    AddChildRequestData.FamilyListBean familyListBean = (AddChildRequestData.FamilyListBean)object;
                    EventBus.getDefault().post(new EMsgRemoveFamilyParent(familyListBean));
                }
            }
        });
    }
}
