package com.obvenex.nontonsepakbolatv.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit APIs on the feed server that also serves datahelper.URL_ARTIKEL. The base is
 * not final, as datahelper's URLs are not.
 */
public class ServiceGenerator {
    public static String API_BASE_URL = "http://schedule-feed.example/";

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
