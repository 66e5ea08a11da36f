package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * Navigation over ordered ranges of keys held in a cache; every method may fail with a data access
 * error.
 */
public interface OrderProvider extends Cache
{
    public static final String RCS_ID = "$Header: OrderProvider.java 115.1 2002/11/25 17:13:40 sjchen noship $";
    /**
     * Registers the version string at class load time.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * Method invoked to obtain the first element in the range.  Must not return
     * duplicate's of range itself.
     */
    public PrimaryKey getFirstElementInRange(PrimaryKey range) throws DataAccessException;
    
    /**
     * Method invoked to obtain the last element in the range.  Must not return
     * duplicate's of range itself.
     */
    public PrimaryKey getLastElementInRange(PrimaryKey range) throws DataAccessException;


    /**
     * Method invoked to obtain the next element in the range.  Must not return
     * duplicate's of range itself.
     */
    public PrimaryKey getNextElementInRange(PrimaryKey refereceElement) throws DataAccessException;

    /**
     * Method invoked to obtain the previous element in the range.  Must not return
     * duplicate's of range itself.
     */
    public PrimaryKey getPreviousElementInRange(PrimaryKey refereceElement) throws DataAccessException;


    /**
     * Method invoked to obtain the range's identifier of a chunk.
     */
    public PrimaryKey getRange(PrimaryKey elementID) throws DataAccessException;

    /**
     * Method invoked to find the first element in the cache greater than or equal to 
     * the comparable provided.  Must not move past over ranges.
     */
    public PrimaryKey findGreaterThanOrEqualTo(PrimaryKey range, oracle.apps.fnd.util.Comparable key)  throws DataAccessException;

    /**
     * Method invoked to extract the comparable from an element in the range.
     */
    public oracle.apps.fnd.util.Comparable getComparable(PrimaryKey elementID) throws DataAccessException;
}
