package com.welbera.startup.common.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbera.cicada.R;

/**
 * Long-press menu for a list item: a centred dialog listing the operations switched on in the
 * constructor (save, copy, delete, edit, forward). A tap closes the menu and reports the item's
 * position to the {@link OperationInterface}.
 */
public class CustomDialogOperationMenus {

    public interface OperationInterface {
        void onOperationSave(int position);

        void onOperationCopy(int position);

        void onOperationDelete(int position);

        void onOperationEdit(int position);

        void onOperationForwarding(int position);
    }

    private static final int SAVE = 0;
    private static final int COPY = 1;
    private static final int DELETE = 2;
    private static final int EDIT = 3;
    private static final int FORWARDING = 4;

    private final CustomDialog dialog;
    private final int position;
    private OperationInterface operationInterface;

    /**
     * @param position handed back unchanged to the chosen operation
     */
    public CustomDialogOperationMenus(Context context, int position, boolean isSave, boolean isCopy,
                                      boolean isDelete, boolean isEdit, boolean isForwarding) {
        this.position = position;
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.drawable.startup_bg_dialog);
        addItem(menu, isSave, SAVE, R.string.startup_operation_save);
        addItem(menu, isCopy, COPY, R.string.startup_operation_copy);
        addItem(menu, isDelete, DELETE, R.string.startup_operation_delete);
        addItem(menu, isEdit, EDIT, R.string.startup_operation_edit);
        addItem(menu, isForwarding, FORWARDING, R.string.startup_operation_forwarding);

        dialog = new CustomDialog(context, R.style.MyDialog);
        dialog.setContentView(menu);
        dialog.getWindow().setGravity(Gravity.CENTER);
        CustomDialog.setDialogWidth(dialog, 0.7f);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void addItem(LinearLayout menu, boolean enabled, final int operation, int textRes) {
        if (!enabled) {
            return;
        }
        Context context = menu.getContext();
        if (menu.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundResource(R.color.startup_divider);
            menu.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = new TextView(context);
        item.setText(textRes);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setTextColor(context.getResources().getColor(R.color.startup_text_dark));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.startup_item_height) / 3;
        item.setPadding(padding, 0, padding, 0);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dispatch(operation);
            }
        });
        menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.startup_item_height)));
    }

    private void dispatch(int operation) {
        if (operationInterface == null) {
            return;
        }
        switch (operation) {
            case SAVE:
                operationInterface.onOperationSave(position);
                break;
            case COPY:
                operationInterface.onOperationCopy(position);
                break;
            case DELETE:
                operationInterface.onOperationDelete(position);
                break;
            case EDIT:
                operationInterface.onOperationEdit(position);
                break;
            default:
                operationInterface.onOperationForwarding(position);
                break;
        }
    }

    public void setOperationInterface(OperationInterface operationInterface) {
        this.operationInterface = operationInterface;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
