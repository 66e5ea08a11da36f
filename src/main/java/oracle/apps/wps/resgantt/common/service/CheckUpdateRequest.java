package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.cache.GeneralChunk;

public class CheckUpdateRequest implements Request
{
  public static final String RCS_ID = "$Header: CheckUpdateRequest.java 120.0 2005/05/24 17:29:45 appldev noship $";

   /**
    * The chunk whose freshness is checked. It must be set before toString is called, or a
    * NullPointerException is thrown.
    */
   public GeneralChunk chunk;


 /**
  * Return the name of the compute class on the server that will process this request.
  */
  public String getServiceClassName ()
  {
     // Resolved by name on the server, so this string must match the service class exactly.
     return "oracle.apps.wps.resgantt.server.service.CheckUpdateService";
  }

  public String toString ()
  {
    return chunk.toString();
  }    
}
