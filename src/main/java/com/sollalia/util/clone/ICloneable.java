package com.sollalia.util.clone;

/**
 * 
 * <p>
 * Interface for clonable objects
 * 
 */
public interface ICloneable<T> extends Cloneable {
    /**
     * Returns a deep copy of 'this' object
     *
     */
    
    public T clone();

}
