package com.galrolia.api;

/**
 * Plain stand-in for the controller driver API's description of a device driver.
 */
public class DriverDescription {

	/**
	 * Null when the driver is not a controller box driver.
	 */
	public static GalroliaBoxDriverDescription castToGalroliaBoxDriverDescription(DriverDescription driverDescription) {
		return driverDescription instanceof GalroliaBoxDriverDescription box ? box : null;
	}
}
