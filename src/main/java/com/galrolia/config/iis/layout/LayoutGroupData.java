/*
 * Ordered list of layout parameters that serializes as {"parameters":[{id, data}...]} and restores
 * by looking each id up in a supplied map.
 */
package com.galrolia.config.iis.layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutGroupData {
	private final List<LayoutParameterData> parameters = new ArrayList<>();

	public LayoutGroupData() {
	}

	public List<LayoutParameterData> getParameters() {
		return parameters;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		JSONArray ps = new JSONArray();
		for (LayoutParameterData p : parameters) {
			JSONObject pJson = new JSONObject();
			pJson.put("id", p.getId());
			pJson.put("data", p.toJson());
			ps.put(pJson);
		}
		json.put("parameters", ps);
		return json;
	}

	public void fromJson(JSONObject json, Map<String, LayoutParameterData> parameterMap) {
		this.parameters.clear();
		// The "parameters" array is required; getJSONArray throws if it is absent, after the list
		// has already been cleared.
		JSONArray ps = json.getJSONArray("parameters");
		for (int i = 0; i < ps.length(); i++) {
			JSONObject pObj = ps.getJSONObject(i);
			LayoutParameterData p = parameterMap.get(pObj.getString("id"));
			if (p != null) {
				p.fromJson(pObj.getJSONObject("data"));
				this.parameters.add(p);
			}
		}
	}

	/**
	 * The copy holds the map's instance for each id, not a copy of this group's parameters; e.g.
	 * parameters [a, b] with map {a} give a copy holding only a.
	 */
	public LayoutGroupData copy(Map<String, LayoutParameterData> parameterMap) {
		LayoutGroupData copy = new LayoutGroupData();
		for (LayoutParameterData p : parameters) {
			LayoutParameterData pCopy = parameterMap.get(p.getId());
			if (pCopy != null) {
				copy.parameters.add(pCopy);
			}
		}
		return copy;
	}
}
