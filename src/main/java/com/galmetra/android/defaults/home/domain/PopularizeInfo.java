/*
 * Holds one promotion: its image, source type, link title and URL, resource id and promotion id;
 * the resource home page shows these as banners.
 */
package com.galmetra.android.defaults.home.domain;

public class PopularizeInfo {
	private String imagePath;
	private String subFileName3;
	private String sourceType;
	private String linkTitle;
	private String resourceId;
	private String linkUrl;
	private String popularizeId;

	public String getImagePath() {
		return imagePath;
	}

	public String getSubFileName3() {
		return subFileName3;
	}

	public String getSourceType() {
		return sourceType;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public String getResourceId() {
		return resourceId;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPopularizeId() {
		return popularizeId;
	}
}
