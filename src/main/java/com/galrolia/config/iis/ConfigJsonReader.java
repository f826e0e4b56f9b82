/*
 * Builds a MicroscopeConfigData from one interface JSON object in a single static pass.
 * createConfig reads global flags, id lists, device dependencies and optional subsystems, and
 * calls updateDevices partway through for focus, scalers, cameras, stages and shutters. Most keys
 * are optional and are skipped or defaulted when absent, but a wrong type under a present key, or
 * a missing required key inside a present section, throws out of createConfig. Camera trigger
 * groups come from three sources in this order: the explicit CameraTriggerGroup list, groups
 * migrated from legacy per-camera fields, and a top-level ConfocalNL section read after the
 * devices.
 */
package com.galrolia.config.iis;

import com.galrolia.api.Utils;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.config.iis.calibration.ChartCalibrationType;
import com.galrolia.config.iis.devices.FocusData;
import com.galrolia.config.iis.devices.ShutterData;
import com.galrolia.config.iis.devices.StageData;
import com.galrolia.config.iis.devices.camera.CameraData;
import com.galrolia.config.iis.devices.camera.CameraTriggerGroup;
import com.galrolia.config.iis.devices.camera.CameraTriggerType;
import com.galrolia.config.iis.devices.camera.ConfocalNLData;
import com.galrolia.config.iis.devices.camera.GalroliaTriggerData;
import com.galrolia.config.iis.display.DeviceDisplayerGroup;
import com.galrolia.config.iis.display.DeviceToUpdate;
import com.galrolia.config.iis.layout.GlobalLayoutData;
import com.galrolia.config.iis.param.DeviceDependencyParameters;
import com.galrolia.config.iis.param.GalroliaDeviceManagerV2Parameter;
import com.galrolia.config.ilda.IldaData;
import com.galrolia.utils.json.JsonConvertible;
import com.galrolia.utils.json.JsonGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigJsonReader {
	
	/**
	 * Private so the class is only used through its static methods.
	 */
	private ConfigJsonReader() {}

	/**
	 * get* calls on keys that are present throw when the value has the wrong type, which aborts
	 * the whole load. The opt* calls instead fall back to their defaults. The only swallowed
	 * failures are in device dependencies and trigger groups, which print and continue.
	 */
	public static MicroscopeConfigData createConfig(JSONObject interfaceJson) throws Exception {
		MicroscopeConfigData config = new MicroscopeConfigData();
		if (interfaceJson.has("InterfaceLogLevel")) {
			config.setInterfaceLogLevel(Utils.stringToLogLevel(interfaceJson.getString("InterfaceLogLevel")));
		}
		// Without these keys, the USB reset stays off and the wait before reconnection is 0
		// seconds.
		config.setResetUsbAtStartup(interfaceJson.optBoolean("ResetUsbAtStartup", false));
		config.setResetUsbSecondsToWaitBeforeReconnection(interfaceJson.optDouble("ResetUsbSecondsToWaitBeforeReconnection", 0.));
		config.setDisplayJoystick(JsonGetter.getBoolean(interfaceJson, "DisplayJoysticks"));
		config.setMosaicManip(JsonGetter.getBoolean(interfaceJson, "Mosaic"));
		config.setMosaicNewImageThreshold(JsonGetter.getDouble(interfaceJson, "MosaicNewImageThreshold"));
		config.setWhiteBalance(JsonGetter.getBoolean(interfaceJson, "WhiteBalance"));
		if (interfaceJson.has("MicroscopeDiagram")) {
			config.setMicroscopeDiagram(new File(interfaceJson.getString("MicroscopeDiagram")));
		}
		
		// loading parameters
		config.setTriggerLiveAvailable(interfaceJson.optBoolean("TriggerLive"));
		// Both keys feed the same condition collection, TriggerLiveCondition entries first, and
		// each entry is parsed by the ChannelElement JSON constructor.
		if (interfaceJson.has("TriggerLiveCondition")) {
			config.getTriggerLiveDeviceConditions().addAll(JsonConvertible.getList(interfaceJson.getJSONArray("TriggerLiveCondition"), ChannelElement::new));
		}
		if (interfaceJson.has("TriggerLiveDeviceCondition")) {
			config.getTriggerLiveDeviceConditions().addAll(JsonConvertible.getList(interfaceJson.getJSONArray("TriggerLiveDeviceCondition"), ChannelElement::new));
		}
		if (interfaceJson.has("CategoryOrder")) {
			JSONArray categories = interfaceJson.getJSONArray("CategoryOrder");
			for (int i = 0; i < categories.length(); ++i) {
				config.getCategoryOrder().add(categories.getString(i));
			}
		}
		// optJSONArray yields null when the key is absent or not an array, and that null is handed
		// to JsonConvertible.getList; the same pattern recurs for every discriminant and scaler
		// list below.
		config.getDeviceDisplayListOrder().addAll(JsonConvertible.getList(interfaceJson.optJSONArray("DeviceDisplayListOrder"), ConfigJsonConverter::createSubDeviceId));
		if (interfaceJson.has("ExtraXyDimensionDevices")) {
			JSONArray extraXyDevices = interfaceJson.getJSONArray("ExtraXyDimensionDevices");
			for (int i = 0; i < extraXyDevices.length(); ++i) {
				config.getExtraXyDimensionDevices().add(ConfigJsonConverter.createSubDeviceId(extraXyDevices.getJSONObject(i)));
			}
		}
		if (interfaceJson.has("AutofocusScriptDevice")) {
			config.setAutofocusScriptDevice(ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject("AutofocusScriptDevice")));
		}
		if (interfaceJson.has("ChanCameraParameterScriptDevice")) {
			config.setChanCameraParameterScriptDevice(ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject("ChanCameraParameterScriptDevice")));
		}

		// Dependencies come from a helper that never throws, so bad entries here cannot abort the
		// rest of the load.
		config.getDeviceDependencies().addAll(updateDeviceDependencies(interfaceJson));
		
		JSONArray chartCalibsJson = interfaceJson.optJSONArray("ChartCalibrations");
		// A setter, not addAll: the chart calibration list is replaced with whatever getList
		// returns for the optional array.
		config.setChartCalibrationDatas(JsonConvertible.getList(chartCalibsJson, ChartCalibrationType::fromJson));
		
		JSONObject autoUpdateDeviceJson = interfaceJson.optJSONObject("AutoUpdateDevice");
		if(autoUpdateDeviceJson != null) {
			// Once AutoUpdateDevice is present, its "Devices" array is required and getJSONArray
			// throws without it.
			JSONArray deviceToUpdateJsonArray = autoUpdateDeviceJson.getJSONArray("Devices");
			for(int i = 0; i < deviceToUpdateJsonArray.length(); i++) {
				config.getDeviceToUpdate().add(new DeviceToUpdate(deviceToUpdateJsonArray.getJSONObject(i)));
			}
		}
		
		config.setContinuousAcqLineDelay(interfaceJson.optDouble("ContinuousAcquisitionLineDelay", 0));
		
		// Falls back to MicroscopeConfigData.DEFAULT_MOSAIC_OVERLAP_RATIO when the key is absent.
		config.setDefaultMosaicOverlap(interfaceJson.optDouble("DefaultMosaicOverlap", MicroscopeConfigData.DEFAULT_MOSAIC_OVERLAP_RATIO));
				
		// The null default leaves the camera name null, not empty, when PcoFlimCamera is absent.
		config.setPcoFlimCameraName(interfaceJson.optString("PcoFlimCamera", null));
		config.getPcoFlimDarkfieldDeviceDiscriminants().addAll(JsonConvertible.getList(interfaceJson.optJSONArray("PcoFlimDarkfieldDeviceDiscriminants"), ConfigJsonConverter::createSubDeviceId));
		config.getPcoFlimBracketingDeviceDiscriminants().addAll(JsonConvertible.getList(interfaceJson.optJSONArray("PcoFlimBracketingDeviceDiscriminants"), ConfigJsonConverter::createSubDeviceId));
		
		// The section's presence alone enables the focus lock. Inside it, MerfishFocusLockId is
		// required, while the discriminant list and the camera name (defaulting to an empty
		// string) are optional.
		if (interfaceJson.has("MerfishFocusLock")) {
			config.setMerfishFocusLock(true);
			JSONObject merfishFocusLockJson = interfaceJson.getJSONObject("MerfishFocusLock");
			config.getMerfishFocusLockDiscriminants().addAll(JsonConvertible.getList(merfishFocusLockJson.optJSONArray("MerfishFocusLockDiscriminants"), ConfigJsonConverter::createSubDeviceId));
			config.setMerfishFocusLockId(ConfigJsonConverter.createSubDeviceId(merfishFocusLockJson.getJSONObject("MerfishFocusLockId")));
			config.setMerfishFocusLockCameraName(merfishFocusLockJson.optString("MerfishFocusLockCamera"));
		}
		
		// Jetraw is enabled by the key's presence; its value must be an object, and its
		// Discriminants array is optional.
		config.setJetrawAvailable(interfaceJson.has("Jetraw"));
		if (config.isJetrawAvailable()) {
			config.getJetrawDiscriminants().addAll(JsonConvertible.getList(interfaceJson.getJSONObject("Jetraw").optJSONArray("Discriminants"), ConfigJsonConverter::createSubDeviceId));
		}
		if (interfaceJson.has("FastFlim")) {
			config.setFlim(new FlimData(interfaceJson.getJSONObject("FastFlim")));
		}
		
		// optBoolean without a default gives false for these two when absent.
		config.setXyMoveStratAvailable(interfaceJson.optBoolean("xyMoveStratAvailable"));
		config.setEmulationAvailable(interfaceJson.optBoolean("emulationAvailable"));
		config.setComplexAcquisitionAvailable(interfaceJson.optBoolean("ComplexAcquisitionAvailable", false));
		config.setContinuousAcquisitionAvailable(interfaceJson.optBoolean("ContinuousAcquisitionAvailable", false));
		
		// loading devices
		updateDevices(config, interfaceJson);
		
		// Display groups are read after updateDevices, each entry through the DeviceDisplayerGroup
		// JSON constructor.
		if (interfaceJson.has("DeviceDisplayerGroup")) {
			config.getDevicesDisplayerGroups().addAll(JsonConvertible.getList(interfaceJson.getJSONArray("DeviceDisplayerGroup"), DeviceDisplayerGroup::new));
		}
		
		if (interfaceJson.has("Ilda")) {
			config.setIlda(new IldaData(interfaceJson.getJSONObject("Ilda")));
		}
		if (interfaceJson.has("Sparq")) {
			config.setSparqData(new SparqData(interfaceJson.getJSONObject("Sparq")));
		}
		
		// This group is added after updateDevices has run the legacy migration, so the migration's
		// duplicate check does not see it.
		if (interfaceJson.has("ConfocalNL")) {
			ConfocalNLData confocalNL = new ConfocalNLData(interfaceJson.getJSONObject("ConfocalNL"));
			config.getCameraTriggerGroups().add(confocalNL);
		}
		if (interfaceJson.has("ShadingCorrection")) {
			config.setShadingCorrectionData(new ShadingCorrectionData(interfaceJson.getJSONObject("ShadingCorrection")));
		}
		if (interfaceJson.has("ApiParameters")) {
			config.setApiParameters(new GalroliaDeviceManagerV2Parameter(interfaceJson.getJSONObject("ApiParameters")));
		}
		if (interfaceJson.has("DeviceLayout")) {
			// The layout object is created empty and then filled in place by fromJson.
			GlobalLayoutData layoutData = new GlobalLayoutData();
			layoutData.fromJson(interfaceJson.getJSONObject("DeviceLayout"));
			config.setDeviceLayout(layoutData);
		}
		
		return config;
	}

	/**
	 * The loop sits inside the try, so the first failing entry stops it. Entries parsed before it
	 * are kept, later ones are dropped, and the error is only printed; an absent key gives an
	 * empty list.
	 */
	private static List<DeviceDependencyParameters> updateDeviceDependencies(JSONObject interfaceJson) {
		List<DeviceDependencyParameters> list = new ArrayList<>();
		if (interfaceJson.has("DeviceDependencies")) {
			try {
				JSONArray paramGeneratorArray = interfaceJson.getJSONArray("DeviceDependencies");
				for (int i = 0; i < paramGeneratorArray.length(); i++) {
					JSONObject paramGeneratorJson = paramGeneratorArray.getJSONObject(i);
					list.add(DeviceDependencyParameters.createParameters(paramGeneratorJson));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * A "focus" object takes precedence: when it is present, focusId and
	 * hardwareAutofocusIncompatibilities are not read at all.
	 */
	private static void updateDevices(MicroscopeConfigData config, JSONObject interfaceJson) {
		if (interfaceJson.has("focus")) {
			config.setFocusData(new FocusData(interfaceJson.getJSONObject("focus")));
		} else {
			if (interfaceJson.has("focusId")) {
				config.setFocus(ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject("focusId")));
			}
			if (interfaceJson.has("hardwareAutofocusIncompatibilities")) {
				config.setHardwareAutofocusIncompatibilities(JsonConvertible.getList(interfaceJson.optJSONArray("hardwareAutofocusIncompatibilities"), ConfigJsonConverter::createSubDeviceId));
			}
		}
		if (interfaceJson.has("ContinuousAcqTimer")) {
			config.setContinuousAcqTimerId(ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject("ContinuousAcqTimer")));
		}
		config.getContinuousAcqCalibDiscriminantDevices().addAll(JsonConvertible.getList(interfaceJson.optJSONArray("ContinuousAcqCalibDiscriminants"), ConfigJsonConverter::createSubDeviceId));
		config.getFocusMapDiscriminantDevices().addAll(JsonConvertible.getList(interfaceJson.optJSONArray("FocusMapDiscriminants"), ConfigJsonConverter::createSubDeviceId));
		if (interfaceJson.has("objectivesId")) {
			config.setObjectives(ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject("objectivesId")));
		}
		// imageScalersId fills the Inv list and imageScalersMultId fills the Mult list; both keys
		// are optional.
		config.getImageScalersInv().addAll(JsonConvertible.getList(interfaceJson.optJSONArray("imageScalersId"), ConfigJsonConverter::createSubDeviceId));
		config.getImageScalersMult().addAll(JsonConvertible.getList(interfaceJson.optJSONArray("imageScalersMultId"), ConfigJsonConverter::createSubDeviceId));
		
		// Cameras load first, so the trigger groups they produce are in place before anything
		// later in createConfig adds more.
		updateCameras(config, interfaceJson);
		updateStages(config, interfaceJson);
		updateShutters(config, interfaceJson);
	}

	/**
	 * A malformed camera entry throws out of the whole load. A malformed trigger group is printed
	 * and skipped, and the groups after it are still read.
	 */
	private static void updateCameras(MicroscopeConfigData config, JSONObject interfaceJson) {
		if (interfaceJson.has("cameras")) {
			JSONArray camerasJson = interfaceJson.getJSONArray("cameras");
			for (int i = 0; i < camerasJson.length(); ++i) {
				JSONObject cameraJson = camerasJson.getJSONObject(i);
				CameraData camera = new CameraData(cameraJson);
				config.getCameras().add(camera);
			}
		}
		if (interfaceJson.has("CameraTriggerGroup")) {
			JSONArray cameraTriggerGroupsJson = interfaceJson.getJSONArray("CameraTriggerGroup");
			for (int i = 0; i < cameraTriggerGroupsJson.length(); ++i) {
				JSONObject triggerJson = cameraTriggerGroupsJson.getJSONObject(i);
				try {
					CameraTriggerGroup group = CameraTriggerGroup.fromJson(triggerJson);
					config.getCameraTriggerGroups().add(group);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// --- Legacy migration: per-camera trigger/control fields ---
		legacyMigrateCameraTriggers(config, interfaceJson);
	}

	/**
	 * Walks the "cameras" array a second time, after the explicit trigger groups are loaded, so
	 * their camera lists can suppress migration. Entries without a Name are skipped, since the
	 * generated groups identify cameras by name.
	 */
	private static void legacyMigrateCameraTriggers(MicroscopeConfigData config, JSONObject interfaceJson) {
		if (!interfaceJson.has("cameras")) return;
		JSONArray camerasJson = interfaceJson.getJSONArray("cameras");
		for (int i = 0; i < camerasJson.length(); i++) {
			JSONObject cameraJson = camerasJson.getJSONObject(i);
			String cameraName = cameraJson.optString("Name", null);
			if (cameraName == null) continue;

			// Migrate trigger fields → GALROLIA trigger group
			boolean hasTriggerDevice = cameraJson.has("TriggerDevice");
			boolean hasTriggerEdge = cameraJson.has("TriggerEdgeDevice");
			boolean hasTriggerLevel = cameraJson.has("TriggerLevelDevice");
			// Any one of the three legacy trigger keys is enough to build a GALROLIA group; only
			// the keys present are copied.
			if (hasTriggerDevice || hasTriggerEdge || hasTriggerLevel) {
				// Check if a trigger group already exists for this camera
				boolean alreadyMigrated = config.getCameraTriggerGroups().stream()
						.anyMatch(g -> g.getTriggerType() == CameraTriggerType.GALROLIA
								&& g.getCameras() != null && g.getCameras().contains(cameraName));
				// Skipped when an GALROLIA group already lists this camera. That covers explicit
				// groups and groups migrated earlier in this loop, so a second camera entry with
				// the same name adds nothing. If the migration fails, the error is printed and no
				// group is added for this camera.
				if (!alreadyMigrated) {
					try {
						// Builds the same JSON shape an explicit trigger group uses and copies the
						// legacy values verbatim, so GalroliaTriggerData parses both paths alike.
						JSONObject triggerJson = new JSONObject();
						triggerJson.put("TriggerType", "GALROLIA");
						triggerJson.put("Cameras", new JSONArray().put(cameraName));
						if (hasTriggerDevice) triggerJson.put("TriggerDevice", cameraJson.get("TriggerDevice"));
						if (hasTriggerEdge) triggerJson.put("TriggerEdgeDevice", cameraJson.get("TriggerEdgeDevice"));
						if (hasTriggerLevel) triggerJson.put("TriggerLevelDevice", cameraJson.get("TriggerLevelDevice"));
						// Also copy the CheckReady field
						if (cameraJson.has("CheckReadyDevice")) triggerJson.put("CheckReadyDevice", cameraJson.get("CheckReadyDevice"));
						GalroliaTriggerData galroliaTrigger = new GalroliaTriggerData(triggerJson);
						config.getCameraTriggerGroups().add(galroliaTrigger);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// Migrate ConfocalNL control → CONFOCAL_NL trigger group
			boolean isControlled = cameraJson.optBoolean("isControlled", false);
			// Only cameras flagged isControlled (default false) get a CONFOCAL_NL group, and only
			// when no group of that type already lists the camera.
			if (isControlled) {
				boolean alreadyHasConfocal = config.getCameraTriggerGroups().stream()
						.anyMatch(g -> g.getTriggerType() == CameraTriggerType.CONFOCAL_NL
								&& g.getCameras() != null && g.getCameras().contains(cameraName));
				if (!alreadyHasConfocal) {
					try {
						JSONObject ctrlJson = new JSONObject();
						ctrlJson.put("TriggerType", "CONFOCAL_NL");
						ctrlJson.put("Cameras", new JSONArray().put(cameraName));
						// ControllerId falls back to an empty string. The bypass values default to
						// "1" and "0", and the acquisition modes to "Normal" and "Continuous". The
						// optional id keys are copied only when present.
						ctrlJson.put("DeviceId", cameraJson.optString("ControllerId", ""));
						if (cameraJson.has("ControllerBypassModeId")) {
							ctrlJson.put("ControllerBypassModeId", cameraJson.get("ControllerBypassModeId"));
						}
						ctrlJson.put("ControllerBypassModeOn", cameraJson.optString("ControllerBypassModeOn", "1"));
						ctrlJson.put("ControllerBypassModeOff", cameraJson.optString("ControllerBypassModeOff", "0"));
						if (cameraJson.has("ControllerAcquisitionModeId")) {
							ctrlJson.put("ControllerAcquisitionModeId", cameraJson.get("ControllerAcquisitionModeId"));
						}
						ctrlJson.put("ControllerAcquisitionModeNormal", cameraJson.optString("ControllerAcquisitionModeNormal", "Normal"));
						ctrlJson.put("ControllerAcquisitionModeContinuous", cameraJson.optString("ControllerAcquisitionModeContinuous", "Continuous"));
						if (cameraJson.has("ControllerSoftTrigId")) {
							ctrlJson.put("ControllerSoftTrigId", cameraJson.get("ControllerSoftTrigId"));
						}
						ConfocalNLData confocal = new ConfocalNLData(ctrlJson);
						config.getCameraTriggerGroups().add(confocal);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Unlike trigger groups, any malformed stage entry throws out of createConfig.
	 */
	private static void updateStages(MicroscopeConfigData config, JSONObject interfaceJson) {
		if (interfaceJson.has("stages")) {
			JSONArray stagesJson = interfaceJson.getJSONArray("stages");
			for (int i = 0; i < stagesJson.length(); ++i) {
				JSONObject stageJson = stagesJson.getJSONObject(i);
				StageData stage = new StageData(stageJson);
				config.getStages().add(stage);
			}
		}
	}
	
	/**
	 * Shutters follow the same rule: each entry is parsed directly, and any failure aborts the
	 * load.
	 */
	private static void updateShutters(MicroscopeConfigData config, JSONObject interfaceJson) {
		if (interfaceJson.has("shutters")) {
			JSONArray shuttersJson = interfaceJson.getJSONArray("shutters");
			for (int i = 0; i < shuttersJson.length(); ++i) {
				JSONObject shutterJson = shuttersJson.getJSONObject(i);
				ShutterData shutter = new ShutterData(shutterJson);
				config.getShutters().add(shutter);
			}
		}
	}
}
