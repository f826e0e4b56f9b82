/*
 * One visit overload per calibration data class, each returning a caller-chosen T.
 */
package com.galrolia.config.iis.calibration;

public interface ChartCalibrationDataVisitor<T> {
  T visit(ChartAutomaticMarkerData data);

  T visit(SpectrographeCalibrationManagerData data);
}
