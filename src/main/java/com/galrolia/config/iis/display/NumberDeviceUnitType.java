package com.galrolia.config.iis.display;

/**
 * NoUnit, Distance, Time
 *
 */
public enum NumberDeviceUnitType {

	/**
	 * NumberDeviceData also accepts "NoUnit", "Distance" and "Time" as the JSON forms of these.
	 */
	NO_UNIT, DISTANCE, TIME
}
