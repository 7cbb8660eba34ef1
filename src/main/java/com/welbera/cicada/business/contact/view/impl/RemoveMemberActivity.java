package com.welbera.cicada.business.contact.view.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.domain.EMsgRefreshContact;
import com.welbera.cicada.business.contact.domain.RemoveMemberData;
import com.welbera.cicada.business.contact.presenter.FamilyMemberPresenter;
import com.welbera.cicada.business.contact.view.RemoveMemberView;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Removing members from a family, opened by its admin from the family home page for a result.
 * The intent carries the family's children ("baby") and members ("parent") as BizMemberInfo
 * lists; the members are listed with tick boxes (the admin's own row has none), and the ticked
 * ones are removed after a confirmation. RESULT_OK tells the family page to reload.
 */
public class RemoveMemberActivity extends BaseActivity implements RemoveMemberView {

    /**
     * Row kind of MemberAdapter for a member with a tick box.
     */
    private static final int TYPE_PARENT_REMOVE = 4;

    private RecyclerView recyclerView;
    private TextView tvRemove;

    private List<BizMemberInfo> babyList;
    private MemberAdapter adapter;
    /**
     * Ids of the ticked members, kept from the rows' RemoveMemberData events.
     */
    private Set<Long> selectedUserIds = new LinkedHashSet<>();
    private FamilyMemberPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_member);
        setViewTitle(getString(R.string.remove_family_member_title));
        recyclerView = (RecyclerView) findViewById(R.id.removemember_recyclerview);
        tvRemove = (TextView) findViewById(R.id.removemember_remove);

        babyList = getIntent().getParcelableArrayListExtra("baby");
        if (babyList == null) {
            babyList = new ArrayList<>();
        }
        List<BizMemberInfo> parentList = getIntent().getParcelableArrayListExtra("parent");
        List<BizMemberInfo> memberList = new ArrayList<>();
        if (parentList != null) {
            for (BizMemberInfo parent : parentList) {
                if (parent.getUserInfo() != null) {
                    BizMemberInfo member = new BizMemberInfo(TYPE_PARENT_REMOVE);
                    member.setUserInfo(parent.getUserInfo());
                    member.setSchoolId(parent.getSchoolId());
                    memberList.add(member);
                }
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberAdapter(this, memberList, null);
        recyclerView.setAdapter(adapter);

        presenter = new FamilyMemberPresenter();
        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRemove();
            }
        });
        checkBtn();
        EventBus.getDefault().register(this);
    }

    /**
     * A tick or untick on a member row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveMemberData(RemoveMemberData data) {
        if (1 == data.getType()) {
            selectedUserIds.add(data.getUserId());
        } else {
            selectedUserIds.remove(data.getUserId());
        }
        checkBtn();
    }

    /**
     * The button shows how many are ticked, e.g. "移除(2)", and works only with at least one.
     */
    private void checkBtn() {
        int count = selectedUserIds.size();
        tvRemove.setEnabled(count > 0);
        if (Build.VERSION.SDK_INT > 10) {
            tvRemove.setAlpha(count > 0 ? 1f : 0.6f);
        }
        tvRemove.setText(count > 0 ? String.format(getString(R.string.remove_with_count), count) : getString(R.string.remove));
    }

    private void confirmRemove() {
        if (selectedUserIds.isEmpty()) {
            return;
        }
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setMessage(getString(R.string.remove_resure))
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
                        JSONArray childIds = new JSONArray();
                        for (BizMemberInfo baby : babyList) {
                            if (baby.getStudent() != null) {
                                childIds.add(baby.getStudent().getChildId());
                            }
                        }
                        JSONArray userIds = new JSONArray();
                        userIds.addAll(selectedUserIds);
                        presenter.removeFamilyMember(RemoveMemberActivity.this, childIds, userIds);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void removeMemberSuccess() {
        showOrHideLoadingIndicator(false);
        ToastUtils.showToastImage(this, getString(R.string.remove_success), 0);
        // The removed members also leave the contacts.
        EventBus.getDefault().post(new EMsgRefreshContact(true));
        setResult(Activity.RESULT_OK);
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
