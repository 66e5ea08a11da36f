package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * <p>This class specifies the legend text of reference lines.</p>
 */
public class ReferenceLineText extends BaseLegendText
{
  public ReferenceLineText( Graph graph )
  {
    super( graph );
  }

  /**
   * Selects the legend text of the reference line of the given series
   * on the axis identified by <code>group</code>.
   */
  public boolean selectObject( int series, int group )
  {
    // Same group-to-axis mapping as ReferenceLineMarker; unknown groups return false without
    // selecting.
    int axis = 283;
    switch( group )
    {
      case 41:
        axis = 279;
        break;
      case 46:
        axis = 283;
        break;
      case 51:
        axis = 287;
        break;
      default:
        return false;
    }
    IdentObj axisIdentObj = new IdentObj( axis );

    // The legend text identifier comes from m_pfj for this axis and series, not from m_identObj.
    IdentObj identObj = m_pfj.getReferenceLineLegendText( axisIdentObj, series );

    m_pfj.setSelection( identObj );

    if ( identObj.equals( m_pfj.getSelectionID() ) )
      return true;
    else
      return false;
  }

  /**
   * Sets whether the font size is absolute, and flags the change
   * on the legend text.
   */
  public void setFontSizeAbsolute( boolean yesNo )
  {
    m_pfj.setFontSizeAbsolute( m_identObj, yesNo );
    // The override flag is raised on the shared legend text component, with attribute ID 0, not on
    // this one, so it is saved and reset with the legend text.
    m_graph.getLegendText().setPropertyOverrideFlags( 0 );
  }

/**
  *  Returns a font object, shared with the legend text.
  * <p><dl compact>
  * <dt> <b>See Also: </b></dt>
  * <dd> <a href="GraphFont.html">GraphFont</a> </dd>
  * </dl>
  */
  public GraphFont getGraphFont()
  {
    // Replaces m_font on each call with the legend text's font, so changes made through it apply
    // to the legend text as a whole.
    m_font = m_graph.getLegendText().getGraphFont();

    return m_font;
  }

  protected String getComponentName()
  {
    return "ReferenceLineText";
  }
}
