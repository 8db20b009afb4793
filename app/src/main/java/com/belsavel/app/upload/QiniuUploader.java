package com.belsavel.app.upload;

import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.belsavel.app.api.ServerUrls;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StringUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * @ClassName: QiniuUploader
 */
public class QiniuUploader {

    /**
     * Files over 1 MiB are uploaded in 512 KiB chunks, so a 3 MiB file is sent as six pieces.
     * Smaller files go in one request.
     */
    private Configuration uploadConfig =  new Configuration.Builder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时
            .useHttps(ServerUrls.localUploadHost == null) // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时
            .zone(ServerUrls.localUploadHost == null ? AutoZone.autoZone // 设置区域
                    : new FixedZone(new String[]{ServerUrls.localUploadHost}))
            .build();
    // 创建上传管理器
    private UploadManager uploadManager = new UploadManager(uploadConfig);

    public static QiniuUploader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 单例模式内部类
     */
    private static class InstanceHolder {
        /**
         * Created on the first getInstance call. JVM class initialisation makes this thread-safe.
         */
        private static final QiniuUploader INSTANCE = new QiniuUploader();
    }

    private QiniuUploader() {

    }

    public void uploadFile(String localPath, UploadCallback callback) {
        // A null path throws NullPointerException from the File constructor.
        uploadFile(new File(localPath), callback);
    }

    public void uploadFile(File file, UploadCallback callback) {
        uploadFile(file, null, callback);
    }

    public void uploadFile(File file, String key, UploadCallback callback) {
        uploadFile(file, key, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // This key shadows the argument and is the one the upload reports, so a generated
                // key also ends up in the URL built from Prefs.getUploadDomain(). The callback must be
                // non-null.
                if (info.isOK()) {
                    Log.d("qiniu", "Upload Success");
                    callback.onUploadSuccess(key, info, response, Prefs.getUploadDomain()+"/" + key);
                } else {
                    Log.d("qiniu", "Upload Fail");
                    Log.d("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    callback.onUploadFailure(key, info, response);
                }
                // Called after either branch, so callers can clean up in one place.
                callback.onComplete();
            }
        }, null);
    }

    public void uploadFile(File file, String key, UpCompletionHandler handler, UploadOptions options) {
        // A null or empty key is generated as upload/<yyyyMMdd>/<millis>-<random>.<ext> with a
        // lower-cased extension, so photo.JPG gives jpg. With no dot, lastIndexOf gives -1 and the
        // whole name becomes the extension. The random part keeps apart the keys of files that
        // start uploading in the same millisecond (a picture grid uploads them all at once).
        if (TextUtils.isEmpty(key)) {
            String fileName = file.getName();
            String ext = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
            key = String.format("upload/%s/%s", StringUtils.formatDate("yyyyMMdd"), System.currentTimeMillis() + "-" + java.util.UUID.randomUUID() + "." + ext);
        }
        // The token is read on every upload, so an updated token applies to the next call.
        uploadManager.put(file, key, Prefs.getQNToken(), handler, options);
    }
}
