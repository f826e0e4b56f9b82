package com.galrolia.api;

/**
 * Plain stand-in for the controller driver API's description of one connection of a controller
 * box, here with its type as text.
 */
public class ConnectionDescription {
	private final String type;

	public ConnectionDescription(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
