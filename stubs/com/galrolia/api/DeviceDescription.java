package com.galrolia.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the controller driver API's device description, which the controller box
 * reports. A caller fills in its groups and gives it a driver.
 */
public class DeviceDescription {
	private final List<SubDeviceGroupDescription> subDeviceGroupDescriptionList = new ArrayList<>();
	private final DriverDescription driverDescription;

	public DeviceDescription(DriverDescription driverDescription) {
		this.driverDescription = driverDescription;
	}

	public List<SubDeviceGroupDescription> getSubDeviceGroupDescriptionList() {
		return subDeviceGroupDescriptionList;
	}

	public DriverDescription getDriverDescription() {
		return driverDescription;
	}
}
