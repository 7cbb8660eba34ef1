/*
 * Shows the entries passed under "transfer_data", with a title entry inserted at the top, and lets
 * the user pick one relative entry. Picking one marks it selected, collects the relation names
 * into existRelation and enables the confirm button. Confirming opens the confirm screen with the
 * picked entry's phone, its child id and those relation names. While scrolling, the host
 * activity's title shows the screen title only after the top entry has left view.
 */
package com.welbera.cicada.business.verifybabyinfo.view.impl;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.verifybabyinfo.domain.BizVerifybabyInfo;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证宝宝信息
 */
public class VerifybabyPhoneFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Changed in place: a title entry is inserted at index 0, and selection flags are set on the
     * entries' relatives beans.
     */
    private List<BizVerifybabyInfo> verifybabyInfoList;

    String title;
    private VerifyBabyPhoneAdapter adapter;
    private BizVerifybabyInfo selectedBizVerifybabyInfo = null;
    /**
     * Rebuilt on each pick; still null before the first pick, but onClick returns early in that
     * case.
     */
    private ArrayList<String> existRelation;

    public VerifybabyPhoneFragment() {
        super(R.layout.fragment_verify_baby_phone);
    }

    @Override
    protected void InitView() {
        verifybabyInfoList = getArguments().getParcelableArrayList("transfer_data");
        title = getResources().getString(R.string.verify_baby_phone);
        // Nothing is selected yet, so the button starts disabled.
        checkBtn();
        BizVerifybabyInfo bizVerifybabyInfo = new BizVerifybabyInfo(title);
        verifybabyInfoList.add(0, bizVerifybabyInfo);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VerifyBabyPhoneAdapter(getActivity(), verifybabyInfoList);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = null;
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                if (layoutManager1 instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) layoutManager1;
                } else {
                    return;
                }
                layoutManager.findLastVisibleItemPosition();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();

                // Assumes the host is a CompontentActivity; any other host makes this cast throw.
                CompontentActivity titleActivity = (CompontentActivity) getActivity();
                // E.g. first visible position 0 (the title entry on screen) clears the bar title;
                // position 1 or more shows it.
                if (firstPosition >= 1) {
                    titleActivity.setViewTitle(title);
                } else {
                    titleActivity.setViewTitle("");
                }

            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                BizVerifybabyInfo bizVerifybabyInfo = (BizVerifybabyInfo) data;
                // Clicks on entries whose relatives bean is null are ignored and leave the current
                // selection as it is.
                if (bizVerifybabyInfo.getRelativesBean() != null) {
                    selectedBizVerifybabyInfo = (BizVerifybabyInfo) data;
                    unSelectedOthers();
                    checkBtn();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                return false;
            }
        });

        App.actList.add(getActivity());
    }

    /**
     * Matches by relation text ignoring case, not by entry, so every entry with the same relation
     * as the picked one is marked selected; e.g. two "Father" entries would both be marked.
     */
    private void unSelectedOthers() {
        existRelation = new ArrayList<String>();
        for (BizVerifybabyInfo bizVerifybabyInfo : verifybabyInfoList) {

            if (bizVerifybabyInfo.getRelativesBean() != null) {
                if (bizVerifybabyInfo.getRelativesBean().getRelation().equalsIgnoreCase(selectedBizVerifybabyInfo.getRelativesBean().getRelation())) {
                    bizVerifybabyInfo.getRelativesBean().setSelected(true);
                } else {
                    bizVerifybabyInfo.getRelativesBean().setSelected(false);
                }
                // Runs once per entry with a bean, handing the same list to the adapter each time.
                adapter.setDatas(verifybabyInfoList);
                // Collects the relation of every entry with a bean, in list order, duplicates
                // included.
                existRelation.add(bizVerifybabyInfo.getRelativesBean().getRelation());
            }
        }
    }


    private void checkBtn() {
        if (selectedBizVerifybabyInfo != null) {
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

    @OnClick(R.id.next)
    public void onClick() {
        // The click is bound to the container, which stays clickable while the button is
        // disabled, so a tap before a relative entry is picked does nothing.
        if (selectedBizVerifybabyInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The phone and child id come from the picked entry.
        bundle.putString("phone", selectedBizVerifybabyInfo.getRelativesBean().getPhoneNum());
        bundle.putLong("childId", selectedBizVerifybabyInfo.getChildId());
        bundle.putStringArrayList("relation",existRelation);
        Router.sharedRouter().open("yxb://verify_baby_info_comfirm_info", bundle);
    }
}
