package com.galrolia.nbo;

/**
 * Stand-in for the maker's metadata of a filter cube.
 */
public class FilterCube extends NBOBaseClass {

	@Override
	public ENBOType getNBOType() {
		return ENBOType.FILTER_CUBE;
	}
}
