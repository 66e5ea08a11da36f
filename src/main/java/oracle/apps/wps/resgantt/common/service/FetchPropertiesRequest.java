/*
 * Request carrying one primary key for the server properties service to process.
 */
package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;

public class FetchPropertiesRequest implements Request
{
    public static final String RCS_ID =
        "$Header: FetchPropertiesRequest.java 120.0 2005/05/24 18:03:52 appldev noship $";

        /**
         * The constructor sets it, but it is not final, so it can be replaced afterwards.
         */
        public AbstractPrimaryKey  primaryKey;

        public FetchPropertiesRequest(AbstractPrimaryKey key)
        {
            this.primaryKey = key;
        }


  public  String getServiceClassName()
  { 
    return "oracle.apps.wps.resgantt.server.service.FetchPropertiesService";
  }
}
