package oracle.apps.wps.components.common.service;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Request;

/**
  @see oracle.apps.wps.components.server.service.FndMessageService
*/
public class FndMessageRequest implements Request
{
    public static final String RCS_ID =
      "$Header: FndMessageRequest.java 120.0 2005/05/24 17:37:54 appldev noship $";

    /**
    * Constructs an empty FndMessageRequest
    */
    public FndMessageRequest()
    {
      // Starts with an empty list so addResource can be called at once; a request sent with no
      // additions carries no resources.
      resources = new Vector();
    }

    /**
    * Adds the specified resource to this request.
    */
    public void addResource(String appName, String resName)
    {
      // Resources are kept in the order added, and duplicates are not filtered out.
      resources.addElement(new ResourceElement(appName, resName));
    }

    /**
    * Returns the classname of the server that fulfills this
    * request.
    */
    public String getServiceClassName()
    {
      return serviceClassName;
    }

    public Vector resources;            // list of resources for this request
    private String serviceClassName =
      "oracle.apps.wps.components.server.service.FndMessageService";


    /**
     * Names one message by application short name and resource name; it is serializable so it can
     * travel inside the request.
     */
    public static class ResourceElement implements Serializable
    {
      public ResourceElement(String appName, String resName)
      {
        this.appName = appName;
        this.resName = resName;
      }

      public String getAppShortName()
      {
        return appName;
      }

      public String getResourceName()
      {
        return resName;
      }

      private String appName;
      private String resName;
    } // ResourceElement

} // FndMessageRequest
