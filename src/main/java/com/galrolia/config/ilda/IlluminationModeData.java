/*
 * Adds nothing to the shared mode data, and both constructors hand straight to the base class.
 */
package com.galrolia.config.ilda;

import org.json.JSONException;
import org.json.JSONObject;

public class IlluminationModeData extends IldaModeData {
	public IlluminationModeData() {
	}

	public IlluminationModeData(final JSONObject interfaceJson) throws JSONException {
		super(interfaceJson);
	}
}
