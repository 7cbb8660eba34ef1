package com.welbera.cicada.business.contact.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.StaffInfo;
import com.welbera.cicada.business.contact.domain.BizContactInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.contact.presenter.SchoolPresenter;
import com.welbera.cicada.business.contact.view.ISchoolView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A school's home page (yxb://schoolHome, from a school row of the contacts), for the school in
 * "school_info": its classes, as stored with the user's contacts, and its teachers. Staff (customer
 * type above 1) see all the school's employees; a parent sees the teachers of the classes in
 * "CLASS_IDS" (comma-separated class ids). Class rows open the class home page and teacher rows
 * the teacher's home page.
 */
public class SchoolHomeActivity extends BaseActivity implements ISchoolView {

    private ContactHeader header;
    private RecyclerView classRecyclerView;
    private RecyclerView teacherRecyclerView;
    private View noTeacherView;

    private SchoolInfo schoolInfo;
    private SchoolPresenter presenter;
    private List<BizContactInfo> teacherRows = new ArrayList<>();
    private ContactAdapter teacherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header has its own back button.
        setToolbarVisible(false);
        setContentView(R.layout.activity_school_home);
        schoolInfo = getIntent().getParcelableExtra("school_info");
        if (schoolInfo == null || schoolInfo.getSchoolId() == null) {
            finish();
            return;
        }
        header = (ContactHeader) findViewById(R.id.schoolhome_header);
        classRecyclerView = (RecyclerView) findViewById(R.id.schoolhome_class_recyclerview);
        teacherRecyclerView = (RecyclerView) findViewById(R.id.schoolhome_teacher_recyclerview);
        noTeacherView = findViewById(R.id.schoolhome_no_teacher);
        header.loadData(schoolInfo.getSchoolName(), schoolInfo.getSchoolIcon(), R.drawable.icon_contact_school);

        List<BizContactInfo> classRows = getClassRows();
        if (classRows.isEmpty()) {
            findViewById(R.id.schoolhome_class_title).setVisibility(View.GONE);
        }
        classRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        classRecyclerView.setNestedScrollingEnabled(false);
        classRecyclerView.setAdapter(new ContactAdapter(this, classRows, false));

        teacherRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        teacherRecyclerView.setNestedScrollingEnabled(false);
        // Plain rows without the letter index, as on a search result.
        teacherAdapter = new ContactAdapter(this, teacherRows, true);
        teacherRecyclerView.setAdapter(teacherAdapter);

        presenter = new SchoolPresenter(this);
        int customType = UserPreferences.getInstance().getCustomType();
        if (customType > 1) {
            presenter.employeeList(true, schoolInfo.getSchoolId());
        } else {
            String classIds = getIntent().getStringExtra("CLASS_IDS");
            presenter.getUserClassTeachers(true, schoolInfo.getSchoolId(), classIds == null ? "" : classIds, customType);
        }
    }

    /**
     * One class row per class of the school, from the local contacts.
     */
    private List<BizContactInfo> getClassRows() {
        List<BizContactInfo> rows = new ArrayList<>();
        List<ClassInfo> classInfoList = DBContactsHelper.getInstance(this).getClassInfoListBySchoolId(schoolInfo.getSchoolId());
        if (ListUtils.isNotEmpty(classInfoList)) {
            for (ClassInfo classInfo : classInfoList) {
                BizContactInfo row = new BizContactInfo(2);
                row.setClassInfo(classInfo);
                row.setSchoolInfo(schoolInfo);
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The school's employees, shown like the teachers of the classes; a teacher's first class
     * lets the row find the school again when it is tapped.
     */
    @Override
    public void showEmployee(List<StaffInfo> staffInfoList) {
        List<ContextUserInfo> userInfoList = new ArrayList<>();
        for (StaffInfo staffInfo : staffInfoList) {
            ContextUserInfo userInfo = new ContextUserInfo();
            userInfo.setUserId(staffInfo.getUserId());
            userInfo.setUserName(staffInfo.getUserName());
            userInfo.setUserIcon(staffInfo.getUserIcon());
            userInfo.setUserSex(staffInfo.getUserSex());
            userInfo.setPhoneNum(staffInfo.getPhoneNum());
            userInfo.setRoleId(staffInfo.getRoleId());
            userInfo.setRoleName(staffInfo.getRoleName());
            if (ListUtils.isNotEmpty(staffInfo.getClassInfos()) && staffInfo.getClassInfos().get(0).getClassId() != null) {
                userInfo.setClassId(staffInfo.getClassInfos().get(0).getClassId().intValue());
            }
            userInfoList.add(userInfo);
        }
        showSchoolEmployee(userInfoList);
    }

    /**
     * Lists the teachers, the user's own row left out.
     */
    @Override
    public void showSchoolEmployee(List<ContextUserInfo> userInfoList) {
        teacherRows.clear();
        for (ContextUserInfo userInfo : userInfoList) {
            if (userInfo.getUserId() != null && AppPreferences.getInstance().getUserId() == userInfo.getUserId().longValue()) {
                continue;
            }
            BizContactInfo row = new BizContactInfo(3);
            row.setUserInfo(userInfo);
            teacherRows.add(row);
        }
        teacherAdapter.setDatas(teacherRows);
        noTeacherView.setVisibility(teacherRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.unsubcrible();
        }
        super.onDestroy();
    }
}
