package oracle.apps.fnd.promise.cache.deprecated;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Extension to the BaseCache which allows users to
 * do quicker ordered walking of objects by defining
 * a logical insertion policy for objects into the
 * cache.
*/
public abstract class SortedCache extends BaseCache {

  public static final String RCS_ID = "$Header: SortedCache.java 115.0 2000/06/29 13:16:08 devuser ship        $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.cache.deprecated");

  /**
   * Maps PrimaryKeyType to SortedPolicy; it stays null until setSortingPolicies is called.
   */
  private Dictionary _sortingPolicies;

  public SortedCache(int size, int maximumSize, boolean shareFootPrint) {
    super(size, maximumSize, shareFootPrint);
  }

  /**
   * The dictionary is kept by reference, so later changes to it take effect here.
   */
  public void setSortingPolicies(Dictionary inPolicies) {
    _sortingPolicies = inPolicies;
  }

  public Dictionary getSortingPolicies() {
    return _sortingPolicies;
  }

  /**
   * Throws NullPointerException if no dictionary is set; returns null when the type has no entry.
   */
  protected SortedPolicy _getSortedPolicy(PrimaryKeyType key) {
    return (SortedPolicy) _sortingPolicies.get(key);
  }

  /**
   * Subclasses call this on the result of _getSortedPolicy so a missing policy fails with a clear
   * message.
   */
  protected void _checkSortedPolicy(SortedPolicy policy) {
    if (policy == null) {
      throw new NullPointerException("Some sorting policy is missing from your policy Dictionary.");
         }
  }

  /**
   * This method exists per class as a means of walking the list in an ordered fashion.
   * The PrimaryKey element passed should try point to the range key using the polling mechanism
   * for all ranged queries, using the following logic:
   * <ol>
   * <li>If the object is already in the cache, use it to define the range.
   * <li>If the object is not already in the cache, use the the nearest neighbor cache
   *     to define the range.
   * <li>If there is no range-data in the cache and the cache does not fully define the
   *     range, automatically query for more data elements using the normal method and
   *     then re-polling the cache for the given element.
   * @param user the User to associate with this operations
   * @param key a PrimaryKey pointing to the element in the cache to use as the range midpoint
   * @return a given PrimaryKey in the range specified, or null if
   * that key exists in the cache already and no more entries are available in the cache.
   * @exception ReferenceException if the given data-element could not be found
   * in the cache or could not be succesfully polled.
  **/
  public abstract PrimaryKey getNextPrimaryKey(User user, PrimaryKey key)
    throws ReferenceException;

  /**
   * This method exists per class as a means of walking the list backwards in an ordered fashion.
   * The PrimaryKey element passed should try point to the range key using the polling mechanism
   * for all ranged queries, using the following logic:
   * <ol>
   * <li>If the object is already in the cache, use it to define the range.
   * <li>If the object is not already in the cache, use the the nearest neighbor cache
   *     to define the range.
   * <li>If there is no range-data in the cache and the cache does not fully define the
   *     range, automatically query for more data elements using the normal method and
   *     then re-polling the cache for the given element.
   * @param user the User to associate with this operations
   * @param key a PrimaryKey pointing to the element in the cache to use as the range midpoint
   * @return a given PrimaryKey in the range specified, or null if
   * that key exists in the cache already and no more entries are
   * available in the cache.
   * @exception ReferenceException if the given data-element could not be found
   * in the cache or could not be succesfully polled.
  **/
  public abstract PrimaryKey getPreviousPrimaryKey(User user, PrimaryKey key)
    throws ReferenceException;

  /**
   * This method exists per class as a means of walking the range in an ordered fashion.
   * The PrimaryKey element passed should try point to the range key using the polling mechanism
   * for all ranged queries, using the following logic:
   * <ol>
   * <li>If the object is already in the cache, use it to define the range.
   * <li>If the object is not already in the cache, use the the nearest neighbor cache
   *     to define the range.
   * <li>If there is no range-data in the cache and the cache does not fully define the
   *     range, automatically query for more data elements using the normal method and
   *     then re-polling the cache for the given element.
   * @param user the User to associate with this operations
   * @param key a PrimaryKey pointing to the element in the cache to use as the range midpoint
   * @return null if this operation will not modify the key index, a PrimaryKey
   * in the range of the key is specified which would provided valid
   * range traversal, or undefined if the key exists in the cache as
   * the response.
   * @exception ReferenceException if the given data-element could not be found
   * in the cache or could not be succesfully polled.
  **/
  public abstract PrimaryKey getRangeKey(User user, PrimaryKey key)
    throws ReferenceException;

  /**
   * This method exists per class as a means of walking the range
   * from one end to the other returning a given key in the middle.
   * The PrimaryKey element passed should point to an element on one side of the
   * range or the other.  The key specified may not exists outside the range
   * in either direction of the range, and the method will return either the
   * beginning of end of the range depending on which direction was specified.
   * @param user the User to associate with this operations
   * @param key an element that lies on one side of the range or another
   * @return a PrimaryKey in the range specified, or null if
   * that key exists in the cache already and no more entries are
   * available in the cache.
   * @exception ReferenceException if the given data-element could not be found
   * in the cache.
  **/
  public abstract PrimaryKey getFirstPrimaryKey(User user, PrimaryKey key)
    throws ReferenceException;

  /**
   * This method exists per class as a means of walking the range
   * from one end to the other returning a given key in the middle.
   * The PrimaryKey element passed should point to an element on one side of the
   * range or the other.  The key specified may not exists outside the range
   * in either direction of the range, and the method will return either the
   * beginning of end of the range depending on which direction was specified.
   * @param user the User to associate with this operations
   * @param key an element that lies on one side of the range or another
   * @return a PrimaryKey in the range specified, or null if
   * that key exists in the cache already and no more entries are
   * available in the cache.
   * @exception ReferenceException if the given data-element could not be found
   * in the cache.
  **/
  public abstract PrimaryKey getLastPrimaryKey(User user, PrimaryKey key)
    throws ReferenceException;

  /**
   * A simple version of getNextPrimaryKey which returns a list of PrimaryKeys
   * within a given range.  Returns null when all values have been consumed, .
   * You are advised to use this method in a loop, continuing it until you
   * get a 'null' back at which point you then move to the next logical range.
   * The reason this returns an array as opposed to a more straight polymorphic
   * iterator is that logically the 'next' return value depends entirely on the
   * data sotred in this cache, and knowing all the values in a range or having
   * many user is challenging in multi-threaded environments.
   *
   * Note that the values returned from this method <b>may no longer be available</b>
   * in the data-cache when the return list is used.  You are advised to keep these
   * tokens for use on a per-block basis only.
   *
   * @param user an applet wishing to access the given element
   * @param key identifies the range about which this query will be performed
   * @param range an object which defines the range in which a query
   * to operate is specified.
   * @see ReferenceException
  **/
  public abstract PrimaryKey[] getPrimaryKeysInRange(User user, PrimaryKey key, Object range)
    throws ReferenceException;

}
