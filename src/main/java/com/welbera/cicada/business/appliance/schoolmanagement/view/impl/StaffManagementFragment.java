/*
 * Shows a school's staff in a vertical list and opens the staff-info screen, either to add staff
 * or to view a tapped member. InitView builds the lists and adapter, registers on the default
 * EventBus and asks RolePresenter for the staff of the schoolId passed in the arguments. The
 * presenter answers through the RoleView callbacks, and getStaffSuccess refills both lists. Two
 * sticky EventBus handlers also change the list: a StaffEvent replaces the rows directly, while a
 * StaffInfo event only triggers a fresh fetch. The fragment stays registered until onDestroy.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.Staff;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.StaffEvent;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.StaffInfo;
import com.welbera.cicada.business.appliance.schoolmanagement.presenter.RolePresenter;
import com.welbera.cicada.business.appliance.schoolmanagement.view.RoleView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffManagementFragment extends BaseFragment implements RoleView {


    @BindView(R.id.fr_staffmanagement_back)
    ImageView back;
    @BindView(R.id.fr_staffmanagement_addstaff)
    TextView addStaff;
    @BindView(R.id.fr_staffmanagement_recyclerview)
    RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same object and notifyDataSetChanged is enough to redraw.
     */
    private List<StaffInfo> list;
    /**
     * ArrayList of the current rows, sent to the staff-info screen. It is an ArrayList because
     * putParcelableArrayList requires one.
     */
    private ArrayList<StaffInfo> mList;
    private StaffAdapter adapter;
    private RolePresenter mPresenter;
    private Long schoolId;

    public StaffManagementFragment() {
        super(R.layout.fr_staffmanagement);
    }

    @Override
    protected void InitView() {
        list = new ArrayList<>();
        mList = new ArrayList<>();
        EventBus.getDefault().register(this);
        mPresenter = new RolePresenter(this);

        // Bundle.getLong returns 0 when the key is absent, so the fetch below would then run for
        // school id 0.
        schoolId = getArguments().getLong("schoolId");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new StaffAdapter(getActivity(), R.layout.fr_staffmanagement_listitem, list);
        recyclerView.setAdapter(adapter);

        // First load of the list. Results come back through getStaffSuccess, and errors through
        // Faild.
        mPresenter.getStaffList(schoolId);
    }


    @OnClick({R.id.fr_staffmanagement_back, R.id.fr_staffmanagement_addstaff})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_staffmanagement_back:
                getActivity().finish();
                break;
            case R.id.fr_staffmanagement_addstaff:
                Bundle bd = new Bundle();
                bd.putLong("schoolId",schoolId);
                // Sends the current rows along with the school id. No transfer_data entry is set
                // here, unlike an item tap, which tells the target screen there is no existing
                // member.
                bd.putParcelableArrayList("arraylist", mList);
                Router.sharedRouter().open("yxb://staffInfo", bd);

                break;

        }
    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
        if (isShow) {
            showWaitDialog();
        } else {
            dismissWaitDialog();
        }
    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        // Hides the wait dialog first, so a failed request does not leave it on screen behind the
        // toast.
        showOrHideLoadingIndicator(false);
        showToast(errorMessage);
    }

    @Override
    public void getStaffSuccess(Staff staff) {
        showOrHideLoadingIndicator(false);

        // Only a non-null result with at least one row replaces the lists. A null or empty result,
        // or one arriving once isDestory is set, leaves the current rows in place. For example,
        // with rows [A, B] showing, a response with 0 rows still shows [A, B].
        if(!isDestory&&staff!=null&& ListUtils.isNotEmpty(staff.getRows())) {
            mList.clear();
            mList.addAll(staff.getRows());
            list.clear();
            list.addAll(staff.getRows());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getClassList(ArrayList<ClassInfo> list) {

    }

    /**
     * Sticky with MAIN, so it runs on the main thread where the adapter may be touched. On
     * registering, it also receives the last StaffEvent that was posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateClass(StaffEvent event) {
        list.clear();
        list.addAll(event.staffList);

        // mList now refers to the event's own list, while list only receives its elements.
        mList = event.staffList;
        adapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addStaff(StaffInfo event) {
        mPresenter.getStaffList(schoolId);
    }

    @Override
    public void onDestroy() {
        // Stops further event delivery to this fragment before the base class tears down.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Binds each StaffInfo to a row, showing user name and role name.
     */
    private class StaffAdapter extends CommonAdapter<StaffInfo> {

        public StaffAdapter(Context context, int layoutId, List<StaffInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final StaffInfo info, int positionin) {
            holder.setText(R.id.fr_staffmanagement_item_name, info.getUserName());
            holder.setText(R.id.fr_staffmanagement_item_job, info.getRoleName());

            // A tap opens the same route as adding, plus the tapped member under transfer_data.
            // Because info is final, each listener keeps the row it was bound with. mList is read
            // at tap time, so it sends whatever list the fragment holds then.
            holder.setOnClickListener(R.id.fr_staffmanagement_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bd = new Bundle();
                    bd.putLong("schoolId",schoolId);
                    bd.putParcelable("transfer_data", info);
                    bd.putParcelableArrayList("arraylist", mList);
                    Router.sharedRouter().open("yxb://staffInfo", bd);
                }
            });

        }
    }


}
