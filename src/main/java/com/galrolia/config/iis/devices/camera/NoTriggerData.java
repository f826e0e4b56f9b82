/*
 * Camera trigger group of type NONE; it adds no fields, so JSON reading and writing are left
 * entirely to the base class.
 */
package com.galrolia.config.iis.devices.camera;

import com.galrolia.api.GalroliaException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No trigger.
 */
public class NoTriggerData extends CameraTriggerGroup {

	public NoTriggerData() {
		super();
	}

	public NoTriggerData(JSONObject json) throws JSONException, GalroliaException {
		super(json);
	}

	/**
	 * Passes null as the active status.
	 */
	public NoTriggerData(List<String> cameras) {
		super(CameraTriggerType.NONE, cameras, null);
	}

	@Override
	public CameraTriggerType getTriggerType() {
		return CameraTriggerType.NONE;
	}
}
