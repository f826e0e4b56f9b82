/*
 * Two constants naming how a switcher value is shown: as a switch or a button.
 */
package com.galrolia.config.iis.display;

public enum SwitcherDisplayType {

	SWITCHER, BUTTON
}
