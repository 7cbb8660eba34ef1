/*
 * Feedback screen where the user picks a star rating and writes text of up to 300 characters, then
 * submits both through EvaluatePresenter. InitView wires a text watcher that enforces the length
 * limit and a rating listener that keeps the star field current. It then creates the presenter, so
 * onClick depends on InitView having run first. On success the fragment shows a toast and closes
 * its activity one second later.
 */
package com.welbera.cicada.business.evaluate.view.impl;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.evaluate.presenter.EvaluatePresenter;
import com.welbera.cicada.business.evaluate.view.IEvaluateView;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.ToastUtils;
import com.welbera.startup.common.utils.UiHelper;

public class EvaluateFragment extends BaseFragment implements IEvaluateView {

    @BindView(R.id.editTextFeedback)
    EditText editTextFeedback;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private EvaluatePresenter evaluatePresenter;
    /**
     * Rating sent if the user never touches the bar; the listener overwrites it.
     */
    private int star = 5;

    public EvaluateFragment() {
        super(R.layout.fragment_evaluate);
    }

    @Override
    protected void InitView() {
        editTextFeedback.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s, so the length check covers the full text
                // after any edit, including a paste.
                Editable editable = editTextFeedback.getText();
                int len = editable.length();

                // For example, pasting to a length of 320 keeps characters 0 to 299. setText calls
                // this watcher again, but the new length is 300, so it does not truncate twice.
                if (len > 300) {
                    // Saved before setText, because replacing the text resets the cursor.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 300);
                    editTextFeedback.setText(newStr);
                    editable = editTextFeedback.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        // Clamps a cursor that sat beyond the cut, for example at 320, to the end
                        // of the new text at 300.
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops any fraction, so a rating of 3.5 is sent as 3.
                star = (int) rating;
            }
        });

        // Uses the host activity as the presenter's context and this fragment as its view.
        evaluatePresenter = new EvaluatePresenter(getActivity(), this);
    }

    @OnClick(R.id.tv_commit)
    public void onClick() {
        UiHelper.hideSoftInput(getActivity(), editTextFeedback);
        // Sends the current star value and the untrimmed text.
        evaluatePresenter.publish(star, editTextFeedback.getText().toString());
    }

    @Override
    public void evaluateSuccess() {
        ToastUtils.showToastImage(getActivity(), getActivity().getResources().getString(R.string.evaluate_success), 0);
        //延迟关闭
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                Activity activity = getActivity();
                // The fragment may be detached before the delay ends, and then getActivity returns
                // null.
                if (activity != null) {
                    activity.finish();
                }
            }
        };
        // Delay of 1000 ms, so the toast is visible before the activity closes.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Enables the commit button only when the text has a non-blank character, and dims it to 0.3
     * alpha otherwise.
     */
    private void checkSendButton() {
        if (editTextFeedback.getText().toString().trim().length() > 0) {
            // View.setAlpha exists only from API 11, hence the SDK guard; below that only the
            // enabled state changes.
            if (Build.VERSION.SDK_INT > 10) {
                tvCommit.setAlpha(1);
            }
            tvCommit.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                tvCommit.setAlpha(0.3f);
            }
            tvCommit.setEnabled(false);
        }
    }
}
