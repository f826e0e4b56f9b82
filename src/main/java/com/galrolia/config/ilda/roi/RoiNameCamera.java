/*
 * Pairs a region of interest with a ROI name and a camera name, converting to and from JSON and
 * listing missing values. The nested region is built through RoiSubDevice.parseJson, and its own
 * checks are merged into this object's error list.
 */
package com.galrolia.config.ilda.roi;

import com.galrolia.config.Data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoiNameCamera implements Data {

	private static final String ROI = "Roi";
	private static final String ROI_NAME = "RoiName";
	private static final String CAMERA_NAME = "CameraName";

	private String roiName;
	private String cameraName;
	private RoiSubDevice roi;

	public RoiNameCamera() {
	}

	public RoiNameCamera(final JSONObject json) {
		// optString gives an empty string for a missing key, and checkData treats that the same as
		// null.
		this.cameraName = json.optString(CAMERA_NAME);
		this.roiName = json.optString(ROI_NAME);
		// Unlike the names, the Roi key is required: getJSONObject throws JSONException when it is
		// absent.
		this.roi = RoiSubDevice.parseJson(json.getJSONObject(ROI));
	}

	public JSONObject toJson() {
		final JSONObject json = new JSONObject();
		json.put(CAMERA_NAME, this.cameraName);
		json.put(ROI_NAME, this.roiName);
		json.put(ROI, this.roi.toJson());
		return json;
	}

	public String getRoiName() {
		return this.roiName;
	}

	public void setRoiName(final String roiName) {
		this.roiName = roiName;
	}

	public String getCameraName() {
		return this.cameraName;
	}

	public void setCameraName(final String cameraName) {
		this.cameraName = cameraName;
	}

	public RoiSubDevice getRoi() {
		return this.roi;
	}

	public void setRoi(final RoiSubDevice roi) {
		this.roi = roi;
	}

	@Override
	public List<String> checkData() {
		final List<String> errors = new ArrayList<>();
		if (this.cameraName == null || this.cameraName.isEmpty()) {
			errors.add("Camera Name is null or empty");
		}
		if (this.roiName == null || this.roiName.isEmpty()) {
			errors.add("Roi Name is null or empty");
		}
		// parseJson can return null, so a null region is reported as such instead of being
		// checked.
		if (this.roi == null) {
			errors.add("Roi is null");
		} else {
			errors.addAll(this.roi.checkData());
		}
		return errors;
	}
}
