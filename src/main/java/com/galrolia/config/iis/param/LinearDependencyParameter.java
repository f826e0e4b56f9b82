/*
 * A dependency interpolated linearly from one interpolator, inheriting its storage and JSON
 * handling from OneDimensionDependencyParameter and routed to visitLinear.
 */
package com.galrolia.config.iis.param;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dependency parameter for linear interpolation
 */
public class LinearDependencyParameter extends OneDimensionDependencyParameter {

    public LinearDependencyParameter() {
    }

    public LinearDependencyParameter(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * LinearDeltaDependencyParameter overrides both this and getType, so each subclass must
     * override them to be told apart.
     */
    @Override
    public <T> T  visit(DeviceDependencyParamVisitor<T> visitor) {
        return visitor.visitLinear(this);
    }

    @Override
    public ParamGeneratorFunctionType getType() {
        return ParamGeneratorFunctionType.LINEAR;
    }
}
