/*
 * Shows a week range as start and end dates. Arrows move the range by a week, and a tap area picks
 * a day and snaps the range to that day's Monday-to-Sunday week. Two calendars hold the range;
 * every action adjusts them and calls updateDate, which renders both labels, sets the right
 * arrow's visibility and hands both calendars to the range listener. Inside the current week, the
 * end follows today or the picked day rather than Sunday. isCurrentWeek makes that decision by
 * comparing the Monday of each date's week.
 */
package com.welbera.cicada.ui.view.dateview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.ChooseDateHelper;
import com.welbera.startup.common.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FinanceDateViewWeek extends RelativeLayout {

    private Context mContext;
    private View rootView;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.iv_arrow_left)
    ImageView flArrowLeft;
    @BindView(R.id.iv_arrow_right)
    ImageView flArrowRight;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    /**
     * Start of the range; set from DateUtils.getMondayOFWeek at construction and shifted in
     * seven-day steps by the arrows.
     */
    private Calendar calendarStart;
    /**
     * End of the range; today at construction, then a Sunday, today or a picked day depending on
     * the action.
     */
    private Calendar calendarEnd;
    /**
     * These cached parts are copied from the calendars during rendering, and the picker opens on
     * the cached end date.
     */
    private int monthStart;
    private int dayStart;
    private int yearStart;
    private int monthEnd;
    private int dayEnd;
    private int yearEnd;
    private SelectedDateRangeInterface selectedDateRangeInterface;

    public FinanceDateViewWeek(Context context) {
        super(context);
        // Both calendars must exist before initView, since initDate writes to them.
        calendarStart = Calendar.getInstance(Locale.CHINA);
        calendarEnd = Calendar.getInstance(Locale.CHINA);
        initView(context);
    }

    public FinanceDateViewWeek(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        calendarStart = Calendar.getInstance(Locale.CHINA);
        calendarEnd = Calendar.getInstance(Locale.CHINA);
        initView(context);
    }

    public FinanceDateViewWeek(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calendarStart = Calendar.getInstance(Locale.CHINA);
        calendarEnd = Calendar.getInstance(Locale.CHINA);
        initView(context);
    }

    public void setSelectedDateRangeInterface(SelectedDateRangeInterface selectDateInterface) {
        this.selectedDateRangeInterface = selectDateInterface;
    }

    private void initView(Context context) {
        mContext = context;
        rootView = View.inflate(context, R.layout.finance_dateview_week, null);
        ButterKnife.bind(this, rootView);
        addView(rootView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        initDate();
    }

    private void initDate() {
        // The range starts on the millisecond value DateUtils returns for this week's Monday and
        // ends now.
        calendarStart.setTimeInMillis(DateUtils.getMondayOFWeek());
        calendarEnd.setTime(new Date());
        updateDate();
    }

    /**
     * Redraws and re-notifies the listener without changing the range.
     */
    public void init() {
        updateDate();
    }

    /**
     * The start is rendered before the end, and both halves call the range listener, so it hears
     * twice per update.
     */
    private void updateDate() {
        updateStartDateView();
        updateEndDateView();
    }


    private void updateStartDateView() {
        yearStart = calendarStart.get(Calendar.YEAR);
        monthStart = calendarStart.get(Calendar.MONTH);
        dayStart = calendarStart.get(Calendar.DAY_OF_MONTH);
        // %2d pads the month with a space to two places, so month index 2 renders as " 3月".
        tvDateStart.setText(String.format("%s年%2d月%s日", yearStart, monthStart + 1, dayStart));

        tvDateEnd.setText(String.format("%s年%2d月%s日", yearEnd, monthEnd + 1, dayEnd));

        if (selectedDateRangeInterface != null)
            selectedDateRangeInterface.selectedData(calendarStart, calendarEnd);

        //如果是在当前周，则隐藏右箭头
        if(isCurrentWeek(calendarStart)){
            // Checked against the start, so the arrow reappears as soon as the start moves to an
            // earlier week.
            flArrowRight.setVisibility(View.INVISIBLE);
        }else{
            flArrowRight.setVisibility(View.VISIBLE);
        }
    }

    private void updateEndDateView() {
        // Refreshes the cached end parts that the picker and the start label read.
        yearEnd = calendarEnd.get(Calendar.YEAR);
        monthEnd = calendarEnd.get(Calendar.MONTH);
        dayEnd = calendarEnd.get(Calendar.DAY_OF_MONTH);
        tvDateEnd.setText(String.format("%s年%2d月%s日", yearEnd, monthEnd + 1, dayEnd));
        if (selectedDateRangeInterface != null)
            selectedDateRangeInterface.selectedData(calendarStart, calendarEnd);
    }


    @OnClick({R.id.iv_arrow_left, R.id.ll_date, R.id.iv_arrow_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_left:
                //如果是当前周，则按照当前日期的星期数退到上周日
                if (isCurrentWeek(calendarStart)) {
                    // On a Wednesday, DAY_OF_WEEK is 4, so the end moves back 3 days to the
                    // preceding Sunday while the start moves back a full week to that week's
                    // Monday.
                    int durationDay = calendarEnd.get(Calendar.DAY_OF_WEEK);
                    calendarEnd.add(Calendar.DATE, -(durationDay - 1));
                } else {
                    // Outside the current week, the end moves by seven days in step with the
                    // start.
                    calendarEnd.add(Calendar.DATE, -7);
                }
                calendarStart.add(Calendar.DATE, -7);
                updateDate();
                break;
            case R.id.ll_date:
                final ChooseDateHelper chooseDateStartHelper = new ChooseDateHelper(mContext);
                // The picker opens on the cached end date, not the start.
                chooseDateStartHelper.initDateSelector(findViewById(R.id.mainLayout), yearEnd, monthEnd, dayEnd);
                chooseDateStartHelper.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
                    @Override
                    public void selectedDate(int selectedYear, int selectedMonth, int selectedDay) {
                        // A default-locale calendar that keeps the current time of day; only its
                        // weekday and week membership are read from it.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(selectedYear, selectedMonth, selectedDay);
                        //这个时间 设置成了 结束时间
                        int durationDay = calendar.get(Calendar.DAY_OF_WEEK);

                        //如果 是在 当前周，则 结束时间为选择到的具体时间
                        if (isCurrentWeek(calendar)) {
                            //如果选择的日期 是当天，则直接设置为 当前的 日期
                            Calendar nowCalendar = Calendar.getInstance(Locale.CHINA);
                            nowCalendar.setTime(new Date());

                            // Within the current week, only the day of month is compared with
                            // today, and a match puts the end at the present moment.
                            if (selectedDay == nowCalendar.get(Calendar.DAY_OF_MONTH)) {
                                calendarEnd.setTime(new Date());
                            } else {
                                calendarEnd.set(selectedYear, selectedMonth, selectedDay);
                            }
                        } else {

                            //设置 具体的结束时间
                            calendarEnd.set(selectedYear, selectedMonth, selectedDay);
                            //设置结束时间为 当前周的周日
                            if (Calendar.SUNDAY != durationDay) {
                                // Adds 8 minus the weekday, so a Wednesday (4) gains 4 days and
                                // lands on Sunday.
                                calendarEnd.add(Calendar.DATE, 7 - (durationDay - 1));
                            }
                        }

                        //设置开始时间
                        calendarStart.set(selectedYear, selectedMonth, selectedDay);
                        //星期天 转为 开始日期的数字
                        if (Calendar.SUNDAY == durationDay) {
                            // Sunday steps back six days to the Monday of its Monday-first week;
                            // other days step back by weekday minus two, so a Friday (6) goes back
                            // four days.
                            calendarStart.add(Calendar.DATE, -6);
                        } else {
                            //Calendar.MONDAY 为 2，所以 -(durationDay - 2)
                            calendarStart.add(Calendar.DATE, -(durationDay - 2));
                        }
                        updateDate();
                    }
                });
                chooseDateStartHelper.showDateSelector();
                break;
            case R.id.iv_arrow_right:
                // If the start reaches the current week, the end is clamped to now instead of
                // moving a full week.
                calendarStart.add(Calendar.DATE, 7);
                //添加之后，判断是否是 当前周，如果是，则结束时间为当天
                if (isCurrentWeek(calendarStart)) {
                    calendarEnd.setTime(new Date());
                } else {
                    calendarEnd.add(Calendar.DATE, 7);
                }
                updateDate();
                break;
        }
    }

    /**
     * 返回字符串日期
     */
    public String getTxtDate() {
        // Joins both labels exactly as shown, including the month padding, with a hyphen between
        // them.
        return tvDateStart.getText().toString() + "-" + tvDateEnd.getText().toString();
    }

    /**
     * 判断某个日期是否在当前周
     */
    private boolean isCurrentWeek(Calendar calendar) {
        // (DAY_OF_WEEK + 5) % 7 counts days since Monday: Monday 2 gives 0, Sunday 1 gives 6 and
        // Saturday 7 gives 5. Both dates roll back to their Monday and are compared by year and
        // day of year. The argument is cloned so the caller's calendar is left unchanged.
        boolean isSame = false;
        Calendar nowCalendar = Calendar.getInstance(Locale.CHINA);
        nowCalendar.setTime(new Date());
        nowCalendar.add(Calendar.DATE, -((nowCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Calendar monday = (Calendar) calendar.clone();
        monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        if (nowCalendar.get(Calendar.YEAR) == monday.get(Calendar.YEAR)) {
            if (nowCalendar.get(Calendar.DAY_OF_YEAR) == monday.get(Calendar.DAY_OF_YEAR)) {
                isSame = true;
            }
        }
        return isSame;
    }
}
