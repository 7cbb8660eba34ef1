/*
 * Fragment screen for editing a child's name, sex and birthday. InitView fills the three fields
 * from the ChildInfo and ClassInfo passed in the arguments and registers the listeners. onClick
 * opens a sex or date picker, or, for the toolbar's right title, validates the fields and hands a
 * map of values to CompileBabyPreserter. The CompileBabyView callbacks show loading and messages,
 * and on success copy the edits into the same ChildInfo, post it on the default EventBus and close
 * the activity. InitView must run before any click or key handler, since they use childInfo,
 * classInfo and mPresenter.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.presenter.CompileBabyPreserter;
import com.welbera.cicada.business.contact.view.CompileBabyView;
import com.welbera.startup.common.ui.ChooseDateHelper;
import com.welbera.startup.common.ui.ChooseTool;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.UiHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own click listener for the two pickers and the save title, and as key listener on
 * the name field so the back key goes through backListener.
 */
public class CompileBabyInfo extends BaseFragment implements CompileBabyView, View.OnClickListener,View.OnKeyListener {
    @BindView(R.id.fr_compile_babyinfo_name)
    EditText name;
    @BindView(R.id.fr_compile_babyinfo_sex)
    TextView sex;
    @BindView(R.id.fr_compile_babyinfo_birthday)
    TextView birthday;
    private ChooseTool chooseTool;
    private ChooseDateHelper chooseDateTool;
    private CompileBabyPreserter mPresenter;
    private ChildInfo childInfo;
    private ClassInfo classInfo;
    /**
     * Set true only when a picker delivers a value; name edits are caught separately in
     * backListener by comparing the text with the stored name.
     */
    private boolean isUpdate=false;
    public CompileBabyInfo() {
        super(R.layout.fr_compilebabyinfo);
    }

    @Override
    protected void InitView() {
        CompontentActivity activity=(CompontentActivity)getActivity();
        activity.setToolbarVisible(true);
        activity.setViewTitle(getString(R.string.babyinfo)+getString(R.string.compile));
        TextView rightTitle=activity.getRightTitleView();
        rightTitle.setText(getString(R.string.save));
        // Both parcelables are read under fixed keys; childInfo is dereferenced a few lines below,
        // so a missing transfer_data entry fails here.
        childInfo= getArguments().getParcelable("transfer_data");
        classInfo=getArguments().getParcelable("class_info");
        // The birthday is held as epoch milliseconds and shown as yyyy.MM.dd, e.g. 2015.03.07; the
        // save check and the date picker use the same pattern, so the texts can be compared
        // directly.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        birthday.setText(sdf.format(new Date(childInfo.getChildBirth())));
        sex.setText(childInfo.getChildSex());
        name.setText(childInfo.getChildName());
        name.setFilters(StringUtil.getNameWithNumberCharChineseInputFilter(16));
        name.setOnKeyListener(this);
        // The watcher strips spaces from the name while it is typed.
        name.addTextChangedListener(new CurrentContentTextWatcher());
        sex.setOnClickListener(this);
        birthday.setOnClickListener(this);
        // The toolbar navigation arrow goes through the same unsaved-change check as the hardware
        // back key.
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener();
            }
        });
        rightTitle.setOnClickListener(this);
        mPresenter=new CompileBabyPreserter(this);
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden before each of the three actions.
        UiHelper.hideSoftInput(getActivity());
        switch (v.getId()){
            case R.id.fr_compile_babyinfo_sex:
                // The picker is built on the first tap and reused afterwards, so the option list
                // and callback are set once.
                if (null==chooseTool){
                    chooseTool=new ChooseTool(getActivity());
                    ArrayList<String> genderList=new ArrayList<>();
                    genderList.add("男");
                    genderList.add("女");
                    chooseTool.initSelector(sex,genderList);
                    chooseTool.setChooseInterface(new ChooseTool.ChooseInterface() {
                        @Override
                        public void selected(Object obj) {
                            isUpdate=true;
                            sex.setText((String)obj);
                        }
                    });
                }
                chooseTool.showSelector();
                break;
            case R.id.fr_compile_babyinfo_birthday:
                if (null==chooseDateTool){
                    chooseDateTool=new ChooseDateHelper(getActivity());
                    chooseDateTool.initDateSelector(findViewById(R.id.fr_compile_babyinfo_main),0,0,0);
                    chooseDateTool.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
                        @Override
                        public void selectedDate(int year, int month, int day) {
                            // month arrives zero-based, so 1 is added and both parts are
                            // zero-padded: year 2015, month 2, day 7 gives 2015.03.07, matching
                            // the yyyy.MM.dd text used elsewhere.
                            DecimalFormat decimal=new DecimalFormat("00");
                            String date=year+
                                    "."+decimal.format(month+1)+
                                    "."+decimal.format(day);
                            birthday.setText(date);
                            isUpdate=true;
                        }
                    });
                }
                chooseDateTool.showDateSelector();
                break;
            case R.id.tv_right_title:
                // Validation stops at the first empty trimmed field and shows a toast for it;
                // nothing reaches the presenter.
                if (TextUtils.isEmpty(name.getText().toString().trim())){
                    showToast("请输入宝贝姓名");
                    return;
                }
                if (TextUtils.isEmpty(sex.getText().toString().trim())){
                    showToast("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(birthday.getText().toString().trim())){
                    showToast("请选择出生日期");
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                String birth=sdf.format(new Date(childInfo.getChildBirth()));
                // When all three trimmed texts equal the stored values, with the birthday compared
                // as formatted text, the click returns with no request and no message.
                if (TextUtils.equals(name.getText().toString().trim(),childInfo.getChildName())&&
                        TextUtils.equals(sex.getText().toString().trim(),childInfo.getChildSex())&&
                        TextUtils.equals(birthday.getText().toString().trim(),birth)){
                        return;
                }
                // School and class ids come from classInfo, the child id from childInfo, and the
                // birthday text is turned back into a timestamp using the same yyyy.MM.dd pattern.
                Map<String,Object> map=new HashMap<>();
                map.put("childSchoolId",classInfo.getSchoolId());
                map.put("childBirth",DateUtils.date2TimeStamp(birthday.getText().toString().trim(),"yyyy.MM.dd"));
                map.put("childClassId",classInfo.getClassId());
                map.put("childId",childInfo.getChildId());
                map.put("childSex",sex.getText().toString().trim());
                map.put("childName",name.getText().toString().trim());
                mPresenter.updateBabyInfo(map);
                break;
        }
    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
        if (isShow){
            showWaitDialog();
        }else{
            dismissWaitDialog();
        }
    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    /**
     * Failure and success both hide the loading dialog themselves before showing their message.
     */
    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void updateBabyInfoSuccess() {
        showOrHideLoadingIndicator(false);
        showToastInfo(getString(R.string.update_success));
        // The edits are written into the ChildInfo object received in the arguments, and that same
        // instance is posted on EventBus before the activity closes.
        childInfo.setChildBirth(DateUtils.strToDate(birthday.getText().toString().trim(),"yyyy.MM.dd"));
        childInfo.setChildSex(sex.getText().toString().trim());
        childInfo.setChildName(name.getText().toString().trim());
        EventBus.getDefault().post(childInfo);
        getActivity().finish();
    }

    /**
     * Returning false leaves the key event unconsumed; the null check skips backListener if a key
     * arrives before InitView has set childInfo.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
            if (childInfo!=null){
                backListener();
            }
        }
        return false;
    }
    /**
     * 监听返回键事件
     */
    private void backListener(){
        // The screen closes at once only when no picker changed a value and the trimmed name
        // equals the stored one; otherwise a dialog that cannot be cancelled by touch or back asks
        // first, its positive button closing without saving and its negative button only
        // dismissing it.
        if (!isUpdate&&TextUtils.equals(name.getText().toString().trim(),childInfo.getChildName())){
            getActivity().finish();
        }else {
            CustomDialog dialog = new CustomDialog.Builder(getActivity()).setMessage(getString(R.string.dialog_message_accout_save)).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    getActivity().finish();
                }
            }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
    /**
     * 监听输入框内容
     */
    private class CurrentContentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any typed or pasted space is removed by splitting on spaces and joining the pieces,
            // e.g. "a b" becomes "ab"; setText fires this watcher again, but the new text has no
            // space, so it stops there.
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                name.setText(str1);
                // The cursor goes back to start, the offset where the edit began, since setText
                // would otherwise move it.
                name.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
