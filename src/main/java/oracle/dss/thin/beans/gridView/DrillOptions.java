package oracle.dss.thin.beans.gridView;

import java.util.List;
import java.util.Vector;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.dataView.managers.DrillOutLink;
import oracle.dss.thin.beans.DialogEvent;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinException;

/**
 * The drill options dialog of a view cell: where the drill comes from (label and value pairs),
 * the kinds of drill offered (hierarchy "H" and related item "R" from the drill path metadata,
 * link "L" from the drill-out links), and the target chosen. The renderer posts the type as
 * "bi_dT", the drill path as "bi_dp" and the target as "value", each followed by the event
 * origin; apply (bi_applyDlg) keeps them and tells the dialog listeners.
 */
public class DrillOptions extends ThinBeanDialog
{
  public DrillOptions()
  {
    setThinBeanName("DrillOptions");
  }

  /** Label and value pairs (String[2]) that say where the drill starts. */
  public List getDrillContext() { return m_drillContext; }
  public void setDrillContext(List drillContext) { m_drillContext = drillContext != null ? drillContext : new Vector(); }

  /** DrillOutLink entries of the cell. */
  public List getDrillOutLinks() { return m_drillOutLinks; }
  public void setDrillOutLinks(List links) { m_drillOutLinks = links; }

  /** DrillPathMetadata entries: type 0 a hierarchy, type 1 a related item. */
  public List getDrillPathMetadata() { return m_drillPathMetadata; }
  public void setDrillPathMetadata(List metadata) { m_drillPathMetadata = metadata; }

  /** "H", "R", "L", or null for the first kind offered. */
  public String getDrillType() { return m_drillType; }
  public void setDrillType(String type) { m_drillType = type; }

  /** The ID of the drill path (hierarchy) chosen. */
  public String getDrillPath() { return m_drillPath; }
  public void setDrillPath(String path) { m_drillPath = path; }

  /** The target chosen: a drill target ID, or the index of a drill-out link. */
  public String getDrillTarget() { return m_drillTarget; }

  /** The drill-out link chosen, when the type is "L". */
  public DrillOutLink getSelectedDrillOutLink()
  {
    if (!"L".equals(m_drillType) || m_drillTarget == null || m_drillOutLinks == null)
      return null;
    try
    {
      int i = Integer.parseInt(m_drillTarget);
      return i >= 0 && i < m_drillOutLinks.size() ? (DrillOutLink)m_drillOutLinks.get(i) : null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    String origin = getEventOrigin();
    String type = provider.getQueryParameter("bi_dT" + origin);
    if (type != null)
      m_drillType = type;
    String path = provider.getQueryParameter("bi_dp" + origin);
    if (path != null)
      m_drillPath = path;
    String target = provider.getQueryParameter("value" + origin);
    if (target != null)
      m_drillTarget = target;
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if ("bi_applyDlg".equals(event))
    {
      fireDialogEvent(new DialogEvent(this, DialogEvent.DIALOG_COMPLETED, provider));
      return 0;
    }
    if ("bi_cancel".equals(event))
    {
      fireDialogEvent(new DialogEvent(this, DialogEvent.DIALOG_CANCELED, provider));
      return 0;
    }
    return super.handleComponentEvent(provider);
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new DrillOptionsBean(this);
  }

  protected List m_drillContext = new Vector();
  protected List m_drillOutLinks;
  protected List m_drillPathMetadata;
  protected String m_drillType;
  protected String m_drillPath;
  protected String m_drillTarget;
}
