/*
 * A dependency whose value comes from two interpolator sub-devices, built through the shared
 * dependency base. It can be created empty and filled with the setters, or read from JSON, where
 * each interpolator is optional. The interpolators then feed getDependencies and toJson, and visit
 * routes it to visitBilinear.
 */
package com.galrolia.config.iis.param;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dependency parameter for Bilinear interpolation
 */
public class BilinearDependencyParameter extends DeviceDependencyParameters {

    private SubDeviceId interpolator1;
    private SubDeviceId interpolator2;

    public BilinearDependencyParameter() {
    }

    /**
     * The base constructor reads the common keys first. Each interpolator key is optional, so one
     * that is missing from the JSON leaves its field null.
     */
    public BilinearDependencyParameter(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (jsonObject.has("Interpolator1")) {
            this.interpolator1 = ConfigJsonConverter.createSubDeviceId(jsonObject.getJSONObject("Interpolator1"));
        }
        if (jsonObject.has("Interpolator2")) {
            this.interpolator2 = ConfigJsonConverter.createSubDeviceId(jsonObject.getJSONObject("Interpolator2"));
        }
    }

	public void setInterpolator1(SubDeviceId interpolator1) {
		this.interpolator1 = interpolator1;
	}
	
	public SubDeviceId getInterpolator1() {
		return interpolator1;
	}

    public final void setInterpolator2(SubDeviceId interpolator2) {
        this.interpolator2 = interpolator2;
    }

    public SubDeviceId getInterpolator2() {
        return interpolator2;
    }

    /**
     * The result always holds two entries in the order interpolator1, interpolator2, even when
     * either is null. Arrays.asList gives a fixed-size list, so callers cannot add to it or remove
     * from it.
     */
    @Override
    public List<SubDeviceId> getDependencies() {
        return Arrays.asList(interpolator1, interpolator2);
    }

    @Override
    public ParamGeneratorFunctionType getType() {
        return ParamGeneratorFunctionType.BILINEAR;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Only interpolators that are set get written, so a null field comes back null after a
        // round trip through the JSON constructor.
        JSONObject jsonObject = super.toJson();
        if (this.interpolator1 != null) {
            jsonObject.put("Interpolator1", ConfigJsonConverter.toJson(this.interpolator1));
        }
        if (this.interpolator2 != null) {
            jsonObject.put("Interpolator2", ConfigJsonConverter.toJson(this.interpolator2));
        }
        return jsonObject;
    }

    /**
     * Double dispatch: the visitor gets this object with its exact type and returns its own
     * result.
     */
    @Override
    public <T> T visit(DeviceDependencyParamVisitor<T> visitor) {
        return visitor.visitBilinear(this);
    }
}
