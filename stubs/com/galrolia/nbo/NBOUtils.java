package com.galrolia.nbo;

/**
 * Stand-in for the maker's metadata helpers: a type is written as its constant name.
 */
public final class NBOUtils {
	private NBOUtils() {
	}

	/**
	 * Null for an unknown name.
	 */
	public static ENBOType stringToNBOType(String name) {
		for (ENBOType type : ENBOType.values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}

	public static String NBOTypeToString(ENBOType type) {
		return type.name();
	}
}
