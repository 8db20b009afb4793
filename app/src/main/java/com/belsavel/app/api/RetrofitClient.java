/*
 * Builds the Retrofit ApiService used for network calls and keeps one shared instance of it
 * through getInstance. Every request passes through one interceptor. It adds a client-info header,
 * and it adds the stored access token when the request has no Authorization header of its own. It
 * then logs the request and the response. Gson is created lazily and shared, with number adapters
 * registered for the boxed and primitive int, double and long types. createApiService builds a
 * separate client and service for another base URL without touching the shared one.
 */
package com.belsavel.app.api;

import com.orhanobut.logger.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belsavel.app.App;
import com.belsavel.app.base.converter.GsonConverterFactory;
import com.belsavel.app.base.cookie.AppCookieJar;
import com.belsavel.app.base.gson.DoubleTypeAdapter;
import com.belsavel.app.base.gson.IntegerTypeAdapter;
import com.belsavel.app.base.gson.LongTypeAdapter;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StatsReporter;
import com.belsavel.app.utils.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    /**
     * Copied from Constants.apiUrl when each instance is constructed, so a later change to
     * Constants does not reach an existing instance.
     */
    public final String baseUrl = Constants.apiUrl;

    private static Gson gson;

    /**
     * volatile so the unlocked first check in getInstance sees a fully constructed object, not a
     * half-initialised one.
     */
    private static volatile RetrofitClient instance = null;

    private String logTag = "ApiRetrofit %s";

    /**
     * Both clients are made with newBuilder() from this one, so they share its connection pool and
     * dispatcher with each other.
     */
    private static OkHttpClient sharedClient = new OkHttpClient();

    private OkHttpClient.Builder clientBuilder;
    private OkHttpClient.Builder customClientBuilder;

    private Retrofit retrofit;

    private ApiService apiService;

    private Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The URL is reported before the request is sent, so failed requests are reported too.
            StatsReporter.report("REQUEST_URL", request.url().toString());
            long t1 = System.currentTimeMillis();
            Request.Builder builder = request
                    .newBuilder()
                    .addHeader("client-info", Prefs.getString("uuid"));
            // 请求未带Authorization时写入token
            if (StringUtils.isBlank(request.header("Authorization"))) {
                // header() replaces rather than appends, and it runs only when the header is
                // blank, so an Authorization set by the service method wins over the stored token.
                builder.header("Authorization", Prefs.getAccessToken());
            }
            okhttp3.Response response = chain.proceed(builder.build());
            long t2 = System.currentTimeMillis();
            long duration = t2 - t1;

            MediaType mediaType = response.body().contentType();
            String content = response.body().string();
            // 日志中不输出token
            Headers loggedHeaders = request.headers().newBuilder().removeAll("Authorization").build();
            Logger.d(logTag, "----------Request Start----------------");
            Logger.d(logTag, "headers", loggedHeaders);
            Logger.d(logTag, "| " + request.toString() + "===========" + loggedHeaders.toString());
            Logger.d(logTag, "-----------返回码：" + response.code() + "--------------");
            Logger.json(content);
            Logger.d(logTag, "----------Request End:" + duration + "毫秒----------");
            // The buffered content is wrapped in a new body with the same media type, so callers
            // see the response unchanged.
            return response
                    .newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    };

    /**
     * The steps must run in this order: the client is configured first, Retrofit is built on it,
     * and the service is created from Retrofit. Each client gets its own AppCookieJar, 15-second
     * connect, write and read timeouts, and retry on connection failure.
     */
    public RetrofitClient() {
        clientBuilder = sharedClient.newBuilder();
        clientBuilder.cookieJar(new AppCookieJar(App.getAppContext()))
                .addInterceptor(loggingInterceptor)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Retrofit throws IllegalArgumentException when the base URL's path does not end in '/',
        // so the configured URL has to satisfy that.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    public static Gson getGson() {
        // Creates Gson on first call, which is from the first constructor run, and reuses it after
        // that.
        if (gson == null) {
            // Each adapter is registered for the boxed and the primitive type because Gson looks
            // adapters up by exact type, and an int field would otherwise skip IntegerTypeAdapter.
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                    .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                    .registerTypeAdapter(Long.class, new LongTypeAdapter())
                    .registerTypeAdapter(long.class, new LongTypeAdapter())
                    .create();
        }
        return gson;
    }

    /**
     * 单例模式
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                // This second check inside the lock stops a thread that waited on the lock from
                // building a second instance.
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * The service bound to baseUrl, created once in the constructor.
     */
    public ApiService getApiService() {
        return apiService;
    }


    /**
     * 创建自定义baseUrl
     */
    public ApiService createApiService(String fullUrl) {
        // Every call builds a new client, Retrofit and service and overwrites customClientBuilder,
        // so callers should keep the returned service rather than call this once per request.
        customClientBuilder = sharedClient.newBuilder();
        customClientBuilder.cookieJar(new AppCookieJar(App.getAppContext()))
                .addInterceptor(loggingInterceptor)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(fullUrl)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(customClientBuilder.build())
                .build();

        // This local shadows the field, so the shared service from getApiService is left as it
        // was.
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService;
    }
}
