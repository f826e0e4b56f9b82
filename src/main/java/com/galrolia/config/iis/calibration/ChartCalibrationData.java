/*
 * Common type for calibration settings, dispatched to a visitor by concrete class.
 */
package com.galrolia.config.iis.calibration;

public interface ChartCalibrationData {
  <T> T visit(ChartCalibrationDataVisitor<T> visitor);
}
