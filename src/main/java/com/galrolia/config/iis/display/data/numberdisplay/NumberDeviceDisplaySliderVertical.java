/*
 * Slider number display of the VERTICAL_SLIDER type. Its fields and JSON handling come from the
 * slider base class.
 */
package com.galrolia.config.iis.display.data.numberdisplay;

import com.galrolia.config.iis.display.NumberDisplayType;

import org.json.JSONObject;

public class NumberDeviceDisplaySliderVertical extends NumberDeviceDisplaySlider{

	public NumberDeviceDisplaySliderVertical() {
		
	}
	
	public NumberDeviceDisplaySliderVertical(JSONObject json) {
		super(json);
	}
	
	@Override
	public NumberDisplayType getType() {
		return NumberDisplayType.VERTICAL_SLIDER;
	}

	/**
	 * Calls the vertical-slider overload, which returns visitDefault unless a visitor overrides
	 * it.
	 */
	@Override
	public <T> T visit(NumberDeviceDisplayVisitor<T> visitor) {
		return visitor.visitSliderVertical(this);
	}
	
}
