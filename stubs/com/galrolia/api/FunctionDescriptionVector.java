package com.galrolia.api;

import java.util.ArrayList;

/**
 * Plain stand-in for the controller driver API's list of function descriptions.
 */
public class FunctionDescriptionVector extends ArrayList<FunctionDescription> {
	private static final long serialVersionUID = 1L;
}
