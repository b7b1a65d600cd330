/*
 * Handles one download per intent on the IntentService worker thread. onHandleIntent reads the URL
 * from the apk_url extra, download streams it into a fixed file in the app's external downloads
 * directory, and on success an ACTION_VIEW intent hands the file to the package installer. Any
 * failure deletes the partial file and posts a toast to the main thread.
 */
package com.normerio.cityinformations.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.normerio.cityinformations.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：下载 "apk_url" 指向的 APK，完成后交给系统安装器。
 */
public class DownloadAPKService extends IntentService {

    /**
     * Bound to the main looper because onHandleIntent runs on a worker thread, while the toast
     * must be shown from the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public DownloadAPKService() {
        super("DownloadAPKService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String apkUrl = intent.getStringExtra("apk_url");
        // The file name is fixed, so each download overwrites the previous file.
        File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cityinformations.apk");
        try {
            download(apkUrl, apkFile);
        } catch (Exception e) {
            // Removes the partial file so that no truncated package is left behind.
            apkFile.delete();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DownloadAPKService.this, R.string.download_apk_failed, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Needed because the activity is started from a service context, which has no task of its
        // own.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }

    private static void download(String apkUrl, File apkFile) throws Exception {
        // Creates the download directory if it is missing, before the file is opened for writing.
        apkFile.getParentFile().mkdirs();
        HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        try {
            // Any status other than 200 is thrown as a failure, so onHandleIntent deletes the file
            // and shows the toast.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apkFile);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Both streams are closed even if a read or write fails midway; the outer finally
                // then releases the connection.
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
