/*
 * Holds one lazily created RetrofitServicePhone proxy bound to ConstantPhone.SERVER_URL. It turns
 * responses into RxJava2 Observables parsed by Gson and uses the client from
 * RXjavaRetrofitUtils.getOkHttpClient(). Callers reach it through
 * getInstance().getRetrofitService().
 */
package com.sellelia.xxbphone.manage;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpChannel {
    private static HttpChannel httpChannel;
    private RetrofitServicePhone retrofitServicePhone;

    public static HttpChannel getInstance(){
        // The first call builds the instance and its service. Every later call returns that same
        // object.
        if (httpChannel == null){
            httpChannel = new HttpChannel();
        }
        return httpChannel;
    }

    private HttpChannel(){
        retrofitServicePhone = new Retrofit.Builder()
                .baseUrl(ConstantPhone.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RXjavaRetrofitUtils.getOkHttpClient())
                .build().create(RetrofitServicePhone.class);
    }

    public RetrofitServicePhone getRetrofitService(){
        return retrofitServicePhone;
    }
}
