/*
 * Shows one selected day as a year-and-month line, a two-digit day and a weekday. Arrows step the
 * day back or forward, and a tap area opens a date picker. Every path changes the shared calendar
 * and then calls updateDate, which redraws the labels, sets the right arrow's visibility and hands
 * the calendar to the listener. The layout is inflated and bound in the constructor, so the views
 * exist before init or setShowArrow is called.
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

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateViewYMDW extends LinearLayout {

    private Context mContext;
    private View rootView;
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.fl_arrow_left)
    FrameLayout flArrowLeft;
    @BindView(R.id.fl_arrow_right)
    FrameLayout flArrowRight;
    @BindView(R.id.rl_date_time)
    RelativeLayout rlDateTime;
    /**
     * Holds the selected date; year, month and day below are copies refreshed by updateDateView,
     * and the picker opens on those copies.
     */
    private Calendar calendar;
    /**
     * Zero-based, as Calendar.MONTH returns it, which is why the label adds one.
     */
    private int month;
    private int day;
    private int year;
    private SelectedDateInterface selectDateInterface;
    private boolean showArrow = true;
    /**
     * Stored by init; only values above zero move the calendar.
     */
    private long requestDate;


    public DateViewYMDW(Context context) {
        super(context);
        // Must exist before initView, whose initDate writes to this calendar.
        calendar = Calendar.getInstance(Locale.CHINA);
        initView(context);
    }

    public DateViewYMDW(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        calendar = Calendar.getInstance(Locale.CHINA);
        initView(context);
    }

    public DateViewYMDW(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calendar = Calendar.getInstance(Locale.CHINA);
        initView(context);
    }

    public void setSelectDateInterface(SelectedDateInterface selectDateInterface) {
        this.selectDateInterface = selectDateInterface;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    /**
     * False hides both arrows; true only sets the flag and leaves current visibility as it is,
     * though later updates manage the right arrow again.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        if(!showArrow){
            flArrowRight.setVisibility(INVISIBLE);
            flArrowLeft.setVisibility(INVISIBLE);
        }
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated with no parent, so the layout root's XML params are not applied; addView below
        // supplies full width and wrapped height.
        rootView = View.inflate(context, R.layout.view_date_ymdw, null);
        // Binds the annotated fields to the inflated tree, so it must run before initDate touches
        // the text views.
        ButterKnife.bind(this, rootView);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs inside the constructor, before any listener can be set, so this first update
        // notifies no one.
        initDate();
    }

    private void initDate() {
        Date mydate = new Date();
        calendar.setTime(mydate); // 设置初始时间
        updateDate();
    }

    /**
     * A zero or negative requestDate keeps the date set at construction; either way the view
     * redraws and notifies the listener.
     */
    public void init(long requestDate, boolean showArrow) {
        this.requestDate = requestDate;
        this.showArrow = showArrow;

        if(!showArrow){
            flArrowRight.setVisibility(INVISIBLE);
            flArrowLeft.setVisibility(INVISIBLE);
        }

        if (requestDate > 0)
            calendar.setTimeInMillis(requestDate);
        updateDate();
    }

    private void updateDate() {
        updateDateView();
        Date selectedDate = calendar.getTime();
        if (showArrow) {
            // When DateUtils reports zero days between now and the selection, the right arrow is
            // hidden; with showArrow false this whole block is skipped, so hidden arrows stay
            // hidden.
            if (DateUtils.getDateDifferenceDays(new Date(), selectedDate) == 0) {
                flArrowRight.setVisibility(View.INVISIBLE);
            } else {
                flArrowRight.setVisibility(View.VISIBLE);
            }
        }
        // Receives the view's own calendar object, not a copy.
        if (selectDateInterface != null)
            selectDateInterface.selectedData(calendar);

    }


    private void updateDateView() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        tvYearMonth.setText(String.format("%s年%s月", year, month + 1));
        // Pads to two digits, so day 5 renders as "05".
        tvDay.setText(String.format("%02d", day));
        Date selectedDate = calendar.getTime();
        tvWeek.setText(DateUtils.getWeekDay(selectedDate));
    }


    @OnClick({R.id.fl_arrow_left, R.id.rl_date_time, R.id.fl_arrow_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_arrow_left:
                // Calendar.add rolls across month and year, so stepping back from the first lands
                // on the last day of the previous month.
                calendar.add(Calendar.DATE, -1);
                updateDate();
                break;
            case R.id.rl_date_time:

                final ChooseDateHelper chooseDateHelper = new ChooseDateHelper(mContext);

                // The picker gets the cached zero-based month, and its container is looked up
                // inside this view's own tree.
                chooseDateHelper.initDateSelector(findViewById(R.id.mainLayout), year, month, day);
                chooseDateHelper.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
                    @Override
                    public void selectedDate(int selectedYear, int selectedMonth, int selectedDay) {
                        // Sets the fields one by one and keeps the time of day, then redraws and
                        // notifies as the arrows do.
                        calendar.set(Calendar.YEAR, selectedYear);
                        calendar.set(Calendar.MONTH, selectedMonth);
                        calendar.set(Calendar.DATE, selectedDay);
                        updateDate();
                    }
                });
                chooseDateHelper.showDateSelector();

                break;
            case R.id.fl_arrow_right:
                calendar.add(Calendar.DATE, 1);
                updateDate();
                break;
        }
    }
}
