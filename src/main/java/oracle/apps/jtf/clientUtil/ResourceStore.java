package oracle.apps.jtf.clientUtil;

import oracle.apps.fnd.common.VersionInfo;

// A store of named string resources, with listeners for resource requests.
public interface ResourceStore
{
   /**
    * The header string is passed to the version registry when the interface is first initialized;
    * the flag only keeps the returned result.
    */
   static String RCS_ID = "$Header: ResourceStore.java 115.0 2000/01/05 13:45:19 pkm ship      $";
   static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

   public void         addResourceName(String resourceName);

   public void         addResourceNames(String [] listOfResourceNames);

   /**
    * Implementations decide what "available" means; nothing in the interface ties it to
    * addResourceName or setResource.
    */
   public boolean      isResourceAvailable(String resourceName);

   public void         setResource(String resourceName, String resourceValue);

   public String       getResource(String resourceName);

   // The two methods for listeners of resource requests.
   public void         addResourceRequestListener
                       (ResourceRequestListener listener);

   public void         removeResourceRequestListener
                       (ResourceRequestListener listener);
}
