/*
 * Serializable match row whose Home, Away and Minute fields feed LiveAdapter's event and lineup
 * holder.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import java.io.Serializable;

public class LiveModel implements Serializable {

    String Home;
    String Away;
    String ScoreHome;
    String ScoreAway;
    String Jam;
    String IdMatch;
    String Minute;
    String Type;

    public LiveModel(String type) {
        Type=type;
    }
}
