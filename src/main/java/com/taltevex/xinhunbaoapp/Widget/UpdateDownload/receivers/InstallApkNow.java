/*
 * Receives a download-complete broadcast and looks up that download's row in the download manager.
 * When the row's status is successful, it passes the id and the local URI to the installApk method
 * of the activity given at construction; failed or unknown downloads are ignored.
 */
package com.taltevex.xinhunbaoapp.Widget.UpdateDownload.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.taltevex.xinhunbaoapp.Main.MainActivity;

/**
 * 新版本下载完成（DownloadManager.ACTION_DOWNLOAD_COMPLETE）后交给 MainActivity 安装
 */
public class InstallApkNow extends BroadcastReceiver {

    private final MainActivity activity;

    public InstallApkNow(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 stands for a broadcast that carries no download id.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            // moveToFirst is false for an empty result, and a status other than successful is
            // skipped, so only a finished download reaches installApk.
            if (cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                activity.installApk(downloadId, cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
            }
        } finally {
            // The cursor is closed in every case, including when installApk throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
