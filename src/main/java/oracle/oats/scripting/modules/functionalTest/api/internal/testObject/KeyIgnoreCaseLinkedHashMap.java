/*
 * Linked hash map whose get finds a String key by comparing it, ignoring case, with each stored
 * key's toString, scanning in insertion order. Only get is changed: put and containsKey still
 * match exactly. Keys that differ only in case can therefore coexist, and get returns the first
 * one inserted.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.testObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class KeyIgnoreCaseLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = -2459023564657975917L;

    /**
     * Looks up a String key ignoring case; non-String keys yield null.
     */
    @Override
    public V get(Object customkey) {
        if (customkey instanceof String) {
            String strCutomKey = (String) customkey;
            Iterator iterator = keySet().iterator();
            Object key;
            do {
                if (!iterator.hasNext())
                    return null;
                key = iterator.next();
            } while (!strCutomKey.equalsIgnoreCase(key.toString()));
                return super.get(key);
        }
        return null;
    }   
}
