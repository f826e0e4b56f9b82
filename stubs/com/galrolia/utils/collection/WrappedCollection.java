package com.galrolia.utils.collection;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Function;

/**
 * Stand-in for the maker's wrapped collection: a read view of a collection that maps each element
 * as it is read.
 */
public class WrappedCollection<E, T> extends AbstractCollection<T> {
	private final Collection<E> wrapped;
	private final Function<E, T> mapper;

	public WrappedCollection(Collection<E> wrapped, Function<E, T> mapper) {
		this.wrapped = wrapped;
		this.mapper = mapper;
	}

	@Override
	public Iterator<T> iterator() {
		return wrapped.stream().map(mapper).iterator();
	}

	@Override
	public int size() {
		return wrapped.size();
	}
}
