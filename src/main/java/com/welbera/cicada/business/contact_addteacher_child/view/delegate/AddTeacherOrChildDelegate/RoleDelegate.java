package com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ToastUtils;
import com.welbera.startup.common.utils.UiHelper;

/**
 * @类的介绍: 添加班级老师和孩子，老师角色代理
 */
public class RoleDelegate implements ItemViewDelegate<AddMemberInfo> {

    private Context mContext;
    private AddTeacherOrChildPresenter presenter;


    public RoleDelegate(Context mContext, AddTeacherOrChildPresenter presenter) {
        this.mContext = mContext;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_add_member;
    }

    @Override
    public boolean isForViewType(AddMemberInfo item, int position) {
        return 3 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, AddMemberInfo addMemberInfo, int position) {
        holder.setVisible(R.id.tv_name, true);
        holder.setVisible(R.id.et_name, false);
        holder.setText(R.id.tv_key,addMemberInfo.getKey());
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setHint(addMemberInfo.getHint());
        // The stored value is a RoleInfo object, not a String, so only its role name is shown.
        Object object = presenter.getAddInfoValue(addMemberInfo.getKey());
        if (object != null) {
            RoleInfo roleInfo = (RoleInfo)object;
            tv_name.setText(roleInfo.getRoleName());
        }else {
            // Clears any name left on a reused view when no role is stored, which lets the hint
            // show.
            tv_name.setText("");
        }
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.hideSoftInput((Activity) mContext);
                // The school is found only if the school row's key equals this localized resource
                // string, because the presenter is keyed by those strings.
                Object object = presenter.getAddInfoValue(mContext.getResources().getString(R.string.belong_school));
                if(object!=null){
                    SchoolInfo schoolInfo = (SchoolInfo)object;
                    Bundle bundle = new Bundle();
                    bundle.putLong("schoolId",schoolInfo.getSchoolId());
                    // Nothing here writes a result back. convert shows a role only once the
                    // presenter holds a RoleInfo under this row's key.
                    Router.sharedRouter().open("yxb://chooseRoleTeacher",bundle);
                }else{
                    ToastUtils.showToastImage(mContext, mContext.getResources().getString(R.string.choose_school_first), 0);
                }
            }
        });
    }
}
