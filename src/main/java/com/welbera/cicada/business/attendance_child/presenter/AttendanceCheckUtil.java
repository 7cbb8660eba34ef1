package com.welbera.cicada.business.attendance_child.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.attendance_child.view.IAttendanceCheckInterface;

/**
 * Bottom sheet for changing a child's attendance by hand: one row per state (出勤 1, 缺勤 2,
 * 事假 5, 病假 6, the codes of AttendanceClassPresenter.getAttendanceStatusRes), the current one
 * ticked. Picking another state closes the sheet and hands its code to the
 * {@link IAttendanceCheckInterface}; picking the current state, cancel or the shade only closes it.
 */
public class AttendanceCheckUtil {

    /**
     * Current state for a sheet that ticks no row, so that every pick is reported.
     */
    protected static final int NO_STATE = -1;

    private static final int[] CHILD_STATES = {1, 2, 5, 6};
    private static final String[] CHILD_STATE_NAMES = {"出勤", "缺勤", "事假", "病假"};
    private static final int[] CHILD_STATE_ICONS = {R.drawable.icon_attendance_status_done,
            R.drawable.icon_attendance_status_absence, R.drawable.icon_attendance_status_thing,
            R.drawable.icon_attendance_status_sick};

    private final Context context;
    private final View parentView;
    private final IAttendanceCheckInterface checkInterface;
    private final int[] states;
    private final String[] stateNames;
    private final int[] stateIcons;
    private final int currentState;
    private PopupWindow popupWindow;

    /**
     * @param parentView   any view of the screen the sheet opens over
     * @param currentState the child's attendance state now
     */
    public AttendanceCheckUtil(Context context, View parentView, IAttendanceCheckInterface checkInterface, int currentState) {
        this(context, parentView, checkInterface, CHILD_STATES, CHILD_STATE_NAMES, CHILD_STATE_ICONS, currentState);
    }

    /**
     * A sheet with other states; states, names and icons go by index.
     */
    protected AttendanceCheckUtil(Context context, View parentView, IAttendanceCheckInterface checkInterface,
                                  int[] states, String[] stateNames, int[] stateIcons, int currentState) {
        this.context = context;
        this.parentView = parentView;
        this.checkInterface = checkInterface;
        this.states = states;
        this.stateNames = stateNames;
        this.stateIcons = stateIcons;
        this.currentState = currentState;
    }

    /**
     * Opens the sheet at the bottom of the screen; does nothing while it is already open.
     */
    public void operationPopupShow() {
        if (popupWindow == null) {
            popupWindow = createPopupWindow();
        }
        if (popupWindow.isShowing()) {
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

    private PopupWindow createPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View sheet = inflater.inflate(R.layout.pop_attendance_check, null);
        final PopupWindow window = new PopupWindow(sheet, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);

        LinearLayout items = (LinearLayout) sheet.findViewById(R.id.pop_attendance_check_items);
        for (int i = 0; i < states.length; i++) {
            final int state = states[i];
            View row = inflater.inflate(R.layout.item_attendance_check, items, false);
            ((ImageView) row.findViewById(R.id.item_attendance_check_icon)).setImageResource(stateIcons[i]);
            ((TextView) row.findViewById(R.id.item_attendance_check_name)).setText(stateNames[i]);
            row.findViewById(R.id.item_attendance_check_current)
                    .setVisibility(state == currentState ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    if (state != currentState && checkInterface != null) {
                        checkInterface.checkState(state);
                    }
                }
            });
            items.addView(row);
        }

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        };
        sheet.findViewById(R.id.pop_attendance_check_cancel).setOnClickListener(close);
        // A tap on the dimmed part above the sheet closes it too.
        sheet.findViewById(R.id.pop_attendance_check_shade).setOnClickListener(close);
        return window;
    }
}
