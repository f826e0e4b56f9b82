/*
 * Layout parameter that refers to one sub-device; its id is the string form of its SubDeviceId,
 * and the SubDeviceId itself is stored as JSON under "SubDeviceId" through ConfigJsonConverter.
 */
package com.galrolia.config.iis.layout;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import org.json.JSONObject;

public class SubDeviceLayoutParameterData extends LayoutParameterData {
	private SubDeviceId subDeviceId;

	public SubDeviceLayoutParameterData() {
	}

	public SubDeviceLayoutParameterData(SubDeviceId subDeviceId) {
		this.subDeviceId = subDeviceId;
	}

	public SubDeviceId getSubDeviceId() {
		return subDeviceId;
	}

	public void setSubDeviceId(SubDeviceId subDeviceId) {
		this.subDeviceId = subDeviceId;
	}

	@Override
	public String getId() {
		// Empty string while no SubDeviceId is set, so every unset instance shares the id "".
		return subDeviceId != null ? subDeviceId.toString() : "";
	}

	@Override
	public String getType() {
		return "SUBDEVICE";
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		json.put("type", getType());
		if (subDeviceId != null) {
			json.put("SubDeviceId", ConfigJsonConverter.toJson(subDeviceId));
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		// Without the key the current SubDeviceId is kept, not cleared.
		if (json.has("SubDeviceId")) {
			this.subDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject("SubDeviceId"));
		}
	}

	@Override
	public LayoutParameterData copy() {
		// The copy shares this object's SubDeviceId reference.
		return new SubDeviceLayoutParameterData(subDeviceId);
	}
}
