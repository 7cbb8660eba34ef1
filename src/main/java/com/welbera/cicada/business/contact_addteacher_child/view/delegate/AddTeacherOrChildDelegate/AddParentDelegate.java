/*
 * Renders the add-parent row of the add-member list, claiming items of view type 9. Tapping the
 * row hides the keyboard and opens the addParent route with the presenter's current family list
 * under transfer_data, so the next screen receives the entries already added.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.UiHelper;

public class AddParentDelegate implements ItemViewDelegate<AddMemberInfo> {
	private Context mContext;
	private AddTeacherOrChildPresenter presenter;


	public AddParentDelegate(Context context,AddTeacherOrChildPresenter presenter) {
		this.mContext=context;
		this.presenter=presenter;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.list_item_add_member_parent;
	}

	@Override
	public boolean isForViewType(AddMemberInfo item, int position) {
		return 9==item.getViewType();
	}

	@Override
	public void convert(ViewHolder holder, AddMemberInfo addMemberInfo, int position) {
		// The listener is set on every bind and ignores the bound item; it reads the family list
		// only when the row is tapped.
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// mContext must be an Activity, or this cast throws.
				UiHelper.hideSoftInput((Activity) mContext);
				Bundle bundle=new Bundle();
				bundle.putParcelableArrayList("transfer_data", presenter.getAddedFamilyListBeanList());
				Router.sharedRouter().open("yxb://addParent", bundle);
			}
		});
	}

}
