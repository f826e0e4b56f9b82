/*
 * A dependency interpolated piecewise-linearly from one interpolator, reusing the one-dimension
 * base for storage and JSON and routed to visitLinearPiecewise.
 */
package com.galrolia.config.iis.param;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dependency parameter for Linear piecewise
 */
public class LinearPiecewiseDependencyParameter extends OneDimensionDependencyParameter {

    public LinearPiecewiseDependencyParameter() {
    }

    public LinearPiecewiseDependencyParameter(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    @Override
    public <T> T visit(DeviceDependencyParamVisitor<T> visitor) {
        return visitor.visitLinearPiecewise(this);
    }

    @Override
    public ParamGeneratorFunctionType getType() {
        return ParamGeneratorFunctionType.LINEAR_PIECEWISE;
    }
}
