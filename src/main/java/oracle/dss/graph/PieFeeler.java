/*
 * Pie feeler line component whose only behavior is selecting the feeler for one series and group.
 */
package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

public class PieFeeler extends BaseGraphComponent {
  public PieFeeler(Graph iGraph) {
    super(iGraph);
    this.m_identObj = m_pfj.getPieFeelerLine();
  }

  public boolean selectObject(int series, int group) {
    if (series < 0 || group < 0) {
      return false;
    }
    IdentObj identObj = new IdentObj(m_identObj);
    identObj.setSeriesID(series);
    identObj.setGroupID(group);
    m_pfj.setSelection(identObj);
    // Success means the graph's selection now equals the requested identity, so a selection the
    // graph did not take returns false.
    if (identObj.equals(m_pfj.getSelectionID())) {
      return true;
    } else {
      return false;
    }
  }

}
