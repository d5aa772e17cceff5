/*
 * Keeps one ProgressDialog per instance, made on the first show and reused with a new message
 * afterwards. clearHud closes it and drops it, so the next show builds a fresh one.
 */
package com.ralritor.dd.ralritor.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog shown while a request waits. */
public class HPProgressUtils {
    private final Context context;
    private ProgressDialog dialog;

    public HPProgressUtils(Context context) {
        this.context = context;
    }

    public void show(String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public void showLoading() {
        show("加载中...");
    }

    public void dismiss() {
        // With no dialog, or one already hidden, this does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Lets go of the dialog. */
    public void clearHud() {
        dismiss();
        dialog = null;
    }
}
