package com.galrolia.nbo;

/**
 * Stand-in for the maker's metadata of a filter wheel's filter type.
 */
public class Filter_Type extends NBOBaseClass {

	@Override
	public ENBOType getNBOType() {
		return ENBOType.FILTER_WHEEL_TYPE;
	}
}
