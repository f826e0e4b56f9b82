package com.galrolia.utils.lang;

/**
 * Stand-in for the maker's triple of values.
 */
public class Triple<A, B, C> extends Pair<A, B> {
	private final C third;

	public Triple(A first, B second, C third) {
		super(first, second);
		this.third = third;
	}

	public C getThird() {
		return third;
	}
}
