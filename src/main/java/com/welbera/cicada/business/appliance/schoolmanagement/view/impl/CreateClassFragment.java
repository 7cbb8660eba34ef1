/*
 * Creates, edits or deletes one class of a school. If the arguments carry "transfer_data", the
 * screen runs in edit mode: the input panel is shown, the fields are filled from that ClassInfo
 * and save-all or delete send requests. Otherwise it runs in create mode with a single save
 * button. InitView asks RolePresenter for grades. getGradeListSuccess fills the grade and
 * entrance-year options and, the first time, requests class numbers, which
 * getClassNumberListSuccess stores. Choices made with ChooseTool land as text in the TextViews,
 * and submitData maps that text back to ids before calling create, update or delete. Each success
 * callback edits the caller's list mList, updates the local contacts database, posts events and
 * closes the activity.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.ClassInfos;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.GradeInfo;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.UpdateClassEvent;
import com.welbera.cicada.business.appliance.schoolmanagement.presenter.RolePresenter;
import com.welbera.cicada.business.appliance.schoolmanagement.view.ClassView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.EMsgRefreshContact;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.ui.ChooseTool;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Also a key listener, so a back press typed into either EditText can run the unsaved-changes
 * check.
 */
public class CreateClassFragment extends BaseFragment implements ClassView, View.OnKeyListener {


    @BindView(R.id.fr_createclass_inputinfo)
    LinearLayout ll_inputInfo;
    @BindView(R.id.fr_createclass_customname)
    EditText et_customname;
    @BindView(R.id.fr_createclass_classnumber)
    TextView classnumber;
    @BindView(R.id.fr_createclass_grade)
    TextView grade;
    @BindView(R.id.fr_createclass_schoolyear)
    TextView schoolyear;
    @BindView(R.id.fr_createclass_personnum)
    EditText et_personnum;
    @BindView(R.id.fr_createclass_save)
    TextView saveTv;
    @BindView(R.id.fr_createclass_saveall)
    TextView saveAll;
    @BindView(R.id.fr_createclass_delete)
    TextView delete;

    private RolePresenter mPresenter;
    /**
     * List of classes that arrives from the previous screen under "arraylist". The success
     * callbacks add, replace or remove one entry in it and post it back inside UpdateClassEvent.
     * Create mode needs it to be non-null, because add is called on it.
     */
    private ArrayList<ClassInfo> mList;
    /**
     * Picker options. They stay empty until the presenter callbacks fill them, and an empty list
     * makes initSelector load data instead of opening a picker.
     */
    private ArrayList<String> gradeList;
    private ArrayList<String> classNumberList;
    private ArrayList<String> schoolYearList;
    private ChooseTool chooseTool;
    private Long schoolId;
    /**
     * Class being edited; null means create mode. The update and delete success handlers read its
     * class id.
     */
    private ClassInfo info;
    /**
     * Starts from the edited class. submitData replaces it when the grade text matches a loaded
     * grade name.
     */
    private Long gradeId;
    private Long classId;
    /**
     * Set only by submitData when the class-number text matches an entry in classList; otherwise
     * it keeps its last value, which may be null.
     */
    private Long classNumberId;
    /**
     * Class-number entries, held as GradeInfo objects, used to turn the chosen name into an id.
     */
    private List<GradeInfo> classList;
    /**
     * Set by any picker selection, even one that picks the current value again; backListener uses
     * it to decide whether to warn before leaving.
     */
    private boolean isUpdate=false;
    /**
     * Becomes true after the first class-number response. Later grade responses then close the
     * wait dialog instead of requesting class numbers again.
     */
    private boolean hasExta=false;
    private List<GradeInfo> gradeData;

    public CreateClassFragment() {
        super(R.layout.fr_createclass);
    }

    @Override
    protected void InitView() {
        mPresenter = new RolePresenter(this);
        gradeList = new ArrayList<>();
        classNumberList = new ArrayList<>();
        schoolYearList = new ArrayList<>();
        mList = getArguments().getParcelableArrayList("arraylist");
        schoolId = getArguments().getLong("schoolId");
        info = getArguments().getParcelable("transfer_data");
        CompontentActivity activity = (CompontentActivity) getActivity();
        if(info!=null){
            activity.setViewTitle(getString(R.string.input_class));
            ll_inputInfo.setVisibility(View.VISIBLE);
            saveTv.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(info.getClassName()))
                classnumber.setText(info.getClassName());
            if(!TextUtils.isEmpty(info.getGradeName()))
                grade.setText(info.getGradeName());
            if(!TextUtils.isEmpty(info.getCustomName()))
                et_customname.setText(info.getCustomName());
            // The entrance year is shown as a plain number. The limit is shown only when it is
            // positive, so a limit of 0 leaves the field empty.
            if(info.getEntranceYear()!=null)
                schoolyear.setText(String.valueOf(info.getEntranceYear()));
            if(info.getLimitNum()!=null&&info.getLimitNum()>0)
                et_personnum.setText(String.valueOf(info.getLimitNum()));
            classId = info.getClassId();
            gradeId = info.getGradeId();
        }else{
            activity.setViewTitle(getString(R.string.create_class));
            ll_inputInfo.setVisibility(View.GONE);
            saveTv.setVisibility(View.VISIBLE);
        }

       // In edit mode the toolbar back arrow goes through the unsaved-changes check; in create
       // mode it closes at once.
       activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(info!=null){
                   backListener();
               }else{
                   getActivity().finish();
               }
           }
       });
        et_customname.addTextChangedListener(new CurrentContentTextWatcher(1));
        et_customname.setFilters(StringUtil.getNameInputFilter(16));
        et_personnum.addTextChangedListener(new CurrentContentTextWatcher(2));
        et_personnum.setOnKeyListener(this);
        et_customname.setOnKeyListener(this);
        // Starts the load chain: grades first, then class numbers from getGradeListSuccess.
        mPresenter.getGradeList(schoolId);
    }

    // Removes spaces from the input and puts the result back into the field
    private void checkNull(int type,int start,String s){
        if(s.contains(" ")){
            // Splitting on spaces and joining the pieces removes every space, for example "a b c"
            // becomes "abc". setText fires the watcher again, but the new text has no spaces, so
            // the method stops there.
            String[] array = s.split(" ");
            String str="";
            for(int i=0;i<array.length;i++){
                str = str + array[i];
            }
            // Type 1 is the custom-name field; any other type is the person-count field. The
            // cursor goes back to the change offset start.
            if(1==type){
                et_customname.setText(str);
                et_customname.setSelection(start);
            }else{
                et_personnum.setText(str);
                et_personnum.setSelection(start);
            }
        }
    }

    @OnClick({R.id.fr_createclass_grade, R.id.fr_createclass_classnumber, R.id.fr_createclass_schoolyear
            , R.id.fr_createclass_save, R.id.fr_createclass_saveall,R.id.fr_createclass_delete})
    public void onClick(View view) {
        // Closes the soft keyboard before any picker or dialog opens.
        UiHelper.hideSoftInput(getActivity());
        switch (view.getId()) {
            case R.id.fr_createclass_grade:
                initSelector(1, gradeList);
                break;
            case R.id.fr_createclass_classnumber:
                initSelector(2,classNumberList);
                break;
            case R.id.fr_createclass_schoolyear:
                initSelector(3, schoolYearList);
                break;
            case R.id.fr_createclass_delete:
                deleteStaffListener();
                break;
            case R.id.fr_createclass_saveall:
                submitData(2);
                break;
            case R.id.fr_createclass_save:
                // Create needs grade, class number and entrance year, checked in that order. The
                // first empty one shows a toast and no request is sent. Save-all does not run
                // these checks.
                if(TextUtils.isEmpty(grade.getText().toString().trim())){
                    showToast("请选择年级");
                }else if(TextUtils.isEmpty(classnumber.getText().toString().trim())){
                    showToast("请选择班号");
                }else if(TextUtils.isEmpty(schoolyear.getText().toString().trim())){
                    showToast("请选择入学年份");
                }else
                submitData(1);
                break;
        }
    }

    /**
     * Type 1 opens the grade picker, 2 the class-number picker and 3 the year picker. If the
     * options are still empty, the method only asks for the data and returns, so the user must tap
     * again once it has loaded. Years come from the grade response, which is why type 3 reloads
     * grades.
     */
    private void initSelector(final int type, ArrayList<String> list) {
        chooseTool = new ChooseTool(getActivity());
        if(1==type){
            if(gradeList.isEmpty()){
                mPresenter.getGradeList(schoolId);
                return;
            }
            chooseTool.initSelector(grade, list);
        }else if(2==type){
            if(classNumberList.isEmpty()){
                mPresenter.getClassNumberList(true,schoolId);
                return;
            }
            chooseTool.initSelector(classnumber, list);
        }else{
            if(schoolYearList.isEmpty()){
                mPresenter.getGradeList(schoolId);
                return;
            }
            chooseTool.initSelector(schoolyear, list);
        }
        chooseTool.setHeight(150);
        chooseTool.setChooseInterface(new ChooseTool.ChooseInterface() {
            @Override
            public void selected(Object obj) {
                isUpdate=true;
                if (1==type) {
                    grade.setText((String) obj);
                    // In create mode the save button turns to the blue gradient once both a grade
                    // and a class number are set.
                    if(info==null){
                        if(!TextUtils.isEmpty(classnumber.getText().toString().trim())){
                            saveTv.setBackgroundResource(R.drawable.gradient_horization_blue);
                        }
                    }
                }else if (2 == type) {
                   classnumber.setText((String) obj);
                    if(info==null){
                        if (!TextUtils.isEmpty(grade.getText().toString().trim())){
                                saveTv.setBackgroundResource(R.drawable.gradient_horization_blue);
                        }
                    }
                }else{
                  // The entrance year does not affect the save button.
                  schoolyear.setText((String) obj);

                }
            }
        });
        chooseTool.showSelector();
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
        showOrHideLoadingIndicator(false);
        showToast(errorMessage);
    }

    @Override
    public void createClassSuccess(ClassInfos classInfos) {
        showOrHideLoadingIndicator(false);

            if (classInfos != null) {
                // This local info hides the field, which stays null in create mode. The new entry
                // takes its values from the server response; only the grade name is taken from the
                // grade.
                ClassInfo info = new ClassInfo();
                info.setClassId(classInfos.getClassId());
                info.setClassName(classInfos.getClassName());
                info.setCustomName(classInfos.getCustomName());
                info.setEntranceYear(classInfos.getEntranceYear());
                info.setLimitNum(classInfos.getLimitNum());
                if (classInfos.getGrade() != null) {
                    info.setGradeName(classInfos.getGrade().getName());
                }
                mList.add(info);
                // addClassInfo reports whether the database changed, and contacts are refreshed
                // only in that case.
                if (DBContactsHelper.getInstance(getActivity()).addClassInfo(schoolId, info)) {
                    EventBus.getDefault().post(new EMsgRefreshContact(false));
                }
                // ClassManagementFragment's subscriber receives this while it is registered and
                // replaces its rows with mList.
                EventBus.getDefault().post(new UpdateClassEvent(info, mList));
                showToastInfo(getString(R.string.add_success));
            }
        // The activity closes even when the response is null, in which case nothing is added.
        getActivity().finish();
    }

    @Override
    public void updateClassSuccess() {
        // The updated entry is built from the current field text, not from a server response. The
        // year and limit fields must hold plain digits, or parseInt throws.
        info.setGradeId(gradeId);
        info.setSchoolId(schoolId);
        info.setClassName(classnumber.getText().toString());
        info.setCustomName(et_customname.getText().toString().trim());
        info.setGradeName(grade.getText().toString());
        if(!TextUtils.isEmpty(schoolyear.getText().toString().trim()))
            info.setEntranceYear(Integer.parseInt(schoolyear.getText().toString().trim()));
        if(!TextUtils.isEmpty(et_personnum.getText().toString().trim()))
            info.setLimitNum(Integer.parseInt(et_personnum.getText().toString().trim()));
        for (int i = 0; i < mList.size(); i++) {
            // Comparing longValue() compares the numbers; == on two Long objects would compare
            // references, which can differ for equal ids.
            if (info.getClassId().longValue()==mList.get(i).getClassId().longValue()) {
                mList.set(i, info);
                break;
            }
        }
        if(DBContactsHelper.getInstance(getActivity()).updateClassInfo(info.getClassId(), info.getCustomName(), info.getClassName(), info.getGradeName(),info.getGradeId())){
            EventBus.getDefault().post(new EMsgRefreshContact(false));
        }
        showOrHideLoadingIndicator(false);
        showToastInfo(getString(R.string.update_success));
        EventBus.getDefault().post(new UpdateClassEvent(info, mList));
        getActivity().finish();
    }

    @Override
    public void deleteClassSuccess() {
        for (int i = 0; i < mList.size(); i++) {
            if (info.getClassId().longValue()==mList.get(i).getClassId().longValue()) {
                // The loop stops after the first match, so removing while looping does not skip
                // any element.
                mList.remove(i);
                break;
            }
        }
        if(DBContactsHelper.getInstance(getActivity()).deleteClassByClassId(info.getClassId())){
            EventBus.getDefault().post(new EMsgRefreshContact(false));
        }
        showOrHideLoadingIndicator(false);
        showToastInfo(getString(R.string.delete_success));
        // No single class goes with the event; the list without the deleted entry is what the
        // listening screen uses.
        EventBus.getDefault().post(new UpdateClassEvent(null, mList));
        getActivity().finish();
    }

    @Override
    public void setTime(String str) {
        // Writes the given text straight into the entrance-year field.
        schoolyear.setText(str);
    }

    @Override
    public void getGradeListSuccess(List<GradeInfo> mList) {
        // The parameter hides the field mList; here it holds grades. An empty result keeps the old
        // options. Years are not repeated and keep the order they first appear in, so two grades
        // with the same entrance year give one year entry.
        if (!mList.isEmpty()) {
            gradeData=mList;
            gradeList.clear();
            schoolYearList.clear();
            for (GradeInfo info : mList) {
                gradeList.add(info.getName());
                if (!schoolYearList.contains(String.valueOf(info.getEntranceYear()))) {
                    schoolYearList.add(info.getEntranceYear() + "");
                }
            }

        }
        // Only the first grade load goes on to class numbers. That load's wait dialog is then
        // closed in getClassNumberListSuccess.
        if(!hasExta){
            mPresenter.getClassNumberList(false,schoolId);
        }else{
            showOrHideLoadingIndicator(false);
        }
    }

    @Override
    public void getClassNumberListSuccess(List<GradeInfo> mList) {
        // The wait dialog closes here; after grades it closes only when no class number request
        // follows.
        showOrHideLoadingIndicator(false);
        // Set even when the result is empty, so grade reloads never fetch class numbers again;
        // initSelector still fetches them while the list is empty.
        hasExta=true;
        if(!mList.isEmpty()){
            classList=mList;
            classNumberList.clear();
            for (GradeInfo info : mList) {
                classNumberList.add(info.getName());
            }
        }
    }

    /**
     * Request body, reused between submissions and cleared each time.
     */
    private Map<String, Object> map;

    /**
     * Type 1 creates, 2 updates and 3 deletes. The wait dialog opened here is closed by a success
     * callback or by Faild.
     */
    private void submitData(int type) {
        showOrHideLoadingIndicator(true);
        int year=0;
        if(map==null){
            map=new HashMap<>();
        }
        // Finds the grade whose name matches the field exactly and takes its id and entrance year.
        // With no match, gradeId keeps its value and year stays 0.
        if(!TextUtils.isEmpty(grade.getText().toString())&&gradeData!=null)
        for(GradeInfo gradeInfo:gradeData){
            if(TextUtils.equals(grade.getText().toString(), gradeInfo.getName())){
                gradeId=gradeInfo.getId();
                year=gradeInfo.getEntranceYear();
                break;
            }
        }
        if(!TextUtils.isEmpty(classnumber.getText().toString())&&classList!=null)
        for(GradeInfo gradeInfo:classList){
            if(TextUtils.equals(classnumber.getText().toString(), gradeInfo.getName())){
                classNumberId=gradeInfo.getId();
                break;
            }
        }
        map.clear();
        map.put("className",classnumber.getText().toString().trim());
        map.put("customName", et_customname.getText().toString().trim());
        // A new or updated class is always sent with childCount 0.
        map.put("childCount",0);
        if(!TextUtils.isEmpty(schoolyear.getText().toString().trim()))
        map.put("entranceYear",schoolyear.getText().toString().trim());
        if(!TextUtils.isEmpty(et_personnum.getText().toString().trim()))
        map.put("limitNum",et_personnum.getText().toString().trim());
        JSONObject classNum=new JSONObject();
        classNum.put("id",classNumberId);
        classNum.put("name",classnumber.getText().toString().trim());
        map.put("classNum",classNum);
        JSONObject grades=new JSONObject();
        grades.put("id",gradeId);
        grades.put("name",grade.getText().toString());
        grades.put("entranceYear",year);
        map.put("grade",grades);
        if(1==type){
            // Create sends classId 0, and update sends the id of the class being edited.
            map.put("classId",0);
            mPresenter.createClass(schoolId,map);
        }else if(2==type){
            map.put("classId",classId);
            mPresenter.updateClassInfo(schoolId,map);
        }else{
            // Delete sends only schoolId and classId, even though the map was built above.
            mPresenter.deleteClass(schoolId,classId);
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if(i==KeyEvent.KEYCODE_BACK&&keyEvent.getAction()== KeyEvent.ACTION_DOWN){
            if(info!=null){
                backListener();
            }
        }
        return false;
    }

    /**
     * Type 1 watches the custom name and type 2 the person count.
     */
    private class CurrentContentTextWatcher implements TextWatcher {
        int type;
        public CurrentContentTextWatcher(int type) {
           this.type=type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(1==type){
                // For the name, spaces are stripped only while the text is one character long, so
                // a single leading space is removed and typing " " into an empty field leaves it
                // empty. The person count is stripped on every change.
                if(s.toString().length()==1){
                    checkNull(1,start,s.toString());
                }
            }else{
                checkNull(2,start,s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(2==type){
                String cost = s.toString();
                // A lone "0" is cleared, so the count cannot start with 0; "10" stays because its
                // length is 2.
                if(s.toString().length()==1&&cost.equals("0")){
                    s.clear();
                }
            }
        }
    }

    private void backListener() {
        // The warning appears when a picker was used or the trimmed custom name differs from the
        // stored one. Otherwise the screen closes without asking.
        if(isUpdate||!TextUtils.equals(et_customname.getText().toString().trim(),info.getCustomName())){
            CustomDialog dialog = new CustomDialog.Builder(getActivity())
                    .setMessage(getString(R.string.dialog_message_accout_save))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming throws away the edits and closes the activity; cancel
                            // keeps the user on the form.
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    }).create();
            // The dialog cannot be dismissed by tapping outside it or pressing back, so one of its
            // two buttons must be chosen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }else{
            getActivity().finish();
        }
    }
    /**
     * Asks for confirmation before deleting; only the positive button sends the delete through
     * submitData(3).
     */
    private void deleteStaffListener() {
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .setMessage(getString(R.string.remove_resure))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submitData(3);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
