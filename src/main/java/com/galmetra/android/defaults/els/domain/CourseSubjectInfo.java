/*
 * Holds a course subject's name, shown as a row in the subject list.
 */
package com.galmetra.android.defaults.els.domain;

public class CourseSubjectInfo {
	private String subjectName;

	public String getSubjectName() {
		return subjectName;
	}
}
