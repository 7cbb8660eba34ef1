/*
 * Runs the verification-code countdown on a TextView. setTextView must be called before the timer
 * starts, because onTick and onFinish both use tv and, depending on flag, cast the stored host.
 * Flag 1 expects VerifyPhoneActivity, 2 uses no host, 3 expects ResetPhoneFragment, and any other
 * value expects PublishEnchashment. onTick keeps the view unclickable and shows the seconds left;
 * onFinish restores the retry label and makes the view clickable again.
 */
package com.welbera.cicada.business.login.domain;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.enchashment.view.impl.PublishEnchashment;
import com.welbera.cicada.business.login.view.impl.VerifyPhoneActivity;
import com.welbera.cicada.business.setting.view.impl.ResetPhoneFragment;
import com.welbera.startup.common.ui.fragment.BaseFragment;

public class CountDown extends CountDownTimer {
    private BaseFragment fragment;
    private TextView tv;
    private Activity activity;
    /**
     * Chooses both the host cast and the styling. A host whose type does not match the flag fails
     * with ClassCastException on the first tick.
     */
    private int flag;

    public CountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Activity form, used for flag 1; the fragment overload serves flag 3 and the default branch.
     */
    public void setTextView(TextView tv, Activity ac, int flag) {
        this.flag = flag;
        this.tv = tv;
        this.activity = ac;
    }

    public void setTextView(TextView tv, BaseFragment ac, int flag) {
        this.flag = flag;
        this.tv = tv;
        this.fragment = ac;
    }

    @Override
    public void onFinish() {
        if (1 == flag) {
            VerifyPhoneActivity ac = (VerifyPhoneActivity) activity;
            ac.setIscount((false));
            tv.setText("重新获取");
            tv.setTextColor(Color.parseColor("#4A4A4A"));
        } else if (2 == flag) {
            tv.setText("重新获取");
            tv.setTextColor(Color.parseColor("#4A4A4A"));
        } else if (3 == flag) {
            ResetPhoneFragment ac = (ResetPhoneFragment) fragment;
            ac.setIscount((false));
            tv.setText("重新获取");
            tv.setTextColor(Color.parseColor("#7BD500"));
        }else {
            PublishEnchashment ac = (PublishEnchashment) fragment;
            ac.setIscount((false));
            tv.setText("获取验证码");
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(R.drawable.gradient_horization_blue);
        }
        tv.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (1 == flag) {
            VerifyPhoneActivity ac = (VerifyPhoneActivity) activity;
            ac.setIscount(true);
            tv.setTextColor(Color.parseColor("#D8D8D8"));
            // Integer division truncates, so 59500 ms remaining shows as 59 seconds.
            tv.setText("重新获取( " + millisUntilFinished / 1000 + "s )");
        } else if (2 == flag) {
            tv.setTextColor(Color.parseColor("#D8D8D8"));
            tv.setText("重新获取( " + millisUntilFinished / 1000 + "s )");
        } else if (3 == flag) {
            ResetPhoneFragment ac = (ResetPhoneFragment) fragment;
            ac.setIscount(true);
            tv.setTextColor(Color.parseColor("#7BD500"));
            tv.setText("重新获取( " + millisUntilFinished / 1000 + "s )");
        } else {
            PublishEnchashment ac = (PublishEnchashment) fragment;
            ac.setIscount(true);
            tv.setTextColor(Color.parseColor("#4684FF"));
            tv.setBackgroundResource(R.drawable.shape_react_blue2);
            tv.setText((millisUntilFinished / 1000) + "s后重新获取");
        }
        // Repeated on every tick, so the view stays unclickable until onFinish re-enables it.
        tv.setClickable(false);
    }
}
