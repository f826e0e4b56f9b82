package com.galrolia.config.ilda;

import com.galrolia.config.ilda.roi.RoiNameCamera;
import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConstantRoisModeData class inherits from IldaModeData and contains constant ROIs config data
 */
public class ConstantRoisModeData extends IldaModeData {
    private static final String ROIS = "Rois";

    private List<RoiNameCamera> roiNameCameraList =  new ArrayList<>();

    /**
     * Constructor of ConstantRoisModeData without interfaceJson
     */
    public ConstantRoisModeData() {
    }

    /**
     * Constructor of ConstantRoisModeData with interfaceJson
     * @param interfaceJson the json object of ConstantRoisModeData
     * @throws JSONException the json exception
     */
    public ConstantRoisModeData(JSONObject interfaceJson) throws JSONException {
        super(interfaceJson);
        // getJSONArray throws JSONException when "Rois" is missing or not an array, so every
        // constant-ROI entry must carry that key.
        this.roiNameCameraList.addAll(JsonConvertible.getList(interfaceJson.getJSONArray(ROIS), RoiNameCamera::new));
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        json.put(ROIS, JsonConvertible.toJsonArray(roiNameCameraList, RoiNameCamera::toJson));
        return json;
    }

    /**
     * Get the list of ROI name and camera name that user can set.
     */
    public List<RoiNameCamera> getRoiNameCameraList() {
        // Returns the list itself, so edits by the caller change what toJson writes and what
        // checkData checks.
        return roiNameCameraList;
    }

    /**
     * Set the list of ROI name and camera name that user can set.
     * @param roiNameCameraList the list of RoiNameCamera to set
     */
    public void setRoiNameCameraList(List<RoiNameCamera> roiNameCameraList) {
        // The list is stored as given; passing null makes the loop in checkData throw
        // NullPointerException.
        this.roiNameCameraList = roiNameCameraList;
    }

    @Override
    public List<String> checkData() {
        List<String> errors = new ArrayList<>();
        for (RoiNameCamera roiNameCamera: this.roiNameCameraList) {
            errors.addAll(roiNameCamera.checkData());
        }
        return errors;
    }
}
