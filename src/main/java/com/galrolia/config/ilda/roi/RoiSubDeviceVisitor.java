/*
 * Callback with one method per region-of-interest kind, each returning a caller-chosen result.
 */
package com.galrolia.config.ilda.roi;

public interface RoiSubDeviceVisitor<T> {
	T visitLine(RoiSubDeviceLine line);
}
