/*
 * Holds a video's URL, name, description and resource id, plus a flag for whether its course is
 * selected.
 */
package com.galmetra.android.defaults.res.domain;

public class VideoInfoVO {
	private String videoUrl;
	private String videoName;
	private String description;
	private String resourceId;
	private boolean selectedCourse;

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getDescription() {
		return description;
	}

	public String getResourceId() {
		return resourceId;
	}

	public boolean isSelectedCourse() {
		return selectedCourse;
	}
}
