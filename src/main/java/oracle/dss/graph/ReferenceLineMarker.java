package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * <p>This class specifies the legend markers of reference lines.</p>
 */
public class ReferenceLineMarker extends BaseLegendMarker
{
  public ReferenceLineMarker( Graph graph )
  {
    super( graph );
  }

  /**
   * Selects the reference line of the given series on the axis
   * identified by <code>group</code>.
   */
  public boolean selectObject( int series, int group )
  {
    // Only groups 41, 46 and 51 map to an axis; any other group returns false before a selection
    // is attempted, so the initial value is always overwritten.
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
    IdentObj identObj = new IdentObj( 249, series, axis );

    m_pfj.setSelection( identObj );

    // Returns true only if m_pfj actually selected the built identifier.
    if ( identObj.equals( m_pfj.getSelectionID() ) )
      return true;
    else
      return false;
  }

  protected String getComponentName()
  {
    return "ReferenceLineMarker";
  }
}
