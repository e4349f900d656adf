/*
 * Serializable holder for article fields, all package-private strings; the constructor sets only
 * Type and leaves the others null.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import java.io.Serializable;

public class ArtikelModel implements Serializable {

    String Judul;
    String Kategori;
    String Urlhash;
    String Type;
    String Tanggal;
    String Url;
    String Cover;

    public ArtikelModel(String type) {
        Type=type;
    }
}
