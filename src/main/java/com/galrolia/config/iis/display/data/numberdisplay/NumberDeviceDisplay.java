/*
 * Base of the number display variants. Each subclass gives its type and visitor dispatch, and
 * toJson writes the "DisplayType" key that parse uses to pick which subclass to build from JSON.
 * Subclasses extend toJson with their own keys and read them back in their JSON constructors.
 */
package com.galrolia.config.iis.display.data.numberdisplay;

import com.galrolia.config.iis.display.NumberDisplayType;
import com.galrolia.utils.json.JsonGetter;

import org.json.JSONObject;

public abstract class NumberDeviceDisplay{
	
	public abstract NumberDisplayType getType();
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		json.put("DisplayType", this.getType());
		return json;
	}
	
	public abstract <T> T visit(NumberDeviceDisplayVisitor<T> visitor);
	
	public static  NumberDeviceDisplay parse(JSONObject json) {
		NumberDisplayType displayType = null;
		// JsonGetter is tried first. If it throws IllegalArgumentException, the raw string is
		// matched against camel-case names, so "VerticalSlider" still maps to VERTICAL_SLIDER. A
		// string that matches neither leaves displayType null.
		try {
			displayType = JsonGetter.getEnum(NumberDisplayType.class, json, "DisplayType");
		}catch(IllegalArgumentException e) {
			String display = json.getString("DisplayType");
			switch (display) {
			case "NumberFieldOnly":
				displayType = NumberDisplayType.NUMBER_FIELD_ONLY;
				break;
			case "VerticalJoystick":
				displayType = NumberDisplayType.VERTICAL_JOYSTICK;
				break;
			case "ThetaJoystick":
				displayType = NumberDisplayType.THETA_JOYSTICK;
				break;
			case "HorizontalSlider":
				displayType = NumberDisplayType.HORIZONTAL_SLIDER;
				break;
			case "VerticalSlider":
				displayType = NumberDisplayType.VERTICAL_SLIDER;
				break;
			case "Potentiometer":
				displayType = NumberDisplayType.POTENTIOMETER;
				break;
			}
		}
		
		// Each type maps to its subclass's JSON constructor. A null type skips the switch, and
		// parse returns null instead of throwing.
		if(displayType != null) {
			switch (displayType) {
			case HORIZONTAL_SLIDER:
				return new NumberDeviceDisplaySliderHorizontal(json);
			case NUMBER_FIELD_ONLY:
				return new NumberDeviceDisplayNumberField(json);
			case POTENTIOMETER:
				return new NumberDeviceDisplayPotentiometer(json);
			case THETA_JOYSTICK:
				return new NumberDeviceDisplayJoystickTheta(json);
			case VERTICAL_JOYSTICK:
				return new NumberDeviceDisplayJoystickVertical(json);
			case VERTICAL_SLIDER:
				return new NumberDeviceDisplaySliderVertical(json);
			}
		}
		return null;
	}
	
}
