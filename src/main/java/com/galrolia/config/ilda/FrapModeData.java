package com.galrolia.config.ilda;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.json.JsonConvertible;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FRAP-mode ILDA config: a camera-name to calibration-index map and an optional fire-preview
 * sub-device, on top of the IldaModeData fields.
 */
public class FrapModeData extends IldaModeData {
    public static final String FRAP_MODE = "FrapMode";
    public static final String FRAP_CAM_CALIB = "FrapCamCalib";
    public static final String FRAP_FIRE_PREVIEW_ID = "FrapFirePreviewSubdeviceId";

    private final Map<String, Integer> cameraCalibMap = new HashMap<>();
    private SubDeviceId firePreviewId;

    /**
     * Constructor of FrapModeData without interfaceJson
     */
    public FrapModeData() {
    }

    /**
     * Constructor of FrapModeData with interfaceJson
     * @param interfaceJson the json object of FrapModeData
     * @throws JSONException the json exception
     */
    public FrapModeData(JSONObject interfaceJson) throws JSONException {
        super(interfaceJson);
        // FrapCamCalib is read with optJSONArray, so a missing key does not throw at this step.
        this.cameraCalibMap.putAll(JsonConvertible.getMap(interfaceJson.optJSONArray(FrapModeData.FRAP_CAM_CALIB),
                JSONObject::getString, JSONObject::getInt));

        // When the key is absent firePreviewId stays null, which checkData reports as an error.
        if (interfaceJson.has(FRAP_FIRE_PREVIEW_ID)) {
            this.firePreviewId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(FRAP_FIRE_PREVIEW_ID));
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // An empty map is not written, so it reads back as no FrapCamCalib key.
        if (!cameraCalibMap.isEmpty()) {
            json.put(FrapModeData.FRAP_CAM_CALIB, JsonConvertible.toJsonArray(cameraCalibMap,
                    key -> key, value -> value));
        }

        if (firePreviewId != null) {
            json.put(FRAP_FIRE_PREVIEW_ID, ConfigJsonConverter.toJson(firePreviewId));
        }
        return json;
    }

    /**
     * Get the list of camera name and calibration index. Map key is Camera Name, value is calibration index.
     */
    public final Map<String, Integer> getCameraCalibMap() {
        // Returns the final map itself; with no setter, callers fill or clear it in place.
        return cameraCalibMap;
    }

    /**
     * Get the firePreviewId for setting Frap fire preview
     */
    public SubDeviceId getFirePreviewId() {
        return firePreviewId;
    }

    /**
     * Set the current firePreviewId for Frap fire preview
     * @param firePreviewId the firePreviewId to set
     */
    public final void setFirePreviewId(SubDeviceId firePreviewId) {
        this.firePreviewId = firePreviewId;
    }

    @Override
    public List<String> checkData() {
        List<String> errors = super.checkData();
        if (!Data.isSubDeviceIdValid(this.firePreviewId)) {
            errors.add("Fire Preview SubDeviceId is null or empty");
        }

        if (cameraCalibMap.isEmpty()) {
            errors.add("Camera Calibration List is empty");
        }
        return errors;
    }
}
