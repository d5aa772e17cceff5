/*
 * Both public methods build an AlertDialog.Builder and hand it to show. show adds the given
 * confirm text and a 取消 button, displays the dialog, and only then replaces each button's click
 * handling with a call to the listener. The dialog comes back already on screen.
 */
package com.ralritor.dd.ralritor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** Confirmation dialogs. The buttons leave the dialog open: the listener dismisses it. */
public class HPAlertDialogUtils extends HPBaseUtils {

    public interface DialogClickListener {
        void onConfirmClick(AlertDialog alertDialog);

        void onCancelClick(AlertDialog alertDialog);
    }

    /** A question with 确定 and 取消. */
    public static AlertDialog stationDialog(Context context, String message, DialogClickListener listener) {
        return show(new AlertDialog.Builder(context).setMessage(message), "确定", listener);
    }

    /** A titled question whose confirm button reads as given. */
    public static AlertDialog equipmentDialog(Context context, String title, String message,
                                              String confirm, DialogClickListener listener) {
        return show(new AlertDialog.Builder(context).setTitle(title).setMessage(message), confirm, listener);
    }

    private static AlertDialog show(AlertDialog.Builder builder, String confirm,
                                    final DialogClickListener listener) {
        // Null button listeners, replaced after show, keep the dialog from closing on its own when
        // a button is tapped, which leaves dismissing to the listener.
        final AlertDialog dialog = builder.setPositiveButton(confirm, null)
                .setNegativeButton("取消", null).create();
        dialog.show();
        // getButton returns the buttons only once the dialog has been shown, so this has to come
        // after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmClick(dialog);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick(dialog);
            }
        });
        return dialog;
    }
}
