/*
 * Binds the phone row (view type 2) using the EditText of the shared list_item_add_member layout.
 * The field is set up for phone input, capped at 11 characters, and filled from the presenter's
 * stored String for the row's key. Every edit writes the full text back to the presenter under
 * that same key. The new watcher is saved in the R.id.et_name tag, so the next bind of this view
 * can detach it.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgCheckBtnEnable;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * @类的介绍: 添加班级老师和孩子，老师手机号代理
 */
public class PhoneDelegate implements ItemViewDelegate<AddMemberInfo> {

    private Context mContext;
    private AddTeacherOrChildPresenter presenter;

    public PhoneDelegate(Context mContext,AddTeacherOrChildPresenter presenter) {
        this.mContext = mContext;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_add_member;
    }

    @Override
    public boolean isForViewType(AddMemberInfo item, int position) {
        return 2 == item.getViewType();
    }

    @Override
    public void convert(ViewHolder holder, final AddMemberInfo addMemberInfo, int position) {
        holder.setVisible(R.id.tv_name,false);
        holder.setVisible(R.id.et_name,true);
        holder.setText(R.id.tv_key,addMemberInfo.getKey());
        EditText et_name = (EditText) holder.getView(R.id.et_name);
        // LengthFilter(11) cuts typed or pasted text to 11 characters. setFilters replaces the
        // previous array, so rebinding does not add a second filter.
        et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Requests the phone keypad for this field. The setting is applied on every bind, together
        // with the filter above.
        et_name.setInputType(InputType.TYPE_CLASS_PHONE);
        // The hint shows whenever the stored value is null or empty.
        et_name.setHint(addMemberInfo.getHint());
        Object oldWatcher = et_name.getTag(R.id.et_name);
        if (oldWatcher instanceof TextWatcher) {
            et_name.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The stored value is loaded while no watcher is attached, so loading it does not count as
        // an edit and posts no EMsgCheckBtnEnable.
        et_name.setText((String) presenter.getAddInfoValue(addMemberInfo.getKey()));
        // The watcher from the previous bind is removed above, as in the name row; each change
        // stores the text and posts EMsgCheckBtnEnable.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the whole text after each change. Deleting every digit stores an empty
                // string, not null.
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
