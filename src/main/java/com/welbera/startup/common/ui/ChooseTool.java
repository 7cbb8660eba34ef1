package com.welbera.startup.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.cicada.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for picking one text from a short list (gender, grade, apply type...). Set it up
 * with one of the init methods, then call {@link #showSelector()}; a tap on an option closes the
 * sheet and hands the option's text to the {@link ChooseInterface}.
 */
public class ChooseTool {

    public interface ChooseInterface {
        /**
         * @param obj the chosen option, a String
         */
        void selected(Object obj);
    }

    private final Context context;
    private ChooseInterface chooseInterface;
    private ListView listView;
    private int heightDp;

    /** Set by initSelector: the sheet is a popup over a shade, anchored to the given view. */
    private PopupWindow popupWindow;
    private View parentView;

    /** Set by initSelectorbyStyle: the sheet is a dialog in the action sheet style. */
    private Dialog dialog;

    public ChooseTool(Context context) {
        this.context = context;
    }

    /**
     * Builds the sheet as a popup over a dimmed screen; parent is any view of the screen it opens
     * over.
     */
    public void initSelector(View parent, List<String> items) {
        this.parentView = parent;
        this.dialog = null;
        View sheet = buildSheet(items);
        FrameLayout shade = new FrameLayout(context);
        shade.setBackgroundResource(R.color.startup_sheet_shade);
        shade.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupWindow = new PopupWindow(shade, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Builds the same sheet as a dialog in the action sheet style, which slides in from the bottom.
     * A dialog needs no anchor, so parent is not used.
     */
    public void initSelectorbyStyle(View parent, List<String> items) {
        this.popupWindow = null;
        View sheet = buildSheet(items);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(sheet);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private View buildSheet(final List<String> items) {
        View sheet = LayoutInflater.from(context).inflate(R.layout.startup_sheet_choose, null);
        listView = (ListView) sheet.findViewById(R.id.startup_choose_list);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.startup_item_text, R.id.startup_item_text,
                new ArrayList<>(items)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (chooseInterface != null) {
                    chooseInterface.selected(parent.getItemAtPosition(position));
                }
            }
        });
        TextView cancel = (TextView) sheet.findViewById(R.id.startup_choose_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return sheet;
    }

    /**
     * Fixes the height of the option list in dp, so that a long list scrolls inside it; by default
     * the list is as tall as its options.
     */
    public void setHeight(int heightDp) {
        this.heightDp = heightDp;
    }

    public void setChooseInterface(ChooseInterface chooseInterface) {
        this.chooseInterface = chooseInterface;
    }

    /**
     * Opens the sheet built by the last init call; does nothing before one.
     */
    public void showSelector() {
        if (listView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        lp.height = heightDp > 0
                ? (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        listView.setLayoutParams(lp);
        if (dialog != null) {
            dialog.show();
        } else if (popupWindow != null && !popupWindow.isShowing()) {
            View anchor = parentView;
            if (anchor == null && context instanceof Activity) {
                anchor = ((Activity) context).getWindow().getDecorView();
            }
            if (anchor != null) {
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
