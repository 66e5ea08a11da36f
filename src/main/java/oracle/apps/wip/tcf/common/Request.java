/*
 * Serializable body of start-service and express-request messages, naming the service class to
 * run.
 */
package oracle.apps.wip.tcf.common;

import java.io.Serializable;

public interface Request extends Serializable
{
    public static final String RCS_ID="$Header: Request.java 120.0 2005/05/25 08:43:44 appldev noship $";

    public String getServiceClassName();
}
