/*
 * Downloads an APK from a given URL to a fixed file in the external storage root while a
 * non-cancelable dialog shows progress. showUpdateDialog creates and shows DownloadDialog. Its
 * onCreate starts a background thread running DownloadTask. That thread writes the file, posts
 * progress through the handler so views change on the handler's thread, then dismisses the dialog
 * and calls installApk. The system installer opens only if the archive has this app's package name
 * and the same set of signing certificates. The outer dialog field is shared state that the
 * handler and task reach the views through.
 */
package com.belsavel.app.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsavel.app.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class ApkUpdater {
    Context context;
    DownloadDialog dialog;
    private String apkUrl;

    /**
     * Both the download path and installApk build the file location from this name, so they always
     * refer to the same file.
     */
    private String apkFileName = "ysgapp.apk";


    public ApkUpdater(Context context, int versionCode) {
        this.context = context;
    }



    public void showUpdateDialog(String url) {
        apkUrl = url;
        //启动下载窗口
        dialog = new DownloadDialog(context, apkUrl);
        // These two calls stop the user from closing the dialog during the download. The download
        // task dismisses it after the whole body is read, or when the download fails.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public class DownloadDialog extends Dialog {
        private Context context;
        private String downloadUrl;
        private ProgressBar progressBar;
        private TextView percentText;
        private float progress = 0;
        /**
         * A no-argument Handler binds to the looper of the thread that constructs the dialog,
         * which lets the worker thread's messages change views there.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1000) {
                    dialog.progressBar.setProgress((int) progress);
                    // Shows whole percent over 100, for example "42/100".
                    percentText.setText((int) progress + "/100");
                }
                super.handleMessage(msg);
            }
        };

        public DownloadDialog(Context context, String downloadUrl) {
            super(context, R.style.DialogStyle_simple);
            this.context = context;
            this.downloadUrl = downloadUrl;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_download2);
            initViews();
        }

        private void initViews() {
            progressBar = findViewById(R.id.progress_pb);
            percentText = findViewById(R.id.percent_tv);
            progressBar.setProgress(0);
            // onCreate runs on the first show, so the download starts when the dialog first
            // appears.
            new Thread(new DownloadTask()).start();
        }

        private class DownloadTask implements Runnable {
            @Override
            public void run() {
                HttpURLConnection con = null;
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + apkFileName);
                    con = (HttpURLConnection) new URL(downloadUrl).openConnection();
                    con.setRequestMethod("GET");
                    // Requests an uncompressed body so the Content-Length header matches the bytes
                    // actually read and progress can be computed.
                    con.setRequestProperty("Accept-Encoding", "identity");
                    long b = 0;
                    if (file.exists()) {
                        // The stream below opens in append mode, so any earlier file is removed
                        // first to start from an empty file.
                        file.delete();
                    }
                    int responseCode = con.getResponseCode();
                    if (responseCode == 200 || responseCode == 206) {
                        // getContentLength returns -1 when the length is unknown. In that case
                        // fileSize stays at or below 0 and no progress messages are posted, though
                        // the download still completes.
                        int fileSize = (int) (con.getContentLength() + b);
                        inputStream = con.getInputStream();
                        fos = new FileOutputStream(file, true);
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        while ((len = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            b += len;
                            if (fileSize > 0) {
                                // Example: fileSize 2,000,000 and b 500,000 give 25.0, shown as
                                // "25/100".
                                progress = b * 100.0f / fileSize;
                                handler.sendEmptyMessage(1000);
                            }
                        }
                        fos.close();
                        dialog.dismiss();
                        installApk();
                    } else {
                        // Any status other than 200 or 206 closes the dialog without writing or
                        // installing anything.
                        dialog.dismiss();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                } finally {
                    closeQuietly(inputStream);
                    closeQuietly(fos);
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }

            /**
             * Swallows close failures so that one failed close does not stop the remaining cleanup
             * steps in the finally block.
             */
            private void closeQuietly(Closeable c) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        void installApk() {
            File outputFile = new File(Environment.getExternalStorageDirectory(), apkFileName);
            if (!isSignedAsInstalledApp(outputFile)) {
                // An archive that fails the check is deleted and never offered to the installer.
                outputFile.delete();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri，进行封装
                Uri contentUri = FileProvider.getUriForFile(context, "com.belsavel.app.fileProvider", outputFile);
                // NEW_TASK is required when starting an activity from a context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Lets the installer read the content Uri without holding storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(outputFile), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }

        /**
         * Returns true only when the archive parses, carries signatures, has this app's package
         * name, and its certificate set equals the installed app's. Comparing as sets ignores
         * order and duplicates.
         */
        private boolean isSignedAsInstalledApp(File apkFile) {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            try {
                PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                    return false;
                }
                return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                        .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
            } catch (PackageManager.NameNotFoundException e) {
                // If the running package cannot be looked up, the archive is treated as not
                // matching.
                return false;
            }
        }
    }
}
