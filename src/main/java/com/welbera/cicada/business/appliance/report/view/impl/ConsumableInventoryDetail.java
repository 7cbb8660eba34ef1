/*
 * Shows one material item: a header with its name, spec, unit, code, validity date, a count, and
 * its picture or a one-character placeholder, plus a list filled through MaterialPresenter. The
 * fragment arguments pick the mode. When type is 1 the list shows consumables per warehouse.
 * Otherwise, when from is 1, it shows fixed assets per warehouse. In any other case it shows usage
 * grouped by class, department or person, switched with a radio group. The presenter calls back
 * into the view methods, which fill the backing list and notify the matching adapter.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.cicada.business.appliance.material.domain.UseStatistic;
import com.welbera.cicada.business.appliance.material.domain.WareHouse;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.report.view.ConsumablesInventoryDetailView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Also listens to its own radio group, but only after the initial check has been set in InitView.
 */
public class ConsumableInventoryDetail extends BaseFragment implements ConsumablesInventoryDetailView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.fr_consumables_inventory_detail_photo)
    ImageView photo;
    @BindView(R.id.fr_consumables_inventory_detail_tv)
    TextView txt;
    @BindView(R.id.fr_consumables_inventory_detail_name)
    TextView name;
    @BindView(R.id.fr_consumables_inventory_detail_spec)
    TextView spec;
    @BindView(R.id.fr_consumables_inventory_detail_unit)
    TextView unit;
    @BindView(R.id.fr_consumables_inventory_detail_code)
    TextView code;
    @BindView(R.id.fr_consumables_inventory_detail_date)
    TextView date;
    @BindView(R.id.fr_consumables_inventory_detail_countkey)
    TextView countKey;
    @BindView(R.id.fr_consumables_inventory_detail_count)
    TextView count;
    @BindView(R.id.fr_consumables_inventory_detail_rlcb)
    RelativeLayout rlcb;
    @BindView(R.id.fr_consumable_apply_report_rb)
    RadioGroup radiogroup;
    @BindView(R.id.fr_consumables_inventory_detail_recyclerview)
    RecyclerView recyclerView;
    private SchoolInfo schoolInfo;
    private WareHouseAdapter adapter;
    private MaterialItem materialItem;
    private List<WareHouse> list;
    private MaterialPresenter mPresenter;
    private ArrayList photoList;
    DecimalFormat format;
    private int type;
    private int from;
    /**
     * Stays null unless the end_date argument is positive, and it is passed as-is to every
     * presenter query.
     */
    private Long endTime;
    /**
     * "1", "2" and "3" match the class, department and personal radio buttons. The same value is
     * copied into UseStatisticAdapter so each row shows the matching name field.
     */
    private String applyType = "1";
    private UseStatisticAdapter useStatisticAdapter;
    private List<UseStatistic> useStatisticList;

    public ConsumableInventoryDetail() {
        super(R.layout.fr_consumable_inventory_detail);
        this.endTime = null;
    }

    @Override
    protected void InitView() {
        // Bundle.getInt and getLong return 0 for missing keys, so a missing "from" falls into the
        // usage branch and a missing end date leaves endTime null.
        type = getArguments().getInt("type");
        from = getArguments().getInt("from");
        long getEndTime = getArguments().getLong("end_date");
        schoolInfo = getArguments().getParcelable("school_info");
        materialItem = getArguments().getParcelable("transfer_data");
        name.setText(materialItem.getName());
        spec.setText(materialItem.getSpec());
        unit.setText(materialItem.getUnit());
        code.setText("编号：" + materialItem.getCode());
        date.setText(DateUtils.getFormatDateToYMD(materialItem.getValidityDate()));
        // One formatter shared by the header and both adapters; for example 3.5 is shown as
        // "3.50".
        format = new DecimalFormat("0.00");

        // from == 1 shows the stock count. Any other value switches the header to usage mode: use
        // count, a new title and label, and the radio row made visible.
        if(1==from){
            if(materialItem.getStockCount()!=null){
                count.setText(format.format(materialItem.getStockCount()));
            }
        }else {
            if(materialItem.getUseCount()!=null){
                count.setText(format.format(materialItem.getUseCount()));
            }

            ((CompontentActivity) getActivity()).setViewTitle("使用中详情");
            countKey.setText("使用中数量");
            rlcb.setVisibility(View.VISIBLE);
            // The class button is checked before the listener is attached, so no onCheckedChanged
            // call fires here; the first usage load comes from the branch further down.
            radiogroup.check(R.id.fr_consumables_inventory_detail_rb_class);
            radiogroup.setOnCheckedChangeListener(this);
        }

        // With no picture the ImageView is hidden and the text view shows the first character of
        // the name, or "^_^" when the name is empty.
        if (TextUtils.isEmpty(materialItem.getPicture())) {
            photo.setVisibility(View.GONE);
            txt.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(materialItem.getName())) {
                txt.setText("^_^");
            } else {
                txt.setText(materialItem.getName().substring(0, 1));
            }
        } else {
            GlideImageDisplayer.displayImage(getContext(), photo, materialItem.getPicture(), R.drawable.default_image);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mPresenter = new MaterialPresenter(this);
        // Only a positive end date replaces the null default.
        if (getEndTime > 0) {
            endTime = getEndTime;
        }
        // type 1 is tested before from. With type 1 and from not 1, the header is in usage mode
        // but the list uses WareHouseAdapter, useStatisticAdapter stays null, and onCheckedChanged
        // returns early.
        if (1 == type) {
            list = new ArrayList<>();
            adapter = new WareHouseAdapter(getContext(), R.layout.fr_consumable_inventory_detail_listitem, list, format);
            recyclerView.setAdapter(adapter);
            mPresenter.getConsumablesInventoryDetail(schoolInfo.getSchoolId(), materialItem.getId(), endTime);
        } else if (1 == from) {
            list = new ArrayList<>();
            adapter = new WareHouseAdapter(getContext(), R.layout.fr_consumable_inventory_detail_listitem, list, format);
            recyclerView.setAdapter(adapter);
            mPresenter.getFixedassetsInventoryDetail(schoolInfo.getSchoolId(), materialItem.getId(), endTime);
        } else {
            // The adapter gets the current applyType before the fetch, so the first results render
            // with the class-name field.
            useStatisticList = new ArrayList<>();
            useStatisticAdapter = new UseStatisticAdapter(getContext(), R.layout.fr_consumable_inventory_detail_listitem, useStatisticList, format);
            useStatisticAdapter.setApplyType(applyType);
            recyclerView.setAdapter(useStatisticAdapter);
            mPresenter.getFixedassetsInventoryUseDetail(schoolInfo.getSchoolId(), materialItem.getId(), endTime, applyType);
        }
    }

    /**
     * One list is reused for each click and holds only the current picture. It is passed as both
     * list arguments, with start index 0.
     */
    @OnClick(R.id.fr_consumables_inventory_detail_photo)
    public void onClick() {
        if (photoList == null) {
            photoList = new ArrayList();
        }
        photoList.clear();
        photoList.add(materialItem.getPicture());
        new ImagePresenter(getContext()).previewImage(AppContext.getAppSaveImageDir(), 0, photoList, photoList, true, false, null);
    }

    /**
     * Appends rather than replaces, so rows from each callback accumulate; an empty result leaves
     * the list as it was.
     */
    @Override
    public void getConsumablesInventoryDetail(List<WareHouse> mList) {

        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Clears first and always notifies, so an empty result removes the old rows instead of leaving
     * them shown.
     */
    @Override
    public void getFixedassetsInventoryUseDetail(List<UseStatistic> mList) {
        useStatisticList.clear();
        if (ListUtils.isNotEmpty(mList)) {
            useStatisticList.addAll(mList);
        }
        useStatisticAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Null unless the usage branch ran in InitView, so outside usage mode a radio change does
        // nothing.
        if (useStatisticAdapter == null) {
            return;
        }
        // An id outside the three cases keeps the previous applyType, but the reload below still
        // runs.
        switch (checkedId) {
            case R.id.fr_consumables_inventory_detail_rb_class:
                radiogroup.check(R.id.fr_consumables_inventory_detail_rb_class);
                applyType = "1";
                StatisticsManager.getInstance().event(getContext(), "易耗品领用报表·班级领用",
                        "易耗品领用报表·班级领用", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break;
            case R.id.fr_consumables_inventory_detail_rb_department:
                radiogroup.check(R.id.fr_consumables_inventory_detail_rb_department);
                applyType = "2";
                StatisticsManager.getInstance().event(getContext(), "易耗品领用报表·部门领用",
                        "易耗品领用报表·部门领用", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break;
            case R.id.fr_consumables_inventory_detail_rb_personal:
                radiogroup.check(R.id.fr_consumables_inventory_detail_rb_personal);
                applyType = "3";
                StatisticsManager.getInstance().event(getContext(), "易耗品领用报表·个人领用",
                        "易耗品领用报表·个人领用", schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break;
        }
        // Old rows are removed before the type changes, so rows of the previous type are never
        // drawn with the new name field. setApplyType runs before the request so the incoming rows
        // render with the right field.
        useStatisticList.clear();
        useStatisticAdapter.notifyDataSetChanged();
        showWaitDialog();
        useStatisticAdapter.setApplyType(applyType);
        mPresenter.getFixedassetsInventoryUseDetail(schoolInfo.getSchoolId(), materialItem.getId(), endTime, applyType);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is null if InitView never ran, hence the guard.
        if (null != mPresenter) mPresenter.unsubcrible();
    }

    /**
     * Shows one row per warehouse: its name and its count formatted with the shared "0.00"
     * pattern.
     */
    public class WareHouseAdapter extends CommonAdapter<WareHouse> {
        DecimalFormat format;
        public WareHouseAdapter(Context context, int layoutId, List<WareHouse> datas, DecimalFormat format) {
            super(context, layoutId, datas);
            this.format = format;
        }

        @Override
        protected void convert(final ViewHolder holder, WareHouse wareHouse, int position) {
            holder.setText(R.id.fr_consumables_inventory_detail_warehousename, wareHouse.getWareHouseName());
            holder.setText(R.id.fr_consumables_inventory_detail_warehouse_count, format.format(wareHouse.getCount()));
        }
    }

    public class UseStatisticAdapter extends CommonAdapter<UseStatistic> {
        DecimalFormat format;
        String applyType;

        public UseStatisticAdapter(Context context, int layoutId, List<UseStatistic> datas, DecimalFormat format) {
            super(context, layoutId, datas);
            this.format = format;
        }

        @Override
        protected void convert(final ViewHolder holder, UseStatistic useStatistic, int position) {
            // Any value other than "1" or "2", including null, falls through to the post user
            // name.
            if (TextUtils.equals("1", applyType)) {
                holder.setText(R.id.fr_consumables_inventory_detail_warehousename, useStatistic.getClassName());
            } else if (TextUtils.equals("2", applyType)) {
                holder.setText(R.id.fr_consumables_inventory_detail_warehousename, useStatistic.getDepartmentName());
            } else {
                holder.setText(R.id.fr_consumables_inventory_detail_warehousename, useStatistic.getPostUserName());
            }

            holder.setText(R.id.fr_consumables_inventory_detail_warehouse_count, format.format(useStatistic.getCount()));
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }
    }
}
