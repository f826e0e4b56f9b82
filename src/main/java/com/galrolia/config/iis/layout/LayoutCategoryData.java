/*
 * Titled layout category whose ordered elements mix single parameters and parameter groups. toJson
 * tags each element as "parameter" (with id and data) or "group"; fromJson reads the tag, resolves
 * parameter ids through the supplied id map and builds new groups as it goes.
 */
package com.galrolia.config.iis.layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutCategoryData {
	private String title;
	/**
	 * Only LayoutParameterData and LayoutGroupData are written by toJson; any other object added
	 * here is left out of the JSON.
	 */
	private final List<Object> elements = new ArrayList<>(); // Can be LayoutParameterData or LayoutGroupData

	public LayoutCategoryData() {
	}

	public LayoutCategoryData(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<Object> getElements() {
		return elements;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		json.put("title", title);
		JSONArray els = new JSONArray();
		for (Object e : elements) {
			if (e instanceof LayoutParameterData p) {
				JSONObject pJson = new JSONObject();
				pJson.put("type", "parameter");
				pJson.put("id", p.getId());
				pJson.put("data", p.toJson());
				els.put(pJson);
			} else if (e instanceof LayoutGroupData g) {
				JSONObject gJson = new JSONObject();
				gJson.put("type", "group");
				gJson.put("data", g.toJson());
				els.put(gJson);
			}
		}
		json.put("elements", els);
		return json;
	}

	public void fromJson(JSONObject json, Map<String, LayoutParameterData> parameterMap) {
		// elements is required, and getJSONArray throws if it is missing. A null title is left out
		// by toJson, so a missing title reads back as null.
		this.title = json.optString("title", null);
		this.elements.clear();
		JSONArray els = json.getJSONArray("elements");
		for (int i = 0; i < els.length(); i++) {
			JSONObject item = els.getJSONObject(i);
			if ("parameter".equals(item.getString("type"))) {
				// Unknown ids are skipped, and a found parameter is the map's instance, loaded in
				// place with this element's data.
				LayoutParameterData p = parameterMap.get(item.getString("id"));
				if (p != null) {
					p.fromJson(item.getJSONObject("data"));
					this.elements.add(p);
				}
			} else if ("group".equals(item.getString("type"))) {
				JSONObject gData = item.getJSONObject("data");
				LayoutGroupData g = new LayoutGroupData();
				g.fromJson(gData, parameterMap);
				this.elements.add(g);
			}
		}
	}

	/**
	 * Builds a new category whose parameters are looked up by id in the given map instead of
	 * copied, so the map decides which instances the copy holds; ids missing from it are dropped.
	 */
	public LayoutCategoryData copy(Map<String, LayoutParameterData> parameterMap) {
		LayoutCategoryData copy = new LayoutCategoryData(this.title);
		for (Object e : elements) {
			if (e instanceof LayoutParameterData p) {
				LayoutParameterData pCopy = parameterMap.get(p.getId());
				if (pCopy != null) {
					copy.elements.add(pCopy);
				}
			} else if (e instanceof LayoutGroupData g) {
				copy.elements.add(g.copy(parameterMap));
			}
		}
		return copy;
	}
}
