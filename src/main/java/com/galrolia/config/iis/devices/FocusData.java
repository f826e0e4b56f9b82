/*
 * Holds the focus-related device configuration of an imaging interface: sub-device ids for focus,
 * focus offset, piezo, piezo delay, autofocus, autofocus offset and autofocus mode, the raw values
 * written to switch autofocus and its modes, two home positions, one flag, and a list of
 * incompatible sub-devices. The JSON constructor fills only the keys present, while the
 * no-argument one leaves everything unset for the setters to fill. toJson writes back each
 * non-null field plus the flag and the list, and checkData reports what is missing before the data
 * is used.
 */
package com.galrolia.config.iis.devices;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusData implements Data {
	/**
	 * JSON keys shared by the constructor and toJson, so changing one string changes both reading
	 * and writing.
	 */
	private final static String FOCUS = "FocusSubDeviceId";
	private final static String FOCUS_OFFSET = "FocusOffsetSubDeviceId";
	private final static String PIEZO = "PiezoSubDeviceId";
	private final static String PIEZO_DELAY = "PiezoDelaySubDeviceId";
	private final static String AUTOFOCUS = "AutofocusSubDeviceId";
	private final static String AUTOFOCUS_ON_VALUE = "AutofocusOnValue";
	private final static String AUTOFOCUS_OFF_VALUE = "AutofocusOffValue";
	private final static String AUTOFOCUS_OFFSET = "AutofocusOffsetSubDeviceId";
	private final static String AUTOFOCUS_MODE = "AutofocusModeSubDeviceId";
	private final static String AUTOFOCUS_MODE_OFF_BETWEEN_TIMEPOINTS_VALUE = "AutofocusModeOffBetweenTimepointsValue";
	private final static String AUTOFOCUS_MODE_OFF_BETWEEN_POINTS_VALUE = "AutofocusModeOffBetweenPointsValue";
	private final static String AUTOFOCUS_MODE_OFF_BETWEEN_GROUP_POINTS_VALUE = "AutofocusModeOffBetweenGroupPointsValue";
	private final static String AUTOFOCUS_MODE_ALWAYS_ON_VALUE = "AutofocusModeAlwaysOnValue";
	/**
	 * Older key, read only as a fallback for FocusHomeValue; toJson never writes it, so a file
	 * saved after loading carries the current key instead.
	 */
	@Deprecated
	private final static String FOCUS_DEFAULT_VALUE = "FocusDefaultValue";
	/**
	 * Fallback for FocusOffsetHomeValue, read but never written.
	 */
	@Deprecated
	private final static String FOCUS_OFFSET_DEFAULT_VALUE = "FocusOffsetDefaultValue";
	private final static String FOCUS_HOME_VALUE = "FocusHomeValue";
	private final static String FOCUS_OFFSET_HOME_VALUE = "FocusOffsetHomeValue";
    private final static String AUTOFOCUS_INCOMPATIBILITIES = "AutofocusIncompatibilities";
    /**
     * Read and written under exactly this string; a stored file must use the same text for the
     * flag to load.
     */
    private final static String FOCUS_DOWN_BETWEEN_GROUP_OF_POSITIONS = "FocusDownBetwenGroupOfPositions";

	private SubDeviceId focusId;
	private SubDeviceId focusOffsetId;
	private SubDeviceId piezoId;
	private SubDeviceId piezoDelayId;
	private SubDeviceId autofocusId;
	/**
	 * Kept as whatever type org.json returned, e.g. Integer for 1 or String for "On"; no
	 * conversion is done on reading.
	 */
	private Object autofocusOnValue;
	private Object autofocusOffValue;
	private SubDeviceId autofocusOffsetId;
	private SubDeviceId autofocusModeId;
	private Object autofocusModeOffBetweenTimepointsValue;
	private Object autofocusModeOffBetweenPointsValue;
	private Object autofocusModeOffBetweenGroupPointsValue;
	private Object autofocusModeAlwaysOnValue;
	private Object focusHomeValue;
	private Object focusOffsetHomeValue;
	/**
	 * False unless the JSON or a setter sets it to true.
	 */
	private boolean focusDownBetwenGroupOfPositions;
	
	/**
	 * Final and created here, so it is never null; the JSON constructor appends to it and the
	 * getter hands out this same list.
	 */
	private final List<SubDeviceId> autofocusIncompatibilities = new ArrayList<>();

	/**
	 * Leaves every id and value null, the flag false and the list empty; checkData on such an
	 * object reports the missing focus id.
	 */
	public FocusData() {
	}

	/**
	 * Each key is optional and an absent key leaves its field null. A present id key must hold an
	 * object, since getJSONObject throws JSONException otherwise.
	 */
	public FocusData(JSONObject interfaceJson) throws JSONException {
		if (interfaceJson.has(FOCUS))
			this.focusId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(FOCUS));
		if (interfaceJson.has(FOCUS_OFFSET))
			this.focusOffsetId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(FOCUS_OFFSET));
		if (interfaceJson.has(PIEZO))
			this.piezoId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(PIEZO));
		if (interfaceJson.has(PIEZO_DELAY))
			this.piezoDelayId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(PIEZO_DELAY));
		if (interfaceJson.has(AUTOFOCUS))
			this.autofocusId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(AUTOFOCUS));
		if (interfaceJson.has(AUTOFOCUS_ON_VALUE))
			this.autofocusOnValue = interfaceJson.get(AUTOFOCUS_ON_VALUE);
		if (interfaceJson.has(AUTOFOCUS_OFF_VALUE))
			this.autofocusOffValue = interfaceJson.get(AUTOFOCUS_OFF_VALUE);
		if (interfaceJson.has(AUTOFOCUS_OFFSET))
			this.autofocusOffsetId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(AUTOFOCUS_OFFSET));
		if (interfaceJson.has(AUTOFOCUS_MODE))
			this.autofocusModeId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(AUTOFOCUS_MODE));
		if (interfaceJson.has(AUTOFOCUS_MODE_OFF_BETWEEN_TIMEPOINTS_VALUE))
			this.autofocusModeOffBetweenTimepointsValue  = interfaceJson.get(AUTOFOCUS_MODE_OFF_BETWEEN_TIMEPOINTS_VALUE);
		if (interfaceJson.has(AUTOFOCUS_MODE_OFF_BETWEEN_POINTS_VALUE))
			this.autofocusModeOffBetweenPointsValue = interfaceJson.get(AUTOFOCUS_MODE_OFF_BETWEEN_POINTS_VALUE);
		if (interfaceJson.has(AUTOFOCUS_MODE_OFF_BETWEEN_GROUP_POINTS_VALUE))
			this.autofocusModeOffBetweenGroupPointsValue  = interfaceJson.get(AUTOFOCUS_MODE_OFF_BETWEEN_GROUP_POINTS_VALUE);
		if (interfaceJson.has(AUTOFOCUS_MODE_ALWAYS_ON_VALUE))
			this.autofocusModeAlwaysOnValue  = interfaceJson.get(AUTOFOCUS_MODE_ALWAYS_ON_VALUE);
		
		// The current key wins and the deprecated one is read only when the current key is absent,
		// e.g. {FocusDefaultValue: 100} gives 100, while {FocusHomeValue: 50, FocusDefaultValue:
		// 100} gives 50.
		if (interfaceJson.has(FOCUS_HOME_VALUE))
			this.focusHomeValue = interfaceJson.get(FOCUS_HOME_VALUE);
		else if (interfaceJson.has(FOCUS_DEFAULT_VALUE))
			this.focusHomeValue = interfaceJson.get(FOCUS_DEFAULT_VALUE);
		if (interfaceJson.has(FOCUS_OFFSET_HOME_VALUE))
			this.focusOffsetHomeValue = interfaceJson.get(FOCUS_OFFSET_HOME_VALUE);
		else if (interfaceJson.has(FOCUS_OFFSET_DEFAULT_VALUE))
			this.focusOffsetHomeValue = interfaceJson.get(FOCUS_OFFSET_DEFAULT_VALUE);
		
		// optBoolean falls back to false when the value cannot be read as a boolean, so a
		// malformed flag does not throw.
		if (interfaceJson.has(FOCUS_DOWN_BETWEEN_GROUP_OF_POSITIONS))
            this.focusDownBetwenGroupOfPositions = interfaceJson.optBoolean(FOCUS_DOWN_BETWEEN_GROUP_OF_POSITIONS, false);
		
        // Appends to the list created at the field rather than replacing it.
        autofocusIncompatibilities.addAll(JsonConvertible.getList(interfaceJson.optJSONArray(AUTOFOCUS_INCOMPATIBILITIES), ConfigJsonConverter::createSubDeviceId));
	}

	/**
	 * Mirror of the constructor for the current keys; null fields are skipped, so reading the
	 * output back leaves them null again.
	 */
	public JSONObject toJson() {
		final JSONObject json = new JSONObject();
		if (this.focusId != null)
			json.put(FOCUS, ConfigJsonConverter.toJson(this.focusId));
		if (this.focusOffsetId != null)
			json.put(FOCUS_OFFSET, ConfigJsonConverter.toJson(this.focusOffsetId));
		if (this.piezoId != null)
			json.put(PIEZO, ConfigJsonConverter.toJson(this.piezoId));
		if (this.piezoDelayId != null)
			json.put(PIEZO_DELAY, ConfigJsonConverter.toJson(this.piezoDelayId));
		if (this.autofocusId != null)
			json.put(AUTOFOCUS, ConfigJsonConverter.toJson(this.autofocusId));
		if (this.autofocusOnValue != null)
			json.put(AUTOFOCUS_ON_VALUE, this.autofocusOnValue.toString());
		if (this.autofocusOffValue != null)
			json.put(AUTOFOCUS_OFF_VALUE, this.autofocusOffValue.toString());
		if (this.autofocusOffsetId != null)
			json.put(AUTOFOCUS_OFFSET, ConfigJsonConverter.toJson(this.autofocusOffsetId));
		if (this.autofocusModeId != null)
			json.put(AUTOFOCUS_MODE, ConfigJsonConverter.toJson(this.autofocusModeId));
		if (this.autofocusModeOffBetweenTimepointsValue != null)
			json.put(AUTOFOCUS_MODE_OFF_BETWEEN_TIMEPOINTS_VALUE, this.autofocusModeOffBetweenTimepointsValue.toString());
		if (this.autofocusModeOffBetweenPointsValue != null)
			json.put(AUTOFOCUS_MODE_OFF_BETWEEN_POINTS_VALUE, this.autofocusModeOffBetweenPointsValue.toString());
		if (this.autofocusModeOffBetweenGroupPointsValue != null)
			json.put(AUTOFOCUS_MODE_OFF_BETWEEN_GROUP_POINTS_VALUE, this.autofocusModeOffBetweenGroupPointsValue.toString());
		if (this.autofocusModeAlwaysOnValue != null)
			json.put(AUTOFOCUS_MODE_ALWAYS_ON_VALUE, this.autofocusModeAlwaysOnValue.toString());
		if (this.focusHomeValue != null)
			json.put(FOCUS_HOME_VALUE, this.focusHomeValue.toString());
		if (this.focusOffsetHomeValue != null)
			json.put(FOCUS_OFFSET_HOME_VALUE, this.focusOffsetHomeValue.toString());
		// The flag and the incompatibility list are always written, even when false or empty,
		// unlike the optional fields above.
		json.put(FOCUS_DOWN_BETWEEN_GROUP_OF_POSITIONS, this.focusDownBetwenGroupOfPositions);
		json.put(AUTOFOCUS_INCOMPATIBILITIES, JsonConvertible.toJsonArray(this.autofocusIncompatibilities, ConfigJsonConverter::toJson));
		return json;
	}

	public SubDeviceId getFocusId() {
		return focusId;
	}

	/**
	 * Setters store what they are given, including null, which removes that key from the output of
	 * toJson.
	 */
	public void setFocusId(SubDeviceId focusId) {
		this.focusId = focusId;
	}

	public SubDeviceId getFocusOffsetId() {
		return focusOffsetId;
	}

	public void setFocusOffsetId(SubDeviceId focusOffsetId) {
		this.focusOffsetId = focusOffsetId;
	}

	public SubDeviceId getPiezoId() {
		return piezoId;
	}

	public void setPiezoId(SubDeviceId piezoId) {
		this.piezoId = piezoId;
	}

	public SubDeviceId getPiezoDelayId() {
		return piezoDelayId;
	}

	public void setPiezoDelayId(SubDeviceId piezoDelayId) {
		this.piezoDelayId = piezoDelayId;
	}

	public SubDeviceId getAutofocusId() {
		return autofocusId;
	}

	public void setAutofocusId(SubDeviceId autofocusId) {
		this.autofocusId = autofocusId;
	}

	public Object getAutofocusOnValue() {
		return autofocusOnValue;
	}

	public void setAutofocusOnValue(Object autofocusOnValue) {
		this.autofocusOnValue = autofocusOnValue;
	}

	public Object getAutofocusOffValue() {
		return autofocusOffValue;
	}

	public void setAutofocusOffValue(Object autofocusOffValue) {
		this.autofocusOffValue = autofocusOffValue;
	}

	public SubDeviceId getAutofocusOffsetId() {
		return autofocusOffsetId;
	}

	public void setAutofocusOffsetId(SubDeviceId autofocusOffsetId) {
		this.autofocusOffsetId = autofocusOffsetId;
	}

	public SubDeviceId getAutofocusModeId() {
		return autofocusModeId;
	}

	public void setAutofocusModeId(SubDeviceId autofocusModeId) {
		this.autofocusModeId = autofocusModeId;
	}

	public Object getAutofocusModeOffBetweenTimepointsValue() {
		return autofocusModeOffBetweenTimepointsValue;
	}

	public void setAutofocusModeOffBetweenTimepointsValue(Object autofocusModeOffBetweenTimepointsValue) {
		this.autofocusModeOffBetweenTimepointsValue = autofocusModeOffBetweenTimepointsValue;
	}

	public Object getAutofocusModeOffBetweenPointsValue() {
		return autofocusModeOffBetweenPointsValue;
	}

	public void setAutofocusModeOffBetweenPointsValue(Object autofocusModeOffBetweenPointsValue) {
		this.autofocusModeOffBetweenPointsValue = autofocusModeOffBetweenPointsValue;
	}

	public Object getAutofocusModeOffBetweenGroupPointsValue() {
		return autofocusModeOffBetweenGroupPointsValue;
	}

	public void setAutofocusModeOffBetweenGroupPointsValue(Object autofocusModeOffBetweenGroupPointsValue) {
		this.autofocusModeOffBetweenGroupPointsValue = autofocusModeOffBetweenGroupPointsValue;
	}

	public Object getAutofocusModeAlwaysOnValue() {
		return autofocusModeAlwaysOnValue;
	}

	public void setAutofocusModeAlwaysOnValue(Object autofocusModeAlwaysOnValue) {
		this.autofocusModeAlwaysOnValue = autofocusModeAlwaysOnValue;
	}

	public Object getFocusHomeValue() {
		return focusHomeValue;
	}

	public void setFocusHomeValue(Object focusHomeValue) {
		this.focusHomeValue = focusHomeValue;
	}

	public Object getFocusOffsetHomeValue() {
		return focusOffsetHomeValue;
	}

	public void setFocusOffsetHomeValue(Object focusOffsetHomeValue) {
		this.focusOffsetHomeValue = focusOffsetHomeValue;
	}

	/**
	 * Returns the live list, not a copy; adding to it changes what toJson writes.
	 */
	public List<SubDeviceId> getAutofocusIncompatibilities() {
		return autofocusIncompatibilities;
	}
	
	public final boolean isFocusDownBetwenGroupOfPositions() {
		return focusDownBetwenGroupOfPositions;
	}

	public final void setFocusDownBetwenGroupOfPositions(boolean focusDownBetwenGroupOfPositions) {
		this.focusDownBetwenGroupOfPositions = focusDownBetwenGroupOfPositions;
	}

	/**
	 * The focus device is required. The autofocus is optional, but once its device is set it
	 * needs the values that switch it on and off, as a shutter does.
	 */
	@Override
	public List<String> checkData() {
		// Collects every problem instead of stopping at the first; an empty list means none were
		// found.
		List<String> errors = new ArrayList<>();
		if (!Data.isSubDeviceIdValid(this.focusId)) {
			errors.add("Focus SubDeviceId is null or empty");
		}
		// The on and off checks run only when an autofocus id is set; mode ids and mode values are
		// not checked at all.
		if (this.autofocusId != null) {
			if (this.autofocusOnValue == null) {
				errors.add("Autofocus has no On Value");
			}
			if (this.autofocusOffValue == null) {
				errors.add("Autofocus has no Off Value");
			}
		}
		return errors;
	}
}
