/*
 * Holds a knowledge entry's name for the latest knowledge list.
 */
package com.galmetra.android.defaults.res.domain;

public class KmKnowledgeDetail {
	private String knowledgeName;

	public String getKnowledgeName() {
		return knowledgeName;
	}
}
