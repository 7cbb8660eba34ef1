package com.welbera.cicada.business.contact.view.impl;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.EMsgRefreshContact;
import com.welbera.cicada.business.contact.domain.RefreshBabyData;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.contact.presenter.FamilyMemberPresenter;
import com.welbera.cicada.business.contact.view.AddMemberView;
import com.welbera.cicada.business.contact.view.MergerMemberView;
import com.welbera.cicada.business.contact.view.UserInfoView;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgChooseRelation;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adding a member to a family, opened by its admin from the family home page. The intent carries
 * the family's children ("baby", BizMemberInfo rows) and the relations and phone numbers of the
 * members it has ("relation", "phoneList"). The admin enters the phone number; a registered user
 * with that number is looked up and their name filled in, otherwise the admin types it. Then a
 * relation not yet taken is picked. A user who already belongs to another family is merged with
 * this family (after asking) instead of being added. Either way RefreshBabyData makes the family
 * page reload.
 */
public class AddMemberActivity extends BaseActivity implements AddMemberView, UserInfoView, MergerMemberView {

    private static final int PHONE_LENGTH = 11;

    private RecyclerView babyRecyclerView;
    private EditText etPhone;
    private EditText etName;
    private TextView tvRoleTip;
    private TextView tvRelation;
    private TextView tvSure;

    private List<BizMemberInfo> babyList;
    private ArrayList<String> relationList;
    private ArrayList<String> phoneList;
    /**
     * The registered user with the phone entered; null while the number is incomplete or belongs
     * to nobody.
     */
    private ContextUserInfo foundUser;
    private FamilyMemberPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        setViewTitle(getString(R.string.add_family_member_title));
        babyRecyclerView = (RecyclerView) findViewById(R.id.addmember_babys);
        etPhone = (EditText) findViewById(R.id.addmember_phone);
        etName = (EditText) findViewById(R.id.addmember_name);
        tvRoleTip = (TextView) findViewById(R.id.addmember_role_tip);
        tvRelation = (TextView) findViewById(R.id.addmember_relation);
        tvSure = (TextView) findViewById(R.id.addmember_sure);

        babyList = getIntent().getParcelableArrayListExtra("baby");
        if (babyList == null) {
            babyList = new ArrayList<>();
        }
        relationList = getIntent().getStringArrayListExtra("relation");
        phoneList = getIntent().getStringArrayListExtra("phoneList");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        babyRecyclerView.setLayoutManager(manager);
        babyRecyclerView.setAdapter(new MemberAdapter(this, babyList, null));

        presenter = new FamilyMemberPresenter();
        etName.setFilters(StringUtil.getNameInputFilter(16));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPhoneChanged(s.toString().trim());
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtn();
            }
        });
        findViewById(R.id.addmember_ll_relation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("relation", relationList);
                Router.sharedRouter().open("yxb://choose_relation", bundle);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        checkBtn();
        EventBus.getDefault().register(this);
    }

    /**
     * A complete number that is not a member yet is looked up; any change forgets the user found
     * for the number before.
     */
    private void onPhoneChanged(String phone) {
        if (foundUser != null) {
            foundUser = null;
            etName.setText("");
            etName.setEnabled(true);
        }
        tvRoleTip.setVisibility(View.GONE);
        if (phone.length() == PHONE_LENGTH) {
            if (phoneList != null && phoneList.contains(phone)) {
                showToastInfo(getString(R.string.add_family_member_exist));
            } else {
                presenter.getUserInfo(this, phone);
            }
        }
        checkBtn();
    }

    @Override
    public void getUserInfoSuccess(ContextUserInfo userInfo) {
        // The answer may be for a number that has been edited since.
        String phone = etPhone.getText().toString().trim();
        if (userInfo == null || phone.length() != PHONE_LENGTH
                || (!TextUtils.isEmpty(userInfo.getPhoneNum()) && !phone.equals(userInfo.getPhoneNum()))) {
            return;
        }
        foundUser = userInfo;
        if (!TextUtils.isEmpty(userInfo.getUserName())) {
            // A registered user keeps the name they registered with.
            etName.setText(userInfo.getUserName());
            etName.setEnabled(false);
        }
        if (userInfo.getUserId() != null) {
            presenter.getUserRoleInfo(this, userInfo.getUserId());
        }
        checkBtn();
    }

    /**
     * Tells the admin when the user works at a school, e.g. as a teacher.
     */
    @Override
    public void getUserRoleTypeSuccess(RoleInfo roleInfo) {
        if (foundUser != null && roleInfo != null && !TextUtils.isEmpty(roleInfo.getRoleName())) {
            tvRoleTip.setText(String.format(getString(R.string.add_family_member_role_tip), roleInfo.getRoleName()));
            tvRoleTip.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseRelation(EMsgChooseRelation msg) {
        tvRelation.setText(msg.getRelation());
        checkBtn();
    }

    /**
     * The button works once the number is complete and not a member's, and a name and a relation
     * are given.
     */
    private void checkBtn() {
        String phone = etPhone.getText().toString().trim();
        boolean enable = phone.length() == PHONE_LENGTH
                && (phoneList == null || !phoneList.contains(phone))
                && !TextUtils.isEmpty(etName.getText().toString().trim())
                && !TextUtils.isEmpty(tvRelation.getText().toString());
        tvSure.setEnabled(enable);
        if (Build.VERSION.SDK_INT > 10) {
            tvSure.setAlpha(enable ? 1f : 0.6f);
        }
    }

    private void onSure() {
        final JSONArray childIds = new JSONArray();
        for (BizMemberInfo baby : babyList) {
            if (baby.getStudent() != null) {
                childIds.add(baby.getStudent().getChildId());
            }
        }
        final String phone = etPhone.getText().toString().trim();
        final String name = etName.getText().toString().trim();
        final String relation = tvRelation.getText().toString();
        // Relations held elsewhere mean the user is a member of another family already.
        if (foundUser != null && foundUser.getRelations() != null && foundUser.getRelations().length > 0) {
            CustomDialog dialog = new CustomDialog.Builder(this)
                    .setMessage(getString(R.string.add_family_member_merge_tip))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            presenter.mergerFamilyMember(AddMemberActivity.this, childIds, phone, relation, name);
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            presenter.addFamilyMember(this, childIds, phone, relation, name);
        }
    }

    @Override
    public void addMemberSuccess() {
        showOrHideLoadingIndicator(false);
        ToastUtils.showToastImage(this, getString(R.string.add_family_member_success), 0);
        familyChanged();
    }

    @Override
    public void mergerMemberSuccess(List<ChildInfo> childInfoList) {
        showOrHideLoadingIndicator(false);
        ToastUtils.showToastImage(this, getString(R.string.add_family_member_merge_success), 0);
        familyChanged();
    }

    /**
     * The family page reloads its members and the contacts theirs.
     */
    private void familyChanged() {
        EventBus.getDefault().post(new RefreshBabyData());
        EventBus.getDefault().post(new EMsgRefreshContact(true));
        finish();
    }

    @Override
    public void showOrHideLoadingIndicator(boolean show) {
        if (show) {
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
    public void Faild(String code, String message) {
        showOrHideLoadingIndicator(false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.unsubcrible();
        }
        super.onDestroy();
    }
}
