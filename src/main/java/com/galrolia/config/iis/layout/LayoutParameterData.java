/*
 * Base type for layout parameters: each gives an id, a type tag and JSON round-tripping, and
 * createFromJson builds the matching subclass from the "type" field.
 */
package com.galrolia.config.iis.layout;

import org.json.JSONObject;

public abstract class LayoutParameterData {
	public abstract String getId();
	public abstract String getType();
	public abstract JSONObject toJson();
	public abstract void fromJson(JSONObject json);
	public abstract LayoutParameterData copy();

	public static LayoutParameterData createFromJson(JSONObject json) {
		// A missing type becomes "", which falls to default and returns null, as does any unlisted
		// type.
		String type = json.optString("type", "");
		LayoutParameterData param;
		switch (type) {
			case "SUBDEVICE" -> param = new SubDeviceLayoutParameterData();
			case "STAGE" -> param = new StageLayoutParameterData();
			case "DRIM" -> param = new DrimLayoutParameterData();
			default -> {
				return null;
			}
		}
		param.fromJson(json);
		return param;
	}
}
