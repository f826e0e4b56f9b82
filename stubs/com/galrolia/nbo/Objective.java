package com.galrolia.nbo;

/**
 * Stand-in for the maker's metadata of an objective.
 */
public class Objective extends NBOBaseClass {

	@Override
	public ENBOType getNBOType() {
		return ENBOType.OBJECTIVE;
	}
}
