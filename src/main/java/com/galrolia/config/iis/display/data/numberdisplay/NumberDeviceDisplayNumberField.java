/*
 * Number display of the NUMBER_FIELD_ONLY type, with one flag that says whether step arrows are
 * shown. The flag is written under "StepArrowVisible" and read back by the JSON constructor.
 */
package com.galrolia.config.iis.display.data.numberdisplay;

import com.galrolia.config.iis.display.NumberDisplayType;

import org.json.JSONObject;

public class NumberDeviceDisplayNumberField extends NumberDeviceDisplay{
	
	private boolean stepArrowVisible;
	
	public NumberDeviceDisplayNumberField(JSONObject json) {
		// optBoolean gives false when the key is missing or not a boolean.
		this.stepArrowVisible = json.optBoolean("StepArrowVisible");
	}
	
	public NumberDeviceDisplayNumberField() {
		
	}
	
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		json.put("StepArrowVisible", this.stepArrowVisible);
		return json;
	}
	
	@Override
	public NumberDisplayType getType() {
		return NumberDisplayType.NUMBER_FIELD_ONLY;
	}
	
	public boolean isStepArrowVisible() {
		return stepArrowVisible;
	}
	public void setStepArrowVisible(boolean stepArrowVisible) {
		this.stepArrowVisible = stepArrowVisible;
	}

	public <T> T visit(NumberDeviceDisplayVisitor<T> visitor){
		return visitor.visitNumberField(this);
	}
}
