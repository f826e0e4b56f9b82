package com.galrolia.config.iis.display;

/**
 * Represent zones where to possibly display device properties.
 *
 */
public enum DisplayLocationType {
	
	/**
	 * Each constant carries the label given here. getName returns that label, not the constant
	 * name.
	 */
	SETTING ("Settings"), CHANNEL ("Channels"), CAMERA_PARAM("CameraParameters"), SHORTCUT("Shortcuts"), HIDDEN("Hidden");
	
	private final String name;
	
	private DisplayLocationType(final String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
