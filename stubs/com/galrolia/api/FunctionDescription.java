package com.galrolia.api;

/**
 * Plain stand-in for the controller driver API's description of a sub-device function: the tags of
 * the connections it uses.
 */
public class FunctionDescription {
	private final UShortVector connections = new UShortVector();

	public UShortVector getConnections() {
		return connections;
	}
}
