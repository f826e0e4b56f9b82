package com.galrolia.utils.number;

/**
 * Stand-in for the maker's number comparison: numbers are equal by value whatever their boxed
 * type, so 1 equals 1.0.
 */
public final class NumberComparator {
	private NumberComparator() {
	}

	public static boolean equals(Number first, Number second) {
		return Double.compare(first.doubleValue(), second.doubleValue()) == 0;
	}
}
