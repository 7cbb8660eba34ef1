/*
 * Shows a date range as two labels backed by two Calendars, which start at
 * DateUtils.getMondayOFWeek() and at now. Tapping either label opens a ChooseDateHelper picker
 * seeded with that side's cached year, month and day. A pick that would put start after end is
 * undone with a toast. Otherwise the matching view method refreshes labels and passes both
 * calendars to the listener. The constructor's first update runs before any listener can be
 * attached, so init exists to send the current range again.
 */
package com.welbera.cicada.ui.view.dateview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.ChooseDateHelper;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateViewRange extends RelativeLayout {
    private View rootView;
    private Context mContext;
    private Calendar calendarStart = Calendar.getInstance(Locale.CHINA);
    private Calendar calendarEnd = Calendar.getInstance(Locale.CHINA);

    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;

    private SelectedDateRangeInterface selectedDateRangeInterface;

    /**
     * Cached fields of each calendar, with month zero-based. They seed the picker and are the
     * values written back when a pick is rejected.
     */
    private int yearStart;
    private int monthStart;
    private int dayStart;
    private int yearEnd;
    private int monthEnd;
    private int dayEnd;

    public DateViewRange(Context context) {
        super(context);
        initView(context);
    }

    public DateViewRange(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DateViewRange(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setSelectedDateRangeInterface(SelectedDateRangeInterface selectedDateRangeInterface) {
        this.selectedDateRangeInterface = selectedDateRangeInterface;
    }

    private void initView(Context context) {
        this.mContext = context;
        rootView = View.inflate(context, R.layout.view_date_range, null);
        ButterKnife.bind(this, rootView);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initDate();
    }

    private void initDate() {

        // 默认从本周一到今天
        calendarStart.setTimeInMillis(DateUtils.getMondayOFWeek());
        calendarEnd.setTime(new Date());
        updateDate();
    }

    public void init() {
        updateDate();
    }

    /**
     * Start is refreshed first, and its method also writes the end label from the cached end
     * fields, which are still zero on the very first call. updateEndDateView then rewrites that
     * label from calendarEnd. Each of the two calls notifies the listener, so one updateDate sends
     * two callbacks.
     */
    private void updateDate() {
        updateStartDateView();
        updateEndDateView();
    }

    private void updateStartDateView() {
        // 获取当前年份
        yearStart = calendarStart.get(Calendar.YEAR);
        // 获取当前月份
        monthStart = calendarStart.get(Calendar.MONTH);
        // 获取当前的天数
        dayStart = calendarStart.get(Calendar.DATE);
        // 显示
        tvDateStart.setText(String.format("%s年%2d月%s日", yearStart, (monthStart + 1), dayStart));
        // The %2d format pads the one-based month with a space, so March prints as " 3".
        tvDateEnd.setText(String.format("%s年%2d月%s日", yearEnd, (monthEnd + 1), dayEnd));

        if (selectedDateRangeInterface != null) {
            selectedDateRangeInterface.selectedData(calendarStart, calendarEnd);
        }
    }

    private void updateEndDateView() {
        // 获取当前年份
        yearEnd = calendarEnd.get(Calendar.YEAR);
        // 获取当前月份
        monthEnd = calendarEnd.get(Calendar.MONTH);
        // 获取当前的天数
        dayEnd = calendarEnd.get(Calendar.DATE);
        // 显示
        tvDateEnd.setText(String.format("%s年%2d月%s日", yearEnd, (monthEnd + 1), dayEnd));

        if (selectedDateRangeInterface != null) {
            selectedDateRangeInterface.selectedData(calendarStart, calendarEnd);
        }
    }

    @OnClick({R.id.tv_date_start, R.id.tv_date_end})
    public void onClick(View view) {
        ChooseDateHelper chooseDateHelper = null;
        switch (view.getId()) {
            case R.id.tv_date_start:
                chooseDateHelper = new ChooseDateHelper(mContext);
                chooseDateHelper.initDateSelector(findViewById(R.id.mainLayout), yearStart, monthStart, dayStart);

                chooseDateHelper.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
                    @Override
                    public void selectedDate(int year, int month, int day) {
                        calendarStart.set(Calendar.YEAR, year);
                        calendarStart.set(Calendar.MONTH, month);
                        calendarStart.set(Calendar.DAY_OF_MONTH, day);

                        // Calendar.compareTo returns 1 only when this calendar's instant is later
                        // than the argument's. Equal instants, and a start earlier than end, are
                        // accepted.
                        if (calendarStart.compareTo(calendarEnd) == 1) {
                            ToastUtils.showToastImage(mContext, mContext.getString(R.string.choose_date_future), 0);
                            // Restores only year, month and day from the cached fields. No view
                            // update or callback follows, so the labels keep the old dates.
                            calendarStart.set(Calendar.YEAR, yearStart);
                            calendarStart.set(Calendar.MONTH, monthStart);
                            calendarStart.set(Calendar.DAY_OF_MONTH, dayStart);
                        } else {
                            // Only the start side is refreshed, which still rewrites the end label
                            // and notifies the listener once.
                            updateStartDateView();
                        }
                    }
                });
                chooseDateHelper.showDateSelector();
                break;
            case R.id.tv_date_end:
                chooseDateHelper = new ChooseDateHelper(mContext);
                chooseDateHelper.initDateSelector(findViewById(R.id.mainLayout), yearEnd, monthEnd, dayEnd);
                chooseDateHelper.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
                    @Override
                    public void selectedDate(int year, int month, int day) {
                        calendarEnd.set(Calendar.YEAR, year);
                        calendarEnd.set(Calendar.MONTH, month);
                        calendarEnd.set(Calendar.DAY_OF_MONTH, day);
                        // The same start-after-end check with calendarEnd as the moved side, so an
                        // end earlier than the start is rejected.
                        if (calendarStart.compareTo(calendarEnd) == 1) {
                            ToastUtils.showToastImage(mContext, mContext.getString(R.string.choose_date_future), 0);
                            calendarEnd.set(Calendar.YEAR, yearEnd);
                            calendarEnd.set(Calendar.MONTH, monthEnd);
                            calendarEnd.set(Calendar.DAY_OF_MONTH, dayEnd);
                        } else {
                            // Refreshes the end cache and label, then notifies the listener with
                            // both calendars.
                            updateEndDateView();
                        }
                    }
                });
                chooseDateHelper.showDateSelector();
                break;
        }
    }
}
