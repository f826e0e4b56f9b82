/*
 * Holds one microscope's configuration as a mutable bean: feature flags, device ids, per-device
 * lists (cameras, stages, shutters, trigger groups) and optional nested sections (focus, ILDA,
 * FLIM, SPARQ, shading, layout). Callers fill most lists through the getters, because those return
 * the stored list itself. checkData walks the nested sections and device lists, collects their
 * error messages and adds messages for repeated camera or stage names. The two trigger lookups
 * filter cameraTriggerGroups by camera name or by trigger type and class. The deprecated focus
 * accessors route through FocusData and create it on first write, so older callers that only know
 * a focus id still work.
 */
package com.galrolia.config.iis;

import com.galrolia.api.SubDeviceId;
import com.galrolia.api.logging.ELogLevel;
import com.galrolia.config.Data;
import com.galrolia.config.iis.calibration.ChartCalibrationData;
import com.galrolia.config.iis.devices.FocusData;
import com.galrolia.config.iis.devices.ShutterData;
import com.galrolia.config.iis.devices.StageData;
import com.galrolia.config.iis.devices.camera.CameraData;
import com.galrolia.config.iis.devices.camera.CameraTriggerGroup;
import com.galrolia.config.iis.devices.camera.CameraTriggerType;
import com.galrolia.config.iis.display.DeviceDisplayerGroup;
import com.galrolia.config.iis.display.DeviceToUpdate;
import com.galrolia.config.iis.layout.GlobalLayoutData;
import com.galrolia.config.iis.param.DeviceDependencyParameters;
import com.galrolia.config.iis.param.GalroliaDeviceManagerV2Parameter;
import com.galrolia.config.ilda.IldaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Of all the list fields, only chartCalibrationDatas has a setter. The others start empty and are
 * changed in place through their getters, so a caller that edits a returned list edits this
 * configuration.
 */
public class MicroscopeConfigData implements Data {
	private boolean resetUsbAtStartup;
	private double resetUsbSecondsToWaitBeforeReconnection;
	
	/**
	 * Starts at LOG_INFO, so a configuration that never sets the level logs at info.
	 */
	private ELogLevel interfaceLogLevel = ELogLevel.LOG_INFO;
	
	/**
	 * Initialised to empty lists rather than null, so the getters and the loops in checkData and
	 * the trigger lookups can run without null checks.
	 */
	private List<String> categoryOrder = new ArrayList<>();
	private List<SubDeviceId> deviceDisplayListOrder = new ArrayList<>();

	private boolean displayJoystick;

	/**
	 * Starts true, while the other boolean flags start false.
	 */
	private boolean mosaicManip = true;
    private double mosaicNewImageThreshold;

	/**
	 * May stay null. checkData then skips it, getFocus returns null, and the deprecated setters
	 * create it on demand.
	 */
	private FocusData focusData;

	private SubDeviceId continuousAcqTimerId; 
	private List<SubDeviceId> continuousAcqCalibDiscriminantDevices = new ArrayList<>(); 
	private List<SubDeviceId> focusMapDiscriminantDevices = new ArrayList<>();

	/**
	 * When left null, getObjectives falls back to the first entry of imageScalersInv.
	 */
	private SubDeviceId objectives = null; 
	private List<SubDeviceId> imageScalersInv = new ArrayList<>();
	private List<SubDeviceId> imageScalersMult = new ArrayList<>();
	private boolean whiteBalance; 

	private boolean triggerLiveAvailable;
	private List<ChannelElement> triggerLiveDeviceConditions = new ArrayList<>();

	private List<CameraData> cameras = new ArrayList<>();
	private List<CameraTriggerGroup> cameraTriggerGroups = new ArrayList<>();
	private List<SubDeviceId> extraXyDimensionDevices = new ArrayList<>(); 

	private SubDeviceId autofocusScriptDevice;
	private SubDeviceId chanCameraParameterScriptDevice;
	private List<ChartCalibrationData> chartCalibrationDatas = new ArrayList<>();

	private List<DeviceDependencyParameters> deviceDependencies = new ArrayList<>();

	private boolean showAcquisitionChart;
    /**
     * Also the starting value of defaultMosaicOverlap, which the setter can later replace.
     */
    public static final double DEFAULT_MOSAIC_OVERLAP_RATIO = 0.1;
    private double defaultMosaicOverlap = DEFAULT_MOSAIC_OVERLAP_RATIO;

    private File microscopeDiagram;

	private List<DeviceToUpdate> deviceToUpdate = new ArrayList<>(); 

    private String pcoFlimCameraName; 
	private List<SubDeviceId> pcoFlimDarkfieldDeviceDiscriminants = new ArrayList<>();
	private List<SubDeviceId> pcoFlimBracketingDeviceDiscriminants = new ArrayList<>();

	private boolean merfishFocusLock = false; 
    private List<SubDeviceId> merfishFocusLockDiscriminants = new ArrayList<>(); 
	private SubDeviceId merfishFocusLockId = null;
	private String merfishFocusLockCameraName = null;
	private double continuousAcqLineDelay;

	private boolean complexAcquisitionAvailable = false; 

	private boolean continuousAcquisitionAvailable = false; 

	private List<DeviceDisplayerGroup> devicesDisplayerGroups = new ArrayList<>();

	private GalroliaDeviceManagerV2Parameter apiParameters;

	/**
	 * Free-form key/value store with no setter; callers add entries through getMetadata.
	 */
	private Map<String, Object> metadata = new HashMap<>();

	private boolean jetrawAvailable; 
	private List<SubDeviceId> jetrawDiscriminants = new ArrayList<>(); 

	private FlimData flim; 

    private boolean xyMoveStratAvailable;

	private List<ShutterData> shutters = new ArrayList<>();
	private List<StageData> stages = new ArrayList<>();

	private IldaData ilda;

	private SparqData sparqData;

	private ShadingCorrectionData shadingCorrectionData;

	private GlobalLayoutData deviceLayout;

	public boolean isResetUsbAtStartup() {
		return resetUsbAtStartup;
	}

	public void setResetUsbAtStartup(boolean resetUsbAtStartup) {
		this.resetUsbAtStartup = resetUsbAtStartup;
	}

	public double getResetUsbSecondsToWaitBeforeReconnection() {
		return resetUsbSecondsToWaitBeforeReconnection;
	}

	public void setResetUsbSecondsToWaitBeforeReconnection(double resetUsbSecondsToWaitBeforeReconnection) {
		this.resetUsbSecondsToWaitBeforeReconnection = resetUsbSecondsToWaitBeforeReconnection;
	}

	public ELogLevel getInterfaceLogLevel() {
		return interfaceLogLevel;
	}

	public void setInterfaceLogLevel(ELogLevel interfaceLogLevel) {
		this.interfaceLogLevel = interfaceLogLevel;
	}

	public List<String> getCategoryOrder() {
		return categoryOrder;
	}

	public List<SubDeviceId> getDeviceDisplayListOrder() {
		return deviceDisplayListOrder;
	}

	public boolean isDisplayJoystick() {
		return displayJoystick;
	}

	public void setDisplayJoystick(boolean displayJoystick) {
		this.displayJoystick = displayJoystick;
	}

	public boolean isMosaicManip() {
		return mosaicManip;
	}

	public void setMosaicManip(boolean mosaicManip) {
		this.mosaicManip = mosaicManip;
	}

    public double getMosaicNewImageThreshold() {
        return mosaicNewImageThreshold;
    }

    public void setMosaicNewImageThreshold(double mosaicNewImageThreshold) {
        this.mosaicNewImageThreshold = mosaicNewImageThreshold;
    }

	/**
	 * Returns the focus id held inside focusData, or null when no FocusData has been set or
	 * created.
	 */
	@Deprecated
	public SubDeviceId getFocus() {
		if (focusData != null) {
			return focusData.getFocusId();
		}
		return null;
	}

	/**
	 * Creates an empty FocusData the first time it is called, so a legacy caller that sets only a
	 * focus id gets a FocusData holding that id. The other FocusData fields keep whatever
	 * FocusData's constructor gives them.
	 */
	@Deprecated
	public void setFocus(SubDeviceId focus) {
		if (focusData == null) {
			focusData = new FocusData();
		}
		focusData.setFocusId(focus);
	}
	
	public FocusData getFocusData() {
		return focusData;
	}
	
	public void setFocusData(FocusData focusData) {
		this.focusData = focusData;
	}

	public SubDeviceId getContinuousAcqTimerId() {
		return continuousAcqTimerId;
	}

	public void setContinuousAcqTimerId(SubDeviceId continuousAcqTimerId) {
		this.continuousAcqTimerId = continuousAcqTimerId;
	}

	public List<SubDeviceId> getContinuousAcqCalibDiscriminantDevices() {
		return continuousAcqCalibDiscriminantDevices;
	}
	
	public List<SubDeviceId> getFocusMapDiscriminantDevices() {
		return focusMapDiscriminantDevices;
	}

	/**
	 * An explicit objectives id wins. Otherwise the first inverse image scaler is used, and null
	 * is returned when both are absent. For example, with objectives null and imageScalersInv [A,
	 * B], the result is A. Calling setObjectives(null) brings the fallback back.
	 */
	public SubDeviceId getObjectives() {
		if (objectives != null) {
			return objectives;
		} else if (!imageScalersInv.isEmpty()) {
			return imageScalersInv.get(0);
		}
		return null;
	}

	public void setObjectives(SubDeviceId objectives) {
		this.objectives = objectives;
	}

	public List<SubDeviceId> getImageScalersInv() {
		return imageScalersInv;
	}

	public List<SubDeviceId> getImageScalersMult() {
		return imageScalersMult;
	}
	
	public boolean isWhiteBalance() {
		return whiteBalance;
	}
	
	public void setWhiteBalance(boolean whiteBalance) {
		this.whiteBalance = whiteBalance;
	}
	
	public boolean isTriggerLiveAvailable() {
		return triggerLiveAvailable;
	}

	public void setTriggerLiveAvailable(boolean triggerLiveAvailable) {
		this.triggerLiveAvailable = triggerLiveAvailable;
	}

	public List<CameraData> getCameras() {
		return cameras;
	}

	public List<CameraTriggerGroup> getCameraTriggerGroups() {
		return cameraTriggerGroups;
	}

	public List<SubDeviceId> getExtraXyDimensionDevices() {
		return extraXyDimensionDevices;
	}

	public SubDeviceId getAutofocusScriptDevice() {
		return autofocusScriptDevice;
	}

	public void setAutofocusScriptDevice(SubDeviceId autofocusScriptDevice) {
		this.autofocusScriptDevice = autofocusScriptDevice;
	}

	public SubDeviceId getChanCameraParameterScriptDevice() {
		return chanCameraParameterScriptDevice;
	}

	public void setChanCameraParameterScriptDevice(SubDeviceId chanCameraParameterScriptDevice) {
		this.chanCameraParameterScriptDevice = chanCameraParameterScriptDevice;
	}

	/**
	 * Stores the caller's list object itself, so later changes to that list show up here. A null
	 * argument is stored as is.
	 */
	public void setChartCalibrationDatas(List<ChartCalibrationData> chartCalibrationDatas) {
		this.chartCalibrationDatas = chartCalibrationDatas; 
	}

	public List<ChartCalibrationData> getChartCalibrationDatas() {
		return chartCalibrationDatas;
	}

	public List<DeviceDependencyParameters> getDeviceDependencies() {
		return deviceDependencies;
	}
	
	public boolean isShowAcquisitionChart() {
		return showAcquisitionChart;
	}
	
	public void setShowAcquisitionChart(boolean showAcquisitionChart) {
		this.showAcquisitionChart = showAcquisitionChart; 
	}
	
	public double getDefaultMosaicOverlap() {
		return defaultMosaicOverlap;
	}

	public void setDefaultMosaicOverlap(double defaultMosaicOverlap) {
		this.defaultMosaicOverlap = defaultMosaicOverlap;
	}

	public File getMicroscopeDiagram() {
		return microscopeDiagram;
	}

	public void setMicroscopeDiagram(File microscopeDiagram) {
		this.microscopeDiagram = microscopeDiagram; 
	}

	public List<DeviceToUpdate> getDeviceToUpdate() {
		return deviceToUpdate;
	}

	public String getPcoFlimCameraName() {
		return pcoFlimCameraName;
	}

	public void setPcoFlimCameraName(String pcoFlimCameraName) {
		this.pcoFlimCameraName = pcoFlimCameraName;
	}

	public boolean isMerfishFocusLock() {
		return merfishFocusLock;
	}

	public void setMerfishFocusLock(boolean merfishFocusLock) {
		this.merfishFocusLock = merfishFocusLock;
	}

	public SubDeviceId getMerfishFocusLockId() {
		return merfishFocusLockId;
	}

	public void setMerfishFocusLockId(SubDeviceId merfishFocusLockId) {
		this.merfishFocusLockId = merfishFocusLockId;
	}

	public String getMerfishFocusLockCameraName() {
		return merfishFocusLockCameraName;
	}

	public void setMerfishFocusLockCameraName(String merfishFocusLockCameraName) {
		this.merfishFocusLockCameraName = merfishFocusLockCameraName;
	}

	public double getContinuousAcqLineDelay() {
		return continuousAcqLineDelay;
	}

	public void setContinuousAcqLineDelay(double continuousAcqLineDelay) {
		this.continuousAcqLineDelay = continuousAcqLineDelay;
	}
	
	public boolean isContinuousAcquisitionAvailable() {
		return continuousAcquisitionAvailable;
	}
	
	public void setContinuousAcquisitionAvailable(boolean continuousAcquisitionAvailable) {
		this.continuousAcquisitionAvailable = continuousAcquisitionAvailable;
	}

	public List<DeviceDisplayerGroup> getDevicesDisplayerGroups() {
		return devicesDisplayerGroups;
	}

	public GalroliaDeviceManagerV2Parameter getApiParameters() {
		return apiParameters;
	}

	public void setApiParameters(GalroliaDeviceManagerV2Parameter apiParameters) {
		this.apiParameters = apiParameters;
	}
	
	public List<ChannelElement> getTriggerLiveDeviceConditions() {
		return triggerLiveDeviceConditions;
	}
	
	
	public List<SubDeviceId> getPcoFlimDarkfieldDeviceDiscriminants() {
		return pcoFlimDarkfieldDeviceDiscriminants;
	}
	
	public List<SubDeviceId> getPcoFlimBracketingDeviceDiscriminants() {
		return pcoFlimBracketingDeviceDiscriminants;
	}
	
	public List<SubDeviceId> getMerfishFocusLockDiscriminants() {
		return merfishFocusLockDiscriminants;
	}

	public boolean isComplexAcquisitionAvailable() {
		return complexAcquisitionAvailable;
	}
	
	public void setComplexAcquisitionAvailable(boolean complexAcquisitionAvailable) {
		this.complexAcquisitionAvailable = complexAcquisitionAvailable;
	}
	
	public Map<String, Object> getMetadata() {
		return metadata;
	}
	
	public boolean isJetrawAvailable() {
		return jetrawAvailable;
	}
	
	public void setJetrawAvailable(boolean jetrawAvailable) {
		this.jetrawAvailable = jetrawAvailable;
	}
	
	public final List<SubDeviceId> getJetrawDiscriminants() {
		return jetrawDiscriminants;
	}
	
	public FlimData getFlim() {
		return flim;
	}

	public void setFlim(FlimData flim) {
		this.flim = flim;
	}
	
	public List<ShutterData> getShutters() {
        return shutters;
    }
	
	public List<StageData> getStages() {
		return stages;
	}
	
	public IldaData getIlda() {
		return ilda;
	}

	public void setIlda(IldaData ilda) {
		this.ilda = ilda;
	}

    public void setXyMoveStratAvailable(boolean xyMoveStratAvailable) {
        this.xyMoveStratAvailable = xyMoveStratAvailable;
    }

    public boolean isXyMoveStratAvailable() {
        return xyMoveStratAvailable;
    }

	/**
	 * Creates focusData if it is missing. It then clears and refills FocusData's own
	 * incompatibility list rather than replacing it, so anyone holding a reference to that list
	 * sees the new contents.
	 */
	@Deprecated
	public void setHardwareAutofocusIncompatibilities(List<SubDeviceId> hardwareAutofocusIncompatibilities) {
		if (focusData == null) {
			focusData = new FocusData();
		}
		focusData.getAutofocusIncompatibilities().clear();
		focusData.getAutofocusIncompatibilities().addAll(hardwareAutofocusIncompatibilities);
	}

	/**
	 * Returns FocusData's list itself when focusData exists. Otherwise it returns
	 * Collections.emptyList(), which rejects add and remove, so callers can only modify the result
	 * after focusData has been created.
	 */
	@Deprecated
	public List<SubDeviceId> getHardwareAutofocusIncompatibilities() {
		if (focusData != null) {
			return focusData.getAutofocusIncompatibilities();
		}
		return Collections.emptyList();
	}

	public SparqData getSparqData() {
		return sparqData;
	}

	public void setSparqData(SparqData sparqData) {
		this.sparqData = sparqData;
	}
	
	/**
	 * Errors are gathered in a fixed order: focus, ILDA, FLIM, SPARQ, shutters, cameras, stages.
	 * Nested sections that are null are skipped rather than reported. An empty result means
	 * nothing was found.
	 */
	@Override
	public List<String> checkData() {
		List<String> errors = new ArrayList<>();
		
		if (focusData != null) {
			errors.addAll(focusData.checkData());
		}
		
		if (ilda != null) {
			errors.addAll(ilda.checkData());
		}
		
		if (flim != null) {
			errors.addAll(flim.checkData());
		}
		
		if (sparqData != null) {
			errors.addAll(sparqData.checkData());
		}
		
		for (ShutterData shutter : shutters) {
			errors.addAll(shutter.checkData());
		}

		// HashSet.add returns false for a name already seen, so each repeat after the first adds
		// one message. Names [A, B, A, A] give two messages for A. Two cameras with a null name
		// are reported the same way, with "null" in the text.
		Set<String> cameraNames = new HashSet<>();
		for (CameraData camera : cameras) {
			errors.addAll(camera.checkData());
			if (!cameraNames.add(camera.getName())) {
				errors.add("Cameras have the same name : " + camera.getName());
			}
		}

		// Same duplicate detection as for cameras, applied to stage names. A stage's own errors
		// are added before its duplicate-name message.
		Set<String> stageNames = new HashSet<>();
		for (StageData stage : stages) {
			errors.addAll(stage.checkData());
			if (!stageNames.add(stage.getName())) {
				errors.add("Stages have the same name : " + stage.getName());
			}
		}

		return errors;
	}

	/**
	 * Keeps the groups whose camera collection contains the given name, in their stored order.
	 * Groups whose camera collection is null are skipped rather than failing. A new list is built
	 * on each call.
	 */
	public List<CameraTriggerGroup> getTriggersForCamera(String cameraName) {
		List<CameraTriggerGroup> result = new ArrayList<>();
		for (CameraTriggerGroup trigger : cameraTriggerGroups) {
			if (trigger.getCameras() != null && trigger.getCameras().contains(cameraName)) {
				result.add(trigger);
			}
		}
		return result;
	}

	/**
	 * Keeps a group only when its trigger type equals type and it is an instance of clazz. A group
	 * of the right type but another class is left out without notice. The isInstance check makes
	 * the cast that follows succeed.
	 */
	public <T extends CameraTriggerGroup> List<T> getTriggersByType(CameraTriggerType type, Class<T> clazz) {
		List<T> result = new ArrayList<>();
		for (CameraTriggerGroup trigger : cameraTriggerGroups) {
			if (trigger.getTriggerType() == type && clazz.isInstance(trigger)) {
				result.add(clazz.cast(trigger));
			}
		}
		return result;
	}

	public ShadingCorrectionData getShadingCorrectionData() {
		return shadingCorrectionData;
	}

	public void setShadingCorrectionData(ShadingCorrectionData shadingCorrectionData) {
		this.shadingCorrectionData = shadingCorrectionData;
	}

	/**
	 * Declared apart from the other fields but part of the same state; starts false.
	 */
	private boolean emulationAvailable = false;

	public void setEmulationAvailable(boolean emulationAvailable) {
		this.emulationAvailable = emulationAvailable;
	}

	public boolean isEmulationAvailable() {
		return emulationAvailable;
	}

	public GlobalLayoutData getDeviceLayout() {
		return deviceLayout;
	}

	public void setDeviceLayout(GlobalLayoutData deviceLayout) {
		this.deviceLayout = deviceLayout;

	}
}
