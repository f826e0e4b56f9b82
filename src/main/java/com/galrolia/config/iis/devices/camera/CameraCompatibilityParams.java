/*
 * Pairs one camera property name with a list of string values, read from and written to JSON under
 * the keys property and Values.
 */
package com.galrolia.config.iis.devices.camera;

import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraCompatibilityParams {
    private String property;
    private final List<String> values = new ArrayList<>();

    public CameraCompatibilityParams() {
    }

    public CameraCompatibilityParams(JSONObject json) throws JSONException {
        // Both keys are required, and getString or getJSONArray throws JSONException when one is
        // missing; the key property is lowercase while Values is capitalised, and toJson repeats
        // both spellings.
        property = json.getString("property");
        JSONArray valuesJson = json.getJSONArray("Values");
        for(int i=0;i<valuesJson.length();i++){
            values.add(valuesJson.getString(i));
        }
    }

    public CameraCompatibilityParams(String property, List<String> values) {
        this.property = property;
        // Values are copied into this object's own list, so later changes to the argument do not
        // reach it.
        this.values.addAll(values);
    }

    @Override
    public String toString() {
        return property + " : " + values;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("property", property);
        json.put("Values", JsonConvertible.toJsonArray(values, s -> s));
        return json;
    }

    public final String getProperty() {
        return property;
    }

    public final void setProperty(String property) {
        this.property = property;
    }

    /**
     * Returns the internal list itself, so callers can add or remove values in place.
     */
    public final List<String> getValues() {
        return values;
    }
}
