/*
 * Request for chart data that names the server data service as its handler. It carries primary
 * keys, start and end dates as long values, an orgID, status filters, and the showCompletedOps and
 * firstTime settings.
 */
package oracle.apps.wps.resgantt.common.service;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.wip.tcf.common.Request;

public class DataRequest implements Request
{

    public static final String RCS_ID =
        "$Header: DataRequest.java 120.0 2005/05/24 17:43:48 appldev noship $";


    public PrimaryKey[] key;

  
    public long startDate;

    public long endDate;

    public long orgID;

    public int[] filterStatuses;

  public int showCompletedOps;

  public boolean firstTime;

    public String getServiceClassName() 
    { 
        return "oracle.apps.wps.resgantt.server.service.DataService"; 
    }
 
    /**
     * Lists only the scalar fields; key and filterStatuses are left out of the text.
     */
    public String toString()
    {
        String s = "<Data Request> \n" +
          " start data " + startDate + "\n" +
          " end data " + endDate + "\n" + 
          " orgID " + orgID + "\n" + 
          " showCompletedOps " + showCompletedOps + "\n" +
          " firstTime " + firstTime + "\n";

        return s;
    }
}
