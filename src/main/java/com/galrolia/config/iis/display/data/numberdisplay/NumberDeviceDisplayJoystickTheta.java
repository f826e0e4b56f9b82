/*
 * Joystick number display of the THETA_JOYSTICK type. It adds no state of its own; its JSON
 * handling and name come from the joystick base class.
 */
package com.galrolia.config.iis.display.data.numberdisplay;

import com.galrolia.config.iis.display.NumberDisplayType;

import org.json.JSONObject;

public class NumberDeviceDisplayJoystickTheta extends NumberDeviceDisplayJoystick {
	public NumberDeviceDisplayJoystickTheta() {
		
	}
	
	public NumberDeviceDisplayJoystickTheta(JSONObject json) {
		super(json);
	}
	
	public NumberDeviceDisplayJoystickTheta(String joystickName) {
		super(joystickName);
	}
	
	@Override
	public NumberDisplayType getType() {
		return NumberDisplayType.THETA_JOYSTICK;
	}

	/**
	 * Calls the theta-joystick overload, which visitors that do not override it answer with
	 * visitDefault.
	 */
	public <T> T visit(NumberDeviceDisplayVisitor<T> visitor){
		return visitor.visitJoystickTheta(this);
	}
}
