/*
 * Builds the server request for a resource instance list of values, narrowed by a department ID
 * and a resource ID. Both IDs go along with the paging bounds and find text from the parent filter
 * executor. They are held in fields that setParameters sets together and each createRequest reads.
 * Before that call both are 0.
 */
package oracle.apps.wps.components.client.lov;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.filter.AbstractFilterLovExecutor;
import oracle.apps.wps.components.common.service.FilterInstanceLovRequest;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class ResInstanceLovExecutor extends AbstractFilterLovExecutor
{

  public static final String RCS_ID = "$Header: ResInstanceLovExecutor.java 120.0 2005/05/24 17:40:37 appldev noship $";
  private Workbench workbench; // parent. provides access to server.
  private long deptID;
  private long resourceID;
  
  public ResInstanceLovExecutor(Workbench workbench, LWTextComponent field,
      int lovType)
  {
    super(workbench, field, lovType);
    this.workbench = workbench;
  }

  public ResInstanceLovExecutor(Workbench workbench,
      LWTextComponent[] fieldsToPopulate, int lovType)
  {
    super(workbench, fieldsToPopulate, lovType);
    this.workbench = workbench;
  }


  protected Request createRequest(int startRow, int lastRow,
      String findString, boolean useSubstring)
  {
    FilterInstanceLovRequest request = new FilterInstanceLovRequest(startRow,
        lastRow, findString, useSubstring,deptID, resourceID);

    return request;
  }

  public void close()
  {
  }
  
  /**
   * Both values replace the previous ones, and the next search uses the new pair.
   */
  public void setParameters(long deptID , long resourceID)
  {
    this.deptID = deptID;
    this.resourceID = resourceID;
  }
}
