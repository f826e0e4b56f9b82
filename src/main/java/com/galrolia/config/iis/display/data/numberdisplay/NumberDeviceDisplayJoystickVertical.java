/*
 * Joystick number display of the VERTICAL_JOYSTICK type. It adds no state; its name and JSON
 * handling come from the joystick base class.
 */
package com.galrolia.config.iis.display.data.numberdisplay;

import com.galrolia.config.iis.display.NumberDisplayType;

import org.json.JSONObject;

public class NumberDeviceDisplayJoystickVertical extends NumberDeviceDisplayJoystick{
	
	public NumberDeviceDisplayJoystickVertical() {
		
	}
	
	public NumberDeviceDisplayJoystickVertical(JSONObject json) {
		super(json);
	}
	
	public NumberDeviceDisplayJoystickVertical(String joystickName) {
		super(joystickName);
	}

	@Override
	public NumberDisplayType getType() {
		return NumberDisplayType.VERTICAL_JOYSTICK;
	}

	/**
	 * Calls the vertical-joystick overload, which visitors that do not override it answer with
	 * visitDefault.
	 */
	public <T> T visit(NumberDeviceDisplayVisitor<T> visitor){
		return visitor.visitJoystickVertical(this);
	}
}
