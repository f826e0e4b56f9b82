/*
 * Empty marker interface; ChartAutomaticMarkerData is its shown implementer.
 */
package com.galrolia.config.iis.calibration;

public interface ChartCalibration {
}
