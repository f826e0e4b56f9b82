/*
 * Holds one camera's configuration: name, driver and acquisition sub-device ids, pixel and buffer
 * settings, per-mode channel lists and compatibility rules for the two external modes. The JSON
 * constructor fills it, toJson writes it back with the same keys, and checkData returns a list of
 * validation messages. Name is read first because channel parsing stamps it into each channel's
 * JSON and the ROI group lookup is passed it. The recipe flag and recipe device id live only in
 * memory and never pass through JSON.
 */
package com.galrolia.config.iis.devices.camera;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.config.iis.ChannelElement;
import com.galrolia.utils.json.JsonConvertible;
import com.galrolia.utils.json.JsonGetter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraData implements Data {
    public static final String EXPOSURE_PROPERTY = "Exposure";
    public static final String BINNING_PROPERTY = "Binning";
    /**
     * Public keys for the four compatibility arrays, used alike by the constructor and toJson.
     */
    public static final String EXTERNAL_NO_PARAM_MANDATORIES = "externalNoParamMandatories";
    public static final String EXTERNAL_NO_PARAM_INCOMPATIBILITIES = "externalNoParamIncompatibilities";
    public static final String EXTERNAL_PARAMS_MANDATORIES = "externalParamsMandatories";
    public static final String EXTERNAL_PARAMS_INCOMPATIBILITIES = "externalParamsIncompatibilities";

    private static final String SNAP_DEVICE = "SnapDevice";
    private static final String START_ACQUISITION_DEVICE = "StartAcquisitionDevice";
    private static final String STOP_ACQUISITION_DEVICE = "StopAcquisitionDevice";
    private static final String TRIGGER_SOFT_DEVICE = "TriggerSoftDevice";
    private static final String CAMERA_VISIBLE = "CameraVisible";
    private static final String SUB_CAMERA_VISIBLE = "SubCameraVisible";
    private static final String DRIVER_DEVICE = "DriverDevice";
    private static final String SUB_NAMES = "SubNames";
    /**
     * Channel lists per acquisition mode start empty, so a default-constructed camera has no null
     * lists until a setter passes one; toJson and checkData still tolerate null.
     */
    private List<ChannelElement> internalStream = new ArrayList<>();
    private List<ChannelElement> externalStreamNoParam = new ArrayList<>();
    private List<ChannelElement> externalStreamParam = new ArrayList<>();
    private List<ChannelElement> softwareTriggerStream = new ArrayList<>();

    /**
     * These lists have no setters and toJson writes them without a null check, so they stay
     * non-null for the object's lifetime.
     */
    private List<CameraCompatibilityParams> extStreamNoParamMandatories = new ArrayList<>();
    private List<CameraCompatibilityParams> extStreamNoParamIncompatibilities = new ArrayList<>();
    private List<CameraCompatibilityParams> extStreamParamsMandatories = new ArrayList<>();
    private List<CameraCompatibilityParams> extStreamParamsIncompatibilities = new ArrayList<>();

    private double pixelSize;
    private String roiGroup;
    private long bufferSize;
    /**
     * True by default, matching the optBoolean fallback used when the JSON lacks the visibility
     * keys.
     */
    private boolean cameraVisible = true;
    private boolean subCameraVisible = true;
    private String name;
    /**
     * Stays null after the default constructor; toJson writes SubNames only when it is set.
     */
    private List<String> subCameraNames;
    private SubDeviceId snapDeviceId;
    private SubDeviceId startAcquisitionDeviceId;
    private SubDeviceId stopAcquisitionDeviceId;
    private SubDeviceId triggerSoftDeviceId;
    private String driverDeviceId;

    /**
     * Runtime-only recipe state: neither field is read by the JSON constructor nor written by
     * toJson.
     */
    private boolean invalidateRecipes = false;
    private String recipeDeviceId = null;

    public CameraData() {
    }

    public CameraData(JSONObject interfaceJson) throws JSONException {
        // getString makes Name mandatory, throwing JSONException when it is absent; it must be set
        // before the channel lists and ROI group below, which both use it.
        name = interfaceJson.getString("Name");
        // optJSONArray gives null for a missing SubNames key, and that null is handed on to
        // getStringList.
        subCameraNames = JsonConvertible.getStringList(interfaceJson.optJSONArray(SUB_NAMES));
        if (interfaceJson.has(DRIVER_DEVICE)) driverDeviceId = interfaceJson.getString(DRIVER_DEVICE);
        if (interfaceJson.has(SNAP_DEVICE)) snapDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(SNAP_DEVICE));
        if (interfaceJson.has(START_ACQUISITION_DEVICE)) startAcquisitionDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(START_ACQUISITION_DEVICE));
        if (interfaceJson.has(STOP_ACQUISITION_DEVICE)) stopAcquisitionDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(STOP_ACQUISITION_DEVICE));
        if (interfaceJson.has(TRIGGER_SOFT_DEVICE)) triggerSoftDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(TRIGGER_SOFT_DEVICE));
        pixelSize = JsonGetter.getDouble(interfaceJson, "PixelSize");
        bufferSize = JsonGetter.getLong(interfaceJson, "BufferSize");
        // The camera name is passed as the third argument, so this line depends on name having
        // been read above.
        roiGroup = JsonGetter.getString(interfaceJson, "RoiGroup", name);
        // Two JSON keys differ from their field names: externalStreamWithParams fills
        // externalStreamParam and softwareStream fills softwareTriggerStream, and toJson writes
        // the same JSON names back.
        externalStreamNoParam.addAll(parseCameraSettings(interfaceJson, "externalStreamNoParam"));
        externalStreamParam.addAll(parseCameraSettings(interfaceJson, "externalStreamWithParams"));
        internalStream.addAll(parseCameraSettings(interfaceJson, "internalStream"));
        softwareTriggerStream.addAll(parseCameraSettings(interfaceJson, "softwareStream"));
        extStreamNoParamMandatories.addAll(parseCameraCompatibility(interfaceJson, EXTERNAL_NO_PARAM_MANDATORIES));
        extStreamNoParamIncompatibilities.addAll(parseCameraCompatibility(interfaceJson, EXTERNAL_NO_PARAM_INCOMPATIBILITIES));
        extStreamParamsMandatories.addAll(parseCameraCompatibility(interfaceJson, EXTERNAL_PARAMS_MANDATORIES));
        extStreamParamsIncompatibilities.addAll(parseCameraCompatibility(interfaceJson, EXTERNAL_PARAMS_INCOMPATIBILITIES));
        // A missing key leaves the camera and its sub-cameras visible.
        cameraVisible = interfaceJson.optBoolean(CAMERA_VISIBLE, true);
        subCameraVisible = interfaceJson.optBoolean(SUB_CAMERA_VISIBLE, true);
    }
    
    /**
     * Instance method because it reads the name field: each channel object gets a Camera entry
     * equal to the camera name before it becomes a ChannelElement, and that entry is written into
     * the caller's JSON object too. A missing key gives an empty list; a key holding something
     * other than an array of objects throws JSONException.
     */
    private List<ChannelElement> parseCameraSettings(JSONObject json, String key) throws JSONException {
        List<ChannelElement> settings = new ArrayList<>();
        if (json.has(key)) {
            JSONArray settingsJsonArray = json.getJSONArray(key);
            for (int i = 0; i < settingsJsonArray.length(); i++) {
                JSONObject param = settingsJsonArray.getJSONObject(i);
                param.put("Camera", name);
                settings.add(new ChannelElement(param));
            }
        }

        return settings;
    }

    /**
     * Same missing-key and error rules as parseCameraSettings, but static because no camera state
     * is added to the elements.
     */
    private static List<CameraCompatibilityParams> parseCameraCompatibility(JSONObject json, String key) throws JSONException {
        List<CameraCompatibilityParams> settings = new ArrayList<>();
        if (json.has(key)) {
            JSONArray settingsJsonArray = json.getJSONArray(key);
            for (int i = 0; i < settingsJsonArray.length(); i++) {
                JSONObject param = settingsJsonArray.getJSONObject(i);
                settings.add(new CameraCompatibilityParams(param));
            }
        }

        return settings;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        // Channel lists are written only when non-null and non-empty, and the constructor reads an
        // absent key back as an empty list, so an empty list and a missing key are equivalent on a
        // round trip.
        if (internalStream != null && !internalStream.isEmpty()) {
            json.put("internalStream", JsonConvertible.toJsonArray(internalStream, ChannelElement::toJson));
        }
        if (softwareTriggerStream != null && !softwareTriggerStream.isEmpty()) {
            json.put("softwareStream", JsonConvertible.toJsonArray(softwareTriggerStream, ChannelElement::toJson));
        }
        if (externalStreamNoParam != null && !externalStreamNoParam.isEmpty()) {
            json.put("externalStreamNoParam", JsonConvertible.toJsonArray(externalStreamNoParam, ChannelElement::toJson));
        }
        if (externalStreamParam != null && !externalStreamParam.isEmpty()) {
            json.put("externalStreamWithParams", JsonConvertible.toJsonArray(externalStreamParam, ChannelElement::toJson));
        }
        // Compatibility arrays are always written, even when empty, since these lists are never
        // null.
        json.put(EXTERNAL_NO_PARAM_MANDATORIES, JsonConvertible.toJsonArray(extStreamNoParamMandatories, CameraCompatibilityParams::toJson));
        json.put(EXTERNAL_NO_PARAM_INCOMPATIBILITIES, JsonConvertible.toJsonArray(extStreamNoParamIncompatibilities, CameraCompatibilityParams::toJson));
        json.put(EXTERNAL_PARAMS_MANDATORIES, JsonConvertible.toJsonArray(extStreamParamsMandatories, CameraCompatibilityParams::toJson));
        json.put(EXTERNAL_PARAMS_INCOMPATIBILITIES, JsonConvertible.toJsonArray(extStreamParamsIncompatibilities, CameraCompatibilityParams::toJson));
        // org.json's put for a double throws JSONException when the value is NaN or infinite.
        json.put("PixelSize", pixelSize);
        json.put("RoiGroup", roiGroup);
        json.put("BufferSize", bufferSize);
        json.put(CAMERA_VISIBLE, cameraVisible);
        json.put(SUB_CAMERA_VISIBLE, subCameraVisible);
        // A null name or driver removes the key rather than storing JSON null, and the JSON
        // constructor then rejects the missing Name.
        json.put("Name", name);
        if (subCameraNames != null) json.put(SUB_NAMES, JsonConvertible.toJsonArray(subCameraNames));
        json.put(DRIVER_DEVICE, driverDeviceId);
        if (snapDeviceId != null) json.put(SNAP_DEVICE, ConfigJsonConverter.toJson(snapDeviceId));
        if (startAcquisitionDeviceId != null) json.put(START_ACQUISITION_DEVICE, ConfigJsonConverter.toJson(startAcquisitionDeviceId));
        if (stopAcquisitionDeviceId != null) json.put(STOP_ACQUISITION_DEVICE, ConfigJsonConverter.toJson(stopAcquisitionDeviceId));
        if (triggerSoftDeviceId != null) json.put(TRIGGER_SOFT_DEVICE, ConfigJsonConverter.toJson(triggerSoftDeviceId));
        return json;
    }

    /**
     * Getters return the live lists, so edits by callers change what toJson writes and what
     * checkData sees.
     */
    public List<ChannelElement> getInternalStream() {
        return internalStream;
    }

    public List<ChannelElement> getExternalStreamNoParam() {
        return externalStreamNoParam;
    }

    public List<ChannelElement> getExternalStreamParam() {
        return externalStreamParam;
    }

    public List<ChannelElement> getSoftwareTriggerStream() {
        return softwareTriggerStream;
    }

    public List<CameraCompatibilityParams> getExtStreamNoParamMandatories() {
        return extStreamNoParamMandatories;
    }

    public List<CameraCompatibilityParams> getExtStreamNoParamIncompatibilities() {
        return extStreamNoParamIncompatibilities;
    }

    public List<CameraCompatibilityParams> getExtStreamParamsMandatories() {
        return extStreamParamsMandatories;
    }

    public List<CameraCompatibilityParams> getExtStreamParamsIncompatibilities() {
        return extStreamParamsIncompatibilities;
    }

    public double getPixelSize() {
        return pixelSize;
    }

    public String getRoiGroup() {
        return roiGroup;
    }

    public long getBufferSize() {
        return bufferSize;
    }

    public boolean isCameraVisible() {
        return cameraVisible;
    }

    public boolean isSubCameraVisible() {
        return subCameraVisible;
    }

    public String getName() {
        return name;
    }

    public List<String> getSubCameraNames() {
        return subCameraNames;
    }
    public SubDeviceId getSnapDeviceId() {
        return snapDeviceId;
    }

    public SubDeviceId getStartAcquisitionDeviceId() {
        return startAcquisitionDeviceId;
    }

    public SubDeviceId getStopAcquisitionDeviceId() {
        return stopAcquisitionDeviceId;
    }

    public SubDeviceId getTriggerSoftDeviceId() {
        return triggerSoftDeviceId;
    }

    /**
     * Setters replace the list reference without copying and accept null.
     */
    public void setInternalStream(List<ChannelElement> internalStream) {
        this.internalStream = internalStream;
    }

    public void setExternalStreamNoParam(List<ChannelElement> externalStreamNoParam) {
        this.externalStreamNoParam = externalStreamNoParam;
    }

    public void setExternalStreamParam(List<ChannelElement> externalStreamParam) {
        this.externalStreamParam = externalStreamParam;
    }

    public void setSoftwareTriggerStream(List<ChannelElement> softwareTriggerStream) {
        this.softwareTriggerStream = softwareTriggerStream;
    }

    public void setRoiGroup(String roiGroup) {
        this.roiGroup = roiGroup;
    }

    public void setPixelSize(double pixelSize) {
        this.pixelSize = pixelSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSnapDeviceId(SubDeviceId snapDeviceId) {
        this.snapDeviceId = snapDeviceId;
    }

    public void setStartAcquisitionDeviceId(SubDeviceId startAcquisitionDeviceId) {
        this.startAcquisitionDeviceId = startAcquisitionDeviceId;
    }

    public void setStopAcquisitionDeviceId(SubDeviceId stopAcquisitionDeviceId) {
        this.stopAcquisitionDeviceId = stopAcquisitionDeviceId;
    }

    public void setTriggerSoftDeviceId(SubDeviceId triggerSoftDeviceId) {
        this.triggerSoftDeviceId = triggerSoftDeviceId;
    }

    public String getDriverDeviceId() {
        return driverDeviceId;
    }

    public void setDriverDeviceId(String driverDeviceId) {
        this.driverDeviceId = driverDeviceId;
    }

    @Override
    public List<String> checkData() {
        // Collects every failing rule; an empty result means the camera passed.
        List<String> errors = new ArrayList<>();
        if (name == null || name.isEmpty()) errors.add("Name is null or empty");
        // A pixel size of 0.0 or -1.5 fails here; only values above zero pass.
        if (pixelSize <= 0) errors.add("Pixel Size is not valid");

        // Driver-dependent checks run only once a driver id is present: with a null or empty
        // driver and no snap id, the list holds just the driver message and none of the sub-device
        // messages. The trigger-soft id and the three other channel lists are never checked.
        if (driverDeviceId != null && !driverDeviceId.isEmpty()) {
            if (!Data.isSubDeviceIdValid(startAcquisitionDeviceId)) errors.add("Start Acquisition SubDeviceId is null or empty");
            if (!Data.isSubDeviceIdValid(stopAcquisitionDeviceId)) errors.add("Stop Acquisition SubDeviceId is null or empty");
            if (!Data.isSubDeviceIdValid(snapDeviceId)) errors.add("Snap SubDeviceId is null or empty");
            if (internalStream == null || internalStream.isEmpty()) errors.add("Internal Stream List is empty");
        } else {
            errors.add("Driver is null or empty");
        }
        return errors;
    }

    /**
     * Sets the flag that isRecipeInvalidated reports; nothing in this class clears it on its own.
     */
    public void invalidateRecipes(boolean v) {
        invalidateRecipes = v;
    }

    public boolean isRecipeInvalidated() {
        return invalidateRecipes;
    }

    /**
     * Null until setRecipeDeviceId is called.
     */
    public final String getRecipeDeviceId() {
        return recipeDeviceId;
    }

    public final void setRecipeDeviceId(String recipeDeviceId) {
        this.recipeDeviceId = recipeDeviceId;
    }
}
