/*
 * Shows one month's salary detail and lets the user delete it. InitView reads the month, school
 * and user ids from the fragment arguments, wires an empty list into the adapter and asks
 * SalaryPresenter for the detail. getSalaryDetail then fills in the total and the item rows, and
 * only at that point exposes a delete action in the title bar. Confirming the deletion calls the
 * presenter, whose success callback posts EmsgDeleteSalary and closes the screen, while backing
 * out posts EmsgSalaryStatus instead. SalaryListFragment handles both events to update the row it
 * opened.
 */
package com.welbera.cicada.business.appliance.salary.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.salary.domain.EmsgDeleteSalary;
import com.welbera.cicada.business.appliance.salary.domain.EmsgSalaryStatus;
import com.welbera.cicada.business.appliance.salary.domain.SalaryDetail;
import com.welbera.cicada.business.appliance.salary.domain.SalaryDetailListItem;
import com.welbera.cicada.business.appliance.salary.presenter.SalaryPresenter;
import com.welbera.cicada.business.appliance.salary.view.SalaryDetailView;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SalaryDetailFragment extends BaseFragment implements SalaryDetailView, View.OnClickListener {

    /**
     * Whole content block; InitView hides it, so nothing shows until a non-null detail arrives.
     */
    @BindView(R.id.fr_salary_detail_all)
    LinearLayout all;
    @BindView(R.id.fr_salary_detail_money)
    TextView money;

    @BindView(R.id.fr_salary_detail_recyclerview)
    RecyclerView recyclerView;
    private CompontentActivity activity;

    private SalaryDetailAdapter adapter;
    private List<SalaryDetailListItem> list;
    private SalaryPresenter mPresenter;

    /**
     * Month string from the transfer_data argument, used in the title, in both presenter calls and
     * in the delete prompt.
     */
    private String month;
    private Long schoolId;
    private Long userId;
    /**
     * Shared with the adapter, so the total and every row use the same two-decimal pattern.
     */
    private DecimalFormat format;

    public SalaryDetailFragment() {
        super(R.layout.fr_salary_detail);
    }

    @Override
    protected void InitView() {
        all.setVisibility(View.GONE);
        // getArguments must be non-null here; getLong yields 0 for an absent key, and the value is
        // boxed into the Long fields.
        month = getArguments().getString("transfer_data");
        schoolId = getArguments().getLong("schoolId");
        userId = getArguments().getLong("userid");

        activity = (CompontentActivity) getActivity();
        activity.setViewTitle(month+getString(R.string.salary_month));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        format = new DecimalFormat("0.00");
        // The adapter keeps this same list instance, so later addAll calls followed by
        // notifyDataSetChanged are enough to refresh the rows.
        list = new ArrayList<>();
        adapter = new SalaryDetailAdapter(getContext(), R.layout.fr_finance_plancharge_item, list, format);
        recyclerView.setAdapter(adapter);

        mPresenter = new SalaryPresenter(this);
        // The request is sent only after list, adapter and format exist, because its callback
        // writes to all three.
        mPresenter.getSalaryDetail(schoolId,userId,month);

        // The toolbar back arrow goes through onBackPress, so the list screen is told to mark this
        // entry read.
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
    }

    @Override
    public void getSalaryDetail(SalaryDetail msg) {
        if (msg != null) {
            all.setVisibility(View.VISIBLE);

            // The amount is divided by 100 before formatting, so a final value of 123456 becomes
            // "1234.56", and getMoney builds the shown text from that.
            money.setText(mPresenter.getMoney(format.format(msg.getFinalMoney().doubleValue() / 100)));

            // Items are appended to whatever the list already holds; a null or empty item list
            // leaves the rows as they are.
            if (ListUtils.isNotEmpty(msg.getItems())) {
                list.addAll(msg.getItems());
                adapter.notifyDataSetChanged();
            }

            // The delete action is set up only here, so a null detail leaves the screen without
            // one.
            activity.getRightTitleView().setTextColor(Color.parseColor("#F96E25"));
            activity.getRightTitleView().setText(getString(R.string.delete));
            activity.getRightTitleView().getPaint().setFakeBoldText(true);
            activity.getRightTitleView().setOnClickListener(this);
        }
    }

    @Override
    public void deleteSalarySuccess() {
        showToast(getString(R.string.delete_success));
        // Posted before finish so that SalaryListFragment removes the row at the position it
        // opened.
        EventBus.getDefault().post(new EmsgDeleteSalary());
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {
        // The right title view is the only view given this listener, so any click here means
        // delete.
        deleteListener();
    }

    public void onBackPress() {
        // SalaryListFragment marks the row at its remembered position as read when it receives
        // this event.
        EventBus.getDefault().post(new EmsgSalaryStatus());
        getActivity().finish();
    }

    private void deleteListener() {
        CustomDialog dialog = new CustomDialog.Builder(getContext()).setMessage("确定要删除" + month + "月工资吗？").setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the request; the outcome comes back later through
                // deleteSalarySuccess.
                dialog.dismiss();
                mPresenter.deleteSalary(schoolId, userId, month);
                StatisticsManager.getInstance().event(getContext(), "B端应用首页·工资条·工资详情·删除", "B端应用首页·工资条·工资详情·删除", "", schoolId);
            }
        }).create();

        // Neither the back key nor a tap outside closes the prompt; only its two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Binds SalaryDetailListItem rows into the fr_finance_plancharge_item layout: the formatted
     * amount, a one-character badge and the item name.
     */
    private class SalaryDetailAdapter extends CommonAdapter<SalaryDetailListItem> {

        DecimalFormat format;

        public SalaryDetailAdapter(Context context, int layoutId, List<SalaryDetailListItem> datas, DecimalFormat format) {
            super(context, layoutId, datas);
            this.format = format;
        }

        @Override
        protected void convert(ViewHolder holder, SalaryDetailListItem listItem, int position) {

            TextView subName = holder.getView(R.id.fr_finance_plancharge_subname);
            TextView name = holder.getView(R.id.fr_finance_plancharge_name);
            TextView money = holder.getView(R.id.fr_finance_plancharge_contactparent);

            // Same divide-by-100 rule as the total: -5000 shows as -50.00元, and any negative
            // amount is drawn in orange instead of black_3.
            money.setText(format.format(listItem.getMoney().doubleValue() / 100) + "元");
            if ((listItem.getMoney().doubleValue()) >= 0) {
                money.setTextColor(mContext.getResources().getColor(R.color.black_3));
            } else {
                money.setTextColor(Color.parseColor("#F96E25"));
            }

            // An empty or null name gets a placeholder badge; otherwise the badge is the first
            // character of the name.
            if (TextUtils.isEmpty(listItem.getItemName())) {
                subName.setText("^_^");
            } else {
                subName.setText(listItem.getItemName().substring(0, 1));
            }

            name.setText(listItem.getItemName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is still null if InitView never ran, hence the check.
        if (mPresenter != null) mPresenter.unsubcrible();
    }
}
