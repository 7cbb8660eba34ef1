/*
 * Shows a school's settings screen with staff and class counts, and opens the staff or class
 * management screen with the loaded list when a section is tapped. InitView reads schoolId, checks
 * the teacherManage and classManage permissions, shows the matching sections and asks
 * RolePresenter for data. Results return through the RoleView callbacks getStaffSuccess and
 * getClassList. When both permissions hold, classes are requested only after staff arrive, so the
 * loading indicator stays up until the second reply. Sticky EventBus events replace the lists and
 * counts. Registering in InitView is paired with unregistering in onDestroy.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.Staff;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.StaffEvent;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.StaffInfo;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.UpdateClassEvent;
import com.welbera.cicada.business.appliance.schoolmanagement.presenter.RolePresenter;
import com.welbera.cicada.business.appliance.schoolmanagement.view.RoleView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolSettingFragment extends BaseFragment implements RoleView {

    @BindView(R.id.fr_schoolsetting_classnum)
    TextView classNum;
    @BindView(R.id.fr_schoolsetting_class)
    LinearLayout ll_class;
    @BindView(R.id.fr_schoolsetting_teacternum)
    TextView teacterNum;
    @BindView(R.id.fr_schoolsetting_teacter)
    LinearLayout ll_teacter;
    @BindView(R.id.viewLine)
    View viewLine;


    private RolePresenter mPresenter;
    private Long schoolId;

    /**
     * These lists are handed to the management screens on click. They start empty, so a click
     * before any load passes an empty list.
     */
    private ArrayList<StaffInfo> staffList;
    private ArrayList<ClassInfo> classList;

    public SchoolSettingFragment() {
        super(R.layout.fr_schoolsetting);
    }

    @Override
    protected void InitView() {
        staffList = new ArrayList<>();
        classList = new ArrayList<>();

        mPresenter = new RolePresenter(this);
        // Because the subscriptions are sticky, any UpdateClassEvent or StaffEvent already posted
        // is delivered on the main thread as soon as the fragment registers.
        EventBus.getDefault().register(this);
        // Bundle.getLong yields 0 if the key is missing.
        schoolId = getArguments().getLong("schoolId");

        // With both permissions, both sections and the divider are shown, and only staff are
        // fetched here; getStaffSuccess then chains the class request. With one permission, the
        // other section and the divider are hidden. With neither, no branch runs and no request is
        // made.
        if (DBPermissionHelper.getInstance(getActivity()).hasPermission("teacherManage", schoolId) &&
                DBPermissionHelper.getInstance(getActivity()).hasPermission("classManage", schoolId)) {
            ll_teacter.setVisibility(View.VISIBLE);
            ll_class.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            mPresenter.getStaffList(schoolId);
        } else if (DBPermissionHelper.getInstance(getActivity()).hasPermission("teacherManage", schoolId)) {
            ll_class.setVisibility(View.GONE);
            ll_teacter.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            mPresenter.getStaffList(schoolId);
        } else if (DBPermissionHelper.getInstance(getActivity()).hasPermission("classManage", schoolId)) {
            ll_class.setVisibility(View.VISIBLE);
            ll_teacter.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            mPresenter.getClassList(schoolId);
        }
    }

    @OnClick({R.id.fr_schoolsetting_class, R.id.fr_schoolsetting_teacter})
    public void onClick(View view) {
        // Each case puts schoolId and the current list under transfer_data and opens a router
        // path. Clicks on any other id do nothing.
        Bundle bd = new Bundle();
        switch (view.getId()) {
            case R.id.fr_schoolsetting_teacter:
                bd.putLong("schoolId", schoolId);
                bd.putParcelableArrayList("transfer_data", staffList);
                Router.sharedRouter().open("yxb://staffManagement", bd);
                break;
            case R.id.fr_schoolsetting_class:
                bd.putLong("schoolId", schoolId);
                bd.putParcelableArrayList("transfer_data", classList);
                Router.sharedRouter().open("yxb://classManagement", bd);
                break;
            default:
                break;
        }
    }

    @Override
    public void getStaffSuccess(Staff staff) {
        if (staff != null) {
            // A fresh list is built on every reply, so earlier rows are dropped. Null or empty
            // rows give a count of 0.
            staffList = new ArrayList<>();
            if (staff.getRows() != null && !staff.getRows().isEmpty()) {
                staffList.addAll(staff.getRows());
            }
            teacterNum.setText(staffList.size() + "");
            // This chains the class request when classManage is also held. In that case
            // getClassList hides the indicator instead.
            if (DBPermissionHelper.getInstance(getActivity()).hasPermission("classManage", schoolId)) {
                mPresenter.getClassList(schoolId);
            } else {
                showOrHideLoadingIndicator(false);
            }
        }
    }


    @Override
    public void getClassList(ArrayList<ClassInfo> classInfoArray) {
        showOrHideLoadingIndicator(false);
        // The existing list is cleared and refilled in place rather than replaced.
        classList.clear();
        classList.addAll(classInfoArray);
        classNum.setText(classList.size() + "");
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
    public void showToastInfo(String toastInfo) {
        showToast(toastInfo);
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        showToast(errorMessage);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateClass(UpdateClassEvent updateClassEvent) {
        // The count comes from the event, and the event's list is then adopted by reference
        // without copying.
        classNum.setText(String.valueOf(updateClassEvent.classList.size()));
        classList = updateClassEvent.classList;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateStaff(StaffEvent staffEvent) {
        // As with classes, the staff count and list are taken straight from the event.
        teacterNum.setText(String.valueOf(staffEvent.staffList.size()));
        staffList = staffEvent.staffList;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
