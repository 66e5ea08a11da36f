package oracle.oats.scripting.modules.basic.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.oats.utilities.StringComparator;

/**
 * This class is for storing generic data. Stored entries can be read through the get function and set by the
 * set function. Keys passed to get, set and remove are converted to lower case; setWithLowerCaseKey stores the
 * key as given.
 *
 * @oads.internal
 */
public class AttachedData {

    /**
     * Keys are stored lower-cased by get, set and remove, so "Name" and "NAME" address the same
     * entry; setWithLowerCaseKey bypasses this.
     */
    private final Map<String, Object> m_keyValuePairs;

    public AttachedData() {
        m_keyValuePairs = new HashMap<String, Object>();
    }

    public Object get(String key)
    {
        if (key == null)
            return null;
        return m_keyValuePairs.get(key.toLowerCase());
    }

    public void set(String key, Object value)
    {
        setWithLowerCaseKey(key == null ? null : key.toLowerCase(), value);
    }
    
    /**
     * Stores the key exactly as given, so a mixed-case key put here can never be found by get or
     * removed by remove.
     */
    public void setWithLowerCaseKey(String key, Object value)
    {
        if (key == null)
            return;
        m_keyValuePairs.put(key, value);
    }

    public void remove(String key)
    {
        if (key == null)
            return;
        m_keyValuePairs.remove(key.toLowerCase());
    }

    /**
     * Read-only views over the live map: later set or remove calls show through, but callers
     * cannot modify it.
     */
    public Map<String, Object> getKeyValuePairs()
    {
        return Collections.unmodifiableMap(m_keyValuePairs);
    }

    public Set<String> getKeys()
    {
        return Collections.unmodifiableSet(m_keyValuePairs.keySet());
    }
    
    @Override
    public String toString()
    {
        // Keys are sorted so the output order is stable across runs regardless of hash order.
        String[] keys = m_keyValuePairs.keySet().toArray(new String[0]);
        Arrays.sort(keys, new StringComparator());
        StringBuffer out = new StringBuffer();
        for (String key : keys) {
            out.append(key).append('=').append(m_keyValuePairs.get(key)).append('\r').append('\n');
        }
        return out.toString();
    }
}
