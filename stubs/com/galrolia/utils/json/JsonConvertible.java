package com.galrolia.utils.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the maker's JSON utility: a value that writes itself as JSON, and helpers between
 * JSON arrays and lists or maps. A map is an array of {"Key": key, "Value": value} elements.
 */
public interface JsonConvertible {
	String KEY = "Key";
	String VALUE = "Value";

	JSONObject toJson();

	/**
	 * Maps each object of the array. A null array gives an empty list; the list can be added to.
	 */
	static <T> List<T> getList(JSONArray array, Function<JSONObject, T> mapper) {
		List<T> list = new ArrayList<>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				list.add(mapper.apply(array.getJSONObject(i)));
			}
		}
		return list;
	}

	static List<String> getStringList(JSONArray array) {
		List<String> list = new ArrayList<>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		}
		return list;
	}

	/**
	 * A null collection gives an empty array.
	 */
	static JSONArray toJsonArray(Collection<?> collection) {
		return collection == null ? new JSONArray() : new JSONArray(collection);
	}

	static <T> JSONArray toJsonArray(Collection<T> collection, Function<? super T, ?> mapper) {
		JSONArray array = new JSONArray();
		for (T element : collection) {
			array.put(mapper.apply(element));
		}
		return array;
	}

	/**
	 * Each reader is given an element and the key it reads, "Key" or "Value".
	 */
	static <K, V> Map<K, V> getMap(JSONArray array, BiFunction<JSONObject, String, K> keyReader,
			BiFunction<JSONObject, String, V> valueReader) {
		Map<K, V> map = new LinkedHashMap<>();
		for (JSONObject element : getList(array, element -> element)) {
			map.put(keyReader.apply(element, KEY), valueReader.apply(element, VALUE));
		}
		return map;
	}

	/**
	 * For values written as JSON objects: the reader is given the element's "Value" object.
	 */
	static <K, V> Map<K, V> getMap(JSONArray array, BiFunction<JSONObject, String, K> keyReader,
			Function<JSONObject, V> valueReader) {
		return getMap(array, keyReader, (element, key) -> valueReader.apply(element.getJSONObject(key)));
	}

	static <K, V> JSONArray toJsonArray(Map<K, V> map, Function<? super K, ?> keyMapper, Function<? super V, ?> valueMapper) {
		JSONArray array = new JSONArray();
		for (Map.Entry<K, V> entry : map.entrySet()) {
			JSONObject element = new JSONObject();
			element.put(KEY, keyMapper.apply(entry.getKey()));
			element.put(VALUE, valueMapper.apply(entry.getValue()));
			array.put(element);
		}
		return array;
	}
}
