/*
 * Shows a class or school member list that can also act as a single-choice picker, with the mode
 * chosen by the "title" argument: choose role, remove teacher, remove student, or plain browsing.
 * Delegates report picks through selectedData, which stores one of roleInfo, student or teacher,
 * and checkBtn then updates the bottom button. Pressing it posts the chosen role and finishes,
 * opens a bottom sheet for removing a student, or asks for confirmation before deleting a teacher.
 * Presenter callbacks and EventBus events edit bizMemberInfoList and push it back through
 * adapter.setDatas. The selected-member list in AppPreferences is cleared on init, on destroy and
 * after a teacher is removed.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.presenter.RolePresenter;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddChild;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddTeacher;
import com.welbera.cicada.business.contact.domain.EMsgSelectedRole;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.contact.presenter.MemberPresenter;
import com.welbera.cicada.business.contact.presenter.SchoolPresenter;
import com.welbera.cicada.business.contact.view.ILeaveSchoolView;
import com.welbera.cicada.business.contact.view.IRoleView;
import com.welbera.cicada.business.contact.view.ISelectedMemberDateView;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ToastUtils;
import com.tendcloud.tenddata.ab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberFragment extends BaseFragment implements IRoleView, ISelectedMemberDateView, ILeaveSchoolView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_remove_or_sure)
    TextView tvRemoveOrSure;

    private MemberPresenter presenter;
    private String title;
    private Long teacherId;

    private List<BizMemberInfo> bizMemberInfoList;
    private MemberAdapter adapter;
    private ChildInfo student;
    private RoleInfo roleInfo;
    private ContextUserInfo teacher;

    public MemberFragment() {
        super(R.layout.fragment_contact_member);
    }

    @Override
    protected void InitView() {
        // getArguments() must be non-null here. Every later mode check compares title
        // case-insensitively against string resources, so the title text alone decides the
        // behaviour.
        title = getArguments().getString("title");
        ClassInfo classInfo = getArguments().getParcelable("class_info");
        presenter = new MemberPresenter(getActivity(), this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter builds the rows from the arguments; this same list object is given to the
        // adapter and later edited in place by the removal handlers.
        bizMemberInfoList = presenter.getBizMemberInfo(getArguments());
        // Resets the stored selection before the adapter exists; onDestroy and
        // deleteTeacherSuccess repeat the same reset.
        removeSelectedMembers();
        adapter = new MemberAdapter(getActivity(), bizMemberInfoList, this);
        if (classInfo != null) {
            adapter.setClassInfo(classInfo);
        }
        recyclerview.setAdapter(adapter);
        // Shows the title in the host activity only once the first visible row is at position 1 or
        // later, e.g. position 0 visible gives "" and position 3 gives the title. The cast
        // requires the host to be a CompontentActivity.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager m = (LinearLayoutManager) layoutManager;
                    m.findLastVisibleItemPosition();
                    int firstItemPosition = m.findFirstVisibleItemPosition();
                    final CompontentActivity activity = ((CompontentActivity) getActivity());
                    if (firstItemPosition >= 1) {
                        activity.setViewTitle(title);
                    } else {
                        activity.setViewTitle("");
                    }
                }

            }
        });

        // Role-picking mode gets a blue confirm button and requests the school's roles; the result
        // comes back through showRole. checkBtn leaves the button disabled until a role is picked.
        if (ab.mContext.getResources().getString(R.string.choose_role).equalsIgnoreCase(title)) {
            tvRemoveOrSure.setVisibility(View.VISIBLE);
            tvRemoveOrSure.setText(ab.mContext.getResources().getString(R.string.sure));
            tvRemoveOrSure.setBackgroundResource(R.drawable.gradient_horization_blue);
            presenter.roleListAll(true, getArguments().getLong("schoolId"));
            checkBtn();
        } else if (ab.mContext.getResources().getString(R.string.remove_teacher).equalsIgnoreCase(title) ||
                ab.mContext.getResources().getString(R.string.remove_student).equalsIgnoreCase(title)) {
            // Both removal modes share the red remove button; the mode-specific wording comes from
            // checkBtn.
            tvRemoveOrSure.setVisibility(View.VISIBLE);
            tvRemoveOrSure.setText(ab.mContext.getResources().getString(R.string.remove));
            tvRemoveOrSure.setBackgroundResource(R.drawable.gradient_horization_red);
            checkBtn();
        } else {
            tvRemoveOrSure.setVisibility(View.GONE);
        }

        // Registered last because the subscribers are sticky: a stored event can be delivered as
        // soon as registration happens, and the handlers need bizMemberInfoList and adapter to be
        // set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of InitView.
        EventBus.getDefault().unregister(this);
        removeSelectedMembers();
    }

    @Override
    public void showRole(ArrayList<RoleInfo> roleInfoList) {
        // The role list is stored in the fragment's own arguments under "transfer_data", and the
        // presenter rebuilds the rows from that bundle. The adapter gets the new list, but
        // bizMemberInfoList keeps its old reference.
        Bundle bundle = getArguments();
        bundle.putParcelableArrayList("transfer_data", roleInfoList);
        adapter.setDatas(presenter.getBizMemberInfo(bundle));
    }

    @Override
    public void showUnReadList(List<BizMemberInfo> bizMemberInfoList) {
        // Inserts a header entry built from -1 and the title at index 0 of the caller's list
        // before showing it.
        bizMemberInfoList.add(0, new BizMemberInfo(-1, getArguments().getString("title")));
        adapter.setDatas(bizMemberInfoList);
    }

    @Override
    public void deleteTeacherSuccess() {
        showToast(getString(R.string.remove_success));
        // Walks from the end and removes only the first row whose user id equals teacherId. For
        // example, rows with ids [5, 7] and teacherId 7 remove index 1.
        for (int i = bizMemberInfoList.size() - 1; i >= 0; i--) {
            BizMemberInfo memberInfo = bizMemberInfoList.get(i);

            if (memberInfo.getUserInfo().getUserId().longValue() == teacherId) {
                bizMemberInfoList.remove(i);
                removeSelectedMembers();
                break;
            }
        }
        // Clearing teacher makes checkBtn disable the button again; the event then lets other
        // subscribers know that a teacher was removed.
        teacher = null;
        checkBtn();
        adapter.setDatas(bizMemberInfoList);
        EventBus.getDefault().post(new EMsgRemoveOrAddTeacher(true));
    }

    private void removeSelectedMembers() {
        AppPreferences.getInstance().setSelectedMemberList(null);
    }

    @Override
    public void selectedData(List<BizMemberInfo> memberInfoList) {
        if (ab.mContext.getResources().getString(R.string.choose_role).equalsIgnoreCase(title)) {
            if (ListUtils.isNotEmpty(memberInfoList)) {
                roleInfo = memberInfoList.get(0).getRoleInfo();
            } else {
                roleInfo = null;
            }
        } else if (ab.mContext.getResources().getString(R.string.remove_student).equalsIgnoreCase(title)) {
            if (ListUtils.isNotEmpty(memberInfoList)) {
                student = memberInfoList.get(0).getStudent();
            } else {
                student = null;
            }
        } else if (ab.mContext.getResources().getString(R.string.remove_teacher).equalsIgnoreCase(title)) {
            if (ListUtils.isNotEmpty(memberInfoList)) {
                teacher = memberInfoList.get(0).getUserInfo();
                // teacherId is kept separately because onClick and the delete request use the id,
                // while checkBtn tests teacher.
                teacherId = memberInfoList.get(0).getUserInfo().getUserId();
            } else {
                teacher = null;
            }
        }
        checkBtn();
    }

    @OnClick(R.id.tv_remove_or_sure)
    public void onClick() {

        if (ab.mContext.getResources().getString(R.string.choose_role).equalsIgnoreCase(title)) {
            // Posts whatever roleInfo holds; checkBtn only enables the button when it is non-null.
            EventBus.getDefault().post(new EMsgSelectedRole(roleInfo));
            getActivity().finish();
        } else if (ab.mContext.getResources().getString(R.string.remove_student).equalsIgnoreCase(title)) {
            // Bundle.getLong returns 0 when the key is absent, so these boxed ids are never null.
            final Long classId = getArguments().getLong("class_id");
            final Long schoolId = getArguments().getLong("schoolId");
            // Bottom sheet with three actions: remove from class, remove from school, or cancel.
            final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
            View view = View.inflate(getActivity(), R.layout.popup_remove_child_check, null);
            view.findViewById(R.id.tv_remove_from_class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The result arrives through leaveSchoolSuccess, because this fragment is
                    // passed as the presenter's view.
                    SchoolPresenter presenter = new SchoolPresenter(MemberFragment.this);
                    presenter.leaveClass(true, classId, student.getChildId(), schoolId);
                }
            });
            view.findViewById(R.id.tv_remove_from_school).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Writes the student into the fragment's own arguments bundle and routes to
                    // the reason screen with it.
                    Bundle bundle = getArguments();
                    bundle.putParcelable("transfer_data", student);
                    Router.sharedRouter().open("yxb://chooseRemoveReason", bundle);
                }
            });
            view.findViewById(R.id.viewCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Pins the dialog to the bottom at full width and content height, and zeroes the decor
            // padding so the sheet reaches the screen edges.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(view);
            View decor = window.getDecorView();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;//底部
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            decor.setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        } else if (ab.mContext.getResources().getString(R.string.remove_teacher).equalsIgnoreCase(title)) {
            // With no valid teacher picked (null or 0), the click does nothing.
            if (teacherId != null && teacherId != 0) {
                deleteTeacherListener();
            }
        }
    }

    /**
     * 根据选择的人数，显示相应的按钮文案
     */
    private void checkBtn() {

        if (ab.mContext.getResources().getString(R.string.choose_role).equalsIgnoreCase(title)) {
            if (roleInfo != null) {
                if (Build.VERSION.SDK_INT > 10) {
                    tvRemoveOrSure.setAlpha(1);
                }
                tvRemoveOrSure.setText(String.format(ab.mContext.getResources().getString(R.string.sure_with_count), 1));
                tvRemoveOrSure.setEnabled(true);
            } else {
                if (Build.VERSION.SDK_INT > 10) {
                    tvRemoveOrSure.setAlpha(0.6F);
                }
                tvRemoveOrSure.setText(ab.mContext.getResources().getString(R.string.sure));
                tvRemoveOrSure.setEnabled(false);
            }

        } else if (ab.mContext.getResources().getString(R.string.remove_student).equalsIgnoreCase(title)) {
            if (student != null) {
                if (Build.VERSION.SDK_INT > 10) {
                    tvRemoveOrSure.setAlpha(1);
                }
                tvRemoveOrSure.setText(String.format(ab.mContext.getResources().getString(R.string.sure_with_count), 1));
                tvRemoveOrSure.setEnabled(true);
            } else {
                if (Build.VERSION.SDK_INT > 10) {
                    tvRemoveOrSure.setAlpha(0.6F);
                }
                tvRemoveOrSure.setText(ab.mContext.getResources().getString(R.string.sure));
                tvRemoveOrSure.setEnabled(false);
            }

        } else if (ab.mContext.getResources().getString(R.string.remove_teacher).equalsIgnoreCase(title)) {
            if (teacher != null) {
                if (Build.VERSION.SDK_INT > 10) {
                    tvRemoveOrSure.setAlpha(1);
                }
                tvRemoveOrSure.setText(String.format(ab.mContext.getResources().getString(R.string.remove_with_count), 1));
                tvRemoveOrSure.setEnabled(true);
            } else {
                if (Build.VERSION.SDK_INT > 10) {
                    tvRemoveOrSure.setAlpha(0.6F);
                }
                tvRemoveOrSure.setText(ab.mContext.getResources().getString(R.string.remove));
                tvRemoveOrSure.setEnabled(false);
            }
        }
    }

    /**
     * Runs on the main thread and, being sticky, also receives an event posted before
     * registration. Removes the first matching child id found from the end, clears the pick and
     * refreshes the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeOrAddChild(EMsgRemoveOrAddChild msg) {
        for (int i = bizMemberInfoList.size() - 1; i >= 0; i--) {
            BizMemberInfo memberInfo = bizMemberInfoList.get(i);

            if (memberInfo.getStudent().getChildId().longValue() == (msg.getChildInfo().getChildId().longValue())) {
                bizMemberInfoList.remove(i);

                break;
            }
        }
        student = null;
        checkBtn();
        adapter.setDatas(bizMemberInfoList);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateChildInfo(ChildInfo childInfo) {
        for (int i = bizMemberInfoList.size() - 1; i >= 0; i--) {
            BizMemberInfo memberInfo = bizMemberInfoList.get(i);
            if (memberInfo.getStudent().getChildId().longValue() == childInfo.getChildId().longValue()) {
                memberInfo.setStudent(childInfo);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteTeacherListener() {
        // The confirmation cannot be dismissed by back or an outside touch. Confirming sends the
        // delete request with this fragment as the view, so success comes back to
        // deleteTeacherSuccess.
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .setMessage(getString(R.string.remove_resure))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        RolePresenter rolePresenter = new RolePresenter(MemberFragment.this);
                        rolePresenter.deleteEmployee(2, getArguments().getLong("schoolId"), teacherId);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void leaveSchoolSuccess(boolean leaveFromClass) {
        ToastUtils.showToastImage(getActivity(), "该学生已从本班级移除", 0);
        removeOrAddChild(new EMsgRemoveOrAddChild(true, student));
    }
}
