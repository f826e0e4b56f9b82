package com.galrolia.api;

/**
 * Stand-in for the controller driver API's status: a list of sub-device values, in the order they
 * were added.
 */
public class Status {
	private final StatusParamVector paramList = new StatusParamVector();

	public void addParam(SubDeviceId subDeviceId, String value) {
		paramList.add(new StatusParam(subDeviceId, value));
	}

	public StatusParamVector getParamList() {
		return paramList;
	}

	/**
	 * The value of the first parameter for this sub-device, or null when the status has none.
	 */
	public String getParamStringValue(SubDeviceId subDeviceId) {
		for (StatusParam param : paramList) {
			if (param.getSubDeviceId().equals(subDeviceId)) {
				return param.getValue();
			}
		}
		return null;
	}
}
