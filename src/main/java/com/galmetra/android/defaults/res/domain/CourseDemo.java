/*
 * Holds one name value, with a getter and no setter.
 */
package com.galmetra.android.defaults.res.domain;

public class CourseDemo {
	private String name;

	public String getName() {
		return name;
	}
}
