/*
 * Holds a course's name for the latest and recommended course lists.
 */
package com.galmetra.android.defaults.els.domain;

public class LatestCourseInfo {
	private String courseName;

	public String getCourseName() {
		return courseName;
	}
}
