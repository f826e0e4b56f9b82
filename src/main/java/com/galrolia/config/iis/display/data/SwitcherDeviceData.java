/*
 * Device data shown as a two-state switcher, read from and written back to the same interface JSON
 * object. The JSON constructor fills the on/off values, their names and the switcher display
 * style, and getInterfaceJson writes the same keys on top of the parent's output, so the result
 * parses back into this class.
 */
package com.galrolia.config.iis.display.data;

import com.galrolia.config.iis.display.DisplayType;
import com.galrolia.config.iis.display.SwitcherDisplayType;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitcherDeviceData extends DeviceData {
	private Object openValue = null;
	private Object closeValue = null;
	private SwitcherDisplayType displayType = SwitcherDisplayType.SWITCHER;
	private String openName = null;
	private String closeName = null;
	
	public SwitcherDeviceData() {
		
	}
	
	public SwitcherDeviceData(JSONObject interfaceJson) throws JSONException{
		super(interfaceJson);
		// opt returns the raw JSON value of any type, or null when the key is absent, so on/off
		// values keep whatever type the JSON gave them.
		this.setOpenValue(interfaceJson.opt("ValueOn"));
		this.setCloseValue(interfaceJson.opt("ValueOff"));
		// A null default lets a missing key fall to SWITCHER. A present name is upper-cased before
		// valueOf, so "switcher" matches SWITCHER, and a name that matches no constant throws
		// IllegalArgumentException.
		String displayTypeName = interfaceJson.optString("DisplayType", null);
		if(displayTypeName != null) {
			this.setDisplayType(SwitcherDisplayType.valueOf(displayTypeName.toUpperCase()));
		}else {
			this.setDisplayType(SwitcherDisplayType.SWITCHER);
		}
		
		// optString returns "" for a missing key, so after JSON parsing the names are never null,
		// unlike the null defaults of the no-argument constructor.
		this.setOpenName(interfaceJson.optString("NameOn"));
		this.setCloseName(interfaceJson.optString("NameOff"));
	}
	

	public Object getOpenValue() {
		return openValue;
	}

	public void setOpenValue(Object openValue) {
		this.openValue = openValue;
	}

	public Object getCloseValue() {
		return closeValue;
	}

	public void setCloseValue(Object closeValue) {
		this.closeValue = closeValue;
	}

	public SwitcherDisplayType getDisplayType() {
		return displayType;
	}

	public void setDisplayType(SwitcherDisplayType displayType) {
		this.displayType = displayType;
	}

	public String getOpenName() {
		return openName;
	}

	public void setOpenName(String openName) {
		this.openName = openName;
	}

	public String getCloseName() {
		return closeName;
	}

	public void setCloseName(String closeName) {
		this.closeName = closeName;
	}
	
	
	@Override
	public JSONObject getInterfaceJson() throws JSONException {
		// Starts from the parent's JSON and adds the keys that the JSON constructor reads, keeping
		// the two in step.
		JSONObject interfaceJson = super.getInterfaceJson();
		interfaceJson.put("ValueOn", this.getOpenValue());
		interfaceJson.put("ValueOff", this.getCloseValue());
		interfaceJson.put("DisplayType", this.getDisplayType());
		interfaceJson.put("NameOn", this.getOpenName());
		interfaceJson.put("NameOff", this.getCloseName());
		return interfaceJson;
	}

	@Override
	public DisplayType getType() {
		return DisplayType.SWITCHER;
	}

	@Override
	public <T> T visit(DeviceDataVisitor<T> visitor) {
		return visitor.visit(this);
	}

}
