package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * <p>This class specifies the appearance of the slices in Pie Charts.</p>
 */
public class Slice extends BaseDataComponent implements LabelPosition
{
 /** This is the stored index for the labelPosition member.
   * <p> This property can be specified in the style sheet as
   *    <i>labelPosition</i>.</p>
   * <p> <b>See Also: </b></p><p> LP_XXX Constants </p>
   * @see #getLabelPosition()
   * @see #setLabelPosition(int)
   */
  protected static final int ATTR_LABELPOSITION = 0;

  protected static final int  ATTR_STYLE_MAXID  = 1;

  /** (XML) Model for labelPosition*/
  protected int labelPosition = GraphDefaultValues.getLabelPosition();

  public Slice( Graph graph, IdentObj identObj )
  {
    super( graph, identObj );
  }

 /**
  *  Returns position of the label.
  * <p><dl compact>
  * <dt> <b>See Also: </b></dt>
  * <dd> <a href="#setLabelPosition(int)">setLabelPosition(int)</a> </dd>
  * </dl>
  */
  public int getLabelPosition()
  {
    return m_pfj.getPieFeelerTextDisplay();
  }

 /**
  * Sets position of the label.
  * This property indicates the way that <code>Slice</code> labels are displayed.
  * The following are the valid values:
  * <code>LP_NO_LABELS</code> indicates that no labels are displayed.
  * <code>LP_OUTSIDE_WITH_FEELER</code> indicates that labels are displayed
  * outside of the Pie and a feeler line connects the label and its slice.
  * <code>LP_OUTSIDE_WITHOUT_FEELER</code> indicates that labels are displayed
  * outside of the Pie without a feeler line.
  * <code>LP_INSIDE</code> indicates that labels are displayed inside of the
  * pie.
  *
  * <p> This property can be specified in the style sheet as
  *     <i>labelPosition</i>.</p>
  *
  * <p> <b>See Also: </b></p><p> ATTR_LABELPOSITION</p>
  */
  public void setLabelPosition( int position )
  {
    // Accepts 0 to 3, the codes handled by convertLabelPositionToString. The -1 that
    // convertLabelPositionToInt returns for an unknown name is logged and ignored here.
    if ( position < 0 || position > 3 )
    {
      m_graph.getErrorHandler().log( "invalid label position",
                                                    "oracle.dss.graph.Slice",
                                                    "setLabelPosition(int position)" );
    }
    else
    {
      m_pfj.setPieFeelerTextDisplay( position );
      setPropertyOverrideFlags( ATTR_LABELPOSITION );
    }
  }

  protected String convertLabelPositionToString( int value )
  {
    // Codes outside 0 to 3 fall back to "LP_OUTSIDE_WITH_FEELER", so the written XML always holds
    // a known name.
    String lPosition = "LP_OUTSIDE_WITH_FEELER";
    switch( value )
    {
    case 0:
      lPosition = "LP_NO_LABELS";
      break;
    case 1:
      lPosition = "LP_OUTSIDE_WITH_FEELER";
      break;
    case 2:
      lPosition = "LP_OUTSIDE_WITHOUT_FEELER";
      break;
    case 3:
      lPosition = "LP_INSIDE";
      break;
    default:
      break;
    }
    return lPosition;
  }

  protected int convertLabelPositionToInt( String string )
  {
    // Matching is exact and case-sensitive. A null string throws NullPointerException.
    if( string.equals( "LP_NO_LABELS" ) )
      return 0;
    if( string.equals( "LP_OUTSIDE_WITH_FEELER" ) )
      return 1;
    if( string.equals( "LP_OUTSIDE_WITHOUT_FEELER" ) )
      return 2;
    if( string.equals( "LP_INSIDE" ) )
      return 3;

    // Unknown names give -1, which setLabelPosition rejects, so a bad XML value leaves the
    // position unchanged.
    return -1;
  }

  protected String getComponentName()
  {
    return "Slice";
  }

  protected int getStylePropertyCount()
  {
    return ATTR_STYLE_MAXID;
  }

  protected boolean getStyleXML( boolean allProperties, ObjectNode node )
  {
    // The superclass writes its properties first. This node counts as present if either the
    // superclass or this class wrote something.
    boolean nodeExists = super.getStyleXML( allProperties, node );

    if( allProperties || isUserOverrideFlag( ATTR_LABELPOSITION ) )
    {
      node.addProperty( "labelPosition",
                        convertLabelPositionToString( getLabelPosition() ) );
      nodeExists = true;
    }

    return nodeExists;
  }

  protected void setStyleXML( ObjectNode node )
  {
    super.setStyleXML( node );

    PropertyNode pNode;

    pNode = node.getProperty( "labelPosition" );
    if( pNode != null )
      setLabelPosition( convertLabelPositionToInt( pNode.getValueAsString() ) );
  }

  protected void resetStyle()
  {
    // Restoring the default raises the user override flag, and the superclass reset that follows
    // is relied on to clear it.
    setLabelPosition( labelPosition );
    super.resetStyle();
  }
}
