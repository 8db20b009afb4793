package com.belsavel.app.upload;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * @ClassName: UploadCallback
 */
public interface UploadCallback {

    /**
     * 上传成功回调
     * @param key 文件 KEY
     * @param info 七牛回调参数
     * @param response 七牛 Json 返回值
     * @param url 文件链接
     */
    void onUploadSuccess(String key, ResponseInfo info, JSONObject response, String url);

    /**
     * 上传失败回调
     * @param key 文件 KEY
     * @param info 七牛回调参数
     * @param response 七牛 Json 返回值
     */
    void onUploadFailure(String key, ResponseInfo info, JSONObject response);

    /**
     * QiniuUploader calls this after onUploadSuccess or onUploadFailure, for every result.
     */
    void onComplete();
}
