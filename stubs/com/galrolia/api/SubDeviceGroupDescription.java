package com.galrolia.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the controller driver API's description of one group of sub-devices.
 */
public class SubDeviceGroupDescription {
	private final String name;
	private final int tag;
	private final List<SubDeviceDescription> subDeviceDescriptionList = new ArrayList<>();

	public SubDeviceGroupDescription(String name, int tag) {
		this.name = name;
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public int getTag() {
		return tag;
	}

	public List<SubDeviceDescription> getSubDeviceDescriptionList() {
		return subDeviceDescriptionList;
	}
}
