/*
 * Holds one shared progress dialog with a custom layout and message, which starts out
 * uncancellable. show builds a new dialog only when none is held or the held one is no longer
 * showing. Three seconds later a daemon Timer runs a task that makes it cancellable. dismiss
 * closes the dialog and clears the field, so the next show builds a fresh one. Both methods
 * swallow every exception.
 */
package com.zero.shop.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zero.shop.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog {
    public static ProgressDialog dialog;

    public static void show(Context context, String message) {

        try {
            // When a dialog is already showing, the call does nothing and the new message is not
            // displayed.
            if (dialog != null) {
                // 如果前一个Dialog没有销毁,则以后的不再显示
                if (!dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;

                    dialog = new ProgressDialog(context, R.style.waitting_dialog);
                    dialog.setCancelable(false);
                    View view = dialog.getLayoutInflater().inflate(R.layout.layout_waitting_dialog, null);
                    TextView textView = (TextView) view.findViewById(R.id.loadingTextView);
                    textView.setText(message);
                    dialog.show();
                    // Called after show because ProgressDialog installs its own layout when first
                    // shown, which would replace a view set earlier.
                    dialog.setContentView(view);

                    TimerTask task = new EnableCancelTask();
                    // A daemon timer, so it does not keep the process alive. The task runs on the
                    // timer's thread.
                    Timer timer = new Timer(true);
                    timer.schedule(task, 3000);
                }
            } else {
                dialog = new ProgressDialog(context, R.style.waitting_dialog);
                dialog.setCancelable(false);
                View view = dialog.getLayoutInflater().inflate(R.layout.layout_waitting_dialog, null);
                TextView textView = (TextView) view.findViewById(R.id.loadingTextView);
                textView.setText(message);
                dialog.show();
                dialog.setContentView(view);

                TimerTask task = new EnableCancelTaskAlt();
                Timer timer = new Timer(true);
                timer.schedule(task, 3000);
            }

        } catch (Exception e) {
        }

    }

    public static void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;

        } catch (Exception e) {
        }
    }
}
