package com.welbera.cicada.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.CustomDialog;

/**
 * Dialog with one input line, built by {@link Builder}: an optional title, the input and up to two
 * buttons. The buttons do not close the dialog by themselves (their listener decides, e.g. after
 * checking the input); a button without a listener just closes it.
 */
public class CustomDialogEdit extends Dialog {

    public CustomDialogEdit(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String editTextContent;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * The input of the last dialog built; null before create().
         */
        private EditText edit;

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

        /**
         * The text the input starts with, cursor at its end.
         */
        public Builder setEditTextContent(String editTextContent) {
            this.editTextContent = editTextContent;
            return this;
        }

        /**
         * The button is shown only when a text is set.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The input of the built dialog, for filters and hints; call after create().
         */
        public EditText getEdit() {
            return edit;
        }

        /**
         * What the user has typed so far, trimmed; "" before create().
         */
        public String getEditTextContent() {
            return edit == null ? "" : edit.getText().toString().trim();
        }

        /**
         * Builds the dialog, 80% of the screen wide; showing it is left to the caller.
         */
        public CustomDialogEdit create() {
            final CustomDialogEdit dialog = new CustomDialogEdit(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_edit, null);

            TextView titleView = (TextView) layout.findViewById(R.id.dialog_edit_title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            edit = (EditText) layout.findViewById(R.id.dialog_edit_content);
            if (!TextUtils.isEmpty(editTextContent)) {
                edit.setText(editTextContent);
                edit.setSelection(editTextContent.length());
            }

            boolean hasPositive = bindButton(dialog, (TextView) layout.findViewById(R.id.dialog_edit_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            boolean hasNegative = bindButton(dialog, (TextView) layout.findViewById(R.id.dialog_edit_negative),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            layout.findViewById(R.id.dialog_edit_button_line)
                    .setVisibility(hasPositive && hasNegative ? View.VISIBLE : View.GONE);

            dialog.setContentView(layout);
            CustomDialog.setDialogWidth(dialog, 0.8f);
            return dialog;
        }

        private static boolean bindButton(final CustomDialogEdit dialog, TextView button, String text,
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
