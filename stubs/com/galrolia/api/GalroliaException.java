package com.galrolia.api;

/**
 * Stand-in for the controller driver API's checked exception.
 */
public class GalroliaException extends Exception {
	private static final long serialVersionUID = 1L;
}
