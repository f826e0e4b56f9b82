/*
 * Reads the Discriminants array of sub-device ids for a spectrograph calibration and keeps it as
 * an array; visit routes the object to the visitor's matching overload.
 */
package com.galrolia.config.iis.calibration;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpectrographeCalibrationManagerData implements ChartCalibrationData {

    public SubDeviceId[] discriminants;

    public SpectrographeCalibrationManagerData(JSONObject json) throws JSONException {
        // getJSONArray throws JSONException when Discriminants is missing, so the key is required.
        JSONArray discriminantsJson = json.getJSONArray("Discriminants");
        // The set drops entries equal under SubDeviceId.equals, and its iteration order, hence the
        // array order, need not match the JSON order.
        Set<SubDeviceId> discriminants = new HashSet<>();
        for (int j = 0; j < discriminantsJson.length(); j++) {
            discriminants.add(ConfigJsonConverter.createSubDeviceId(discriminantsJson.getJSONObject(j)));
        }
        this.discriminants = discriminants.toArray(new SubDeviceId[0]);
    }
    
    @Override
    public <T> T visit(ChartCalibrationDataVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
