/*
 * Callback through which the week view reports its live start and end calendars.
 */
package com.welbera.cicada.ui.view.dateview;

import java.util.Calendar;

public interface SelectedDateRangeInterface {
    void selectedData(Calendar calendarStart,Calendar calendarEnd);
}
