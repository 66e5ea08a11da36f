/*
 * Adapts the generic formats panel to tables by handing out `TableRulesPanel` instances for rule
 * editing. One rules panel is cached in `m_rulesPanel` and retargeted on later calls rather than
 * rebuilt. `cleanUp` releases it after the superclass cleanup. Stoplight panels are built fresh on
 * each call and are never cached. The selection's discriminator is derived through
 * `TableFormatUtil`.
 */
package oracle.dss.table.gui;

import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIGridView;
import oracle.dss.gridView.gui.FormatsPanel;
import oracle.dss.gridView.gui.RulesPanel;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.table.TableFormatUtil;
import oracle.dss.table.UITable;

public class TableFormatsPanel extends FormatsPanel
{
  public TableFormatsPanel(UITable uiTable)
  {
    super(uiTable);
  }

  public void cleanUp()
  {
    super.cleanUp();
    if (m_rulesPanel != null)
    {
      m_rulesPanel.cleanUp();
      m_rulesPanel = null;
    }
  }
  protected RulesPanel getRulesPanel(UIGridView uiGridView)
  {
    return getRulesPanel(uiGridView, false);
  }

  /**
   * The first call creates the cached panel with the given header flag. Later calls keep that
   * instance and only point it at the new grid view and header mode.
   */
  protected RulesPanel getRulesPanel(UIGridView uiGridView, boolean isHeader)
  {
    if (m_rulesPanel == null)
      m_rulesPanel = new TableRulesPanel(uiGridView, isHeader);
    else
      m_rulesPanel.setGridView(uiGridView, isHeader);
    return m_rulesPanel;
  }

  protected RulesPanel getRulesPanel(UIGridView uiGridView,
                                     Discriminator disc,
                                     ConditionElement condition,
                                     boolean isHeader)
  {
    // `setGridView` runs even right after construction, and it passes null where a condition could
    // go, so the `condition` argument is not forwarded.
    if (m_rulesPanel == null)
      m_rulesPanel = new TableRulesPanel(uiGridView, disc, isHeader);
    m_rulesPanel.setGridView(uiGridView, disc, null, isHeader);
    return m_rulesPanel;
  }

  /**
   * A new panel is returned on every call and is not stored in `m_rulesPanel`, so `cleanUp` does
   * not reach it.
   */
  protected RulesPanel getStoplightRulesPanel(UIGridView uiGridView, Discriminator disc)
  {
    if (disc == null)
      return new TableRulesPanel(uiGridView, false);
    return new TableRulesPanel(uiGridView, disc, false);
  }

  /**
   * Any exception, for example from the selected object, turns into a null result instead of
   * propagating.
   */
  protected Discriminator getSelectionDisc()
  {
    try
    {
      TableFormatUtil formatUtil = new TableFormatUtil(m_gridView, m_gridView.getSelectedObject());
      return formatUtil.getDiscriminator();
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Shared by the `getRulesPanel` overloads and cleared by `cleanUp`.
   */
  private TableRulesPanel m_rulesPanel = null;
}
