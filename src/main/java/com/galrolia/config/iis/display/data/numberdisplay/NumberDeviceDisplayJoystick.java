/*
 * Number display base for the joystick variants, adding a joystick name that is written to and
 * read from the "JoystickName" key.
 */
package com.galrolia.config.iis.display.data.numberdisplay;

import org.json.JSONObject;

public abstract class NumberDeviceDisplayJoystick extends NumberDeviceDisplay{
	private String joystickName;
	
	protected NumberDeviceDisplayJoystick() {
		
	}
	
	protected NumberDeviceDisplayJoystick(JSONObject json) {
		// optString stores "" rather than null when the key is absent.
		this.joystickName = json.optString("JoystickName");
	}
	protected NumberDeviceDisplayJoystick(String joystickName) {
		this.joystickName = joystickName;
	}
	
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		json.put("JoystickName", joystickName);
		return json;
	}

	public String getJoystickName() {
		return joystickName;
	}

	public void setJoystickName(String joystickName) {
		this.joystickName = joystickName;
	}
}
