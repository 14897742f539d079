/*
 * Holds the course name and page URL that the server returns when a course may be loaded.
 */
package com.galmetra.android.defaults.els.domain;

public class ElsCourseInfo {
	private String courseName;
	private String courseUrl;

	public String getCourseName() {
		return courseName;
	}

	public String getCourseUrl() {
		return courseUrl;
	}
}
