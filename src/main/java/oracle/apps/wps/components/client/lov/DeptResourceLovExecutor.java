/*
 * Builds the server request for a resource list of values filtered by a department. The department
 * is sent along with the paging bounds and find text from the parent filter executor.
 * setParameters stores it and each createRequest reads it, so it must be set before a search.
 * Until then it is null.
 */
package oracle.apps.wps.components.client.lov;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.filter.AbstractFilterLovExecutor;
import oracle.apps.wps.components.common.service.FilterResLovRequest;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class DeptResourceLovExecutor extends AbstractFilterLovExecutor
{

  public static final String RCS_ID = "$Header: DeptResourceLovExecutor.java 120.0 2005/05/24 18:16:39 appldev noship $";
  private Workbench workbench; // parent. provides access to server.
  private String department;
  
  public DeptResourceLovExecutor(Workbench workbench,
      LWTextComponent field, int lovType)
  {
    super(workbench, field, lovType);
    this.workbench = workbench;
  }

  public DeptResourceLovExecutor(Workbench workbench,
      LWTextComponent[] fieldsToPopulate, int lovType)
  {
    super(workbench, fieldsToPopulate, lovType);
    this.workbench = workbench;
  }

  protected Request createRequest(int startRow, int lastRow,
      String findString, boolean useSubstring)
  {
    FilterResLovRequest request = new FilterResLovRequest(startRow,
        lastRow, findString, useSubstring,department);

    return request;
  }

  public void close()
  {
  }
  
  /**
   * Only stores the department for later requests; no search is started here.
   */
  public void setParameters(String department)
  {
    this.department = department;
  }
}
