/*
 * Retrofit endpoint declarations that return article and theme lists as unexecuted Call objects,
 * each paged by an offset query parameter added to the URL.
 */
package com.obvenex.nontonsepakbolatv.network;

import com.obvenex.nontonsepakbolatv.adapter.ArtikelModel;
import com.obvenex.nontonsepakbolatv.adapter.ThemeModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ArtikelApi {
    @GET("grabnews")
    Call<List<ArtikelModel>> getArtikel(@Query("offset") int offset);

    @GET("themeslist")
    Call<List<ThemeModel>> getThemes(@Query("offset") int offset);
}
