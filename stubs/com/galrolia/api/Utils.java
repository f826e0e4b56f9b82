package com.galrolia.api;

import com.galrolia.api.logging.ELogLevel;

/**
 * Stand-in for the controller driver API's helpers: log levels as text ("DEBUG", "INFO",
 * "WARNING", "ERROR"), case-insensitive on reading.
 */
public final class Utils {
	private static final String PREFIX = "LOG_";

	private Utils() {
	}

	/**
	 * An unknown name throws IllegalArgumentException.
	 */
	public static ELogLevel stringToLogLevel(String level) {
		return ELogLevel.valueOf(PREFIX + level.trim().toUpperCase());
	}

	public static String logLevelToString(ELogLevel level) {
		return level.name().substring(PREFIX.length());
	}
}
