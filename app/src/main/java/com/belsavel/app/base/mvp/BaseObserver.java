package com.belsavel.app.base.mvp;

import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.base.ApiException;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Hands a reply to onSuccess and a failure, as its message, to onError / onFailure.
 * A reply or an HTTP error with errcode 401 and a nonzero errcode that passed the converter
 * (3000) go to the view's handleError instead, when there is a view.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private final BaseView owner;

    public BaseObserver(BaseView view) {
        this.owner = view;
    }

    public abstract void onSuccess(T t);

    public void onError(String msg) {
        onFailure(msg);
    }

    public void onFailure(String msg) {
    }

    @Override
    public void onNext(T t) {
        if (owner != null && t instanceof BaseModel && ((BaseModel) t).getErrcode() != 0) {
            owner.handleError((BaseModel) t);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        BaseModel model = new BaseModel();
        model.errmsg = e.getMessage();
        if (e instanceof ApiException) {
            model.errcode = ((ApiException) e).getCode();
        } else if (e instanceof HttpException) {
            model.errcode = ((HttpException) e).code();
            ResponseBody body = ((HttpException) e).response().errorBody();
            try {
                BaseModel reply = RetrofitClient.getGson().fromJson(body.string(), BaseModel.class);
                if (reply != null && reply.getErrmsg() != null) {
                    model.errmsg = reply.getErrmsg();
                }
            } catch (Exception ignored) {
                // no JSON body: the HTTP message stays
            }
        }
        if (owner != null && model.errcode == 401) {
            owner.handleError(model);
        } else {
            onError(model.errmsg);
        }
    }

    @Override
    public void onComplete() {
    }
}
