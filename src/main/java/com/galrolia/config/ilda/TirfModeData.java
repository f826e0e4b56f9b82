/*
 * Extends the shared mode data with three more sub-device ids for the TIRF mode: angle, mode and
 * penetration depth. Reading, writing and validation each build on the base class by calling the
 * super step first. As a result, the base keys and messages come before the TIRF ones, and the
 * fields here are set only after the base fields.
 */
package com.galrolia.config.ilda;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TirfModeData extends IldaModeData {

	private static final String PENETRATION_DEPTH_DEVICE = "PenetrationDepthDevice";
	private static final String TIRF_MODE_DEVICE = "TirfModeDevice";
	private static final String TIRF_ANGLE_DEVICE = "TirfAngleDevice";
	private static final String RADIUS_DEVICE = "RadiusDevice";
	private static final String ANGLE_LENGTH_DEVICE = "AngleLengthDevice";
	private static final String ANGLE_DEVICE = "AngleDevice";

	private SubDeviceId tirfAngleDeviceId;
	private SubDeviceId tirfModeDeviceId;
	private SubDeviceId penetrationDepthDeviceId;

	public TirfModeData() {
	}

	public TirfModeData(final JSONObject interfaceJson) throws JSONException {
		// Must run first, because the base constructor reads the shared keys from the same object
		// that also carries the TIRF keys.
		super(interfaceJson);

		// Falls back to the older key names when the current ones are absent
		if (interfaceJson.has(TIRF_ANGLE_DEVICE)) {
			this.tirfAngleDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(TIRF_ANGLE_DEVICE));
		} else if (interfaceJson.has(ANGLE_DEVICE)) {
			this.tirfAngleDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(ANGLE_DEVICE));
		}
		// The older AngleLengthDevice key fills tirfModeDeviceId, not the angle field.
		if (interfaceJson.has(TIRF_MODE_DEVICE)) {
			this.tirfModeDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(TIRF_MODE_DEVICE));
		} else if (interfaceJson.has(ANGLE_LENGTH_DEVICE)) {
			this.tirfModeDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(ANGLE_LENGTH_DEVICE));
		}
		// The older RadiusDevice key fills penetrationDepthDeviceId. getJSONObject throws
		// JSONException if the found value is not a JSON object.
		if (interfaceJson.has(PENETRATION_DEPTH_DEVICE)) {
			this.penetrationDepthDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(PENETRATION_DEPTH_DEVICE));
		} else if (interfaceJson.has(RADIUS_DEVICE)) {
			this.penetrationDepthDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(RADIUS_DEVICE));
		}
	}

	@Override
	public JSONObject toJson() {
		// Builds on the base object so that one flat JSON holds both sets of keys. Only the
		// current names are written, so an AngleDevice input is saved as TirfAngleDevice.
		final JSONObject json = super.toJson();
		if (this.tirfAngleDeviceId != null) {
			json.put(TIRF_ANGLE_DEVICE, ConfigJsonConverter.toJson(this.tirfAngleDeviceId));
		}
		if (this.tirfModeDeviceId != null) {
			json.put(TIRF_MODE_DEVICE, ConfigJsonConverter.toJson(this.tirfModeDeviceId));
		}
		if (this.penetrationDepthDeviceId != null) {
			json.put(PENETRATION_DEPTH_DEVICE, ConfigJsonConverter.toJson(this.penetrationDepthDeviceId));
		}
		return json;
	}

	public SubDeviceId getTirfAngleDeviceId() {
		return this.tirfAngleDeviceId;
	}


	public void setTirfAngleDeviceId(final SubDeviceId tirfAngleDeviceId) {
		this.tirfAngleDeviceId = tirfAngleDeviceId;
	}

	public SubDeviceId getTirfModeDeviceId() {
		return this.tirfModeDeviceId;
	}


	public void setTirfModeDeviceId(final SubDeviceId tirfModeDeviceId) {
		this.tirfModeDeviceId = tirfModeDeviceId;
	}

	public SubDeviceId getPenetrationDepthDeviceId() {
		return this.penetrationDepthDeviceId;
	}


	public void setPenetrationDepthDeviceId(final SubDeviceId penetrationDepthDeviceId) {
		this.penetrationDepthDeviceId = penetrationDepthDeviceId;
	}

	@Override
	public List<String> checkData() {
		// Appends to the base list, so a TIRF instance reports base problems first and then its
		// three ids.
		final List<String> errors = super.checkData();
		if (!Data.isSubDeviceIdValid(this.tirfAngleDeviceId)) {
			errors.add("TirfAngle SubDeviceId is null or empty");
		}
		if (!Data.isSubDeviceIdValid(this.tirfModeDeviceId)) {
			errors.add("TirfMode SubDeviceId is null or empty");
		}
		if (!Data.isSubDeviceIdValid(this.penetrationDepthDeviceId)) {
			errors.add("PenetrationDepth SubDeviceId is null or empty");
		}
		return errors;
	}
}
