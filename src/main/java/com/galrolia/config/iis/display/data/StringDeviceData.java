/*
 * Device data shown as plain text: it adds no fields to DeviceData, reports the TEXT display type
 * and sends visitors to their overload for this class.
 */
package com.galrolia.config.iis.display.data;

import com.galrolia.config.iis.display.DisplayType;

import org.json.JSONException;
import org.json.JSONObject;

public class StringDeviceData extends DeviceData{

	public StringDeviceData() {
		
	}
	
	public StringDeviceData(JSONObject interfaceJson) throws JSONException{
		super(interfaceJson);
	}

	@Override
	public DisplayType getType() {
		return DisplayType.TEXT;
	}

	@Override
	public <T> T visit(DeviceDataVisitor<T> visitor) {
		return visitor.visit(this);
	}

}
