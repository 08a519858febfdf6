/*
 * Start button of the update dialog: it parses the download count, opens the progress dialog with
 * the download running, and cancels the update dialog.
 */
package com.zero.shop.view;

import android.view.View;

import com.zero.shop.R;

class UpdateClickListener implements View.OnClickListener {
    private final String taskId;
    final CommonDialog dialog;
    private final String countText;

    UpdateClickListener(CommonDialog dialog, String countText, String filePath) {
        this.dialog = dialog;
        this.countText = countText;
        this.taskId = filePath;
    }

    public void onClick(View v) {
        // Text that is not a number throws NumberFormatException here, before any dialog changes.
        int maxCount = Integer.parseInt(countText);
        CommonDialog dialog1 = CommonDialog.getInstance(CommonDialog.activity2, R.layout.dialog_process_layout, R.style.dialog_untran);
        dialog1.startDownload(taskId, maxCount).show();
        dialog.cancel();
    }
}
