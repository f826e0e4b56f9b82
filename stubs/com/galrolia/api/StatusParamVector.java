package com.galrolia.api;

import java.util.ArrayList;

/**
 * Stand-in for the controller driver API's list of status parameters.
 */
public class StatusParamVector extends ArrayList<StatusParam> {
	private static final long serialVersionUID = 1L;
}
