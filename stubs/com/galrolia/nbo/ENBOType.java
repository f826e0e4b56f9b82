package com.galrolia.nbo;

/**
 * Stand-in for the maker's metadata object types.
 */
public enum ENBOType {
	OBJECTIVE,
	FILTER_CUBE,
	FILTER_WHEEL_TYPE
}
