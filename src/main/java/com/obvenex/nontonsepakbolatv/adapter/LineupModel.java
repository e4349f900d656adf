/*
 * Serializable match row shown by LineupAdapter; only Type is set by the constructor, and it picks
 * the row layout.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import java.io.Serializable;

public class LineupModel implements Serializable {

    String Home;
    String Away;
    String ScoreHome;
    String ScoreAway;
    String Jam;
    String IdMatch;
    String Minute;
    String Type;

    public LineupModel(String type) {
        Type=type;
    }
}
