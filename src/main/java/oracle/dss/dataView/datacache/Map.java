package oracle.dss.dataView.datacache;

import java.util.Hashtable;

/**
 * The metadata that an edge cache keeps: each metadata type (such as "value", "longName") mapped
 * to the name it is written under in the cache's XML.
 */
public class Map extends Hashtable
{
    public Map()
    {
    }

    /** A map of the types, each written under its own name. */
    public Map(String[] types)
    {
        for (int i = 0; i < types.length; i++)
            put(types[i], types[i]);
    }
}
