/*
 * A month picker view: it inflates view_date_ym into itself, holds the shown month in one Calendar
 * starting at today and displays that month's year and two-digit month. Arrow taps step the
 * Calendar one month, and the date block opens a ChooseDateHelper picker. Accepted changes go
 * through updateDate, which refreshes labels, sets arrow visibility from the day difference to
 * today and the optional schoolCreateDate lower bound, stores requestDate and passes the Calendar
 * to the listener. canMoveToLastMonth rejects picks before the creation month. Because the
 * constructor runs updateDate before a listener can be set, init is the way to get a first
 * callback.
 */
package com.welbera.cicada.ui.view.dateview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.ChooseDateHelper;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateViewYM extends LinearLayout {

    private View rootView;
    private Context mContext;

    private boolean showArrow = true;
    private Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * year, month and day mirror calendar as of the last updateDateView or canMoveToLastMonth.
     * month is zero-based, hence the month + 1 comparisons against one-based values.
     */
    private int year; // 获取当前年份
    private int month;// 获取当前月份
    private int day;// 获取当前月份的日期号码
    private SelectedDateInterface selectDateInterface;
    /**
     * Epoch milliseconds of the shown month, rewritten by every updateDate. setRequestDate only
     * stores it and does not move the calendar.
     */
    private long requestDate;

    /**
     * Epoch milliseconds used as the earliest allowed month. Null, or a value of zero or below,
     * disables the limit.
     */
    private Long schoolCreateDate;

    @BindView(R.id.rl_date_time)
    RelativeLayout rlDateTime;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.fl_arrow_left)
    FrameLayout flArrowLeft;
    @BindView(R.id.fl_arrow_right)
    FrameLayout flArrowRight;

    public DateViewYM(Context context) {
        super(context);
        initView(context);
    }

    public DateViewYM(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DateViewYM(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setSelectDateInterface(SelectedDateInterface selectDateInterface) {
        this.selectDateInterface = selectDateInterface;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    /**
     * Only hides the arrows. Passing true leaves them hidden until the next updateDate sets their
     * visibility.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        if (!showArrow) {
            flArrowRight.setVisibility(View.INVISIBLE);
            flArrowLeft.setVisibility(View.INVISIBLE);
        }
    }

    public long getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(long requestDate) {
        this.requestDate = requestDate;
    }

    private void initView(Context context) {
        this.mContext = context;
        rootView = View.inflate(context, R.layout.view_date_ym, null);
        // bind must run before initDate, because updateDate writes to the bound views.
        ButterKnife.bind(this, rootView);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initDate();
    }

    private void initDate() {

        // 获取当前当前系统时间
        Date mydate = new Date();
        calendar.setTime(mydate);

        updateDate();
    }

    /**
     * The calendar moves to requestDate only when it is positive, so zero keeps the current month.
     * The final updateDate also notifies a listener set after construction.
     */
    public void init(long requestDate, boolean showArrow) {
        this.requestDate = requestDate;

        this.showArrow = showArrow;
        if (!showArrow) {
            flArrowRight.setVisibility(View.INVISIBLE);
            flArrowLeft.setVisibility(View.INVISIBLE);
        }

        if(requestDate>0){
            calendar.setTimeInMillis(requestDate);
        }
        updateDate();
    }

    private void updateDate() {
        // Runs first because the arrow checks read the cached year and month fields.
        updateDateView();
        Date selectedDate = calendar.getTime();
        // 现在选择时间大于系统时间

        if (showArrow) {
            // A selected date on or after today hides the right arrow; with a creation date the
            // left arrow then follows the creation month.
            if (DateUtils.getDateDifferenceDays(new Date(), selectedDate) <= 0) {
                flArrowRight.setVisibility(View.INVISIBLE);
                if (schoolCreateDate != null && schoolCreateDate > 0) {
                    // isAfterCreateMonth unboxes schoolCreateDate, so it is only reached after the
                    // null and positive check.
                    flArrowLeft.setVisibility(isAfterCreateMonth() ? View.VISIBLE : View.INVISIBLE);
                }
            } else {
                if (schoolCreateDate != null && schoolCreateDate > 0) {
                    SimpleDateFormat     sdfYear    =new SimpleDateFormat("yyyy");
                    SimpleDateFormat     sdfMonth    =new SimpleDateFormat("MM");
                    // Parsed as one-based numbers, e.g. a March timestamp gives createMonth 3,
                    // which lines up with month + 1.
                    int createYear = Integer.parseInt(sdfYear.format(new Date(schoolCreateDate)));
                    int createMonth = Integer.parseInt(sdfMonth.format(new Date(schoolCreateDate)));
                    // When the creation year is later than the shown year, the last else hides the
                    // left arrow and shows the right.
                    if (year >= createYear) {
                        if (year == createYear) {
                            // Compares the 1-based month with the 1-based createMonth, so the left
                            // arrow shows from the month after the creation month onward.
                            if (month + 1 > createMonth) {
                                flArrowLeft.setVisibility(View.VISIBLE);
                                flArrowRight.setVisibility(View.VISIBLE);
                            } else {
                                flArrowRight.setVisibility(View.VISIBLE);
                                flArrowLeft.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            flArrowRight.setVisibility(View.VISIBLE);
                            flArrowLeft.setVisibility(View.VISIBLE);
                        }
                    } else {
                        flArrowLeft.setVisibility(View.INVISIBLE);
                        flArrowRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without a creation date only the right arrow is set, and the left arrow
                    // keeps its previous visibility.
                    flArrowRight.setVisibility(View.VISIBLE);
                }
            }
        }

        // selectedDate was read before the arrow checks, which do not change calendar.
        requestDate = selectedDate.getTime();
        if (selectDateInterface != null) {
            selectDateInterface.selectedData(calendar);
        }
    }

    /**
     * 将当前时间显示到界面
     */
    private void updateDateView() {
        year = calendar.get(Calendar.YEAR);
        // 获取当前月份
        month = calendar.get(Calendar.MONTH);
        // 获取当前的天数
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // 显示
        tvYear.setText(String.format("%s年", year));
        // The %02d format pads the one-based month, so month 0 prints as 01. This method touches
        // neither arrows nor listener.
        tvMonth.setText(String.format("%02d", (month + 1)));
    }

    @OnClick({R.id.fl_arrow_left, R.id.rl_date_time, R.id.fl_arrow_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_arrow_left:
                // Calendar.add clamps the day to the target month's length, e.g. 31 March becomes
                // the last day of February.
                calendar.add(Calendar.MONTH, -1);
                updateDate();
                break;
            case R.id.rl_date_time:
                ChooseDateHelper chooseDateHelper = new ChooseDateHelper(mContext);
                chooseDateHelper.setView_type(1);
                // The picker opens on the shown year and month but with today's day from
                // DateUtils.
                int currentDay = DateUtils.getDateDayInt(new Date());
                chooseDateHelper.initDateSelector(findViewById(R.id.mainLayout), year, month, currentDay);
                chooseDateHelper.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
                    @Override
                    public void selectedDate(int year, int month, int day) {
                        // Set before the check; a rejected pick restores the previous date.
                        long previousTime = calendar.getTimeInMillis();
                        // The three set calls are resolved together on the next read, so a day
                        // that does not fit the old month is not applied to it first.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);

                        if (!canMoveToLastMonth()) {
                            ToastUtils.showToastImage(mContext, mContext.getString(R.string.choose_date_future), 0);
                            calendar.setTimeInMillis(previousTime);
                            updateDateView();
                        } else {
                            updateDate();
                        }
                    }
                });
                chooseDateHelper.showDateSelector();
                break;
            case R.id.fl_arrow_right:
                calendar.add(Calendar.MONTH, 1);
                updateDate();
                break;
        }
    }

    /**
     * Keeps the last result between calls. With no creation date the method returns the previous
     * result, which stays true until a check with a creation date sets it false.
     */
    private boolean canMoveToLast = true;

    /**
     * 判断是否可以选择这个时间
     */
    private boolean canMoveToLastMonth() {
        // Overwrites the cached year and month with the picked values. On rejection,
        // updateDateView rewrites them from the restored calendar.
        year = calendar.get(Calendar.YEAR);
        // 获取当前月份
        month = calendar.get(Calendar.MONTH);
        if (schoolCreateDate != null && schoolCreateDate > 0) {
            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
            int createYear = Integer.parseInt(sdfYear.format(new Date(schoolCreateDate)));
            int createMonth = Integer.parseInt(sdfMonth.format(new Date(schoolCreateDate)));
            if (year > createYear) {
                canMoveToLast = true;
            } else if (year == createYear) {
                // The creation month itself is allowed: with createMonth 3, March passes (3 >= 3)
                // and February fails, whereas the left arrow stays hidden in that month.
                if (month + 1 >= createMonth) {
                    canMoveToLast = true;
                } else {
                    canMoveToLast = false;
                }
            } else {
                canMoveToLast = false;
            }
        }
        return canMoveToLast;
    }

    /**
     * Turns year and zero-based month into one count, year * 12 + month, so months compare across
     * years: December of year y is 12y+11 and January of y+1 is 12y+12. The comparison is strict,
     * so the creation month itself gives false. It needs schoolCreateDate to be non-null.
     */
    private boolean isAfterCreateMonth() {
        Calendar create = Calendar.getInstance(Locale.CHINA);
        create.setTimeInMillis(schoolCreateDate);
        return year * 12 + month > create.get(Calendar.YEAR) * 12 + create.get(Calendar.MONTH);
    }

    public Long getSchoolCreateDate() {
        return schoolCreateDate;
    }

    public void setSchoolCreateDate(Long schoolCreateDate) {
        this.schoolCreateDate = schoolCreateDate;
    }
}
