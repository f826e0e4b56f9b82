/*
 * Holds a list of SubDeviceId values used to select devices for shading correction, and converts
 * it to and from a JSON object under the "Discriminants" key. Each element goes through
 * ConfigJsonConverter in both directions.
 */
package com.galrolia.config.iis;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShadingCorrectionData {
    private static final String DISCRIMINANTS = "Discriminants";
    
    private List<SubDeviceId> discriminants = new ArrayList<>();
    
    public ShadingCorrectionData() { }
    
    /**
     * Keeps the caller's list object itself, so later changes to it are seen here.
     */
    public ShadingCorrectionData(List<SubDeviceId> discriminants) {
        this.discriminants = discriminants;
    }
    
    public ShadingCorrectionData(JSONObject interfaceJson) throws JSONException {
        // Appends to the default empty list; optJSONArray yields null when the key is absent, and
        // that value is passed on to JsonConvertible.getList.
        discriminants.addAll(JsonConvertible.getList(interfaceJson.optJSONArray(DISCRIMINANTS), ConfigJsonConverter::createSubDeviceId));
    }
    
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put(DISCRIMINANTS, JsonConvertible.toJsonArray(discriminants, ConfigJsonConverter::toJson));
        return json;
    }
    
    public List<SubDeviceId> getDiscriminants() {
        return discriminants;
    }

    /**
     * Replaces the list object; callers holding the old list no longer affect this instance.
     */
    public void setDiscriminants(List<SubDeviceId> discriminants) {
        this.discriminants = discriminants;
    }
}
