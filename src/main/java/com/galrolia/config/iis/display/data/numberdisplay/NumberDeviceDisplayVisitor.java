/*
 * Visitor over the six number display subclasses. Every overload defaults to visitDefault, so an
 * implementation overrides only the cases it handles and gets the shared fallback for the rest.
 */
package com.galrolia.config.iis.display.data.numberdisplay;

public interface NumberDeviceDisplayVisitor<T> {
	
	/**
	 * The shared fallback returns null unless an implementation overrides it.
	 */
	default T visitDefault() {
		return null;
	}
	
	default T visitJoystickTheta(NumberDeviceDisplayJoystickTheta joystickTheta) {
		return this.visitDefault();
	}
	
	default T visitJoystickVertical(NumberDeviceDisplayJoystickVertical joystickVertical) {
		return this.visitDefault();
	}
	
	default T visitNumberField(NumberDeviceDisplayNumberField numberField) {
		return this.visitDefault();
	}
	
	default T visitSliderHorizontal(NumberDeviceDisplaySliderHorizontal sliderHorizontal) {
		return this.visitDefault();
	}
	
	default T visitSliderVertical(NumberDeviceDisplaySliderVertical sliderVertical) {
		return this.visitDefault();
	}
	
	default T visitPotentiometer(NumberDeviceDisplayPotentiometer potentiometer) {
		return this.visitDefault();
	}
}
