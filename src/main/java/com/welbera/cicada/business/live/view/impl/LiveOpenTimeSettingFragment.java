/*
 * Edits the days of the week, and up to five whole-hour time ranges, during which live viewing is
 * open, then saves them through CameraTimeSetPresenter. InitView reads a TimeSettingRequest from
 * the "transfer_data" argument and builds the weekday labels. initView then hooks the host
 * activity's right title view to onSaveTimeSetting, fills the tag layout from the request's weeks
 * string, and fills the list from its time list. timeList is shared by the fragment and
 * TimeSettingAdapter: adding, deleting and seek bar moves all change it in place. Saving writes
 * the selected days and that list into the request before sending it; on success the activity is
 * finished and EMsgRefreshLiveList is posted.
 */
package com.welbera.cicada.business.live.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.live.domain.EMsgRefreshLiveList;
import com.welbera.cicada.business.live.domain.TimeSettingRequest;
import com.welbera.cicada.business.live.presenter.CameraTimeSetPresenter;
import com.welbera.cicada.business.live.view.ICameraTimeSettingView;
import com.welbera.cicada.taglayout.FlowLayout;
import com.welbera.cicada.taglayout.TagAdapter;
import com.welbera.cicada.taglayout.TagFlowLayout;
import com.welbera.cicada.ui.view.RangeSeekBar;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播开放设置Fragment
 */
public class LiveOpenTimeSettingFragment extends BaseFragment implements ICameraTimeSettingView {

    @BindView(R.id.tag_week_view)
    TagFlowLayout weekView;
    @BindView(R.id.lv_time_setting)
    ListView timeSettingListView;
    @BindView(R.id.btn_add_time)
    Button addTimeBtn;

    private Context mContext;
    /**
     * Rows being edited. initView guarantees at least one row, and addTimeEvent caps the list at
     * five.
     */
    private List<TimeSettingRequest.TimeSetting> timeList = new ArrayList<>();
    private TimeSettingAdapter timeSettingAdapter;
    private TimeSettingRequest request;

    private CameraTimeSetPresenter presenter;
    // 星期显示
    private List<String> WEEK_LIST;

    public LiveOpenTimeSettingFragment() {
        super(R.layout.fragment_live_open_time_setting);
    }

    @Override
    protected void InitView() {
        mContext = getActivity();
        presenter = new CameraTimeSetPresenter(this, getActivity());
        // The cast requires the caller to put a TimeSettingRequest under "transfer_data". initView
        // reads request, so it must be set before initView runs.
        request = (TimeSettingRequest) getArguments().getSerializable("transfer_data");
        WEEK_LIST = Arrays.asList(mContext.getString(R.string.common_text_week_seven),
                mContext.getString(R.string.common_text_week_one),   mContext.getString(R.string.common_text_week_two),  mContext.getString(R.string.common_text_week_three)
                ,  mContext.getString(R.string.common_text_week_four),  mContext.getString(R.string.common_text_week_five)
                ,  mContext.getString(R.string.common_text_week_six));
        initView();
    }

    /**
     * Saving is triggered from the host's title bar, so the host activity must be a
     * CompontentActivity or the cast fails.
     */
    private void initView() {
        ((CompontentActivity) getActivity()).getRightTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveTimeSetting();
            }
        });
        initTagView();
        //初始化TimeView
        timeList = request.getTimeList();
        // A missing or empty list becomes one default row, so there is always a range to edit. Its
        // zero times are filled with 7 and 21 when the row is first drawn.
        if (ListUtils.isEmpty(timeList)) {
            timeList = new ArrayList<>();
            timeList.add(new TimeSettingRequest.TimeSetting());
        }
        timeSettingAdapter = new TimeSettingAdapter(timeList);
        timeSettingListView.setAdapter(timeSettingAdapter);

        setAddTimeBtnStatus();

    }

    private void initTagView() {
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(WEEK_LIST) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.list_item_live_open_time_setting_week_tag, weekView, false);
                tv.setText(s);
                return tv;
            }
        };
        weekView.setAdapter(tagAdapter);
        // At least one day must stay selected; trying to deselect the last one shows a toast
        // instead.
        weekView.setMinSelectCount(1);
        weekView.setOnOutMinSelectListener(new TagFlowLayout.OnOutMinSelectListener() {
            @Override
            public void onOutMinSelect(int position) {
                ToastUtils.showToastImage(mContext, "请至少选择一个开放日期", 0);
            }
        });
        String weeks = request.getWeeks();
        if (TextUtils.isEmpty(weeks)) {
            // With no stored days, indices 1 to 5 are selected.
            tagAdapter.setSelectedList(1, 2, 3, 4, 5);
        } else {
            // Stored days are numbers separated by commas, with 7 mapped to the index-0 tag. For
            // example, "7,2,5" selects indices 0, 2 and 5. Any other number is used as the index
            // unchanged, and a non-numeric entry makes parseInt throw.
            List<String> weeksList = ListUtils.str2List(weeks, ",");
            int[] selectIndexs = new int[weeksList.size()];
            int index = 0;
            for (String week : weeksList) {
                if ("7".equalsIgnoreCase(week)) {
                    selectIndexs[index] = 0;
                } else {
                    selectIndexs[index] = Integer.parseInt(week);
                }
                index++;
            }
            tagAdapter.setSelectedList(selectIndexs);
        }
    }

    private void onSaveTimeSetting() {
        Set<Integer> selectWeeks = weekView.getSelectedList();
        List<String> weeks = new ArrayList<>();
        for (Integer selectWeek : selectWeeks) {
            // Reverse mapping: index 0 is saved as "7" and every other index as itself, joined
            // with commas. The order follows the selected set's iteration.
            if (selectWeek == 0) {
                weeks.add("7");
            } else {
                weeks.add(String.valueOf(selectWeek));
            }
        }
        request.setWeeks(ListUtils.list2String(weeks, ","));
        request.setTimeList(timeList);
        // Sends the edited rows together with the days; a successful save comes back through
        // onSetTimeSuccess.
        presenter.setTimeSetting(request);
    }

    @Override
    public void onSetTimeSuccess() {
        dismissWaitDialog();
        ToastUtils.showToastImage(mContext, "保存成功", 0);
        // Finishes the current activity, then posts EMsgRefreshLiveList so its subscribers reload.
        AppManager.getInstance().finishActivity();
        EventBus.getDefault().post(new EMsgRefreshLiveList());
    }

    @OnClick(R.id.btn_add_time)
    public void addTimeEvent(View view) {
        // Five rows is the cap. At five, setAddTimeBtnStatus also hides the button.
        if (timeList.size() < 5) {
            timeList.add(new TimeSettingRequest.TimeSetting());
            timeSettingAdapter.setData(timeList);
            setAddTimeBtnStatus();
        }
    }

    private void onDeleteTime(int index) {
        // Indices outside the list are ignored. After a removal the adapter redraws and the add
        // button may reappear.
        if (ListUtils.isNotEmpty(timeList) && timeList.size() > index) {
            timeList.remove(index);
            timeSettingAdapter.setData(timeList);
            setAddTimeBtnStatus();
        }
    }

    /**
     * 设置时间添加按钮状态
     */
    private void setAddTimeBtnStatus() {
        addTimeBtn.setVisibility(timeList.size() < 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * List adapter over timeList. The fragment passes that same list to setData after every change
     * so the rows redraw.
     */
    private class TimeSettingAdapter extends BaseAdapter {

        private List<TimeSettingRequest.TimeSetting> times = new ArrayList<>();

        public TimeSettingAdapter(List<TimeSettingRequest.TimeSetting> timeList) {
            times = timeList;
        }

        public void setData(List<TimeSettingRequest.TimeSetting> timeList) {
            times = timeList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return times.size();
        }

        @Override
        public Object getItem(int position) {
            return times.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final TimeSettingRequest.TimeSetting openTime = times.get(position);
            ViewHolder holder;
            // Rows are recycled: a holder is created once per inflated view and reused afterwards,
            // so initTimeVIew must reset every label, value and listener for the current position.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.list_item_live_open_time_setting, null);
                holder.beginTimeView = (TextView) convertView.findViewById(R.id.tv_begin_time);
                holder.endTimeView = (TextView) convertView.findViewById(R.id.tv_end_time);
                holder.timeSettingBar = (RangeSeekBar) convertView.findViewById(R.id.rs_time_view);
                holder.deleteView = ((ImageView) convertView.findViewById(R.id.iv_delete));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initTimeVIew(position, openTime, holder);
            return convertView;
        }

        private void initTimeVIew(final int position, final TimeSettingRequest.TimeSetting openTime, final ViewHolder holder) {
            // The seek bar works in whole hours while the model stores millisecond instants;
            // values are converted in both directions here and in the listener below.
            Number startValue = getRangeValue(openTime, true);
            holder.timeSettingBar.setSelectedMinValue(startValue);
            holder.beginTimeView.setText(getTime(startValue));

            Number endValue = getRangeValue(openTime, false);
            Log.d("结束时间====", endValue.doubleValue() + "");
            holder.timeSettingBar.setSelectedMaxValue(endValue);
            holder.endTimeView.setText(getTime(endValue));

            // With a single row the delete icon is hidden, so the last range cannot be removed
            // from the screen.
            if (getCount() == 1) {
                holder.deleteView.setVisibility(View.INVISIBLE);
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind, so a recycled row deletes and updates the
            // position it currently shows, not the one it was first built for.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDeleteTime(position);
                }
            });
            holder.timeSettingBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                    int maxTime = ((Integer) maxValue);
                    int minTime = ((Integer) minValue);
                    // Equal start and end hours (a span under 1 hour) reset the bar to 7 to 21.
                    // The labels and the model are reset to the same range.
                    if (1 > Math.abs(maxTime - minTime)) {
                        ToastUtils.showToastImage(mContext, "您设置的时间小于1小时，请重新选择", 0);
                        holder.timeSettingBar.setSelectedMinValue(7);
                        holder.timeSettingBar.setSelectedMaxValue(21);
                        holder.beginTimeView.setText(getTime(7));
                        holder.endTimeView.setText(getTime(21));
                        // Uses today's date with the hour set and minutes zeroed; getRangeValue
                        // later reads back only the hour.
                        Calendar resetCalendar = Calendar.getInstance(Locale.CHINA);
                        resetCalendar.set(Calendar.MINUTE, 0);
                        resetCalendar.set(Calendar.HOUR_OF_DAY, 7);
                        openTime.setStartTime(resetCalendar.getTimeInMillis());
                        resetCalendar.set(Calendar.HOUR_OF_DAY, 21);
                        openTime.setEndTime(resetCalendar.getTimeInMillis());
                    } else {
                        // For example, min 9 and max 17 show "09 :00" and "17 :00", and the row
                        // stores today's 9 and 17 o'clock instants.
                        holder.beginTimeView.setText(getTime(minValue));
                        holder.endTimeView.setText(getTime(maxValue));

                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.HOUR_OF_DAY, (Integer) minValue);
                        openTime.setStartTime(calendar.getTimeInMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, (Integer) maxValue);
                        openTime.setEndTime(calendar.getTimeInMillis());
                    }
                }
            });
        }

        /**
         * A stored time of 0 means unset. The default 7 or 21 is then both returned and written
         * into the model, so an untouched row still saves with a range. Otherwise only the hour of
         * the stored instant is used, and minutes are dropped.
         */
        private Number getRangeValue(TimeSettingRequest.TimeSetting openTime, boolean isStart) {
            Number value1;
            long time = isStart ? openTime.getStartTime() : openTime.getEndTime();
            if (time == 0) {
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.set(Calendar.MINUTE, 0);
                if (isStart) {
                    calendar.set(Calendar.HOUR_OF_DAY, 7);
                    openTime.setStartTime(calendar.getTimeInMillis());
                    value1 = 7;
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, 21);
                    openTime.setEndTime(calendar.getTimeInMillis());
                    value1 = 21;
                }
            } else {
                Date date = new Date(time);
                int hour = DateUtils.getDateHourInt(date);
                value1 = hour;
            }
            return value1;
        }

        private String getTime(Object obj) {
            int h = (Integer) obj;
            // Zero-pads the hour, so 7 becomes "07 :00". The argument must be an Integer or the
            // cast throws.
            return String.format("%02d", h) + " :00";
        }

    }

    /**
     * Caches the four child views of one row so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView beginTimeView;
        TextView endTimeView;
        RangeSeekBar timeSettingBar;
        ImageView deleteView;

    }
}
