/*
 * Shows six entries: register, purchase request and claim, each for consumables and for fixed
 * assets. A tap records which entry was chosen in type, logs a statistics event and checks whether
 * the school has the "materialsManage" menu open. The first check goes through MaterialPresenter,
 * and later taps replay the cached answer straight into schoolOpenMenu. schoolOpenMenu then opens
 * the register or apply/purchase route with a "type" argument, or the not-VIP route when the menu
 * is closed. InitView must run before any click, since it loads the school and creates the
 * presenter.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.material.view.MaterialManageView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;

public class MaterialManagement extends BaseFragment implements MaterialManageView {
    @BindView(R.id.fr_material_ll_consumables_register)
    LinearLayout consumablesRegister;
    @BindView(R.id.fr_material_ll_fixedassets_register)
    LinearLayout fixedassetsRegister;
    @BindView(R.id.fr_material_ll_consumables_applybuy)
    LinearLayout consumablesApplybuy;
    @BindView(R.id.fr_material_ll_fixedassets_applybuy)
    LinearLayout fixedassetsApplybuy;
    @BindView(R.id.fr_material_ll_consumables_apply)
    LinearLayout consumablesApply;
    @BindView(R.id.fr_material_ll_fixedassets_apply)
    LinearLayout fixedassetsApply;

    /**
     * Read from the fragment arguments. While it is null, every click branch does nothing.
     */
    private SchoolInfo schoolInfo;
    /**
     * Shared bundle, refilled by putData() before each navigation.
     */
    private Bundle bd;

    /**
     * Entry chosen by the last tap (1 to 6), set before the menu check so the result can be routed
     * to the right screen.
     */
    private int type;
    /**
     * Cached answer from the last menu check, replayed on later taps.
     */
    private boolean isOpen;
    /**
     * Null until schoolOpenMenu has run once. Any non-empty value means isOpen is valid and the
     * presenter query is skipped.
     */
    private String hasEmpty ;

    private MaterialPresenter mPresenter;

    public MaterialManagement() {
        super(R.layout.fr_material_management);
    }

    @Override
    protected void InitView() {
        // Requires arguments carrying "school_info"; without any arguments, getArguments() returns
        // null and this line throws.
        schoolInfo = getArguments().getParcelable("school_info");
        // The presenter receives this fragment as its MaterialManageView, the interface whose
        // schoolOpenMenu this class implements.
        mPresenter = new MaterialPresenter(this);
    }

    @OnClick({R.id.fr_material_ll_consumables_register, R.id.fr_material_ll_consumables_applybuy, R.id.fr_material_ll_fixedassets_register, R.id.fr_material_ll_fixedassets_applybuy, R.id.fr_material_ll_consumables_apply, R.id.fr_material_ll_fixedassets_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_material_ll_consumables_register://易耗品登记
                if (schoolInfo != null) {
                    type = 1;
                    // On the first tap hasEmpty is still null, so the query is sent. After any
                    // schoolOpenMenu call, the cached isOpen is used synchronously instead.
                    if(TextUtils.isEmpty(hasEmpty)){
                        mPresenter.getSchoolOpenMenu(schoolInfo.getSchoolId(), "materialsManage");
                    }else {
                        schoolOpenMenu(isOpen);
                    }
                    // Logged on every tap with the school's name and id, before the asynchronous
                    // menu answer is known.
                    StatisticsManager.getInstance().event(this.getContext(),"物资管理·易耗品登记","物资管理·易耗品登记",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
                }
                break;
            case R.id.fr_material_ll_fixedassets_register://固定资产登记
                if (schoolInfo != null) {
                    type = 3;
                    if(TextUtils.isEmpty(hasEmpty)){
                        mPresenter.getSchoolOpenMenu(schoolInfo.getSchoolId(), "materialsManage");
                    }else {
                        schoolOpenMenu(isOpen);
                    }
                    StatisticsManager.getInstance().event(this.getContext(),"物资管理·固定资产登记","物资管理·固定资产登记",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
                }
                break;
            case R.id.fr_material_ll_consumables_applybuy://易耗品申购
                if (schoolInfo != null) {
                    type = 2;
                    if(TextUtils.isEmpty(hasEmpty)){
                        mPresenter.getSchoolOpenMenu(schoolInfo.getSchoolId(), "materialsManage");
                    }else {
                        schoolOpenMenu(isOpen);
                    }
                    StatisticsManager.getInstance().event(this.getContext(),"物资管理·易耗品申购","物资管理·易耗品申购",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
                }
                break;
            case R.id.fr_material_ll_fixedassets_applybuy://固定资产申购
                if (schoolInfo != null) {
                    // Entry numbers do not follow the id order of the click annotation:
                    // consumables register 1, purchase 2, claim 5; fixed assets register 3,
                    // purchase 4, claim 6.
                    type = 4;
                    if(TextUtils.isEmpty(hasEmpty)){
                        mPresenter.getSchoolOpenMenu(schoolInfo.getSchoolId(), "materialsManage");
                    }else {
                        schoolOpenMenu(isOpen);
                    }
                    StatisticsManager.getInstance().event(this.getContext(),"物资管理·固定资产申购",
                            "物资管理·固定资产申购",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
                }
                break;
            case R.id.fr_material_ll_consumables_apply://易耗品申领
                if (schoolInfo != null) {
                    type = 5;
                    if(TextUtils.isEmpty(hasEmpty)){
                        mPresenter.getSchoolOpenMenu(schoolInfo.getSchoolId(), "materialsManage");
                    }else {
                        schoolOpenMenu(isOpen);
                    }
                    StatisticsManager.getInstance().event(this.getContext(),"物资管理·易耗品申领","物资管理·易耗品申领",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
                }
                break;
            case R.id.fr_material_ll_fixedassets_apply://固定资产申领
                if (schoolInfo != null) {
                    type = 6;
                    if(TextUtils.isEmpty(hasEmpty)){
                        mPresenter.getSchoolOpenMenu(schoolInfo.getSchoolId(), "materialsManage");
                    }else {
                        schoolOpenMenu(isOpen);
                    }
                    StatisticsManager.getInstance().event(this.getContext(),"物资管理·固定资产申领","物资管理·固定资产申领",schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
                }
                break;
        }

    }

    private void putData() {
        if (bd == null) bd = new Bundle();
        // Clearing the reused bundle removes the previous tap's "type" before the school is put
        // back, so no stale key is carried into the next screen.
        bd.clear();
        bd.putParcelable("school_info", schoolInfo);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPresenter is null only if InitView never ran. Otherwise the presenter is told to drop
        // its work when the view goes away.
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    @Override
    public void schoolOpenMenu(boolean isOpen) {
        this.isOpen = isOpen;
        // Marks the answer as cached, for the rest of this fragment instance's life, so later taps
        // skip the presenter.
        hasEmpty = "hasEmpty";
        if (isOpen) {
            putData();
            // Maps the entry to a route and a "type" value. For example, a fixed-assets claim tap
            // (type 6) opens the apply/purchase route with type 4, and a consumables register tap
            // (type 1) opens the register route with type 1. A type of 0, the default before any
            // tap, matches no case and opens nothing.
            switch (type) {
                case 1://易耗品登记
                    bd.putInt("type", 1);
                    Router.sharedRouter().open("yxb://consumables_register", bd);
                    break;
                case 2://易耗品申购
                    bd.putInt("type", 1);
                    Router.sharedRouter().open("yxb://consumables_apply_purchase", bd);
                    break;
                case 3://固定资产登记
                    bd.putInt("type", 2);
                    Router.sharedRouter().open("yxb://consumables_register", bd);
                    break;
                case 4://固定资产申购
                    bd.putInt("type", 2);
                    Router.sharedRouter().open("yxb://consumables_apply_purchase", bd);
                    break;
                case 5://易耗品申领
                    bd.putInt("type", 3);
                    Router.sharedRouter().open("yxb://consumables_apply_purchase", bd);
                    break;
                case 6://固定资产申领
                    bd.putInt("type", 4);
                    Router.sharedRouter().open("yxb://consumables_apply_purchase", bd);
                    break;
            }

        } else {
            // A closed menu leads to the not-VIP screen, whichever entry was tapped.
            gotoNext(schoolInfo);
        }

    }
    private void gotoNext(SchoolInfo schoolInfo){
        // A fresh local bundle that shadows the field, so the shared navigation bundle is left
        // untouched.
        Bundle bd = new Bundle();
        bd.putInt("from", 3);
        bd.putString("title", "物资管理");
        bd.putParcelable("school_info", schoolInfo);
        Router.sharedRouter().open("yxb://not_vip", bd);
    }
}
