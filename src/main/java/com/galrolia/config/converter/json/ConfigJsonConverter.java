package com.galrolia.config.converter.json;

import com.galrolia.api.Status;
import com.galrolia.api.StatusParam;
import com.galrolia.api.SubDeviceId;
import com.galrolia.utils.json.JsonConvertible;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The JSON forms of the controller's value types. A sub-device id is {"DeviceId": ...,
 * "SubDeviceId": ...}, read from whatever object holds those two keys. A status is {"Params": [...]},
 * each parameter a sub-device id with its "Value".
 */
public final class ConfigJsonConverter {
	private static final String DEVICE_ID = "DeviceId";
	private static final String SUB_DEVICE_ID = "SubDeviceId";
	private static final String PARAMS = "Params";
	private static final String VALUE = "Value";

	private ConfigJsonConverter() {
	}

	/**
	 * An absent key gives a null id part, which Data.isSubDeviceIdValid reports.
	 */
	public static SubDeviceId createSubDeviceId(JSONObject json) {
		return new SubDeviceId(json.optString(DEVICE_ID, null), json.optString(SUB_DEVICE_ID, null));
	}

	/**
	 * Null gives null, so that a caller's put leaves its key out.
	 */
	public static JSONObject toJson(SubDeviceId id) {
		if (id == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		json.put(DEVICE_ID, id.getDeviceId());
		json.put(SUB_DEVICE_ID, id.getSubDeviceId());
		return json;
	}

	public static Status createStatus(JSONObject json) {
		Status status = new Status();
		for (JSONObject param : JsonConvertible.getList(json.optJSONArray(PARAMS), param -> param)) {
			status.addParam(createSubDeviceId(param), param.optString(VALUE, null));
		}
		return status;
	}

	public static JSONObject toJson(Status status) {
		JSONArray params = new JSONArray();
		for (StatusParam param : status.getParamList()) {
			params.put(toJson(param.getSubDeviceId()).put(VALUE, param.getValue()));
		}
		return new JSONObject().put(PARAMS, params);
	}
}
