package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * <p>This class specifies the text object for showing the total value
 * of a ring on a Pie Chart.</p>
 */
public class RingTotalLabel extends BaseText
{
  public RingTotalLabel( Graph graph )
  {
    super( graph );

    m_identObj = m_pfj.getPieRingLabel();

    initDefaultValues();
  }

  private void initDefaultValues()
  {
    fontTypeface = GraphDefaultValues.getRingTotalLabelFontTypeface();
    fontColor = GraphDefaultValues.getRingTotalLabelFontColor();
    fontStyle = GraphDefaultValues.getRingTotalLabelFontStyle();
    fontSize = GraphDefaultValues.getRingTotalLabelFontSize();
    graphProportionalFontSize = GraphDefaultValues.getRingTotalLabelGraphProportionalFontSize();
  }

  /**
   * Selects the ring total label of the given group.
   */
  public boolean selectObject( int series, int group )
  {
    // Negative groups are refused without changing the selection.
    if ( group >= 0 )
    {
      IdentObj identObj = m_identObj;
      // m_identObj is changed in place, not copied, so its group ID stays at this group for later
      // calls that use it.
      identObj.setGroupID( group );
      m_pfj.setSelection(  identObj );

      if ( identObj.equals( m_pfj.getSelectionID() ) )
        return true;
    }
    return false;
  }

  protected String getComponentName()
  {
    return "RingTotalLabel";
  }
}
