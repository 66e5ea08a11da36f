package oracle.dss.util.persistence;

import java.util.Vector;

/**
 * Maps the IDs that objects depend on (such as measure IDs) to the IDs they are stored
 * under, and back.
 */
public interface IDResolver
{
    /** Returns the stored form of the given run-time IDs. */
    public Vector getPersistentIDs(Vector ids);

    /** Returns the run-time form of the given stored IDs. */
    public Vector getRuntimeIDs(Vector ids);
}
