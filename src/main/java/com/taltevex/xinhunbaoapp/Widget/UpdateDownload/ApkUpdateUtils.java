/*
 * Queues an install-package download with the system download manager, saved into the app's
 * external downloads folder under one fixed file name; a receiver handles the finished download
 * later.
 */
package com.taltevex.xinhunbaoapp.Widget.UpdateDownload;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 通过系统 DownloadManager 下载新版本安装包，下载完成后由 InstallApkNow 安装
 */
public class ApkUpdateUtils {

    /**
     * @param url   安装包地址
     * @param title 下载通知的标题
     */
    public static void download(Context context, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once, and the id it returns is not kept here, so the receiver reads
        // the id from the completion broadcast.
        downloadManager.enqueue(request);
    }
}
