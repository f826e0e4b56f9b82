/*
 * Enumerates mirroring, rotation, no-flip, crop and white-balance image operation constants.
 */
package com.galrolia.config.iis.devices.camera;

public enum ImageFlipperType {
	MIRROR_X,
	MIRROR_Y,
	NO_FLIP,
	ROTATION_90TRIGO,
	ROTATION_180,
	ROTATION_90CLOCK,
	CROP,
	WHITE_BALANCE
}
