package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.TableStyle;

/**
 * A column of the border section's table: its header, its format, and the node stamped in each
 * row (bound to the keys the column puts in the rows of BorderSection.createDictionary).
 */
public interface BorderColumnAccess
{
  public String getColumnName();

  public TableStyle getColumnFormat();

  public UINode getContentUINode(RenderingContext context);
}
