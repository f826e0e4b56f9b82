/*
 * Names the region-of-interest kinds that parseJson can build from JSON.
 */
package com.galrolia.config.ilda.roi;

public enum RoiSubDeviceType {
	LINE
}
