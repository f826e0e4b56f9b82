package com.galrolia.api;

import java.util.ArrayList;

/**
 * Plain stand-in for the controller driver API's list of sub-device labels, held here as text.
 */
public class ESubDeviceLabelVector extends ArrayList<String> {
	private static final long serialVersionUID = 1L;
}
