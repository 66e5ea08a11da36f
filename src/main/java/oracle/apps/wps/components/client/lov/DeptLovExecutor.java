/*
 * Builds the server request for a department list of values, adding a resource ID to the paged
 * search that the parent filter executor runs. The ID is held in a field and copied into each
 * request by createRequest, so setResourceID must be called before a search for that ID to be
 * sent.
 */
package oracle.apps.wps.components.client.lov;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.filter.AbstractFilterLovExecutor;
import oracle.apps.wps.components.common.service.FilterDeptLovRequest;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class DeptLovExecutor extends AbstractFilterLovExecutor
{

  public static final String RCS_ID = "$Header: DeptLovExecutor.java 120.0 2005/05/24 18:00:25 appldev noship $";
  private Workbench workbench; // parent. provides access to server.
  private long resourceID;
  
  public DeptLovExecutor(Workbench workbench, LWTextComponent field,
      int lovType)
  {
    super(workbench, field, lovType);
    this.workbench = workbench;
  }

  public DeptLovExecutor(Workbench workbench,
      LWTextComponent[] fieldsToPopulate, int lovType)
  {
    super(workbench, fieldsToPopulate, lovType);
    this.workbench = workbench;
    // The ID starts at -1 here. The single-field constructor leaves it at the Java default of 0
    // until setResourceID runs.
    this.resourceID = -1;
  }

  protected Request createRequest(int startRow, int lastRow,
      String findString, boolean useSubstring)
  {
    FilterDeptLovRequest request = new FilterDeptLovRequest(startRow,
        lastRow, findString, useSubstring);
    request.resourceID = this.resourceID;
    return request;
  }

  public void setResourceID(long resourceID)
  {
    this.resourceID = resourceID;
  }
  
  public void close()
  {
  }
}
