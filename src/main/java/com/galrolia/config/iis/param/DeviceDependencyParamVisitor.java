/*
 * Visitor over the six concrete dependency parameter classes, reached through each class's visit
 * method.
 */
package com.galrolia.config.iis.param;

public interface DeviceDependencyParamVisitor<T> {

    /**
     * Every visit method falls back to this value, so an implementation overrides only the cases
     * it handles. Unless this method is overridden, the fallback is null.
     */
    default T getDefaultValue() {
        return null;
    }

    default T visitFormula(FormulaDependencyParameters formulaDependencyParameters) {
        return getDefaultValue();
    }

    default T visitLinearPiecewise(LinearPiecewiseDependencyParameter linearPiecewiseDependencyParameter) {
        return getDefaultValue();
    }

    default T visitLinear(LinearDependencyParameter linearDependencyParameter) {
        return getDefaultValue();
    }
    
    default T visitLinearDelta(LinearDeltaDependencyParameter linearDeltaDependencyParameter) {
    	return getDefaultValue();
    }

    default T visitBilinear(BilinearDependencyParameter bilinearDependencyParameter) {
        return getDefaultValue();
    }

    default T visitConstant(ConstantDependencyParameters constantDependencyParameters) {
        return getDefaultValue();
    }
}
