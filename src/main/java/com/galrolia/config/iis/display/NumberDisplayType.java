/*
 * Six constants naming display styles for a numeric value, from plain field to joysticks and
 * sliders.
 */
package com.galrolia.config.iis.display;

public enum NumberDisplayType {

	NUMBER_FIELD_ONLY, VERTICAL_JOYSTICK, THETA_JOYSTICK, HORIZONTAL_SLIDER, VERTICAL_SLIDER, POTENTIOMETER

}
