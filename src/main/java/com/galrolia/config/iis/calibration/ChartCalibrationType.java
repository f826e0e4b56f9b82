/*
 * Turns a calibration JSON object into the matching ChartCalibrationData by reading its Type
 * string and calling that class's JSON constructor.
 */
package com.galrolia.config.iis.calibration;

import com.galrolia.api.logging.ELogLevel;
import com.galrolia.utils.logger.Logger;

import org.json.JSONObject;

public enum ChartCalibrationType {
    
    Spectrographe,
    ChartAutomaticMarker;
    
    public static ChartCalibrationData fromJson(JSONObject json) {
        try {
            String calibTypeString = json.getString("Type");
            // valueOf is case-sensitive: "Spectrographe" matches, "spectrographe" throws
            // IllegalArgumentException.
            ChartCalibrationType calibType = ChartCalibrationType.valueOf(calibTypeString);
            switch (calibType) {
            case Spectrographe -> {
                return new SpectrographeCalibrationManagerData(json);
            }
            case ChartAutomaticMarker -> {
                return new ChartAutomaticMarkerData(json);
            }
            default -> Logger.log(ELogLevel.LOG_ERROR, "Chart calibration not supported : " + calibType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
}
