/*
 * Checks that camera trigger groups read from JSON keep their active status and write back the
 * same JSON. It also checks that the microscope configuration finds groups by camera and by type,
 * and that the exclusivity check flags groups on one camera that can be active together. The
 * status helper sets only FILTER, so groups in the exclusivity test differ by that one value
 * alone.
 */
package com.galrolia.config.iis.devices.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrolia.api.Status;
import com.galrolia.api.SubDeviceId;
import com.galrolia.config.iis.MicroscopeConfigData;

import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class CameraTriggerGroupTest {

	/**
	 * The one sub-device every test status sets, so a conflict between groups can only come from
	 * its value.
	 */
	private static final SubDeviceId FILTER = new SubDeviceId("Filter", "Wheel");

	/**
	 * Returns a status with a single parameter, so getParamStringValue(FILTER) on it gives
	 * filterValue.
	 */
	private static Status status(String filterValue) {
		Status status = new Status();
		status.addParam(FILTER, filterValue);
		return status;
	}

	@Test
	void triggerGroupsRoundTripWithTheirActiveStatusAndAreFoundByCameraAndType() throws Exception {
		JSONObject json = new JSONObject("""
				{"TriggerType": "CONFOCAL_NL", "Cameras": ["Cam1", "Cam2"], "DeviceId": "NL",
				 "ActiveStatus": {"Params": [{"DeviceId": "Filter", "SubDeviceId": "Wheel", "Value": "GFP"}]}}""");
		CameraTriggerGroup group = CameraTriggerGroup.fromJson(json);
		assertEquals("GFP", group.getActiveStatus().getParamStringValue(FILTER));
		// Reads the written JSON back and writes it again; similar compares content, so key order
		// does not matter.
		assertTrue(CameraTriggerGroup.fromJson(group.toJson()).toJson().similar(group.toJson()));
		// Without a type the group is a Galrolia one.
		assertInstanceOf(GalroliaTriggerData.class, CameraTriggerGroup.fromJson(new JSONObject("{\"Cameras\": [\"Cam1\"]}")));

		MicroscopeConfigData config = new MicroscopeConfigData();
		NoTriggerData none = new NoTriggerData(List.of("Cam1"));
		config.getCameraTriggerGroups().addAll(List.of(group, none));
		// Cam1 is in both groups, and the result keeps the order they were added in.
		assertEquals(List.of(group, none), config.getTriggersForCamera("Cam1"));
		assertEquals(List.of(group), config.getTriggersForCamera("Cam2"));
		// The group read with type CONFOCAL_NL is found as a ConfocalNLData, so the lookup needs
		// both the type and the class to match.
		assertEquals(List.of(group), config.getTriggersByType(CameraTriggerType.CONFOCAL_NL, ConfocalNLData.class));
		// The type matches but the class does not.
		assertEquals(List.of(), config.getTriggersByType(CameraTriggerType.CONFOCAL_NL, GalroliaTriggerData.class));
	}

	@Test
	void groupsOfOneCameraOverlapUnlessASharedDeviceHasDifferentValues() {
		List<String> cam1 = List.of("Cam1");
		// All three groups are on Cam1; gfp and gfpToo set FILTER to GFP and rfp sets it to RFP.
		GalroliaTriggerData gfp = new GalroliaTriggerData(cam1, status("GFP"), "Box", null, null, null);
		ConfocalNLData rfp = new ConfocalNLData("NL", cam1, status("RFP"), "NL");
		ConfocalNLData gfpToo = new ConfocalNLData("NL", cam1, status("GFP"), "NL");

		// GFP and RFP on the same wheel cannot hold at once, so no conflict is reported.
		assertEquals(List.of(), TriggerConditionValidator.validateExclusivity(List.of(gfp, rfp)));
		// Equal values let both groups be active together, which gives one conflict for the pair.
		assertEquals(1, TriggerConditionValidator.validateExclusivity(List.of(gfp, gfpToo)).size());
		// A group without conditions is always active.
		assertEquals(1, TriggerConditionValidator.validateExclusivity(List.of(rfp, new NoTriggerData(cam1))).size());
		// Other cameras are never compared.
		assertEquals(List.of(), TriggerConditionValidator.validateExclusivity(List.of(gfp, new NoTriggerData(List.of("Cam2")))));
	}
}
