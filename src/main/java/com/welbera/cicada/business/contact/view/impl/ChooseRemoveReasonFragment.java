package com.welbera.cicada.business.contact.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddChild;
import com.welbera.cicada.business.contact.presenter.SchoolPresenter;
import com.welbera.cicada.business.contact.view.ILeaveSchoolView;
import com.welbera.cicada.business.contact.view.IRemveChildStateView;
import com.welbera.cicada.business.contact_addteacher_child.domain.RemoveReason;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Removes a child from the school (yxb://chooseRemoveReason): the head picks why the child leaves
 * and confirms. The arguments carry the child as "transfer_data" and the school as "schoolId".
 * Once the server confirms, EMsgRemoveOrAddChild tells the lists showing the child and the
 * screen closes.
 */
public class ChooseRemoveReasonFragment extends BaseFragment implements ILeaveSchoolView, IRemveChildStateView {

    private TextView tvTip;
    private RecyclerView recyclerView;
    private TextView tvRemove;

    private ChildInfo childInfo;
    private ReasonAdapter adapter;
    private SchoolPresenter presenter;

    public ChooseRemoveReasonFragment() {
        super(R.layout.fragment_choose_remove_reason);
    }

    @Override
    protected void InitView() {
        tvTip = (TextView) findViewById(R.id.removereason_tip);
        recyclerView = (RecyclerView) findViewById(R.id.removereason_recyclerview);
        tvRemove = (TextView) findViewById(R.id.removereason_remove);
        ((CompontentActivity) getActivity()).setViewTitle(getString(R.string.choose_remove_reason_title));

        childInfo = getArguments().getParcelable("transfer_data");
        presenter = new SchoolPresenter(this);
        if (childInfo != null) {
            tvTip.setText(String.format(getString(R.string.choose_remove_reason_tip), childInfo.getChildName()));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReasonAdapter(getActivity(), getReasons(), this);
        recyclerView.setAdapter(adapter);

        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRemove();
            }
        });
        // Nothing is picked yet.
        removeChildState(false);
    }

    /**
     * The reasons in their own order, "其他" last.
     */
    private List<RemoveReason> getReasons() {
        List<RemoveReason> reasons = new ArrayList<>();
        for (RemoveReason reason : RemoveReason.values()) {
            if (reason != RemoveReason.OTHER) {
                reasons.add(reason);
            }
        }
        reasons.add(RemoveReason.OTHER);
        return reasons;
    }

    /**
     * The remove button works only while a reason is picked.
     */
    @Override
    public void removeChildState(boolean remove) {
        tvRemove.setEnabled(remove);
        if (Build.VERSION.SDK_INT > 10) {
            tvRemove.setAlpha(remove ? 1f : 0.6f);
        }
    }

    private void confirmRemove() {
        final RemoveReason reason = adapter.getSelected();
        if (reason == null || childInfo == null) {
            return;
        }
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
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
                        presenter.leaveSchool(true, getArguments().getLong("schoolId"), childInfo.getChildId(), reason.getId());
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void leaveSchoolSuccess(boolean isClass) {
        ToastUtils.showToastImage(getActivity(), getString(R.string.remove_success), 0);
        EventBus.getDefault().post(new EMsgRemoveOrAddChild(true, childInfo));
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.unsubcrible();
        }
        super.onDestroy();
    }

    /**
     * The reasons as a single-choice list; each change of choice is told to the state view.
     */
    private static class ReasonAdapter extends CommonAdapter<RemoveReason> {

        private final IRemveChildStateView stateView;
        private RemoveReason selected;

        ReasonAdapter(Context context, List<RemoveReason> reasons, IRemveChildStateView stateView) {
            super(context, R.layout.list_item_remove_reason, reasons);
            this.stateView = stateView;
        }

        RemoveReason getSelected() {
            return selected;
        }

        @Override
        protected void convert(ViewHolder holder, final RemoveReason reason, int position) {
            holder.setText(R.id.removereason_item_reason, reason.getReason());
            holder.setImageResource(R.id.removereason_item_select,
                    reason == selected ? R.drawable.checkbox_selected_blue : R.drawable.checkbox_normal);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap on the picked reason takes it back.
                    selected = reason == selected ? null : reason;
                    notifyDataSetChanged();
                    stateView.removeChildState(selected != null);
                }
            });
        }
    }
}
