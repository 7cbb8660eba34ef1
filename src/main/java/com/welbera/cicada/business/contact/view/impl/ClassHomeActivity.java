package com.welbera.cicada.business.contact.view.impl;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.Protocol.ProtocolCenter;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddChild;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddTeacher;
import com.welbera.cicada.business.contact.presenter.ClassPresenter;
import com.welbera.cicada.business.contact.view.IClassView;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A class's home page (yxb://classHome, from a class row of the contacts), for the class in
 * "class_info": its teachers, parents and students, each as a row of avatars under a title with
 * the count; a tap opens the whole list. Parents are listed only to the school's staff, and a
 * user who manages the school's children can also remove students here.
 */
public class ClassHomeActivity extends BaseActivity implements IClassView {

    private ContactHeader header;
    private TextView tvTeacherCount;
    private TextView tvParentCount;
    private TextView tvStudentCount;
    private TextView tvRemoveStudent;

    private ClassInfo classInfo;
    private ClassPresenter presenter;
    private boolean isStaff;

    private ArrayList<ContextUserInfo> teacherList = new ArrayList<>();
    private ArrayList<ContextUserInfo> parentList = new ArrayList<>();
    private ArrayList<ChildInfo> studentList = new ArrayList<>();

    private AvatarAdapter teacherAdapter;
    private AvatarAdapter parentAdapter;
    private AvatarAdapter studentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header has its own back button.
        setToolbarVisible(false);
        setContentView(R.layout.activity_class_home);
        classInfo = getIntent().getParcelableExtra("class_info");
        if (classInfo == null || classInfo.getClassId() == null) {
            finish();
            return;
        }

        header = (ContactHeader) findViewById(R.id.classhome_header);
        tvTeacherCount = (TextView) findViewById(R.id.classhome_teacher_count);
        tvParentCount = (TextView) findViewById(R.id.classhome_parent_count);
        tvStudentCount = (TextView) findViewById(R.id.classhome_student_count);
        tvRemoveStudent = (TextView) findViewById(R.id.classhome_remove_student);
        header.loadData(classInfo.getFinalClassName(), null, R.drawable.icon_contact_school);

        presenter = new ClassPresenter(this, this);
        long schoolId = classInfo.getSchoolId() != null ? classInfo.getSchoolId() : 0L;
        // Role 0 is a parent's; teachers and heads have a role in the school.
        isStaff = presenter.getTeacherRoleType(schoolId) > 0;

        teacherAdapter = initSection(R.id.classhome_teacher_title, R.id.classhome_teacher_recyclerview,
                ProtocolCenter.SCHOOL_CLASS_MEMBER_TEACHER);
        parentAdapter = initSection(R.id.classhome_parent_title, R.id.classhome_parent_recyclerview,
                ProtocolCenter.SCHOOL_CLASS_MEMBER_PARENT);
        studentAdapter = initSection(R.id.classhome_student_title, R.id.classhome_student_recyclerview,
                ProtocolCenter.SCHOOL_CLASS_MEMBER_STUDENT);
        findViewById(R.id.classhome_ll_parent).setVisibility(isStaff ? View.VISIBLE : View.GONE);

        if (DBPermissionHelper.getInstance(this).hasPermission("childManage", schoolId)) {
            tvRemoveStudent.setVisibility(View.VISIBLE);
            tvRemoveStudent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMemberList(ProtocolCenter.SCHOOL_CLASS_MEMBER_REMOVE_STUDENT);
                }
            });
        }

        EventBus.getDefault().register(this);
        presenter.teachers(true, classInfo.getClassId());
        presenter.students(false, classInfo.getClassId());
        if (isStaff) {
            presenter.parents(false, classInfo.getClassId());
        }
    }

    /**
     * Sets up one section: a horizontal row of avatars, and the title and every avatar opening the
     * full list at the link.
     */
    private AvatarAdapter initSection(int titleId, int recyclerViewId, final String link) {
        View.OnClickListener openList = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberList(link);
            }
        };
        findViewById(titleId).setOnClickListener(openList);
        RecyclerView recyclerView = (RecyclerView) findViewById(recyclerViewId);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        AvatarAdapter adapter = new AvatarAdapter(new ArrayList<ContextUserInfo>());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                openMemberList(link);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Opens the member list at the link with the list it shows: the students for the student
     * links, the teachers or the parents otherwise.
     */
    private void openMemberList(String link) {
        ArrayList<? extends Parcelable> members;
        if (ProtocolCenter.SCHOOL_CLASS_MEMBER_STUDENT.equals(link) || ProtocolCenter.SCHOOL_CLASS_MEMBER_REMOVE_STUDENT.equals(link)) {
            members = studentList;
        } else if (ProtocolCenter.SCHOOL_CLASS_MEMBER_PARENT.equals(link)) {
            members = parentList;
        } else {
            members = teacherList;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("transfer_data", new ArrayList<Parcelable>(members));
        bundle.putParcelable("class_info", classInfo);
        bundle.putLong("class_id", classInfo.getClassId());
        if (classInfo.getSchoolId() != null) {
            bundle.putLong("schoolId", classInfo.getSchoolId());
        }
        Router.sharedRouter().open(link, bundle);
    }

    @Override
    public void showTeacherList(List<ContextUserInfo> list) {
        teacherList = new ArrayList<>(list);
        tvTeacherCount.setText(String.format(getString(R.string.class_home_member_count), teacherList.size()));
        teacherAdapter.setDatas(new ArrayList<>(teacherList));
    }

    @Override
    public void showParentList(List<ContextUserInfo> list) {
        parentList = new ArrayList<>(list);
        tvParentCount.setText(String.format(getString(R.string.class_home_member_count), parentList.size()));
        parentAdapter.setDatas(new ArrayList<>(parentList));
    }

    @Override
    public void showStudentList(List<ChildInfo> list) {
        studentList = new ArrayList<>(list);
        tvStudentCount.setText(String.format(getString(R.string.class_home_member_count), studentList.size()));
        // The avatar row only needs each child's name and picture.
        studentAdapter.setDatas(presenter.transChildInfo2UserInfo(studentList));
    }

    /**
     * A student left or joined the class somewhere else (for example on the remove list opened
     * here).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeOrAddChild(EMsgRemoveOrAddChild msg) {
        presenter.students(false, classInfo.getClassId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeOrAddTeacher(EMsgRemoveOrAddTeacher msg) {
        presenter.teachers(false, classInfo.getClassId());
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.unsubcrible();
        }
        super.onDestroy();
    }

    /**
     * Avatars with the name below.
     */
    private class AvatarAdapter extends CommonAdapter<ContextUserInfo> {

        AvatarAdapter(List<ContextUserInfo> datas) {
            super(ClassHomeActivity.this, R.layout.list_item_class_home_member, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ContextUserInfo userInfo, int position) {
            holder.setText(R.id.classhome_member_name, userInfo.getUserName());
            ImageView icon = holder.getView(R.id.classhome_member_icon);
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, icon, userInfo.getUserIcon(), R.drawable.default_user_icon);
        }
    }
}
