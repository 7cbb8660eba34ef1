/*
 * Shows one date in one of three modes chosen by currentTag: a full day for 1, a year and month
 * for 2, and a year for any other value. Arrows step the shared calendar by a day, a month or a
 * year, and a tap on the label opens a date picker set up for the mode. Every change goes through
 * updateDate, which redraws the label, decides whether the right arrow is hidden and passes the
 * calendar to the listener. In day mode, dayTag makes the hiding rule target a one-day difference
 * and tells the picker not to offer today.
 */
package com.welbera.cicada.ui.view.dateview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.ChooseDateHelper;
import com.welbera.startup.common.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FinanceDateViewYMD extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private View rootView;
    ImageView flArrowLeft;
    TextView dateTime;
    ImageView flArrowRight;
    private Calendar calendar;
    private int month;
    private int day;
    private int year;
    private SelectedDateInterface selectDateInterface;
    private boolean showArrow = true;
    private long requestDate;
    /**
     * Mode switch read by updateDateView, updateDate and onClick; changing it through the setter
     * does not redraw.
     */
    private Integer currentTag = 1;
    /**
     * Only consulted in day mode, both for the right-arrow rule and for the picker setup.
     */
    private Integer dayTag = 1;

    /**
     * Default-locale formatters used only to read today's year, one-based month and day as
     * integers for the arrow rules.
     */
    SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
    SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
    SimpleDateFormat sdfDay = new SimpleDateFormat("dd");

    public FinanceDateViewYMD(Context context) {
        super(context);
        // Must exist before initView, whose initDate writes to this calendar.
        calendar = Calendar.getInstance(Locale.CHINA);
        initView(context);
    }

    public FinanceDateViewYMD(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        calendar = Calendar.getInstance(Locale.CHINA);
        initView(context);
    }

    public FinanceDateViewYMD(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        if(!showArrow){
            flArrowRight.setVisibility(INVISIBLE);
            flArrowLeft.setVisibility(INVISIBLE);
        }
    }

    private void initView(Context context) {
        mContext = context;
        rootView = View.inflate(context, R.layout.finance_dateview_ymd, null);
        // Views are looked up by id in the inflated tree, so a layout missing any of these ids
        // leaves the field null and the listener setup below throws.
        flArrowLeft = (ImageView) rootView.findViewById(R.id.iv_arrow_left);
        flArrowRight = (ImageView) rootView.findViewById(R.id.iv_arrow_right);
        dateTime = (TextView) rootView.findViewById(R.id.tvDateTime);

        // All three clicks are routed to this class's onClick, which switches on the view id.
        flArrowLeft.setOnClickListener(this);
        flArrowRight.setOnClickListener(this);
        dateTime.setOnClickListener(this);

        addView(rootView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs inside the constructor, before a listener can be set, so this first update notifies
        // no one.
        initDate();
    }

    private void initDate() {
        Date mydate = new Date();
        calendar.setTime(mydate); // 设置初始时间
        updateDate();
    }

    /**
     * A zero or negative requestDate keeps the date set at construction; either way the view
     * redraws in the current mode.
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
            if (1 == currentTag) {
                int betweenDay;
                // With dayTag 1, the arrow hides when DateUtils reports a one-day difference
                // between now and the selection instead of zero.
                if (1 == dayTag) {
                    betweenDay = 1;
                } else {
                    betweenDay = 0;
                }
                if (DateUtils.getDateDifferenceDays(new Date(), selectedDate) == betweenDay) {
                    flArrowRight.setVisibility(View.INVISIBLE);
                } else {
                    if (1 == dayTag) {
                        // Fallback for dayTag 1: if today is the 10th of the shown year and month,
                        // a shown 9th hides the arrow and any other day shows it. The month from
                        // "MM" is one-based, hence month + 1.
                        int curentYear = Integer.parseInt(sdfYear.format(new Date(System.currentTimeMillis())));
                        int curentMonth = Integer.parseInt(sdfMonth.format(new Date(System.currentTimeMillis())));
                        int curentDay = Integer.parseInt(sdfDay.format(new Date(System.currentTimeMillis())));
                        if (year == curentYear) {
                            if (month + 1 == curentMonth) {
                                if (1 == (curentDay - day)) {
                                    flArrowRight.setVisibility(View.INVISIBLE);
                                } else {
                                    flArrowRight.setVisibility(View.VISIBLE);
                                }
                            } else {
                                flArrowRight.setVisibility(View.VISIBLE);
                            }
                        } else {
                            flArrowRight.setVisibility(View.VISIBLE);
                        }
                    } else {
                        flArrowRight.setVisibility(View.VISIBLE);
                    }
                }
            } else if (2 == currentTag) {
                int curentYear = Integer.parseInt(sdfYear.format(new Date(System.currentTimeMillis())));
                int curentMonth = Integer.parseInt(sdfMonth.format(new Date(System.currentTimeMillis())));
                // Year and month are compared separately: in the current year, a shown month at or
                // after today's month hides the arrow, and any earlier year shows it.
                if (year >= curentYear) {
                    if (month + 1 >= curentMonth) {
                        flArrowRight.setVisibility(View.INVISIBLE);
                    } else {
                        flArrowRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    flArrowRight.setVisibility(View.VISIBLE);
                }
            } else {
                int curentYear = Integer.parseInt(sdfYear.format(new Date(System.currentTimeMillis())));
                // In year mode, the arrow is hidden for the current year and any later one.
                if (year >= curentYear) {
                    flArrowRight.setVisibility(View.INVISIBLE);
                } else {
                    flArrowRight.setVisibility(View.VISIBLE);
                }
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
        if (1 == currentTag) {
            // No padding is applied, so month index 2 and day 5 show as "3月5日" after the year.
            dateTime.setText(year + "年" + (month + 1) + "月" + day + "日");
        } else if (2 == currentTag) {
            dateTime.setText(year + "年" + (month + 1) + "月");
        } else {
            dateTime.setText(year + "年");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow_left:
                if (1 == currentTag) {
                    // Calendar.add rolls across boundaries and, for month steps, keeps the day
                    // inside the target month, so the 31st moved into a 30-day month becomes the
                    // 30th.
                    calendar.add(Calendar.DATE, -1);
                } else if (2 == currentTag) {
                    //currentTag为2表示当前页面处于月份显示状态，故此时点击箭头切换月份
                    calendar.add(Calendar.MONTH, -1);
                } else {
                    calendar.add(Calendar.YEAR, -1);
                }

                updateDate();
                break;
            case R.id.iv_arrow_right:
                if (1 == currentTag) {
                    // Mirrors the left arrow, with the same per-mode step size.
                    calendar.add(Calendar.DATE, 1);
                } else if (2 == currentTag) {
                    //currentTag为2表示当前页面处于月份显示状态，故此时点击箭头切换月份
                    calendar.add(Calendar.MONTH, 1);
                } else {
                    calendar.add(Calendar.YEAR, 1);
                }

                updateDate();

                break;
            case R.id.tvDateTime:
                final ChooseDateHelper chooseDateHelper = new ChooseDateHelper(mContext);
                // In day mode with dayTag 1, the picker is told not to allow today; the view type
                // number follows the mode and is passed through unchanged.
                if (1 == currentTag) {
                    if(1==dayTag){
                        chooseDateHelper.setCanSelectToday("No");
                    }
                    chooseDateHelper.setView_type(0);
                } else if (2 == currentTag) {
                    chooseDateHelper.setView_type(1);
                } else {
                    chooseDateHelper.setView_type(3);
                }
                // The picker opens on the cached year, zero-based month and day, inside this
                // view's own tree.
                chooseDateHelper.initDateSelector(findViewById(R.id.mainLayout), year, month, day);
                chooseDateHelper.setSelectDateInterface(new ChooseDateHelper.SelectDateInterface() {
                    @Override
                    public void selectedDate(int selectedYear, int selectedMonth, int selectedDay) {
                        // The picked day replaces the day even in month or year mode, and the time
                        // of day is kept.
                        calendar.set(Calendar.YEAR, selectedYear);
                        calendar.set(Calendar.MONTH, selectedMonth);
                        calendar.set(Calendar.DATE, selectedDay);
                        updateDate();
                    }
                });
                chooseDateHelper.showDateSelector();
                break;
        }
    }

    public Integer getCurrentTag() {
        return currentTag;
    }

    /**
     * Takes effect at the next updateDate, so call notifityUpdate or init to redraw in the new
     * mode.
     */
    public void setCurrentTag(Integer currentTag) {
        this.currentTag = currentTag;
    }

    public Integer getDayTag() {
        return dayTag;
    }

    /**
     * Like the mode, this is read only when the view next updates or the picker opens.
     */
    public void setDayTag(Integer dayTag) {
        this.dayTag = dayTag;
    }

    /**
     * Resets the date to the present moment, then redraws in the current mode and notifies the
     * listener.
     */
    public void notifityUpdate() {
        calendar.setTime(new Date(System.currentTimeMillis()));
        updateDate();
    }

    /**
     * 返回字符串日期
     */
    public String getTxtDate(){
        // Returns the label text in whatever format the current mode last rendered.
        return dateTime.getText().toString();
    }

    /**
     * Exposes the label itself; any text set on it is overwritten at the next update.
     */
    public TextView getDateTime() {
        return dateTime;
    }
}
