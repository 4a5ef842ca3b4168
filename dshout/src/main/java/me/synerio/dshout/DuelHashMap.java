package me.synerio.dshout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * A Map which can put 2 values into the values panel.
 * <p>
 * The {@link #put(Object, Object, Object)} has to be used to properly add items.
 * Additionally, {@link #getV1(Object)} and {@link #getV2(Object)} can be used to get different values.
 * <p>
 * Range: {@link #getValues(Object)} -> {V1, V2} 
 */
public class DuelHashMap<K, V1, V2> extends HashMap<K, List<Object>> {
    /**
     * The key must be present, otherwise super.get yields null and the call throws a
     * NullPointerException.
     */
    private static final long serialVersionUID = 5495542956727699215L;
    
    /**
     * Deprecated {@link #get(Object)} method since this is a DuelHashMap. Returns null.<br>
     * Use  {@link #getV1(Object)} and {@link #getV2(Object)} instead.
     * @param key To search for
     * @return null
     */
    @Override
    @Deprecated
    public List<Object> get(Object key) {
        // This override never reads the map; use getV1, getV2 or getValues to read entries.
        return null;
    }
    
    /**
     * Deprecated {@link #put(Object, Object)} method since this is a DuelHashMap.<br>
     * Use {@link #put(Object, Object, Object)} instead.
     * @param key which is the equivalent to default Maps
     * @param value A list of the 2 values
     * @return the input values
     */
    @Override
    @Deprecated
    public List<Object> put(K key, List<Object> value) {
        // Nothing is stored here; only put(K, V1, V2) adds entries.
        return value;
    }
    
    /**
     * A better method than {@link #get(Object)} because this one gets the first value the {@link #get(Object)} method is intended to.
     * @param key to get the first value from
     * @return the first value
     */
    @SuppressWarnings("unchecked")
    public V1 getV1(K key) {
        // Index 0 holds value1 as stored by put(K, V1, V2); the key must already be mapped.
        return (V1) super.get(key).get(0);
    }
    
    /**
     * To get the second value in a {@link List}.
     * @param key to get the second value from
     * @return the second value
     */
    @SuppressWarnings("unchecked")
    public V2 getV2(K key) {
        // Index 1 holds value2; like getV1, an unmapped key leads to a NullPointerException.
        return (V2) super.get(key).get(1);
    }
    
    /**
     * The method to put stuff in the DuelHashMap.
     * @param key associated with value 1 and 2
     * @param value1 a part of the value
     * @param value2 a part of the value
     * @return {@link this} DuelHashMap
     */
    public DuelHashMap<K, V1, V2> put(K key, V1 value1, V2 value2) {
        // Each entry is exactly {value1, value2}, so two slots are enough; an existing key is
        // replaced.
        List<Object> values = new ArrayList<Object>(2);
        values.add(value1);
        values.add(value2);
        super.put(key, values);
        return this;
    }
    
    /**
     * Same as {@link HashMap#containsKey(Object)}.
     * @see {@link HashMap#containsKey(Object)}
     * @param key associated with value
     * @return true if it contains the key
     */
    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key);
    }
    
    /**
     * A better method than {@link #containsValue(Object)} which works with the first and second value.
     * @param value to look for in the first and second value
     * @return true if it contains the value either at position 1 or position 2
     */
    @Override
    public boolean containsValue(Object value) {
        // Reads super.values() because this class's values() returns null.
        for(List<Object> o : super.values()) {
            // Objects.equals lets a null argument match a stored null.
            if(Objects.equals(value, o.get(0)))
                return true;
            else if(Objects.equals(value, o.get(1)))
                return true;
        }
        return false;
    }
    
    /**
     * To get all the values in a {@link List} associated with one key.
     * @param key to get the values from
     * @return the first and second value in a {@link List}
     */
    public List<Object> getValues(K key) {
        // Returns null for an unmapped key; otherwise it returns the stored list, so changes to it
        // show in the map.
        return super.get(key);
    }
    
    /**
     * Returns null because this doesn't return a normal Collection type
     * @see {@link #allValues()}
     * @return null
     */
    @Override
    @Deprecated
    public Collection<List<Object>> values() {
        return null;
    }
    
    /**
     * To get all values as {@link Object}s put in the DuelHashMap.<br>
     * This just has to be done on this, unlike {@link #getV1(Object)} and {@link #getV2(Object)}, because there is no really good logic to return stuff like this.<br>
     * You will have to do that in the used method.
     * @return a Collection of all {@link Object}s put in.
     */
    public Collection<Object> allValues() {
        // Each element is a whole two-item List, not a single V1 or V2; three keys give three
        // elements. The result is fixed-size.
        return Arrays.asList(super.values().toArray());
    }
    
    /**
     * Deprecated {@link #remove(Object)} method since this is an {@link DuelHashMap}. Returns null.<br>
     * Use {@link #removeKey(Object)} instead.
     * @see DuelHashMap#removeKey(Object)
     * @param key to identify the pair to remove
     * @return null
     */
    @Override
    @Deprecated
    public List<Object> remove(Object key) {
        // Never removes anything; removeKey does the removal.
        return null;
    }
    
    /**
     * A better method than {@link #remove(Object)} because this will correctly {@link #remove(Object)} stuff in the {@link DuelHashMap}.
     * @param key to identify the pair to remove
     * @return {@link this} DuelHashMap
     */
    public DuelHashMap<K, V1, V2> removeKey(K key) {
        // Calls HashMap's remove directly, skipping the override above.
        super.remove(key);
        return this;
    }
}
