package oracle.dss.thin.beans.tools;

import java.util.EventObject;

/**
 * An event that a view tool sends to its listeners; the source is the tool.
 */
public class ViewToolEvent extends EventObject
{
  public ViewToolEvent(Object source)
  {
    super(source);
  }
}
