package com.welbera.startup.common.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.R;

/**
 * Modal wait dialog: a spinner and an optional line of text. Built with {@link Builder}; showing
 * it is left to the caller.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.startup_LoadingDialog);
        setContentView(R.layout.startup_dialog_loading);
    }

    /**
     * Sets the text under the spinner; an empty text hides the line.
     */
    private void setMessage(String message) {
        TextView messageView = (TextView) findViewById(R.id.startup_loading_message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private String message;
        private boolean canCancel = true;
        private boolean canceledOnTouchOutside = false;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Whether the back key closes the dialog (default true).
         */
        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        /**
         * Whether a touch outside the box closes the dialog (default false).
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialog create(Context context) {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(canCancel);
            // Cancelling on an outside touch only makes sense when cancelling is allowed at all.
            dialog.setCanceledOnTouchOutside(canCancel && canceledOnTouchOutside);
            return dialog;
        }
    }
}
