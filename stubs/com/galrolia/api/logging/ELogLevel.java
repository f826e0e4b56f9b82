package com.galrolia.api.logging;

/**
 * Stand-in for the controller driver API's log levels.
 */
public enum ELogLevel {
	LOG_DEBUG,
	LOG_INFO,
	LOG_WARNING,
	LOG_ERROR
}
