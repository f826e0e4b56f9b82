/*
 * Holds the Galrolia trigger settings for a set of cameras on top of the base trigger group: a
 * trigger device id string plus optional edge, level and check-ready sub-device ids. The JSON
 * constructor and toJson mirror each other: each of the four keys is optional, a missing key
 * leaves its field null, and a null field is left out of the output, so absence survives a round
 * trip.
 */
package com.galrolia.config.iis.devices.camera;

import com.galrolia.api.GalroliaException;
import com.galrolia.api.Status;
import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Galrolia trigger Setup.
 * Manages the association between the Camera(s) and the Galrolia controller
 * via a {@link CameraTriggerType#GALROLIA}.
 */
public class GalroliaTriggerData extends CameraTriggerGroup {

	/**
	 * Key names used both when reading and writing; TriggerDevice holds a plain string, while the
	 * other three hold sub-device objects converted by ConfigJsonConverter.
	 */
	private static final String TRIGGER_DEVICE = "TriggerDevice";
	private static final String TRIGGER_EDGE_DEVICE = "TriggerEdgeDevice";
	private static final String TRIGGER_LEVEL_DEVICE = "TriggerLevelDevice";
	private static final String CHECK_READY_DEVICE = "CheckReadyDevice";

	private String triggerDeviceId;
	private SubDeviceId triggerEdgeDeviceId;
	private SubDeviceId triggerLevelDeviceId;

	private SubDeviceId checkReadyDeviceId;

	/**
	 * Leaves all four trigger fields null.
	 */
	public GalroliaTriggerData() {}

	/**
	 * Throws JSONException if a sub-device key is present but does not hold a JSON object.
	 */
	public GalroliaTriggerData(JSONObject json) throws JSONException, GalroliaException {
		super(json);
		if (json.has(TRIGGER_DEVICE)) {
			triggerDeviceId = json.getString(TRIGGER_DEVICE);
		}
		if (json.has(TRIGGER_EDGE_DEVICE)) {
			triggerEdgeDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(TRIGGER_EDGE_DEVICE));
		}
		if (json.has(TRIGGER_LEVEL_DEVICE)) {
			triggerLevelDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(TRIGGER_LEVEL_DEVICE));
		}
		if (json.has(CHECK_READY_DEVICE)) {
			checkReadyDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(CHECK_READY_DEVICE));
		}
	}


	/**
	 * Any of the four ids may be null; toJson then simply omits that key.
	 */
	public GalroliaTriggerData(List<String> cameras,
							   Status activeStatus,
							   String triggerDeviceId,
							   SubDeviceId triggerEdgeDeviceId,
							   SubDeviceId triggerLevelDeviceId,
							   SubDeviceId checkReadyDeviceId) {
		super(CameraTriggerType.GALROLIA, cameras, activeStatus);
		this.triggerDeviceId = triggerDeviceId;
		this.triggerEdgeDeviceId = triggerEdgeDeviceId;
		this.triggerLevelDeviceId = triggerLevelDeviceId;
		this.checkReadyDeviceId = checkReadyDeviceId;
	}

	/**
	 * Constant result, so the reported type does not depend on the JSON that was read.
	 */
	@Override
	public CameraTriggerType getTriggerType() {
		return CameraTriggerType.GALROLIA;
	}

	@Override
	public JSONObject toJson() throws JSONException, GalroliaException {
		JSONObject json = super.toJson();

		// Null fields are skipped, so the output never carries these keys with empty values.
		if (triggerDeviceId != null) {
			json.put(TRIGGER_DEVICE, triggerDeviceId);
		}
		if (triggerEdgeDeviceId != null) {
			json.put(TRIGGER_EDGE_DEVICE, ConfigJsonConverter.toJson(triggerEdgeDeviceId));
		}
		if (triggerLevelDeviceId != null) {
			json.put(TRIGGER_LEVEL_DEVICE, ConfigJsonConverter.toJson(triggerLevelDeviceId));
		}
		if (checkReadyDeviceId != null) {
			json.put(CHECK_READY_DEVICE, ConfigJsonConverter.toJson(checkReadyDeviceId));
		}

		return json;
	}


	public String getTriggerDeviceId() {
		return triggerDeviceId;
	}

	public void setTriggerDeviceId(String triggerDeviceId) {
		this.triggerDeviceId = triggerDeviceId;
	}

	public SubDeviceId getTriggerEdgeDeviceId() {
		return triggerEdgeDeviceId;
	}

	public void setTriggerEdgeDeviceId(SubDeviceId triggerEdgeDeviceId) {
		this.triggerEdgeDeviceId = triggerEdgeDeviceId;
	}

	public SubDeviceId getTriggerLevelDeviceId() {
		return triggerLevelDeviceId;
	}

	public void setTriggerLevelDeviceId(SubDeviceId triggerLevelDeviceId) {
		this.triggerLevelDeviceId = triggerLevelDeviceId;
	}

	public SubDeviceId getCheckReadyDeviceId() {
		return checkReadyDeviceId;
	}

	public void setCheckReadyDeviceId(SubDeviceId checkReadyDeviceId) {
		this.checkReadyDeviceId = checkReadyDeviceId;
	}
}
