package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.dss.thin.beans.PageThinBeanUI;

/**
 * A page of the format customizer, shown as a dialog of its section or linked from it.
 */
public interface FormatPage extends FormatSection, PageThinBeanUI
{
  public boolean isDialogFlag();
  public void setDialogFlag(boolean b);
  public String getLinkTitle();
}
