/*
 * Binds the gender row (view type 1) of the add-member list as read-only text that opens a picker
 * when tapped. The value lives in the presenter under the row's key. convert reads it with
 * getAddInfoValue, and a pick writes it back with setAddInfoValue and then posts
 * EMsgCheckBtnEnable on the EventBus for a subscriber to act on. The picker is a ChooseTool that
 * is built on the first tap and kept in a field, so later taps only show it again.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgCheckBtnEnable;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.startup.common.ui.ChooseTool;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.UiHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @类的介绍: 添加班级老师和孩子，性别选择代理
 */
public class GenderDelegate implements ItemViewDelegate<AddMemberInfo> {

    private Context mContext;
    private View parentView;
    private AddTeacherOrChildPresenter presenter;
    /**
     * Null until the first tap on the gender text. After that, the same selector instance serves
     * every tap.
     */
    private ChooseTool chooseTool;

    public GenderDelegate(Context mContext, View parentView, AddTeacherOrChildPresenter presenter) {
        this.mContext = mContext;
        this.parentView = parentView;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_add_member;
    }

    @Override
    public boolean isForViewType(AddMemberInfo item, int position) {
        return 1 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final AddMemberInfo addMemberInfo, int position) {
        // The shared list_item_add_member layout holds both a TextView and an EditText. This row
        // shows the TextView, so the value changes only through the picker.
        holder.setVisible(R.id.tv_name, true);
        holder.setVisible(R.id.et_name, false);
        holder.setText(R.id.tv_key,addMemberInfo.getKey());
        final TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setHint(addMemberInfo.getHint());
        // The cast expects a String or null under this key. A null value leaves the text empty, so
        // the hint shows.
        tv_name.setText((String) presenter.getAddInfoValue(addMemberInfo.getKey()));
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any keyboard left open by a text row before the selector appears. The
                // context must be an Activity for this cast to succeed.
                UiHelper.hideSoftInput((Activity) mContext);
                if(chooseTool==null){
                    chooseTool = new ChooseTool(mContext);
                    ArrayList<String> genderList = new ArrayList<>();
                    genderList.add("男");
                    genderList.add("女");
                    // The selector is built with parentView and the two-entry list. The chosen
                    // entry comes back as obj in selected().
                    chooseTool.initSelector(parentView, genderList);
                    chooseTool.setChooseInterface(new ChooseTool.ChooseInterface() {
                        @Override
                        public void selected(Object obj) {
                            tv_name.setText((String)obj);
                            presenter.setAddInfoValue(addMemberInfo.getKey(),obj);
                            EventBus.getDefault().post(new EMsgCheckBtnEnable());
                        }
                    });
                }
                chooseTool.showSelector();
            }
        });
    }
}
