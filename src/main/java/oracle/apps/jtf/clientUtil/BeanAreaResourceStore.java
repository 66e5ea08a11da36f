package oracle.apps.jtf.clientUtil;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A BeanAreaResourceStore is a storage container for Hashtables of (resource,value)
 * pairs.   This object stores resources locally which may be shared by
 * several BeanAreas.
 *
 */

public class BeanAreaResourceStore implements ResourceStore
{

  public final static String RCS_ID = "$Header: BeanAreaResourceStore.java 115.0 2000/01/05 13:44:08 pkm ship      $";

  // Version.
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

  /**
   * Both tables are static, so every BeanArea using this store shares the same resources and
   * pending requests.
   */
  private static Hashtable m_resourceTable = new Hashtable();
  private static Hashtable m_requestedResources = new Hashtable();
  /**
   * The single shared instance; the private constructor keeps callers going through
   * getResourceStore.
   */
  private static BeanAreaResourceStore m_thisBeanAreaResourceStore = new BeanAreaResourceStore();
  private static ResourceRequestListener m_resourceRequestListener;

  private BeanAreaResourceStore()
  {
  };

  /**
   * Get a reference to this store instance
   *
   * @return reference to this store instance
   */

  public static ResourceStore getResourceStore()
  {
    return m_thisBeanAreaResourceStore;
  }

  /**
   * Add a resource to the resource store.  This method must be called before the associated resource
   * is available to an application.
   *
   * @param name resource name
   */

  public void addResourceName(String name)
  {
    addResourceNames(new String[] { name });
  }

  /**
   * Add resources to the resource store.  This method must be called before the associated resources
   * are available to an application.  This method is more efficient than invoking addResourceName
   * repeatedly.
   *
   * @param names array of resource names
   */

  public void addResourceNames(String[] names)
  {
    // Collects only the names that are neither stored nor already pending, so a name is requested
    // once.
    Vector unrequestedResources = new Vector();

    // Add undefined resources to an array

    for (int i = 0; i < names.length; i++)
    {
      if (!isResourceAvailableOrRequested(names[i]))
      {
        unrequestedResources.addElement(names[i]);
        // Marks the name pending before the listener is called, so a duplicate in the same array
        // or a later call is skipped.
        m_requestedResources.put(names[i], "");
      }
    }

    //  Request new resources for undefined resources list

    if (unrequestedResources.size() > 0)
    {
      String[] resources = new String[unrequestedResources.size()];
      unrequestedResources.copyInto(resources);
      requestResources(resources);
    }
  }

  /**
   * Does the specified resource value exist in the resource store yet?
   *
   * @param name resource name */
  public boolean isResourceAvailable(String name)
  {
    return m_resourceTable.containsKey(name);
  }

  /**
   * Store a resource in the resource store.
   *
   * @param name resource name
   * @param value resource value
   */
  public synchronized void setResource(String name, String value)
  {
    // Storing a value clears its pending mark; a value set without any request simply adds the
    // entry.
    m_requestedResources.remove(name);
    m_resourceTable.put(name, value);
  }

  /**
   * Retrieve an resource from the resource store.
   *
   * @param resourceName String
   * @return resource value String
   */
  public String getResource(String resourceName)
  {
    // An unknown resource returns its own name, so callers always get a non-null display string.
    if (!isResourceAvailable(resourceName))
      return resourceName;
    return (String)m_resourceTable.get(resourceName);
  }

  /**
   * Adds a ResourceRequestListener to this store.
   *
   * @param resourceListener ResourceRequestListener
   * @see oracle.apps.jtf.clientUtil.ResourceRequestListener
   */
  public synchronized void addResourceRequestListener(ResourceRequestListener resourceListener)
  {
    // Only one listener is held; adding another replaces the previous one.
    m_resourceRequestListener = resourceListener;
  }

  /**
   * Removes a ResourceRequestListener from this store.
   *
   * @param resourceListener ResourceRequestListener
   * @see oracle.apps.jtf.clientUtil.ResourceRequestListener
   */
  public void removeResourceRequestListener(ResourceRequestListener resourceListener)
  {
    // Removal happens only for the listener currently held; any other reference is ignored.
    if (m_resourceRequestListener == resourceListener)
    {
      m_resourceRequestListener = null;
    }
  }

  /**
   * Has the specified resource been requested and is currently undergoing resolution ??
   *
   * @param name resource name
   */
  private boolean isResourceRequested(String name)
  {
    return m_requestedResources.containsKey(name);
  }

  /**
   * Is the specified resource value already available or has it been requested ??
   *
   * @param name resource name
   */
  private boolean isResourceAvailableOrRequested(String name)
  {
    if (isResourceAvailable(name) || isResourceRequested(name))
    {
      return true;
    }
    return false;
  }

  /**
   * Request resources globally from the resource store client.  This is usually called by
   * the BeanArea when a resource has been requested by a property element but it has
   * a value which hasn't been defined yet.
   *
   * @param unknownResources array of resource name Strings
   */
  private void requestResources(String[] unknownResources)
  {
    // With no listener set the request is dropped, but the names stay marked pending and will not
    // be requested again.
    if (m_resourceRequestListener != null)
    {
      m_resourceRequestListener.requestResourceNames(new ResourceRequestEvent(this, unknownResources));
    }
  }
}
