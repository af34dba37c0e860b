/*
 * Holds search filter choices, a flag, price bounds and ordered value lists per key, which the
 * copy constructor duplicates.
 */
package com.telrenia.store.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SearchFilter implements Serializable{
	public boolean fulfilledBy;
	public int maxPrice;
	public int minPrice;

	public LinkedHashMap<String, ArrayList<String>> selectedItems;

	public SearchFilter() {
	}

	public SearchFilter(SearchFilter filter) {
		// A null source leaves every field at its default, including a null map.
		if (filter != null) {
			fulfilledBy = filter.fulfilledBy;
			maxPrice = filter.maxPrice;
			minPrice = filter.minPrice;

			// Always non-null here; putAll copies the entries only, so value lists stay shared
			// with the source.
			selectedItems = new LinkedHashMap<String, ArrayList<String>>();

			if (filter.selectedItems != null) {
				selectedItems.putAll(filter.selectedItems);
			}
		}
	}
}
