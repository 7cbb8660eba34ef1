/*
 * Builds a centered dialog, 80% of the window wide, offering a save and a delete option; the
 * constructor flags decide which options are visible. The dialog and its views are created once in
 * the constructor, and show() only displays them. A click forwards the item position given at
 * construction to whatever OperationInterface was last registered with setOperationInterface.
 */
package com.welbera.image.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbera.image.R;
import com.welbera.startup.common.ui.view.CustomDialog;

public class OperationMenus {

    private Context mContext;
    private CustomDialog dialog;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by the constructor's position argument; it is passed unchanged to every callback.
     */
    private int intOperationPosition = -1;
    private final View viewOperationMenus;
    private OperationInterface m_OperationInterface;


    public OperationMenus(Context mContext, int position, boolean isOperationSave, boolean isOperationDel) {
        super();


        this.mContext = mContext;
        this.intOperationPosition = position;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        viewOperationMenus = mLayoutInflater.inflate(R.layout.operation_menus, null);

        dialog = new CustomDialog(mContext, R.style.MyDialog);
        dialog.addContentView(viewOperationMenus, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(viewOperationMenus);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Sizes the dialog to 0.8 of the window width; the dialog's own gravity keeps it centered.
        CustomDialog.setDialogWidth(dialog, 0.8f);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView textViewSave = (TextView) viewOperationMenus.findViewById(R.id.textViewSave);

        // The listener is attached even when the option ends up hidden; a view set to GONE takes
        // no clicks.
        textViewSave.setOnClickListener(myOnClickListener);
        if (isOperationSave) {
            textViewSave.setVisibility(View.VISIBLE);
        } else {
            textViewSave.setVisibility(View.GONE);
        }

        TextView textViewDelete = (TextView) viewOperationMenus.findViewById(R.id.textViewDelete);
        textViewDelete.setOnClickListener(myOnClickListener);


        if (isOperationDel) {
            textViewDelete.setVisibility(View.VISIBLE);
            // The divider next to delete is shown or hidden together with the delete option.
            viewOperationMenus.findViewById(R.id.viewDeleteLine).setVisibility(View.VISIBLE);
        } else {
            textViewDelete.setVisibility(View.GONE);
            viewOperationMenus.findViewById(R.id.viewDeleteLine).setVisibility(View.GONE);
        }
    }

    public void show() {
        // Calling show() while the dialog is already visible does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 定义回调接口
     */
    public interface CustomOptListener {
        /**
         * 选项响应
         *
         * @param position 所操作的item的位置
         */
        public void onOption(int position);
    }

    public interface OperationInterface {
        /**
         * 选项Save响应
         *
         * @param position 所操作的item的位置
         */
        void onOperationSave(int position);

        /**
         * 选项Delete响应
         *
         * @param position 所操作的item的位置
         */
        void onOperationDelete(int position);

    }

    private CustomOptListener customOptListener;
    private String customOptText;

    View.OnClickListener myOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Save dismisses the dialog before calling back, while delete calls back first and
            // dismisses afterwards.
            if (v.getId() == R.id.textViewSave) {
                dialog.dismiss();
                // With no interface registered, a click only closes the dialog.
                if (m_OperationInterface != null) {
                    m_OperationInterface.onOperationSave(intOperationPosition);
                }
            } else if (v.getId() == R.id.textViewDelete) {
                if (m_OperationInterface != null) {
                    m_OperationInterface.onOperationDelete(intOperationPosition);
                }
                dialog.dismiss();
            }
        }
    };



    /**
     * The field is read at click time, so the interface may be registered after construction, as
     * long as that happens before the user taps.
     */
    public void setOperationInterface(OperationInterface operationInterface) {
        m_OperationInterface = operationInterface;
    }
}
