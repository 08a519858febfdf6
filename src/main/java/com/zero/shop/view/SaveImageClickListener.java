/*
 * Saves the QR card shown in the dialog as a picture. It draws saveContentLayout into a bitmap and
 * writes it as PNG to external storage under the given name. It then registers the file with the
 * media store and a scan broadcast, confirms, and closes the dialog.
 */
package com.zero.shop.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.zero.shop.tool.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveImageClickListener implements View.OnClickListener {
    private final String fileName;
    final CommonDialog dialog;

    SaveImageClickListener(CommonDialog dialog, String fileName) {
        this.dialog = dialog;
        this.fileName = fileName;
    }

    public void onClick(View v) {
        ///存放在SD
        File appDir = new File(Environment.getExternalStorageDirectory(), "");
        // The empty child name resolves to the external storage directory itself.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, fileName);
        // Uses the layout's current size, so the dialog must already be laid out; a width or
        // height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(dialog.saveContentLayout.getWidth(), dialog.saveContentLayout.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        dialog.saveContentLayout.draw(canvas);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A write failure stops here, before anything is added to the gallery.
            ToastUtil.showToast("保存图片失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast("保存图片失败");
            return;
        }
        ///放入相册
        try {
            // A failed gallery insert is only printed; the scan broadcast and the success toast
            // still follow.
            MediaStore.Images.Media.insertImage(dialog.getContext().getContentResolver(),
                    file.getAbsolutePath(), fileName, "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        dialog.getContext().sendBroadcast(intent);
        ToastUtil.showToast("已放入手机相册");
        dialog.dismiss();
    }
}
