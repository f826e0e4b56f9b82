/*
 * Marker kinds a color map entry can carry; START_AND_STOP is the default.
 */
package com.galrolia.config.iis.calibration;

public enum ChartAutomaticMarkerType {
    START,
    STOP,
    START_AND_STOP,
}
