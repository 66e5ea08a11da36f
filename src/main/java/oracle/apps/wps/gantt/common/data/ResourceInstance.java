package oracle.apps.wps.gantt.common.data;

import java.io.Serializable;

import oracle.apps.fnd.promise.cache.ByteSized;

/**
 * Holds all the information about a particular instance of the resource class.
 */
public abstract class ResourceInstance implements ByteSized, Serializable
{
    public final static String RCS_ID = "$Header: ResourceInstance.java 120.0 2005/05/24 17:34:48 builder noship $";

    protected ResourceInstance(String name)
    {
        this.name = name;
    }

    public int bytes()
    {
        // Zero means not yet computed. Example: a name of 5 characters gives 12 + 20 = 32, and a
        // null name gives 12.
        if (cachedSize == 0)
            cachedSize = 12 + // for reference, length and padding
                       (name == null ? 0 : name.length() * 4);
        return cachedSize;
    }

    public String name;

    /**
     * Cached by bytes(), so a later change to name is not reflected.
     */
    private int cachedSize = 0;
}
