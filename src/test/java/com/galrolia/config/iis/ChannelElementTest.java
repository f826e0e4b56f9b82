package com.galrolia.config.iis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.galrolia.api.SubDeviceId;
import com.galrolia.utils.json.JsonConvertible;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class ChannelElementTest {

	private static final SubDeviceId LASER = new SubDeviceId("Laser", "Wavelength");

	/** A caller's value type, written as JSON and rebuilt from it. */
	public static class Wavelength implements JsonConvertible {
		private final int nanometres;

		public Wavelength(JSONObject json) {
			this.nanometres = json.getInt("nm");
		}

		@Override
		public JSONObject toJson() {
			return new JSONObject().put("nm", nanometres);
		}

		@Override
		public String toString() {
			return nanometres + " nm";
		}
	}

	@Test
	void typedValueIsRebuiltFromTheTypeItWrote() {
		ChannelElement element = new ChannelElement(LASER, new Wavelength(new JSONObject("{\"nm\": 488}")), true);
		JSONObject json = element.toJson();
		assertEquals(Wavelength.class.getName(), json.getString("type"));

		ChannelElement read = new ChannelElement(new JSONObject(json.toString()));
		assertInstanceOf(Wavelength.class, read.getValue());
		assertEquals(element, read);
		assertEquals("488 nm", read.getValue().toString());
		// A type that is not JSON convertible is refused.
		json.put("type", String.class.getName());
		assertThrows(JSONException.class, () -> new ChannelElement(json));
	}

	@Test
	void equalityComparesNumbersByValueAndIgnoresTheValueOfUnusedElements() {
		ChannelElement one = new ChannelElement(LASER, 1, true);
		ChannelElement oneDotZero = new ChannelElement(LASER, 1.0, true);
		assertEquals(one, oneDotZero);
		assertEquals(one.hashCode(), oneDotZero.hashCode());
		// A string value equals the number it reads as, and hashes the same.
		assertEquals(1, new HashSet<>(List.of(one, oneDotZero, new ChannelElement(LASER, 1L, true), new ChannelElement(LASER, "1", true))).size());
		assertNotEquals(one, new ChannelElement(LASER, 2, true));
		assertEquals(new ChannelElement(LASER, 1, false), new ChannelElement(LASER, 2, false));
		assertNotEquals(one, new ChannelElement(LASER, 1, false));
		// The id is read from the element's own fields when there is no "Id" object.
		assertEquals(one, new ChannelElement(new JSONObject("{\"DeviceId\": \"Laser\", \"SubDeviceId\": \"Wavelength\", \"Value\": 1.0}")));
	}
}
