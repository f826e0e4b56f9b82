package com.galrolia.utils.converter;

/**
 * Stand-in for the maker's value converters; the library stores and writes back the exponential
 * converter's mid value.
 */
public interface DoubleConverter {

	final class ExponantialConverter implements DoubleConverter {
		private final double valueMid;

		public ExponantialConverter(double valueMid) {
			this.valueMid = valueMid;
		}

		public double getValueMid() {
			return valueMid;
		}
	}
}
