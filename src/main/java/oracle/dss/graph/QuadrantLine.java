package oracle.dss.graph;

import java.awt.Color;
import java.util.BitSet;
import java.util.Enumeration;

import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * <p>This class specifies the quadrant lines of a graph, along the X and
 * the Y direction.</p>
 */
public class QuadrantLine extends BaseGraphComponent implements Line, Visible
{
  /** Attribute ID of the visible property. */
  protected static final int ATTR_VISIBLE = 0;

  /** Attribute ID of the lineColor property. */
  protected static final int ATTR_LINECOLOR = 1;

  /** Attribute ID of the lineWidth property. */
  protected static final int ATTR_LINEWIDTH = 2;

  /** Attribute ID of the quadrant line count X
    * <p> This property can be specified in the style sheet as
    *     <i>quadrantLineCountX</i>.</p>
    * @see #getQuadrantLineCountX()
    * @see #setQuadrantLineCountX(int)
    */
  protected static final int ATTR_QUADRANTLINECOUNTX = 3;

  /** Attribute ID of the quadrant line count Y
    * <p> This property can be specified in the style sheet as
    *     <i>quadrantLineCountY</i>.</p>
    * @see #getQuadrantLineCountY()
    * @see #setQuadrantLineCountY(int)
    */
  protected static final int ATTR_QUADRANTLINECOUNTY = 4;

  /**
   * One past the highest class-level attribute ID; getStylePropertyCount returns it, so a new
   * attribute must take this value and this must grow by one.
   */
  protected static final int ATTR_STYLE_MAXID  = 5;

  /** Per-line attribute ID of the quadrant line position X
    * @see #getQuadrantLineValueX(int)
    * @see #setQuadrantLineValueX(int,double)
    */
  protected static final int ATTR_QUADRANTLINEVALUEX = 0;

  /** Per-line attribute ID of the quadrant line position Y
    * @see #getQuadrantLineValueY(int)
    * @see #setQuadrantLineValueY(int,double)
    */
  protected static final int ATTR_QUADRANTLINEVALUEY = 1;

  /**
   * One past the highest per-line attribute ID; sizes each per-line flag set made in
   * createLinePropertyOverrideFlags.
   */
  protected static final int ATTR_QUADRANTLINE_STYLE_MAXID  = 2;

  // constructor
  public QuadrantLine( Graph graph )
  {
    super( graph );

    // The identifier must be set before any getter or setter runs, since every property call
    // passes it to m_pfj.
    m_identObj = m_pfj.getQuadrantLine();

    // The defaults are kept in fields so resetStyle can reapply them later; they are not pushed to
    // m_pfj here.
    initDefaultValues();

    // Both per-line flag arrays hold null until this runs, so the set and query helpers for a line
    // would fail before it.
    createLinePropertyOverrideFlags();
  }

  private void initDefaultValues()
  {
    visible = GraphDefaultValues.isQuadrantLineVisible();
    lineColor = BaseGraphComponent.hexStringToInt( 
      GraphDefaultValues.getQuadrantLineColor() );
    lineWidth = GraphDefaultValues.getQuadrantLineWidth();
    quadrantLineCountX = GraphDefaultValues.getQuadrantLineCountX();
    quadrantLineCountY = GraphDefaultValues.getQuadrantLineCountY();
    quadrantLineValueX = GraphDefaultValues.getQuadrantLineValueX();
    quadrantLineValueY = GraphDefaultValues.getQuadrantLineValueY();
  }

  /**
   * Selects the quadrant line and returns whether the selection
   * took effect.
   */
  public boolean selectObject( int series, int group )
  {
    m_pfj.setSelection( m_identObj );

    // Selection counts as taken only if m_pfj reports this object as selected afterwards; a
    // refused selection returns false.
    if ( m_identObj.equals( m_pfj.getSelectionID() ) )
      return true;
    else
      return false;
  }

  /**
   * Returns the color of quadrant line.
   * <p>This property can be specified in the style sheet as
   *    <i>lineColor</i>.</p>
   * @see #setLineColor(Color)
   */
  public Color getLineColor()
  {
    return m_pfj.getBorderColor( m_identObj );
  }

  /**
   * Sets the color of the quadrant line.
   * <p>This property can be specified in the style sheet as
   *    <i>lineColor</i>.</p>
   *
   * @param newColor The new line color
   * @see #getLineColor()
   */
  public void setLineColor( Color newColor )
  {
    // A null color is logged and ignored, leaving the current color and the override flags
    // unchanged.
    if( newColor == null )
    {
      m_graph.getErrorHandler().log( "invalid Color value",
                                                    getClass().toString(),
                                                    "setLineColor( Color newColor )" );
      return;
    }
    m_pfj.setBorderColor( m_identObj, newColor );
    setPropertyOverrideFlags( ATTR_LINECOLOR );
  }

  /**
   * Returns the width of quadrant line.
   * The units for the line width is pixels.
   * <p>This property can be specified in the style sheet as
   *    <i>lineWidth</i>.</p>
   * @see #setLineWidth(int)
   */
  public int getLineWidth()
  {
    return m_pfj.getLineWidth( m_identObj );
  }

  /**
   * Sets the pixel width of the quadrant line.
   * <p>This property can be specified in the style sheet as
   *    <i>lineWidth</i>.</p>
   *
   * <p> <b>See Also: </b></p><p>  ATTR_LINEWIDTH</p>
   * @param width The pixel width of the quadrant line
   * @see #getLineWidth()
   */
  public void setLineWidth( int width )
  {
    // Negative widths are logged and dropped; zero is accepted.
    if( width < 0 )
    {
      m_graph.getErrorHandler().log( "invalid line width",
                                                    getClass().getName(),
                                                    "setLineWidth (int width)" );
    }
    else
    {
      m_pfj.setLineWidth( m_identObj, width );
      setPropertyOverrideFlags( ATTR_LINEWIDTH );
    }
  }

  /**
   * Returns the number of quadrant lines in the X direction.
   * <p>This property can be specified in the style sheet as
   *    <i>quadrantLineCountX</i>.</p>
   * <p> <b>See Also: </b></p><p> ATTR_QUADRANTLINECOUNTX </p>
   *
   * @return An integer value of the number of quadrant lines
   * @see #setQuadrantLineCountX(int)
   */
  public int getQuadrantLineCountX()
  {
    return m_pfj.getQuadrantLineCountX();
  }

  /**
   * Sets the number of quadrant lines in the X direction.
   * <p>This property can be specified in the style sheet as
   *    <i>quadrantLineCountX</i>.</p>
   *
   * @param count An integer value with range [1, 10]
   * @see #getQuadrantLineCountX()
   * @see #ATTR_QUADRANTLINECOUNTX
   */
  public void setQuadrantLineCountX( int count )
  {
    // Counts outside 1 to 10 are logged and ignored. The upper bound matches the 10 slots of the
    // per-line flag arrays, so raising it means enlarging those arrays and the loops over them.
    if( count < 1 ||
        count > 10 )
    {
      m_graph.getErrorHandler().log( "invalid count of quadrant lines",
                                                    getClass().getName(),
                                                    "setQuadrantLineCountX (int count)" );
    }
    else
    {
      m_pfj.setQuadrantLineCountX( count );
      setPropertyOverrideFlags( ATTR_QUADRANTLINECOUNTX );
    }
  }

  /**
   * Returns the number of quadrant lines in the Y direction.
   * <p>This property can be specified in the style sheet as
   *    <i>quadrantLineCountY</i>.</p>
   * <p> <b>See Also: </b></p><p> ATTR_QUADRANTLINECOUNTY </p>
   *
   * @return An integer value of the number of quadrant lines
   * @see #setQuadrantLineCountY(int)
   */
  public int getQuadrantLineCountY()
  {
    return m_pfj.getQuadrantLineCountY();
  }

  /**
   * Sets the number of quadrant lines in the Y direction.
   * <p>This property can be specified in the style sheet as
   *    <i>quadrantLineCountY</i>.</p>
   *
   * @param count An integer value with range [1, 10]
   * @see #getQuadrantLineCountY()
   * @see #ATTR_QUADRANTLINECOUNTY
   */
  public void setQuadrantLineCountY( int count )
  {
    if( count < 1 ||
        count > 10 )
    {
      m_graph.getErrorHandler().log( "invalid count of quadrant lines",
                                                    getClass().getName(),
                                                    "setQuadrantLineCountY (int count)" );
    }
    else
    {
      m_pfj.setQuadrantLineCountY( count );
      setPropertyOverrideFlags( ATTR_QUADRANTLINECOUNTY );
    }
  }

  public double getQuadrantLineValueX( int whichLine )
  {
    return m_pfj.getQuadrantLineValueX( whichLine );
  }

  /**
   * Sets the position of the quadrant line.
   *
   * @param position A double value of the position of the quadrant line
   * @see #ATTR_QUADRANTLINEVALUEX
   */
  public void setQuadrantLineValueX( int whichLine,
                                     double position )
  {
    // Indexes 0 to 9 are accepted regardless of the current count, so a position can be stored for
    // a line not yet shown. The bound protects the 10-slot flag arrays from an out-of-range index.
    if( whichLine < 0 ||
        whichLine >= 10 )
    {
      m_graph.getErrorHandler().log( "invalid quadrant line",
                                                    getClass().getName(),
                                                    "setQuadrantLineValueX (int count, position)" );
    }
    else
    {
      m_pfj.setQuadrantLineValueX( whichLine, position );
      setLinePropertyOverrideFlags( ATTR_QUADRANTLINEVALUEX, whichLine );
    }
  }

  public double getQuadrantLineValueY( int whichLine )
  {
    return m_pfj.getQuadrantLineValueY( whichLine );
  }

  /**
   * Sets the position of the quadrant line.
   *
   * @param position A double value of the position of the quadrant line
   * @see #ATTR_QUADRANTLINEVALUEY
   */
  public void setQuadrantLineValueY( int whichLine,
      double position )
  {
    // Same 0 to 9 bound as the X setter, guarding the Y line's entry in the 10-slot flag arrays.
    if( whichLine < 0 ||
        whichLine >= 10 )
    {
      m_graph.getErrorHandler().log( "invalid quadrant line",
                                                    getClass().getName(),
                                                    "setQuadrantLineValueY (int count, position)" );
    }
    else
    {
      m_pfj.setQuadrantLineValueY( whichLine, position );
      setLinePropertyOverrideFlags( ATTR_QUADRANTLINEVALUEY, whichLine );
    }
  }

  public boolean isVisible()
  {
    return m_pfj.getDisplay( m_identObj );
  }

  public void setVisible( boolean visible )
  {
    m_pfj.setDisplay( m_identObj, visible );
    setPropertyOverrideFlags( ATTR_VISIBLE );
  }

  protected String getComponentName()
  {
    return "QuadrantLine";
  }

  protected int getStylePropertyCount()
  {
    return ATTR_STYLE_MAXID;
  }

  protected boolean getXML( boolean allProperties, ObjectNode parent )
  {
    ContainerNode node = new ContainerNode( getComponentName() );
    // The container is attached to the parent only when at least one property or per-line value
    // was written, so an untouched component adds nothing.
    boolean nodeExists = getStyleXML( allProperties, node );
    if( nodeExists )
      parent.addContainer( node );
    return nodeExists;
  }

  protected boolean getStyleXML( boolean allProperties, ContainerNode node )
  {
    boolean nodeExists = false;
    boolean subNodeExit;
    if( allProperties || isUserOverrideFlag( ATTR_LINECOLOR ) )
    {
      node.addProperty( "lineColor",
        BaseGraphComponent.toHexString( getLineColor().getRGB() ) );
      nodeExists = true;
    }
    if( allProperties || isUserOverrideFlag( ATTR_LINEWIDTH ) )
    {
      node.addProperty( "lineWidth", getLineWidth() );
      nodeExists = true;
    }
    if( allProperties || isUserOverrideFlag( ATTR_QUADRANTLINECOUNTX ) )
    {
      node.addProperty( "quadrantLineCountX", getQuadrantLineCountX() );
      nodeExists = true;
    }
    if( allProperties || isUserOverrideFlag( ATTR_QUADRANTLINECOUNTY ) )
    {
      node.addProperty( "quadrantLineCountY", getQuadrantLineCountY() );
      nodeExists = true;
    }
    if( allProperties || isUserOverrideFlag( ATTR_VISIBLE ) )
    {
      node.addProperty( "visible", isVisible() );
      nodeExists = true;
    }
    // Only lines below the current count are written. A position set for index 7 while the count
    // is 3 is left out of the XML.
    for( int i = 0; i < getQuadrantLineCountX(); ++i )
    {
      subNodeExit = false;
      // Each line gets its own object carrying lineIndex, and it is added only when its position
      // is written too, so a bare index never reaches the output.
      ObjectNode subNode = new ObjectNode( "QuadrantLineValueX" );
      subNode.addProperty( "lineIndex", i );
      if( allProperties || isLineUserOverrideFlag( ATTR_QUADRANTLINEVALUEX, i ) )
      {
        subNode.addProperty( "position", getQuadrantLineValueX( i ) );
        subNodeExit = true;
      }
      if( subNodeExit )
      {
        node.addContainedObject( subNode );
        nodeExists = true;
      }
    }
    for( int i = 0; i < getQuadrantLineCountY(); ++i )
    {
      subNodeExit = false;
      ObjectNode subNode = new ObjectNode( "QuadrantLineValueY" );
      subNode.addProperty( "lineIndex", i );
      if( allProperties || isLineUserOverrideFlag( ATTR_QUADRANTLINEVALUEY, i ) )
      {
        subNode.addProperty( "position", getQuadrantLineValueY( i ) );
        subNodeExit = true;
      }
      if( subNodeExit )
      {
        node.addContainedObject( subNode );
        nodeExists = true;
      }
    }
    return nodeExists;
  }

  protected void setXML( ContainerNode node )
  {
    setStyleXML( node );
  }

  /**
   * The counts are applied before the per-line positions. Positions go through
   * setQuadrantLineValueX/Y, which check only the 0 to 9 range, not the count.
   */
  protected void setStyleXML( ContainerNode node )
  {
    PropertyNode pNode;

    pNode = node.getProperty( "lineColor" );
    if( pNode != null )
      setLineColor( new Color( BaseGraphComponent.hexStringToInt( pNode.getValueAsString() ) ) );
    pNode = node.getProperty( "lineWidth" );
    if( pNode != null )
      setLineWidth( pNode.getValueAsInteger() );
    pNode = node.getProperty( "quadrantLineCountX" );
    if( pNode != null )
      setQuadrantLineCountX( pNode.getValueAsInteger() );
    pNode = node.getProperty( "quadrantLineCountY" );
    if( pNode != null )
      setQuadrantLineCountY( pNode.getValueAsInteger() );
    pNode = node.getProperty( "visible" );
    if( pNode != null )
      setVisible( pNode.getValueAsBoolean() );

    Enumeration containedObject;
    PropertyNode sNode;
    ObjectNode quadrantLineValueXNode;
    ObjectNode quadrantLineValueYNode;
    int lineIndex;
    containedObject = node.getContainedObject( "QuadrantLineValueX" );
    while( containedObject.hasMoreElements() )
    {
      quadrantLineValueXNode =
        ( ObjectNode )containedObject.nextElement();
      sNode = quadrantLineValueXNode.getProperty( "lineIndex" );
      // An entry with no lineIndex is skipped. An index outside 0 to 9 is passed on and logged by
      // the setter.
      if( sNode != null )
      {
        lineIndex = sNode.getValueAsInteger();
        pNode = quadrantLineValueXNode.getProperty( "position" );
        if( pNode != null )
          setQuadrantLineValueX( lineIndex, pNode.getValueAsDouble() );
      }
    }
    containedObject = node.getContainedObject( "QuadrantLineValueY" );
    while( containedObject.hasMoreElements() )
    {
      quadrantLineValueYNode =
        ( ObjectNode )containedObject.nextElement();
      sNode = quadrantLineValueYNode.getProperty( "lineIndex" );
      if( sNode != null )
      {
        lineIndex = sNode.getValueAsInteger();
        pNode = quadrantLineValueYNode.getProperty( "position" );
        if( pNode != null )
          setQuadrantLineValueY( lineIndex, pNode.getValueAsDouble() );
      }
    }
  }

  /**
   * Each setter also raises a user override flag, so the per-line flags are recreated afterwards
   * and the superclass reset follows to clear the rest.
   */
  protected void resetStyle()
  {
    setLineColor( new Color( lineColor ) );
    setLineWidth( lineWidth );
    setQuadrantLineCountX( quadrantLineCountX );
    setQuadrantLineCountY( quadrantLineCountY );
    setVisible( visible );
    // The loops use the count just restored, so only that many lines are reset and any
    // higher-index positions keep their values. Every line gets the same single default position.
    for( int i = 0; i < getQuadrantLineCountX(); ++i )
    {
      setQuadrantLineValueX( i, quadrantLineValueX );
    }
    for( int i = 0; i < getQuadrantLineCountY(); ++i )
    {
      setQuadrantLineValueY( i, quadrantLineValueY );
    }

    createLinePropertyOverrideFlags();
    super.resetStyle();
  }

  /**
   * Clears both the per-line flag sets and the class-level flags, with no values changed.
   */
  protected void clearOverrideFlags()
  {
    createLinePropertyOverrideFlags();
    super.createPropertyOverrideFlags();
  }

 /**
  *  Creates the per-line override flags.
  */
  protected void createLinePropertyOverrideFlags()
  {
    // Always creates all 10 slots, whatever the current counts, so any index the setters accept
    // has flags.
    for(int i = 0; i < 10; ++i )
    {
      _lineUserOverrideFlags[ i ] =
        m_graph.createPropertyOverrideFlags( ATTR_QUADRANTLINE_STYLE_MAXID );
      _lineStyleOverrideFlags[ i ] =
        m_graph.createPropertyOverrideFlags( ATTR_QUADRANTLINE_STYLE_MAXID );
    }
  }

 /**
  *  Sets line property override flags when user changes line property value.
  */
  protected void setLinePropertyOverrideFlags( int attrID, int line )
  {
    // Records the change in this line's own user and style flag sets, separate from the
    // class-level flags.
    m_graph.setPropertyOverrideFlags( attrID,
      _lineUserOverrideFlags[ line ], _lineStyleOverrideFlags[ line ] );
  }

 /**
  *  Queries whether user changed line property value.
  */
  protected boolean isLineUserOverrideFlag( int attrID, int line )
  {
    return m_graph.isPropertyOverrideFlag( attrID,
      _lineUserOverrideFlags[ line ] );
  }

  /** User property override flags.*/
  protected BitSet[] _lineUserOverrideFlags = new BitSet[ 10 ];
  /** Style property override flags.*/
  protected BitSet[] _lineStyleOverrideFlags = new BitSet[ 10 ];

  /** Model for visible*/
  protected boolean visible;
  /** Model for lineColor*/
  protected int lineColor;
  /** Model for lineWidth*/
  protected int lineWidth;
  /** Model for quadrantLineCountX*/
  protected int quadrantLineCountX;
  /** Model for quadrantLineCountY*/
  protected int quadrantLineCountY;
  /** Model for quadrantLineValueX*/
  protected double quadrantLineValueX;
  /** Model for quadrantLineValueY*/
  protected double quadrantLineValueY;
}
