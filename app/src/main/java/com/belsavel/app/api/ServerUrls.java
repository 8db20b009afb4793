package com.belsavel.app.api;

public final class ServerUrls {
    /**
     * hybrid服务器地址
     */
    public static String getWebBaseUrl() {
    return !isDebug() ? "https://web.mall.example/#/" : "https://dev.mall.example/h5/#/";

    }

    /**
     * 接口服务器地址
     */
    public static String getApiBaseUrl() {
        return !isDebug() ? " https://api.mall.example" : "https://dev.mall.example/";
    }

    /**
     * Always false, so both getters always return their production addresses.
     */
    public static boolean isDebug() {
        return false;
    }
}
