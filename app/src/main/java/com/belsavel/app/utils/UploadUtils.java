package com.belsavel.app.utils;

import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.bean.QNTokenBean;
import com.belsavel.app.upload.QiniuUploader;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads one local image: fetches a fresh upload token, then hands the file to QiniuUploader.
 */
public class UploadUtils {

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure(String message);
    }

    public static void uploadImage(String localPath, UploadCallback callback) {
        RetrofitClient.getInstance().getApiService()
                .getUploadToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel<QNTokenBean>>(null) {
                    @Override
                    public void onSuccess(BaseModel<QNTokenBean> model) {
                        if (model == null || model.getData() == null) {
                            callback.onFailure(model == null ? "" : model.getErrmsg());
                            return;
                        }
                        Prefs.saveQNToken(model.getData().getToken());
                        Prefs.saveUploadDomain(model.getData().getDomain());
                        QiniuUploader.getInstance().uploadFile(localPath, new com.belsavel.app.upload.UploadCallback() {
                            @Override
                            public void onUploadSuccess(String key, ResponseInfo info, JSONObject response, String url) {
                                callback.onSuccess(url);
                            }

                            @Override
                            public void onUploadFailure(String key, ResponseInfo info, JSONObject response) {
                                callback.onFailure(info == null ? "" : info.error);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(message);
                    }
                });
    }
}
