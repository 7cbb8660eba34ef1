/*
 * Shows a switch for a school's fresh publish status and writes each change through
 * FreshPresenter. The switch first shows the schoolFeedStatus argument. Each onResume then fetches
 * the current status for the schoolId argument. This fragment becomes the switch's listener only
 * in getFreshStatusSuccess, after that status is applied, so the earlier programmatic setChecked
 * calls do not send a write. Leaving through the toolbar's navigation button posts the last known
 * state on EventBus and finishes the activity.
 */
package com.welbera.cicada.business.appliance.fresh.view.impl;

import android.view.View;
import android.widget.CompoundButton;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.presenter.FreshPresenter;
import com.welbera.cicada.business.appliance.fresh.view.FreshSettingView;
import com.welbera.cicada.business.msg.domain.EMsgRefreshPublishMsg;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class FreshSettingFragment extends BaseFragment implements FreshSettingView, CompoundButton.OnCheckedChangeListener {

    private SwitchButton switchButton;
    private FreshPresenter mPresenter;
    /**
     * Mirrors the switch; setStatus and onCheckedChanged keep it in step, and onBackPress reports
     * it.
     */
    private boolean isOpen;

    public FreshSettingFragment() {
        super(R.layout.fr_fresh_setting);
    }

    @Override
    protected void InitView() {
        int status = getArguments().getInt("schoolFeedStatus");
        switchButton = (SwitchButton) findViewById(R.id.fr_fresh_setting_switchbutton);
        setStatus(status);

        mPresenter = new FreshPresenter(this);


        // The host activity must be a CompontentActivity, or this cast throws.
        CompontentActivity activity = (CompontentActivity) getActivity();
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isOpen = isChecked;
        // Maps the switch to 1 when on and 0 when off, the same coding setStatus reads back.
        mPresenter.setFreshPublishStatus(getArguments().getLong("schoolId"), isOpen ? 1 : 0);

    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getFreshPublishStatus(getArguments().getLong("schoolId"));
    }

    @Override
    public void setFreshStatusSuccess() {
        //设置状态成功 不用更新

    }

    @Override
    public void getFreshStatusSuccess(int freshStatus) {
        //返回状态
        setStatus(freshStatus);
        //避免getFresh时状态改变
        switchButton.setOnCheckedChangeListener(this);

    }

    /**
     * Only 1 counts as on; any other value, such as 0 or 2, leaves the switch off and isOpen
     * false.
     */
    private void setStatus(int freshStatus) {

        if (1 == freshStatus) {
            switchButton.setChecked(true);
            isOpen = true;
        } else {
            switchButton.setChecked(false);
            isOpen = false;
        }
    }

    public void onBackPress() {
        // For example, with the switch on this posts EMsgRefreshPublishMsg(1) before the activity
        // closes.
        EventBus.getDefault().post(new EMsgRefreshPublishMsg(isOpen ? 1 : 0));
        getActivity().finish();
    }
}
