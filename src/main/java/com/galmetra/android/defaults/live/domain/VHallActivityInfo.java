/*
 * Holds a live activity's name for the latest live list.
 */
package com.galmetra.android.defaults.live.domain;

public class VHallActivityInfo {
	private String activityName;

	public String getActivityName() {
		return activityName;
	}
}
