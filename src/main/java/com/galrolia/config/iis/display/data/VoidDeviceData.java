package com.galrolia.config.iis.display.data;

import com.galrolia.config.iis.display.DisplayType;

import org.json.JSONObject;

/**
 * Device data with no display.
 */
public class VoidDeviceData extends DeviceData {

	public VoidDeviceData() {
		
	}
	
	public VoidDeviceData(JSONObject interfaceJson) {
		super(interfaceJson);
	}

	/**
	 * Returns null, so callers switching on getType must handle a missing type.
	 */
	@Override
	public DisplayType getType() {
		return null;
	}

	/**
	 * create cannot build data with no type, so the copy is built here.
	 */
	@Override
	public VoidDeviceData clone() {
		return new VoidDeviceData(getInterfaceJson());
	}

	@Override
	public <T> T visit(DeviceDataVisitor<T> visitor) {
		return visitor.visit(this);
	}

}
