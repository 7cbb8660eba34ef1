/*
 * Renders view type 5 as an editable field bound to the presenter's value under the row's key.
 * Each text change is written back through setAddInfoValue and followed by an EMsgCheckBtnEnable
 * event, so subscribers can re-check their button state after every keystroke.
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

public class AttendanceDelegate implements ItemViewDelegate<AddMemberInfo> {
	private Context mContext;
	private AddTeacherOrChildPresenter presenter;


	public AttendanceDelegate(Context context,AddTeacherOrChildPresenter presenter) {
		super();
		this.mContext=context;
		this.presenter=presenter;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.list_item_add_member;
	}

	@Override
	public boolean isForViewType(AddMemberInfo item, int position) {
		return 5==item.getViewType();
	}

	@Override
	public void convert(ViewHolder holder, final AddMemberInfo addMemberInfo, int position) {
		// The row reuses the shared member layout, showing its edit field and hiding the read-only
		// text.
		holder.setVisible(R.id.tv_name,false);
		holder.setVisible(R.id.et_name,true);
		holder.setText(R.id.tv_key, addMemberInfo.getKey());
		final EditText et_name= (EditText) holder.getView(R.id.et_name);
		et_name.setHint(addMemberInfo.getHint());
		et_name.setFilters(StringUtil.getNumberInputFilter(10));
		Object oldWatcher = et_name.getTag(R.id.et_name);
		if (oldWatcher instanceof TextWatcher) {
			et_name.removeTextChangedListener((TextWatcher) oldWatcher);
		}
		// The stored value must be a String or null; any other type makes this cast throw.
		et_name.setText((String)presenter.getAddInfoValue(addMemberInfo.getKey()));
		// The listener from the previous bind is removed, so a recycled EditText keeps only one
		// listener. Setting the text before attaching keeps the initial fill from writing back.
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every change is stored, so clearing the field stores an empty string.
				presenter.setAddInfoValue(addMemberInfo.getKey(),s.toString());
				EventBus.getDefault().post(new EMsgCheckBtnEnable());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		et_name.addTextChangedListener(watcher);
		// The watcher is kept in the view's tag under the et_name id, where the next bind looks
		// for it to remove it.
		et_name.setTag(R.id.et_name, watcher);
	}
	
}
