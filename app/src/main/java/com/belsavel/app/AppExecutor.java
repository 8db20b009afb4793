/*
 * Singleton whose postDelayed hands a runnable to a Handler on the main Looper, so it runs on the
 * main thread once the given milliseconds pass; the handler is made when the holder class first
 * loads.
 */
package com.belsavel.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

public class AppExecutor {



    private      Handler               mainHandler;

    private static class InstanceHolder {
        private static final AppExecutor instance = new AppExecutor();
    }

    public static AppExecutor getInstance() {
        return InstanceHolder.instance;
    }

    private AppExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
        Executors.newFixedThreadPool(6);
    }

    public void init(Context context){
    }

    public void postDelayed(Runnable runnable, long millis) {
        mainHandler.postDelayed(runnable, millis);
    }
}
