package oracle.dss.util.persistence;

import java.util.Vector;

/**
 * Helpers for objects that are written to and read from XML.
 */
public class PersistableUtilities
{
    /** Scope key of the IDResolver. */
    public static final String ID_RESOLVER = "PersistableIDResolver";
    /** Scope key of the measure dimension name. */
    public static final String MEAS_DIM_NAME = "MeasDimName";
    /** Scope key under which the dependent IDs met while writing are gathered. */
    public static final String DEPENDENT_IDS = "DependentIDs";

    private static IDResolver getResolver(XMLContext context)
    {
        if (context == null || context.getScope() == null)
            return null;
        return (IDResolver)context.getScope().getObject(ID_RESOLVER);
    }

    /**
     * Records the IDs an object depends on while it is written; returns them as they are to be stored.
     */
    public static Vector setDependentID(XMLContext context, Vector ids, boolean replace, Object owner)
    {
        if (ids == null)
            return null;
        if (context != null && context.getScope() != null)
        {
            ObjectScope scope = context.getScope();
            Vector all = (Vector)scope.getObject(DEPENDENT_IDS);
            if (all == null || replace)
            {
                all = new Vector();
                scope.putObject(DEPENDENT_IDS, all);
            }
            for (int i = 0; i < ids.size(); i++)
                if (!all.contains(ids.elementAt(i)))
                    all.addElement(ids.elementAt(i));
        }
        IDResolver resolver = getResolver(context);
        return resolver == null ? ids : resolver.getPersistentIDs(ids);
    }

    /**
     * Returns the run-time form of the stored IDs an object read, or null when nothing maps them.
     */
    public static Vector getDependentID(XMLContext context, Vector ids, boolean replace, Object owner)
    {
        IDResolver resolver = getResolver(context);
        if (resolver == null || ids == null)
            return null;
        return resolver.getRuntimeIDs(ids);
    }

    /** The measure dimension name set in the context's scope, or null. */
    public static String getMeasureDimName(XMLContext context)
    {
        if (context == null || context.getScope() == null)
            return null;
        return (String)context.getScope().getObject(MEAS_DIM_NAME);
    }
}
