/*
 * Base for dependencies driven by a single interpolator sub-device, which is optional in JSON and
 * written back only when set.
 */
package com.galrolia.config.iis.param;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OneDimensionDependencyParameter extends DeviceDependencyParameters {

    private static final String INTERPOLATOR = "Interpolator";

    private SubDeviceId interpolator;

    protected OneDimensionDependencyParameter() {
    }

    /**
     * The Interpolator key is optional, and when it is absent the field stays null.
     */
    protected OneDimensionDependencyParameter(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (jsonObject.has(INTERPOLATOR)) {
            this.interpolator = ConfigJsonConverter.createSubDeviceId(jsonObject.getJSONObject(INTERPOLATOR));
        }
    }

	public void setInterpolator(SubDeviceId interpolator) {
		this.interpolator = interpolator;
	}
	
	public SubDeviceId getInterpolator() {
		return interpolator;
	}

    /**
     * Always a one-element list, which may hold null. Its size is fixed, so subclasses must copy
     * it before adding entries.
     */
    @Override
    public List<SubDeviceId> getDependencies() {
        return Arrays.asList(interpolator);
    }

    /**
     * Only a set interpolator is written, so null survives a round trip.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        if (this.interpolator != null) {
            jsonObject.put(INTERPOLATOR, ConfigJsonConverter.toJson(this.interpolator));
        }
        return jsonObject;
    }
}
