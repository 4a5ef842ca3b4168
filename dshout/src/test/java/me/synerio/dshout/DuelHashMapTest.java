/*
 * Checks that DuelHashMap keeps two values for each key, read one at a time with getV1 and getV2
 * or together as a list with getValues.
 */
package me.synerio.dshout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** DuelHashMap: two values a key. */
public class DuelHashMapTest {
    @Test
    public void eachKeyHoldsTwoValues() {
        DuelHashMap<String, Integer, String> map = new DuelHashMap<String, Integer, String>();
        map.put("a", 1, "one").put("b", 2, null);
        assertEquals(Integer.valueOf(1), map.getV1("a"));
        assertEquals("one", map.getV2("a"));
        assertEquals(Arrays.<Object>asList(2, null), map.getValues("b"));
        assertTrue(map.containsValue("one"));
        // A null second value still counts for containsValue.
        assertTrue(map.containsValue(null));
        assertFalse(map.containsValue(3));
        assertEquals(2, map.allValues().size());
        assertNull(map.get("a"));
        // get and remove both return null here, and only removeKey deletes the key.
        assertNull(map.remove("a"));
        map.removeKey("a");
        assertFalse(map.containsKey("a"));
        assertTrue(map.containsKey("b"));
    }
}
