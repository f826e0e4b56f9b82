package com.galrolia.api;

import java.util.ArrayList;

/**
 * Plain stand-in for the controller driver API's list of unsigned shorts.
 */
public class UShortVector extends ArrayList<Integer> {
	private static final long serialVersionUID = 1L;
}
