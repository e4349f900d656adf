/*
 * Holds one theme entry as parsed by Gson, whose @SerializedName keys map JSON fields such as
 * Judul onto ThemeName; the constructor sets only Type, which picks the row kind.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThemeModel implements Serializable {
    @SerializedName("Judul") String ThemeName;
    @SerializedName("Cover") String Cover;
    @SerializedName("Color") String BgColor;
    @SerializedName("Url") String Url;
    @SerializedName("Urlhash") String Urlhash;
    @SerializedName("Name") String Name;


    @SerializedName("Type") String Type;

    @SerializedName("IsFree") boolean IsFree;


    public ThemeModel(String Type){
        this.Type = Type;
    }


}
