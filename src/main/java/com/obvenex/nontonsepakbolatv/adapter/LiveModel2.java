/*
 * Gson-mapped live-match record: each public field is filled from the JSON key named in its
 * SerializedName annotation. The constructor sets only type, which LiveAdapter uses to choose the
 * row kind.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveModel2 implements Serializable {


	@SerializedName("id")
	public int id;

	@SerializedName("WIB")
	public String WIB;

	@SerializedName("startTime")
	public String startTime;

	@SerializedName("startTimeLocal")
	public String startTimeLocal;

	@SerializedName("startTimeUTC")
	public String startTimeUTC;

	@SerializedName("leagueName")
	public String leagueName;

	@SerializedName("teamAwayName")
	public String teamAwayName;

	@SerializedName("scoreHome")
	public String scoreHome;

	@SerializedName("teamHomeName")
	public String teamHomeName;

	/**
	 * LiveAdapter reads this field as the whole score in "home - away" form and splits it on the
	 * hyphen.
	 */
	@SerializedName("scoreAway")
	public String scoreAway;

	@SerializedName("hasLineup")
	public boolean hasLineup;

	@SerializedName("isLive")
	public boolean isLive;

	@SerializedName("minute")
	public String minute;

	/**
	 * LiveAdapter recognises "match", "event", "lineup" and "matchhead"; any other value is shown
	 * as the loading row.
	 */
	@SerializedName("type")
	public String type;

	public LiveModel2(String type) {
		this.type=type;
	}
}
