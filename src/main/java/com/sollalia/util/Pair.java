/*
 * Immutable two-value holder whose equals and hashCode compare and combine both components
 * null-safely through commons-lang ObjectUtils, so pairs can serve as map keys or set members. It
 * serializes only when both components do.
 */
package com.sollalia.util;

import java.io.Serializable;

import org.apache.commons.lang.ObjectUtils;

/**
 * An immutable pair of values.
 */
public class Pair<A, B> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false; type arguments are not
        // checked, so only the component values decide equality.
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) obj;
        return ObjectUtils.equals(first, other.first) && ObjectUtils.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCode(first) * 31 + ObjectUtils.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
