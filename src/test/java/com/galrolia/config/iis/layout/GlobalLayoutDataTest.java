/*
 * Writes a global layout to JSON, reads it into a new GlobalLayoutData and checks that the JSON
 * matches. Every reference to a parameter must then resolve to the one instance held in the
 * available-parameters map, by its id.
 */
package com.galrolia.config.iis.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrolia.api.SubDeviceId;

import java.util.List;

import org.junit.jupiter.api.Test;

class GlobalLayoutDataTest {

	@Test
	void layoutWithSubDeviceStageAndDrimParametersRoundTrips() {
		GlobalLayoutData layout = new GlobalLayoutData();
		SubDeviceLayoutParameterData power = new SubDeviceLayoutParameterData(new SubDeviceId("Laser", "Power"));
		StageLayoutParameterData stage = new StageLayoutParameterData();
		DrimLayoutParameterData drim = new DrimLayoutParameterData();
		for (LayoutParameterData p : List.of(power, stage, drim)) {
			layout.getAvailableParameters().put(p.getId(), p);
		}
		LayoutCategoryData lasers = new LayoutCategoryData("Lasers");
		LayoutGroupData group = new LayoutGroupData();
		group.getParameters().add(stage);
		lasers.getElements().addAll(List.of(power, group));
		layout.getSettingsLayout().getCategories().add(lasers);
		layout.getCameraShortcutGroups().put("Cam1", List.of(drim, stage));
		layout.getAdvancedParameters().add(stage);

		// fromJson fills an existing object rather than returning a new one.
		GlobalLayoutData read = new GlobalLayoutData();
		read.fromJson(layout.toJson());
		assertTrue(layout.toJson().similar(read.toJson()));
		LayoutParameterData readStage = read.getAvailableParameters().get("STAGE");
		assertInstanceOf(StageLayoutParameterData.class, readStage);
		// assertSame checks that the advanced list and the shortcut group hold the very object
		// from the available map, not separate copies.
		assertSame(readStage, read.getAdvancedParameters().get(0));
		assertSame(readStage, read.getCameraShortcutGroups().get("Cam1").get(1));
		assertEquals(new SubDeviceId("Laser", "Power"),
				((SubDeviceLayoutParameterData) read.getSettingsLayout().getCategories().get(0).getElements().get(0)).getSubDeviceId());
		// No channel layout was set, so it reads back empty.
		assertTrue(read.getChannelsLayout().isEmpty());
	}
}
