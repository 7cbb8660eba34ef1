package com.welbera.startup.common.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welbera.cicada.R;

/**
 * Plain dialog over {@link Dialog}. Used directly with a caller's own content view, or built by
 * {@link Builder} as a confirm box: an optional title, a message and up to two buttons.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Makes the dialog's window the given share of the screen width, e.g. 0.8f for 80%.
     */
    public static void setDialogWidth(Dialog dialog, float ratio) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * ratio);
        window.setAttributes(lp);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private Integer positiveTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * An empty title leaves the title line out.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The button is shown only when a text is set. A null listener just closes the dialog.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Same as {@link #setPositiveButton(String, DialogInterface.OnClickListener)}, with the
         * button's text in the given colour (a colour value, not a resource).
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener, int textColor) {
            this.positiveTextColor = textColor;
            return setPositiveButton(text, listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds the dialog, 80% of the screen wide; showing it is left to the caller.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.startup_dialog_custom, null);

            TextView titleView = (TextView) layout.findViewById(R.id.startup_dialog_title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            ((TextView) layout.findViewById(R.id.startup_dialog_message)).setText(message);

            TextView positiveButton = (TextView) layout.findViewById(R.id.startup_dialog_positive);
            if (positiveTextColor != null) {
                positiveButton.setTextColor(positiveTextColor);
            }
            boolean hasPositive = bindButton(dialog, positiveButton, positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            boolean hasNegative = bindButton(dialog, (TextView) layout.findViewById(R.id.startup_dialog_negative),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            layout.findViewById(R.id.startup_dialog_button_line)
                    .setVisibility(hasPositive && hasNegative ? View.VISIBLE : View.GONE);

            dialog.setContentView(layout);
            setDialogWidth(dialog, 0.8f);
            return dialog;
        }

        private static boolean bindButton(final CustomDialog dialog, TextView button, String text,
                                          final DialogInterface.OnClickListener listener, final int which) {
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return false;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return true;
        }
    }
}
