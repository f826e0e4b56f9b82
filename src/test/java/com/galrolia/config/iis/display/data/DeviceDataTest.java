/*
 * Checks that DeviceData.create picks the data class from the JSON "type" key and reads each
 * kind's fields. Each kind must clone with the same interface JSON. It covers state data with
 * objective metadata and display-name fallbacks, buttons, void data, and number data with a slider
 * display and converter.
 */
package com.galrolia.config.iis.display.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.iis.display.DisplayLocationType;
import com.galrolia.config.iis.display.NumberDeviceUnitType;
import com.galrolia.config.iis.display.StateDisplayType;
import com.galrolia.config.iis.display.data.numberdisplay.NumberDeviceDisplay;
import com.galrolia.config.iis.display.data.numberdisplay.NumberDeviceDisplaySliderHorizontal;
import com.galrolia.utils.converter.DoubleConverter;
import com.galrolia.nbo.Objective;

import java.util.List;

import javafx.scene.paint.Color;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class DeviceDataTest {

	@Test
	void stateDataWithObjectiveMetadataIsCreatedAndCloned() {
		DeviceData data = DeviceData.create(new JSONObject("""
				{"type": "SELECT", "Device": {"DeviceId": "Objective", "SubDeviceId": "Turret"}, "Name": "Objective",
				 "LocationType": "SETTING", "DisplayType": "TOGGLE_BUTTON", "PerformanceDependencies": [{"Device": "Stage"}],
				 "ListStateInstances": [
				   {"StateInstanceValue": "1", "StateInstanceDisplay": "10x",
				    "StateInstanceMetadatas": {"type": "OBJECTIVE", "DataXML": "<Objective magnification=\\"10\\"/>"}},
				   {"StateInstanceValue": "2", "StateInstanceDisplay": " "}]}"""));
		StateDeviceData state = assertInstanceOf(StateDeviceData.class, data);
		assertEquals(DisplayLocationType.SETTING, state.getLocationType());
		// A dependency given only as {"Device": "Stage"} reads back with the sub-device id equal
		// to the device id.
		assertEquals(List.of(new SubDeviceId("Stage", "Stage")), state.getPerformanceDependencies());
		// OBJECTIVE metadata is read into an Objective whose XML text comes back unchanged.
		assertEquals("<Objective magnification=\"10\"/>", ((Objective) state.getInstances().get(0).getMetadatas()).toXmlString(false));
		// A blank display name falls back to the value.
		assertEquals("2", state.getInstances().get(1).getDisplayName());

		// The returned dependency list can be added to; the clone is made after this add, so it
		// must hold both entries.
		state.getPerformanceDependencies().add(new SubDeviceId("Laser", "Power"));
		StateDeviceData copy = (StateDeviceData) state.clone();
		assertEquals(StateDisplayType.TOGGLE_BUTTON, copy.getDisplayType());
		assertEquals(List.of(new SubDeviceId("Stage", "Stage"), new SubDeviceId("Laser", "Power")), copy.getPerformanceDependencies());
		// Comparing interface JSON checks every written field of the clone at once, not just the
		// few getters asserted above.
		assertTrue(state.getInterfaceJson().similar(copy.getInterfaceJson()));
	}

	@Test
	void buttonsAndVoidDataAreCloned() {
		// Built directly with the constructor, not through create, so no "type" key is needed;
		// each RecipeSubDevices entry becomes a SubDeviceId.
		ButtonDeviceData button = new ButtonDeviceData(new JSONObject("""
				{"Name": "Home", "ButtonText": "Go", "Recipe": "Homing", "RecipeSubDevices": [{"DeviceId": "Stage", "SubDeviceId": "X"}]}"""));
		ButtonDeviceData copy = assertInstanceOf(ButtonDeviceData.class, button.clone());
		// Name maps to the displayed name, ButtonText to the button text and Recipe to the recipe
		// called.
		assertEquals(List.of("Home", "Go", "Homing"), List.of(copy.getDisplayedName(), copy.getButtonText(), copy.getRecipeCalled()));
		assertEquals(List.of(new SubDeviceId("Stage", "X")), copy.getRecipeDevices());
		assertInstanceOf(VoidDeviceData.class, new VoidDeviceData().clone());
	}

	@Test
	void valuesWithoutDisplayNamesShowTheValue() {
		// Values and DisplayValues pair by index; value 3 has no display name at index 2, so it
		// shows "3".
		StateDeviceData state = (StateDeviceData) DeviceData.create(new JSONObject("""
				{"type": "SELECT", "Values": [1, 2, 3], "DisplayValues": ["Low", "High"]}"""));
		assertEquals(List.of("Low", "High", "3"), state.getInstances().stream().map(StateDeviceDataInstance::getDisplayName).toList());
		// Without "type", create gives null rather than throwing.
		assertNull(DeviceData.create(new JSONObject("{\"Name\": \"no type\"}")));
	}

	@Test
	void numberDisplaysAreParsedFromConstantOrDisplayNames() {
		// Unit "Time" reads as TIME, and the display object is chosen by its own DisplayType key.
		// "red" reads as Color.RED, and converter type "Exponantial" with MidValue 2.5 gives an
		// ExponantialConverter with mid value 2.5.
		NumberDeviceData number = (NumberDeviceData) DeviceData.create(new JSONObject("""
				{"type": "NUMBER", "Min": 0, "Max": 10, "Unit": "Time",
				 "DisplayType": {"DisplayType": "HorizontalSlider", "SliderColor": "red",
				                 "SliderConverter": {"Type": "Exponantial", "MidValue": 2.5}}}"""));
		assertEquals(NumberDeviceUnitType.TIME, number.getUnit());
		NumberDeviceDisplaySliderHorizontal slider = assertInstanceOf(NumberDeviceDisplaySliderHorizontal.class, number.getDeviceDisplay());
		assertEquals(Color.RED, slider.getSliderColor());
		assertEquals(2.5, ((DoubleConverter.ExponantialConverter) slider.getSliderConverter()).getValueMid());
		NumberDeviceData copy = (NumberDeviceData) number.clone();
		assertTrue(number.getInterfaceJson().similar(copy.getInterfaceJson()));

		// The constant name is accepted as well as the display name "HorizontalSlider"; an unknown
		// name such as "Dial" gives null.
		assertInstanceOf(NumberDeviceDisplaySliderHorizontal.class, NumberDeviceDisplay.parse(new JSONObject("{\"DisplayType\": \"HORIZONTAL_SLIDER\"}")));
		assertNull(NumberDeviceDisplay.parse(new JSONObject("{\"DisplayType\": \"Dial\"}")));
	}
}
