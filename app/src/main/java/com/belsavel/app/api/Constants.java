/*
 * Holds the API base URL, read from ServerUrls once when the class loads, plus a start page and a
 * timeout value in milliseconds.
 */
package com.belsavel.app.api;

/**
 * 接口地址
 *
 */


public class Constants {

    public static String apiUrl = ServerUrls.getApiBaseUrl();//接口地址
    public static int startPage = 0;//开始页
    public static int timeoutMillis = 3 * 1000;//链接超时时间
}
