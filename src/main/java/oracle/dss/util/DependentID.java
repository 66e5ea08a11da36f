package oracle.dss.util;

import java.util.Vector;

/**
 * An object whose data depends on IDs held elsewhere (such as measure IDs), which can be read and
 * replaced when the object is moved or stored.
 */
public interface DependentID
{
    /** Separates the parts of a state string. */
    public static final char PROPERTY_SEPARATOR = '|';

    public Vector getDependentIDs(String measDim);
    public Vector setDependentIDs(String measDim, Vector newIDs);
}
