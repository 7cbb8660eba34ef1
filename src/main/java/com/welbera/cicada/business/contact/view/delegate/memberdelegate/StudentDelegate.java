/*
 * Renders view type 5 rows with the child's icon and name. Tapping the icon opens the child's
 * family info page through the router. It does so only when a ClassInfo has been set and the local
 * permission store grants childManage for that class's school. Class info is set from outside and
 * read at tap time, so changing it affects rows already on screen.
 */
package com.welbera.cicada.business.contact.view.delegate.memberdelegate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

public class StudentDelegate implements ItemViewDelegate<BizMemberInfo> {

    private Context mContext;

    public StudentDelegate(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Null until setClassInfo is called; while it is null, icon taps do nothing.
     */
    private ClassInfo classInfo;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_member;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    @Override
    public boolean isForViewType(BizMemberInfo item, int position) {
        // view type 5: student entry
        return 5 == item.getViewType();
    }

    @Override
    public void convert(final ViewHolder holder, final BizMemberInfo bizMemberInfo, int position) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, iv_icon, bizMemberInfo.getStudent().getChildIcon(), R.drawable.default_user_icon);
        holder.setText(R.id.tv_name,bizMemberInfo.getStudent().getChildName());


        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check comes first, so getSchoolId is never called on a missing
                // ClassInfo; the school id itself must be non-null for longValue.
                if(classInfo != null && DBPermissionHelper.getInstance(mContext).hasPermission("childManage", classInfo.getSchoolId().longValue())){
                    Bundle bd  = new Bundle();
                    bd.putLong("schoolId",classInfo.getSchoolId());
                    // The field is read when the tap happens, not when the row was bound.
                    bd.putParcelable("class_info",StudentDelegate.this.classInfo);
                    bd.putParcelable("transfer_data",bizMemberInfo.getStudent());
                    Router.sharedRouter().open("yxb://baby_family_info",bd);
                }
            }
        });
    }

}
