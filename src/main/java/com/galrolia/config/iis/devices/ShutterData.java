/*
 * Holds a shutter's configuration: its sub-device id, the raw values that open and close it, and
 * whether it updates only when imaging. The JSON constructor reads the keys that are present,
 * toJson writes them back, and checkData requires the id and both values.
 */
package com.galrolia.config.iis.devices;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShutterData implements Data {

	private final static String SHUTTER_DEVICE = "ShutterDevice";
	private final static String OPEN_VALUE = "OpenValue";
	private final static String CLOSE_VALUE = "CloseValue";
	private final static String UPDATE_ONLY_WHEN_IMAGING = "UpdateOnlyWhenImaging";

	private SubDeviceId shutterDeviceId;
	/**
	 * Kept as the type org.json returned; toJson writes their toString text, so 1 comes back as
	 * "1".
	 */
	private Object openValue;
	private Object closeValue;
	private boolean updateOnlyWhenImaging;
	
	/**
	 * Starts empty for filling by setters; checkData fails until the id and both values are set.
	 */
	public ShutterData() {
	}

	public ShutterData(JSONObject interfaceJson) throws JSONException {
		if (interfaceJson.has(SHUTTER_DEVICE))
			this.shutterDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(SHUTTER_DEVICE));
		if (interfaceJson.has(OPEN_VALUE))
			this.openValue = interfaceJson.get(OPEN_VALUE);
		if (interfaceJson.has(CLOSE_VALUE))
			this.closeValue = interfaceJson.get(CLOSE_VALUE);
		// getBoolean accepts a boolean or the strings "true" and "false", and throws JSONException
		// otherwise, which fails the whole construction.
		if (interfaceJson.has(UPDATE_ONLY_WHEN_IMAGING))
			this.updateOnlyWhenImaging = interfaceJson.getBoolean(UPDATE_ONLY_WHEN_IMAGING);
	}

	public JSONObject toJson() {
		final JSONObject json = new JSONObject();
		if (this.shutterDeviceId != null)
			json.put(SHUTTER_DEVICE, ConfigJsonConverter.toJson(this.shutterDeviceId));
		if (this.openValue != null)
			json.put(OPEN_VALUE, this.openValue.toString());
		if (this.closeValue != null)
			json.put(CLOSE_VALUE, this.closeValue.toString());
		// Always written, so a default false is stored explicitly.
		json.put(UPDATE_ONLY_WHEN_IMAGING, this.updateOnlyWhenImaging);
		return json;
	}

	public SubDeviceId getShutterDeviceId() {
		return shutterDeviceId;
	}

	public void setShutterDeviceId(SubDeviceId shutterDeviceId) {
		this.shutterDeviceId = shutterDeviceId;
	}

	public Object getOpenValue() {
		return openValue;
	}

	public void setOpenValue(Object openValue) {
		this.openValue = openValue;
	}

	public Object getCloseValue() {
		return closeValue;
	}

	public void setCloseValue(Object closeValue) {
		this.closeValue = closeValue;
	}

	public final boolean isUpdateOnlyWhenImaging() {
		return updateOnlyWhenImaging;
	}

	public final void setUpdateOnlyWhenImaging(boolean updateOnlyWhenImaging) {
		this.updateOnlyWhenImaging = updateOnlyWhenImaging;
	}

	@Override
	public List<String> checkData() {
		// All three checks run, so an empty ShutterData yields three messages.
		List<String> errors = new ArrayList<>();
		if(!Data.isSubDeviceIdValid(this.shutterDeviceId)) {
			errors.add("Shutter SubDeviceId is null or empty");
		}
		if(this.openValue == null) {
			errors.add("Shutter has no Open Value");
		}
		if(this.closeValue == null) {
			errors.add("Shutter has no Close Value");
		}
		return errors;
	}
}
