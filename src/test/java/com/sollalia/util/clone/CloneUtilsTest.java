/*
 * Checks that CloneUtils copies a collection and a map into the containers passed in. Each
 * ICloneable element, key or value is replaced by the result of its clone method, while other
 * objects and nulls keep the same reference. A null source collection gives null.
 */
package com.sollalia.util.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CloneUtilsTest {

    static class Box implements ICloneable<Object> {
        final String value;

        Box(String value) {
            this.value = value;
        }

        @Override
        public Object clone() {
            // A copy is a new object whose value equals the original's, which is what the
            // assertions below compare.
            return new Box(value);
        }
    }

    @Test
    public void deepClonesCloneableElementsOnly() {
        Box box = new Box("b");
        String text = "s";
        List<Object> copy = CloneUtils.cloneCollection(Arrays.<Object>asList(box, text, null), new ArrayList<Object>());
        assertEquals(3, copy.size());
        assertNotSame(box, copy.get(0));
        assertEquals("b", ((Box) copy.get(0)).value);
        assertSame(text, copy.get(1));
        assertNull(copy.get(2));

        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put(box, box);
        Map<Object, Object> mapCopy = CloneUtils.cloneMap(map, new HashMap<Object, Object>());
        // Box does not override equals or hashCode, so the copied key can only be reached by
        // iterating the key set, not by a lookup with box.
        Object key = mapCopy.keySet().iterator().next();
        assertNotSame(box, key);
        assertNotSame(box, mapCopy.get(key));
        assertNull(CloneUtils.cloneCollection((List<Object>) null, new ArrayList<Object>()));
    }
}
