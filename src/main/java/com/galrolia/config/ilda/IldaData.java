package com.galrolia.config.ilda;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class holds the configuration data for Ilda
 * It includes a list of IldaFunctionData and IlluminationModeData and other necessary attributes
 */
public class IldaData implements Data {
    /**
     * Keys for the top-level ILDA JSON. The sub-mode sections use inline keys: "frap", "tirf",
     * "constantRois" and "illumination".
     */
    private static final String ILDA_DEVICE = "IldaDeviceName";
    private static final String ILDA_FUNCTIONS = "IldaFunctions";
    private static final String ILDA_LASER_SHUTTERS = "IldaLaserShutters";
    private static final String ILDA_LASER_POWERS = "IldaLaserPowers";
    private static final String ILDA_REPETITION_SUBDEVICE_ID = "IldaRepetitionSubdeviceId";
    private static final String ILDA_SCANRATE_SUBDEVICE_ID = "IldaScanrateSubdeviceId";

    /**
     * These three are final and filled in place by the constructor and through their getters;
     * there are no setters.
     */
    private final List<IldaFunctionData> functionDataList = new ArrayList<>();
    private final Map<String, SubDeviceId> laserShutterMap = new HashMap<>();
    private final Map<String, SubDeviceId> laserPowerMap = new HashMap<>();

    private String ildaDeviceName;
    private FrapModeData frapData;
    private TirfModeData tirfData;

    @Deprecated
    private SubDeviceId scanrateSubDeviceId;
    @Deprecated
    private SubDeviceId repetitionSubDeviceId;
    /**
     * Not final: replaced by the constructor and setRoiConstantList. checkData loops over it
     * without a null check, so it must not be null when checkData runs; toJson accepts null.
     */
    private List<ConstantRoisModeData> constantRoisData = new ArrayList<>();
    private IlluminationModeData illuminationData;

    /**
     * Constructor of IldaData without interfaceJson
     */
    public IldaData() {
    }

    /**
     * Constructor of IldaData with interfaceJson
     * @param interfaceJson the json object of IldaData
     * @throws JSONException the json exception
     */
    public IldaData(JSONObject interfaceJson) throws JSONException {
        // Collections are read with optJSONArray, so missing keys do not throw here.
        this.functionDataList.addAll(JsonConvertible.getList(interfaceJson.optJSONArray(ILDA_FUNCTIONS),
                IldaFunctionData::new));
        this.laserShutterMap.putAll(JsonConvertible.getMap(interfaceJson.optJSONArray(ILDA_LASER_SHUTTERS),
                JSONObject::getString,
                ConfigJsonConverter::createSubDeviceId));
        this.laserPowerMap.putAll(JsonConvertible.getMap(interfaceJson.optJSONArray(ILDA_LASER_POWERS),
                JSONObject::getString,
                ConfigJsonConverter::createSubDeviceId));

        // The deprecated sub-device ids are still read here and written back in toJson, so configs
        // that contain them keep them on save.
        if (interfaceJson.has(ILDA_REPETITION_SUBDEVICE_ID)) {
            this.repetitionSubDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(ILDA_REPETITION_SUBDEVICE_ID));
        }
        if (interfaceJson.has(ILDA_SCANRATE_SUBDEVICE_ID)) {
            this.scanrateSubDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(ILDA_SCANRATE_SUBDEVICE_ID));
        }

        // Each sub-mode section is optional; when absent its field stays null and checkData skips
        // it rather than reporting an error.
        if (interfaceJson.has("frap")) {
            this.frapData = new FrapModeData(interfaceJson.getJSONObject("frap"));
        }
        if (interfaceJson.has("tirf")) {
            this.tirfData = new TirfModeData(interfaceJson.getJSONObject("tirf"));
        }
        // Replaces the list with the result of getList instead of adding to it, as this field is
        // not final.
        this.constantRoisData = JsonConvertible.getList(interfaceJson.optJSONArray("constantRois"), ConstantRoisModeData::new);
        if (interfaceJson.has("illumination")) {
            this.illuminationData = new IlluminationModeData(interfaceJson.getJSONObject("illumination"));
        }
        // optString yields an empty string for a missing key; checkData then reports the name as
        // null or empty.
        this.ildaDeviceName = interfaceJson.optString(ILDA_DEVICE);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // The three collections are always written, even when empty; the sub-modes only when set,
        // and constantRois only when non-empty.
        json.put(ILDA_FUNCTIONS, JsonConvertible.toJsonArray(this.functionDataList, IldaFunctionData::toJson));
        json.put(ILDA_LASER_SHUTTERS, JsonConvertible.toJsonArray(this.laserShutterMap, key -> key, ConfigJsonConverter::toJson));
        json.put(ILDA_LASER_POWERS, JsonConvertible.toJsonArray(this.laserPowerMap, key -> key, ConfigJsonConverter::toJson));
        // org.json drops a key put with a null value, so a null device name leaves IldaDeviceName
        // out.
        json.put(ILDA_DEVICE, this.ildaDeviceName);

        if (repetitionSubDeviceId != null) {
            json.put(ILDA_REPETITION_SUBDEVICE_ID, ConfigJsonConverter.toJson(repetitionSubDeviceId));
        }
        if (scanrateSubDeviceId != null) {
            json.put(ILDA_SCANRATE_SUBDEVICE_ID, ConfigJsonConverter.toJson(scanrateSubDeviceId));
        }
        if (frapData != null) {
            json.put("frap", frapData.toJson());
        }
        if (tirfData != null) {
            json.put("tirf", tirfData.toJson());
        }
        if (constantRoisData != null && !constantRoisData.isEmpty()) {
            json.put("constantRois", JsonConvertible.toJsonArray(constantRoisData, ConstantRoisModeData::toJson));
        }
        if (illuminationData != null) {
            json.put("illumination", illuminationData.toJson());
        }
        return json;
    }

    /**
     * Get the List of IldaFunctionData of IldaData
     */
    public final List<IldaFunctionData> getFunctionDataList() {
        // Returns the live list; callers add or remove function entries through it.
        return functionDataList;
    }

    /**
     * Get the map of laser shutter which key is Laser name and value is SubDeviceId of Shutter
     */
    public final Map<String, SubDeviceId> getLaserShutterMap() {
        return laserShutterMap;
    }

    /**
     * Get the map of laser power which key is Laser name and value is SubDeviceId of Laser Power
     */
    public final Map<String, SubDeviceId> getLaserPowerMap() {
        return laserPowerMap;
    }

    /**
     * Get the frap data of IldaData
     */
    public FrapModeData getFrapData() {
        return frapData;
    }

    /**
     * Set the frap data of IldaData
     * @param frapData the FrapModeData to set
     */
    public void setFrapData(FrapModeData frapData) {
        this.frapData = frapData;
    }

    /**
     * Get the tirf data of IldaData
     */
    public TirfModeData getTirfData() {
        return tirfData;
    }

    /**
     * Set the tirf data of IldaData
     * @param tirfData the TirfModeData to set
     */
    public void setTirfData(TirfModeData tirfData) {
        this.tirfData = tirfData;
    }

    /**
     * Get the illumination data of IldaData
     */
    public IlluminationModeData getIlluminationData() {
        return illuminationData;
    }

    /**
     * Set the illumination data of IldaData
     * @param illuminationData the IlluminationModeData to set
     */
    public void setIlluminationData(IlluminationModeData illuminationData) {
        this.illuminationData = illuminationData;
    }

    /**
     * Get the name of Ilda Device
     */
    public String getIldaDeviceName() {
        return ildaDeviceName;
    }

    /**
     * Set the name of Ilda Device
     * @param ildaDeviceName the ildaDeviceName to set
     */
    public void setIldaDeviceName(String ildaDeviceName) {
        this.ildaDeviceName = ildaDeviceName;
    }

    /**
     * Get the scanrate of Ilda Device as SubDeviceId
     */
    @Deprecated
    public SubDeviceId getScanRateSubDeviceId() {
        return this.scanrateSubDeviceId;
    }

    /**
     * Set the scanrate of Ilda Device as SubDeviceId
     * @param scanrateSubDeviceId the SubDeviceId to set
     */
    @Deprecated
    public void setScanRateSubDeviceId(SubDeviceId scanrateSubDeviceId) {
        this.scanrateSubDeviceId = scanrateSubDeviceId;
    }

    /**
     * Get the repetition of Ilda Device as SubDeviceId
     */
    @Deprecated
    public SubDeviceId getRepetitionSubDeviceId() {
        return this.repetitionSubDeviceId;
    }

    /**
     * Set the repetition of Ilda Device as SubDeviceId
     * @param repetitionSubDeviceId the SubDeviceId to set
     */
    @Deprecated
    public void setRepetitionSubDeviceId(SubDeviceId repetitionSubDeviceId) {
        this.repetitionSubDeviceId = repetitionSubDeviceId;
    }

    /**
     * Get the list of ROI that user can set.
     */
    public List<ConstantRoisModeData> getRoiConstantList() {
        // Returns the stored list itself, which is null if null was set.
        return constantRoisData;
    }

    /**
     * Set the list of ROI that user can set.
     * @param constantRoisData the list of ConstantRoisModeData to set
     */
    public void setRoiConstantList(List<ConstantRoisModeData> constantRoisData) {
        this.constantRoisData = constantRoisData;
    }

    @Override
    public List<String> checkData() {
        // Devices and Function data
        List<String> errors = new ArrayList<>();
        // Errors are collected in a fixed order: device name, functions, FRAP, TIRF, illumination,
        // then constant ROIs. The deprecated sub-device ids are not checked.
        if (this.ildaDeviceName == null || this.ildaDeviceName.isEmpty()) {
            errors.add("Ilda Device Name is null or empty");
        }

        for (IldaFunctionData function: this.functionDataList) {
            errors.addAll(function.checkData());
        }
        if (this.frapData != null) {
            errors.addAll(this.frapData.checkData());
        }
        if (this.tirfData != null) {
            errors.addAll(this.tirfData.checkData());
        }
        if (this.illuminationData != null) {
            errors.addAll(this.illuminationData.checkData());
        }

        for (ConstantRoisModeData roi: this.constantRoisData) {
            errors.addAll(roi.checkData());
        }
        return errors;
    }
}
