/*
 * Retrofit declarations for match events, lineups and per-date match lists; the GET calls send
 * their single argument as a query parameter.
 */
package com.obvenex.nontonsepakbolatv.network;

import com.obvenex.nontonsepakbolatv.adapter.LiveModel;
import com.obvenex.nontonsepakbolatv.adapter.LiveModel2;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LivescoreApi {

    @GET("eventmatch")
    Call<List<LiveModel>> getEventMatch(@Query("id") String id);

    @GET("lineupmatch")
    Call<List<LiveModel>> getLineUp(@Query("id") String id);

    @GET("listmatchbydate")
    Call<List<LiveModel>> getMatchList(@Query("date") String date);

    @FormUrlEncoded
    @POST("lvs")
    Call<List<LiveModel2>> getMatchList2(@Query("date") String date, @Field("key") String key);
}
