/*
 * Checks that dependency parameters are created from JSON by their "type", visited, cloned and
 * written back. TYPE_NAME tells a linear delta apart from every other kind. A formula maps each
 * variable to its device, and a missing Targets key makes creation throw.
 */
package com.galrolia.config.iis.param;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.iis.display.DisplayLocationType;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class DeviceDependencyParametersTest {

	/**
	 * Only visitLinearDelta is overridden; the formula visit returns "other", so other kinds fall
	 * back to getDefaultValue.
	 */
	private static final DeviceDependencyParamVisitor<String> TYPE_NAME = new DeviceDependencyParamVisitor<>() {
		@Override
		public String getDefaultValue() {
			return "other";
		}

		@Override
		public String visitLinearDelta(LinearDeltaDependencyParameter parameter) {
			return "delta";
		}
	};

	@Test
	void linearDeltaGivesThreeParametersPerTargetAndClones() {
		DeviceDependencyParameters delta = DeviceDependencyParameters.createParameters(new JSONObject("""
				{"Name": "Dep", "type": "LINEAR_DELTA", "Targets": [{"DeviceId": "Stage", "SubDeviceId": "Pos"}],
				 "Interpolator": {"DeviceId": "Objective", "SubDeviceId": "Z"},
				 "AutoUpdateDevice": {"Name": "Auto", "ValueOn": 1, "ValueOff": 0}}"""));
		// The interpolator comes first, then three parameters per target under a device id joined
		// by "_": name, target device and target sub-device, giving Dep_Stage_Pos. The target
		// sub-device Pos ends each of the three sub-device ids.
		assertEquals(List.of(new SubDeviceId("Objective", "Z"), new SubDeviceId("Dep_Stage_Pos", "Alpha_Pos"),
				new SubDeviceId("Dep_Stage_Pos", "Z_Pos_Ref"), new SubDeviceId("Dep_Stage_Pos", "Pos_Ref")), delta.getDependencies());
		// The accessible parameters for each target are the same three, in the same order, as the
		// dependencies after the interpolator.
		assertEquals(delta.getDependencies().subList(1, 4),
				delta.getAccessibleParametersPerTarget().stream().map(p -> p.getSecond().getSubDeviceId()).toList());
		assertEquals(DisplayLocationType.SETTING, delta.getAccessibleParametersPerTarget().get(0).getSecond().getLocationType());
		assertTrue(delta.isCameraDependant());
		assertEquals("delta", delta.visit(TYPE_NAME));

		DeviceDependencyParameters copy = delta.clone();
		assertEquals("delta", copy.visit(TYPE_NAME));
		// The ValueOn 1 of the auto-update device is read as the open value and survives the
		// clone.
		assertEquals(1, copy.getAutoUpdateDeviceData().getOpenValue());
		assertTrue(delta.toJson().similar(copy.toJson()));
	}

	@Test
	void formulaMapsEachVariableToItsDevice() {
		FormulaDependencyParameters formula = (FormulaDependencyParameters) DeviceDependencyParameters.createParameters(new JSONObject("""
				{"Name": "F", "type": "FORMULA", "Targets": [], "Variables": [
				  {"Variable": "x", "DeviceId": {"DeviceId": "Stage", "SubDeviceId": "X"}},
				  {"Variable": "y", "DeviceId": {"DeviceId": "Stage", "SubDeviceId": "Y"}}]}"""));
		// Each pair gives the device first and the variable name second, so the map is keyed by
		// the second.
		assertEquals(Map.of("x", new SubDeviceId("Stage", "X"), "y", new SubDeviceId("Stage", "Y")),
				formula.getVariableNames().stream().collect(Collectors.toMap(p -> p.getSecond(), p -> p.getFirst())));
		assertEquals("other", formula.visit(TYPE_NAME));
		assertTrue(formula.toJson().similar(formula.clone().toJson()));
		// Targets is required.
		assertThrows(JSONException.class, () -> DeviceDependencyParameters.createParameters(new JSONObject("{\"Name\": \"N\", \"type\": \"CONSTANT\"}")));
	}
}
