/*
 * Lists the trigger types that fromJson maps to group subclasses by exact name.
 */
package com.galrolia.config.iis.devices.camera;

public enum CameraTriggerType {
	NONE,
	GALROLIA,
	CONFOCAL_NL,
}
