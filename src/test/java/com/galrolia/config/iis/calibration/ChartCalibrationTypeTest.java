/*
 * Feeds JSON through ChartCalibrationType.fromJson, which picks the data class from "Type". Marker
 * look-ups fall back for missing fields and unknown values. The spectrograph keeps one copy of
 * each discriminant, and the two bad inputs give null rather than an exception.
 */
package com.galrolia.config.iis.calibration;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.iis.calibration.ChartAutomaticMarkerData.DeviceColorMap;

import javafx.scene.paint.Color;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class ChartCalibrationTypeTest {

	@Test
	void markerLookUpsFallBackForUnknownValues() {
		ChartAutomaticMarkerData markers = (ChartAutomaticMarkerData) ChartCalibrationType.fromJson(new JSONObject("""
				{"Type": "ChartAutomaticMarker", "Devices": [{"DeviceId": "Filter", "SubDeviceId": "Wheel",
				  "ColorMap": [{"Value": "1", "Name": "GFP", "Color": "#00ff00", "Type": "stop"}, {"Value": "2", "Color": "blue"}]}]}"""));
		// The JSON has no line width, so 3 is the default.
		assertEquals(3, markers.getLineWidth());
		DeviceColorMap wheel = markers.getDeviceColorMaps().get(0);
		assertEquals(new SubDeviceId("Filter", "Wheel"), wheel.getDeviceId());
		assertEquals("GFP", wheel.getName("1"));
		assertEquals(Color.web("#00ff00"), wheel.getColor("1"));
		assertEquals(ChartAutomaticMarkerType.STOP, wheel.getType("1"));
		// Value "2" has no name or type, so its name is the value itself and its type is
		// START_AND_STOP.
		assertEquals("2", wheel.getName("2"));
		assertEquals(ChartAutomaticMarkerType.START_AND_STOP, wheel.getType("2"));
		// Value "3" is not in the map: its name is its own text and its colour is white.
		assertEquals("3", wheel.getName("3"));
		assertEquals(Color.WHITE, wheel.getColor("3"));
	}

	@Test
	void spectrographKeepsEachDiscriminantOnceAndBadCalibrationsGiveNull() {
		SpectrographeCalibrationManagerData spectrograph = (SpectrographeCalibrationManagerData) ChartCalibrationType.fromJson(new JSONObject("""
				{"Type": "Spectrographe", "Discriminants": [{"DeviceId": "Grating", "SubDeviceId": "Position"},
				                                            {"DeviceId": "Grating", "SubDeviceId": "Position"}]}"""));
		// The two identical ids collapse to one array entry.
		assertArrayEquals(new SubDeviceId[] {new SubDeviceId("Grating", "Position")}, spectrograph.discriminants);
		// A lowercase type with an empty list, and the right type without Discriminants, both give
		// null.
		assertNull(ChartCalibrationType.fromJson(new JSONObject("{\"Type\": \"spectrographe\", \"Discriminants\": []}")));
		assertNull(ChartCalibrationType.fromJson(new JSONObject("{\"Type\": \"Spectrographe\"}")));
	}
}
