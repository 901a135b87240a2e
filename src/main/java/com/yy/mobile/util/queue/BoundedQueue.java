/*
 * FIFO queue that wraps a LinkedList, and whose offer drops the head once the size reaches six.
 * Every other Queue and Collection method passes straight through to the list.
 */
package com.yy.mobile.util.queue;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public final class BoundedQueue<E> implements Queue<E> {

	Queue<E> delegate = new LinkedList<E>();
	/**
	 * Fixed at six; nothing in the class changes it.
	 */
	private int capacity = 6;

	@Override
	public final boolean offer(E object) {
		// 队列已满时丢弃队首元素
		if (delegate.size() >= capacity) {
		    // Example: holding a to f, offer(g) drops a and leaves b to g, still six elements.
		    delegate.poll();
		}
		
		return delegate.offer(object);
	}

	@Override
	public final E poll() {
	    return delegate.poll();
	}

    @Override
    public final boolean add(E object) {
		// Unlike offer, add and addAll append without evicting, so the size can pass six; a later
		// offer then drops only one element.
		return delegate.add(object);
	}

    @Override
	public final E element() {
		return delegate.element();
	}

    @Override
	public final E peek() {
		return delegate.peek();
	}

    @Override
    public final boolean isEmpty() {
	    return delegate.size() == 0;
	}

    @Override
	public final int size() {
		return delegate.size();
	}

    @Override
	public final E remove() {
		return delegate.remove();
	}

	@Override
	public final boolean addAll(Collection<? extends E> collection) {
		return delegate.addAll(collection);
	}

	@Override
	public final void clear() {
	    delegate.clear();
	}

	@Override
	public final boolean contains(Object object) {
		return delegate.contains(object);
	}

	@Override
	public final boolean containsAll(Collection<?> collection) {
		return delegate.containsAll(collection);
	}

	@Override
	public final Iterator<E> iterator() {
		return delegate.iterator();
	}

	@Override
	public final boolean remove(Object object) {
		return delegate.remove(object);
	}

	@Override
	public final boolean removeAll(Collection<?> collection) {
		return delegate.removeAll(collection);
	}

	@Override
	public final boolean retainAll(Collection<?> collection) {
		return delegate.retainAll(collection);
	}

	@Override
	public final Object[] toArray() {
		return delegate.toArray();
	}

	@Override
	public final <T> T[] toArray(T[] array) {
		return delegate.toArray(array);
	}
}
