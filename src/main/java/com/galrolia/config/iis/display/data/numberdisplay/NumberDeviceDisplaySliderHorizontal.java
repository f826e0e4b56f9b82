/*
 * Slider number display of the HORIZONTAL_SLIDER type. Its fields and JSON handling come from the
 * slider base class.
 */
package com.galrolia.config.iis.display.data.numberdisplay;

import com.galrolia.config.iis.display.NumberDisplayType;

import org.json.JSONObject;

public class NumberDeviceDisplaySliderHorizontal extends NumberDeviceDisplaySlider{
	
	public NumberDeviceDisplaySliderHorizontal() {
		
	}
	
	public NumberDeviceDisplaySliderHorizontal(JSONObject json) {
		super(json);
	}
	
	@Override
	public NumberDisplayType getType() {
		return NumberDisplayType.HORIZONTAL_SLIDER;
	}

	/**
	 * Calls the horizontal-slider overload, which returns visitDefault unless a visitor overrides
	 * it.
	 */
	@Override
	public <T> T visit(NumberDeviceDisplayVisitor<T> visitor) {
		return visitor.visitSliderHorizontal(this);
	}

}
