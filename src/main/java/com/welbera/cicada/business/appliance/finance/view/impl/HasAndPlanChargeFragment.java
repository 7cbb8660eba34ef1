/*
 * Shows one charge class's totals and a paged list of its children's billed, paid and outstanding
 * amounts, plus a payment reminder button. InitView reads the school, date range and ChargeReport
 * from the arguments, fills the four summary texts from the report, then asks FinancePresenter for
 * page 1 of children and for the reminder status. The presenter answers through the view
 * callbacks: getHasAndPlanChargeChildList merges pages into list and decides whether load-more
 * stays on, notifyStatus and remindSuccess toggle the reminder button, and Faild rolls back a
 * failed page. Amounts are divided by 100 for display.
 */
package com.welbera.cicada.business.appliance.finance.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.finance.domain.ChargeReport;
import com.welbera.cicada.business.appliance.finance.domain.HasPlanChargeChild;
import com.welbera.cicada.business.appliance.finance.presenter.FinancePresenter;
import com.welbera.cicada.business.appliance.finance.view.HasAndPlanChargeView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//已收与待收
public class HasAndPlanChargeFragment extends BaseFragment implements HasAndPlanChargeView,OnLoadMoreListener,View.OnClickListener{
    @BindView(R.id.fr_hasplancharge_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.fr_hasplancharge_lefttop_num)
    TextView leftTop;
    @BindView(R.id.fr_hasplancharge_rightbottom_num)
    TextView rightBottom;
    @BindView(R.id.fr_hasplancharge_righttop_num)
    TextView rightTop;
    @BindView(R.id.fr_hasplancharge_leftbottom_num)
    TextView leftBottom;
    @BindView(R.id.fr_hasplancharge_payremind)
    TextView payRemind;
    /**
     * Created in InitView; it must exist before setData, which builds every summary text through
     * it.
     */
    private FinancePresenter mPresenter;
    private HasAndPlanChargeChildAdapter adapter;
    private List<HasPlanChargeChild> list;
    /**
     * Page number sent to the presenter, starting at 1; onLoadMore raises it before asking, and
     * the callbacks lower it again when that page brings nothing or fails.
     */
    private int page = 1;
    private SchoolInfo schoolInfo;
    /**
     * Both come from Bundle.getLong, which yields 0 when the key is absent.
     */
    private Long startDate;
    private Long endDate;
    /**
     * Summary for the selected charge class; its class id keys every request and its name becomes
     * the activity title.
     */
    private ChargeReport chargeReport;
    public HasAndPlanChargeFragment() {
        super(R.layout.fr_hascharge_plancharge_detail);
    }

    @Override
    protected void InitView() {
        // Expects arguments holding school_info, start_date, end_date and transfer_data, and a
        // host of type CompontentActivity, since getActivity() is cast to it.
        schoolInfo = getArguments().getParcelable("school_info");
        startDate = getArguments().getLong("start_date");
        endDate = getArguments().getLong("end_date");
        chargeReport = getArguments().getParcelable("transfer_data");
        CompontentActivity activity = (CompontentActivity) getActivity();
        activity.setViewTitle(chargeReport.getChaClaName());
        mPresenter = new FinancePresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Paging is driven by the swipe layout calling onLoadMore through this listener, with
        // loadMoreFooter as its footer.
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        payRemind.setOnClickListener(this);
        // Runs after mPresenter is created because every summary text goes through
        // getChargeTypeNum.
        setData();
        // The adapter holds this same list object, so later callbacks edit it in place and then
        // call notifyDataSetChanged.
        list = new ArrayList<>();
        adapter = new HasAndPlanChargeChildAdapter(getContext(),R.layout.chargeplan_item,list);
        recyclerView.setAdapter(adapter);
        showWaitDialog();
        // Both requests start at once: page 1 of the children and the current reminder status for
        // this class.
        mPresenter.getHasAndPlanChargeChildList(schoolInfo.getSchoolId(),chargeReport.getChaClassId(),startDate,endDate,page);
        mPresenter.hasNotifyAll(2,schoolInfo.getSchoolId(),chargeReport.getChaClassId());
    }

    private void setData() {
        if(chargeReport!=null){
            // "#.##" keeps at most two decimals and drops trailing zeros, so a sum of 12300 shows
            // as 123 and 12345 as 123.45; a missing sum shows 0.
            DecimalFormat format = new DecimalFormat("#.##");
            if(chargeReport.getChargeSum()!=null)
            leftTop.setText(mPresenter.getChargeTypeNum(format.format(chargeReport.getChargeSum().doubleValue()/100), "元","收费记录总金额"));
            else
                leftTop.setText(mPresenter.getChargeTypeNum("0", "元","收费记录总金额"));
            if(chargeReport.getPlanSum()!=null)
            rightTop.setText(mPresenter.getChargeTypeNum(format.format(chargeReport.getPlanSum().doubleValue()/100), "元","账单金额"));
            else
                rightTop.setText(mPresenter.getChargeTypeNum("0", "元","账单金额"));
            if(chargeReport.getPlanConfirmedSum()!=null)
            leftBottom.setText(mPresenter.getChargeTypeNum(format.format(chargeReport.getPlanConfirmedSum().doubleValue()/100), "元","账单已缴费金额"));
            else
                leftBottom.setText(mPresenter.getChargeTypeNum("0", "元","账单已缴费金额"));
            // Outstanding is plan minus confirmed when both exist, otherwise the plan alone; plan
            // 50000 with confirmed 20000 shows 300.
            if(chargeReport.getPlanSum()!=null) {
                if (chargeReport.getPlanConfirmedSum() != null)
                    rightBottom.setText(mPresenter.getChargeTypeNum(format.format(chargeReport.getPlanSum().doubleValue() / 100 - chargeReport.getPlanConfirmedSum().doubleValue() / 100), "元", "账单待缴费金额"));
                else
                    rightBottom.setText(mPresenter.getChargeTypeNum(format.format(chargeReport.getPlanSum().doubleValue() / 100), "元", "账单待缴费金额"));
            }else {
                rightBottom.setText(mPresenter.getChargeTypeNum("0", "元","账单待缴费金额"));
            }
        }
    }

    @Override
    public void getHasAndPlanChargeChildList(List<HasPlanChargeChild> mList) {
        // Both spinners stop first, since this callback ends either a first load or a load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Page 1 replaces the list and later pages append. An empty later page is undone by
        // lowering page, so the next load-more asks for it again: an empty page 3 sets page back
        // to 2.
        if(page == 1){
            list.clear();
        }
        if(ListUtils.isNotEmpty(mList))
        list.addAll(mList);
        else {
            if(page!=1){
                page--;
            }
        }
        // Load-more stays on only when this answer brought at least 10 rows; page 2 with 7 rows
        // turns it off, as does an empty answer or an empty list.
        if(list.isEmpty()){
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }else if(ListUtils.isEmpty(mList)){
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }else if(mList.size()<10){
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyStatus(boolean hasNotifity) {
        // This only reveals the button; remindSuccess hides it again once a reminder goes out.
        if(!hasNotifity){
            payRemind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void remindSuccess() {
        payRemind.setVisibility(View.GONE);
    }

    /**
     * The loading indicators are reset. When a load-more was in progress, page is decremented so
     * that the next attempt asks for the same page again.
     */
    @Override
    public void Faild() {
        // isLoadingMore must be read before the two resets below clear it.
        if(swipeToLoadLayout.isLoadingMore() && page>1){
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so an empty or failed answer can lower it again.
        page++;
        mPresenter.getHasAndPlanChargeChildList(schoolInfo.getSchoolId(),chargeReport.getChaClassId(),startDate,endDate,page);
    }


    @Override
    public void onClick(View v) {
        if (v == payRemind) {
            // The statistics event is logged on every tap, before the user confirms.
            StatisticsManager.getInstance().event(getActivity(), "B端财务·一键提醒·班级",
                    "B端财务·一键提醒·班级",
                    schoolInfo.getSchoolName(),schoolInfo.getSchoolId());
            CustomDialog dialog = new CustomDialog.Builder(getActivity())
                    .setMessage(getString(R.string.pay_remind_tip))
                    .setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(getString(R.string.sure),
                            new  DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPresenter.notifyAll(2,schoolInfo.getSchoolId(),chargeReport.getChaClassId());
                                }
                            })
                    .create();
            // The dialog cannot be closed by touching outside or pressing back, leaving its two
            // buttons; the positive one asks the presenter to send the reminder.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPresenter is set only in InitView, hence the null check before unsubcrible.
        if(mPresenter!=null)
            mPresenter.unsubcrible();

    }

    /**
     * Fills each chargeplan_item row from one HasPlanChargeChild; unlike the summary, its "0.00"
     * pattern always shows two decimals.
     */
    private class HasAndPlanChargeChildAdapter extends CommonAdapter<HasPlanChargeChild>{
        private DecimalFormat format = new DecimalFormat("0.00");
        public HasAndPlanChargeChildAdapter(Context context, int layoutId, List<HasPlanChargeChild> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, HasPlanChargeChild info, int position) {
            TextView customName = holder.getView(R.id.chargeplan_item_ovaltxt);
            TextView className = holder.getView(R.id.chargeplan_item_classname);
            TextView chargepercent = holder.getView(R.id.chargeplan_item_planmoney);
            TextView totalNum = holder.getView(R.id.chargeplan_item_chargemoney);
            TextView hasChargeNum = holder.getView(R.id.chargeplan_item_billmoney);
            TextView noChargeNum = holder.getView(R.id.chargeplan_item_billchargemoney);
            // The round badge shows only the last character of the child's name, or ^_^ when the
            // name is empty or null.
            if(!TextUtils.isEmpty(info.getChildName()))
            customName.setText(info.getChildName().substring(info.getChildName().length()-1,info.getChildName().length()));
            else customName.setText("^_^");
            className.setText(info.getChildName());

            // Outstanding is plan minus confirmed, or the plan alone when nothing is confirmed;
            // plan 30000 with confirmed 10000 shows 200.00, and a missing plan shows 0.00.
            if(info.getPlanSum()!=null) {
                Double money;
                if (info.getPlanConfirmedSum() != null)
                    money = info.getPlanSum() - info.getPlanConfirmedSum();
                else
                    money = info.getPlanSum();
                chargepercent.setText("待缴费金额: "+format.format(money.doubleValue() / 100));
            }else {
                chargepercent.setText("待缴费金额: " + "0.00");
            }

            if(info.getChargeSum()!=null)
            totalNum.setText("收费记录总金额: " + format.format(info.getChargeSum().doubleValue() / 100));
            else totalNum.setText("收费记录总金额: " + "0.00");
            if(info.getPlanSum()!=null)
            hasChargeNum.setText("账单金额: "+ format.format(info.getPlanSum().doubleValue() / 100));
            else hasChargeNum.setText("账单金额: "+ "0.00");
            if(info.getPlanConfirmedSum()!=null)
            noChargeNum.setText("账单缴费金额: "+format.format(info.getPlanConfirmedSum().doubleValue() / 100));
            else noChargeNum.setText("账单缴费金额: "+ "0.00");
            // The arrow is hidden on every row; this adapter sets no item click handler.
            holder.setVisible(R.id.chargeplan_item_iv_next,false);
        }
    }
}
