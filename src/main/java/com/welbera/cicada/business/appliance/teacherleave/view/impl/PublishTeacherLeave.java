/*
 * Fragment form where a teacher files a leave request: it collects a leave type, reason text,
 * start and end times, an hour count and an approver, then hands them all to TeacherLeavePresenter
 * on submit. Type and approver come back as EmsSelectTypeLeader events from a screen opened
 * through the router, while times come back through setTime after the presenter's date picker.
 * InitView must run before any click, since it creates the presenter and registers for events;
 * onDestroy undoes both. A successful publish posts EmsTeacherLeave and closes the activity.
 */
package com.welbera.cicada.business.appliance.teacherleave.view.impl;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.teacherleave.domain.EmsSelectTypeLeader;
import com.welbera.cicada.business.appliance.teacherleave.domain.EmsTeacherLeave;
import com.welbera.cicada.business.appliance.teacherleave.presenter.TeacherLeavePresenter;
import com.welbera.cicada.business.appliance.teacherleave.view.PublishLeaveView;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.UiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * className:PublishTeacherLeave
 * description 教师请假
 */
public class PublishTeacherLeave extends BaseFragment implements PublishLeaveView{

    @BindView(R.id.fr_leave_back)
    ImageView back;
    @BindView(R.id.fr_leave_selecttype)
    TextView leaveType;
    @BindView(R.id.fr_leave_content)
    EditText content;
    @BindView(R.id.fr_leave_num)
    TextView content_Num;
    @BindView(R.id.fr_leave_starttime)
    TextView tvStartTime;
    @BindView(R.id.fr_leave_endtime)
    TextView tvEndTime;
    @BindView(R.id.fr_leave_et_hour)
    EditText hour;
    @BindView(R.id.fr_leave_selectleader)
    TextView selectLeader;
    @BindView(R.id.fr_leave_submit)
     TextView submit;

    /**
     * Value from DateUtils.date2Time for the accepted end time; stays null until an end time
     * passes the checks in setTime, and startTime below works the same way.
     */
    private Long endTime;
    private TeacherLeavePresenter mPresenter;
    private Long startTime;
    private int leaveHour = 0;
    /**
     * Stays 0 until an EmsSelectTypeLeader event with type 1 supplies typeId; submit sends
     * whatever value is held.
     */
    private int leaveTypeCode = 0;
    /**
     * Null until a leader is picked, and sent to the presenter as it is.
     */
    private Long approverId;
    /**
     * Read once from the arguments in InitView and forwarded to both picker routes and to submit;
     * Bundle.getLong yields 0 when the key is absent.
     */
    private Long schoolId;

    public PublishTeacherLeave() {
        super(R.layout.fr_teacherpublishleave);
    }

    @Override
    protected void InitView() {
        schoolId = getArguments().getLong("schoolId");
        // The watchers keep the remaining-character counter in step and clean the hour field while
        // the user types.
        content.addTextChangedListener(new CurrentContentTextWatcher());
        hour.addTextChangedListener(new NumberTextWatcher());
        // The presenter reports back through the PublishLeaveView callbacks on this fragment.
        mPresenter = new TeacherLeavePresenter(getContext(), this);
        // Needed for selectLeaveTypeLeader to receive picker results; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.fr_leave_back, R.id.fr_leave_submit, R.id.fr_leave_selecttype, R.id.fr_leave_starttime, R.id.fr_leave_endtime, R.id.fr_leave_selectleader})
    public void onClick(View view) {
        // The keyboard is hidden before every action, including the date pickers and the route
        // openings.
        UiHelper.hideSoftInput(getActivity());
        switch (view.getId()) {
            case R.id.fr_leave_back:
                getActivity().finish();
                break;
            case R.id.fr_leave_submit:
                StatisticsManager.getInstance().event(getActivity(), "老师发布请假", "老师发布请假·提交");
                // No check happens here: unset fields go out as they are, such as null times or
                // approver, type code 0, or empty hour text.
                mPresenter.submitTeacherLevelInfo(leaveTypeCode, content.getText().toString(), startTime, endTime, hour.getText().toString(), approverId,schoolId);
                break;
            case R.id.fr_leave_selecttype:
                Bundle bd = new Bundle();
                // The same route serves both pickers; the value under this key selects leave-type
                // mode here.
                bd.putString("请假", "type");
                bd.putLong("schoolId",schoolId);
                Router.sharedRouter().open("yxb://select_leave_type_leader", bd);
                break;
            case R.id.fr_leave_starttime:
                mPresenter.showDatePicker(getContext(), 1);
                break;
            case R.id.fr_leave_endtime:
                mPresenter.showDatePicker(getContext(), 2);
                break;
            case R.id.fr_leave_selectleader:
                Bundle bds = new Bundle();

                // Without a "from" argument the picker opens in "leader" mode; any non-empty value
                // switches it to "allLeader".
                if(TextUtils.isEmpty(getArguments().getString("from"))){
                    bds.putString("请假", "leader");
                }else{
                    bds.putString("请假", "allLeader");
                }
                bds.putLong("schoolId",schoolId);
                Router.sharedRouter().open("yxb://select_leave_type_leader", bds);
                break;
        }
    }

    @Override
    public void publishLeaveSuccess() {
        showToast(getString(R.string.publish_success));
        // Lets any subscriber know a leave was published before the activity closes.
        EventBus.getDefault().post(new EmsTeacherLeave());
        getActivity().finish();
    }

    @Override
    public void setTime(int type,String time) {
        // Type 1 sets the start, any other value the end. A new value equal to the other field's
        // text is rejected with a toast, and when the other field is still empty the value is
        // taken directly.
        if (1 == type) {
            if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                if(TextUtils.equals(time,tvEndTime.getText().toString())){
                    showToast("请检查请假结束时间");
                }else{
                    // The start is kept only when compareDate(end text, new start) returns true;
                    // otherwise a toast is shown and the old start stays.
                    boolean sure = DateUtils.compareDate(tvEndTime.getText().toString(), time);
                    if (!sure) {
                        showToast(getString(R.string.leave_time_start));
                    } else {
                        // Text and Long are updated together so the shown time and the submitted
                        // value stay in step.
                        tvStartTime.setText(time);
                        startTime = DateUtils.date2Time(time,"yyyy.MM.dd kk:mm");
                    }
                }
            } else {
                tvStartTime.setText(time);
                startTime = DateUtils.date2Time(time,"yyyy.MM.dd kk:mm");
            }
        } else {
            if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                if(TextUtils.equals(time,tvStartTime.getText().toString())){
                    showToast("请检查请假结束时间");
                } else {
                    // The end is kept only when compareDate(start text, new end) returns false,
                    // the mirror of the start branch.
                    boolean sure = DateUtils.compareDate(tvStartTime.getText().toString(), time);
                    if (sure) {
                        showToast(getString(R.string.leave_time_end));
                    }else{
                        tvEndTime.setText(time);
                        endTime = DateUtils.date2Time(time,"yyyy.MM.dd kk:mm");
                    }
                }
            } else {
                tvEndTime.setText(time);
                endTime = DateUtils.date2Time(time,"yyyy.MM.dd kk:mm");
            }
        }
    }

    @Override
    public void Faild(String errorCode,String errorMessage) {
        showToast(errorMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectLeaveTypeLeader(EmsSelectTypeLeader event) {
        if (1 == event.type) {
            leaveType.setText(event.name);
            leaveTypeCode = event.typeId;
        } else {
            selectLeader.setText(event.name);
            approverId = event.leaderId;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in InitView so the bus keeps no reference to this fragment;
        // the null check covers the case where InitView never ran.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    /** Strips a lone leading space and updates the remaining character count. */
    private class CurrentContentTextWatcher implements TextWatcher {

        /**
         * Last text seen by onTextChanged, read by afterTextChanged for the counter.
         */
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.temp = s;
            // Only a text that is exactly one space is touched: splitting " " on spaces leaves
            // nothing, so the field is set empty, and the nested watcher call sees length 0 and
            // does nothing more.
            if (s.toString().length() == 1 && s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                content.setText(str1);
                content.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts down from a limit of 100: with 37 characters it shows 63.
            content_Num.setText(String.valueOf((100 - temp.length())));
        }
    }

    /** Removes spaces from the hour input and rejects a lone leading zero. */
    private class NumberTextWatcher implements TextWatcher {

        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.temp = s;
            // Any space, typed or pasted, is removed by splitting and rejoining, so "1 2" becomes
            // "12"; the nested call from setText finds no space and leaves the text alone.
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                hour.setText(str1);
                hour.setSelection(start);
            }
            // A text that is only "0" is cleared, so the field cannot be left holding just a zero,
            // while "10" passes.
            if (s.toString().length() == 1 && s.toString().contains("0")) {
                hour.setText("");
                hour.setSelection(0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
