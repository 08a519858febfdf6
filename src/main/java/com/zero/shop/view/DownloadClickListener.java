/*
 * Retry action of the update-fail dialog. It gets the progress-layout dialog, starts the download
 * with the stored path and count, shows it, and cancels the fail dialog.
 */
package com.zero.shop.view;

import android.view.View;

import com.zero.shop.R;

class DownloadClickListener implements View.OnClickListener {
    /**
     * Holds the file path that is passed to startDownload.
     */
    private final String taskId;
    final CommonDialog dialog;
    private final int maxCount;

    DownloadClickListener(CommonDialog dialog, String taskId, int maxCount) {
        this.dialog = dialog;
        this.taskId = taskId;
        this.maxCount = maxCount;
    }

    public void onClick(View v) {
        CommonDialog dialog1 = CommonDialog.getInstance(CommonDialog.activity2, R.layout.dialog_process_layout, R.style.dialog_untran);
        dialog1.startDownload(taskId, maxCount).show();
        dialog.cancel();
    }
}
