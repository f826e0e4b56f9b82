/*
 * Holds the sub-device settings shared by the illumination and TIRF modes: it reads them from a
 * JSON object, writes them back, and lists what is missing. The JSON constructor fills the fields
 * and accepts legacy keys as fallbacks. toJson writes only the current keys, and checkData reports
 * each gap as a message. Subclasses extend all three steps by calling the super version first and
 * then adding their own keys or messages, so the JSON object and error list they get back must
 * stay mutable.
 */
package com.galrolia.config.ilda;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.config.iis.ChannelElement;
import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class IldaModeData implements Data {

	public final static String ILDA_INTERPOINT_DISTANCE_ID = "IldaInterpointDistanceSubdeviceId";
	public final static String ILDA_PULSE_TIME_ID = "IldaPulseTimeSubdeviceId";
	public final static String ILDA_DIAMETER_ID = "IldaDiameterSubdeviceId";
	public final static String ILDA_SCANRATE_ID = "IldaScanrateSubdeviceId";
	public final static String ILDA_CALIB_DISCRIMINANTS = "IldaCalibDiscriminants";
	public final static String ILDA_DENSITY_INDEX = "DensityIndex";
	public final static String ILDA_ACTIVE_MODE_CHANNEL = "ActiveModeChannel";


	/**
	 * This list is final and the getter returns the same instance, so callers edit the channels in
	 * place rather than replacing the list.
	 */
	private final List<ChannelElement> activeModeChannel = new ArrayList<>();
	private SubDeviceId interpointDistanceId;
	private SubDeviceId pulseTimeId;
	private int densityIndex;
	private final List<SubDeviceId> calibrationDiscriminants = new ArrayList<>();

	/**
	 * Leaves both ids null, densityIndex at 0 and both lists empty, and checkData reports each of
	 * these until setters or the lists fill them.
	 */
	protected IldaModeData() {
	}

	protected IldaModeData(final JSONObject interfaceJson) throws JSONException {
		this.activeModeChannel.addAll(JsonConvertible.getList(interfaceJson.optJSONArray(ILDA_ACTIVE_MODE_CHANNEL), ChannelElement::new));
		// The current key wins when both keys are present. The diameter key is read only when the
		// interpoint key is absent, and when neither key exists the field stays null.
		if (interfaceJson.has(ILDA_INTERPOINT_DISTANCE_ID)) {
			this.interpointDistanceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(ILDA_INTERPOINT_DISTANCE_ID));
		} else if (interfaceJson.has(ILDA_DIAMETER_ID)) {
			this.interpointDistanceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(ILDA_DIAMETER_ID));
		}
		// IldaScanrateSubdeviceId is the fallback here and fills pulseTimeId, with the same
		// precedence as above.
		if (interfaceJson.has(ILDA_PULSE_TIME_ID)) {
			this.pulseTimeId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(ILDA_PULSE_TIME_ID));
		} else if (interfaceJson.has(ILDA_SCANRATE_ID)) {
			this.pulseTimeId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(ILDA_SCANRATE_ID));
		}
		this.calibrationDiscriminants.addAll(JsonConvertible.getList(interfaceJson.optJSONArray(ILDA_CALIB_DISCRIMINANTS), ConfigJsonConverter::createSubDeviceId));
		// optInt yields 0 when the key is absent or not numeric, and checkData then rejects that
		// 0.
		this.densityIndex = interfaceJson.optInt(ILDA_DENSITY_INDEX);
	}

	public JSONObject toJson() {
		final JSONObject json = new JSONObject();
		// Both lists are always written, even when empty, while null ids are left out. Legacy keys
		// are never written, so input read with IldaDiameterSubdeviceId is saved as
		// IldaInterpointDistanceSubdeviceId.
		json.put(ILDA_ACTIVE_MODE_CHANNEL, JsonConvertible.toJsonArray(this.activeModeChannel, ChannelElement::toJson));
		json.put(ILDA_CALIB_DISCRIMINANTS, JsonConvertible.toJsonArray(this.calibrationDiscriminants, ConfigJsonConverter::toJson));
		if (this.interpointDistanceId != null) {
			json.put(ILDA_INTERPOINT_DISTANCE_ID, ConfigJsonConverter.toJson(this.interpointDistanceId));
		}
		if (this.pulseTimeId != null) {
			json.put(ILDA_PULSE_TIME_ID, ConfigJsonConverter.toJson(this.pulseTimeId));
		}
		json.put(ILDA_DENSITY_INDEX, this.densityIndex);
		return json;
	}

	public List<ChannelElement> getActiveModeChannel() {
		return this.activeModeChannel;
	}

	public List<SubDeviceId> getCalibrationDiscriminants() {
		return this.calibrationDiscriminants;
	}

	public SubDeviceId getInterpointDistanceId() {
		return this.interpointDistanceId;
	}

	public void setInterpointDistanceId(final SubDeviceId interpointDistanceId) {
		this.interpointDistanceId = interpointDistanceId;
	}

	public SubDeviceId getPulseTimeId() {
		return this.pulseTimeId;
	}

	public void setPulseTimeId(final SubDeviceId pulseTimeId) {
		this.pulseTimeId = pulseTimeId;
	}

	@Deprecated
	public int getDensityIndex() {
		return this.densityIndex;
	}

	public void setDensityIndex(final int densityIndex) {
		this.densityIndex = densityIndex;
	}

	@Override
	public List<String> checkData() {
		// Collects every problem rather than stopping at the first, and an empty result means all
		// checks passed. Only a density index of exactly 0 is rejected, so negative values pass.
		final List<String> errors = new ArrayList<>();
		if (!Data.isSubDeviceIdValid(this.interpointDistanceId)) {
			errors.add("InterpointDistance SubDeviceId is null or empty");
		}
		if (!Data.isSubDeviceIdValid(this.pulseTimeId)) {
			errors.add("PulseTime SubDeviceId is null or empty");
		}
		if (this.densityIndex == 0) {
			errors.add("Density Index is equal to 0");
		}
		if (this.activeModeChannel.isEmpty()) {
			errors.add("Active Mode Channel List is empty");
		}
		if (this.calibrationDiscriminants.isEmpty()) {
			errors.add("Calibration Discriminants List is empty");
		}
		return errors;
	}
}
