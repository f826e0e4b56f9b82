package com.galrolia.utils.logger;

import com.galrolia.api.logging.ELogLevel;

/**
 * Stand-in for the maker's logger: writes each message with its level to standard error.
 */
public final class Logger {
	private Logger() {
	}

	public static void log(ELogLevel level, String message) {
		System.err.println("[" + level + "] " + message);
	}
}
