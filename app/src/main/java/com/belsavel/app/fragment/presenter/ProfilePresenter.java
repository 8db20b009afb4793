/*
 * Fetches the category tree from apiService and hands each reply to the ClassificationView, one
 * request per call. Every load goes through addSubscription with a BaseObserver. Its onSuccess
 * casts the untyped reply to the bean the view method expects, and its onError shows the message
 * only while the presenter still holds a view. The two child-category loads share one request,
 * built by category(), and differ only in which view method receives the reply.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.ClassificationLeftBean;
import com.belsavel.app.bean.ClassificationRightBean;
import com.belsavel.app.fragment.view.ClassificationView;

import io.reactivex.Observable;

/**
 * The category tree for a ClassificationView: the top categories, one category's children for the
 * right pane, and a picked category to open.
 */
public class ProfilePresenter extends BasePresenter<ClassificationView> {
    public ProfilePresenter(ClassificationView view) {
        super(view);
    }

    /**
     * Top categories go to the left pane through showLeftCategories.
     */
    public void loadTopCategories() {
        addSubscription(apiService.getCategories(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                ProfilePresenter.this.view.showLeftCategories((BaseModel<ClassificationLeftBean>) o);
            }

            @Override
            public void onError(String s) {
                ClassificationView v = ProfilePresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * The children of a top category, for the right pane.
     */
    public void loadSubCategories(int categoryId) {
        // Same request as loadPickedCategory, but here the reply is appended to the right pane
        // instead of being opened.
        addSubscription(category(categoryId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                ProfilePresenter.this.view.appendRightCategories((BaseModel<ClassificationRightBean>) o);
            }

            @Override
            public void onError(String s) {
                ClassificationView v = ProfilePresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * A picked category: its children (or itself) open as the tabs of a goods list titled title.
     */
    public void loadPickedCategory(int categoryId, String title) {
        addSubscription(category(categoryId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                // categoryId and title are captured from the call, so the view gets back exactly
                // what was asked for alongside the reply.
                ProfilePresenter.this.view.showRightCategories((BaseModel<ClassificationRightBean>) o, categoryId, title);
            }

            @Override
            public void onError(String s) {
                ClassificationView v = ProfilePresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    private Observable<BaseModel<ClassificationRightBean>> category(int categoryId) {
        // Wraps the blocking execute() call in an Observable, so the request runs only when
        // subscribed, on the thread that subscription uses. A null body reaches onError, because
        // RxJava 2 does not emit null values.
        return Observable.fromCallable(() -> apiService.getCategoryDetail(categoryId).execute().body());
    }
}
