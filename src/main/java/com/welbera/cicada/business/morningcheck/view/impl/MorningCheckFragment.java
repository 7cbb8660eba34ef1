/*
 * Shows one child's morning-check result for a chosen date: a header of readings and BMI, a list
 * of three photo URLs, and a footer link. InitView first loads the child list and date picker,
 * then builds the adapter chain and requests data for the first child at the current time.
 * Choosing a child (setCurChildInfo) or a date (selectedData) sends a request to the presenter,
 * which answers through getMorningCheckInfo; that callback fills the header views and refreshes
 * the photo list. currentChildInfo and checkDate together make up the current query.
 */
package com.welbera.cicada.business.morningcheck.view.impl;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.morningcheck.domain.MorningCheckInfo;
import com.welbera.cicada.business.morningcheck.presenter.MorningCheckPresenter;
import com.welbera.cicada.business.morningcheck.view.IMorningCheckView;
import com.welbera.cicada.ui.view.dateview.FinanceDateViewYMD;
import com.welbera.cicada.ui.view.dateview.SelectedDateInterface;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.welbera.startup.common.ui.view.recyclerview.wrapper.LoadMoreWrapper;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MorningCheckFragment extends BaseFragment implements IMorningCheckView,SelectedDateInterface {

    @BindView(R.id.morning_check_child_name)
    TextView childName;
    @BindView(R.id.morning_check_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.morning_check_rv)
    RecyclerView recyclerView;
    @BindView(R.id.morning_check_no_data)
    TextView noData;
    @BindView(R.id.morning_check_dateview)
    FinanceDateViewYMD dateView;

    private MorningCheckPresenter mPresenter;
    private List<ChildInfo> childInfoList;
    private ChildInfo currentChildInfo;

    /**
     * Header views found in initAdapter rather than bound by annotation, because they live in the
     * inflated header layout and not in the fragment's own layout.
     */
    private TextView twView,sgView, tzView,sjView,kqView,wsView,zjView,bmiView;

    /**
     * Created lazily on the first BMI shown and reused for later results.
     */
    private DecimalFormat format;

    /**
     * The same list object handed to the adapter in initAdapter; getMorningCheckInfo refills it in
     * place rather than replacing it.
     */
    private List<String> list;
    private MorningCheckAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Starts at the current time, so the first request made from initAdapter covers today until a
     * date is picked.
     */
    private Long checkDate = System.currentTimeMillis();

    private Long schoolId;

    public MorningCheckFragment() {
        super(R.layout.fr_morning_check);
    }

    @Override
    protected void InitView() {
        // Order matters: initChildData sets mPresenter and childInfoList, which initAdapter needs
        // before it issues the first request.
        initChildData();
        initAdapter();
    }

    private void initChildData() {
        // Bundle.getLong returns 0 when the key is absent, and that 0 is then passed to every
        // presenter call.
        schoolId = getArguments().getLong("schoolId");
        mPresenter = new MorningCheckPresenter(getContext(),this);
        dateView.setCurrentTag(1);
        dateView.setDayTag(2);
        dateView.getDateTime().setTextColor(Color.parseColor("#4A4A4A"));
        dateView.init(0L, true);
        dateView.setSelectDateInterface(this);
        // May yield an empty list; then the name stays unset, the arrow stays hidden and
        // initAdapter makes no request.
        childInfoList = mPresenter.getChildList(getContext(), schoolId);
        if(ListUtils.isNotEmpty(childInfoList)) {
            childName.setText(childInfoList.get(0).getChildName());
            // The drop-down arrow appears only when there are at least two children to choose
            // from.
            if(childInfoList.size()>1){
                ivArrowDown.setVisibility(View.VISIBLE);
            }
        }
    }
    private void initAdapter() {
        View headerView = View.inflate(getContext(), R.layout.fr_morning_check_rv_header, null);
        View footerView = View.inflate(getContext(), R.layout.fr_morning_check_rv_footer, null);
        twView = (TextView) headerView.findViewById(R.id.morningcheck_rv_header_tw);
        sgView = (TextView) headerView.findViewById(R.id.morningcheck_rv_header_sg);
        tzView = (TextView) headerView.findViewById(R.id.morningcheck_rv_header_tz);
        sjView = (TextView) headerView.findViewById(R.id.morningcheck_rv_header_sj);
        kqView = (TextView) headerView.findViewById(R.id.morningcheck_rv_header_kq);
        wsView = (TextView) headerView.findViewById(R.id.morningcheck_rv_header_ws);
        zjView = (TextView) headerView.findViewById(R.id.morningcheck_rv_header_zj);
        bmiView = (TextView) headerView.findViewById(R.id.morningcheck_rv_header_result);
        bmiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.sharedRouter().open("yxb://morning_check_bmi");
            }
        });
        TextView cjlcView = (TextView) footerView.findViewById(R.id.morningcheck_footer_ckcjlc);
        cjlcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.sharedRouter().open("yxb://morning_check_flow");
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        list = new ArrayList<>();
        adapter = new MorningCheckAdapter(getContext(), R.layout.fr_morning_check_rv_item, list);
        // Wrapping chain: adapter inside a header/footer wrapper inside a load-more wrapper, and
        // only the outermost one is attached to the RecyclerView.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        headerAndFooterWrapper.addFootView(footerView);
        loadMoreWrapper = new LoadMoreWrapper<>(headerAndFooterWrapper);
        recyclerView.setAdapter(loadMoreWrapper);
        // Passes a fresh ChildInfo carrying only the id and name of the first child;
        // setCurChildInfo then triggers the initial data request.
        if(ListUtils.isNotEmpty(childInfoList)) {
            ChildInfo childInfo = new ChildInfo();
            childInfo.setChildId(childInfoList.get(0).getChildId());
            childInfo.setChildName(childInfoList.get(0).getChildName());
            setCurChildInfo(childInfo);
        }
    }

    @OnClick({R.id.morning_check_back, R.id.morning_check_child_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.morning_check_back:
                getActivity().finish();
                break;
            case R.id.morning_check_child_select:
                mPresenter.showPopWin(childInfoList, getContext(), childName, ivArrowDown);
                break;
        }
    }

    @Override
    public void setCurChildInfo(ChildInfo childInfo) {
        this.currentChildInfo = childInfo;
        // checkDate starts as the current time, so this guard only skips a request when checkDate
        // is null or not positive.
        if(checkDate!=null&&checkDate>0) {
            mPresenter.getMorningCheckDataByChild(schoolId,currentChildInfo.getChildId(),checkDate);
        }
    }


    @Override
    public void getMorningCheckInfo(MorningCheckInfo mInfo) {
        // A null result and an empty result are handled alike: noData shows and the list becomes
        // INVISIBLE, keeping its layout space.
        if(mInfo!=null) {
            if(mInfo.isEmpty()) {
                noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                noData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Each missing reading is shown as the placeholder text "暂 无" instead of an empty
                // field.
                twView.setText(TextUtils.isEmpty(mInfo.getTemperature())? "暂 无"  :mInfo.getTemperature());
                Double height = mInfo.getHeight();
                Double weight = mInfo.getWeight();
                if(height==null) {
                    sgView.setText("暂 无");
                } else {
                    sgView.setText(String.valueOf(height));
                }
                if(weight==null) {
                    tzView.setText("暂 无");
                } else {
                    tzView.setText(String.valueOf(weight));
                }
                // BMI is computed only when both values exist. Otherwise bmiView shows it as
                // missing.
                if(height!=null&&weight!=null) {
                    // height is in centimetres, BMI needs metres
                    Double bmi = weight/ Math.pow((height / 100), 2);
                    if(null == format) {
                        format = new DecimalFormat("0.00");
                    }

                    bmiView.setText("BMI = " + format.format(bmi));
                } else {
                    bmiView.setText("BMI = 暂 无");
                }
                // Each status string goes through getData, which maps it to one of three labels.
                sjView.setText(getData(mInfo.getHandsState()));
                kqView.setText(getData(mInfo.getPharyngitisState()));
                wsView.setText(getData(mInfo.getHerpesState()));
                zjView.setText(getData(mInfo.getNailsState()));
                // The three URLs are added in the order head, oral, hand, matching the adapter's
                // position-based title icons; any of them may be null or empty.
                list.clear();
                list.add(mInfo.getHeadImageUrl());
                list.add(mInfo.getOralImageUrl());
                list.add(mInfo.getHandImageUrl());
                // The adapter copies the list for preview before the refresh, so a tap right after
                // the update previews the new URLs.
                adapter.updatePreviewPicList(list);
                // notifyDataSetChanged goes to the outermost wrapper, the one attached to the
                // RecyclerView, so the header, items and footer all redraw.
                loadMoreWrapper.notifyDataSetChanged();
            }
        }else {
            noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void selectedData(Calendar calendar) {
        // The date is stored even when no child is selected yet, so a later setCurChildInfo uses
        // it.
        checkDate = calendar.getTimeInMillis();
        Log.d("选择的日期====",checkDate.toString());
        if(currentChildInfo!=null) {
            mPresenter.getMorningCheckDataByChild(schoolId,currentChildInfo.getChildId(),checkDate);
        }

    }

    /**
     * Null or "" gives "暂 无", exactly "0" gives "正 常", and any other value, such as "1", gives "异
     * 常".
     */
    private String getData(String key) {
        return TextUtils.isEmpty(key)?"暂 无" : TextUtils.equals("0",key)?"正 常":"异 常";
    }
}
