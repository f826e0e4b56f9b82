package com.galrolia.config.iis.display;

/**
 * DeviceData.create reads the "type" key with this enum to choose which subclass to build.
 */
public enum DisplayType {

  /**
   * Property displayer for {@link StateDeviceData}
   */
  SELECT ("select"),

  /**
   * Property displayer for {@link SwitcherDeviceData}
   */
  SWITCHER ("switcher"),

  /**
   * Property displayer for {@link NumberDeviceData}
   */
  NUMBER ("number"),

  /**
   * Property displayer for {@link StringDeviceData}
   */
  TEXT ("text");


  private final String name;

  private DisplayType(final String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
