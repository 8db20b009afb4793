package com.belsavel.app.api;

public final class ServerUrls {
    /**
     * When set (e.g. "http://127.0.0.1:8080/", the backend stand-in on this machine), both
     * addresses below give way to it. Set it before the first request: Constants copies it once.
     */
    public static String localServer;

    /**
     * When set ("host:port", e.g. "127.0.0.1:8080", the backend stand-in), QiniuUploader sends its
     * uploads there over plain HTTP instead of to Qiniu's own upload hosts. Set it before the first upload.
     */
    public static String localUploadHost;

    /**
     * When set (e.g. "http://127.0.0.1:8080/", the backend stand-in), the bank card lookup of
     * AddBankActivity goes there instead of to its own host.
     */
    public static String localCardInfoHost;

    /**
     * hybrid服务器地址
     */
    public static String getWebBaseUrl() {
        if (localServer != null) return localServer;
    return !isDebug() ? "https://web.mall.example/#/" : "https://dev.mall.example/h5/#/";

    }

    /**
     * 接口服务器地址
     */
    public static String getApiBaseUrl() {
        if (localServer != null) return localServer;
        return !isDebug() ? " https://api.mall.example" : "https://dev.mall.example/";
    }

    /**
     * Always false, so both getters always return their production addresses.
     */
    public static boolean isDebug() {
        return false;
    }
}
