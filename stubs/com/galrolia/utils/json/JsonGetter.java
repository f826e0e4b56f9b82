package com.galrolia.utils.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the maker's JSON getters. An absent key gives the default (false, 0, null or the
 * one given); a present key of the wrong type throws JSONException.
 */
public final class JsonGetter {
	private JsonGetter() {
	}

	public static boolean getBoolean(JSONObject json, String key) {
		return json.has(key) && json.getBoolean(key);
	}

	public static double getDouble(JSONObject json, String key) {
		return json.has(key) ? json.getDouble(key) : 0;
	}

	public static long getLong(JSONObject json, String key) {
		return json.has(key) ? json.getLong(key) : 0;
	}

	public static String getString(JSONObject json, String key) {
		return getString(json, key, null);
	}

	public static String getString(JSONObject json, String key, String defaultValue) {
		return json.has(key) ? json.getString(key) : defaultValue;
	}

	public static JSONArray getArray(JSONObject json, String key) {
		return json.has(key) ? json.getJSONArray(key) : null;
	}

	/**
	 * Absent gives null. An enum value already held in the object is returned as it is; otherwise
	 * the value's text must be a constant name, or IllegalArgumentException is thrown.
	 */
	public static <E extends Enum<E>> E getEnum(Class<E> enumClass, JSONObject json, String key) {
		if (!json.has(key)) {
			return null;
		}
		Object value = json.get(key);
		if (enumClass.isInstance(value)) {
			return enumClass.cast(value);
		}
		return Enum.valueOf(enumClass, value.toString());
	}
}
