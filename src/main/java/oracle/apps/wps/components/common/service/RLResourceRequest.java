package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

/**
* Requests resources (including resource instances) assigned to an organization from the server.
* @see RLResourceReply
* @see oracle.apps.wps.components.server.service.RLResourceService
*/
public class RLResourceRequest implements Request
{
  public static final String RCS_ID =
    "$Header: RLResourceRequest.java 120.0 2005/05/24 17:44:41 appldev noship $";

  /**
  *
  * @param organizationID the id of the organization whose resources should be returned
  */
  public RLResourceRequest(long organizationID)
  {
    this.organizationID = organizationID;
  }


  /**
  * Returns the classname of the server that fulfills this
  * request.
  */
  public String getServiceClassName()
  {
    return serviceClassName;
  }

  public long organizationID;

  private String serviceClassName =
    "oracle.apps.wps.components.server.service.RLResourceService";

}
