/*
 * Shows a staff form that either edits an existing record or adds a new one, depending on whether
 * the "transfer_data" argument holds a StaffInfo. Typing, the gender picker and sticky EventBus
 * messages for the chosen role and classes update the widgets and the roleId and selectedClass
 * state. In add mode, updateSaveBackground recolours the add button as required fields fill in.
 * Save and delete clicks validate the input and pass a map or ids to RolePresenter, which answers
 * through the StaffView callbacks. On success the fragment patches the shared arrayList, posts
 * EventBus events and finishes the activity. The EventBus subscription runs from InitView until
 * onDestroy.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.StaffEvent;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.StaffInfo;
import com.welbera.cicada.business.appliance.schoolmanagement.presenter.RolePresenter;
import com.welbera.cicada.business.appliance.schoolmanagement.view.StaffView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddTeacher;
import com.welbera.cicada.business.contact.domain.EMsgSelectedRole;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.ChooseSchoolAndClassInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgChooseSchoolOrClass;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.ChooseTool;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the StaffView for RolePresenter, as the touch listener for the scrolling class text
 * and as the key listener for the three text fields.
 */
public class StaffInfoFragment extends BaseFragment implements StaffView, View.OnTouchListener, View.OnKeyListener {
    @BindView(R.id.fr_staffinfo_name)
    EditText name;
    @BindView(R.id.fr_staffinfo_sex)
    TextView sex;
    @BindView(R.id.fr_staffinfo_phone)
    EditText phone;
    @BindView(R.id.fr_staffinfo_job)
    TextView job;
    @BindView(R.id.fr_staffinfo_class)
    TextView classTv;
    @BindView(R.id.fr_staffinfo_delete)
    TextView delete;
    @BindView(R.id.fr_staffinfo_inputinfo)
    LinearLayout inputInfo;
    @BindView(R.id.fr_staffinfo_save)
    TextView save;
    @BindView(R.id.fr_staffinfo_saveinfo)
    TextView saveInfo;
    @BindView(R.id.fr_staffinfo_cardnumber)
    EditText cardNumber;
    /**
     * The record being edited; null means add mode, and the mode checks throughout the class test
     * this field.
     */
    private StaffInfo info;
    private Long schoolId;
    private RolePresenter mPresenter;
    /**
     * Role id sent with both saves. It is taken from info in edit mode and replaced by
     * selectedRole, so in add mode it stays null until a role is chosen.
     */
    private Long roleId;
    private ChooseTool chooseTool;
    private List<RoleInfo> roleList;
    /**
     * Classes sent as classInfos on save. It is seeded from info in edit mode and fully replaced
     * by each class-choice message.
     */
    private List<ClassInfo> selectedClass;
    /**
     * Staff list passed in by the caller. Delete and save success edit it in place by userId and
     * post it inside a StaffEvent.
     */
    private ArrayList<StaffInfo> arrayList;
    /**
     * Set by the gender, role and class pickers. backListener's text comparison cannot see those
     * changes, so this flag makes leaving ask for confirmation.
     */
    private boolean isUpdate = false;

    public StaffInfoFragment() {
        // The layout resource is handed to BaseFragment.
        super(R.layout.fr_staffinfo);
    }

    @Override
    protected void InitView() {
        // Paired with unregister in onDestroy. The subscriptions are sticky, so the last posted
        // role or class message is delivered when this registers.
        EventBus.getDefault().register(this);
        mPresenter = new RolePresenter(StaffInfoFragment.this);
        roleList = new ArrayList<>();
        selectedClass = new ArrayList<>();
        // The arguments bundle must exist: the record, school id and shared list all come from it.
        // getLong yields 0 when schoolId is absent.
        info = getArguments().getParcelable("transfer_data");
        schoolId = getArguments().getLong("schoolId");
        arrayList = getArguments().getParcelableArrayList("arraylist");
        final CompontentActivity activity = (CompontentActivity) getActivity();
        // Edit mode shows inputInfo, hides the add button, fills the fields from info and disables
        // the phone field so the number cannot be edited.
        if (info != null) {
            activity.setViewTitle(getString(R.string.staff_info));
            inputInfo.setVisibility(View.VISIBLE);
            saveInfo.setVisibility(View.GONE);
            name.setText(info.getUserName());
            sex.setText(info.getUserSex());
            phone.setText(info.getPhoneNum());
            phone.setEnabled(false);
            job.setText(info.getRoleName());
            // The class text uses the presenter's formatting of the record's classes, and the
            // height rule matches the one applied after a class choice.
            classTv.setText(mPresenter.getClassInfo(info.getClassInfos()));
            cardNumber.setText(info.getCardNumber());
            roleId = info.getRoleId();
            selectedClass.addAll(info.getClassInfos());
            calculateHight(info.getClassInfos());
        } else {
            activity.setViewTitle(getString(R.string.add));
            inputInfo.setVisibility(View.GONE);
            saveInfo.setVisibility(View.VISIBLE);
        }
        // Watcher types 1, 2 and 3 select the name, phone and card-number branches inside
        // CurrentContentTextWatcher, so these numbers must match them.
        name.addTextChangedListener(new CurrentContentTextWatcher(1));
        name.setFilters(mPresenter.getFilter());
        phone.addTextChangedListener(new CurrentContentTextWatcher(2));
        cardNumber.addTextChangedListener(new CurrentContentTextWatcher(3));
        // With these key listeners, a back key press in any of the three fields runs the
        // unsaved-change check in edit mode.
        name.setOnKeyListener(this);
        phone.setOnKeyListener(this);
        cardNumber.setOnKeyListener(this);
        // In edit mode the toolbar's back arrow asks before discarding changes; in add mode it
        // finishes at once.
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    backListener();
                } else {
                    activity.finish();
                }
            }
        });
    }

    /**
     * With more than five classes, the class text is fixed at 80dp and scrolls internally, and
     * onTouch keeps the parent from taking the drag. With five or fewer it reverts to
     * wrap_content. For example, six classes give the 80dp box and five give full height.
     */
    private void calculateHight(List<ClassInfo> classInfoses) {
        if (classInfoses.size() > 5) {
            LinearLayout.LayoutParams pars = (LinearLayout.LayoutParams) classTv.getLayoutParams();
            pars.height = ScreenUtils.dip2px(getActivity(), 80);
            classTv.setLayoutParams(pars);
            classTv.setMovementMethod(ScrollingMovementMethod.getInstance());
            classTv.setOnTouchListener(this);
        } else {
            LinearLayout.LayoutParams pars = (LinearLayout.LayoutParams) classTv.getLayoutParams();
            pars.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            classTv.setLayoutParams(pars);
        }
    }

    /**
     * Enforces an 11-character phone number. Exactly 11 re-checks the add button, more than 11
     * cuts the text to its first 11 characters with the cursor at the end, and fewer greys the add
     * button. Pasting 13 digits keeps the first 11; the setText re-enters the watcher, which then
     * sees length 11.
     */
    private void checkPhone(CharSequence temp, EditText content) {
        if (temp.length() == 11) {
            updateSaveBackground();
        } else if (temp.length() > 11) {
            String string = content.getText().toString().substring(0, 11);
            content.setText(string);
            content.setSelection(content.getText().toString().length());
        } else if (temp.length() < 11) {
            saveInfo.setBackgroundResource(R.drawable.gradient_horization_gray);
        }
    }

    /**
     * Acts only in add mode. The add button turns blue when name, sex, role and phone are all
     * non-blank after trimming, and grey otherwise. Phone length is left to checkPhone and the
     * click validation.
     */
    private void updateSaveBackground() {
        if (info == null) {
            if (TextUtils.isEmpty(name.getText().toString().trim()) || TextUtils.isEmpty(sex.getText().toString().trim()) || TextUtils.isEmpty(job.getText().toString().trim()) || TextUtils.isEmpty(phone.getText().toString().trim())) {
                saveInfo.setBackgroundResource(R.drawable.gradient_horization_gray);
            } else {
                saveInfo.setBackgroundResource(R.drawable.gradient_horization_blue);
            }
        }
    }

    @OnClick({R.id.fr_staffinfo_sex, R.id.fr_staffinfo_job, R.id.fr_staffinfo_class, R.id.fr_staffinfo_delete, R.id.fr_staffinfo_save, R.id.fr_staffinfo_saveinfo})
    public void onClick(View view) {
        // The keyboard is hidden for every bound click before dispatching on the view id.
        UiHelper.hideSoftInput(getActivity());
        switch (view.getId()) {
            case R.id.fr_staffinfo_sex:
                // 选择性别
                if (chooseTool == null) {
                    // The selector is built once and kept in chooseTool. Later taps reuse it but
                    // attach a fresh callback each time.
                    chooseTool = new ChooseTool(getActivity());
                    ArrayList<String> genderList = new ArrayList<String>();
                    genderList.add("男");
                    genderList.add("女");
                    chooseTool.initSelector(sex, genderList);
                }
                // The callback marks the form changed, shows the picked label and refreshes the
                // add button.
                chooseTool.setChooseInterface(new ChooseTool.ChooseInterface() {
                    @Override
                    public void selected(Object s) {
                        isUpdate = true;
                        sex.setText((String) s);
                        updateSaveBackground();
                    }
                });
                chooseTool.showSelector();
                break;
            case R.id.fr_staffinfo_job:
                // 选择角色
                Bundle bundle = new Bundle();
                // Only the school id is passed here; the chosen role returns as an
                // EMsgSelectedRole handled by selectedRole.
                bundle.putLong("schoolId", schoolId);
                Router.sharedRouter().open("yxb://chooseRoleTeacher", bundle);
                break;
            case R.id.fr_staffinfo_class:
                // 班级修改
                Bundle bundleTrabsfer = new Bundle();
                // The class picker receives the school id plus max_count 2 and from 1. Its result
                // arrives as EMsgChooseSchoolOrClass in choosedClassInfo.
                bundleTrabsfer.putLong("schoolId", schoolId);
                bundleTrabsfer.putInt("max_count", 2);
                bundleTrabsfer.putInt("from", 1);
                Router.sharedRouter().open("yxb://chooseClass", bundleTrabsfer);
                break;
            case R.id.fr_staffinfo_delete:
                // 删除员工
                deleteStaffListener();
                break;
            case R.id.fr_staffinfo_save:
                // 编辑保存
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    // Checks run in field order and stop at the first failure, each with its own
                    // toast.
                    showToastInfo("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(sex.getText().toString().trim())) {
                    showToastInfo("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    showToastInfo("请输入手机号");
                    return;
                }
                // Blank or shorter-than-11 phone numbers are rejected here; checkPhone has already
                // cut longer input down to 11.
                if (phone.getText().toString().trim().length() < 11) {
                    showToastInfo("请输入正确的11位手机号");
                    return;
                }
                if (TextUtils.isEmpty(job.getText().toString().trim())) {
                    showToastInfo("请选择角色");
                    return;
                }
                // The edit payload identifies the record by userId and leaves out the phone
                // number. A null or empty icon is sent as an empty string.
                Map<String, Object> updateMap = new HashMap<>();
                updateMap.put("userName", name.getText().toString().trim());
                if (TextUtils.isEmpty(info.getUserIcon())) {
                    updateMap.put("userIcon", "");
                } else {
                    updateMap.put("userIcon", info.getUserIcon());
                }
                updateMap.put("userSex", sex.getText().toString().trim());
                updateMap.put("userId", info.getUserId());
                updateMap.put("classInfos", selectedClass);
                updateMap.put("roleId", roleId);
                updateMap.put("cardNumber", cardNumber.getText().toString().trim());
                mPresenter.updateEmployee(schoolId, updateMap);
                break;
            case R.id.fr_staffinfo_saveinfo:
                // 新增保存
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    showToastInfo("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(sex.getText().toString().trim())) {
                    showToastInfo("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    showToastInfo("请输入手机号");
                    return;
                }
                if (phone.getText().toString().trim().length() < 11) {
                    showToastInfo("请输入正确的11位手机号");
                    return;
                }
                if (TextUtils.isEmpty(job.getText().toString().trim())) {
                    showToastInfo("请选择角色");
                    return;
                }
                // Unlike the edit payload, this one carries phoneNum and has no userId or
                // userIcon.
                Map<String, Object> map = new HashMap<>();
                map.put("userName", name.getText().toString().trim());
                map.put("roleId", roleId);
                map.put("classInfos", selectedClass);
                map.put("userSex", sex.getText().toString().trim());
                map.put("phoneNum", phone.getText().toString().trim());
                map.put("cardNumber", cardNumber.getText().toString().trim());
                mPresenter.addEmployee(schoolId, map);
                break;
        }
    }

    /**
     * Runs on the main thread. It replaces the selected classes with those in the message rather
     * than merging them, then resizes and relabels the class text.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void choosedClassInfo(EMsgChooseSchoolOrClass msg) {
        isUpdate = true;
        selectedClass.clear();
        List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfoList = msg.getChooseSchoolAndClassInfoList();
        for (ChooseSchoolAndClassInfo chooseSchoolAndClassInfo : chooseSchoolAndClassInfoList) {
            selectedClass.add(chooseSchoolAndClassInfo.getClassInfo());
        }
        calculateHight(selectedClass);
        classTv.setText(mPresenter.getChoseClass(selectedClass));
        updateSaveBackground();
    }

    /**
     * Stores the chosen role's id, which is what saves send; the role name only fills the job
     * text.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void selectedRole(EMsgSelectedRole msg) {
        isUpdate = true;
        roleId = msg.getRoleInfo().getId();
        job.setText(msg.getRoleInfo().getRoleName());
        updateSaveBackground();
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus messages from reaching this fragment's views after it
        // is destroyed.
        UiHelper.hideSoftInput(getActivity());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
        // Hides the wait dialog, then shows errorMessage as a toast.
        showOrHideLoadingIndicator(false);
        showToast(errorMessage);
    }

    @Override
    public void addStaffSuccess() {
        showOrHideLoadingIndicator(false);
        showToastInfo(getString(R.string.add_success));
        // Posts an empty StaffInfo and an EMsgRemoveOrAddTeacher(true), then finishes. No list is
        // patched here, unlike after delete and save.
        EventBus.getDefault().post(new StaffInfo());
        EventBus.getDefault().post(new EMsgRemoveOrAddTeacher(true));
        getActivity().finish();
    }

    @Override
    public void deleteStaffSuccess() {
        // Removes the first entry whose userId matches the deleted record. The ids are compared as
        // long values because they are boxed, and the break stops after one removal, so the
        // shifting indexes do not matter.
        for (int i = 0; i < arrayList.size(); i++) {
            if (info.getUserId().longValue() == arrayList.get(i).getUserId().longValue()) {
                arrayList.remove(i);
                break;
            }
        }
        showOrHideLoadingIndicator(false);
        EventBus.getDefault().post(new EMsgRemoveOrAddTeacher(true));
        showToastInfo(getString(R.string.remove_success));
        sendNotifity();
    }

    @Override
    public void saveStaffSuccess() {
        // Copies the form back into info, with the classes passed through the presenter's
        // reNameClassName. It then replaces the matching list entry by userId, so the posted
        // StaffEvent carries the edited record.
        info.setUserName(name.getText().toString().trim());
        info.setPhoneNum(phone.getText().toString().trim());
        info.setCardNumber(cardNumber.getText().toString());
        info.setUserSex(sex.getText().toString().trim());
        info.setRoleName(job.getText().toString());
        info.setRoleId(roleId);
        info.setClassInfos(mPresenter.reNameClassName(selectedClass));
        for (int i = 0; i < arrayList.size(); i++) {
            if (info.getUserId().longValue() == arrayList.get(i).getUserId().longValue()) {
                arrayList.set(i, info);
                break;
            }
        }
        showOrHideLoadingIndicator(false);
        showToastInfo(getString(R.string.compile_success));
        sendNotifity();
    }

    /**
     * The shared tail of delete and save. It posts the list and the add/remove message, then
     * finishes the activity, so it must run after the list has been edited.
     */
    private void sendNotifity() {
        EventBus.getDefault().post(new StaffEvent(arrayList));
        EventBus.getDefault().post(new EMsgRemoveOrAddTeacher(true));
        getActivity().finish();
    }

    /**
     * Attached only when the class text scrolls. Down and move stop the parent from intercepting,
     * and move also disables clicks so a drag does not open the class picker; up restores both.
     * Returning false lets the scrolling movement method still receive the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            classTv.setClickable(false);
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            classTv.setClickable(true);
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A back key press in a text field runs the unsaved-change check in edit mode only.
        // Returning false leaves the key unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (info != null) {
                backListener();
            }
        }
        return false;
    }

    private void backListener() {
        // Requires info to be non-null. It asks for confirmation when a picker changed something
        // or when the trimmed name, phone or card number differs from info; otherwise it finishes
        // at once. For example, retyping the same name gives no difference and exits without a
        // dialog.
        if (isUpdate || !TextUtils.equals(name.getText().toString().trim(), info.getUserName()) || !TextUtils.equals(phone.getText().toString().trim(), info.getPhoneNum())
                || !TextUtils.equals(cardNumber.getText().toString().trim(), info.getCardNumber())) {
            CustomDialog dialog = new CustomDialog.Builder(getActivity()).setMessage(getString(R.string.dialog_message_accout_save))
                    .setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    }).create();
            // The dialog can only close through its buttons, because outside touches and the back
            // key are ignored.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            getActivity().finish();
        }
    }

    private void deleteStaffListener() {
        // Deletion happens only on the positive button, which hands schoolId and info's userId to
        // the presenter; cancel just closes the dialog.
        CustomDialog dialog = new CustomDialog.Builder(getActivity()).setMessage(getString(R.string.remove_resure))
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.deleteEmployee(1, schoolId, info.getUserId());
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * One watcher per field, chosen by type: 1 is the name, 2 is the phone and any other value is
     * the card number. It strips spaces as they are typed and, for the phone, rejects a first
     * digit other than 1.
     */
    private class CurrentContentTextWatcher implements TextWatcher {
        private CharSequence temp;

        int type;

        public CurrentContentTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the latest text so afterTextChanged can pass it to checkPhone.
            temp = s;
            // Splitting on spaces and joining the pieces removes every space, so "ab c" becomes
            // "abc". The setText re-enters this watcher with the cleaned text, and the cursor
            // returns to start, where the edit began.
            if (s.toString().contains(" ")) {
                String[] string = s.toString().split(" ");
                String str = "";
                for (int i = 0; i < string.length; i++) {
                    str += string[i];
                }
                if (1 == type) {
                    name.setText(str);
                    name.setSelection(start);
                } else if (2 == type) {
                    phone.setText(str);
                    phone.setSelection(start);
                } else {
                    cardNumber.setText(str);
                    cardNumber.setSelection(start);
                }
            }
            // A one-character phone that is not "1" is cleared, so every accepted number begins
            // with 1; typing 5 first leaves the field empty.
            if (2 == type) {
                if (s.toString().length() == 1) {
                    if (!s.toString().contains("1")) {
                        phone.setText("");
                        phone.setSelection(0);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Phone changes go through checkPhone for the length rules, while name and card number
            // only refresh the add button.
            if (1 == type) {
                updateSaveBackground();
            } else if (2 == type) {
                checkPhone(temp, phone);
            } else {
                updateSaveBackground();
            }
        }
    }
}
