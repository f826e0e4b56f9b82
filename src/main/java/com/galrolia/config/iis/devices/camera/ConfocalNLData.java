/*
 * Holds the Confocal.NL camera trigger settings and converts them to and from JSON on top of the
 * base trigger group. The JSON constructor reads the required device id first. It then reads
 * optional sub-device ids for bypass mode, acquisition mode, soft trigger, arm trigger and
 * per-camera check-ready, and the string values paired with each mode; toJson writes the same keys
 * back. Absent sub-devices stay null and are left out of the output, while the mode strings fall
 * back to defaults and are always written, so after a read-then-write the defaulted values appear
 * explicitly.
 */
package com.galrolia.config.iis.devices.camera;

import com.galrolia.api.GalroliaException;
import com.galrolia.api.Status;
import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Confocal.NL Setup.
 * <p>
 * Manages the association between the Camera(s) and the Confocal.NL controller via a {@link CameraTriggerType#CONFOCAL_NL}.
 */
public class ConfocalNLData extends CameraTriggerGroup {

	/**
	 * JSON key names shared by the constructor and toJson; renaming one changes both the read and
	 * the written format, so JSON written under the previous name would no longer be read for that
	 * entry.
	 */
	private static final String JSON_KEY_DEVICE_ID = "DeviceId";
	private static final String JSON_KEY_BYPASS_MODE_DEVICE = "ControllerBypassModeId";
	private static final String JSON_KEY_BYPASS_MODE_ON = "ControllerBypassModeOn";
	private static final String JSON_KEY_BYPASS_MODE_OFF = "ControllerBypassModeOff";
	private static final String JSON_KEY_ACQUISITION_MODE_DEVICE = "ControllerAcquisitionModeId";
	private static final String JSON_KEY_ACQUISITION_MODE_NORMAL = "ControllerAcquisitionModeNormal";
	private static final String JSON_KEY_ACQUISITION_MODE_CONTINUOUS = "ControllerAcquisitionModeContinuous";
	private static final String JSON_KEY_SOFT_TRIG_DEVICE = "ControllerSoftTrigId";
	private static final String JSON_KEY_ARM_TRIGGER_DEVICE = "ControllerArmTriggerId";
	private static final String JSON_KEY_CHECK_READY_DEVICES = "CheckReadyDevices";

	/**
	 * The Confocal.NL device id
	 */
	private String deviceId;

	/**
	 * The bypass mode device id
	 */
	private SubDeviceId bypassModeDeviceId;
	/**
	 * Strings paired with the bypass-mode sub-device for its on and off states; the JSON
	 * constructor repeats these same defaults in its optString calls, so both places must change
	 * together.
	 */
	private String bypassModeOnValue = "1"; // default
	private String bypassModeOffValue = "0"; // default

	/**
	 * Optional sub-device ids; each stays null when its key is absent from the JSON, and toJson
	 * then omits that key instead of writing a null.
	 */
	private SubDeviceId acquisitionModeDeviceId;
	private SubDeviceId softTrigDeviceId;
	/**
	 * Strings paired with the acquisition-mode sub-device; as with the bypass values, the defaults
	 * are duplicated in the JSON constructor.
	 */
	private String acquisitionModeNormalValue = "Normal"; // default
	private String acquisitionModeContinuousValue = "Continuous"; // default

	private SubDeviceId armTriggerDeviceId;

	/** Map of Galrolia camera name to the corresponding CheckReady sub device id */
	private final Map<String, SubDeviceId> checkReadyDeviceIds = new LinkedHashMap<>();

	/**
	 * Leaves deviceId and every sub-device id null while the mode strings keep their field
	 * defaults.
	 */
	public ConfocalNLData() {
		super();
	}

	/**
	 * Lets super(json) parse the base group fields before reading this class's keys; throws
	 * JSONException when DeviceId is missing or when a present sub-device key does not hold a JSON
	 * object.
	 */
	public ConfocalNLData(JSONObject json) throws JSONException, GalroliaException {
		super(json);

		deviceId = json.getString(JSON_KEY_DEVICE_ID);

		if (json.has(JSON_KEY_BYPASS_MODE_DEVICE)) {
			bypassModeDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(JSON_KEY_BYPASS_MODE_DEVICE));
		}
		// optString returns the given default when the key is absent, so JSON without these keys
		// yields on "1" and off "0", the same as the field initializers.
		bypassModeOnValue = json.optString(JSON_KEY_BYPASS_MODE_ON, "1");
		bypassModeOffValue = json.optString(JSON_KEY_BYPASS_MODE_OFF, "0");

		if (json.has(JSON_KEY_ACQUISITION_MODE_DEVICE)) {
			acquisitionModeDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(JSON_KEY_ACQUISITION_MODE_DEVICE));
		}
		acquisitionModeNormalValue = json.optString(JSON_KEY_ACQUISITION_MODE_NORMAL, "Normal");
		acquisitionModeContinuousValue = json.optString(JSON_KEY_ACQUISITION_MODE_CONTINUOUS, "Continuous");

		if (json.has(JSON_KEY_SOFT_TRIG_DEVICE)) {
			softTrigDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(JSON_KEY_SOFT_TRIG_DEVICE));
		}

		if (json.has(JSON_KEY_ARM_TRIGGER_DEVICE)) {
			armTriggerDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(JSON_KEY_ARM_TRIGGER_DEVICE));
		}

		// Each member of CheckReadyDevices maps a camera name to a sub-device object; for example
		// {"Cam1": {...}} adds one map entry keyed "Cam1".
		if (json.has(JSON_KEY_CHECK_READY_DEVICES)) {
			JSONObject checkReadyJson = json.getJSONObject(JSON_KEY_CHECK_READY_DEVICES);
			for (String cameraName : checkReadyJson.keySet()) {
				checkReadyDeviceIds.put(cameraName,
						ConfigJsonConverter.createSubDeviceId(checkReadyJson.getJSONObject(cameraName)));
			}
		}
	}

	/**
	 * Builds a CONFOCAL_NL group for the given cameras and active status; only deviceId is set, so
	 * the optional sub-devices stay null and the mode strings keep their defaults.
	 */
	public ConfocalNLData(String name, List<String> cameras, Status activeStatus, String deviceId) {
		super(CameraTriggerType.CONFOCAL_NL, cameras, activeStatus);
		this.deviceId = deviceId;
	}

	/**
	 * Always CONFOCAL_NL, a constant that does not depend on anything read from JSON.
	 */
	@Override
	public CameraTriggerType getTriggerType() {
		return CameraTriggerType.CONFOCAL_NL;
	}

	/**
	 * Extends the base JSON with this class's keys; the four mode strings are always written,
	 * while sub-device entries appear only when set, matching the has() checks in the JSON
	 * constructor.
	 */
	@Override
	public JSONObject toJson() throws JSONException, GalroliaException {
		JSONObject json = super.toJson();

		json.put(JSON_KEY_DEVICE_ID, deviceId);

		if (bypassModeDeviceId != null) {
			json.put(JSON_KEY_BYPASS_MODE_DEVICE, ConfigJsonConverter.toJson(bypassModeDeviceId));
		}
		json.put(JSON_KEY_BYPASS_MODE_ON, bypassModeOnValue);
		json.put(JSON_KEY_BYPASS_MODE_OFF, bypassModeOffValue);

		if (acquisitionModeDeviceId != null) {
			json.put(JSON_KEY_ACQUISITION_MODE_DEVICE, ConfigJsonConverter.toJson(acquisitionModeDeviceId));
		}
		json.put(JSON_KEY_ACQUISITION_MODE_NORMAL, acquisitionModeNormalValue);
		json.put(JSON_KEY_ACQUISITION_MODE_CONTINUOUS, acquisitionModeContinuousValue);

		if (softTrigDeviceId != null) {
			json.put(JSON_KEY_SOFT_TRIG_DEVICE, ConfigJsonConverter.toJson(softTrigDeviceId));
		}

		if (armTriggerDeviceId != null) {
			json.put(JSON_KEY_ARM_TRIGGER_DEVICE, ConfigJsonConverter.toJson(armTriggerDeviceId));
		}

		// An empty map writes no CheckReadyDevices key, which the constructor then reads back as
		// an empty map.
		if (!checkReadyDeviceIds.isEmpty()) {
			JSONObject checkReadyJson = new JSONObject();
			for (Map.Entry<String, SubDeviceId> entry : checkReadyDeviceIds.entrySet()) {
				checkReadyJson.put(entry.getKey(), ConfigJsonConverter.toJson(entry.getValue()));
			}
			json.put(JSON_KEY_CHECK_READY_DEVICES, checkReadyJson);
		}

		return json;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public SubDeviceId getBypassModeDeviceId() {
		return bypassModeDeviceId;
	}

	public void setBypassModeDeviceId(SubDeviceId bypassModeDeviceId) {
		this.bypassModeDeviceId = bypassModeDeviceId;
	}

	public String getBypassModeOnValue() {
		return bypassModeOnValue;
	}

	public void setBypassModeOnValue(String bypassModeOnValue) {
		this.bypassModeOnValue = bypassModeOnValue;
	}

	public String getBypassModeOffValue() {
		return bypassModeOffValue;
	}

	public void setBypassModeOffValue(String bypassModeOffValue) {
		this.bypassModeOffValue = bypassModeOffValue;
	}

	public SubDeviceId getAcquisitionModeDeviceId() {
		return acquisitionModeDeviceId;
	}

	public void setAcquisitionModeDeviceId(SubDeviceId acquisitionModeDeviceId) {
		this.acquisitionModeDeviceId = acquisitionModeDeviceId;
	}

	public SubDeviceId getSoftTrigDeviceId() {
		return softTrigDeviceId;
	}

	public void setSoftTrigDeviceId(SubDeviceId softTrigDeviceId) {
		this.softTrigDeviceId = softTrigDeviceId;
	}

	public String getAcquisitionModeNormalValue() {
		return acquisitionModeNormalValue;
	}

	public void setAcquisitionModeNormalValue(String acquisitionModeNormalValue) {
		this.acquisitionModeNormalValue = acquisitionModeNormalValue;
	}

	public String getAcquisitionModeContinuousValue() {
		return acquisitionModeContinuousValue;
	}

	public void setAcquisitionModeContinuousValue(String acquisitionModeContinuousValue) {
		this.acquisitionModeContinuousValue = acquisitionModeContinuousValue;
	}

	public SubDeviceId getArmTriggerDeviceId() {
		return armTriggerDeviceId;
	}

	public void setArmTriggerDeviceId(SubDeviceId armTriggerDeviceId) {
		this.armTriggerDeviceId = armTriggerDeviceId;
	}

	/**
	 * Returns the internal map itself, so changes made through it alter this object and its next
	 * toJson output.
	 */
	public Map<String, SubDeviceId> getCheckReadyDeviceIds() {
		return checkReadyDeviceIds;
	}

	/**
	 * Silently ignores a null camera name or a null id; an existing entry for the same camera name
	 * is replaced.
	 */
	public void putCheckReadyDeviceId(String cameraName, SubDeviceId checkReadyDeviceId) {
		if (cameraName == null || checkReadyDeviceId == null) {
			return;
		}
		checkReadyDeviceIds.put(cameraName, checkReadyDeviceId);
	}
}
