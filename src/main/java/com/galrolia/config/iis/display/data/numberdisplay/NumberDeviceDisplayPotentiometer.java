/*
 * Number display of the POTENTIOMETER type that refers to two sub-devices, one for angle length
 * and one for radius percent. Both ids are converted to and from JSON through ConfigJsonConverter.
 */
package com.galrolia.config.iis.display.data.numberdisplay;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.config.iis.display.NumberDisplayType;

import org.json.JSONObject;

public class NumberDeviceDisplayPotentiometer extends NumberDeviceDisplay {
	private SubDeviceId angleLengthDeviceId;
	private SubDeviceId radiusPercentDeviceId;
	
	public NumberDeviceDisplayPotentiometer() {
		
	}
	
	public NumberDeviceDisplayPotentiometer(SubDeviceId angleLengthDeviceId, SubDeviceId radiusPercentDeviceId) {
		super();
		this.angleLengthDeviceId = angleLengthDeviceId;
		this.radiusPercentDeviceId = radiusPercentDeviceId;
	}

	public NumberDeviceDisplayPotentiometer(JSONObject json) {
		 // Optional values
        if (json.has("AngleLengthDeviceId")) {
        	this.angleLengthDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject("AngleLengthDeviceId"));
        }

        if (json.has("RadiusPercentDeviceId")) {
        	this.radiusPercentDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject("RadiusPercentDeviceId"));
        }
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		// Both keys are written unconditionally, even though the JSON constructor treats them as
		// optional.
		json.put("AngleLengthDeviceId", ConfigJsonConverter.toJson(this.angleLengthDeviceId));
		json.put("RadiusPercentDeviceId", ConfigJsonConverter.toJson(this.radiusPercentDeviceId));
		return json;
	}
	
	@Override
	public NumberDisplayType getType() {
		return NumberDisplayType.POTENTIOMETER;
	}

	@Override
	public <T> T visit(NumberDeviceDisplayVisitor<T> visitor) {
		return visitor.visitPotentiometer(this);
	}

	public SubDeviceId getAngleLengthDeviceId() {
		return angleLengthDeviceId;
	}

	public void setAngleLengthDeviceId(SubDeviceId angleLengthDeviceId) {
		this.angleLengthDeviceId = angleLengthDeviceId;
	}

	public SubDeviceId getRadiusPercentDeviceId() {
		return radiusPercentDeviceId;
	}

	public void setRadiusPercentDeviceId(SubDeviceId radiusPercentDeviceId) {
		this.radiusPercentDeviceId = radiusPercentDeviceId;
	}

}
