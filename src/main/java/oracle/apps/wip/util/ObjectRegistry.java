/*
 * Hands out increasing long keys for stored objects, so they can later be looked up or removed by
 * key. Every method synchronizes on the registry.
 */
package oracle.apps.wip.util;

import java.util.Hashtable;

public class ObjectRegistry
{
    public ObjectRegistry()
    {
    }

    public synchronized long put(Object ref)
    {
        // Stops at Long.MAX_VALUE so the counter never wraps; the first put returns 0, the next 1.
        if (nextKey == Long.MAX_VALUE)
        {
            throw new RuntimeException("ObjectRegistry exhausted");
        }

        entries.put(new Long(nextKey), ref);

        return nextKey++;
    }

    public synchronized Object get(long key)
    { return entries.get(new Long(key)); }

    public synchronized Object remove(long key)
    { return entries.remove(new Long(key)); }

    private Hashtable entries = new Hashtable();
    private long nextKey      = 0;  // unique

    public static final String RCS_ID = "$Header: ObjectRegistry.java 120.0 2005/05/25 08:04:36 appldev noship $";
}
