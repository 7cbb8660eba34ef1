/*
 * Binds the editable name row (view type 0) using the EditText of the shared list_item_add_member
 * layout. Input is limited by StringUtil's name filter with argument 16, and the field is loaded
 * with the presenter's stored value for the row's key. Each text change writes the full text back
 * to the presenter and posts EMsgCheckBtnEnable. The current watcher is kept in the EditText's tag
 * under R.id.et_name, so the next bind of the same view can find and detach it.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgCheckBtnEnable;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @类的介绍:添加班级老师和孩子，老师/孩子姓名代理
 */
public class NameDelegate implements ItemViewDelegate<AddMemberInfo> {

    private Context mContext;
    private AddTeacherOrChildPresenter presenter;
    public NameDelegate(Context mContext,AddTeacherOrChildPresenter presenter) {
        this.mContext = mContext;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_add_member;
    }

    @Override
    public boolean isForViewType(AddMemberInfo item, int position) {
        return 0 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder,final AddMemberInfo addMemberInfo, int position) {
        holder.setVisible(R.id.tv_name,false);
        holder.setVisible(R.id.et_name,true);
        holder.setText(R.id.tv_key,addMemberInfo.getKey());
        EditText et_name = (EditText) holder.getView(R.id.et_name);
        // setFilters replaces the whole filter array rather than adding to it, so binding the row
        // again does not stack filters.
        et_name.setFilters(StringUtil.getNameInputFilter(16));
        // On a freshly inflated view the tag is null, and the instanceof check then skips the
        // removal.
        Object oldWatcher = et_name.getTag(R.id.et_name);
        if (oldWatcher instanceof TextWatcher) {
            et_name.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // This must run after the old watcher is removed and before the new one is added. Loading
        // the stored value then fires neither watcher, so it neither writes a value nor posts an
        // event.
        et_name.setText((String) presenter.getAddInfoValue(addMemberInfo.getKey()));
        et_name.setHint(addMemberInfo.getHint());
        // A new watcher is added on every bind and the one from the previous bind is removed
        // above, so a recycled EditText writes only into this row's key.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the whole current text rather than the changed part. Clearing the field
                // stores an empty string, not null.
                presenter.setAddInfoValue(addMemberInfo.getKey(),s.toString());
                EventBus.getDefault().post(new EMsgCheckBtnEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_name.addTextChangedListener(watcher);
        et_name.setTag(R.id.et_name, watcher);
    }
}
