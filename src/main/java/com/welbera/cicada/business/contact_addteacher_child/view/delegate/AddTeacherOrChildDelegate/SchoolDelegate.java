package com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.UiHelper;

import java.util.ArrayList;

/**
 * @类的介绍: 添加班级老师和孩子，老师园所选择代理
 */
public class SchoolDelegate implements ItemViewDelegate<AddMemberInfo> {

    private Context mContext;
    /**
     * 传入的园所数据
     */
    private ArrayList<ContextSchoolInfo> contextSchoolInfos;
    private AddTeacherOrChildPresenter presenter;
    /**
     * Kept so taps can pass it to the school picker. Values put into it are visible to anything
     * else that holds the same Bundle.
     */
    private Bundle bundle;


    public SchoolDelegate(Context mContext, Bundle bundle, AddTeacherOrChildPresenter presenter) {
        this.mContext = mContext;
        // bundle must be non-null here. A missing "transfer_data" entry leaves the list null.
        contextSchoolInfos = bundle.getParcelableArrayList("transfer_data");
        this.presenter = presenter;
        this.bundle = bundle;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_add_member;
    }

    @Override
    public boolean isForViewType(AddMemberInfo item, int position) {
        return 10 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, AddMemberInfo addMemberInfo, int position) {
        holder.setVisible(R.id.tv_name, true);
        holder.setVisible(R.id.et_name, false);
        holder.setText(R.id.tv_key,addMemberInfo.getKey());
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        Object object = presenter.getAddInfoValue(addMemberInfo.getKey());
        if (object != null) {
            // The cast expects a SchoolInfo under this key. When nothing is stored, no text is set
            // and the hint below applies.
            SchoolInfo schoolInfo = (SchoolInfo) object;
            holder.setText(R.id.tv_name, schoolInfo.getSchoolName());
        }

        tv_name.setHint(addMemberInfo.getHint());

        // The listener is attached only when the presenter allows choosing a school. When it
        // returns false, this bind shows the value and attaches no listener.
        if(presenter.initCanChooseSchool(bundle)) {
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.hideSoftInput((Activity) mContext);
                    // "from" is 1 when isAddTeacher reports a teacher flow and 0 otherwise. putInt
                    // overwrites the previous value on each tap.
                    if(presenter.isAddTeacher(bundle)){
                        bundle.putInt("from", 1);
                    }else {
                        bundle.putInt("from", 0);
                    }
                    Router.sharedRouter().open("yxb://chooseSchool", bundle);
                }
            });
        }

    }
}
