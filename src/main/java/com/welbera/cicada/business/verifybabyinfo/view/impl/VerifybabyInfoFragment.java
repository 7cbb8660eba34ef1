/*
 * Collects a child's name, birth date and gender, keeps the confirm button enabled only while all
 * three are filled in, and hands them to the presenter to search for matching relatives. Results
 * come back through showChildRelation. An empty result shows a blocking dialog. Otherwise the
 * matches go either to the phone-verification screen as a converted list, or straight to the
 * confirm screen with the first match's id, name and class label. The date and gender pickers are
 * built on first use and kept for later taps.
 */
package com.welbera.cicada.business.verifybabyinfo.view.impl;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.verifybabyinfo.domain.BizVerifybabyInfo;
import com.welbera.cicada.business.verifybabyinfo.domain.ChildRelation;
import com.welbera.cicada.business.verifybabyinfo.presenter.VerifyBabyInfoPresenter;
import com.welbera.cicada.business.verifybabyinfo.view.IChildRelationView;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.ChooseDateHelper;
import com.welbera.startup.common.ui.ChooseTool;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证宝宝信息
 */
public class VerifybabyInfoFragment extends BaseFragment implements IChildRelationView{

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_bith)
    TextView tvBith;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    private ChooseDateHelper chooseDateTool;
    private ChooseTool chooseTool;
    /**
     * Timestamp from DateUtils.getDateStmp for the picked date; it stays 0 until a date is chosen,
     * but the search button cannot be enabled before then.
     */
    private long birth;

    private VerifyBabyInfoPresenter presenter;

    public VerifybabyInfoFragment() {
        super(R.layout.fragment_verify_baby_info);
    }

    @Override
    protected void InitView() {

        // Runs before any input so the confirm button's state matches the initial field contents.
        checkBtn();
        etName.setFilters(StringUtil.getNameInputFilter(16));
        // Re-checks on every edit, so clearing the name disables the button again.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The presenter is given this fragment as its IChildRelationView.
        presenter=new VerifyBabyInfoPresenter(getActivity(),this);
        App.actList.add(getActivity());
    }


    @OnClick({R.id.tv_sure,
            R.id.tv_gender, R.id.tv_bith,R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Sends the gender exactly as shown ("男" or "女" once picked) and the birth
                // timestamp, not the displayed date text.
                presenter.searchRelatives(etName.getText().toString(),tvGender.getText().toString(),birth);
                break;
            case R.id.tv_bith:
                UiHelper.hideSoftInput(getActivity());
                // The picker and its callback are created only once; later taps just show the same
                // picker again.
                if (chooseDateTool == null) {
                    chooseDateTool = new ChooseDateHelper(getActivity());
                    chooseDateTool.initDateSelector(findViewById(R.id.mainLayout), 0, 0, 0);
                    chooseDateTool.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
                        @Override
                        public void selectedDate(int year, int month, int day) {
                            // The month is treated as zero-based: the label adds 1, so year 2015,
                            // month 2, day 9 shows "2015-3-9", while the stored timestamp receives
                            // the unadjusted values.
                            birth = DateUtils.getDateStmp(year, month, day);

                            String data = year + "-" + (month + 1) + "-" + day;
                            tvBith.setText(data);
                            checkBtn();
                        }
                    });
                }
                chooseDateTool.showDateSelector();
                break;
            case R.id.tv_gender:
                UiHelper.hideSoftInput(getActivity());
                // Same lazy setup as the date picker; the options are the two fixed labels, and
                // the picked item is cast to String and shown as is.
                if (chooseTool == null) {
                    chooseTool = new ChooseTool(getActivity());
                    ArrayList<String> mlists = new ArrayList<String>();
                    mlists.add("男");
                    mlists.add("女");
                    chooseTool.initSelector(findViewById(R.id.mainLayout), mlists);
                    chooseTool.setChooseInterface(new ChooseTool.ChooseInterface() {
                        @Override
                        public void selected(Object result) {
                            tvGender.setText((String) result);
                            checkBtn();
                        }
                    });
                }
                chooseTool.showSelector();
                break;
            default:
                break;
        }
    }


    @Override
    public void showChildRelation(List<ChildRelation> childRelations) {

       // No match: the dialog cannot be closed by tapping outside or pressing back, only by its
       // button.
       if(ListUtils.isEmpty(childRelations)){
           CustomDialog customDialog = new CustomDialog.Builder(getActivity())
                   .setMessage(getString(R.string.nobaby_match))
                   .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();
                       }
                   }).create();
           customDialog.setCanceledOnTouchOutside(false);
           customDialog.setCancelable(false);
           customDialog.show();
       }else{
           Bundle bundle = new Bundle();
           // When the presenter turns the matches into a non-empty list, it is passed under
           // "transfer_data", the key VerifybabyPhoneFragment reads its entries from.
           ArrayList<BizVerifybabyInfo> datas = presenter.getBizVerifyBabyInfoList(childRelations);
           if(ListUtils.isNotEmpty(datas)){
               bundle.putParcelableArrayList("transfer_data", datas);
               Router.sharedRouter().open("yxb://verify_baby_info_PHONE",bundle);
           }else{
               // Otherwise only the first match is used and any other entries are ignored.
               bundle.putLong("childId",childRelations.get(0).getChildId());
               bundle.putString("childName",etName.getText().toString());
               // With a custom name, the label combines both parts, e.g. custom name "Star" and
               // class "A1" give "Star(A1)".
               if(!TextUtils.isEmpty(childRelations.get(0).getCustomName())){
                   bundle.putString("class_name",childRelations.get(0).getCustomName()+"("+childRelations.get(0).getClassName()+")");
               }else{
                   bundle.putString("class_name",childRelations.get(0).getClassName());
               }
                // An empty relation list is sent here, whereas the phone screen sends the
                // relations it collected.
                bundle.putStringArrayList("relation",new ArrayList<String>());
               Router.sharedRouter().open("yxb://verify_baby_info_comfirm_info", bundle);
           }

       }
    }

    /**
     * Enables the button only when the name, the birth label and the gender label are all
     * non-empty. Alpha dims it to 0.6 when disabled, and is set only above API 10 because
     * View.setAlpha exists from API 11.
     */
    private void checkBtn() {
        if (!TextUtils.isEmpty(etName.getText().toString()) && etName.getText().toString().length() >= 1 &&
                !TextUtils.isEmpty(tvBith.getText().toString()) && !TextUtils.isEmpty(tvGender.getText().toString())) {
            if (Build.VERSION.SDK_INT > 10) {
                tvSure.setAlpha(1.0f);
            }
            tvSure.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                tvSure.setAlpha(0.6f);
            }
            tvSure.setEnabled(false);
        }
    }

}
