package com.galrolia.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the controller driver API's description of a controller box driver: its
 * connections by tag.
 */
public class GalroliaBoxDriverDescription extends DriverDescription {
	private final Map<Integer, ConnectionDescription> connectionDescriptions = new HashMap<>();

	public void addConnectionDescription(int tag, ConnectionDescription connectionDescription) {
		connectionDescriptions.put(tag, connectionDescription);
	}

	/**
	 * Null for a tag the box does not have.
	 */
	public ConnectionDescription getConnectionDescription(int tag) {
		return connectionDescriptions.get(tag);
	}
}
