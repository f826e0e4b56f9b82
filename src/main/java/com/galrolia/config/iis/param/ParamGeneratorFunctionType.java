/*
 * The six dependency kinds; createParameters maps each one to its class.
 */
package com.galrolia.config.iis.param;

public enum ParamGeneratorFunctionType {
    LINEAR,
    LINEAR_DELTA,
    BILINEAR,
    LINEAR_PIECEWISE,
    CONSTANT,
    FORMULA
}
