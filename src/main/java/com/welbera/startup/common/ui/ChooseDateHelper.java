package com.welbera.startup.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.wheelview.NumericWheelAdapter;
import com.welbera.startup.common.ui.view.wheelview.OnWheelChangedListener;
import com.welbera.startup.common.ui.view.wheelview.WheelView;

import java.util.Calendar;

/**
 * Bottom sheet with year, month and day wheels. Months are zero-based in and out, as in
 * {@link Calendar}. No date after the latest allowed one can be picked: today by default,
 * yesterday after setCanSelectToday("No"), the end of last month after setTag("1").
 * Usage: optional setters, {@link #initDateSelector}, {@link #setSelectDateInterface}, then
 * {@link #showDateSelector()}.
 */
public class ChooseDateHelper {

    public interface SelectDateInterface {
        /**
         * @param year  the year, e.g. 2018
         * @param month zero-based month
         * @param day   day of the month, from 1
         */
        void selectedDate(int year, int month, int day);
    }

    /** First year on the year wheel. */
    private static final int START_YEAR = 1950;

    /** View types: all three wheels, year and month, year only. */
    private static final int TYPE_YEAR_MONTH = 1;
    private static final int TYPE_YEAR = 3;

    private final Context context;
    private int viewType;
    private boolean canSelectToday = true;
    private String tag;
    private SelectDateInterface selectDateInterface;

    private PopupWindow popupWindow;
    private View parentView;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private int maxYear;
    private int maxMonth;
    private int maxDay;

    public ChooseDateHelper(Context context) {
        this.context = context;
    }

    /**
     * 0 shows year, month and day; 1 year and month; 3 the year only. A hidden wheel keeps the
     * value the selector was opened with.
     */
    public void setView_type(int viewType) {
        this.viewType = viewType;
    }

    /**
     * "No" makes yesterday the latest date that can be picked.
     */
    public void setCanSelectToday(String canSelectToday) {
        this.canSelectToday = !"No".equals(canSelectToday);
    }

    /**
     * "1" makes last month the latest month that can be picked.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSelectDateInterface(SelectDateInterface selectDateInterface) {
        this.selectDateInterface = selectDateInterface;
    }

    /**
     * Builds the selector opened on the given date; a year of 0 or less opens it on the latest
     * date allowed. A month out of 0..11 rolls into the next or previous year, a day past the end
     * of the month becomes its last day, and a date past the latest allowed becomes that one.
     *
     * @param parent any view of the screen the selector opens over
     */
    public void initDateSelector(View parent, int year, int month, int day) {
        this.parentView = parent;
        Calendar latest = getLatestDate();
        maxYear = latest.get(Calendar.YEAR);
        maxMonth = latest.get(Calendar.MONTH);
        maxDay = latest.get(Calendar.DAY_OF_MONTH);

        Calendar start = Calendar.getInstance();
        start.clear();
        if (year <= 0) {
            start.set(maxYear, maxMonth, maxDay);
        } else {
            start.set(year, month, 1);
            int lastDay = start.getActualMaximum(Calendar.DAY_OF_MONTH);
            start.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(day, lastDay)));
        }
        if (start.after(latest)) {
            start.set(maxYear, maxMonth, maxDay);
        }
        if (start.get(Calendar.YEAR) < START_YEAR) {
            start.set(START_YEAR, Calendar.JANUARY, 1);
        }

        View sheet = LayoutInflater.from(context).inflate(R.layout.startup_sheet_date, null);
        yearWheel = (WheelView) sheet.findViewById(R.id.startup_wheel_year);
        monthWheel = (WheelView) sheet.findViewById(R.id.startup_wheel_month);
        dayWheel = (WheelView) sheet.findViewById(R.id.startup_wheel_day);
        yearWheel.setLabel(context.getString(R.string.startup_year));
        monthWheel.setLabel(context.getString(R.string.startup_month));
        dayWheel.setLabel(context.getString(R.string.startup_day));
        if (viewType == TYPE_YEAR_MONTH) {
            dayWheel.setVisibility(View.GONE);
        } else if (viewType == TYPE_YEAR) {
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
        }

        yearWheel.setAdapter(new NumericWheelAdapter(START_YEAR, maxYear));
        yearWheel.setCurrentItem(start.get(Calendar.YEAR) - START_YEAR);
        updateMonths();
        monthWheel.setCurrentItem(start.get(Calendar.MONTH));
        updateDays();
        dayWheel.setCurrentItem(start.get(Calendar.DAY_OF_MONTH) - 1);

        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateMonths();
            }
        });
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        });

        sheet.findViewById(R.id.startup_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sheet.findViewById(R.id.startup_date_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (selectDateInterface != null) {
                    selectDateInterface.selectedDate(START_YEAR + yearWheel.getCurrentItem(),
                            monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
                }
            }
        });

        FrameLayout shade = new FrameLayout(context);
        shade.setBackgroundResource(R.color.startup_sheet_shade);
        shade.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(shade, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Opens the selector built by initDateSelector; does nothing before that.
     */
    public void showDateSelector() {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        View anchor = parentView;
        if (anchor == null && context instanceof Activity) {
            anchor = ((Activity) context).getWindow().getDecorView();
        }
        if (anchor != null) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    private Calendar getLatestDate() {
        Calendar latest = Calendar.getInstance();
        if ("1".equals(tag)) {
            latest.add(Calendar.MONTH, -1);
            latest.set(Calendar.DAY_OF_MONTH, latest.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (!canSelectToday) {
            latest.add(Calendar.DATE, -1);
        }
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(latest.get(Calendar.YEAR), latest.get(Calendar.MONTH), latest.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    /**
     * Limits the month wheel to the months of the chosen year that are not after the latest date.
     */
    private void updateMonths() {
        int year = START_YEAR + yearWheel.getCurrentItem();
        int lastMonth = year == maxYear ? maxMonth : Calendar.DECEMBER;
        monthWheel.setAdapter(new NumericWheelAdapter(1, lastMonth + 1));
        updateDays();
    }

    /**
     * Fits the day wheel to the length of the chosen month, and to the latest date in its month.
     */
    private void updateDays() {
        int year = START_YEAR + yearWheel.getCurrentItem();
        int month = monthWheel.getCurrentItem();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == maxYear && month == maxMonth) {
            lastDay = maxDay;
        }
        dayWheel.setAdapter(new NumericWheelAdapter(1, lastDay));
    }
}
