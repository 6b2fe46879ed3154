package com.sellelia.xxbphone.manage;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp clients behind the Retrofit builders. Each is built once and shared, so all requests
 * use one connection pool per host.
 */
public class RXjavaRetrofitUtils {
    private static OkHttpClient okHttpClient;
    private static OkHttpClient okHttpClientDeepSeek;

    /**
     * For the app's API server: 15 s to connect, read and write.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * For the DeepSeek chat API, whose reasoning replies can take minutes: 5 min to read.
     */
    public static synchronized OkHttpClient getOkHttpClientDeepSeek() {
        if (okHttpClientDeepSeek == null) {
            okHttpClientDeepSeek = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClientDeepSeek;
    }
}
