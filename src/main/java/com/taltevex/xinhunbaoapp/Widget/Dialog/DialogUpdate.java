/*
 * Builds the new-version dialog. A Builder collects the release text and two click listeners, then
 * create inflates the dialog_update layout, sets the text, wires the close text to the close
 * listener and the update button to the positive listener, and returns a dialog that cannot be
 * cancelled. The dialog class adds nothing to Dialog beyond the theme constructor, and all of the
 * setup happens inside create, so every setter must be called before create.
 */
package com.taltevex.xinhunbaoapp.Widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltevex.xinhunbaoapp.R;

/**
 * 新版本提示Dialog：显示新版本说明，“以后再说”与“立即更新”两个按钮。只通过 Builder.create() 创建
 */
public class DialogUpdate extends Dialog {

    /**
     * create passes the DialogChoice style here.
     */
    public DialogUpdate(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Helper class for creating the update dialog
     */
    public static class Builder {
        private Context context;
        private String message;
        private DialogInterface.OnClickListener closeButtonClickListener;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        /**
         * The context is kept until create, which uses it both for the dialog's theme and for
         * inflating the layout.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置新版本说明
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置关闭按钮
         */
        public Builder setCloseButton(DialogInterface.OnClickListener closeButtonClickListener) {
            this.closeButtonClickListener = closeButtonClickListener;
            return this;
        }

        /**
         * 设置升级按钮
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener positiveButtonClickListener) {
            this.positiveButtonClickListener = positiveButtonClickListener;
            return this;
        }

        public DialogUpdate create() {
            final DialogUpdate dialog = new DialogUpdate(context, R.style.DialogChoice);
            // The layout is inflated without a parent, so the XML root's layout_ attributes are
            // not applied as parent params; setContentView lays it out instead.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
            ((TextView) layout.findViewById(R.id.dialogUpdateTVMessage)).setText(message);
            layout.findViewById(R.id.dialogUpdateTVClose).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog is not dismissed here; the listener receives the dialog and
                    // BUTTON_NEGATIVE, and it closes the dialog itself if it wants to.
                    closeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            layout.findViewById(R.id.dialogUpdateBTNUpdate).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // As with close, the dialog stays open unless the listener, which receives
                    // BUTTON_POSITIVE, dismisses it.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            // The back key and outside touches cannot close the dialog, so one of the two buttons
            // must handle closing.
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
