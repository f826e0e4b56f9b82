package com.galrolia.api;

/**
 * Stand-in for the controller driver API's status parameter: one sub-device with its value.
 */
public final class StatusParam {
	private final SubDeviceId subDeviceId;
	private final String value;

	public StatusParam(SubDeviceId subDeviceId, String value) {
		this.subDeviceId = subDeviceId;
		this.value = value;
	}

	public SubDeviceId getSubDeviceId() {
		return subDeviceId;
	}

	public String getValue() {
		return value;
	}
}
