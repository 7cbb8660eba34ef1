package com.welbera.cicada.business.pickupassistant.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.business.pickupassistant.domain.CardRecordInfo;
import com.welbera.cicada.business.pickupassistant.domain.EMsgPickupCardUpdate;
import com.welbera.cicada.business.pickupassistant.domain.EMsgRefreshPickUpOpen;
import com.welbera.cicada.business.pickupassistant.domain.SchoolChildInfo;
import com.welbera.cicada.business.pickupassistant.presenter.PickupAssistantPresenter;
import com.welbera.cicada.business.pickupassistant.view.IAttendanceCardView;
import com.welbera.cicada.business.pickupassistant.view.IPickupAssistantView;
import com.welbera.cicada.business.pickupassistant.view.IVipInfoView;
import com.welbera.cicada.business.vipcenter.domain.PackageType;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.UrlParams;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接送助手: a parent's child's card swipes at the school gate, the newest one large at the top
 * (time, date, temperature, photo). The title picks among the user's children at the school. A
 * child without the pickup privilege gets the offer to open it; one with the privilege but no
 * pickup card gets the guide to bind one. Extras: "schoolId", optionally "childId" (the child shown
 * first).
 */
public class PickupAssistantActivity extends BaseActivity implements IPickupAssistantView,
        IAttendanceCardView, IVipInfoView, OnRefreshListener, OnLoadMoreListener {

    /**
     * vipStatus of a child whose pickup privilege is open.
     */
    private static final int VIP_STATUS_OPEN = 1;
    /**
     * Records per page; a shorter page is the last one.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.btn_open)
    Button btnOpen;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.rl_child_select)
    RelativeLayout rlChildSelect;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.ll_guide_cardrecord)
    LinearLayout ll_cardRecord;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_guide_tv_nodata)
    TextView guideTvNodata;
    @BindView(R.id.ll_no_more_data)
    LinearLayout llNoMoreData;
    @BindView(R.id.fr_notvip_iv_default)
    FrameLayout fr_iv_default;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_date)
    TextView date;
    @BindView(R.id.tv_temperature)
    TextView temperature;
    @BindView(R.id.iv_card_user)
    ImageView iv_card_photo;

    private PickupAssistantPresenter presenter;
    private long schoolId;
    private String schoolName;
    private List<SchoolChildInfo> childInfoList = new ArrayList<>();
    private SchoolChildInfo curChild;
    /**
     * Whether the current child's pickup privilege is open, as last answered.
     */
    private boolean isVip;
    private List<CardRecordInfo> cardRecordList = new ArrayList<>();
    private CommonAdapter<CardRecordInfo> adapter;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_assistant);
        init();
        EventBus.getDefault().register(this);
    }

    private void init() {
        setToolbarVisible(false);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        schoolId = getIntent().getLongExtra("schoolId", 0);
        presenter = new PickupAssistantPresenter(this, this, this, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<CardRecordInfo>(this, R.layout.list_item_my_card_record, cardRecordList) {
            @Override
            protected void convert(ViewHolder holder, CardRecordInfo cardRecordInfo, int position) {
                Date swipeDate = new Date(cardRecordInfo.getRequestDate());
                holder.setText(R.id.tv_date, DateUtils.getDateToString_YYYY_MM_DD_EN(swipeDate) + " " + DateUtils.getDayOfWeekCN(swipeDate));
                holder.setText(R.id.tv_record, getRecordText(cardRecordInfo));
                // No divider under the last row.
                holder.getView(R.id.view_line).setVisibility(position == cardRecordList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        };
        recyclerView.setAdapter(adapter);

        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        presenter.myChildsOneSchool(schoolId);
    }

    /**
     * "08:12  入园  体温 36.5℃": the time, what the swipe was and the temperature taken, the parts
     * the record has.
     */
    private String getRecordText(CardRecordInfo cardRecordInfo) {
        StringBuilder sb = new StringBuilder(DateUtils.getDateToString_HH_MM_EN_24(new Date(cardRecordInfo.getRequestDate())));
        sb.append("  ").append(TextUtils.isEmpty(cardRecordInfo.getOperateDes())
                ? getString(R.string.record_success) : cardRecordInfo.getOperateDes());
        if (!TextUtils.isEmpty(cardRecordInfo.getTemperature())) {
            sb.append("  体温 ").append(cardRecordInfo.getTemperature()).append("℃");
        }
        return sb.toString();
    }

    @Override
    public void showChildren(List<SchoolChildInfo> childInfos) {
        childInfoList = childInfos;
        ivArrowDown.setVisibility(childInfoList.size() > 1 ? View.VISIBLE : View.GONE);
        if (childInfoList.isEmpty()) {
            tvNodata.setVisibility(View.VISIBLE);
            return;
        }
        // The child named by a notice comes first; otherwise the first child.
        long childId = getIntent().getLongExtra("childId", 0);
        SchoolChildInfo child = childInfoList.get(0);
        for (SchoolChildInfo info : childInfoList) {
            if (info.getChildId() == childId) {
                child = info;
                break;
            }
        }
        schoolName = getSchoolName(child);
        tvChildName.setText(child.getChildName());
        setCurChildInfo(child);
    }

    private String getSchoolName(SchoolChildInfo child) {
        if (ListUtils.isNotEmpty(child.getChildClassInfos())) {
            return child.getChildClassInfos().get(0).getSchoolName();
        }
        return "";
    }

    /**
     * A child was picked: whether its pickup privilege is open decides what the screen shows.
     */
    @Override
    public void setCurChildInfo(SchoolChildInfo childInfo) {
        curChild = childInfo;
        page = 1;
        cardRecordList.clear();
        adapter.notifyDataSetChanged();
        showLatestRecord(null);
        tvNodata.setVisibility(View.GONE);
        llNoMoreData.setVisibility(View.GONE);
        presenter.queryChildVipInfo(curChild.getChildId(), PackageType.SECURITY.getValue(),
                AppPreferences.getInstance().getUserId(), schoolId);
    }

    @Override
    public void getVipStatusSuccess(Integer status) {
        isVip = status != null && status == VIP_STATUS_OPEN;
        if (isVip) {
            fr_iv_default.setVisibility(View.GONE);
            // Records come once the child is known to have a pickup card.
            presenter.queryCardInfo(schoolId);
        } else {
            llGuide.setVisibility(View.GONE);
            fr_iv_default.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cardInfoList(List<AttendanceCardInfo> cardInfoList) {
        if (curChild == null) {
            return;
        }
        if (presenter.childHasBindCard(cardInfoList, curChild.getChildId())) {
            llGuide.setVisibility(View.GONE);
            page = 1;
            presenter.queryCardMessageByChildId(true, curChild.getChildId(), page);
        } else {
            llGuide.setVisibility(View.VISIBLE);
            guideTvNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCardInfoList(List<AttendanceCardInfo> cardRecordInfos) {
        cardInfoList(cardRecordInfos);
    }

    @Override
    public void showCardRecords(List<CardRecordInfo> cardRecordInfos, int rollUpStupid) {
        existAnim();
        // The page the answer belongs to: page 1 replaces the records, later pages are appended.
        if (rollUpStupid == 1) {
            cardRecordList.clear();
        }
        if (ListUtils.isNotEmpty(cardRecordInfos)) {
            cardRecordList.addAll(cardRecordInfos);
        } else if (page > 1) {
            page--;
        }
        adapter.notifyDataSetChanged();
        showLatestRecord(cardRecordList.isEmpty() ? null : cardRecordList.get(0));
        if (cardRecordList.isEmpty()) {
            tvNodata.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            tvNodata.setVisibility(View.GONE);
            boolean hasMore = cardRecordInfos.size() >= PAGE_SIZE;
            llNoMoreData.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
        }
    }

    /**
     * The newest swipe at the top: time, date, temperature and the first photo taken (a tap shows
     * them all). Null blanks it.
     */
    private void showLatestRecord(CardRecordInfo record) {
        if (record == null) {
            time.setText("");
            date.setText("");
            temperature.setText("");
            iv_card_photo.setImageDrawable(null);
            iv_card_photo.setOnClickListener(null);
            return;
        }
        Date swipeDate = new Date(record.getRequestDate());
        time.setText(DateUtils.getDateToString_HH_MM_EN_24(swipeDate));
        date.setText(DateUtils.getDateToString_YYYY_MM_DD_EN(swipeDate) + " " + DateUtils.getDayOfWeekCN(swipeDate));
        temperature.setText("体温：" + (TextUtils.isEmpty(record.getTemperature()) ? "--" : record.getTemperature() + "℃"));
        String icons = record.getUserIcon();
        if (TextUtils.isEmpty(icons)) {
            iv_card_photo.setImageResource(R.drawable.default_image);
            iv_card_photo.setOnClickListener(null);
            return;
        }
        // Several photos are joined by an ASCII or a full-width comma.
        final List<String> photos = Arrays.asList(icons.contains(",") ? icons.split(",")
                : icons.contains("，") ? icons.split("，") : new String[]{icons});
        GlideImageDisplayer.display(this, iv_card_photo, photos.get(0), R.drawable.default_image);
        iv_card_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> preViewPhoto = new ArrayList<String>(photos);
                new ImagePresenter(mContext).previewImage(AppContext.getAppSaveImageDir(), 0, preViewPhoto, preViewPhoto, false, false, null);
            }
        });
    }

    @Override
    public void getCardRecordFailed() {
        existAnim();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        if (curChild == null) {
            existAnim();
            presenter.myChildsOneSchool(schoolId);
            return;
        }
        page = 1;
        presenter.queryCardMessageByChildId(false, curChild.getChildId(), page);
    }

    @Override
    public void onLoadMore() {
        if (curChild == null) {
            existAnim();
            return;
        }
        page++;
        presenter.queryCardMessageByChildId(false, curChild.getChildId(), page);
    }

    private void existAnim() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @OnClick({R.id.btn_back, R.id.btn_right, R.id.btn_open, R.id.rl_child_select, R.id.fr_notvip_iv_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
            case R.id.btn_open:
                openPickupCards();
                break;
            case R.id.rl_child_select:
                presenter.showPopWin(childInfoList, this, tvChildName, ivArrowDown);
                break;
            case R.id.fr_notvip_iv_default:
                openPrivilege();
                break;
            default:
                break;
        }
    }

    /**
     * The pickup cards of the school, where a card is bound; only with the privilege open.
     */
    private void openPickupCards() {
        if (curChild == null) {
            return;
        }
        if (!isVip) {
            presenter.showDialog(this);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("schoolId", schoolId);
        bundle.putString("schoolName", schoolName);
        bundle.putLong("childId", curChild.getChildId());
        bundle.putString("title", getString(R.string.pickup_card));
        Router.sharedRouter().open("yxb://pickup_card", bundle);
    }

    /**
     * The offers of the pickup (security) privilege for the current child.
     */
    private void openPrivilege() {
        if (curChild == null) {
            return;
        }
        UrlParams urlParams = new UrlParams();
        urlParams.setSchoolId(schoolId);
        urlParams.setChildId(curChild.getChildId());
        urlParams.setPackageType(String.valueOf(PackageType.SECURITY.getValue()));
        Bundle bundle = new Bundle();
        bundle.putParcelable("url_params", urlParams);
        Router.sharedRouter().open("yxb://purchase_list", bundle);
    }

    /**
     * The privilege was bought: asked again for the current child.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPickUpOpen(EMsgRefreshPickUpOpen msg) {
        if (curChild != null) {
            setCurChildInfo(curChild);
        }
    }

    /**
     * The cards changed (bound or unbound): whether the child has one is asked again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pickupCardUpdate(EMsgPickupCardUpdate msg) {
        if (curChild != null && isVip) {
            presenter.queryCardInfo(schoolId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.unsubcrible();
    }
}
