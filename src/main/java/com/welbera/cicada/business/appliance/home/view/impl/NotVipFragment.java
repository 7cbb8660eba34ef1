/*
 * Shows an upsell screen for one of five paid modules and lets the user ask for that module to be
 * opened for a school. InitView reads the school, the module type and the title from the fragment
 * arguments and shows the matching panel. If a preference keyed by school id plus a module suffix
 * is already set, it switches to the already-requested text. Each of the five buttons then either
 * closes the activity, once a request exists, or sends one through openMenu and logs a statistics
 * event. A successful reply sets the same preference and texts, so reopening the screen gives the
 * same state.
 */
package com.welbera.cicada.business.appliance.home.view.impl;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.home.model.ApplianceHomeModel;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.PreferencesUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NotVipFragment extends BaseFragment {

    @BindView(R.id.fr_notvip_fl_finance)
    FrameLayout fl_finance;
    @BindView(R.id.fr_notvip_recipe_txt)
    TextView recipeTxt;
    @BindView(R.id.fr_notvip_recipe_btn)
    TextView recipeBtn_sure;
    @BindView(R.id.fr_notvip_finance_txt)
    TextView financeTxt;
    @BindView(R.id.fr_notvip_finance_btn)
    TextView financeBtn_sure;
    @BindView(R.id.fr_notvip_ll_recipe)
    LinearLayout ll_recipe;
    @BindView(R.id.fr_notvip_fl_paycard)
    FrameLayout fl_paycard;
    @BindView(R.id.fr_notvip_fl_salary)
    FrameLayout fl_salary;
    @BindView(R.id.fr_notvip_fl_materialmanage)
    FrameLayout fl_materialManage;
    @BindView(R.id.fr_notvip_materialmanage_txt)
    TextView materialTxt;
    @BindView(R.id.fr_notvip_materialmanage_btn)
    TextView materialBtn_sure;
    @BindView(R.id.fr_notvip_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.fr_notvip_btn_paycard)
    TextView btn_payCard;
    @BindView(R.id.fr_notvip_btn_salary)
    TextView btn_salary;
    /**
     * Module selector from the "from" argument: 1 is finance, 2 recipe, 3 materials, 4 pay card,
     * and any other value salary. InitView, onClick and onSuccess all branch on it in that same
     * order.
     */
    private int type;
    /**
     * True once a request is known, either from the stored preference or from a successful
     * openMenu reply. While it is true, every button just closes the activity.
     */
    private boolean success = false;
    private SchoolInfo schoolInfo;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public NotVipFragment(){
        super(R.layout.fr_notvip_default);
    }

    @Override
    protected void InitView() {
        // Requires arguments holding a Parcelable under "school_info", an int "from" and a String
        // "title". A missing bundle or school info fails here. An absent "from" reads as 0, which
        // falls into the salary branch.
        schoolInfo = getArguments().getParcelable("school_info");
        type = getArguments().getInt("from");
        String title = getArguments().getString("title");
        // The cast assumes the host activity is a CompontentActivity.
        CompontentActivity activity = (CompontentActivity)getActivity();
        activity.setViewTitle(title);

        // Each branch reads the preference stored under the school id plus a suffix, and any
        // non-empty value means a request was already sent. For example, school id 42 in finance
        // mode reads the key "42finance".
        if (1 == type) {
            String isOpen = PreferencesUtil.getStringPreferences(getContext(), schoolInfo.getSchoolId() + "finance");
            if(!TextUtils.isEmpty(isOpen)){
                success = true;
                financeTxt.setText(getString(R.string.finance_openviping_txt));
                financeBtn_sure.setText(getString(R.string.iknow_txt));
            }
            fl_finance.setVisibility(View.VISIBLE);
        }else if(2 == type){
            String isOpen = PreferencesUtil.getStringPreferences(getContext(), schoolInfo.getSchoolId() + "recipe");
            if(!TextUtils.isEmpty(isOpen)){
                success = true;
                recipeTxt.setText(getString(R.string.recipe_openviping_txt));
                recipeBtn_sure.setText(getString(R.string.iknow_txt));
            }
            ll_recipe.setVisibility(View.VISIBLE);
        }else if(3 == type){
            String isOpen = PreferencesUtil.getStringPreferences(getContext(), schoolInfo.getSchoolId() + "materialsManage");
            if(!TextUtils.isEmpty(isOpen)){
                success = true;
                // The materials panel reuses the finance confirmation string.
                materialTxt.setText(getString(R.string.finance_openviping_txt));
                materialBtn_sure.setText(getString(R.string.iknow_txt));
            }
            // Types 3 and 4 hide the scroll view. Types 1, 2 and the default leave it as the
            // layout sets it.
            scrollView.setVisibility(View.GONE);
            fl_materialManage.setVisibility(View.VISIBLE);
        }else if(4 == type){
            String isOpen = PreferencesUtil.getStringPreferences(getContext(), schoolInfo.getSchoolId() + "payCard");
            if(!TextUtils.isEmpty(isOpen)){
                success = true;
                // Removing the background and setting the text colour to #FF9557 turns the button
                // into a status label. onSuccess applies the same three calls.
                btn_payCard.setBackgroundResource(0);
                btn_payCard.setTextColor(Color.parseColor("#FF9557"));
                btn_payCard.setText(getString(R.string.paycard_openviping_txt));
            }
            scrollView.setVisibility(View.GONE);
            fl_paycard.setVisibility(View.VISIBLE);
        }else{
            String isOpen = PreferencesUtil.getStringPreferences(getContext(), schoolInfo.getSchoolId() + "salaryBill");
            if(!TextUtils.isEmpty(isOpen)){
                success = true;
                btn_salary.setBackgroundResource(0);
                btn_salary.setTextColor(Color.parseColor("#FF9557"));
                btn_salary.setText(getString(R.string.paycard_openviping_txt));
            }
            fl_salary.setVisibility(View.VISIBLE);
        }
    }

   @OnClick({R.id.fr_notvip_recipe_btn,R.id.fr_notvip_finance_btn,R.id.fr_notvip_btn_salary
           ,R.id.fr_notvip_materialmanage_btn,R.id.fr_notvip_btn_paycard})
   public void onClick(View view){
       switch (view.getId()){
           case R.id.fr_notvip_recipe_btn:
           case R.id.fr_notvip_finance_btn:
           case R.id.fr_notvip_btn_salary:
           case R.id.fr_notvip_materialmanage_btn:
           case R.id.fr_notvip_btn_paycard:
               // Once success is set, a click only closes the host activity and sends no further
               // request.
               if (success) {
                   getActivity().finish();
               }else{
                   if(1 == type){
                       // The second argument is sent as modelName. The event records the school
                       // name and the school id as a long.
                       openMenu(schoolInfo.getSchoolName(),"财务管理");
                       StatisticsManager.getInstance().event(getContext(),"智能报表·财务·获客邮件","智能报表·财务·获客邮件",schoolInfo.getSchoolName(),schoolInfo.getSchoolId().longValue());
                   }else if(2 == type){
                       openMenu(schoolInfo.getSchoolName(),"营养保健");
                       StatisticsManager.getInstance().event(getContext(),"今日食谱·获客邮件","今日食谱·获客邮件",schoolInfo.getSchoolName(),schoolInfo.getSchoolId().longValue());
                   }else if(3 == type){
                       openMenu(schoolInfo.getSchoolName(),"物资管理");
                       StatisticsManager.getInstance().event(getContext(),"物资管理·获客邮件","物资管理·获客邮件",schoolInfo.getSchoolName(),schoolInfo.getSchoolId().longValue());
                   }else if(4 == type){
                       openMenu(schoolInfo.getSchoolName(),"提现模块");
                       StatisticsManager.getInstance().event(getContext(),"提现·获客邮件","提现·获客邮件",schoolInfo.getSchoolName(),schoolInfo.getSchoolId().longValue());
                   }else {
                       openMenu(schoolInfo.getSchoolName(),"工资条模块");
                       StatisticsManager.getInstance().event(getContext(),"工资条·获客邮件","工资条·获客邮件",schoolInfo.getSchoolName(),schoolInfo.getSchoolId().longValue());
                   }
               }
               break;
       }
   }

    /**
     * Shows the wait dialog, then posts the school name, the user's phone number and user name
     * from the local contacts database, and the module name. The call runs on the io scheduler and
     * delivers its result on the main thread, so the callbacks can update views.
     */
    private void openMenu(String schoolName, String modelName) {
        showWaitDialog();
        // The context info and its user info are dereferenced while the request is built, so both
        // must be non-null here.
        ContextInfo contextInfo = DBContactsHelper.getInstance(getActivity()).getContextInfo();
        Subscription subscription = RetrofitUtils.createService(ApplianceHomeModel.class)
                .OpenMenu(new Request.Builder().withParam("schoolName", schoolName)
                        .withParam("phoneNum", contextInfo.getUserInfo().getPhoneNum())
                        .withParam("userName", contextInfo.getUserInfo().getUserName())
                        .withParam("modelName", modelName)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty user) {
                        // If the fragment is already destroyed, the reply is dropped before any
                        // view or preference is touched; onDestroy has already dismissed the
                        // dialog.
                        if (isDestory) {
                            return;
                        }
                        dismissWaitDialog();
                        success = true;
                        if(1 == type){
                            // Stores "true" under the same key that InitView reads, so reopening
                            // the screen for this school and module starts in the
                            // already-requested state. The suffixes here must stay equal to those
                            // in InitView.
                            PreferencesUtil.setPreferences(getContext(), schoolInfo.getSchoolId()+"finance", String.valueOf(success));
                            financeTxt.setText(getString(R.string.finance_openviping_txt));
                            financeBtn_sure.setText(getString(R.string.iknow_txt));
                        }else if(2 == type){
                            PreferencesUtil.setPreferences(getContext(), schoolInfo.getSchoolId()+"recipe", String.valueOf(success));
                            recipeTxt.setText(getString(R.string.recipe_openviping_txt));
                            recipeBtn_sure.setText(getString(R.string.iknow_txt));
                        }else if(3 == type){
                            PreferencesUtil.setPreferences(getContext(), schoolInfo.getSchoolId()+"materialsManage", String.valueOf(success));
                            materialTxt.setText(getString(R.string.finance_openviping_txt));
                            materialBtn_sure.setText(getString(R.string.iknow_txt));
                        }else if(4 == type){
                            PreferencesUtil.setPreferences(getContext(), schoolInfo.getSchoolId()+"payCard", String.valueOf(success));
                            btn_payCard.setBackgroundResource(0);
                            btn_payCard.setTextColor(Color.parseColor("#FF9557"));
                            btn_payCard.setText(getString(R.string.paycard_openviping_txt));
                        }else {
                            PreferencesUtil.setPreferences(getContext(), schoolInfo.getSchoolId()+"salaryBill", String.valueOf(success));
                            btn_salary.setBackgroundResource(0);
                            btn_salary.setTextColor(Color.parseColor("#FF9557"));
                            btn_salary.setText(getString(R.string.paycard_openviping_txt));
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dismissWaitDialog();
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
        // The subscription is kept in compositeSubscription and cleared when the fragment is
        // destroyed. The isDestory check also guards the callback.
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        compositeSubscription.clear();
        dismissWaitDialog();
        super.onDestroy();
    }
}
