/*
 * Builds Retrofit objects for two hosts. getRetrofit targets ConstantPhone.SERVER_URL with
 * getOkHttpClient(), and getRetrofitDeepSeek targets DEEPSEEK_SERVER_URL with
 * getOkHttpClientDeepSeek(). Callers create service interfaces from the result themselves.
 */
package com.sellelia.xxbphone.manage;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInstanceUtils {
    private static RetrofitInstanceUtils retrofitUtils;

    private RetrofitInstanceUtils() {
    }

    public static RetrofitInstanceUtils getInstance() {
        if (retrofitUtils == null) {
            // The second null check, made while holding the class lock, keeps two threads that
            // both saw null from creating two instances.
            synchronized (RetrofitInstanceUtils.class) {
                if (retrofitUtils == null) {
                    retrofitUtils = new RetrofitInstanceUtils();
                }
            }
        }
        return retrofitUtils;
    }

    public Retrofit getRetrofit() {
        // Builds a new Retrofit on each call instead of caching one, so each call's create() gives
        // a separate service proxy.
        return new Retrofit.Builder()
                .baseUrl(ConstantPhone.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RXjavaRetrofitUtils.getOkHttpClient())
                .build();
    }

    public Retrofit getRetrofitDeepSeek() {
        return new Retrofit.Builder()
                .baseUrl(ConstantPhone.DEEPSEEK_SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RXjavaRetrofitUtils.getOkHttpClientDeepSeek())
                .build();
    }
}
