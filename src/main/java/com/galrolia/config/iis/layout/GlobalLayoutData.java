/*
 * Holds one device's layout: two category-based sections, lists of shortcuts named by camera, an
 * advanced list, and a pool of available parameters keyed by id. toJson writes each part plus the
 * pool as {id, data} entries. fromJson rebuilds the pool first, because every section and list
 * then resolves its ids against it. Parameters placed in the layout are the pool's own instances,
 * not copies, so restoring one updates that shared object's state everywhere it appears.
 */
package com.galrolia.config.iis.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Container for the entire layout configuration of a device.
 * All layout sections (Settings, Channels, Camera Shortcuts, Advanced) are instantiated by default.
 */
public class GlobalLayoutData {
	private static final String CAMERA_SHORTCUTS_KEY = "cameraShortcuts";
	private final LayoutSectionData settingsLayout = new LayoutSectionData();
	private final LayoutSectionData channelsLayout = new LayoutSectionData();
	/**
	 * Keeps camera groups in insertion order, which is the order they are written out.
	 */
	private final Map<String, List<LayoutParameterData>> cameraShortcutGroups = new LinkedHashMap<>();
	private final List<LayoutParameterData> advancedParameters = new ArrayList<>();

	/**
	 * Pool of every known parameter, keyed by the id stored beside it; a later entry with the same
	 * id replaces the earlier one.
	 */
	private final Map<String, LayoutParameterData> availableParameters = new HashMap<>();

	public LayoutSectionData getSettingsLayout() {
		return settingsLayout;
	}

	public LayoutSectionData getChannelsLayout() {
		return channelsLayout;
	}

	public Map<String, List<LayoutParameterData>> getCameraShortcutGroups() {
		return cameraShortcutGroups;
	}

	public List<LayoutParameterData> getAdvancedParameters() {
		return advancedParameters;
	}

	public Map<String, LayoutParameterData> getAvailableParameters() {
		return availableParameters;
	}

	public boolean isEmpty() {
		return settingsLayout.isEmpty() && channelsLayout.isEmpty()
			&& cameraShortcutGroups.isEmpty() && advancedParameters.isEmpty();
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		json.put("settings", settingsLayout.toJson());
		json.put("channels", channelsLayout.toJson());
		json.put(CAMERA_SHORTCUTS_KEY, cameraShortcutGroupsToJson());
		json.put("advanced", parametersToJson(advancedParameters));

		// A HashMap gives no fixed order, so the order of this array may vary between runs.
		json.put("availableParameters", parametersToJson(new ArrayList<>(availableParameters.values())));
		return json;
	}

	public void fromJson(JSONObject json) {
		// First reconstruct available parameters
		if (json.has("availableParameters")) {
			// When the key is absent the current pool is kept. Entries whose type createFromJson
			// does not know come back null and are skipped.
			JSONArray availArr = json.getJSONArray("availableParameters");
			availableParameters.clear();
			for (int i = 0; i < availArr.length(); i++) {
				JSONObject pObj = availArr.getJSONObject(i);
				JSONObject dataJson = pObj.getJSONObject("data");
				LayoutParameterData p = LayoutParameterData.createFromJson(dataJson);
				if (p != null) {
					availableParameters.put(pObj.getString("id"), p);
				}
			}
		}

		// A part is reset only when its key is present; a missing key leaves that part's current
		// contents.
		if (json.has("settings")) {
			settingsLayout.fromJson(json.getJSONObject("settings"), availableParameters);
		}
		if (json.has("channels")) {
			channelsLayout.fromJson(json.getJSONObject("channels"), availableParameters);
		}
		if (json.has(CAMERA_SHORTCUTS_KEY)) {
			cameraShortcutGroupsFromJson(json.getJSONObject(CAMERA_SHORTCUTS_KEY));
		}
		if (json.has("advanced")) {
			jsonToParameters(json.getJSONArray("advanced"), advancedParameters);
		}
	}

	private JSONArray parametersToJson(List<LayoutParameterData> parameters) {
		JSONArray arr = new JSONArray();
		for (LayoutParameterData p : parameters) {
			JSONObject pJson = new JSONObject();
			pJson.put("id", p.getId());
			pJson.put("data", p.toJson());
			arr.put(pJson);
		}
		return arr;
	}

	/**
	 * Clears the target list, then loads each {id, data} into the pool entry with that id and adds
	 * it; ids not in the pool are dropped, e.g. ids [a, x] with pool {a} give [a].
	 */
	private void jsonToParameters(JSONArray arr, List<LayoutParameterData> parameters) {
		parameters.clear();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject pObj = arr.getJSONObject(i);
			LayoutParameterData p = availableParameters.get(pObj.getString("id"));
			if (p != null) {
				p.fromJson(pObj.getJSONObject("data"));
				parameters.add(p);
			}
		}
	}

	private JSONObject cameraShortcutGroupsToJson() {
		JSONObject obj = new JSONObject();
		for (Map.Entry<String, List<LayoutParameterData>> entry : cameraShortcutGroups.entrySet()) {
			obj.put(entry.getKey(), parametersToJson(entry.getValue()));
		}
		return obj;
	}

	private void cameraShortcutGroupsFromJson(JSONObject obj) {
		cameraShortcutGroups.clear();
		for (String cameraName : obj.keySet()) {
			List<LayoutParameterData> params = new ArrayList<>();
			jsonToParameters(obj.getJSONArray(cameraName), params);
			cameraShortcutGroups.put(cameraName, params);
		}
	}

	/**
	 * Also empties the pool, so later ids resolve only after a new availableParameters block is
	 * loaded.
	 */
	public void clear() {
		settingsLayout.clear();
		channelsLayout.clear();
		cameraShortcutGroups.clear();
		advancedParameters.clear();
		availableParameters.clear();
	}

}
