/*
 * Renders view type 6 as a read-only date text. The text shows the presenter's stored timestamp
 * for the row key. Tapping opens a date selector whose choice is stored back as a timestamp and
 * announced with an EMsgCheckBtnEnable event.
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
import com.welbera.startup.common.ui.ChooseDateHelper;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.UiHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class BirthDelegate implements ItemViewDelegate<AddMemberInfo> {
	private Context mContext;
	private View parentView;
	private ChooseDateHelper chooseTool;
	private AddTeacherOrChildPresenter presenter;


	public BirthDelegate(Context context,View parent,AddTeacherOrChildPresenter presenter) {
		super();
		this.mContext=context;
		this.parentView=parent;
		this.presenter=presenter;
	}


	@Override
	public int getItemViewLayoutId() {
		return R.layout.list_item_add_member;
	}

	@Override
	public boolean isForViewType(AddMemberInfo item, int position) {
		return 6==item.getViewType();
	}

	@Override
	public void convert(ViewHolder holder, final AddMemberInfo addMemberInfo, int position) {
		holder.setVisible(R.id.tv_name,true);
		holder.setVisible(R.id.et_name,false);
		holder.setText(R.id.tv_key, addMemberInfo.getKey());
		final TextView tv_name= (TextView) holder.getView(R.id.tv_name);
		// The stored value must be a Long. Only a positive timestamp is shown, formatted as
		// yyyy-MM-dd; null or zero leaves the text untouched.
		Object object=presenter.getAddInfoValue(addMemberInfo.getKey());
		if(object!=null) {
			Long dateStmp = (Long) object;
			if(dateStmp>0){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				tv_name.setText(sdf.format(new Date(dateStmp)));
			}
		}

		tv_name.setHint(addMemberInfo.getHint());
		tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UiHelper.hideSoftInput((Activity) mContext);
				// The selector is built on the first tap and then reused by this delegate, so its
				// callback keeps the text view and item captured at that first tap.
				if (chooseTool == null) {
					chooseTool = new ChooseDateHelper(mContext);
					chooseTool.initDateSelector(parentView, 0, 0, 0);
					chooseTool
							.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
								@Override
								public void selectedDate(int selectedYear, int selectedMonth, int selectedDay) {
									long stmp= DateUtils.getDateStmp(selectedYear,selectedMonth,selectedDay);
									// The selected month is zero-based here, hence the +1, and no
									// zero padding is added: month 2 and day 5 give a text ending
									// -3-5 now, but -03-05 once the row is rebound from the stored
									// timestamp.
									String date=selectedYear+"-"+(selectedMonth+1)+"-"+selectedDay;
                                    tv_name.setText(date);
									presenter.setAddInfoValue(addMemberInfo.getKey(),stmp);
									EventBus.getDefault().post(new EMsgCheckBtnEnable());
								}
							});
				}
				chooseTool.showDateSelector();
			}
		});
	}

}
