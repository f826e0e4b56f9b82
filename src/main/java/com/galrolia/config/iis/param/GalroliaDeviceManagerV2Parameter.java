/*
 * Holds default device settings as DeviceData entries, read from the Devices array of a JSON
 * object and written back under the same key by toJson.
 */
package com.galrolia.config.iis.param;

import com.galrolia.config.iis.display.data.DeviceData;
import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information about the device manager (who manages widgets)
 */
public class GalroliaDeviceManagerV2Parameter {

    /**
     * User default device parameters per devices
     */
    private final Collection<DeviceData> defaultDeviceParameters;

    public GalroliaDeviceManagerV2Parameter() {
        this.defaultDeviceParameters = new ArrayList<>();    
    }

    /**
     * Each element of the optional Devices array is turned into a DeviceData by
     * DeviceData::create.
     */
    public GalroliaDeviceManagerV2Parameter(JSONObject parameterJson) throws JSONException {
        this.defaultDeviceParameters = new ArrayList<>();
        this.defaultDeviceParameters.addAll(JsonConvertible.getList(parameterJson.optJSONArray("Devices"), DeviceData::create));
    }

    /**
     * Returns the live collection, so callers can add or remove defaults in place.
     */
    public Collection<DeviceData> getDefaultDeviceParameters() {
        return defaultDeviceParameters;
    }

    /**
     * Each entry is written through getInterfaceJson under the same Devices key that the JSON
     * constructor reads.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Devices", JsonConvertible.toJsonArray(this.defaultDeviceParameters, DeviceData::getInterfaceJson));
        return json;
    }

}
