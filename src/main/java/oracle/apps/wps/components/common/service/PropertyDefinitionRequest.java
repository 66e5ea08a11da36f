/*
 * Holds no data; the reply type is chosen by the service class name alone.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

/**
* Requests a <code>PropertyDefinitionReply</code>.
* @see oracle.apps.wps.components.server.service.PropertyDefinitionService
* @see PropertyDefinitionReply
*/
public class PropertyDefinitionRequest implements Request
{
    public static final String RCS_ID =
      "$Header: PropertyDefinitionRequest.java 120.0 2005/05/24 18:05:02 appldev noship $";

    /**
     * The same service is named on every call, whatever state the caller is in.
     */
    public String getServiceClassName()
    {
        return "oracle.apps.wps.components.server.service.PropertyDefinitionService";
    }
} // PropertyDefinitionRequest
