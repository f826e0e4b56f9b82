/*
 * Base for the kinds of region-of-interest sub-device, holding the used and shown ids that every
 * kind shares. parseJson reads the Type key to pick the concrete class, and toJson writes that key
 * back from getType so a round trip rebuilds the same kind. visit lets callers act per kind
 * without casts.
 */
package com.galrolia.config.ilda.roi;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class RoiSubDevice implements Data {

	private static final String SHOWN_SUB_DEVICE_ID = "ShownSubDeviceId";
	private static final String USED_SUB_DEVICE_ID = "UsedSubDeviceId";
	private static final String TYPE = "Type";

	private SubDeviceId usedSubDeviceId;
	private SubDeviceId shownSubDeviceId;

	protected RoiSubDevice() {
	}

	protected RoiSubDevice(final JSONObject json) {
		// Both ids are optional in JSON. An absent key leaves the field null, which checkData then
		// reports.
		if (json.has(USED_SUB_DEVICE_ID)) {
			this.usedSubDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(USED_SUB_DEVICE_ID));
		}
		if (json.has(SHOWN_SUB_DEVICE_ID)) {
			this.shownSubDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(SHOWN_SUB_DEVICE_ID));
		}
	}

	public SubDeviceId getUsedSubDeviceId() {
		return this.usedSubDeviceId;
	}

	public void setUsedSubDeviceId(final SubDeviceId usedSubDeviceId) {
		this.usedSubDeviceId = usedSubDeviceId;
	}

	public SubDeviceId getShownSubDeviceId() {
		return this.shownSubDeviceId;
	}

	public void setShownSubDeviceId(final SubDeviceId shownSubDeviceId) {
		this.shownSubDeviceId = shownSubDeviceId;
	}

	public JSONObject toJson() {
		final JSONObject json = new JSONObject();
		// Type is required by parseJson to rebuild the same subclass, and name() gives "LINE" for
		// a line.
		json.put(TYPE, this.getType().name());
		if (this.usedSubDeviceId != null) {
			json.put(USED_SUB_DEVICE_ID, ConfigJsonConverter.toJson(this.usedSubDeviceId));
		}
		if (this.shownSubDeviceId != null) {
			json.put(SHOWN_SUB_DEVICE_ID, ConfigJsonConverter.toJson(this.shownSubDeviceId));
		}
		return json;
	}

	public static RoiSubDevice parseJson(final JSONObject json) {
		// Matching ignores case, so "line" and "LINE" both give LINE. A missing Type key throws
		// JSONException, and an unknown name throws IllegalArgumentException from valueOf.
		final RoiSubDeviceType type = RoiSubDeviceType.valueOf(json.getString(TYPE).toUpperCase());
		switch (type) {
			case LINE:
				return new RoiSubDeviceLine(json);
			default:
				return null;
		}
	}

	/**
	 * Each subclass calls the visitor method for its own kind and returns that result unchanged.
	 */
	public abstract <T> T visit(RoiSubDeviceVisitor<T> visitor);

	public abstract RoiSubDeviceType getType();

	@Override
	public List<String> checkData() {
		final List<String> errors = new ArrayList<>();
		if (!Data.isSubDeviceIdValid(this.usedSubDeviceId)) {
			errors.add("Used SubDeviceId is null or empty");
		}
		if (!Data.isSubDeviceIdValid(this.shownSubDeviceId)) {
			errors.add("Shown SubDeviceId is null or empty");
		}
		return errors;
	}
}
