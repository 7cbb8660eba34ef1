/*
 * Shows a paged list of one school's cameras in one of two modes, chosen by the "is_master"
 * argument. CameraListPresenter loads pages into cameraInfoList and videoList through
 * showCameraList or getCameraListFailure. Tapping a row asks LivePresenter for a play address, and
 * onGetPlayAddressSuccess opens the player route. In master mode the title bar's right button
 * cycles through SETTING, ALL_SELECT and NONE_SELECT, putting rows into check mode and enabling
 * the time-setting button once a row is checked; onBackPress leaves that mode before finishing the
 * activity. Otherwise the right button opens the open-history route. Refresh, load-more and a
 * sticky EventBus event all reload through page.
 */
package com.welbera.cicada.business.live.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.live.domain.CameraInfo;
import com.welbera.cicada.business.live.domain.CameraListInfo;
import com.welbera.cicada.business.live.domain.CameraLivePlayInfo;
import com.welbera.cicada.business.live.domain.EMsgRefreshLiveList;
import com.welbera.cicada.business.live.domain.TimeSettingRequest;
import com.welbera.cicada.business.live.presenter.CameraListPresenter;
import com.welbera.cicada.business.live.presenter.LivePresenter;
import com.welbera.cicada.business.live.view.ICameraListView;
import com.welbera.cicada.business.live.view.IGetPlayAddressView;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.constant.BizErrorCode;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.swipetoloadlayout.LoadMoreFooterView;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ToastUtils;
import com.tendcloud.tenddata.ab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播
 */
public class LiveListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ICameraListView, IGetPlayAddressView {

    /**
     * Chooses the mode for rows, clicks and the title button. It is read once from the "is_master"
     * argument in InitView.
     */
    private boolean fromMaster = false;
    /**
     * Next page to request. It is reset to 1 for a fresh list and advanced only after a page comes
     * back with rows, so load-more re-requests the same page after an empty one.
     */
    private int page = 1;
    /**
     * Every loaded page, appended in order. The adapter holds this same list, so its order is the
     * adapter position used by currentPos.
     */
    private List<CameraInfo> cameraInfoList;
    private LivePresenter livePresenter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.tv_setting_time)
    TextView tvSettingTime;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_live_no_permission_master)
    LinearLayout llLiveNoPermissionMaster;
    @BindView(R.id.ll_live_no_permission_parent)
    LinearLayout llLiveNoPermissionParent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_no_more_data)
    LinearLayout llNoMoreData;
    @BindView(R.id.tv_live_no_permission_parent_tip)
    TextView tvLiveNoPermissionParentTip;
    @BindView(R.id.tv_open_live)
    TextView tvOpenLive;
    CommonAdapter<CameraInfo> adapter;
    private CameraListPresenter presenter;
    /**
     * Position of the last tapped row, kept until the play address arrives so the video can be
     * named and its position passed on.
     */
    private int currentPos = 0;
    /**
     * Host activity, cast so the fragment can drive its right title view; InitView fails with a
     * ClassCastException under any other host.
     */
    private CompontentActivity activity = null;
    /**
     * Parallel copy of the loaded rows, kept as an ArrayList so it can be put into a Bundle for
     * the player.
     */
    private ArrayList<CameraInfo> videoList;
    /**
     * Title-button state. Its label names the action the next tap performs.
     */
    RightBtnStatus rightBtnStatus = RightBtnStatus.SETTING;

    public LiveListFragment() {
        super(R.layout.fragment_live_list);
    }

    /**
     * Order matters here. The lists must exist before the adapter wraps them, and schoolId and
     * fromMaster must be read before the first request. The presenters must exist before EventBus
     * registration, because a pending sticky event is delivered at once and calls presenter.
     */
    @Override
    protected void InitView() {
        activity = (CompontentActivity) getActivity();
        initRefreshView();
        schoolId = getArguments().getLong("schoolId");
        fromMaster = getArguments().getBoolean("is_master");
        cameraInfoList = new ArrayList<>();
        videoList = new ArrayList<>();
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are bound only after showCameraList fills the list, so presenter and livePresenter,
        // created below, exist by the time convert or a click runs.
        adapter = new CommonAdapter<CameraInfo>(getActivity(), R.layout.list_item_live, cameraInfoList) {
            @Override
            protected void convert(ViewHolder holder, final CameraInfo cameraInfo, int position) {
                holder.setText(R.id.textViewCameraName, cameraInfo.getDeviceName());
                ImageView view = holder.getView(R.id.imageViewThum);
                // The thumbnail and the tip text get the same layout params from the presenter, so
                // both take the same size.
                view.setLayoutParams(presenter.getPhotoMessageImageViewLayoutParams());
                TextView textView = holder.getView(R.id.textViewTip);
                textView.setLayoutParams(presenter.getPhotoMessageImageViewLayoutParams());
                // In parent mode, status 1 shows the open-time link and play icon only when
                // isAllow is true, and shows the tip otherwise. Any other status shows the play
                // icon without the time link.
                if (!fromMaster) {
                    if (1 == cameraInfo.getOpenSettingStatus()) {
                        if (cameraInfo.isAllow()) {
                            holder.setText(R.id.tv_time, getActivity().getResources().getString(R.string.open_time));
                            holder.setVisible(R.id.tv_time, true);
                            holder.setVisible(R.id.imageViewPlay, true);
                            holder.setVisible(R.id.textViewTip, false);
                        } else {
                            holder.setVisible(R.id.tv_time, false);
                            holder.setVisible(R.id.imageViewPlay, false);
                            holder.setVisible(R.id.textViewTip, true);
                        }
                    } else {
                        holder.setVisible(R.id.tv_time, false);
                        holder.setVisible(R.id.imageViewPlay, true);
                        holder.setVisible(R.id.textViewTip, false);
                    }
                }
                // In master mode, check mode hides the time link and play icon, shows the checkbox
                // and dims the thumbnail to half alpha.
                if (fromMaster) {
                    holder.setText(R.id.tv_time, getActivity().getResources().getString(R.string.setting_open_time));
                    holder.setVisible(R.id.tv_time, !cameraInfo.isNeedCheck());
                    holder.setVisible(R.id.iv_check, cameraInfo.isNeedCheck());
                    holder.setVisible(R.id.imageViewPlay, !cameraInfo.isNeedCheck() ? true : false);
                    holder.getView(R.id.imageViewThum).setAlpha(cameraInfo.isNeedCheck() ? 0.5F : 1F);
                    if (cameraInfo.isChecked()) {
                        holder.setImageResource(R.id.iv_check, R.drawable.checkbox_selected_blue);
                    } else {
                        holder.setImageResource(R.id.iv_check, R.drawable.checkbox_normal);
                    }
                    // Flips the shared CameraInfo, redraws the whole list, then lets
                    // onCheckedChanged sync the title label and the setting button.
                    holder.setOnClickListener(R.id.iv_check, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cameraInfo.setChecked(!cameraInfo.isChecked());
                            adapter.notifyDataSetChanged();
                            onCheckedChanged();
                        }
                    });
                }
                // Master opens the time-setting route with a request built for this one camera and
                // its current weeks and times. Parent opens the open-time route with the
                // CameraInfo itself.
                holder.setOnClickListener(R.id.tv_time, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fromMaster) {
                            Bundle bundleSetting = new Bundle();
                            TimeSettingRequest request = new TimeSettingRequest();
                            request.setSchoolId(cameraInfo.getSchoolId());
                            request.setDeviceIds(cameraInfo.getDeviceId());
                            request.setWeeks(presenter.getWeeks(cameraInfo));
                            request.setTimeList(presenter.getTimeList(cameraInfo));
                            bundleSetting.putSerializable("transfer_data", request);
                            Router.sharedRouter().open("yxb://live_open_time_setting", bundleSetting);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("transfer_data", cameraInfo);
                            Router.sharedRouter().open("yxb://live_open_time", bundle);
                        }
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                currentPos = position;
                CameraInfo cameraInfo = (CameraInfo) o;
                // This is the same rule that shows the play icon. Master always qualifies; parent
                // qualifies with status 1 and isAllow, or with any status other than 1. For
                // example, parent with status 1 and isAllow false sends no request. Rows in check
                // mode never request.
                if (fromMaster || (1 == cameraInfo.getOpenSettingStatus() && cameraInfo.isAllow()) || 1 != cameraInfo.getOpenSettingStatus()) {
                    if (!cameraInfo.isNeedCheck())
                        livePresenter.getViewAddress(cameraInfo.getDeviceId(), 1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        recyclerview.setAdapter(adapter);
        livePresenter = new LivePresenter(getActivity(), this);
        presenter = new CameraListPresenter(this, getActivity());
        // Only this first load passes true as its first argument; refresh, load-more and the event
        // pass false.
        presenter.getCameraList(true, page, fromMaster, schoolId);

        EventBus.getDefault().register(this);


    }

    private void initRefreshView() {
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more stays off until showCameraList receives a non-empty page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(true);
    }

    /**
     * Runs after every successful page. A non-empty master list shows the right button. If the
     * user was already selecting, it re-applies check mode to every row, including newly loaded
     * ones, returns to ALL_SELECT and re-evaluates the label. An empty master list hides the
     * button. Parent mode gets the history button instead.
     */
    private void initToolView() {
        if (fromMaster) {
            if (ListUtils.isNotEmpty(cameraInfoList))//保证列表有数据
            {
                activity.getRightTitleView().setVisibility(View.VISIBLE);
                if (RightBtnStatus.SETTING == rightBtnStatus) {
                    activity.getRightTitleView().setText(getResources().getString(R.string.setting));
                } else {
                    needCheck(true);
                    rightBtnStatus = RightBtnStatus.ALL_SELECT;
                    activity.getRightTitleView().setText(getResources().getString(R.string.select_all));
                    onCheckedChanged();
                }
                // A new listener replaces the previous one on each call, so only one handler is
                // ever attached.
                activity.getRightTitleView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // SETTING enters check mode and shows the time button. ALL_SELECT checks
                        // every row, and NONE_SELECT unchecks every row. After each step the
                        // setting button's enabled state is recomputed.
                        switch (rightBtnStatus) {
                            case SETTING:
                                tvSettingTime.setVisibility(View.VISIBLE);
                                rightBtnStatus = RightBtnStatus.ALL_SELECT;
                                activity.getRightTitleView().setText(getResources().getString(R.string.select_all));
                                needCheck(true);
                                checkSettingTime();
                                break;
                            case ALL_SELECT:
                                rightBtnStatus = RightBtnStatus.NONE_SELECT;
                                activity.getRightTitleView().setText(getResources().getString(R.string.un_select_all));
                                selectedAll(true);
                                checkSettingTime();
                                break;
                            case NONE_SELECT:
                                rightBtnStatus = RightBtnStatus.ALL_SELECT;
                                activity.getRightTitleView().setText(getResources().getString(R.string.select_all));
                                selectedAll(false);
                                checkSettingTime();
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                activity.getRightTitleView().setVisibility(View.GONE);
            }
        } else {
            setRightBtnOpenHistory();
        }
    }

    /**
     * Re-handing the same list to the adapter redraws every row with the new check state.
     */
    private void selectedAll(boolean select) {
        for (CameraInfo cameraInfo : cameraInfoList) {
            cameraInfo.setChecked(select);
        }
        adapter.setDatas(cameraInfoList);
    }

    /**
     * Turns check mode on or off for every loaded row, then redraws.
     */
    private void needCheck(boolean select) {
        for (CameraInfo cameraInfo : cameraInfoList) {
            cameraInfo.setNeedCheck(select);
        }
        adapter.setDatas(cameraInfoList);
    }

    /**
     * SETTING means check mode is off. The other two states are used only while selecting, and
     * they decide whether the title reads select-all or un-select-all.
     */
    enum RightBtnStatus {
        ALL_SELECT, NONE_SELECT, SETTING
    }

    /**
     * A row counts only if it is both in check mode and checked. An empty list returns true.
     */
    private boolean isAllChecked() {
        for (CameraInfo cameraInfo : cameraInfoList) {
            if (!(cameraInfo.isNeedCheck() && cameraInfo.isChecked())) {
                return false;
            }

        }
        return true;
    }

    /**
     * True as soon as one row in check mode is checked. An empty list returns false.
     */
    private boolean isChecked() {
        for (CameraInfo cameraInfo : cameraInfoList) {
            if (cameraInfo.isNeedCheck() && cameraInfo.isChecked())
                return true;
        }
        return false;
    }

    /**
     * Keeps the label consistent with the checkboxes. For example, with 3 rows in ALL_SELECT,
     * checking the third makes all checked, so the state becomes NONE_SELECT. Unchecking any row
     * turns it back to ALL_SELECT. SETTING is never changed here.
     */
    private void onCheckedChanged() {
        checkSettingTime();
        if (isAllChecked()) {
            if (rightBtnStatus == RightBtnStatus.ALL_SELECT) {
                rightBtnStatus = RightBtnStatus.NONE_SELECT;
                activity.getRightTitleView().setText(getResources().getString(R.string.un_select_all));
            }
        } else {
            if (rightBtnStatus != RightBtnStatus.SETTING) {
                rightBtnStatus = RightBtnStatus.ALL_SELECT;
                activity.getRightTitleView().setText(getResources().getString(R.string.select_all));
            }
        }
    }

    /**
     * Page 1 replaces both lists, while later pages append. For example, if page 2 returns 10
     * rows, they are appended and page becomes 3; if page 3 is then empty, the no-more footer
     * shows, load-more turns off and page stays 3.
     */
    @Override
    public void showCameraList(CameraListInfo info) {
        // Stops whichever spinner is running, whatever the result.
        requestFinish();
        if (1 == page) {
            cameraInfoList.clear();
            videoList.clear();
        }
        if (ListUtils.isNotEmpty(info.getRows())) {
            cameraInfoList.addAll(info.getRows());
            videoList.addAll(info.getRows());
            swipeToLoadLayout.setLoadMoreEnabled(true);
            tvNoData.setVisibility(View.GONE);
            llNoMoreData.setVisibility(View.GONE);
            page++;
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(false);
            if (1 == page) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                llNoMoreData.setVisibility(View.VISIBLE);
            }
        }
        // A list arrived, so neither no-permission panel applies any more.
        llLiveNoPermissionMaster.setVisibility(View.GONE);
        llLiveNoPermissionParent.setVisibility(View.GONE);
        if (ListUtils.isNotEmpty(cameraInfoList)) {
            llContent.setVisibility(View.VISIBLE);
        }
        initToolView();
        adapter.setDatas(cameraInfoList);
    }

    @Override
    public void getCameraListFailure(String errorCode, String msg) {
        requestFinish();
        if (BizErrorCode.USER_NO_PERMISSION.equalsIgnoreCase(errorCode))//无权限
        {
            if (fromMaster) {
                llLiveNoPermissionParent.setVisibility(View.GONE);
                llLiveNoPermissionMaster.setVisibility(View.VISIBLE);

            } else {
                llLiveNoPermissionParent.setVisibility(View.VISIBLE);
                tvOpenLive.setVisibility(View.VISIBLE);
                tvLiveNoPermissionParentTip.setText(getActivity().getString(R.string.live_no_permision_parent));
                setRightBtnOpenHistory();
                llLiveNoPermissionMaster.setVisibility(View.GONE);

            }
            llContent.setVisibility(View.GONE);
        } else if (BizErrorCode.SCHOOL_NO_PERMISSION.equalsIgnoreCase(errorCode)) {
            if (fromMaster) {
                llLiveNoPermissionParent.setVisibility(View.GONE);
                llLiveNoPermissionMaster.setVisibility(View.VISIBLE);
            } else {

                llLiveNoPermissionParent.setVisibility(View.VISIBLE);
                llLiveNoPermissionMaster.setVisibility(View.GONE);
                tvLiveNoPermissionParentTip.setText(getActivity().getString(R.string.live_no_permision_parent_tip));
                tvOpenLive.setVisibility(View.GONE);
                activity.getRightTitleView().setVisibility(View.INVISIBLE);
            }
            llContent.setVisibility(View.GONE);
        } else {
            ExceptionProcessor.handleException(errorCode, msg);
        }


    }

    private void requestFinish() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * School id read from the arguments in InitView.
     */
    private long schoolId ;

    @Override
    public void onGetPlayAddressSuccess(CameraLivePlayInfo cameraLivePlayInfoIn) {
        // A null result does nothing, and status 0 shows a fixed toast. Otherwise the route gets
        // the source URL, the tapped row's name, the mode and the position. The whole videoList
        // goes along only when it holds more than one camera.
        if (cameraLivePlayInfoIn != null) {
            if (cameraLivePlayInfoIn.getStatus() == 0) {
                ToastUtils.showToastImage(ab.mContext, "设备已离线或者不在有效开放时间内", 0);
            } else {
                Bundle bundle = new Bundle();
                VideoInfo videoInfo = new VideoInfo(cameraLivePlayInfoIn.getSrc(), 0, 0);
                videoInfo.setVideoName(cameraInfoList.get(currentPos).getDeviceName());
                bundle.putBoolean("is_master", fromMaster);
                bundle.putInt("position", currentPos);
                if (videoList.size() > 1) {
                    bundle.putParcelableArrayList("arraylist", videoList);
                }
                bundle.putParcelable("transfer_data", videoInfo);
                Router.sharedRouter().open("yxb://live", bundle);
            }
        }
    }

    @Override
    public void onGetPlayAddressFailed(String msg) {
        ToastUtils.showToastImage(ab.mContext, msg, 0);
    }

    @Override
    public void onLoadMore() {
        // Requests the page that was advanced after the last non-empty page.
        presenter.getCameraList(false, page, fromMaster, schoolId);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showCameraList clear both lists before adding rows.
        page = 1;
        presenter.getCameraList(false, page, fromMaster, schoolId);
    }


    /**
     * Being sticky, this also fires on registration for an event posted before this fragment
     * existed. It runs on the main thread and reloads from page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLiveList(EMsgRefreshLiveList event) {
        page = 1;
        presenter.getCameraList(false, page, fromMaster, schoolId);
    }

    @Override
    public void onDestroy() {
        // Releases both presenters and balances the EventBus registration made in InitView.
        super.onDestroy();
        presenter.unsubcrible();
        livePresenter.unsubcrible();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parent-mode title button, which opens the open-history route.
     */
    private void setRightBtnOpenHistory() {
        activity.getRightTitleView().setText(getResources().getString(R.string.live_open_history));
        activity.getRightTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHistoryViewClick();

            }
        });
    }

    private void openHistoryViewClick() {
        // Forwards this fragment's own arguments, schoolId and is_master, unchanged to the history
        // route.
        Bundle bundle = getArguments();
        Router.sharedRouter().open("yxb://LIVE_HISTORY",bundle);

    }

    @OnClick({R.id.tv_setting_time, R.id.tv_open_live})
    public void onClick(View view) {
        switch (view.getId()) {
            // The school id comes from the first row, and the device ids come from
            // presenter.getDeviceIds as a comma-separated string. Existing weeks and times are
            // prefilled only when that string holds exactly one id. For example, "12" is
            // prefilled, while "12,15" leaves them unset.
            case R.id.tv_setting_time: {
                Bundle bundleSetting = new Bundle();
                TimeSettingRequest request = new TimeSettingRequest();
                request.setSchoolId(cameraInfoList.get(0).getSchoolId());
                String deviceIds = presenter.getDeviceIds(cameraInfoList);
                request.setDeviceIds(deviceIds);
                if (ListUtils.str2List(deviceIds, ",").size() == 1) {
                    CameraInfo cameraInfo = presenter.getSelectCameraInfo(cameraInfoList);
                    request.setWeeks(presenter.getWeeks(cameraInfo));
                    request.setTimeList(presenter.getTimeList(cameraInfo));
                }
                bundleSetting.putSerializable("transfer_data", request);
                Router.sharedRouter().open("yxb://live_open_time_setting", bundleSetting);
            }
            break;
            case R.id.tv_open_live:
                openHistoryViewClick();
                break;
        }
    }

    /**
     * From any selecting state, back only leaves check mode: it resets to SETTING, clears every
     * check and check flag, and hides the time button. Only from SETTING does it finish the
     * activity.
     */
    public void onBackPress() {
        if (RightBtnStatus.SETTING != rightBtnStatus) {
            rightBtnStatus = RightBtnStatus.SETTING;
            activity.getRightTitleView().setText(getResources().getString(R.string.setting));
            selectedAll(false);
            needCheck(false);
            tvSettingTime.setVisibility(View.GONE);
        } else {
            getActivity().finish();
        }

    }

    /**
     * The time-setting button is dimmed to 0.6 alpha and disabled until at least one row in check
     * mode is checked.
     */
    private void checkSettingTime() {
        if (isChecked()) {
            tvSettingTime.setAlpha(1F);
            tvSettingTime.setEnabled(true);
        } else {
            tvSettingTime.setAlpha(0.6F);
            tvSettingTime.setEnabled(false);
        }
    }

}
