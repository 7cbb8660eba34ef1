/*
 * Shows the form for adding a staff member or a child, as a list of AddMemberInfo rows whose
 * values live in the presenter. Choices made on other screens (school, classes, role, relatives)
 * arrive as sticky EventBus events. Each handler writes the choice into the presenter, refreshes
 * the adapter and re-runs checkBtn, so the save button always reflects the latest state. Saving
 * calls the presenter's add method for the current mode. On success, addTeacherOrChildSuccess
 * posts a refresh event for the contact list and closes the activity. InitView must build the
 * presenter and adapter before registering with EventBus, because sticky events are delivered
 * during registration.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddChild;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddTeacher;
import com.welbera.cicada.business.contact.domain.EMsgSelectedRole;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.ChooseSchoolAndClassInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgAddedParent;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgCheckBtnEnable;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgChooseSchoolOrClass;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgRemoveFamilyParent;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.cicada.business.contact_addteacher_child.view.IAddTeacherOrChildView;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ToastUtils;
import com.welbera.startup.common.utils.UiHelper;
import com.tendcloud.tenddata.ab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTeacherOrChildFragment extends BaseFragment implements IAddTeacherOrChildView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_main_content)
    LinearLayout llMainContent;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private AddTeacherOrChildAdapter addTeacherOrChildAdapter;
    private List<AddMemberInfo> addMemberInfoList;

    private AddTeacherOrChildPresenter presenter;
    /**
     * The school, class and role below are written by the event handlers and read when save is
     * tapped.
     */
    private SchoolInfo selectedSchoolInfo;//选中的学校信息
    private List<ClassInfo> selectedClass;
    private RoleInfo selectdRoleInfo;
    public AddTeacherOrChildFragment() {
        super(R.layout.fragment_contact_choose_school_and_class);
    }

    @Override
    protected void InitView() {
        final String title = getArguments().getString("title");

        presenter = new AddTeacherOrChildPresenter(getActivity(), this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        addMemberInfoList = presenter.getMemberInfoItemList(getArguments());
        // The last adapter argument is -1 when the title equals the add_employee string and 1
        // otherwise. The same title also drives the scroll listener below.
        addTeacherOrChildAdapter = new AddTeacherOrChildAdapter(getActivity(), addMemberInfoList, llMainContent, getArguments(), presenter, title.equalsIgnoreCase(ab.mContext.getString(R.string.add_employee)) ? -1 : 1);
        recyclerview.setAdapter(addTeacherOrChildAdapter);

        // The screen title is shown in the activity bar only once the first row has scrolled off.
        // When firstItemPosition is 1 or more the title is set; at 0 it is blanked, since the
        // first row is assumed to show the heading itself.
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
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    CompontentActivity   activity = (CompontentActivity) getActivity();
                    if(firstItemPosition>=1){
                        activity .setViewTitle(title);
                    }else{
                        activity .setViewTitle("");
                    }
                }
            }
        });
        // Registration comes after the presenter and adapter exist, because sticky events already
        // posted are delivered at once and their handlers use both.
        EventBus.getDefault().register(this);
        // Seeds the selections from the presenter so checkBtn and onClick have values before any
        // event arrives.
        selectedSchoolInfo = presenter.getInitSelectedSchoolInfo();
        selectedClass = presenter.getInitSelectedClass();
        checkBtn();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void choosedSchoolAndClassInfo(EMsgChooseSchoolOrClass eMsgChooseSchoolOrClass) {

        // Only the first entry decides whether this is a school pick or a class pick; a class pick
        // may carry several entries.
        List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfoList = eMsgChooseSchoolOrClass.getChooseSchoolAndClassInfoList();
        if(ListUtils.isNotEmpty(chooseSchoolAndClassInfoList)) {
            ChooseSchoolAndClassInfo chooseSchoolAndClassInfo = chooseSchoolAndClassInfoList.get(0);
            if ( chooseSchoolAndClassInfo.isChooseSchool()) {
                // A new school invalidates the earlier class and role, so both rows are reset to
                // null.
                selectedSchoolInfo =  chooseSchoolAndClassInfo.getSchoolInfo();
                presenter.setAddInfoValue(ab.mContext.getResources().getString(R.string.belong_school), chooseSchoolAndClassInfo.getSchoolInfo());
                presenter.setAddInfoValue(ab.mContext.getResources().getString(R.string.belong_class), null);
                presenter.setAddInfoValue( ab.mContext.getString(R.string.choose_role), null);
            } else {
                // Class picks replace the whole class list rather than merging. For example,
                // picking B and C after A leaves only [B, C].
                selectedClass = new ArrayList<>();
                for (ChooseSchoolAndClassInfo chooseSchoolAndClassInfoTemp : chooseSchoolAndClassInfoList) {
                    selectedClass.add(chooseSchoolAndClassInfoTemp.getClassInfo());
                }
                presenter.setAddInfoValue( ab.mContext.getResources().getString(R.string.belong_class), selectedClass);
            }
        }else {
            // An empty confirmation from the picker clears the classes only when adding a teacher;
            // for a child the earlier classes stay.
            if(presenter.isAddTeacher(getArguments())){
                selectedClass = new ArrayList<>();
                presenter.setAddInfoValue( ab.mContext.getResources().getString(R.string.belong_class), selectedClass);
            }
        }
        addTeacherOrChildAdapter.notifyDataSetChanged();
        checkBtn();

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void selectedRole(EMsgSelectedRole eMsgSelectedRole) {
        // Keeps the role for onClick, which reads its id when saving a teacher.
        selectdRoleInfo = eMsgSelectedRole.getRoleInfo();
        presenter.setAddInfoValue(ab.mContext.getString(R.string.choose_role), selectdRoleInfo);
        addTeacherOrChildAdapter.notifyDataSetChanged();
        checkBtn();
    }

    //添加亲属身份
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addedParent(EMsgAddedParent addedParent) {
        // The relative is stored under its relation text as the row key. The row list is then
        // rebuilt and handed to the adapter with setDatas, because adding a relative changes the
        // number of rows and a plain notify would not pick up the new list.
        presenter.addFamilyParent(addedParent.getFamilyListBean());
        presenter.setAddInfoValue(addedParent.getFamilyListBean().getRelation(), addedParent.getFamilyListBean());
        addMemberInfoList =  presenter.handlerAddInfoWithAddedOrRemoveParent();
        addTeacherOrChildAdapter.setDatas(addMemberInfoList);
        checkBtn();
    }

    /**
     * 移除亲属身份
     * @param removeAddedParent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeFamilyParent(EMsgRemoveFamilyParent removeAddedParent) {
        // Mirrors addedParent: the presenter drops the relative and the rows are rebuilt, since
        // the row count shrinks.
        presenter. removeFamilyParent(removeAddedParent.getFamilyListBean());
        addMemberInfoList =  presenter.handlerAddInfoWithAddedOrRemoveParent();
        addTeacherOrChildAdapter.setDatas(addMemberInfoList);
        checkBtn();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void checkBtnEnable(EMsgCheckBtnEnable checkBtnEnable) {

        // Lets other parts of the form (for example, typed fields) ask for the save button to be
        // re-evaluated without carrying any data.
        checkBtn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard, which may still be open from a text row. Unregistering stops events
        // reaching a destroyed fragment.
        UiHelper.hideSoftInput(getActivity());
        EventBus.getDefault().unregister(this);
    }

    private void checkBtn() {

        // The presenter decides whether the form is complete. When it is not, the button is dimmed
        // to 0.6 alpha and disabled rather than hidden.
        if (presenter.checkBtn(getArguments())) {
            tvSave.setAlpha(1);
            tvSave.setEnabled(true);
        } else {
            tvSave.setAlpha((float) 0.6);
            tvSave.setEnabled(false);
        }

    }

    @Override
    public void addTeacherOrChildSuccess(boolean isAddTeacher) {
        // The event posted depends on the mode, so the matching contact list can refresh. The
        // false flag is passed as the event's constructor argument before the activity closes.
        ToastUtils.showToastImage(ab.mContext, ab.mContext.getResources().getString(R.string.add_success), 0);
        if(isAddTeacher){
            EventBus.getDefault().post(new EMsgRemoveOrAddTeacher(false));
        }else{
            EventBus.getDefault().post(new EMsgRemoveOrAddChild(false));
        }
        getActivity().finish();
    }

    @OnClick(R.id.tv_save)
    public void onClick() {
        // The teacher path sends school id, role id and classes. The child path hides the keyboard
        // first and sends only school id and classes, since the relatives are already held by the
        // presenter.
        if(presenter.isAddTeacher(getArguments())) {
            presenter.addEmployee(selectedSchoolInfo.getSchoolId(), selectdRoleInfo.getId(),  selectedClass);
        }else{
            //添加幼儿和亲属
            UiHelper.hideSoftInput(getActivity());
            presenter.addChild(selectedSchoolInfo.getSchoolId(), selectedClass);
        }
    }


}
