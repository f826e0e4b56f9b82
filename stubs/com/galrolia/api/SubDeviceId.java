package com.galrolia.api;

import java.util.Objects;

/**
 * Stand-in for the controller driver API's sub-device id: a device id and a sub-device id, equal
 * when both ids are equal.
 */
public final class SubDeviceId {
	private final String deviceId;
	private final String subDeviceId;

	public SubDeviceId(String deviceId, String subDeviceId) {
		this.deviceId = deviceId;
		this.subDeviceId = subDeviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getSubDeviceId() {
		return subDeviceId;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SubDeviceId other
				&& Objects.equals(deviceId, other.deviceId) && Objects.equals(subDeviceId, other.subDeviceId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(deviceId, subDeviceId);
	}

	/**
	 * "device-subDevice", the form the library's recipe ids also use.
	 */
	@Override
	public String toString() {
		return deviceId + "-" + subDeviceId;
	}
}
