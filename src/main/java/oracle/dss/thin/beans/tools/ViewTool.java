package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

/**
 * A tool of the view toolbar: it works on one view, shows its name in the toolbar row, and its
 * content when it is the visible tool.
 */
public interface ViewTool extends ChildThinBeanUI
{
  public ThinDataviewCommon getView();
  public void setView(ThinDataviewCommon view);

  public String getDisplayName();
  /** A URL the tool name links to, or null to show the tool in the toolbar. */
  public String getDestination();

  public boolean isEnabled();
  public void setEnabled(boolean enabled);
  public boolean isVisible();
  public void setVisible(boolean visible);

  public UINode getContentUINode();

  public void addViewToolListener(ViewToolListener l);
  public void removeViewToolListener(ViewToolListener l);
}
