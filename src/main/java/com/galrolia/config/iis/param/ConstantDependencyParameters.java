/*
 * A dependency kind with only the shared base settings and no source devices, read from JSON
 * through the base constructor and routed to visitConstant.
 */
package com.galrolia.config.iis.param;

import com.galrolia.api.SubDeviceId;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstantDependencyParameters extends DeviceDependencyParameters {

    public ConstantDependencyParameters() {
    }

    public ConstantDependencyParameters(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * A constant depends on nothing, so the list is always empty and immutable.
     */
    @Override
    public List<SubDeviceId> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public ParamGeneratorFunctionType getType() {
        return ParamGeneratorFunctionType.CONSTANT;
    }

    @Override
    public <T> T visit(DeviceDependencyParamVisitor<T> visitor) {
        return visitor.visitConstant(this);
    }
}
