/*
 * Narrows download-complete broadcasts to the id saved in the package-named preferences, checks
 * that the download succeeded, and starts a view intent on its file with the apk type. downloadId
 * must be written before the broadcast arrives; other, unknown or failed downloads end with no
 * action.
 */
package com.ixnenor.hapjia.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixnenor.hapjia.utils.Util;

import java.io.File;

/**
 * Registered by UpdateVersionDialog.downApp: when the new version's download (the "downloadId"
 * the dialog stores) has completed, opens the apk for install through the app's file provider.
 */
public class UpdateCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long downloadId = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getLong("downloadId", -1);
        // Both defaults are -1, so a broadcast with no id and an unset preference would match each
        // other; the first test stops that.
        if (id == -1 || id != downloadId) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // try-with-resources closes the cursor on every return path, including the early one.
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()
                    || cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return;
            }
            // The local URI's path is wrapped by FileProvider into a content URI; getUriForFile
            // throws if the file lies outside the provider's configured paths.
            File apk = new File(Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).getPath());
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(context, Util.getAuthority(), apk),
                            "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK is needed because a receiver's context is not an Activity.
            context.startActivity(install);
        }
    }
}
