/*
 * Defines what every filter canvas must provide: reacting to a view-by mode, switching filtering
 * on or off, rechecking dependent widgets and exposing five status checkboxes. It also holds
 * shared prompt strings and a helper for reading numeric offsets.
 */
package oracle.apps.wps.gantt.client.preference;

import oracle.apps.wps.gantt.common.data.ViewBy;
import oracle.ewt.lwAWT.LWCheckbox;

public abstract class FilterCanvas extends MyCanvas
{
  public static final String RCS_ID = "$Header: FilterCanvas.java 120.0 2005/05/24 18:01:45 appldev noship $";

  public abstract void updateInterface(ViewBy viewByMode);
  public abstract void setViewBy(ViewBy vb);
  public abstract void setFiltering(boolean b);
  public abstract void dependCheck();

  public abstract LWCheckbox getReleasedBox();
  public abstract LWCheckbox getUnreleasedBox();
  public abstract LWCheckbox getOnHoldBox();
  public abstract LWCheckbox getCompleteBox();
  public abstract LWCheckbox getCompleteNoBox();

  /**
   * An offset field's text, trimmed, as an Integer; text that is not a number gives null.
   */
  protected static Integer parseOffset(String text)
  {
    try
    {
      // For example, " 12 " gives 12, while "" or "abc" gives null. A null text throws
      // NullPointerException from trim, which is not caught here.
      return new Integer(text.trim());
    }
    catch(NumberFormatException e)
    {
      return null;
    }
  }

  public String PROJECT_PROMPT = "Project<u>";
  public String TASK_PROMPT = "Task<u>";
  public String DEPARTMENT_PROMPT = "Department<u>";
  public String RESOURCE_PROMPT = "Resource<u>";
  public String WORKORDER_PROMPT = "Work Order name<u>";
}
