/*
 * Serves a football match schedule in two shapes: a map from day index to that day's rows, and a
 * flat list of rows read by position. In the rows, column 0 is the time, 1 the TV channel and 2
 * the match name. Map rows also carry the day in column 3, and list rows add a view type in column
 * 4. Getters without a day argument read the day fixed at construction.
 */
package com.obvenex.nontonsepakbolatv.helper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * Master class for get all day, match, time and tv channel
 */

public class DataCollection {
    /**
     * Keys are day indexes as decimal strings, so day 2 is looked up as "2".
     */
    private HashMap<String,String[][]> datamatch;
    private int indexdata;
    private String statusupdate;
    private ArrayList<String[]> group;

    public  int getSize(){
        // Throws NullPointerException when the map has no entry for the current day's key.
        return datamatch.get(String.valueOf(indexdata)).length;
    }

    public DataCollection(HashMap<String,String[][]> datamatch,ArrayList<String[]> group,int indexData){
        this.datamatch = datamatch;
        this.indexdata = indexData;
        this.group=group;

    }
     public static Object getItem(int position){
         return null;
     }

    public CharSequence getHari(int indexhari){
        // The day label comes from the first row's column 3, so a day with no rows throws.
        return datamatch.get(String.valueOf(indexhari))[0][3];
    }

    public String[] getMatch(int indexhari,int index){
        return datamatch.get(String.valueOf(indexhari))[index];
    }
    public String[][] getMatches(int indexhari){
        return datamatch.get(String.valueOf(indexhari));
    }

    public String getMatchWaktu(int indexhari,int index){
        return datamatch.get(String.valueOf(indexhari))[index][0];
    }
    public String getMatchTv(int indexhari,int index){
        return datamatch.get(String.valueOf(indexhari))[index][1];
    }
    public String getMatchName(int indexhari,int index){
        return datamatch.get(String.valueOf(indexhari))[index][2];
    }

    public String getMatchWaktu(int index){
        return datamatch.get(String.valueOf(indexdata))[index][0];
    }
    public String getMatchTv(int index){
        return datamatch.get(String.valueOf(indexdata))[index][1];
    }
    public String getMatchName(int index){
        return datamatch.get(String.valueOf(indexdata))[index][2];
    }

    public String getStatusUpdate(){
        return statusupdate;
    }
    public String[] getMatchInfo(int index){
        return datamatch.get(String.valueOf(indexdata))[index];
    }
    /**
     * Replaces only the map, so the current day's key must still exist in the new one.
     */
    public void setResource(HashMap<String,String[][]> datamatch){
        this.datamatch = datamatch;
    }
    public int getSizeHari(){
        // Counts day entries, not matches.
        return datamatch.size();
    }

    public int getRealSize(){
       // Counts the flat list, which can differ from getSize.
       return group.size();
    }

    public String getStringWaktu(int position){
        return group.get(position)[0];
    }
    public String getStringTv(int position){
        return  group.get(position)[1];
    }
    public String getStringMatch(int position ){
        return group.get(position)[2];
    }
    public String getStringHari(int position){
        return group.get(position)[3];
    }

    public String getTypeView(int position) {
        return group.get(position)[4];
    }
}
