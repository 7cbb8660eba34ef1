/*
 * Renders view type 4 as a read-only list of chosen classes and, where allowed, opens the class
 * chooser. The chosen classes are read from the presenter under the row key. A tap checks with the
 * presenter whether a school has been chosen, then routes to chooseClass with the role flag, the
 * school id and the maximum class count.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.delegate.AddTeacherOrChildDelegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ToastUtils;
import com.welbera.startup.common.utils.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ClassDelegate implements ItemViewDelegate<AddMemberInfo> {
	private Context mContext;
	private AddTeacherOrChildPresenter presenter;
	private ArrayList<ContextSchoolInfo> contextSchoolInfos;
	private Bundle bundle;
	private int maxClassCount;
	

	public ClassDelegate(Context context, Bundle bundle, AddTeacherOrChildPresenter presenter, int maxClassCount) {
		super();
		this.mContext=context;
		this.contextSchoolInfos=bundle.getParcelableArrayList("transfer_data");
		this.presenter=presenter;
		this.bundle=bundle;
		this.maxClassCount = maxClassCount;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.list_item_add_member;
	}

	@Override
	public boolean isForViewType(AddMemberInfo item, int position) {
		return 4==item.getViewType();
	}

	@Override
	public void convert(ViewHolder holder, final AddMemberInfo addMemberInfo, int position) {
		holder.setVisible(R.id.tv_name,true);
		holder.setVisible(R.id.et_name,false);
		holder.setText(R.id.tv_key, addMemberInfo.getKey());
		TextView tv_name= (TextView) holder.getView(R.id.tv_name);
        Object object=presenter.getAddInfoValue(addMemberInfo.getKey());
		if(object!=null) {
			// The stored value must be a List of ClassInfo. Names are joined with a full-width
			// comma between them, so classes A, B and C display as A，B，C.
			List<ClassInfo> classInfoList = (List<ClassInfo>) object;
			StringBuilder sb = new StringBuilder();
			for(ClassInfo classInfo :classInfoList){
				if (!TextUtils.isEmpty(sb.toString())) {
					sb.append("，");
				}
				sb.append(classInfo.getFinalClassName());
			}
			tv_name.setText(sb.toString());
		}else{
            tv_name.setText("");
        }
		tv_name.setHint(addMemberInfo.getHint());
		tv_name.setMaxLines(10);
		// Whether the row is clickable is decided from the original bundle on each bind; when the
		// result is false, no listener is attached here.
		boolean isV= presenter.initCanChooseClass(bundle);
		if(isV) {
			tv_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UiHelper.hideSoftInput((Activity) mContext);
					// Checked at tap time rather than bind time; when false, a toast asks for a
					// school to be chosen first.
					boolean isChoose = presenter.canChooseClass();
					if (isChoose) {
						Bundle bundleTrabsfer = new Bundle();
						// from is 1 for a teacher and 0 otherwise, the same convention
						// getShowSchoolList uses to pick the teacher or child school list.
						if (presenter.isAddTeacher(bundle)) {
							bundleTrabsfer.putInt("from", 1);
						}
						else{
							bundleTrabsfer.putInt("from", 0);
						}
						// The value under the belong_school key must be a non-null SchoolInfo
						// here, or this line throws.
						bundleTrabsfer.putLong("schoolId",((SchoolInfo)presenter.getAddInfoValue(mContext.getString(R.string.belong_school))).getSchoolId());
						bundleTrabsfer.putInt("max_count", maxClassCount);
						Router.sharedRouter().open("yxb://chooseClass", bundleTrabsfer);
					} else {
						ToastUtils.showToastImage(mContext, mContext.getResources().getString(R.string.choose_school_first), 0);
					}
				}
			});
		}
	}
	
}
