/*
 * Ordered list of categories forming one section; it serializes as {"categories":[...]} and
 * rebuilds each category through LayoutCategoryData, passing along the id map used to resolve
 * parameters.
 */
package com.galrolia.config.iis.layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Represents a top-level layout section (e.g. Settings or Channels).
 * It acts as a wrapper for a list of LayoutCategoryData.
 */
public class LayoutSectionData {
	private final List<LayoutCategoryData> categories = new ArrayList<>();

	public LayoutSectionData() {
	}

	public List<LayoutCategoryData> getCategories() {
		return categories;
	}

	public boolean isEmpty() {
		return categories.isEmpty();
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		JSONArray cats = new JSONArray();
		for (LayoutCategoryData c : categories) {
			cats.put(c.toJson());
		}
		json.put("categories", cats);
		return json;
	}

	public void fromJson(JSONObject json, Map<String, LayoutParameterData> parameterMap) {
		// Cleared before the check, so input without "categories" yields an empty section rather
		// than keeping the old categories.
		this.categories.clear();
		if (json.has("categories")) {
			JSONArray cats = json.getJSONArray("categories");
			for (int i = 0; i < cats.length(); i++) {
				LayoutCategoryData c = new LayoutCategoryData();
				c.fromJson(cats.getJSONObject(i), parameterMap);
				this.categories.add(c);
			}
		}
	}

	/**
	 * Each category is copied with the same map, so parameters in the copy are that map's
	 * instances.
	 */
	public LayoutSectionData copy(Map<String, LayoutParameterData> parameterMap) {
		LayoutSectionData copy = new LayoutSectionData();
		for (LayoutCategoryData cat : categories) {
			copy.categories.add(cat.copy(parameterMap));
		}
		return copy;
	}

	public void clear() {
		categories.clear();
	}
}
