package com.belsavel.app.base.mvp;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.belsavel.app.api.ApiService;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.Prefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the requests in flight; detachView drops both.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V view;
    protected ApiService apiService = RetrofitClient.getInstance().getApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Runs the request on the IO thread and delivers it to the observer on the main thread.
     */
    protected <T> void addSubscription(Observable<T> observable, BaseObserver<T> observer) {
        disposables.add(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The body of a call made with execute(); a reply outside 2xx is thrown as the HttpException
     * that an enqueued call would give, so BaseObserver reads its errcode and errmsg.
     */
    protected static <T> T bodyOrError(retrofit2.Response<T> response) {
        if (response.isSuccessful()) {
            return response.body();
        }
        throw new retrofit2.HttpException(response);
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    /**
     * The stored login is no longer valid: forget it and open the login screen.
     */
    public void onUnauthorized() {
        Prefs.resetPreservingUuid();
        Activity activity = view instanceof Activity ? (Activity) view
                : view instanceof Fragment ? ((Fragment) view).getActivity() : null;
        if (activity != null) {
            IntentLauncher.startLogin(activity);
        }
    }
}
