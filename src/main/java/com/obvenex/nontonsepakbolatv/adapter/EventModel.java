/*
 * Serializable match row used by EventAdapter; the constructor sets only Type, which picks the row
 * layout.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import java.io.Serializable;

public class EventModel implements Serializable {

    String Home;
    String Away;
    String ScoreHome;
    String ScoreAway;
    String Jam;
    String IdMatch;
    String Minute;
    String Type;

    public EventModel(String type) {
        Type=type;
    }
}
