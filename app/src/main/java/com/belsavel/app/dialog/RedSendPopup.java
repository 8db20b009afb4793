/*
 * A full-screen popup offering two options, each of which opens AdRedSendActivity with an int
 * extra "type" of 0 or 1. The constructor only keeps the Activity. showAtBottom inflates the
 * layout, sizes the window, wires clicks and staggers each child of the root layout into view with
 * animateIn. Tapping the root background runs animateOut, which slides the children away in
 * reverse order and dismisses the window as the animations end. Every child of the root layout
 * gets this class as its click listener, so onClick receives taps from the option images and from
 * any other child.
 */
package com.belsavel.app.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.belsavel.app.R;
import com.belsavel.app.activity.AdRedSendActivity;
import com.belsavel.app.utils.StatusBarUtils2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

// 底部弹出菜单
public class RedSendPopup extends PopupWindow implements View.OnClickListener {
    private View popupView;

    private ImageView optionZeroView, optionOneView;
    private Activity activity;
    private RelativeLayout rootLayout;


    public RedSendPopup(Activity context) {
        super();
        activity = context;
    }

    // 依次播放子视图的弹出动画
    private void animateIn(final ViewGroup container) {
        // Child i appears after i * 50 ms, so three children start at 0, 50 and 100 ms and rise
        // one after another.
        for (int i = 0; i < container.getChildCount(); i++) {
            final View child = container.getChildAt(i);
            child.setOnClickListener(this);
            // The child stays hidden until its timer fires, so it does not sit in its final place
            // before its slide begins.
            child.setVisibility(View.INVISIBLE);
            // The timer fires off the main thread; observeOn brings onNext back to the main
            // thread, where the view and animator calls must run.
            Observable
                    .timer(i * 50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            child.setVisibility(View.VISIBLE);
                            // Slides the child from 600 px below its laid-out position up into
                            // place over 300 ms.
                            ValueAnimator animator = ObjectAnimator
                                    .ofFloat(child, "translationY", 600, 0);
                            animator.setDuration(300);
                            OvershootEvaluator evaluator = new OvershootEvaluator();
                            evaluator.setProgress(150f);
                            animator.setEvaluator(evaluator);
                            animator.start();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public void showAtBottom(View v) {
        popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131493134, null);
        // The window takes the full display width and the display height minus the status bar, so
        // the root layout fills the area below the status bar and receives the taps that close the
        // popup.
        int h = activity.getWindowManager().getDefaultDisplay().getHeight();
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(popupView);
        setWidth(w);
        setHeight(h - StatusBarUtils2.getStatusBarHeight(activity));

        rootLayout = popupView.findViewById(R.id.root_layout);
        optionZeroView = popupView.findViewById(R.id.image_option_zero);
        optionOneView = popupView.findViewById(R.id.image_option_one);

        rootLayout.setOnClickListener(this);
        optionZeroView.setOnClickListener(this);
        optionOneView.setOnClickListener(this);

        // Runs before showAtLocation: the children are made invisible here and revealed later on
        // the main thread, once the popup is on screen.
        animateIn(rootLayout);

        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AdRedSendActivity.class);
        switch (v.getId()) {
            case R.id.image_option_zero:
                intent.putExtra("type", 0);
                // The popup stays open after the activity starts; only a tap on the root layout
                // closes it.
                activity.startActivity(intent);
                break;
            case R.id.image_option_one:
                intent.putExtra("type", 1);
                activity.startActivity(intent);
                break;
            case R.id.root_layout:
                if (isShowing()) {
                    animateOut(rootLayout);
                }
                break;
        }

    }

    private void animateOut(final ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            final View child = container.getChildAt(i);
            // Delays run backwards, so with three children they are 60, 30 and 0 ms and the last
            // child leaves first.
            Observable
                    .timer((container.getChildCount() - i - 1) * 30, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            child.setVisibility(View.VISIBLE);
                            ValueAnimator animator = ObjectAnimator
                                    .ofFloat(child, "translationY", 0, 600);
                            animator.setDuration(200);
                            OvershootEvaluator evaluator = new OvershootEvaluator();
                            evaluator.setProgress(100f);
                            animator.setEvaluator(evaluator);
                            animator.start();
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    child.setVisibility(View.INVISIBLE);
                                    dismiss();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
