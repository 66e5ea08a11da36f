package oracle.dss.thin.beans.crosstab;

import oracle.dss.thin.beans.gridView.GridViewModel;

/**
 * The model of a thin crosstab: a grid view model with the indenting and outline of the row
 * members, and whether the headers have anything to show.
 */
public interface CrosstabModel extends GridViewModel
{
  public void setIndentEnabled(boolean b);
  public boolean isIndentEnabled();
  public void setAutoIndent(int i);
  public int getAutoIndent();
  public void setOutline(boolean b);
  public boolean isOutline();
  public boolean isRowHeaderVisible();
  public boolean isColumnHeaderVisible();
}
