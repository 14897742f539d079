package com.galmetra.android.defaults.search.domain;

import java.util.List;

/**
 * What a keyword search found, one item per result.
 */
public class SearchResult {
	private List<Item> resultList;

	public List<Item> getResultList() {
		return resultList;
	}

	public static class Item {
		private String name;

		public String getName() {
			return name;
		}
	}
}
