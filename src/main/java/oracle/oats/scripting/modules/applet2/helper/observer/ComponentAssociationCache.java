package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Component;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * This is a transient assoziation cache (map) that allows to store a 
 * unique component here. This can be used to lookup a related component from a given one.
 * The relation has always to be stored here by the helper.
 */
public class ComponentAssociationCache {
    
    /*
     * The underlying synchronized WeakHashMap.
     */
    private Map<Component, Component> m_map;
    
    /** 
     * Constructor with begin cache capacity.
     * @param initCapacity the initial cache capacity.
     */
    public ComponentAssociationCache(int initCapacity) {
        // Each call is synchronized, but a sequence such as containsKey followed by getComponent
        // is not atomic.
        m_map = Collections.<Component, Component>synchronizedMap(new WeakHashMap<Component, Component>(initCapacity));
    }
    
    /**
     * Clear the cache.
     */
    public void clear() {
        m_map.clear();
    }
    
    /**
     * Is the Cache empty?
     * @return <code>true</code> if cache is empty, <code>false</code> otherwise. 
     * @see java.util.Map#isEmpty()
     */
    public boolean isEmpty() {
        // Entries can vanish between calls as keys are collected, so isEmpty and size are only
        // momentary.
        return m_map.isEmpty();
    }
    
    /**
     * Cache size.
     * @return number of entries.
     * @see java.util.Map#size()
     */
    public int size() {
        return m_map.size();
    }
    
    /** 
     * Does the given component contain inside the cache?
     * @param value the component to check.
     * @return <code>true</code> if it is inside, <code>false</code> otherwise.
     * @see java.util.Map#containsValue(java.lang.Object)
     */
    public boolean containsComponent(Component value) {
        // A linear scan of all values, not a keyed lookup.
        return m_map.containsValue(value);
    }

    /**
     * Check whether the cache contains specific component as key.
     * 
     * @param key component to check.
     * @return true - component is contained, false - otherwise.
     */
    public boolean containsKey(Component key) {
        return m_map.containsKey(key);
    }
    
    /**
     * Add a component to component association to the cache.  
     * @param key the key component.
     * @param value the associated component.
     * @return previous component
     * @see java.util.Map#put(java.lang.Object, java.lang.Object)
     */
    public Component addAssociation(Component key, Component value) {
        // A null result means either no earlier entry or a key that was mapped to null.
        return m_map.put(key, value);
    }
    
    /** 
     * Removes the association for given value from the map cache.
     * @param key the key for which the association is removed.
     * @return the previously stored object.
     */
    public Component remove(Component key) {
        return m_map.remove(key);
    }
    
    /**
     * Get the component associated with the given key component.
     * @param key the key component.
     * @return the associated component or <code>null</code> if not in cache. 
     */
    public Component getComponent(Component key) {
        return m_map.get(key);
    }   
}
