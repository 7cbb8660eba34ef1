/*
 * Callback interface that passes one Calendar through selectedFullBabyDate.
 */
package com.welbera.cicada.ui.view.dateview;

import java.util.Calendar;

public interface SelectedFullBabyDateInterface {
  void selectedFullBabyDate(Calendar calendar);
}
