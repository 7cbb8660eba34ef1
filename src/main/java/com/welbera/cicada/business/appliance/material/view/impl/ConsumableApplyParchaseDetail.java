/*
 * Shows a single consumable or fixed-asset application, either for purchase or for claim, and lets
 * the user create, edit or cancel it. InitView reads the mode, the school and an optional existing
 * application from the fragment arguments. It decides from the cancel and auditor statuses whether
 * the form is editable, then fills the labels and the shared row list. Picker screens opened
 * through Router report back through sticky EmsgSeleceInfo and EmsgAddConsumable events, which
 * fill the selected ids and replace the rows. The inner adapter's watchers write edits into the
 * same list and send the new total through the handler. checkData validates the form and hands a
 * request map to the presenter. The success callbacks post EmsgRefreshList and finish the
 * activity. EventBus registration in InitView is paired with unregistration in onDestroyView.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyPurchaseInfo;
import com.welbera.cicada.business.appliance.material.domain.EmsgAddConsumable;
import com.welbera.cicada.business.appliance.material.domain.EmsgRefreshList;
import com.welbera.cicada.business.appliance.material.domain.EmsgSeleceInfo;
import com.welbera.cicada.business.appliance.material.domain.HistoryConsumable;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.material.view.OperateConsumablesApplyView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.ChooseTool;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.MoneyValueFilter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnCustomListener so that the adapter's expand-arrow and remove clicks come back to
 * onCustomerListener with the row position.
 */
public class ConsumableApplyParchaseDetail extends BaseFragment implements OperateConsumablesApplyView, MultiItemTypeAdapter.OnCustomListener{

    @BindView(R.id.fr_consumableapply_detail_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.fr_consumableapply_detail_type_key)
    TextView applyTypeKey;
    @BindView(R.id.fr_consumableapply_detail_company)
    TextView applyCompany;
    @BindView(R.id.fr_consumableapply_detail_classdept)
    TextView classOrDept;
    @BindView(R.id.fr_consumableapply_detail_person)
    TextView applyPerson;
    @BindView(R.id.fr_consumableapply_detail_person_star)
    TextView applyPersonStar;
    @BindView(R.id.fr_consumableapply_detail_remark)
    EditText erRemark;
    @BindView(R.id.fr_consumableapply_detail_add)
    TextView add;
    @BindView(R.id.fr_consumableapply_detail_cancel)
    TextView cancel;
    @BindView(R.id.fr_consumableapply_detail_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_consumableapply_detail_money)
    TextView money;
    @BindView(R.id.fr_consumableapply_detail_ll_classdept)
    LinearLayout ll_classOrDept;
    @BindView(R.id.fr_consumableapply_detail_classdept_key)
    TextView classOrDeptKey;
    @BindView(R.id.fr_consumableapply_detail_person_key)
    TextView applyPersonKey;
    @BindView(R.id.fr_consumableapply_detail_ll_person)
    LinearLayout ll_applyPerson;
    @BindView(R.id.fr_consumableapply_detail_ll_company)
    LinearLayout llCompany;
    @BindView(R.id.fr_consumableapply_detail_line_classdept)
    View line_classOrDept;
    @BindView(R.id.fr_consumableapply_detail_line_person)
    View line_applyPerson;
    @BindView(R.id.fr_consumableapply_detail_line_company)
    View line_applyCompany;
    @BindView(R.id.fr_consumableapply_detail_type)
    TextView applyType;

    private SchoolInfo schoolInfo;
    /**
     * Mode code read from the arguments and also copied into the adapter through setType. Every
     * title, label and request choice in this class branches on it, and any value other than 1 to
     * 3 falls into the fixed-asset claim branch.
     */
    private int type;

    /**
     * Null when creating a new application. When it is set, it decides the title, whether removing
     * a row needs confirmation, and whether checkData calls an add or an update method.
     */
    private ConsumableApplyPurchaseInfo applyPurchaseInfo;
    /**
     * Row data shared by reference with the adapter and its text watchers. Changing this list only
     * shows on screen after an adapter notify call.
     */
    private List<HistoryConsumable> list;
    private MaterialPresenter mPresenter;
    private DecimalFormat format;
    private ConsumableApplyAdapter adapter;
    private ChooseTool chooseTool;

    /**
     * The selected ids and names below start from the existing application or stay null.
     * notifityRefreshData overwrites them, and checkData sends them. classId is a String while the
     * other ids are Long.
     */
    private Long companyId;
    private String companyName;

    private Long deptId;
    private String deptName;

    private String classId;
    private String className;

    private Long userId;
    private String userName;
    /**
     * Reused holder for a copy of the current rows, passed to the item selection screen.
     */
    private ArrayList<HistoryConsumable> dataList;
    /**
     * Reused request body. It is cleared on every submit, so no key from an earlier attempt
     * survives.
     */
    private Map<String, Object> map;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String txt = (String) msg.obj;
            money.setText("合计金额：" + txt + "元");
        }
    };

    public ConsumableApplyParchaseDetail() {
        super(R.layout.fr_consumableapply_detail);
    }

    @Override
    protected void InitView() {

        //type 1 易耗品申购，2 固定资产申购，3 易耗品申领，4 固定资产申领
        type = getArguments().getInt("type");
        schoolInfo = getArguments().getParcelable("school_info");
        applyPurchaseInfo = getArguments().getParcelable("transfer_data");
        // Amounts are kept in hundredths and shown with two decimals. For example, 1234 divided by
        // 100.0 is shown as "12.34".
        format = new DecimalFormat("0.00");

        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is turned off so the list scrolls as part of the surrounding
        // NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the same list instance and the handler, so row edits and total
        // updates reach this fragment without copying.
        adapter = new ConsumableApplyAdapter(getContext() ,R.layout.fr_consumableapply_detail_listitem ,list, handler);
        adapter.setType(type);

        // EventBus hands pending sticky events to the subscriber during register. The adapter must
        // therefore already exist here, because notifityRefreshList calls it.
        EventBus.getDefault().register(this);
        CompontentActivity activity = (CompontentActivity) getActivity();

        mPresenter = new MaterialPresenter(this);



        // Fixed-asset modes (2 and 4) relabel the add button.
        if(2 == type || 4 == type){
            add.setText("＋ 添加固定资产");
        }

        // Decides whether the form is editable. A cancel status of 2 means read-only. Otherwise,
        // an auditor status of 0 means editable and any other non-null auditor status means
        // read-only. With no auditor status, the form is editable only if the current audit name
        // is empty or equals the pending-review label. If the cancel status is null, none of these
        // branches run and no title is set.
        if(applyPurchaseInfo != null){
            list.addAll(applyPurchaseInfo.getReqGoodsHistoryList());
            if(applyPurchaseInfo.getCancelStatus() != null){
                // Passes the cancel status to the adapter. Together with the auditor status, it
                // decides whether each row's fields are enabled.
                adapter.setCancelStatus(applyPurchaseInfo.getCancelStatus());
                if(2 == applyPurchaseInfo.getCancelStatus()){
                    setViewTitle(activity);
                    initViewNotEnable();
                }else{
                    if(applyPurchaseInfo.getAuditorStatus() != null){
                        if(0 == applyPurchaseInfo.getAuditorStatus()){
                            updateViewTitle(activity);
                            setRightTitle(activity);
                            cancel.setVisibility(View.VISIBLE);
                            add.setVisibility(View.VISIBLE);
                        }else{
                            setViewTitle(activity);
                            initViewNotEnable();
                        }
                    }else{
                        if(TextUtils.isEmpty(applyPurchaseInfo.getCurrentAuditName())){
                            updateViewTitle(activity);
                            setRightTitle(activity);
                            cancel.setVisibility(View.VISIBLE);
                            add.setVisibility(View.VISIBLE);
                        }else{
                            if(TextUtils.equals("待审核" ,applyPurchaseInfo.getCurrentAuditName())){
                                updateViewTitle(activity);
                                setRightTitle(activity);
                                cancel.setVisibility(View.VISIBLE);
                                add.setVisibility(View.VISIBLE);
                            }else {
                                setViewTitle(activity);
                                initViewNotEnable();
                            }
                        }
                    }
                }
            }
            // The auditor status is copied even when the cancel status is null, so the adapter can
            // still switch away from its constructor default.
            if(applyPurchaseInfo.getAuditorStatus() != null){
                adapter.setAuditorStatus(applyPurchaseInfo.getAuditorStatus());
            }
            // Apply type 1 means class and 2 means department. Anything else is treated as
            // personal. The label text set here later acts as state, because controlViewVisible,
            // the picker listener and checkData all compare it.
            if(1 == applyPurchaseInfo.getApplyType()){
                applyType.setText("班级申购");
                classOrDept.setText(applyPurchaseInfo.getClassName());
                applyPerson.setText(applyPurchaseInfo.getApplyUserName());
            }else if(2 == applyPurchaseInfo.getApplyType()){
                applyType.setText("部门申购");
                classOrDept.setText(applyPurchaseInfo.getDepartmentName());
                applyPerson.setText(applyPurchaseInfo.getApplyUserName());
            }else {
                applyType.setText("个人申购");
                applyPerson.setText(applyPurchaseInfo.getApplyUserName());
            }
            // Must run after applyType's text is set, because it chooses which rows are visible
            // from that text.
            controlViewVisible();
            applyCompany.setText(applyPurchaseInfo.getBusinessCompany());
            erRemark.setText(applyPurchaseInfo.getDes());
            // The stored total is in hundredths. For example, 12345 becomes "123.45".
            if(applyPurchaseInfo.getTotalPrice() != null){
                money.setText("合计金额：" + format.format(applyPurchaseInfo.getTotalPrice()/100.0) + "元");
            }

            // These copies let an unchanged existing application be resubmitted with its original
            // company, department, class and applicant.
            companyId = applyPurchaseInfo.getBusinessCompanyId();
            companyName = applyPurchaseInfo.getBusinessCompany();
            deptId = applyPurchaseInfo.getDepartmentId();
            deptName = applyPurchaseInfo.getDepartmentName();
            classId = applyPurchaseInfo.getClassId();
            className = applyPurchaseInfo.getClassName();
            userId = applyPurchaseInfo.getApplyUser();
            userName = applyPurchaseInfo.getApplyUserName();
        }else{
            // A new application is always editable. The statuses 1 and 0 match the only branch in
            // the adapter's convert that enables the row fields.
            activity.getRightTitleView().setText(getString(R.string.submit));
            activity.getRightTitleView().setTextColor(Color.parseColor("#3E7AFF"));
            activity.getRightTitleView().getPaint().setFakeBoldText(true);
            addViewTitle(activity);
            adapter.setCancelStatus(1l);
            adapter.setAuditorStatus(0l);
        }
        // Claim modes (3 and 4) have no price or company. The total and the company row are
        // hidden, and the applicant row is shown without its required star.
        if(3 == type || 4 == type) {
            applyTypeKey.setText("申领类型");
            applyPersonKey.setText("申领人");
            money.setVisibility(View.GONE);
            llCompany.setVisibility(View.GONE);
            line_applyCompany.setVisibility(View.GONE);
            ll_applyPerson.setVisibility(View.VISIBLE);
            line_applyPerson.setVisibility(View.VISIBLE);
            applyPersonStar.setVisibility(View.INVISIBLE);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomListener(this);
        // Submit records a statistics event whose label depends on the mode, then runs the
        // validation and send in checkData. It reads the school name and id from schoolInfo.
        activity.getRightTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(1 == type){
                    StatisticsManager.getInstance().event(getContext(),
                            "易耗品申购·提交按钮",
                            "易耗品申购·提交按钮", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }else if(2 == type){
                    StatisticsManager.getInstance().event(getContext(),
                            "固定资产申购·提交按钮",
                            "固定资产申购·提交按钮", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }else if(3 == type){
                    StatisticsManager.getInstance().event(getContext(),
                            "易耗品申领·提交按钮",
                            "易耗品申领·提交按钮", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }else {
                    StatisticsManager.getInstance().event(getContext(),
                            "固定资产申领·提交按钮",
                            "固定资产申领·提交按钮", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }
                checkData();
            }
        });
    }

    /**
     * Plain title, used when the application is read-only.
     */
    private void setViewTitle(CompontentActivity activity){
        if(1 == type){
            activity.setViewTitle("易耗品申购");
        }else if(2 == type){
            activity.setViewTitle("固定资产申购");
        }else if(3 == type){
            activity.setViewTitle("易耗品申领");
        }else {
            activity.setViewTitle("固定资产申领");
        }
    }

    /**
     * Detail title, used when an existing application can still be edited.
     */
    private void updateViewTitle(CompontentActivity activity){
        if(1 == type){
            activity.setViewTitle("易耗品申购详情");
        }else if(2 == type){
            activity.setViewTitle("固定资产申购详情");
        }else if(3 == type){
            activity.setViewTitle("易耗品申领详情");
        }else {
            activity.setViewTitle("固定资产申领详情");
        }
    }

    /**
     * Title for a brand-new application, used only when no application was passed in.
     */
    private void addViewTitle(CompontentActivity activity){
        if(1 == type){
            activity.setViewTitle("新增易耗品申购");
        }else if(2 == type){
            activity.setViewTitle("新增固定资产申购");
        }else if(3 == type){
            activity.setViewTitle("新增易耗品申领");
        }else {
            activity.setViewTitle("新增固定资产申领");
        }
    }

    /**
     * Gives the right title view the same submit text, color and bold styling used for a new
     * application.
     */
    private void setRightTitle(CompontentActivity activity){
        activity.getRightTitleView().setText(getString(R.string.submit));
        activity.getRightTitleView().setTextColor(Color.parseColor("#3E7AFF"));
        activity.getRightTitleView().getPaint().setFakeBoldText(true);
    }

    /**
     * 不能选择和编辑界面控件
     */
    private void initViewNotEnable(){
        applyType.setEnabled(false);
        erRemark.setEnabled(false);
        classOrDept.setEnabled(false);
        applyPerson.setEnabled(false);
        applyCompany.setEnabled(false);
        // Hiding the add and cancel buttons removes the only ways to add rows or cancel the
        // application. The row fields are locked separately by the adapter's statuses.
        add.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
    }

    @OnClick({R.id.fr_consumableapply_detail_type, R.id.fr_consumableapply_detail_classdept, R.id.fr_consumableapply_detail_person, R.id.fr_consumableapply_detail_company ,
            R.id.fr_consumableapply_detail_add, R.id.fr_consumableapply_detail_cancel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fr_consumableapply_detail_type:
                // The selector is built once, with purchase or claim options depending on the
                // mode. The selection listener below is reattached on every open.
                if(chooseTool == null){
                    chooseTool = new ChooseTool(getActivity());
                    ArrayList<String> genderList = new ArrayList<>();
                    if(1 == type || 2 == type){
                        genderList.add("班级申购");
                        genderList.add("部门申购");
                        genderList.add("个人申购");
                    }else {
                        genderList.add("班级申领");
                        genderList.add("部门申领");
                        genderList.add("个人申领");
                    }
                    chooseTool.initSelectorbyStyle(applyType, genderList);
                }
                chooseTool.setChooseInterface(new ChooseTool.ChooseInterface() {
                    @Override
                    public void selected(Object obj) {
                        // The scroll to the top is posted to the handler so it runs after the
                        // current selection callback has finished.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0 ,0);
                            }
                        });
                        // Every choice clears the class and department selection, because a
                        // previous class or department no longer fits the new type. Only the
                        // personal choice marks the applicant as required with the star and the
                        // not-null hint. The applicant selection itself is kept.
                        applyType.setText((String) obj);
                        if(TextUtils.equals("班级申购" ,applyType.getText().toString()) || TextUtils.equals("班级申领" ,applyType.getText().toString())){
                            classOrDept.setText("");
                            classId = "";
                            className = "";
                            deptName = "";
                            deptId = null;
                            applyPerson.setHint(getString(R.string.please_choose));
                            applyPersonStar.setVisibility(View.INVISIBLE);
                        }else if(TextUtils.equals("部门申购" ,applyType.getText().toString()) || TextUtils.equals("部门申领" ,applyType.getText().toString())){
                            applyPersonStar.setVisibility(View.INVISIBLE);
                            applyPerson.setHint(getString(R.string.please_choose));
                            classOrDept.setText("");
                            classId = "";
                            className = "";
                            deptName = "";
                            deptId = null;
                        }else{
                            applyPersonStar.setVisibility(View.VISIBLE);
                            applyPerson.setHint(getString(R.string.please_choose_notnull));
                            classOrDept.setText("");
                            classId = "";
                            className = "";
                            deptName = "";
                            deptId = null;
                        }
                        controlViewVisible();
                    }
                });
                chooseTool.setHeight(120);
                chooseTool.showSelector();
                break;
            // The picker's "from" code is 3 for a class and 2 for a department. Which one is used
            // depends on the key label that controlViewVisible set. These codes match the cases
            // handled in notifityRefreshData.
            case R.id.fr_consumableapply_detail_classdept:
                Bundle bd = new Bundle();
                bd.putParcelable("school_info" ,schoolInfo);
                if(TextUtils.equals("申购班级" ,classOrDeptKey.getText().toString()) || TextUtils.equals("申领班级" ,classOrDeptKey.getText().toString())){
                    bd.putInt("from" ,3);
                }else{
                    bd.putInt("from" ,2);
                }
                bd.putString("title" ,"选择"+classOrDeptKey.getText().toString());
                Router.sharedRouter().open("yxb://consumables_apply_purchase_selectinfo" ,bd);
                break;
            // Applicant picker with "from" code 4, which matches case 4 in notifityRefreshData.
            case R.id.fr_consumableapply_detail_person:
                bd = new Bundle();
                bd.putParcelable("school_info" ,schoolInfo);
                bd.putInt("from" ,4);
                bd.putString("title" ,"选择"+applyPersonKey.getText().toString());
                Router.sharedRouter().open("yxb://consumables_apply_purchase_selectinfo" ,bd);
                break;
            // Company picker with "from" code 1, which matches case 1 in notifityRefreshData.
            case R.id.fr_consumableapply_detail_company:
                bd = new Bundle();
                bd.putParcelable("school_info" ,schoolInfo);
                bd.putInt("from" ,1);
                bd.putString("title" ,"选择业务公司");
                Router.sharedRouter().open("yxb://consumables_apply_purchase_selectinfo" ,bd);
                break;
            // The item screen receives 1 for consumable modes (1 and 3) and 2 for fixed-asset
            // modes, plus a fresh snapshot of the current rows. The new selection comes back as an
            // EmsgAddConsumable event.
            case R.id.fr_consumableapply_detail_add:
                bd = new Bundle();
                if(1 == type || 3 == type){
                    bd.putInt("type" ,1);
                }else{
                    bd.putInt("type" ,2);
                }
                bd.putParcelable("school_info" ,schoolInfo);
                bd.putString("from" ,"select");
                if(dataList == null){
                    dataList = new ArrayList<>();
                }
                dataList.clear();
                if(ListUtils.isNotEmpty(list)){
                    dataList.addAll(list);
                }
                bd.putParcelableArrayList("arraylist" ,dataList);
                Router.sharedRouter().open("yxb://consumables_register" ,bd);

                break;
            // The cancel button is only shown in the editable branch for an existing application,
            // where applyPurchaseInfo is set. The presenter shows the confirmation dialog, and on
            // success cancelConsumablesApplySuccess is called.
            case R.id.fr_consumableapply_detail_cancel:
                mPresenter.showCancelDialog(getContext() ,type ,schoolInfo.getSchoolId() ,applyPurchaseInfo.getId());
                break;
        }
    }

    /**
     * The applicant row is always shown. The class/department row is hidden for personal
     * applications. Otherwise it is shown, with a key label chosen from the apply type and the
     * purchase or claim mode. For example, in mode 3 with the department label the key reads as
     * the claim-department text. That key text later decides the picker's "from" code.
     */
    private void controlViewVisible(){
        if(!TextUtils.equals("班级申购" ,applyType.getText().toString()) && !TextUtils.equals("班级申领" ,applyType.getText().toString())){
            if(!TextUtils.equals("部门申购" ,applyType.getText().toString()) && !TextUtils.equals("部门申领" ,applyType.getText().toString())){
                ll_applyPerson.setVisibility(View.VISIBLE);
                line_applyPerson.setVisibility(View.VISIBLE);
                ll_classOrDept.setVisibility(View.GONE);
                line_classOrDept.setVisibility(View.GONE);
            }else{
                line_classOrDept.setVisibility(View.VISIBLE);
                ll_classOrDept.setVisibility(View.VISIBLE);
                if(1 == type || 2 == type){
                    classOrDeptKey.setText("申购部门");
                }else{
                    classOrDeptKey.setText("申领部门");
                }
                ll_applyPerson.setVisibility(View.VISIBLE);
                line_applyPerson.setVisibility(View.VISIBLE);
            }
        }else{
            line_classOrDept.setVisibility(View.VISIBLE);
            ll_classOrDept.setVisibility(View.VISIBLE);
            if(1 == type || 2 == type){
                classOrDeptKey.setText("申购班级");
            }else{
                classOrDeptKey.setText("申领班级");
            }

            ll_applyPerson.setVisibility(View.VISIBLE);
            line_applyPerson.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addConsumablesApplySuccess() {
        showToast(getString(R.string.submit_success));
        // The list screen is refreshed and this screen is closed after a successful add.
        notifityDataChange();
    }

    @Override
    public void updateConsumablesApplySuccess() {
        showToast(getString(R.string.update_success));
        notifityDataChange();
    }

    @Override
    public void cancelConsumablesApplySuccess() {
        notifityDataChange();
    }

    /**
     * Posts EmsgRefreshList so the list screen reloads, then finishes the hosting activity.
     * Finishing eventually leads to onDestroyView, which unregisters this fragment.
     */
    private void notifityDataChange(){
        EventBus.getDefault().post(new EmsgRefreshList());
        getActivity().finish();
    }

    /**
     * Runs on the main thread because it updates views. The message type matches the "from" codes
     * sent to the picker: 1 company, 2 department, 3 class, 4 applicant. Other values are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshData(EmsgSeleceInfo msg) {
        switch (msg.type){
            case 1:
                companyId = msg.id;
                companyName = msg.name;
                applyCompany.setText(companyName);
                break;
            case 2:
                deptId = msg.id;
                deptName = msg.name;
                classOrDept.setText(deptName);
                break;
            case 3:
                // The class id is kept as a String. For example, an id of 42 becomes "42", which
                // checkData tests with isEmpty.
                classId = msg.id+"";
                className = msg.name;
                classOrDept.setText(className);
                break;
            case 4:
                userId = msg.id;
                userName = msg.name;
                applyPerson.setText(userName);
                break;
        }
    }

    /**
     * The incoming selection replaces every row. Each new row starts with a count of 1, and a
     * missing price becomes 0. Earlier edits to rows that are still selected are therefore reset.
     * If the selection is empty, the list is cleared and the adapter and total are refreshed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifityRefreshList(EmsgAddConsumable msg) {
        list.clear();
        if(ListUtils.isNotEmpty(msg.list)){
            List<MaterialItem> mList = msg.list;
            for(int i = 0; i < mList.size(); i++){
                HistoryConsumable historyConsumable = new HistoryConsumable();
                historyConsumable.setName(mList.get(i).getName());
                historyConsumable.setGoodsId(mList.get(i).getId());
                historyConsumable.setCount(1d);
                if(mList.get(i).getPrice() != null){
                    historyConsumable.setPrice(mList.get(i).getPrice());
                }else{
                    historyConsumable.setPrice(0d);
                }

                historyConsumable.setCode(mList.get(i).getCode());
                historyConsumable.setDes(mList.get(i).getDes());
                historyConsumable.setSpec(mList.get(i).getSpec());
                historyConsumable.setUnit(mList.get(i).getUnit());
                list.add(historyConsumable);
            }
        }
        // The whole list is replaced, so a full data-set notify is used instead of item-level
        // calls.
        adapter.notifyDataSetChanged();
        // Recomputes the total from the new rows. With an empty selection, the total shows "0.00".
        money.setText("合计金额：" + getMoney(list) + "元");
    }

    /**
     * Adds up the row amounts, rounding each to two decimals before adding, so the total agrees
     * with the amounts shown on the rows. Rows with a null price or count are skipped. Example:
     * 1250 × 3 gives 37.50, and 199 × 2 gives 3.98, for a total of "41.48".
     */
    private String getMoney(List<HistoryConsumable> mList){
        Double money = 0d;
        for(int i = 0; i < mList.size(); i++){
            if(mList.get(i).getPrice() != null && mList.get(i).getCount() != null) {
                money += (Double.valueOf(format.format(mList.get(i).getPrice() * mList.get(i).getCount()/100.0)));
            }
        }
        return format.format(money);
    }

    /**
     * A non-static inner class, so its watchers write straight into the fragment's list. Its own
     * type, cancelStatus and auditorStatus fields decide which labels and fields each row shows.
     */
    public class ConsumableApplyAdapter extends CommonAdapter<HistoryConsumable> {
        int type;

        Long cancelStatus;

        Long auditorStatus;

        DecimalFormat format;
        private Handler handler;

        public ConsumableApplyAdapter(Context context ,int layoutId ,List<HistoryConsumable> datas ,Handler handler){
            super(context ,layoutId ,datas);

            // The defaults 1 and 1 leave rows read-only until setCancelStatus and setAuditorStatus
            // change them. Both setters are called before setAdapter in InitView.
            cancelStatus = 1l;
            auditorStatus = 1l;
            format = new DecimalFormat("0.00");
            this.handler = handler;
        }

        @Override
        protected void convert(ViewHolder holder, HistoryConsumable info, int position) {
            TextView nameKey = holder.getView(R.id.fr_consumableapply_detail_item_name_key);
            TextView numberKey = holder.getView(R.id.fr_consumableapply_detail_item_number_key);
            // Fixed-asset modes relabel the name and number keys on each row.
            if(2 == type || 4 == type){
               nameKey.setText("固定资产");
                numberKey.setText("固定资产编号");
            }
            holder.setText(R.id.fr_consumableapply_detail_item_name ,info.getName());
            EditText etPrice = holder.getView(R.id.fr_consumableapply_detail_item_price);
            // The old watcher is detached before the program itself sets the text. Otherwise, on a
            // recycled view, that setText would fire the previous row's watcher and write this
            // row's value into another position.
            removeWatcher(etPrice);
            if(info.getPrice() != null){
                // The price is shown from hundredths, for example 1999 as "19.99". The count is
                // also shown with two decimals, for example 1.0 as "1.00".
                etPrice.setText(format.format(info.getPrice()/100.0));
            }
            EditText etNum = holder.getView(R.id.fr_consumableapply_detail_item_num);
            removeWatcher(etNum);
            if(info.getCount() != null){
                etNum.setText(format.format(info.getCount()));
            }
            EditText remark = holder.getView(R.id.fr_consumableapply_detail_item_remark);
            removeWatcher(remark);
            remark.setText(info.getDes());
            View line1 = holder.getView(R.id.fr_consumableapply_detail_item_line1);
            View line2 = holder.getView(R.id.fr_consumableapply_detail_item_line2);
            View line3 = holder.getView(R.id.fr_consumableapply_detail_item_line3);
            RelativeLayout rlDown = holder.getView(R.id.fr_consumableapply_detail_item_rldown);
            ImageView ivDown = holder.getView(R.id.fr_consumableapply_detail_item_ivdown);
            LinearLayout llNumber = holder.getView(R.id.fr_consumableapply_detail_item_llnumber);
            holder.setText(R.id.fr_consumableapply_detail_item_number ,info.getCode());
            LinearLayout llSpec = holder.getView(R.id.fr_consumableapply_detail_item_llspec);
            holder.setText(R.id.fr_consumableapply_detail_item_spec ,info. getSpec());
            LinearLayout llUnit = holder.getView(R.id.fr_consumableapply_detail_item_llunit);
            holder.setText(R.id.fr_consumableapply_detail_item_unit ,info.getUnit());
            TextView money = holder.getView(R.id.fr_consumableapply_detail_item_money);
            // Row amount is price × count / 100. For example, 1250 × 2 is shown as "25.00".
            if(info.getPrice() != null && info.getCount() != null){
                money.setText(format.format(info.getPrice() * info.getCount()/100.0));
            }

            TextView remove = holder.getView(R.id.fr_consumableapply_detail_item_remove);

            // Claim modes show only the quantity, hiding the price and amount rows and relabelling
            // the count key.
            if( 3 == type || 4 == type){
                holder.setText(R.id.fr_consumableapply_detail_item_num_key ,"申领数量");
                holder.setVisible(R.id.fr_consumableapply_detail_item_ll_price ,false);
                holder.setVisible(R.id.fr_consumableapply_detail_item_line_price ,false);
                holder.setVisible(R.id.fr_consumableapply_detail_item_ll_money ,false);
                holder.setVisible(R.id.fr_consumableapply_detail_item_line_money ,false);
            }

            // Fields are editable only when the cancel status is 1 and the auditor status is 0. In
            // every other case they stay disabled and no watchers are attached, so nothing is
            // written back.
            if(1 == cancelStatus) {
                if (0 == auditorStatus) {
                    etPrice.setEnabled(true);
                    etNum.setEnabled(true);
                    remark.setEnabled(true);

                    // A new watcher is added on every bind, replacing the previous one. Each one
                    // writes to the position it was bound with.
                    ContentTextWatcher numWatcher = new ContentTextWatcher(1, etNum, money, position);
                    etNum.setTag(numWatcher);
                    etNum.addTextChangedListener(numWatcher);

                    // Input passes through MoneyValueFilter and is capped at 9 characters.
                    etNum.setFilters(new InputFilter[]{
                            new MoneyValueFilter()
                            ,new InputFilter.LengthFilter(9)
                    });

                    // Watcher type 2 writes the price and type 1 writes the count. Both also
                    // update this row's amount view.
                    ContentTextWatcher priceWatcher = new ContentTextWatcher(2 ,etPrice, money, position);
                    etPrice.setTag(priceWatcher);
                    etPrice.addTextChangedListener(priceWatcher);
                    etPrice.setFilters(new InputFilter[]{
                            new MoneyValueFilter()
                            ,new InputFilter.LengthFilter(9)
                    });

                    RemarkTextWatcher remarkWatcher = new RemarkTextWatcher(position);
                    remark.setTag(remarkWatcher);
                    remark.addTextChangedListener(remarkWatcher);
                    remove.setVisibility(View.VISIBLE);
                }else{
                    etPrice.setEnabled(false);
                    etNum.setEnabled(false);
                    remark.setEnabled(false);
                    remark.setHint("");
                    remove.setVisibility(View.GONE);
                }
            }else{
                etPrice.setEnabled(false);
                etNum.setEnabled(false);
                remark.setEnabled(false);
                remark.setHint("");
                remove.setVisibility(View.GONE);
            }

            // An expanded row shows its number, spec and unit rows and turns the arrow between 0
            // and 180 degrees. A collapsed row hides them and turns the arrow from 180 to 360.
            if(info.isExpand()){
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                llNumber.setVisibility(View.VISIBLE);
                llSpec.setVisibility(View.VISIBLE);
                llUnit.setVisibility(View.VISIBLE);
                AnimationsUtils.setRotateAnimation(ivDown ,0 ,180 ,0.5f ,0.5f ,0, 1, true);
            }else {
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                llNumber.setVisibility(View.GONE);
                llSpec.setVisibility(View.GONE);
                llUnit.setVisibility(View.GONE);
                AnimationsUtils.setRotateAnimation(ivDown ,180 ,360 ,0.5f ,0.5f ,0, 1, true);
            }

            // Both the arrow area and the remove button forward the position captured at bind time
            // to the listener set in InitView. That listener is onCustomerListener.
            rlDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onCustomerListener(v ,position);
                    }
                }
            });

            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onCustomerListener(v ,position);
                    }
                }
            });
        }

        /**
         * Takes effect on the next bind, so it needs a notify call or must be set before
         * setAdapter.
         */
        public void setCancelStatus(Long cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public void setAuditorStatus(Long auditorStatus) {
            this.auditorStatus = auditorStatus;
        }

        /**
         * The view tag holds the watcher attached at the last bind. Removing by tag keeps at most
         * one watcher on each field.
         */
        private void removeWatcher(EditText editText) {
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
                editText.setTag(null);
            }
        }

        /**
         * Uses the same rounding-per-row sum as the fragment's getMoney, but with the adapter's
         * own format.
         */
        private String getMoney(List<HistoryConsumable> mList, int position){
            Double money = 0d;
            for(int i = 0; i < mList.size(); i++){
                if(mList.get(i).getPrice() != null && mList.get(i).getCount() != null) {
                    money += (Double.valueOf(format.format(mList.get(i).getPrice() * mList.get(i).getCount()/100.0)));
                }
            }
            return format.format(money);
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Stores each remark edit on the row captured at bind time. Empty text is stored as "".
         */
        private class RemarkTextWatcher implements TextWatcher {
            private int position;

            public RemarkTextWatcher(final int position) {
                this.position = position;
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    list.get(position).setDes(s.toString());
                } else {
                    list.get(position).setDes("");
                }

            }
        }

        /**
         * Mode 1 parses the text into the row's count. Mode 2 parses it into the row's price in
         * hundredths. After each change, the row amount and the overall total are refreshed.
         */
        private class ContentTextWatcher implements TextWatcher {
            private int position;
            private int type;
            private TextView money;
            private EditText editText;



            public ContentTextWatcher(int type, EditText editText,TextView content, final int position) {
                this.type = type;
                this.position = position;
                this.editText = editText;
                this.money = content;

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped by splitting on them and joining the parts, so "1 2" becomes
                // "12". The cursor is then set back to the change start. The setText call runs
                // this watcher again with the cleaned text.
                if(s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for(int i = 0; i < str.length; i++){
                        str1 += str[i];
                    }
                    editText.setText(str1);
                    editText.setSelection(start);

                }

                if(1 == type) {
                    // Empty text and "0." leave the stored count unchanged.
                    if (s.toString().length() > 0 && !TextUtils.equals("0.", s.toString())) {

                        list.get(position).setCount(Double.parseDouble(s.toString()));
                    }
                }else{
                    if (s.toString().length() > 0 && !TextUtils.equals("0.", s.toString())) {
                        // Typed prices are in units and are stored in hundredths. For example,
                        // "12.5" becomes 1250.0.
                        list.get(position).setPrice(Double.parseDouble(s.toString())*100);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the row amount, for example count 3 × 1250 gives "37.50". With a
                // single row, that amount is also the total. Otherwise the whole list is summed.
                // The result goes to the fragment's handler, which updates the total label.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.equals("0." ,s.toString())) {
                    if(list.get(position).getPrice() != null && list.get(position).getCount() != null){
                        money.setText(format.format(list.get(position).getCount()*list.get(position).getPrice()/100.0));
                    }
                    String txt;
                    if(1 == list.size()){
                        txt = money.getText().toString();
                    }else {
                        txt = getMoney(list, position);
                    }
                    Message msg = Message.obtain();
                    msg.what = 10;
                    msg.obj = txt;
                    handler.sendMessage(msg);

                }
            }
        }
    }

    /**
     * Checks run in a fixed order. First an apply type must be chosen (new applications only).
     * Then the class, department or applicant that the type requires must be set. Then there must
     * be at least one row, and every count must be above 0. Only after all these checks is the
     * request sent.
     */
    private void checkData(){
        int applyTypes;
        boolean canSubmit = true;
        // An existing application skips this check, because InitView already set its type label.
        if(null == applyPurchaseInfo && TextUtils.isEmpty(applyType.getText().toString())){
            if(1 == type || 2 == type){
                showToast("请选择申购类型");
            }else{
                showToast("请选择申领类型");
            }
            return;
        }
        // applyTypes uses the same codes that InitView reads from getApplyType: 1 class, 2
        // department, 3 personal. It is derived from the visible label text.
        if(TextUtils.equals("班级申购" ,applyType.getText().toString()) || TextUtils.equals("班级申领" ,applyType.getText().toString())){
            applyTypes = 1;
            if(TextUtils.isEmpty(classId)){
                if(1 == type || 2 == type){
                    showToast("请选择申购班级");
                }else{
                    showToast("请选择申领班级");
                }
                return;
            }
        }else if(TextUtils.equals("部门申购" ,applyType.getText().toString()) || TextUtils.equals("部门申领" ,applyType.getText().toString())){
            applyTypes = 2;
            if(deptId == null){
                if(1 == type || 2 == type){
                    showToast("请选择申购部门");
                }else{
                    showToast("请选择申领部门");
                }
                return;
            }
        }else {
            applyTypes = 3;
            if(userId == null){
                if(1 == type || 2 == type){
                    showToast("请选择申购人");
                }else{
                    showToast("请选择申领人");
                }
                return;
            }
        }

        if(!ListUtils.isEmpty(list)){
            for(HistoryConsumable consumable: list){
                if(consumable.getCount() <= 0){
                    canSubmit = false;
                    break;
                }
            }
            if(!canSubmit){
                if(1 == type || 2 == type){
                    showToast("申购数量需大于 0 ");
                }else{
                    showToast("申领数量需大于 0 ");
                }

                return;
            }
            if(map == null){
                map = new HashMap<>();
            }
            map.clear();
            // goodsType is 1 for consumables (modes 1 and 3) and 2 for fixed assets, regardless of
            // purchase or claim.
            if(1 == type || 3 == type){
                map.put("goodsType" ,1);
            }else{
                map.put("goodsType" ,2);
            }
            // Every selected id is sent whatever the apply type. For example, a department
            // application still carries an applicant if one was picked.
            map.put("applyUser" ,userId);
            map.put("applyUserName" ,userName);
            map.put("departmentId" ,deptId);
            map.put("classId" ,classId);
            map.put("className" ,className);
            map.put("des" ,erRemark.getText().toString());
            map.put("applyType" ,applyTypes);
            map.put("businessCompanyId" ,companyId);
            map.put("businessCompany" ,companyName);
            map.put("goods" ,list);

            // New applications are added and existing ones are updated with their id. Purchase
            // modes (1 and 2) and claim modes (3 and 4) each use their own presenter method.
            if(null == applyPurchaseInfo){
                if(1 == type || 2 == type){
                    mPresenter.addConsumablesApply(schoolInfo.getSchoolId() ,map);
                }else{
                    mPresenter.addConsumablesFixedassetsApply(schoolInfo.getSchoolId() ,map);
                }
            }else{
                map.put("id" ,applyPurchaseInfo.getId());
                if(1 == type || 2 == type){
                    mPresenter.updateConsumablesApply(schoolInfo.getSchoolId() ,map);
                }else{
                    mPresenter.updateConsumablesFixedassetsApply(schoolInfo.getSchoolId() ,map);
                }
            }
        }else{
            if(1 == type || 3 == type){
                showToast("请添加易耗品");
            }else {
                showToast("请添固定资产");
            }
        }
    }

    @Override
    public void onCustomerListener(View v, int position) {
        switch (v.getId()){
            // Flips the row's expand flag and rebinds only that row. Change animations are turned
            // off first, so the row redraws without a crossfade.
            case R.id.fr_consumableapply_detail_item_rldown:
                if(list.get(position).isExpand()){
                    list.get(position).setExpand(false);
                }else {
                    list.get(position).setExpand(true);
                }

                ((DefaultItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                adapter.notifyItemChanged(position);
                break;
            case R.id.fr_consumableapply_detail_item_remove:
                // Rows of a new application are removed at once, while an existing application
                // asks first. Rows after the removed one are rebound so their watchers and click
                // handlers capture the new positions. For example, removing row 1 of 4 rebinds the
                // 2 rows that follow it. Nothing is rebound when the last row is removed.
                if(null == applyPurchaseInfo){
                    list.remove(position);
                    adapter.notifyItemRemoved(position);
                    if(position != list.size()){
                        adapter.notifyItemRangeChanged(position, list.size() - position);
                    }
                }else{
                    showDeleteDialog(getContext() ,position);
                }
                break;
        }
    }

    /**
     * The message depends on whether the mode is for consumables or fixed assets. The dialog
     * cannot be dismissed by touching outside it or pressing back, so only its two buttons close
     * it.
     */
    private void showDeleteDialog(Context context, int position){
        String txt = "确定移除固定资产？";
        if(1 == type || 3 == type){
            txt = "确定删除易耗品？";
        }
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage(txt)
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        list.remove(position);
                        adapter.notifyItemRemoved(position);
                        if(position != list.size()){
                            adapter.notifyItemRangeChanged(position, list.size() - position);
                        }
                        return;
                    }
                }, Color.parseColor("#7BD500"))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in InitView, so events stop reaching this fragment after its
        // view is gone. The presenter's unsubcrible is also called.
        EventBus.getDefault().unregister(this);
        if(mPresenter != null){
            mPresenter.unsubcrible();
        }
    }
}
