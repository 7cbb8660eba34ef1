/*
 * A month picker view: it inflates view_date_ym into itself, keeps one Calendar holding the shown
 * month (today at construction) and prints that month's year and two-digit month. The arrow frames
 * step the Calendar by one month, and the date block opens a ChooseDateHelper picker. Every
 * accepted change goes through updateDate, which refreshes the labels, sets arrow visibility from
 * today's month and the optional schoolCreateDate, stores the time in requestDate and passes the
 * Calendar to the listener. The constructor already runs updateDate before any listener can be
 * set, so init is the way to get a first callback. showArrow and schoolCreateDate are read on each
 * updateDate, so they only affect moves made after they are set.
 */
package com.welbera.cicada.ui.view.dateview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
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
import com.welbera.startup.common.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateViewLastYM extends LinearLayout {

    private View rootView;
    private Context mContext;

    private boolean showArrow = true;
    private Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * year, month and day mirror calendar as of the last updateDateView or canMoveToLastMonth.
     * month is zero-based as Calendar returns it, so the code compares month + 1 with one-based
     * values.
     */
    private int year; // 获取当前年份
    private int month;// 获取当前月份
    private int day;// 获取当前月份的日期号码
    private SelectedFullBabyDateInterface selectDateInterface;
    /**
     * Epoch milliseconds of the shown month, rewritten by every updateDate. setRequestDate only
     * stores it and does not move the calendar.
     */
    private long requestDate;

    /**
     * Epoch milliseconds acting as the earliest month the arrows and picker allow. Null, or a
     * value of zero or below, disables that limit.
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
    @BindView(R.id.tv_month_lable)
    TextView tvMonthLable;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    public DateViewLastYM(Context context) {
        super(context);
        initView(context);
    }

    public DateViewLastYM(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DateViewLastYM(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setSelectDateInterface(SelectedFullBabyDateInterface selectDateInterface) {
        this.selectDateInterface = selectDateInterface;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    /**
     * Only hides the arrows. Passing true leaves them as they are until the next updateDate sets
     * their visibility.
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
        // bind must run before initDate, because updateDate writes to the bound views and would
        // fail on unbound fields.
        rootView = View.inflate(context, R.layout.view_date_ym, null);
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
     * Moves the calendar to requestDate only when it is positive, so zero keeps the current month.
     * It then runs updateDate, which also notifies a listener that was set after construction.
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

    /**
     * updateDateView runs first because the arrow checks below read the cached year and month
     * fields, not the calendar.
     */
    private void updateDate() {
        updateDateView();
        Date selectedDate = calendar.getTime();
        int currentYear = DateUtils.getDateYearInt(new Date());
        int currentMonth = DateUtils.getDateMonthInt(new Date());
        if (showArrow) {
            if (schoolCreateDate != null && schoolCreateDate > 0) {
                // The creation year and month are parsed from formatted text as one-based numbers,
                // e.g. a March timestamp gives createMonth 3, which lines up with month + 1.
                SimpleDateFormat     sdfYear    =new SimpleDateFormat("yyyy");
                SimpleDateFormat     sdfMonth    =new SimpleDateFormat("MM");
                int createYear = Integer.parseInt(sdfYear.format(new Date(schoolCreateDate)));
                int createMonth = Integer.parseInt(sdfMonth.format(new Date(schoolCreateDate)));
                // A shown year before the creation year falls to the last else: left arrow hidden,
                // right arrow shown.
                if (year >= createYear) {
                    if (year == createYear) {
                        if (year == currentYear) {
                            // The left arrow shows only after the creation month: with createMonth
                            // 3, April (4 > 3) shows it and March (3 > 3 is false) hides it.
                            if ((month + 1) > createMonth) {
                                flArrowLeft.setVisibility(View.VISIBLE);
                            } else {
                                flArrowLeft.setVisibility(View.INVISIBLE);
                            }

                            // The right arrow hides once the one-based shown month reaches
                            // currentMonth minus one from DateUtils, e.g. with currentMonth 5,
                            // April (4 >= 4) hides it and March (3 >= 4 is false) shows it.
                            if (((month + 1)) >= (currentMonth-1)) {
                                flArrowRight.setVisibility(View.INVISIBLE);
                            } else {
                                flArrowRight.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // In an earlier year the right arrow is hidden only when the shown
                            // month is December of the year just before currentYear and
                            // currentMonth minus one is zero.
                            flArrowRight.setVisibility(1 == (currentYear - year) && (currentMonth-1) == 0 && month == Calendar.DECEMBER ? View.INVISIBLE : View.VISIBLE);
                            if ((month + 1) > createMonth) {
                                flArrowLeft.setVisibility(View.VISIBLE);
                            } else {
                                flArrowLeft.setVisibility(View.INVISIBLE);
                            }
                        }
                    }else if (year == currentYear) {
                        if (((month + 1)) >= (currentMonth-1)) {
                            flArrowRight.setVisibility(View.INVISIBLE);
                            flArrowLeft.setVisibility(View.VISIBLE);
                        } else {
                            flArrowRight.setVisibility(View.VISIBLE);
                            flArrowLeft.setVisibility(View.VISIBLE);
                        }
                    } else {
                        flArrowRight.setVisibility(1 == (currentYear - year) && (currentMonth-1) == 0 && month == Calendar.DECEMBER ? View.INVISIBLE : View.VISIBLE);
                        flArrowLeft.setVisibility(View.VISIBLE);
                    }
                } else {
                    flArrowLeft.setVisibility(View.INVISIBLE);
                    flArrowRight.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a creation date only the right arrow is recomputed, and the left arrow
                // keeps whatever visibility it had.
                if (year == currentYear) {
                    if (((month + 1)) >= (currentMonth-1)) {
                        flArrowRight.setVisibility(View.INVISIBLE);
                    } else {
                        flArrowRight.setVisibility(View.VISIBLE);
                    }
                } else if(1 == (currentYear - year)&&(currentMonth-1) == 0){
                    flArrowRight.setVisibility(View.INVISIBLE);
                }else{
                    flArrowRight.setVisibility(View.VISIBLE);
                }
            }
        }

        // selectedDate was read before the arrow checks, which do not touch calendar, so this is
        // the calendar's current time.
        requestDate = selectedDate.getTime();
        if (selectDateInterface != null) {
            selectDateInterface.selectedFullBabyDate(calendar);
        }
    }

    /**
     * 将当前时间显示到界面
     */
    private void updateDateView() {
        // Touches neither arrows nor listener, so the rejected-pick path can redraw without a
        // callback. The %02d format prints month 0 as 01.
        year = calendar.get(Calendar.YEAR);
        // 获取当前月份
        month = calendar.get(Calendar.MONTH);
        // 获取当前的天数
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // 显示
        tvYear.setText(String.format("%s年", year));
        tvMonth.setText(String.format("%02d", (month+1)));
    }

    @OnClick({R.id.fl_arrow_left, R.id.rl_date_time, R.id.fl_arrow_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_arrow_left:
                // Calendar.add clamps the day to the target month's length, so 31 March steps back
                // to the last day of February rather than rolling over into March.
                calendar.add(Calendar.MONTH, -1);
                updateDate();
                break;
            case R.id.rl_date_time:
                ChooseDateHelper chooseDateHelper = new ChooseDateHelper(mContext);
                chooseDateHelper.setView_type(1);
                chooseDateHelper.setTag("1");

                int currentMonth = DateUtils.getDateMonthInt(new Date());
                // The picker opens at the shown year and day, but with currentMonth minus two from
                // DateUtils as its month rather than the shown month.
                chooseDateHelper.initDateSelector(findViewById(R.id.mainLayout), year, (currentMonth-2), day);

                chooseDateHelper.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
                    @Override
                    public void selectedDate(int year, int month, int day) {
                        // The calendar is changed before the check; a rejected pick restores the
                        // previous month and fields without notifying the listener.
                        final long previousTime = calendar.getTimeInMillis();
                        // The three set calls are resolved together on the next read, so a day
                        // that does not fit the old month is not applied to that month first.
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

    public Long getSchoolCreateDate() {
        return schoolCreateDate;
    }

    public void setSchoolCreateDate(Long schoolCreateDate) {
        this.schoolCreateDate = schoolCreateDate;
    }

    /**
     * Holds the last result between calls. When no creation date is set, the method returns the
     * previous result, which stays true until a check with a creation date sets it false.
     */
    private boolean canMoveToLast = true;

    /**
     * 判断是否可以选择这个时间
     */
    private boolean canMoveToLastMonth() {
        // Also overwrites the cached year and month with the picked values. On rejection,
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
                // Unlike the left-arrow check, the creation month itself is allowed: with
                // createMonth 3, picking March passes (3 >= 3) and February fails.
                if ((month + 1) >= createMonth) {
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
     * Applies one color to the year, month and month-label texts. The arrow images are set
     * separately by setLeftRightImageResource.
     */
    public void setTextColor(int color){
        tvMonth.setTextColor(color);
        tvYear.setTextColor(color);
        tvMonthLable.setTextColor(color);
    }
    public void setLeftRightImageResource(){
        ivLeft.setImageResource(R.drawable.icon_arrow_left);
        ivRight.setImageResource(R.drawable.icon_arrow_right);
    }
}
