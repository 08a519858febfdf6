/*
 * Streams a URL into a file in 8 KB reads on its own thread and reports each step to a Handler.
 * Every message carries the bytes written so far in arg1, the Content-Length in arg2 and the file
 * path in obj. ApkDownloader.cancelled is checked before each write; when it is set, the loop
 * sends arg1 0 and stops. Errors are only printed. The finally block closes the file and resets
 * cancelled so a later download starts clean.
 */
package com.zero.shop.tool;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * app更新下载线程
 * 
 */
class DownloadThread extends Thread {
    private final String url;
    private final String filePath;
    private final Handler handler;

    DownloadThread(String url, String filePath, Handler handler) {
        this.url = url;
        this.filePath = filePath;
        this.handler = handler;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            // 定义网址对象
            URL realUrl = new URL(url);
            connection = (HttpURLConnection) realUrl.openConnection();
            // 设置连接超时,读取超时
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            inputStream = connection.getInputStream();
            connection.connect();
            // 获取文件大小
            int maxProcess = connection.getContentLength();

            // 创建输出流用于将获取的内容写入文件
            File downloadedFile = new File(filePath);
            // Opening the stream truncates the file, so any earlier content at this path is
            // replaced.
            outputStream = new FileOutputStream(downloadedFile);
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);

            // 批量读取网络文件并写入本地文件
            byte[] buffer = new byte[1024 * 8];
            int total = 0;
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                if (!ApkDownloader.cancelled) {
                    bos.write(buffer, 0, len);
                    total += len;
                    Message msg = new Message();
                    msg.arg1 = total;
                    msg.arg2 = maxProcess;
                    msg.obj = downloadedFile.getPath();
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    // Reports a cancelled download as zero progress.
                    msg.arg1 = 0;
                    msg.arg2 = maxProcess;
                    msg.obj = downloadedFile.getPath();
                    handler.sendMessage(msg);
                    break;
                }
            }
            // Needed because only the underlying FileOutputStream is closed below. Without this
            // flush, a last, partly filled buffer would never reach the file.
            bos.flush();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                connection.disconnect();
                // Reset here so a cancel that ended this run does not stop the next one.
                ApkDownloader.cancelled = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
