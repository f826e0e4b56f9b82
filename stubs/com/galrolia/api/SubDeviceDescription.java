package com.galrolia.api;

/**
 * Plain stand-in for the controller driver API's description of one sub-device: its name, tag,
 * labels and functions.
 */
public class SubDeviceDescription {
	private final String name;
	private final int tag;
	private final ESubDeviceLabelVector labelList = new ESubDeviceLabelVector();
	private final FunctionDescriptionVector functions = new FunctionDescriptionVector();

	public SubDeviceDescription(String name, int tag) {
		this.name = name;
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public int getTag() {
		return tag;
	}

	public ESubDeviceLabelVector getLabelList() {
		return labelList;
	}

	public FunctionDescriptionVector getFunctions() {
		return functions;
	}
}
