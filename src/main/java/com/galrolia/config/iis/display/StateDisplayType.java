package com.galrolia.config.iis.display;

/**
 * Enumeration of state objects possible component display. 
 *
 */
public enum StateDisplayType {

	/**
	 * StateDeviceData parses these by exact constant name and falls back to COMBO_BOX otherwise.
	 */
	COMBO_BOX, TOGGLE_BUTTON, RADIO_BUTTON
}
