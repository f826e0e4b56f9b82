/*
 * Holds one selectable value of a state device: its identifier, the label to show for it and a
 * metadata object. The constructor chooses the label; the other members are plain accessors.
 */
package com.galrolia.config.iis.display.data;

import com.galrolia.nbo.NBOBaseClass;

public class StateDeviceDataInstance {
	private String valueId;
	private String displayName;
	private NBOBaseClass metadatas;
	
	
	public StateDeviceDataInstance(String valueId, String initDisplayname, NBOBaseClass metadatas) {
		this.setValueId(valueId);
		// isBlank counts whitespace-only labels as missing too, so ("v1", "  ", m) gives the
		// display name "v1".
		if(initDisplayname != null && !initDisplayname.isBlank()) {
			this.setDisplayName(initDisplayname);
		}else {
			this.setDisplayName(valueId);
		}
		this.setMetadatas(metadatas);
	}


	public String getValueId() {
		return valueId;
	}


	public void setValueId(String valueId) {
		this.valueId = valueId;
	}


	public String getDisplayName() {
		return displayName;
	}

	/**
	 * The setter does not fall back to the value id, so a null or blank name set here is stored as
	 * given.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}


	public NBOBaseClass getMetadatas() {
		return metadatas;
	}


	public void setMetadatas(NBOBaseClass metadatas) {
		this.metadatas = metadatas;
	}
	
	
}
