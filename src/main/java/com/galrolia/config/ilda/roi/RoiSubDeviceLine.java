/*
 * Describes a line region of interest through four sub-device ids, one for each coordinate of the
 * start and end points, on top of the base class's used and shown ids. The JSON constructor,
 * toJson and checkData each run the base step first and then handle the four coordinates. This
 * keeps the shared keys and the line keys together in one flat object.
 */
package com.galrolia.config.ilda.roi;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.List;

import org.json.JSONObject;

public class RoiSubDeviceLine extends RoiSubDevice {

	private static final String Y_END_SUB_DEVICE_ID = "YEndSubDeviceId";
	private static final String X_END_SUB_DEVICE_ID = "XEndSubDeviceId";
	private static final String Y_START_SUB_DEVICE_ID = "YStartSubDeviceId";
	private static final String X_START_SUB_DEVICE_ID = "XStartSubDeviceId";

	private SubDeviceId xStartSubDeviceId;
	private SubDeviceId yStartSubDeviceId;
	private SubDeviceId xEndSubDeviceId;
	private SubDeviceId yEndSubDeviceId;

	public RoiSubDeviceLine() {
	}

	public RoiSubDeviceLine(final JSONObject json) {
		super(json);
		// Each coordinate key is optional, and a missing one leaves its field null. Unlike the
		// mode classes, there is no fallback key name.
		if (json.has(X_START_SUB_DEVICE_ID)) {
			this.xStartSubDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(X_START_SUB_DEVICE_ID));
		}
		if (json.has(Y_START_SUB_DEVICE_ID)) {
			this.yStartSubDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(Y_START_SUB_DEVICE_ID));
		}
		if (json.has(X_END_SUB_DEVICE_ID)) {
			this.xEndSubDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(X_END_SUB_DEVICE_ID));
		}
		if (json.has(Y_END_SUB_DEVICE_ID)) {
			this.yEndSubDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(Y_END_SUB_DEVICE_ID));
		}
	}

	@Override
	public JSONObject toJson() {
		// The base object already holds Type LINE, which parseJson needs in order to route the
		// saved JSON back to this class.
		final JSONObject json = super.toJson();
		if (this.xStartSubDeviceId != null) {
			json.put(X_START_SUB_DEVICE_ID, ConfigJsonConverter.toJson(this.xStartSubDeviceId));
		}
		if (this.yStartSubDeviceId != null) {
			json.put(Y_START_SUB_DEVICE_ID, ConfigJsonConverter.toJson(this.yStartSubDeviceId));
		}
		if (this.xEndSubDeviceId != null) {
			json.put(X_END_SUB_DEVICE_ID, ConfigJsonConverter.toJson(this.xEndSubDeviceId));
		}
		if (this.yEndSubDeviceId != null) {
			json.put(Y_END_SUB_DEVICE_ID, ConfigJsonConverter.toJson(this.yEndSubDeviceId));
		}
		return json;
	}

	@Override
	public RoiSubDeviceType getType() {
		return RoiSubDeviceType.LINE;
	}

	@Override
	public <T> T visit(final RoiSubDeviceVisitor<T> visitor) {
		return visitor.visitLine(this);
	}

	public SubDeviceId getXStartSubDeviceId() {
		return this.xStartSubDeviceId;
	}

	public void setXStartSubDeviceId(final SubDeviceId xStartSubDeviceId) {
		this.xStartSubDeviceId = xStartSubDeviceId;
	}

	public SubDeviceId getYStartSubDeviceId() {
		return this.yStartSubDeviceId;
	}

	public void setYStartSubDeviceId(final SubDeviceId yStartSubDeviceId) {
		this.yStartSubDeviceId = yStartSubDeviceId;
	}

	public SubDeviceId getXEndSubDeviceId() {
		return this.xEndSubDeviceId;
	}

	public void setXEndSubDeviceId(final SubDeviceId xEndSubDeviceId) {
		this.xEndSubDeviceId = xEndSubDeviceId;
	}

	public SubDeviceId getYEndSubDeviceId() {
		return this.yEndSubDeviceId;
	}

	public void setYEndSubDeviceId(final SubDeviceId yEndSubDeviceId) {
		this.yEndSubDeviceId = yEndSubDeviceId;
	}

	@Override
	public List<String> checkData() {
		// Adds to the base messages, so a line whose ids all fail the check lists the used and
		// shown problems before the four coordinate ones.
		final List<String> errors = super.checkData();
		if (!Data.isSubDeviceIdValid(this.xStartSubDeviceId)) {
			errors.add("X Start SubDeviceId is null or empty");
		}
		if (!Data.isSubDeviceIdValid(this.yStartSubDeviceId)) {
			errors.add("Y Start SubDeviceId is null or empty");
		}
		if (!Data.isSubDeviceIdValid(this.xEndSubDeviceId)) {
			errors.add("X End SubDeviceId is null or empty");
		}
		if (!Data.isSubDeviceIdValid(this.yEndSubDeviceId)) {
			errors.add("Y End SubDeviceId is null or empty");
		}
		return errors;
	}
}
