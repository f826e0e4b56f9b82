/*
 * A linear dependency that adds three tunable number parameters per target: an alpha coefficient,
 * an interpolator reference and a target reference. All three live on a sub-device named from the
 * dependency name and the target. getAccessibleParametersPerTarget describes them for display, and
 * getDependencies lists the same ids after the inherited interpolator. The helper name methods are
 * the single source of these ids, so both lists always agree.
 */
package com.galrolia.config.iis.param;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.iis.display.DisplayLocationType;
import com.galrolia.config.iis.display.NumberDeviceUnitType;
import com.galrolia.config.iis.display.data.DeviceData;
import com.galrolia.config.iis.display.data.NumberDeviceData;
import com.galrolia.config.iis.display.data.numberdisplay.NumberDeviceDisplayNumberField;
import com.galrolia.utils.lang.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LinearDeltaDependencyParameter extends LinearDependencyParameter {

    private static final String ALPHA = "Alpha";

    public LinearDeltaDependencyParameter() {
        super();
    }

    public LinearDeltaDependencyParameter(JSONObject json) throws JSONException {
        super(json);
    }

    /**
     * For each target it adds three entries in a fixed order: alpha, which is visible under
     * settings, then the interpolator reference and the target reference, which are both hidden.
     * All three share category SoSPIM, no unit and a step of 1e-5.
     */
    public List<Pair<SubDeviceId, DeviceData>> getAccessibleParametersPerTarget() {
        final List<Pair<SubDeviceId, DeviceData>> parameters = new ArrayList<>();
        final String category = "SoSPIM";
        for (SubDeviceId targetId: getTargets()) {
        	String hardwareName = getHardwareName(targetId);
            String name = getAlphaName(targetId);
            NumberDeviceData data = new NumberDeviceData();
            data.setSubDeviceId(hardwareName, name);
            data.setUnit(NumberDeviceUnitType.NO_UNIT);
            data.setExpertMode(false);
            data.setLocationType(DisplayLocationType.SETTING);
            data.setChannelExtraParam(false);
            data.setDeviceDisplay(new NumberDeviceDisplayNumberField());
            data.setDisplayedName(name);
            data.setCategory(category);
            data.setStep(1e-5);
            String interpName = getInterpolatorRefName(targetId);
            NumberDeviceData interpData = new NumberDeviceData();
            interpData.setSubDeviceId(hardwareName, interpName);
            interpData.setUnit(NumberDeviceUnitType.NO_UNIT);
            interpData.setExpertMode(false);
            interpData.setLocationType(DisplayLocationType.HIDDEN);
            interpData.setDeviceDisplay(new NumberDeviceDisplayNumberField());
            interpData.setChannelExtraParam(false);
            interpData.setDisplayedName(interpName);
            interpData.setCategory(category);
            interpData.setStep(1e-5);

            String targetRefName = getTargetRefName(targetId);
            NumberDeviceData targetRefData = new NumberDeviceData();
            targetRefData.setUnit(NumberDeviceUnitType.NO_UNIT);
            targetRefData.setSubDeviceId(hardwareName, targetRefName);
            targetRefData.setExpertMode(false);
            targetRefData.setLocationType(DisplayLocationType.HIDDEN);
            targetRefData.setDeviceDisplay(new NumberDeviceDisplayNumberField());
            targetRefData.setChannelExtraParam(false);
            targetRefData.setDisplayedName(targetRefName);
            targetRefData.setCategory(category);
            targetRefData.setStep(1e-5);
            
            parameters.add(new Pair<>(targetId, data));
            parameters.add(new Pair<>(targetId, interpData));
            parameters.add(new Pair<>(targetId, targetRefData));
        }
        System.out.println("recipeids");
        for (Pair<SubDeviceId, DeviceData> p: parameters) {
        	System.out.println("\t"+p.getSecond().getSubDeviceId());
        }
        return parameters;
    }
    
    /**
     * Example: a target whose sub-device id is Z gives Z_Ref.
     */
    public String getTargetRefName(SubDeviceId targetId) {
    	return targetId.getSubDeviceId() + "_" + "Ref";
    }
    
    /**
     * Example: interpolator sub-device I1 and target Z give I1_Z_Ref. This needs an interpolator
     * to be set, because getInterpolator() is dereferenced.
     */
    public String getInterpolatorRefName(SubDeviceId targetId) {
    	return this.getInterpolator().getSubDeviceId() + "_" + targetId.getSubDeviceId() + "_" + "Ref";
    }

    /**
     * Example: target sub-device Z gives Alpha_Z.
     */
    public String getAlphaName(SubDeviceId id) {
        return ALPHA + '_' + id.getSubDeviceId();
    }
    
    /**
     * Example: dependency name Dep and target device Stage with sub-device Z give Dep_Stage_Z, so
     * each target gets its own hardware name.
     */
    public String getHardwareName(SubDeviceId id) {
    	return String.format("%s_%s_%s", this.getName(), id.getDeviceId(), id.getSubDeviceId());
    }

    /**
     * The list is copied first because the inherited list has a fixed size. Each target then adds
     * three ids, so two targets give 1 + 3 × 2 = 7 entries.
     */
    @Override
    public List<SubDeviceId> getDependencies() {
        List<SubDeviceId> dependencies = new ArrayList<>(super.getDependencies());
        for (SubDeviceId targetId: this.getTargets()) {
        	String hardwareName = getHardwareName(targetId);
            dependencies.add(new SubDeviceId(hardwareName, getAlphaName(targetId)));
            dependencies.add(new SubDeviceId(hardwareName, getInterpolatorRefName(targetId)));
            dependencies.add(new SubDeviceId(hardwareName, getTargetRefName(targetId)));
        }
        return dependencies;
    }

    @Override
    public ParamGeneratorFunctionType getType() {
        return ParamGeneratorFunctionType.LINEAR_DELTA;
    }

    @Override
    public <T> T visit(DeviceDependencyParamVisitor<T> visitor) {
    	return visitor.visitLinearDelta(this);
    }
}
