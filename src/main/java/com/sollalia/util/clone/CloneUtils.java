package com.sollalia.util.clone;

import java.util.Collection;
import java.util.Map;

/**
 * 
 * <p>
 * Utility functions to deep clone container classes
 * 
 */
public class CloneUtils {
    /**
     * Deep clones a list
     * 
     * @param srcList Original list
     * @param dstList Destination list
     * @return destination list filled up with elements from srcList
     */
    public static <T extends Collection<E>, E> T cloneCollection(T srcList, T dstList) {
        // A null source returns null and leaves dstList untouched.
        if (srcList == null)
            return (null);

        for (E obj : srcList) {
            // Only ICloneable elements are copied; others, including nulls, are added as the same
            // reference.
            if (obj != null && obj instanceof ICloneable)
                dstList.add(((ICloneable<E>)obj).clone());
            else
                dstList.add(obj);
        }

        return (dstList);
    }

    /**
     * Deep clones a map
     * 
     * @param srcMap Original map
     * @param dstMap Destination map
     * @return destination map filled up with entries from srcMap
     */
    public static <T extends Map<S, E>, E, S> T cloneMap(T srcMap, T dstMap) {
        if (srcMap == null)
            return (null);

        for (Map.Entry<S, E> objEntry : srcMap.entrySet()) {
            S key = objEntry.getKey();
            E value = objEntry.getValue();
            
            S newKey = key;
            E newValue = value;
            
            if (key != null && key instanceof ICloneable)
                newKey = ((ICloneable<S>)key).clone();
            
            if (value != null && value instanceof ICloneable)
                newValue = ((ICloneable<E>)value).clone();

            // A cloned key must keep the original's equals and hashCode, or lookups by original
            // keys fail; clones that collide overwrite earlier entries.
            dstMap.put(newKey, newValue);
        }

        return (dstMap);
    }

}
