/*
 * Retrofit endpoint declarations for video highlight and theme lists; each returns an unexecuted
 * Call and pages its results through an offset query parameter.
 */
package com.obvenex.nontonsepakbolatv.network;

import com.obvenex.nontonsepakbolatv.adapter.HighlightModel;
import com.obvenex.nontonsepakbolatv.adapter.ThemeModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HighlightApi {
    @GET("grabvideos")
    Call<List<HighlightModel>> getHighlight(@Query("offset") int offset);

    @GET("themeslist")
    Call<List<ThemeModel>> getThemes(@Query("offset") int offset);
}
