/*
 * Turns a MicroscopeConfigData into one JSONObject for the interface configuration. exportConfig
 * writes the general flags and numbers, then the optional lists and sub-objects, and then hands
 * the same JSONObject to updateDevices. updateDevices adds the acquisition and scaler entries and
 * then calls updateCameras, updateStages and updateShutters, and all of them write into that one
 * object. A key is written only when its source has content: empty lists and null references
 * produce no key at all. Each nested value is built by ConfigJsonConverter.toJson,
 * JsonConvertible.toJsonArray or the element's own toJson.
 */
package com.galrolia.config.iis;

import com.galrolia.api.Utils;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.config.iis.devices.ShutterData;
import com.galrolia.config.iis.devices.StageData;
import com.galrolia.config.iis.devices.camera.CameraData;
import com.galrolia.config.iis.devices.camera.CameraTriggerGroup;
import com.galrolia.config.iis.display.DeviceDisplayerGroup;
import com.galrolia.config.iis.display.DeviceToUpdate;
import com.galrolia.config.iis.param.DeviceDependencyParameters;
import com.galrolia.utils.json.JsonConvertible;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only helper; the private constructor stops instances, so exportConfig is the only entry
 * point.
 */
public class ConfigJsonWriter {

    private ConfigJsonWriter() {
        // Private constructor to hide implicit public one
    }

    /**
     * Returns a new object on each call and does not change config. Any exception from the nested
     * converters or toJson calls passes straight out, and no partial result is returned.
     */
    public static JSONObject exportConfig(MicroscopeConfigData config) throws Exception {
        // ready for converting data object to interface configuration
        JSONObject res = new JSONObject();
        // General information
        res.put("InterfaceLogLevel", Utils.logLevelToString(config.getInterfaceLogLevel()));

        // These flags and numbers are written on every call, so every export has these keys, even
        // when they hold false or zero.
        res.put("ResetUsbAtStartup", config.isResetUsbAtStartup());
        res.put("ResetUsbSecondsToWaitBeforeReconnection", config.getResetUsbSecondsToWaitBeforeReconnection());
        res.put("DisplayJoysticks", config.isDisplayJoystick());
        res.put("Mosaic", config.isMosaicManip());
        res.put("MosaicNewImageThreshold", config.getMosaicNewImageThreshold());
        res.put("WhiteBalance", config.isWhiteBalance());

        // Microscope diagram
        if (config.getMicroscopeDiagram() != null) {
            // A relative File is stored as its absolute path, resolved against the process working
            // directory when this runs.
            res.put("MicroscopeDiagram", config.getMicroscopeDiagram().getAbsolutePath());
        }
        //Trigger Live
        res.put("TriggerLive", config.isTriggerLiveAvailable());
        // The TriggerLive flag above is always written. Its conditions are written only when at
        // least one exists, each through ChannelElement.toJson.
        if (!config.getTriggerLiveDeviceConditions().isEmpty()) {
            res.put("TriggerLiveCondition", JsonConvertible.toJsonArray(config.getTriggerLiveDeviceConditions(), ChannelElement::toJson));
        }

        // Whenever Jetraw is available, the Jetraw object is written, even with no discriminants,
        // in which case it is {}. This list is the only one here that is also checked for null.
        if (config.isJetrawAvailable()) {
            JSONObject jetrawJson = new JSONObject();
            if (config.getJetrawDiscriminants() != null && !config.getJetrawDiscriminants().isEmpty()) {
                jetrawJson.put("Discriminants", JsonConvertible.toJsonArray(config.getJetrawDiscriminants(), ConfigJsonConverter::toJson));
            }
            res.put("Jetraw", jetrawJson);
        }

        if (!config.getCategoryOrder().isEmpty()) {
            // The identity mapper puts each category entry into the array unchanged.
            res.put("CategoryOrder", JsonConvertible.toJsonArray(config.getCategoryOrder(), category -> category));
        }
        if (!config.getDeviceDisplayListOrder().isEmpty()) {
            res.put("DeviceDisplayListOrder", JsonConvertible.toJsonArray(config.getDeviceDisplayListOrder(), ConfigJsonConverter::toJson));
        }
        if (!config.getExtraXyDimensionDevices().isEmpty()) {
            res.put("ExtraXyDimensionDevices", JsonConvertible.toJsonArray(config.getExtraXyDimensionDevices(), ConfigJsonConverter::toJson));
        }
        if (config.getAutofocusScriptDevice() != null) {
            res.put("AutofocusScriptDevice", ConfigJsonConverter.toJson(config.getAutofocusScriptDevice()));
        }
        if (config.getChanCameraParameterScriptDevice() != null) {
            res.put("ChanCameraParameterScriptDevice", ConfigJsonConverter.toJson(config.getChanCameraParameterScriptDevice()));
        }
        if (!config.getDeviceDependencies().isEmpty()) {
            res.put("DeviceDependencies", JsonConvertible.toJsonArray(config.getDeviceDependencies(), DeviceDependencyParameters::toJson));
        }
        // The update list is nested one level down, as {"AutoUpdateDevice": {"Devices": [...]}},
        // not as a top-level array.
        if (!config.getDeviceToUpdate().isEmpty()) {
            JSONObject autoUpdateDeviceJson = new JSONObject();
            autoUpdateDeviceJson.put("Devices", JsonConvertible.toJsonArray(config.getDeviceToUpdate(), DeviceToUpdate::toJson));
            res.put("AutoUpdateDevice", autoUpdateDeviceJson);
        }

        // continuous acquisition line delay
        res.put("ContinuousAcquisitionLineDelay", config.getContinuousAcqLineDelay());

        // default mosaic overlap
        res.put("DefaultMosaicOverlap", config.getDefaultMosaicOverlap());

        // PCO Flim Camera
        res.put("PcoFlimCamera", config.getPcoFlimCameraName());

        // The PcoFlimCamera name above goes to put without a null check. With org.json, a null
        // value removes the key, so an unset name leaves no PcoFlimCamera entry.
        if (!config.getPcoFlimDarkfieldDeviceDiscriminants().isEmpty()) {
            res.put("PcoFlimDarkfieldDeviceDiscriminants", JsonConvertible.toJsonArray(config.getPcoFlimDarkfieldDeviceDiscriminants(), ConfigJsonConverter::toJson));
        }

        if (!config.getPcoFlimBracketingDeviceDiscriminants().isEmpty()) {
            res.put("PcoFlimBracketingDeviceDiscriminants", JsonConvertible.toJsonArray(config.getPcoFlimBracketingDeviceDiscriminants(), ConfigJsonConverter::toJson));
        }

        // When the focus lock is enabled, the object is always written. putOpt skips null values,
        // so an unset id or camera name is left out and the result can be {}.
        if (config.isMerfishFocusLock()) {
            JSONObject merfishFocusLockJson = new JSONObject();

            if (!config.getMerfishFocusLockDiscriminants().isEmpty()) {
                merfishFocusLockJson.put("MerfishFocusLockDiscriminants",
                        JsonConvertible.toJsonArray(config.getMerfishFocusLockDiscriminants(), ConfigJsonConverter::toJson));
            }

            if (config.getMerfishFocusLockId() != null) {
                merfishFocusLockJson.putOpt("MerfishFocusLockId",
                        ConfigJsonConverter.toJson(config.getMerfishFocusLockId()));
            }
            merfishFocusLockJson.putOpt("MerfishFocusLockCamera", config.getMerfishFocusLockCameraName());
            res.put("MerfishFocusLock", merfishFocusLockJson);
        }

        // Key spelling and case differ between entries ("xyMoveStratAvailable" vs
        // "ComplexAcquisitionAvailable"). Renaming any key changes the exported format.
        res.put("xyMoveStratAvailable", config.isXyMoveStratAvailable());
        res.put("emulationAvailable", config.isEmulationAvailable());
        res.put("ComplexAcquisitionAvailable", config.isComplexAcquisitionAvailable());
        res.put("ContinuousAcquisitionAvailable", config.isContinuousAcquisitionAvailable());

        // Devices
        updateDevices(config, res);

        if (!config.getDevicesDisplayerGroups().isEmpty()) {
            res.put("DeviceDisplayerGroup",
                    JsonConvertible.toJsonArray(config.getDevicesDisplayerGroups(), DeviceDisplayerGroup::toJson));
        }
        // Each optional section below serialises itself through its own toJson and is left out
        // entirely when null.
        if (config.getFocusData() != null) {
            res.put("focus", config.getFocusData().toJson());
        }
        if (config.getIlda() != null) {
            res.put("Ilda", config.getIlda().toJson());
        }
        if (config.getFlim() != null) {
            res.put("FastFlim", config.getFlim().toJson());
        }
        if (config.getSparqData() != null) {
            res.put("Sparq", config.getSparqData().toJson());
        }
        if (config.getApiParameters() != null) {
            res.put("ApiParameters", config.getApiParameters().toJson());
        }
        if (config.getShadingCorrectionData() != null) {
            res.put("ShadingCorrection", config.getShadingCorrectionData().toJson());
        }

        if (config.getDeviceLayout() != null) {
            res.put("DeviceLayout", config.getDeviceLayout().toJson());
        }
        return res;
    }


    /**
     * Writes straight into interfaceJson and returns nothing. Each helper it calls uses keys that
     * are distinct from the others, so their order does not change the result.
     */
    private static void updateDevices(MicroscopeConfigData configData,
                                      JSONObject interfaceJson) throws Exception {

        // Continuous acquisition
        if (configData.getContinuousAcqTimerId() != null) {
            interfaceJson.put("ContinuousAcqTimer", ConfigJsonConverter.toJson(configData.getContinuousAcqTimerId()));
        }

        if (!configData.getContinuousAcqCalibDiscriminantDevices().isEmpty()) {
            interfaceJson.put("ContinuousAcqCalibDiscriminants", JsonConvertible.toJsonArray(configData.getContinuousAcqCalibDiscriminantDevices(), ConfigJsonConverter::toJson));
        }

        if (!configData.getFocusMapDiscriminantDevices().isEmpty()) {
            interfaceJson.put("FocusMapDiscriminants", JsonConvertible.toJsonArray(configData.getFocusMapDiscriminantDevices(), ConfigJsonConverter::toJson));
        }
        if (configData.getObjectives() != null) {
            interfaceJson.put("objectivesId", ConfigJsonConverter.toJson(configData.getObjectives()));
        }
        // The inverse scaler list is exported under "imageScalersId" and the multiplying list
        // under "imageScalersMultId". Keep this pairing when editing.
        if (!configData.getImageScalersInv().isEmpty()) {
            interfaceJson.put("imageScalersId", JsonConvertible.toJsonArray(configData.getImageScalersInv(), ConfigJsonConverter::toJson));
        }
        if (!configData.getImageScalersMult().isEmpty()) {
            interfaceJson.put("imageScalersMultId", JsonConvertible.toJsonArray(configData.getImageScalersMult(), ConfigJsonConverter::toJson));
        }

        // Cameras
        updateCameras(configData, interfaceJson);

        // Stages
        updateStages(configData, interfaceJson);

        // Shutters
        updateShutters(configData, interfaceJson);

    }

    private static void updateCameras(MicroscopeConfigData configData, JSONObject interfaceJson) throws Exception {
        if (!configData.getCameras().isEmpty()) {
            interfaceJson.put("cameras", JsonConvertible.toJsonArray(configData.getCameras(), CameraData::toJson));
        }
        // Camera trigger groups
        if (!configData.getCameraTriggerGroups().isEmpty()) {
            // The trigger groups are built with an explicit loop. Each group's toJson is appended
            // in list order.
            JSONArray cameraTriggerGroupArray = new JSONArray();

            for (CameraTriggerGroup group : configData.getCameraTriggerGroups()) {
                cameraTriggerGroupArray.put(group.toJson());
            }
            interfaceJson.put("CameraTriggerGroup", cameraTriggerGroupArray);
        }
    }

    /**
     * Writes the "stages" array only when at least one stage is configured.
     */
    private static void updateStages(MicroscopeConfigData configData, JSONObject interfaceJson) throws Exception {
        if (!configData.getStages().isEmpty()) {
            interfaceJson.put("stages", JsonConvertible.toJsonArray(configData.getStages(), StageData::toJson));
        }
    }


    /**
     * Writes the "shutters" array only when at least one shutter is configured.
     */
    private static void updateShutters(MicroscopeConfigData configData, JSONObject interfaceJson) throws Exception {
        if (!configData.getShutters().isEmpty()) {
            interfaceJson.put("shutters", JsonConvertible.toJsonArray(configData.getShutters(), ShutterData::toJson));
        }
    }

}
