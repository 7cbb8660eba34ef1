/*
 * Callback through which single-date views report their live selected calendar.
 */
package com.welbera.cicada.ui.view.dateview;

import java.util.Calendar;

public interface SelectedDateInterface {
    void selectedData(Calendar calendar);
}
