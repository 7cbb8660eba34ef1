/*
 * Shows a paged report of apply records for one school, either consumable applies (argument "type"
 * 1) or fixed-asset borrow-and-return records (any other value, with relabelled text only for
 * value 2). The radio group picks class, department or personal records. Two date pickers set the
 * apply range and, in fixed-asset mode, two more set the return range; each accepted change resets
 * to page 1 and asks MaterialPresenter for data. The presenter answers through getConsumApply or
 * Faild, which stop the swipe spinners and keep page in step with what was actually loaded.
 * Tapping a row, or its apply or return area, opens the detail route with the current filters.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyInfo;
import com.welbera.cicada.business.appliance.material.domain.GoodsDetail;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.report.view.ConsumApplyView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConsumableApplyReport extends BaseFragment implements ConsumApplyView, OnLoadMoreListener, RadioGroup.OnCheckedChangeListener, MultiItemTypeAdapter.OnCustomListener ,OnRefreshListener{

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeader;

    @BindView(R.id.fr_consumable_apply_report_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.fr_consumable_apply_report_startdate)
    TextView startDate;

    @BindView(R.id.fr_consumable_apply_report_enddate)
    TextView endDate;

    @BindView(R.id.fr_consumable_apply_report_rb)
    RadioGroup radiogroup ;

    @BindView(R.id.fr_consumable_apply_report_rb_personal)
    RadioButton rbPerson;

    @BindView(R.id.fr_consumable_apply_report_rb_department)
    RadioButton rbDept;

    @BindView(R.id.fr_consumable_apply_report_rb_class)
    RadioButton rbClass;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooter ;

    @BindView(R.id.fr_consumable_apply_report_loadall)
    TextView hasLaodAll;

    @BindView(R.id.fr_consumable_apply_report_return_startdate)
    TextView returnStartDate;

    @BindView(R.id.fr_consumable_apply_report_return_enddate)
    TextView returnEndDate;

    @BindView(R.id.fr_consumable_apply_report_llreturndate)
    LinearLayout ll_returnDate;

    @BindView(R.id.fr_consumable_apply_report_nodata)
    TextView tvNoData ;


    /**
     * Created in InitView; every load goes through it, and it is unsubscribed in onDestroy.
     */
    private MaterialPresenter mPresenter;

    /**
     * Backing list shared with the adapter; it is cleared and appended in place so the adapter
     * sees each change, and onCustomerListener indexes into it by row position.
     */
    private List<ConsumableApplyInfo> list ;

    /**
     * 1-based page of the latest request; onLoadMore advances it, and it is stepped back when a
     * later page fails or comes back empty.
     */
    private int page = 1 ;

    private SchoolInfo schoolInfo ;

    /**
     * Which apply date the picker is choosing: 1 for start, anything else for end; set in onClick
     * before the picker opens and read by setTime.
     */
    private int type ;

    private ConsumableApplyAdapter adapter ;

    private int refresh = 1 ;

    /**
     * Record kind sent to the presenter: "1" class, "2" department, "3" personal, matching the
     * radio buttons; the default "1" matches the button checked in InitView.
     */
    private String applyType = "1" ;

    /**
     * Committed apply range in milliseconds, null while unchosen; these are the values every
     * request sends.
     */
    private Long startTime = null ;
    private Long endTime = null ;

    /**
     * Latest picks, compared for order in setTime before they are committed to startTime and
     * endTime.
     */
    private Long newStartTime = null ;
    private Long newEndTime = null ;

    /**
     * Committed return range, sent only by fixed-asset requests and checked only in that mode.
     */
    private Long startBackTime = null ;
    private Long endBackTime = null ;

    /**
     * Latest return picks, compared for order in setReturnTime before they are committed.
     */
    private Long newStartBackTime = null ;
    private Long newEndBackTime = null ;


    /**
     * Two-digit formatter, created on first use by either date callback.
     */
    private DecimalFormat decimal ;

    /**
     * Report mode read from the "type" argument: 1 means consumables, any other value means fixed
     * assets.
     */
    private int from ;

    /**
     * Return-date counterpart of type: 1 for return start, anything else for return end; read by
     * setReturnTime.
     */
    private int  Tag ;


    public ConsumableApplyReport() {
        super(R.layout.fr_consumable_apply_report);
    }

    @Override
    protected void InitView() {
        // Arguments must hold an int "type" and a parcelable "school_info"; schoolInfo is
        // dereferenced by every request and statistics event.
        from = getArguments().getInt("type");
        schoolInfo = getArguments().getParcelable("school_info");

        startDate.setText(getString(R.string.please_choose));
        endDate.setText(getString(R.string.please_choose));

        // Fixed-asset mode relabels the radio buttons, title and empty text, and shows the
        // return-date row.
        if(2 == from){
            returnStartDate.setText(getString(R.string.please_choose));
            returnEndDate.setText(getString(R.string.please_choose));
            rbClass.setText("班级领用归还");
            rbDept.setText("部门领用归还");
            rbPerson.setText("个人领用归还");
            ll_returnDate.setVisibility(View.VISIBLE);
            ((CompontentActivity)getActivity()).setViewTitle("固定资产领用归还报表");
            tvNoData.setText("暂无领用归还信息");
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The class button is checked before the listener is attached, so this initial selection
        // fires no request and agrees with the default applyType.
        radiogroup.check(R.id.fr_consumable_apply_report_rb_class);
        radiogroup.setOnCheckedChangeListener(this);

        list = new ArrayList<>();
        // The adapter holds the same list instance that getConsumApply fills.
        adapter = new ConsumableApplyAdapter(getContext() ,R.layout.fr_consumable_apply_listitem ,list);
        recyclerView.setAdapter(adapter);
        adapter.setType(from);
        adapter.setOnCustomListener(this);
        mPresenter = new MaterialPresenter(this);

        // Posted so it runs after layout; switching refreshing on starts the first load through
        // onRefresh.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }

    @OnClick({R.id.fr_consumable_apply_report_startdate ,
            R.id.fr_consumable_apply_report_enddate,
            R.id.fr_consumable_apply_report_return_startdate,
            R.id.fr_consumable_apply_report_return_enddate})
    public void onClick(View view){
        // Records which end is being picked, then opens the picker; the chosen date comes back
        // through setTime or setReturnTime, which read type or Tag.
        switch (view.getId()){
            case R.id.fr_consumable_apply_report_startdate :
                type = 1 ;
                mPresenter.showDatePicker(getContext(), 4 , 1);
                StatisticsManager.getInstance().event(getContext(), "易耗品领用报表·切换开始日期","易耗品领用报表·切换开始日期",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break ;
            case R.id.fr_consumable_apply_report_enddate :
                type = 2 ;
                mPresenter.showDatePicker(getContext(), 4 , 1 );
                StatisticsManager.getInstance().event(getContext(), "易耗品领用报表·切换结束日期","易耗品领用报表·切换结束日期",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break ;
            case R.id.fr_consumable_apply_report_return_startdate :
                Tag = 1 ;
                mPresenter.showDatePicker(getContext(), 4 , 2);
                StatisticsManager.getInstance().event(getContext(), "固定资产领用归还报表·切换开始日期","固定资产领用归还报表·切换开始日期",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break ;
            case R.id.fr_consumable_apply_report_return_enddate :
                Tag = 2 ;
                mPresenter.showDatePicker(getContext(), 4 , 2);
                StatisticsManager.getInstance().event(getContext(), "固定资产领用归还报表·切换结束日期","固定资产领用归还报表·切换结束日期",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break ;
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so getConsumApply replaces the list instead of appending.
        page = 1 ;
        if(1 == from ){
            // Consumables rule: no apply dates loads unfiltered, both dates load filtered, and
            // exactly one date is rejected with a toast and the spinner stopped.
            if(startTime == null && endTime == null){
                mPresenter.getConsumablesApplyReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime);
            }else if(startTime == null || endTime == null){
                swipeToLoadLayout.setRefreshing(false);
                showToast("请检查时间");
            }else {
                mPresenter.getConsumablesApplyReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime);
            }
        }else {
            // Fixed-asset rule: all four null loads unfiltered; the request is refused only when
            // neither pair is complete. For example, a full apply range with only the return start
            // set still loads, with endBackTime sent as null.
            if(startTime == null && endTime == null && startBackTime == null && endBackTime == null){
                mPresenter.getFixedassetsApplyUseReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime,startBackTime,endBackTime);
            }else if((startTime == null || endTime == null) && (startBackTime == null || endBackTime == null)){
                swipeToLoadLayout.setRefreshing(false);
                showToast("请检查时间");
            }else {
                mPresenter.getFixedassetsApplyUseReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime,startBackTime,endBackTime);
            }
        }

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; getConsumApply or Faild step it back if nothing
        // new arrives.
        page++ ;
        // Same date rules as onRefresh, but a rejection stops the load-more spinner.
        if(1 == from ){
            if(startTime == null && endTime == null){
                mPresenter.getConsumablesApplyReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime);
            }else if(startTime == null || endTime == null){
                swipeToLoadLayout.setLoadingMore(false);
                showToast("请检查时间");
            }else {
                mPresenter.getConsumablesApplyReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime);
            }
        }else {
            if(startTime == null && endTime == null && startBackTime == null && endBackTime == null){
                mPresenter.getFixedassetsApplyUseReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime,startBackTime,endBackTime);
            }else if((startTime == null || endTime == null) && (startBackTime == null || endBackTime == null)){
                swipeToLoadLayout.setLoadingMore(false);
                showToast("请检查时间");
            }else {
                mPresenter.getFixedassetsApplyUseReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime,startBackTime,endBackTime);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // applyType is switched before checkStatus runs, so a rejected switch still leaves the new
        // kind selected for the next refresh, just without a reload or statistics event.
        switch (checkedId){
            case R.id.fr_consumable_apply_report_rb_personal:
                applyType = "3" ;
                if(checkStatus(R.id.fr_consumable_apply_report_rb_personal))
                    StatisticsManager.getInstance().event(getContext(), "易耗品领用报表·个人领用", "易耗品领用报表·个人领用",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                else
                    return ;
                break ;
            case R.id.fr_consumable_apply_report_rb_department :
                applyType = "2" ;
                if(checkStatus(R.id.fr_consumable_apply_report_rb_department))
                    StatisticsManager.getInstance().event(getContext(), "易耗品领用报表·部门领用", "易耗品领用报表·部门领用",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                else
                    return ;
                break ;
            case R.id.fr_consumable_apply_report_rb_class :
                applyType = "1" ;
                if(checkStatus(R.id.fr_consumable_apply_report_rb_class))
                    StatisticsManager.getInstance().event(getContext(), "易耗品领用报表·班级领用", "易耗品领用报表·班级领用",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                else
                    return ;
                break ;
        }

        // Same reset as notifityDataChange: page 1, cleared list, hidden end marker, wait dialog,
        // then a fresh request.
        page = 1 ;
        list.clear();
        adapter.notifyDataSetChanged();
        hasLaodAll.setVisibility(View.GONE);
        showWaitDialog();
        if(1 == from )
            mPresenter.getConsumablesApplyReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime);
        else
            mPresenter.getFixedassetsApplyUseReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime,startBackTime,endBackTime);

    }

    /**
     * Applies the same date rules as onRefresh and returns false, after a toast, when the ranges
     * are incomplete. With no dates set it re-checks the given button, which is already the
     * checked one.
     */
    private boolean checkStatus(int id){
        boolean isRequest = true ;
        if(1 == from){
            if(startTime == null && endTime == null)
                radiogroup.check(id);
            else if(startTime == null || endTime == null){
                showToast("请检查时间");
                isRequest = false ;
            }
        }else {
            if(startTime == null && endTime == null && startBackTime == null && endBackTime == null)
                radiogroup.check(id);
            else if((startTime == null || endTime == null) && (startBackTime == null || endBackTime == null)){
                showToast("请检查时间");
                isRequest = false ;
            }
        }

        return isRequest ;
    }

    @Override
    public void getConsumApply(List<ConsumableApplyInfo> mList) {
        // Both spinners are stopped because this response may answer a refresh or a load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Page 1 replaces the contents; later pages append.
        if(page == 1 )
            list.clear();
        if(ListUtils.isNotEmpty(mList))
            list.addAll(mList);
        else {
            // An empty later page is stepped back so the next load-more asks for the same page
            // again.
            if(page != 1 )
                --page ;
        }
        // Empty overall shows the no-data text and turns off load-more; otherwise the end marker
        // depends on the size of this batch.
        if(list.isEmpty()){
            tvNoData.setVisibility(View.VISIBLE);
            hasLaodAll.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            if(ListUtils.isEmpty(mList)){
                hasLaodAll.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }else {
                // A batch under 10 is treated as the last page. For 25 records the batches are 10,
                // 10 and 5, so the third shows "loaded all" and turns load-more off.
                if(mList.size() < 10){
                    hasLaodAll.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }else {
                    hasLaodAll.setVisibility(View.GONE);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Stores a picked apply date, then reloads once both ends are set. newStartTime and newEndTime
     * keep the latest accepted pick for each end, and are used only to check the
     * order.
     */
    @Override
    public void setTime(int year, int month, int day) {
        if(decimal == null)
            decimal = new DecimalFormat("00");
        // The "00" pattern pads each part: month 5 and day 7 become "05" and "07". time is the
        // parse form, date the on-screen label.
        String time = decimal.format(year) +  "-" + decimal.format(month) + "-"  + decimal.format(day) ;
        String date = decimal.format(year) + "年" + decimal.format(month) + "月"  + decimal.format(day) +"日" ;

        // end time covers the whole last day, up to its final millisecond
        if(1 == type)
            newStartTime = DateUtils.strToDate(time + " 00:00:00" ,"yyyy-MM-dd HH:mm:ss");
        else
            newEndTime =  DateUtils.strToDate(time + " 23:59:59" ,"yyyy-MM-dd HH:mm:ss") + (999) ;

        // Reached only when the pending end falls before the pending start.
        if(newStartTime != null && newEndTime != null && newEndTime < newStartTime ){
            // With both ends already committed, the new pick wins and the other end is cleared
            // along with its label, so the user chooses it again. For example, committed start day
            // 10 and end day 20, then a new start on day 25: start becomes day 25 and end is
            // cleared.
            if(startTime != null && endTime != null){

                if(1 == type){
                    newEndTime = null ;
                    endTime = null ;
                    startTime = newStartTime;
                    startDate.setText(date);
                    endDate.setText(getString(R.string.please_choose));
                }else {
                    newStartTime = null ;
                    startTime = null ;
                    endTime = newEndTime ;
                    endDate.setText(date);
                    startDate.setText(getString(R.string.please_choose));
                }
                if(startTime != null && endTime != null)
                    notifityDataChange();
            }else {
                // With one end still missing, the pick is discarded by restoring the pending value
                // from the committed one, and a toast asks for a new end date.
                if(1 == type)
                    newStartTime = startTime ;
                else
                    newEndTime = endTime ;
                if(1 == from )
                    showToast("请检查结束时间");
                else
                    showToast("请检查领用结束时间");
            }

            return ;
        }

        // An accepted pick is committed and labelled; a reload happens only once both ends are
        // set, otherwise the screen waits for the other end.
        if(1 == type){
            startTime = newStartTime ;
            startDate.setText(date);
        }else {
            endTime = newEndTime;
            endDate.setText(date);
        }

        if(startTime != null && endTime != null)
            notifityDataChange();

    }


    @Override
    public void setReturnTime(int year, int month, int day) {

        // Mirrors setTime for the return range, using Tag and the return fields; an end pick lands
        // on the last millisecond of its day.
        if(decimal == null)
            decimal = new DecimalFormat("00");
        String time = decimal.format(year) +  "-" + decimal.format(month) + "-"  + decimal.format(day) ;
        String date = decimal.format(year) + "年" + decimal.format(month) + "月"  + decimal.format(day) +"日" ;

        // A start pick is midnight of its day; an end pick adds 999 ms to 23:59:59.
        if(1 == Tag)
            newStartBackTime = DateUtils.strToDate(time + " 00:00:00" ,"yyyy-MM-dd HH:mm:ss");
        else
            newEndBackTime =  DateUtils.strToDate(time + " 23:59:59" ,"yyyy-MM-dd HH:mm:ss") + (999) ;

        // The same ordering rule as setTime: the new pick wins when both ends were committed, and
        // it is rolled back otherwise.
        if(newStartBackTime != null && newEndBackTime != null && newEndBackTime < newStartBackTime ){
            if(startBackTime != null && endBackTime != null){

                if(1 == Tag){
                    newEndBackTime = null ;
                    endBackTime = null ;
                    startBackTime = newStartBackTime;
                    returnStartDate.setText(date);
                    returnEndDate.setText(getString(R.string.please_choose));
                }else {
                    newStartBackTime = null ;
                    startBackTime = null ;
                    endBackTime = newEndBackTime ;
                    returnEndDate.setText(date);
                    returnStartDate.setText(getString(R.string.please_choose));
                }
                if(startBackTime != null && endBackTime != null)
                    notifityDataChange();
            }else {
                if(1 == Tag)
                    newStartBackTime = startBackTime ;
                else
                    newEndBackTime = endBackTime ;
                // A single toast serves both return-date cases, whichever end was picked.
                showToast("请检查归还结束时间");
            }
            return ;
        }

        // Accepted return pick: commit it, update its label, and reload once both return ends
        // exist.
        if(1 == Tag){
            startBackTime = newStartBackTime ;
            returnStartDate.setText(date);
        }else {
            endBackTime = newEndBackTime;
            returnEndDate.setText(date);
        }
        if(startBackTime != null && endBackTime != null)
            notifityDataChange();
    }

    /**
     * Common reload after a filter change: page 1, list cleared and redrawn, end marker hidden,
     * wait dialog shown, then a request with every current filter.
     */
    private void notifityDataChange(){
        page = 1 ;
        list.clear();
        adapter.notifyDataSetChanged();
        hasLaodAll.setVisibility(View.GONE);
        showWaitDialog();
        if(1 == from )
            mPresenter.getConsumablesApplyReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime);
        else
            mPresenter.getFixedassetsApplyUseReport(schoolInfo.getSchoolId() ,page ,applyType,startTime,endTime,startBackTime,endBackTime);

    }

    /**
     * On failure both spinners are stopped and an advanced page is stepped back.
     */
    @Override
    public void Faild() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if(page != 1 )
            --page ;
    }


    /**
     * Binds one row per record; type is set to the fragment's mode and decides whether the return
     * columns are filled.
     */
    public class ConsumableApplyAdapter extends CommonAdapter<ConsumableApplyInfo> {

        int type ;
        DecimalFormat format = new DecimalFormat("0.00");

        public ConsumableApplyAdapter(Context context, int layoutId, List<ConsumableApplyInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ConsumableApplyInfo info, final int position) {
            // The display name comes from the record's own applyType: class name, department name,
            // or the applicant's name.
            String name = "" ;
            if(1 == info.getApplyType()){
                name = info.getClassName() ;
                holder.setVisible(R.id.fr_consumable_apply_listitem_photo ,false);
                holder.setVisible(R.id.fr_consumable_apply_listitem_txt ,true);
            }else if(2 == info.getApplyType()){
                name = info.getDepartmentName() ;
                holder.setVisible(R.id.fr_consumable_apply_listitem_photo ,false);
                holder.setVisible(R.id.fr_consumable_apply_listitem_txt ,true);
            }else if(3 == info.getApplyType()){
                name = info.getPostUserName() ;
                ImageView photo = holder.getView(R.id.fr_consumable_apply_listitem_photo);
                if(TextUtils.isEmpty(info.getPostUserHeader())){
                    photo.setVisibility(View.GONE);
                    holder.setVisible(R.id.fr_consumable_apply_listitem_txt ,true);
                }else {
                    photo.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.fr_consumable_apply_listitem_txt ,false);
                    GlideImageDisplayer.displayCircleImage(mContext , photo , info.getPostUserHeader() ,R.drawable.default_user_icon);
                }
            }

            // The initial is the first character of the name, or "^_^" when the name is empty.
            if(TextUtils.isEmpty(name))
                holder.setText(R.id.fr_consumable_apply_listitem_txt , "^_^");
            else
                holder.setText(R.id.fr_consumable_apply_listitem_txt , name.substring(0 ,1));

            holder.setText(R.id.fr_consumable_apply_listitem_name ,name);
            if(1 == type){

                // Totals are in cents and formatted with two decimals: 12345 shows as "123.45".
                holder.setText(R.id.fr_consumable_apply_listitem_money ,format.format(info.getTotalMoney()/100.0));

                String goods = getGoods(info.getGoodsDetails());
                if(TextUtils.isEmpty(goods))
                    holder.setText(R.id.fr_consumable_apply_listitem_material , "领用易耗品：无");
                else
                    holder.setText(R.id.fr_consumable_apply_listitem_material , "领用易耗品：" + goods);

            }else {

                // Fixed-asset rows show the apply total and return total in two colours, list both
                // apply and return goods, and make the apply icon and return area visible.
                holder.setText(R.id.fr_consumable_apply_listitem_money ,format.format(info.getTotalMoney()/100.0));
                holder.setTextColor(R.id.fr_consumable_apply_listitem_money , Color.parseColor("#FB300D"));
                holder.setTextColor(R.id.fr_consumable_apply_listitem_returnmoney , ContextCompat.getColor(mContext,R.color.pie_color_blue));
                holder.setText(R.id.fr_consumable_apply_listitem_returnmoney ,format.format(info.getBackTotalMoney()/100.0));

                String useGoods = getGoods(info.getUseGoodsDetails());
                if(TextUtils.isEmpty(useGoods))
                    holder.setText(R.id.fr_consumable_apply_listitem_material , "领用固定资产：无");
                else
                    holder.setText(R.id.fr_consumable_apply_listitem_material , "领用固定资产：" + useGoods);

                String backGoods = getGoods(info.getBackGoodsDetails());
                if(TextUtils.isEmpty(backGoods))
                    holder.setText(R.id.fr_consumable_apply_listitem_returnmaterial , "归还固定资产：无");
                else
                    holder.setText(R.id.fr_consumable_apply_listitem_returnmaterial , "归还固定资产：" + backGoods);


                holder.setVisible(R.id.fr_consumable_apply_listitem_applyiv ,true);
                holder.setVisible(R.id.fr_consumable_apply_listitem_ll_return, true);
            }
            // Each of the three click areas passes its view and the bound position to the
            // fragment's listener, which tells them apart by view id.
            holder.setOnClickListener(R.id.fr_consumable_apply_listitem_ll_apply ,new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
            holder.setOnClickListener(R.id.fr_consumable_apply_listitem_ll_return ,new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
            holder.setOnClickListener(R.id.fr_consumable_apply_listitem_item ,new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });

        }

        /**
         * Summarises goods as an empty string for no items, the name alone for one item, or the
         * first name plus " 等" when there are more; three items give the first name and " 等".
         */
        private String getGoods(List<GoodsDetail> list){
            String goods ;
            if(ListUtils.isNotEmpty(list)){
                if(1 == list.size())
                    goods = list.get(0).getGoodsName();
                else
                    goods = list.get(0).getGoodsName() + " 等";
            }else
                goods = "";
            return goods ;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    @Override
    public void onCustomerListener(View v, int position) {
        // Every bundle carries the mode, the school and the clicked record.
        Bundle bd = new Bundle();
        bd.putInt("type" ,from);
        bd.putParcelable("school_info" ,schoolInfo);
        bd.putParcelable("transfer_data",list.get(position));
        switch (v.getId()){
            // The apply area passes each time bound that is set and marks the detail with from 1.
            case R.id.fr_consumable_apply_listitem_ll_apply :
                if(startTime != null)
                    bd.putLong("start_date" ,startTime);
                if(endTime != null)
                    bd.putLong("end_date" ,endTime);
                if(startBackTime != null)
                    bd.putLong("start_date_two" ,startBackTime);
                if(endBackTime != null)
                    bd.putLong("end_date_two" ,endBackTime);
                bd.putInt("from" ,1);
                StatisticsManager.getInstance().event(getContext(), "固定资产领用归还报表·领用详情","固定资产领用归还报表·领用详情",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break ;
            // The return area passes the same bounds and marks the detail with from 2.
            case R.id.fr_consumable_apply_listitem_ll_return :
                if(startTime != null)
                    bd.putLong("start_date" ,startTime);
                if(endTime != null)
                    bd.putLong("end_date" ,endTime);
                if(startBackTime != null)
                    bd.putLong("start_date_two" ,startBackTime);
                if(endBackTime != null)
                    bd.putLong("end_date_two" ,endBackTime);
                bd.putInt("from" ,2);
                StatisticsManager.getInstance().event(getContext(), "固定资产领用归还报表·归还详情","固定资产领用归还报表·归还详情",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                break ;
            // Tapping the whole row adds only the apply range, and only in consumables mode; in
            // fixed-asset mode the bundle keeps just the mode, school and record.
            case R.id.fr_consumable_apply_listitem_item :
                if(1 == from){
                    if(startTime != null)
                        bd.putLong("start_date" ,startTime);
                    if(endTime != null)
                        bd.putLong("end_date" ,endTime);
                    StatisticsManager.getInstance().event(getContext(), "易耗品领用报表·领用详情","易耗品领用报表·领用详情",schoolInfo.getSchoolName(), schoolInfo.getSchoolId());
                }
                break ;
        }
        // Opens the detail screen through the router, using whichever bundle the tapped area
        // built.
        Router.sharedRouter().open("yxb://consumables_apply_detail",bd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before InitView created the presenter.
        if(mPresenter != null)
            mPresenter.unsubcrible();
    }
}
