package com.obvenex.nontonsepakbolatv.adapter;

import java.io.Serializable;

/**
 * Serializable holder for highlight video fields; the constructor fills only Type, so every other
 * field starts null or false.
 */
public class HighlightModel implements Serializable {

    String Judul;
    String Thumbnails;
    String Waktu;
    boolean Restriction;
    String IdHash;
    String NamaChannel;
    String Id;
    String Type;

    public HighlightModel(String type) {
        Type=type;
    }
}
