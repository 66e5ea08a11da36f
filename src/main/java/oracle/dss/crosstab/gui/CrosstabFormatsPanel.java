/*
 * Supplies crosstab-specific rules panels and selection discriminators to the generic formats
 * panel. One CrosstabRulesPanel is cached: the first getRulesPanel call builds it, and later calls
 * retarget it. Stoplight requests get a new, uncached panel each time. cleanUp releases the cached
 * panel, so the next request builds a fresh one.
 */
package oracle.dss.crosstab.gui;

import oracle.dss.crosstab.CrosstabFormatUtil;
import oracle.dss.crosstab.UICrosstab;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIGridView;
import oracle.dss.gridView.gui.FormatsPanel;
import oracle.dss.gridView.gui.RulesPanel;
import oracle.dss.rules.discriminator.Discriminator;

public class CrosstabFormatsPanel extends FormatsPanel {

  public CrosstabFormatsPanel (UICrosstab crosstab) {
    super(crosstab);
  }
  
  public void cleanUp() {
    super.cleanUp();
    // Nulling the field after cleanUp makes the next getRulesPanel call construct a new panel
    // instead of retargeting a cleaned-up one.
    if (m_rulesPanel != null) {
      m_rulesPanel.cleanUp();
      m_rulesPanel = null;
    } 
  }
  

  /**
   * A new CrosstabFormatUtil is built per call from the grid view's current selected object, so
   * the result follows the latest selection.
   */
  protected Discriminator getSelectionDisc() {
    CrosstabFormatUtil util = 
      new CrosstabFormatUtil(m_gridView, m_gridView.getSelectedObject());
    return util.getDiscriminator();        
  }
  
  
  /**
   * Callers share a single panel instance, which setGridView points at the given grid view and
   * header mode.
   */
  protected RulesPanel getRulesPanel (UIGridView gridView, boolean header) {
    if (m_rulesPanel == null) {
      m_rulesPanel = new CrosstabRulesPanel(gridView,header);
    } else {
      m_rulesPanel.setGridView(gridView,header);
    }
    return m_rulesPanel; 
  }    
  
  protected RulesPanel getRulesPanel (UIGridView gridView) {
    return getRulesPanel(gridView,false);
  }
  
  
  protected RulesPanel getRulesPanel (UIGridView gridView, Discriminator disc, ConditionElement valueCondition, boolean header) {
    if (m_rulesPanel == null) {
      m_rulesPanel = new CrosstabRulesPanel(gridView,disc,valueCondition,header);
    } else {
      m_rulesPanel.setGridView(gridView,disc,valueCondition,header);
    }
    return m_rulesPanel;      
  }
  
  
  /**
   * Without a discriminator the panel starts from default conditions. These panels are not stored
   * in m_rulesPanel, so cleanUp does not reach them.
   */
  protected RulesPanel getStoplightRulesPanel (UIGridView gridView, Discriminator disc) {
    if (disc==null)return new CrosstabRulesPanel(gridView, false);
    return new CrosstabRulesPanel(gridView, disc, false);
  }
  
  private CrosstabRulesPanel m_rulesPanel = null;
}
