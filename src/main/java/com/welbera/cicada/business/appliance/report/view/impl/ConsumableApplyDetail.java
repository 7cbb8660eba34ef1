/*
 * Shows the detail of one application record: a header with the applicant's avatar or initial and
 * name, a total amount, and a list of goods lines. Tapping the record label opens the full record
 * page. InitView reads everything from the fragment arguments, picks the goods list and the amount
 * from the type and from values, and hands that list to the inner GoodsDetailAdapter. onClick
 * sends the same arguments, plus any positive date bounds, on through the Router, so the arguments
 * given at creation must stay in place for the fragment's whole lifetime.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyInfo;
import com.welbera.cicada.business.appliance.material.domain.GoodsDetail;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConsumableApplyDetail extends BaseFragment {
    public ConsumableApplyDetail() {
        super(R.layout.fr_consumable_apply_detail);
    }

    @BindView(R.id.fr_consumable_apply_detail_photo)
    ImageView photo; //个人头像
    @BindView(R.id.fr_consumable_apply_detail_txt)
    TextView txt; //名称缩写
    @BindView(R.id.fr_consumable_apply_detail_name)
    TextView tvName; //名称
    @BindView(R.id.fr_consumable_apply_detail_applyrecord)
    TextView record; // 领取记录，归还记录
    @BindView(R.id.fr_consumable_apply_detail_money)
    TextView money;//领取或归还的金额
    @BindView(R.id.fr_consumable_apply_detail_moneykey)
    TextView moneyKey; //实领经费，归还入库经费
    @BindView(R.id.fr_consumable_apply_detail_recyclerview)
    RecyclerView recyclerView;

    private SchoolInfo schoolInfo;
    private ConsumableApplyInfo applyInfo;
    /**
     * Read from the "type" argument. Only 1 selects the consumables branches below. Every other
     * value, including a missing argument read as 0, takes the fixed-asset branches.
     */
    private int type; //1 易耗品领用，2 固定资产领用归还
    /**
     * Owned by this fragment and filled once in InitView; the adapter is given this same list
     * object.
     */
    private List<GoodsDetail> list; //商品详情

    @Override
    protected void InitView() {
        // All three values come from getArguments(), so the fragment must be created with an
        // arguments bundle. applyInfo is used right away, so "transfer_data" has to be present.
        type = getArguments().getInt("type");
        schoolInfo = getArguments().getParcelable("school_info");
        applyInfo = getArguments().getParcelable("transfer_data");
        // The header mode follows the applicant type. Types 1 and 2 show an initial taken from the
        // class or group name. Type 3 shows the user's avatar if one is set. Any other value
        // leaves both views as the layout declared them.
        if (1 == applyInfo.getApplyType()) { // 1-班级
            setName(applyInfo.getClassName());
            photo.setVisibility(View.GONE);
            txt.setVisibility(View.VISIBLE);
        } else if (2 == applyInfo.getApplyType()) { // 2-教研组
            setName(applyInfo.getDepartmentName());
            photo.setVisibility(View.GONE);
            txt.setVisibility(View.VISIBLE);
        } else if (3 == applyInfo.getApplyType()) { //3 个人
            if (TextUtils.isEmpty(applyInfo.getPostUserHeader())) {
                photo.setVisibility(View.GONE);
                txt.setVisibility(View.VISIBLE);
                setName(applyInfo.getPostUserName());
            } else { //加载图片
                // The name is set directly here rather than through setName, because the initial
                // view is hidden in this branch.
                txt.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                tvName.setText(applyInfo.getPostUserName());//人名
                GlideImageDisplayer.displayCircleImage(getContext(),photo,applyInfo.getPostUserHeader(), R.drawable.default_user_icon);//头像处理
            }
        }

        list = new ArrayList<>();
        // Stored amounts are 100 times the shown value and are divided by 100 before formatting.
        // For example, 12345 becomes 123.45 and 5 becomes 0.05.
        DecimalFormat format = new DecimalFormat("0.00");
        if (1 == type) {//领取详情
            money.setText(format.format(applyInfo.getTotalMoney().doubleValue()/100));
            list.addAll(applyInfo.getGoodsDetails());
        } else {
            // getInt returns 0 for a missing "from", which falls into the return branch, not the
            // claim branch.
            int from = getArguments().getInt("from"); //1 领取

            if (1==from){ // 领取
                money.setText(format.format(applyInfo.getTotalMoney().doubleValue()/100));
                list.addAll(applyInfo.getUseGoodsDetails());
            }else { //2 =归还，设置该页面部分内容
                ((CompontentActivity)getActivity()).setViewTitle("归还详情");
                record.setText("归还记录");
                moneyKey.setText("归还入库金额");
                money.setText(format.format(applyInfo.getBackTotalMoney().doubleValue()/100));
                list.addAll(applyInfo.getBackGoodsDetails());
            }
        }

        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        mManager.setOrientation(OrientationHelper.VERTICAL);
        // Nested scrolling is turned off so that an enclosing scrolling parent, if any, moves the
        // list instead of the list scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows read from the same list built above.
        GoodsDetailAdapter adapter = new GoodsDetailAdapter(getContext(), R.layout.fr_incomeout_inventory_second_item, list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Puts the first character of name in the initial view and the whole name in the name view, so
     * "Class 3" gives "C". An empty or null name shows the placeholder ^_^ and a blank name.
     */
    private void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            txt.setText(name.substring(0, 1));
            tvName.setText(name);
        }else {
            txt.setText("^_^");
            tvName.setText("");
        }
    }

    @OnClick(R.id.fr_consumable_apply_detail_applyrecord)
    public void onClick() {
        Bundle bd = new Bundle();
        // getLong returns 0 for a missing key, so only positive dates are copied forward and a
        // zero bound is dropped.
        if (getArguments().getLong("start_date") > 0) {
            bd.putLong("start_date", getArguments().getLong("start_date"));
        }

        if (getArguments().getLong("end_date") > 0) {
            bd.putLong("end_date", getArguments().getLong("end_date"));
        }

        //固定资产领用归还传递过来的参数
        if (2 == type) {
            // Fixed-asset mode also forwards a second date range and the claim/return flag, under
            // the same positive-only rule.
            if (getArguments().getLong("start_date_two") > 0) {
                bd.putLong("start_date_two", getArguments().getLong("start_date_two"));
            }

            if (getArguments().getLong("end_date_two") > 0) {
                bd.putLong("end_date_two", getArguments().getLong("end_date_two"));
            }

            bd.putInt("from", getArguments().getInt("from"));
        }



        // Type, school and record are always forwarded, whatever the dates.
        bd.putInt("type", type);
        bd.putParcelable("school_info", schoolInfo);
        bd.putParcelable("transfer_data", applyInfo);
        Router.sharedRouter().open("yxb://consumables_incomeout_inventory_detail", bd);

        // The event label depends only on type, so claim and return in fixed-asset mode log the
        // same label.
        if (1 == type) {//领取详情
            StatisticsManager.getInstance().event(getContext(), "易耗品领用报表·领用详情·领用记录", "易耗品领用报表·领用详情·领用记录", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
        }else {
            StatisticsManager.getInstance().event(getContext(), "固定资产领用归还报表·领用详情·领用记录", "固定资产领用归还报表·领用详情·领用记录", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
        }
    }

    /**
     * Binds each GoodsDetail to a row showing name, count and amount. It keeps its own formatter
     * with the same two-decimal pattern as the header.
     */
    public class GoodsDetailAdapter extends CommonAdapter<GoodsDetail> {
        DecimalFormat format = new DecimalFormat("0.00");

        public GoodsDetailAdapter(Context context, int layoutId, List<GoodsDetail> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, GoodsDetail info, final int position) {
            TextView name = (TextView) holder.getView(R.id.fr_incomeoutinvetory_second_item_name);
            TextView money = (TextView) holder.getView(R.id.fr_incomeoutinvetory_second_item_money);

            // Text color and size are set on every bind, overriding the row layout's own styling
            // for this screen.
            name.setTextColor(Color.parseColor("#222222"));
            money.setTextColor(Color.parseColor("#222222"));
            name.setTextSize(13);
            money.setTextSize(13);
            // The count is also formatted with two decimals, so goods "Pen" with count 3 shows
            // "Pen  x  3.00".
            name.setText(info.getGoodsName() + "  x  " + format.format(info.getCount()));

            // Uses the same division by 100 as the header, so 250 shows 2.50.
            money.setText(format.format(info.getTotalMoney().doubleValue()/100));
        }
    }
}
